/*
 * Holds the styling, text content and attached events of one text item: font name, colour, size,
 * alignment, background colour and alpha, bold/italic/underline, multi-line flag, spacing and
 * offset, plus optional link, web-link, shadow, stroke and a growing list of web-complete events.
 * Callers fill it through the setters, then call ScreenCalc once to scale the size-related fields
 * to the screen. The get…Inst methods only return new empty event objects for the caller to fill
 * and hand back through the matching set…Obj method.
 */
package jalderel.data.item;

import java.util.ArrayList;

import jalderel.config.TextAlignConst;
import jalderel.data.eventaction.WebCompleteEventData;
import jalderel.data.eventlink.LinkEventData;
import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.eventtext.ShadowEventData;
import jalderel.data.eventtext.StrokeEventData;

public class TextExtraData {
	private String  			objId = null; // Resource Name (obj string)

	private String  			fname = "";  // Font Name  (normal, 굴림체 ...)
	private String  			text = ""; // 문자열
	/**
	 * Holds the int code that TextAlignConst.getTextAlign produced from the alignment string, not
	 * the string itself.
	 */
	private int     			mTextAlign = 0;     // 정렬  (left, center, right)
	private String  			fontColor = "#000000";   // Font Color (#ff0000)
	private float   			fontSize = 24; // Font Size
	private String  			backColor = "#ffffff";   // Back Color (#ff0000);
	/**
	 * Stored as given; no range is enforced here.
	 */
	private int     			backAlpha = 0;    // Transparent  int type
	private boolean 			bBold = false;    // bold
	private boolean 			bItalic = false;  // italic
	private boolean 			bUnderline = false;   // underline
	private boolean     		mMutiLine = false;
	/**
	 * Stored as float, although setSpace only accepts an int.
	 */
	private float   			mSpace = 0f;
	/**
	 * Starts at 4.0 and has no setter, so ScreenCalc scaling is the only way it changes.
	 */
	private float   			mOffset = 4.0f;
	
	private LinkEventData 		linkEvt = null; // Link
	private WebLinkEventData    _weblinkEvt = null;  // Web Link 
	private ShadowEventData     _shadowEvt = null;   // Shadow Event
	private StrokeEventData     _strokeEvt = null;   // Stroke Event

	/**
	 * Stays null until the first setWebCompleteEventObj call creates it.
	 */
	private ArrayList<WebCompleteEventData>     _webCmpEvtList = null;
	
	//##################################################################################
	// Set TextExtraData private variables
	//##################################################################################	
	public void setText(String text) {
		this.text = text;
	}
	
	public String getText() {
		return this.text;
	}

	public void setFontName(String fname) {
		this.fname = fname;
	}

	public String getFontName() {
		return this.fname;
	}

	public void setTextAlign(String align) {
		// The string is turned into an int code once, here, so getTextAlign returns that code.
		this.mTextAlign = TextAlignConst.getTextAlign(align);
	}

	public int getTextAlign() {
		return this.mTextAlign;
	}
	
	public void setFontColor(String color) {
		this.fontColor = color;
	}
	
	public String getFontColor() {
		return this.fontColor;
	}

	public void setFontSize(float fsize) {
		this.fontSize = fsize;
	}
	
	public float getFontSize() {
		return this.fontSize;
	}
	
	public void setBackColor(String color) {
		this.backColor = color;
	}

	public String getBackColor() {
		return this.backColor;
	}
	
	public void setBackAlpha(int alpha) {
		this.backAlpha = alpha;
	}
	
	public int getBackAlpha() {
		return this.backAlpha;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}
	
	public String getObjId() {
		return this.objId;
	}

	public void setBold(boolean bBold) {
		this.bBold = bBold;
	}
	
	public boolean getBold() {
		return this.bBold;
	}

	public void setItalic(boolean bItalic) {
		this.bItalic = bItalic;
	}

	public boolean getItalic() {
		return this.bItalic;
	}
	public void setUnderLine(boolean bUnderline) {
		this.bUnderline = bUnderline;
	}
	
	public boolean getUnderLine() {
		return this.bUnderline;
	}
	
