package jalderel.util.xml;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import jalderel.config.ExValue;
import jalderel.config.SettingConst;
import jalderel.data.item.SettingData;

/**
 * @description 設定メニューリストタグ解析
 * 
 */
public class XmlSettingParser extends DefaultHandler {
	/** 解析するタグ */
	private SettingData _tmpSet = null;
	
	private float _downScale = 0;
	private float _density = 0;
	/**
	 *   コンストラクタ
	 *   
	 *   初期化
	 * 
	 * @param downScale
	 * @param density
	 */
	public XmlSettingParser(float downScale, float density) {
		
		_tmpSet = new SettingData();
		// Field initializers run before the constructor body, so the str = null declaration
		// further down does not undo this assignment.
		str = new StringBuilder();
		
		_downScale = downScale;
		_density =density;
		_tmpSet.setDensity(_density);
		_tmpSet.setDownScale(_downScale);
	}
	
	/**
	 * @return  _tmpSet : settingタグ構造体
	 */
	public SettingData getSettingData() {
		return _tmpSet;
	}
	
	/**
	 * @description 開始タグ解析
	 * 
	 * @param uri : 名前空間のURI。名前空間処理をしていないまたはnamespace-URIではない場合、空文字列
	 * @param localName : 名前空間処理をしている場合は、ローカル名、そうでない場合は空文字列
	 * @param qName : 修飾名（名前空間接頭辞が指定されている場合は 接頭辞:ローカル名、されていない場合が多い）、修飾名が不可能な場合はローカル名
	 * @param atts : ローカルネーム、修飾名などの属性
	 */
	@Override
	public void startElement(String uri,								//名前空間のURI。名前空間処理をしていないまたはnamespace-URIではない場合、空文字列
							 String localName,						// 名前空間処理をしている場合は、ローカル名、そうでない場合は空文字列
							 String qName,							//修飾名（名前空間接頭辞が指定されている場合は 接頭辞:ローカル名、されていない場合が多い）、修飾名が不可能な場合はローカル名
				             Attributes atts){						//属性			
		// Only the name attribute is taken from these start tags, and a missing attribute is
		// stored as null. The URL element has no attributes read and only supplies its text.
		if(localName.equals(SettingConst.SETTING_TITLE) || localName.equals(SettingConst.SETTING_EXPLATON)
				|| localName.equals(SettingConst.SETTING_PROVIDER) || localName.equals(SettingConst.SETTING_URL)) {
			str.delete(0, str.length());
		}
		if(localName.equals(SettingConst.SETTING_TITLE)) {
			setSettingTitle(atts);

		} else if(localName.equals(SettingConst.SETTING_EXPLATON)) {
			setSettingExplation(atts);

		} else if(localName.equals(SettingConst.SETTING_PROVIDER)) {
			setSettingProvider(atts);

		}
	}

	/**
	 * @description 終了タグ解析
	 * 
	 * @param uri : 名前空間のURI。名前空間処理をしていないまたはnamespace-URIではない場合、空文字列
	 * @param localName : 名前空間処理をしている場合は、ローカル名、そうでない場合は空文字列
	 * @param qName : 修飾名（名前空間接頭辞が指定されている場合は 接頭辞:ローカル名、されていない場合が多い）、修飾名が不可能な場合はローカル名
	 */
	@Override
	public void endElement(	String uri,								//名前空間のURI。名前空間処理をしていないまたはnamespace-URIではない場合、空文字列
							String localName,						// 名前空間処理をしている場合は、ローカル名、そうでない場合は空文字列
				            String qName){							//修飾名（名前空間接頭辞が指定されている場合は 接頭辞:ローカル名、されていない場合が多い）、修飾名が不可能な場合はローカル名
		// Each of these four end tags takes everything gathered in str since the last clear, then
		// clears it. Their start tags also clear str, so text outside them is not carried in.
		if(localName.equals(SettingConst.SETTING_TITLE)) { 
			if(_tmpSet != null) {
				
				if(ExValue.LOG_DISP){
					Log.v("XmlResParser", "title : " + str.toString());
				}
				_tmpSet.setTitleContents(str.toString());
				str.delete(0, str.length());
			}
		} else if(localName.equals(SettingConst.SETTING_EXPLATON)) {
			if(_tmpSet != null){
				_tmpSet.setExplationContents(str.toString());
				str.delete(0, str.length());
			}
		} else if(localName.equals(SettingConst.SETTING_PROVIDER)) {
			if(_tmpSet != null) {
				_tmpSet.setProviderContents(str.toString());
				str.delete(0, str.length());
			}
		} else if(localName.equals(SettingConst.SETTING_URL)) {
			if(_tmpSet != null) {
				_tmpSet.setUrl(str.toString());
				str.delete(0, str.length());
			}
		}
	}

	/**
	 * @description 要素の内容を読み込む
	 * 
	 * @param ch : 内容
	 * @param start : 先頭位置
	 * @param length : 長さ
	 */
	@Override
	public void characters(char[] ch, int start, int length){          //要素の内容を取得
		// A parser may deliver one element's text in several calls, so text is appended, not
		// replaced.
		str.append(ch, start, length);
	}
	
	private StringBuilder str = null;
	
	/**************************/
	/* SettingTitleタグの処理 */
	/**************************/
	
	private void setSettingTitle(Attributes atts) {
		String titlename = atts.getValue("name");
		_tmpSet.setTitleName(titlename);
	}
	
	/**************************/
	/* SettingExplationタグの処理 */
	/**************************/
	
	private void setSettingExplation(Attributes atts) {
		String explationname = atts.getValue("name");
		_tmpSet.setExplationName(explationname);
	}

	/**************************/
	/* SettingProviderタグの処理 */
	/**************************/
	
	private void setSettingProvider(Attributes atts) {
		String providername = atts.getValue("name");
		_tmpSet.setProviderName(providername);
	}
	
}
