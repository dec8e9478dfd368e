/*
 * Holds the parameters for a license check: a market code, a URL, a key and a file name to search
 * for. Only the market name is converted on the way in, to an int code through LicenseConst.
 */
package jalderel.data.license;

import jalderel.config.LicenseConst;

public class LicenseData {
	private int      mMarketName = 0;
	private String   mParamUrl = "";
	private String   mParamKey = "";
	private String   mFileName = "";
	
	public void setMarketName(String name) {
		// Keeps only the int code that LicenseConst.getMarketName returns, so getMarketName
		// returns that code, not the original name.
		mMarketName = LicenseConst.getMarketName(name);
	}
	
	public int getMarketName() {
		return mMarketName;
	}

	public void setParamUrl(String url) {
		mParamUrl = url;
	}
	
	public String getParamUrl() {
		return mParamUrl;
	}

	public void setParamKey(String key) {
		mParamKey = key;
	}
	
	public String getParamKey() {
		return mParamKey;
	}
	
	public void setSearchFileName(String name) {
		mFileName = name;
	}
	
	public String getSearchFileName() {
		return mFileName;
	}
	
}
