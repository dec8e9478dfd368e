/*
 * A SAX handler that fills a single WebLinkData while a document is read. A start element whose
 * local name matches one of three WebLinkConst element names overwrites the object's type, url and
 * link from that element's attributes, so the last matching element wins. Character data builds up
 * in a buffer, which becomes the text when the text element closes. Call getWebLinkData only after
 * parsing has finished.
 */
package jalderel.util.xml;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import jalderel.config.ExValue;
import jalderel.config.WebLinkConst;
import jalderel.data.item.WebLinkData;

/**
 * WebURL설정 파일 Parser <br>
 */
public class XmlUrlParser extends DefaultHandler {
	private WebLinkData webLink = null;
	/**
	 * Holds all character data received since the last text element closed, including text outside
	 * that element, and is cleared only in endElement.
	 */
	private StringBuilder str = new StringBuilder();
	
	public XmlUrlParser() {
		super();
		
		webLink = new WebLinkData();
	}
	
	public WebLinkData getWebLinkData() {
		return webLink;
	}
	
	@Override
	public void startElement(String uri, String localName,
			           			String qName, Attributes atts) {
		if (ExValue.LOG_DISP) { Log.v("xml", "st : "+localName); }
		
		if(localName.equals(WebLinkConst.WEBLINK_ELEMENT_IMAGE_S)) {
			setWebLink(localName, atts);
		}
		else if(localName.equals(WebLinkConst.WEBLINK_ELEMENT_TEXT_S)) {
			setWebLink(localName, atts);
		}
		else if(localName.equals(WebLinkConst.WEBLINK_ELEMENT_VIDEO_S)) {
			setWebLink(localName, atts);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		
		if(localName.equals(WebLinkConst.WEBLINK_ELEMENT_TEXT_S)) {
			// Trims the buffer and replaces each literal "&#xD;&#xA;" with a newline, so
			// "a&#xD;&#xA;b" becomes "a\nb".
			String text = str.toString().trim().replace("&#xD;&#xA;", "\n");
			
			webLink.setText(text);
			
			str.delete(0, str.length());
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) {
		str.append(ch, start, length);
	}
	
	/**
	 *	WebLinkData를 설정한다. 
	 * @param localName
	 * @param atts
	 */
	private void setWebLink(String localName, Attributes atts){

		String url = "", type = "", link = "";
		
		type = localName;
		// If url is missing it stays "", but a missing link is stored as null.
		if(atts.getValue("url") != null){
			url = atts.getValue("url");
		}
		link = atts.getValue("link");
		webLink.setType(type);
		webLink.setUrl(url);
		webLink.setLink(link);
	}
}