	public void setMultiLine(boolean bMutiLine) {
		this.mMutiLine = bMutiLine;
	}
	
	public boolean getMultiLine() {
		return this.mMutiLine;
	}
	
	public void setSpace(int space) {
		// The int is widened to float so that ScreenCalc can scale it by a fractional factor.
		this.mSpace = (float)space;		
	}

	public float getSpace() {
		return this.mSpace;
	}
	
	public float getOffset() {
		return this.mOffset;
	}
	
	public void setLinkEventObj(LinkEventData linkEvtObj) {
		linkEvt = linkEvtObj;
	}

	public LinkEventData getLinkEventObj() {
		return linkEvt;
	}

	/**
	 * Returns a fresh LinkEventData without storing it; the caller must pass it to setLinkEventObj
	 * to attach it.
	 */
	public LinkEventData getLinkEventInst() {
		return new LinkEventData();
	}

	/***************************************************************************************************************
	 * 
	 * Web Link Data ( Text 용 )
	 * 
	 ***************************************************************************************************************/
	public void setWebLinkEventObj(WebLinkEventData weblinkEvtObj) {
		_weblinkEvt = weblinkEvtObj;		
	}
	
	public WebLinkEventData getWebLinkEventObj() {
		return _weblinkEvt;
	}
	
	public WebLinkEventData getWebLinkEventInst() {
		return new WebLinkEventData();
	}
	
	/***************************************************************************************************************
	 * 
	 * Web Complete Data ( Text 용 )
	 * 
	 ***************************************************************************************************************/
	// Web complete
	public void setWebCompleteEventObj(WebCompleteEventData cmpEvtObj) {
		// Despite its name, this appends rather than replaces, so each call adds one more entry to
		// the list.
		if(_webCmpEvtList == null)
			_webCmpEvtList = getWebCompleteEventInst();
		_webCmpEvtList.add(cmpEvtObj);
	}
	
	public ArrayList<WebCompleteEventData> getWebCompleteEventObj() {
		// Returns null, not an empty list, if no web-complete event was ever added.
		return _webCmpEvtList;
	}
	
	/**
	 * Used both by callers and by setWebCompleteEventObj to create the list the first time.
	 */
	public ArrayList<WebCompleteEventData> getWebCompleteEventInst() {
		return new ArrayList<WebCompleteEventData>();
	}

	/***************************************************************************************************************
	 * 
	 * Shadow Event ( Text 용 )
	 * 
	 ***************************************************************************************************************/
	public void setShadowEventObj(ShadowEventData shadowEvt) {
		_shadowEvt = shadowEvt;
	}
	
	public ShadowEventData getShadowEventDataObj() {
		return _shadowEvt;
	}
	
	public ShadowEventData getShadowEventDataInst() {
		return new ShadowEventData();
	}
	
	/***************************************************************************************************************
	 * 
	 * Stroke Event ( Text 용 )
	 * 
	 ***************************************************************************************************************/
	public void setStrokeEventObj(StrokeEventData strokeEvt) {
		_strokeEvt = strokeEvt;
	}
	
	public StrokeEventData getStrokeEventDataObj() {
		return _strokeEvt;
	}
	
	public StrokeEventData getStrokeEventDataInst() {
		return new StrokeEventData();
	}

	/***************************************************************************************************************
	 * 
	 * Screen Calc 
	 * 
	 ***************************************************************************************************************/
	public void ScreenCalc(ScreenVerRotateData verData, ScreenHorRotateData horData, float density) {
		float scale = 0.0f;
		// The vertical rotation data wins when present; horData is read only when verData is null,
		// so at least one of the two must be non-null.
		if(verData != null) {
			scale = verData.mDownScale;
		}
		else {
			scale = horData.mDownScale;
		}
		// The fields are scaled in place, so each further call multiplies again. For example,
		// scale 0.5 turns size 24 into 12, space 10 into 5 and offset 4 into 2.
		fontSize = fontSize * scale;
		mSpace = mSpace * scale;
		mOffset = mOffset * scale;
	}
}
