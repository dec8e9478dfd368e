/*
 * Pairs a URL path with an int time value for a web query; both values are stored and returned
 * unchanged, starting as an empty path and 0.
 */
package jalderel.data.item;

/***************************************************************************************************************
 * 
 * Web Query Data Struct
 * 
 ***************************************************************************************************************/
public class WebQueryData {
	private String      urlPath = "";    // 접속 경로
	private int         time = 0;     // 접속 시간
	
	/***************************************************************************************************************
	 * 
	 * Web Query Base Data Set / Get Method
	 * 
	 ***************************************************************************************************************/
	public void setUrlPath(String tag) {
		urlPath = tag;
	}
	
	public String getUrlPath() {
		return urlPath;
	}

	public void setTime(int tag) {
		time = tag;
	}
	
	public int getTime() {
		return time;
	}
}
