/*
 * Converts web link element names image, text and video into codes 0, 1 and 2.
 */
package jalderel.config;

public final class WebLinkConst {
	public static String WEBLINK_ELEMENT_IMAGE_S = "image";
	public static String WEBLINK_ELEMENT_TEXT_S = "text";
	public static String WEBLINK_ELEMENT_VIDEO_S = "video";
	
	public static int WEBLINK_ELEMENT_IMAGE_I = 0;
	public static int WEBLINK_ELEMENT_TEXT_I = 1;
	public static int WEBLINK_ELEMENT_VIDEO_I = 2;
	
	
	/**
	 * Unrecognised names, and case variants such as "Image", return ExValue.VALUE_NONE. Null
	 * throws NullPointerException because equals is called on the argument.
	 */
	public static int getWebLink(String weblink)
	{
		int nWebLink = ExValue.VALUE_NONE;
		if (weblink.equals(WebLinkConst.WEBLINK_ELEMENT_IMAGE_S)) {
			nWebLink = WEBLINK_ELEMENT_IMAGE_I;
		} else if (weblink.equals(WebLinkConst.WEBLINK_ELEMENT_TEXT_S)) {
			nWebLink = WEBLINK_ELEMENT_TEXT_I;
		} else if (weblink.equals(WebLinkConst.WEBLINK_ELEMENT_VIDEO_S)) {
			nWebLink = WEBLINK_ELEMENT_VIDEO_I;
		}
			
		return nWebLink;
	}

}
