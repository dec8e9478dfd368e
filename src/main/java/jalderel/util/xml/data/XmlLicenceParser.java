package jalderel.util.xml.data;

import org.xml.sax.Attributes;

import jalderel.data.license.LicenseData;

/**
 * 라이센스 관련 항목만 별도로 파싱한다. <br>
 */
public final class XmlLicenceParser 
{
	/**
	 * licence 정보를 설정한다.
	 * @param atts
	 */
	public static LicenseData setLicence(Attributes atts){
		
		// Absent attributes leave the matching field unset; every value except the market name is
		// stored exactly as given.
		LicenseData mLicence = new LicenseData();
			
		// 마켓 이름은 대문자로 저장한다.
		if( atts.getValue("name") != null ) {
			
			mLicence.setMarketName(atts.getValue("name").toUpperCase());
		}
		
		if( atts.getValue("url") != null ) {
			mLicence.setParamUrl(atts.getValue("url"));
		}

		if( atts.getValue("key") != null ) {
			mLicence.setParamKey(atts.getValue("key"));
		}

		if( atts.getValue("searchfilename") != null ) {
			mLicence.setSearchFileName(atts.getValue("searchfilename"));
		}		
		
		return mLicence;
	}

}
