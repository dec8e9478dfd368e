/*
 * Holds the text shown when the settings screen displays its EULA. The text comes as name and
 * contents pairs for the title, explanation and provider, plus a link string. It also holds the
 * down scale and density used for sizing. Strings start empty and the two floats start at 0. Each
 * field has only a plain getter and setter with no checks, so any value, including null, is stored
 * exactly as given and returned unchanged. No setter depends on another, so they may be called in
 * any order.
 */
package jalderel.data.item;

/**
*
* Setting画面でのEULA表示時のデータ
*
*/
public class SettingData {
	private String _titlename = "";
	private String _titlecontents = "";
	private String _explationname = "";
	private String _explationcontents = "";
	private String _providername = "";
	private String _providercontents = "";
	private String _url = "";
	private float _downScale = 0.0f;
	private float _density = 0.0f;
	
	/* ############# 共通 ########################### */
	public void setDownScale(float downScale) {
		_downScale = downScale;
	}
	
	public float getDownScale() {
		return _downScale;
	}
	
	public void setDensity(float density) {
		_density = density;
	}
	
	public float getDensity() {
		return _density;
	}
	
	/* ############# タイトル ########################### */
	public void setTitleName(String name) {
		_titlename = name;
	}
	
	public String getTitleName() {
		return _titlename;
	}
	
	public void setTitleContents(String contents) {
		_titlecontents = contents;
	}
	
	public String getTitleContents() {
		return _titlecontents;
	}
	
	/* ############# 説明 ########################### */
	public void setExplationName(String name) {
		_explationname = name;
	}
	
	public String getExplationName() {
		return _explationname;
	}
	public void setExplationContents(String contents) {
		_explationcontents = contents;
	}
	
	public String getExplationContents() {
		return _explationcontents;
	}
	/* ############# 提供先 ########################### */
	public void setProviderName(String name) {
		_providername = name;
	}
	
	public String getProviderName() {
		return _providername;
	}
	public void setProviderContents(String contents) {
		_providercontents = contents;
	}
	
	public String getProviderContents() {
		return _providercontents;
	}
	/* ############# 提供Url ########################### */
	public void setUrl(String url) {
		_url = url;
	}
	
	public String getUrl() {
		return _url;
	}
}
