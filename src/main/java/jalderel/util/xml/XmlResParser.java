/*
 * Turns a screen-layout XML stream into runtime data through SAX callbacks: a list of DataSet
 * entries, plus the options, physics-world and licence records and a rough estimate of image
 * memory. startElement opens one current item (tmpSprite) or group (_tmpSpGroup) through
 * per-element parser helpers, scales it to the screen, and records its size and alignment so that
 * later event tags can be scaled against it. Event, shadow, stroke and extra tags attach to
 * whatever item or group is open. endElement turns string ids into ints through the object-id
 * list, then either adds the item to the open group or wraps it in a default group. setResBasePath
 * has to be called before parsing starts; the getters are read after parsing ends.
 */
package jalderel.util.xml;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import jalderel.config.ElementConst;
import jalderel.config.EventConst;
import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.MoveOptionConst;
import jalderel.config.ScreenPosConst;
import jalderel.config.SpriteGroupConst;
import jalderel.config.TextOptionConst;
import jalderel.data.eventaction.AlarmEventData;
import jalderel.data.eventaction.ClickEventData;
import jalderel.data.eventaction.CollisionEventData;
import jalderel.data.eventaction.CompleteEventData;
import jalderel.data.eventaction.DragEventData;
import jalderel.data.eventaction.EndEventData;
import jalderel.data.eventaction.NotiEventData;
import jalderel.data.eventaction.ScrollEventData;
import jalderel.data.eventaction.ShakeEventData;
import jalderel.data.eventaction.StepperEventData;
import jalderel.data.eventaction.TimeEventData;
import jalderel.data.eventaction.TimerEventData;
import jalderel.data.eventaction.TouchDownEventData;
import jalderel.data.eventaction.TrailEventData;
import jalderel.data.eventaction.WakeUpEventData;
import jalderel.data.eventaction.WebCompleteEventData;
import jalderel.data.eventeffect.EffectEventData;
import jalderel.data.eventeffect.TextEffectEventData;
import jalderel.data.eventlink.LinkEventData;
import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.eventmove.MoveEventDataMoveData;
import jalderel.data.eventmove.MoveEventDirectionData;
import jalderel.data.eventmove.MoveEventPhysicsData;
import jalderel.data.eventsound.SndEventData;
import jalderel.data.eventtext.ShadowEventData;
import jalderel.data.eventtext.StrokeEventData;
import jalderel.data.item.ClockExtraData;
import jalderel.data.item.CountExtraData;
import jalderel.data.item.DataSet;
import jalderel.data.item.DayExtraData;
import jalderel.data.item.PhysicsData;
import jalderel.data.item.ScreenHorRotateData;
import jalderel.data.item.ScreenVerRotateData;
import jalderel.data.item.SpriteData;
import jalderel.data.item.SpriteGroupData;
import jalderel.data.item.TextExtraData;
import jalderel.data.item.WebQueryData;
import jalderel.data.license.LicenseData;
import jalderel.data.options.OptionsData;
import jalderel.debug.Message;
import jalderel.util.search.SearchForID;
import jalderel.util.xml.data.XmlLicenceParser;
import jalderel.util.xml.data.XmlOptionParser;
import jalderel.util.xml.data.XmlPhysicsScreenParser;
import jalderel.util.xml.event.XmlEventParser;
import jalderel.util.xml.event.XmlTextShadowEventParser;
import jalderel.util.xml.event.XmlTextStrokeEventParser;
import jalderel.util.xml.item.XmlAnalogClockParser;
import jalderel.util.xml.item.XmlBackgroundParser;
import jalderel.util.xml.item.XmlClockExtraParser;
import jalderel.util.xml.item.XmlClockParser;
import jalderel.util.xml.item.XmlControlParser;
import jalderel.util.xml.item.XmlCountExtraParser;
import jalderel.util.xml.item.XmlCountParser;
import jalderel.util.xml.item.XmlDayParser;
import jalderel.util.xml.item.XmlSpriteGroupParser;
import jalderel.util.xml.item.XmlSpriteParser;
import jalderel.util.xml.item.XmlTextParser;

/**
 * Holds a single open item and a single open group in fields, so an item nested inside another
 * item or a group nested inside a group would overwrite the outer one rather than stack on it.
 */
public class XmlResParser extends DefaultHandler {
	private final String TAG = "XmlResParser";
	
	/**
	 * Item between its start and end tags. Event, shadow, stroke, clock-extra and count-extra tags
	 * attach to it, and every item end tag sets it back to null.
	 */
	private SpriteData tmpSprite = null;
	/**
	 * While non-null, each item that closes is added to this group instead of getting a default
	 * group and a DataSet of its own.
	 */
	private SpriteGroupData _tmpSpGroup = null;
	/**
	 * The open group's string id, subordinate id and mask ids, passed to each child item's parser.
	 * All three are cleared when the group closes.
	 */
	private String mSpriteGroupId = "";
	private String mSubordinateId = "";
	private String[] mMaskIdArr = null;
	/**
	 * True from a background start tag until its end tag.
	 */
	private boolean mIsBg = false;
	/**
	 * Set true on group start tags, left unchanged on event tags, set false on any other start
	 * tag, and set true again after every end tag.
	 */
	private boolean _isSprieGroup = false;
	
	/**
	 * Starts as a default object, so getOptionsData returns non-null even when the document has no
	 * options element.
	 */
	private OptionsData _tmpOption = new OptionsData();
	private ArrayList<WebQueryData> mWebData = new ArrayList<WebQueryData>();
	/**
	 * One entry for each ungrouped item or each group, added in the order their end tags arrive.
	 */
	private ArrayList<DataSet> mDataSetGroup = new ArrayList<DataSet>();
	/**
	 * Both stay null unless the document contains a physics-world or market element.
	 */
	private PhysicsData mPhysics = null;
	private LicenseData mLicence = null;
	
	/**
	 * Passed to every ScreenCalc call so that positions and sizes are converted for the target
	 * screen orientation.
	 */
	private ScreenVerRotateData mScreenVertical = null;
	private ScreenHorRotateData mScreenHorizontal = null;
	 
	/**
	 * Size, position option and alignment of the item measured most recently. Physics and
	 * direction move events use these values for scaling, so they depend on the item's start tag
	 * having run first.
	 */
	private int mItemWidth = ExValue.VALUE_NONE;
	private int mItemHeight = ExValue.VALUE_NONE;
	private int mOpt = ScreenPosConst.POSITION_RELATIVE_I;
	private int[] mAlignxy = new int[]{ExValue.VALUE_NONE, ExValue.VALUE_NONE};
	/**
	 * Lookup table that changeStringIdToInt uses to map string ids to int ids. It is kept by
	 * reference.
	 */
	private ArrayList<XmlSizeAndObjectIdToInt.ObjectID> mObjectIdList = null;
	
	/**
	 * Copied from a group whose move function is MOVE_8 and whose extra function is not trail.
	 * While mSpGroupMove8 is true, each child item gets a generated direction move event built
	 * from these values.
	 */
	private String mMoveFunc = "";
	private String mSpeedX = "";
	private String mMove8Opt = "";
	private boolean mSpGroupMove8 = false;
	
	/**
	 * Appear mode of a MOVE_8 group. When it is APPEAR_DIRECT_I, each child item is also limited
	 * to a loop count of 1.
	 */
	private int mAppear = ExValue.VALUE_NONE;
	
	/**
	 * The clock and count flags gate the extra tags: clock-extra and count-extra tags are only
	 * handled between the start and end tags of their parent element.
	 */
	private boolean mIsClockExtra = false;
	private boolean mIsClockElement = false;
	private boolean mIsCountElement = false;
	/**
	 * Running total in bytes. getMemory reports it in whole mebibytes.
	 */
	private long mMemory = 0;
	
	/**
	 * Prefix that is passed to every parser that resolves resource paths.
	 */
	private String mBasePath = "";
	private float mDensity = 0;
	
	/**
	 * Image paths already added to mMemory, so that each distinct path is counted only once.
	 */
	private ArrayList<String> mPathList = new ArrayList<String>();
	
	/**
	 * Reads the display density from the context once, so the context must be non-null. The
	 * object-id list and both rotation records are kept as given and are not copied.
	 */
	public XmlResParser(Context context, ArrayList<XmlSizeAndObjectIdToInt.ObjectID> objectIdList,
			ScreenVerRotateData verticalData, ScreenHorRotateData horizontalData) {
		mContext = context;
		mDensity = context.getResources().getDisplayMetrics().density;
		textBuffer = new StringBuilder();
		mObjectIdList = objectIdList;
		mScreenVertical = verticalData;
		mScreenHorizontal = horizontalData;
		mMemory = 0;
	}
	
	/**
	 * Mapping "/" to "" keeps resource paths from being prefixed with a root slash. A null
	 * argument throws NullPointerException from equals.
	 */
	public void setResBasePath(String basePath) {
		if (basePath.equals("/")) {
			mBasePath = "";
		} else {
			mBasePath = basePath;
		}
	}
	
	/**
	 * Returns the handler's own list, so the caller sees the same object the parser filled.
	 */
	public ArrayList<DataSet> getDataSet() {
		return mDataSetGroup;
	}

	public OptionsData getOptionsData() {
		return _tmpOption;
	}
	
	public ArrayList<WebQueryData> getWebQueryData() {
		return mWebData;
	}
	
	/**
	 * Null when the document has no physics-world element.
	 */
	public PhysicsData getPhySicsScreen() {
		return mPhysics;
	}
	
	public LicenseData getLicenceData() {
		return mLicence;
	}
	
	/**
	 * Integer division truncates the result: 5,000,000 bytes divided by 1,048,576 gives 4.77,
	 * which is returned as 4.
	 */
	public long getMemory() {
		return mMemory / (1024 * 1024);
	}
	
	/**
	 * characters fills this buffer for every element. It is emptied only at the end of a text or
	 * text-click element that had an open item, and trim at that point removes the whitespace that
	 * sits between tags.
	 */
	private StringBuilder textBuffer;
	/**
	 * Used for density in the text branch and for the context passed to data-move scaling.
	 */
	private Context mContext;
	
	/**
	 * Dispatches on the lowercased local name. Item tags create tmpSprite, apply any MOVE_8
	 * default from the enclosing group, scale the item, record its size for later events and count
	 * its image memory. Other tags attach data to the open item or replace a document-level
	 * record.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		// タグの要素名を小文字に
		String elementName = localName.toLowerCase();
		//タグの始まりで通常SpriteGroupかEvent以外の場合フラグをリセットする
		if (elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP) || elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP_CLICK) || elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP_TIME)){
			_isSprieGroup = true;
		} else if (!elementName.equals(ElementConst.ELEMENT_EVENT)) {
			_isSprieGroup = false;
		}

		// Options読み込み
		if (elementName.equals(ElementConst.ELEMENT_OPTIONS)) {
			// Replaces the default options object with the one parsed from this element.
			_tmpOption = XmlOptionParser.setOptions(atts);
		} else if (elementName.equals(ElementConst.ELEMENT_BACKGROUND) || elementName.equals(ElementConst.ELEMENT_BACKGROUNDTIME) || elementName.equals(ElementConst.ELEMENT_BACKGROUNDCLICK)) {
			mIsBg = true;
			// Backgrounds receive no group id, subordinate id or mask ids, and they get no MOVE_8
			// default move.
			tmpSprite = XmlBackgroundParser.setBackground(atts, mBasePath);
			// Width and height are read after ScreenCalc, so both the recorded size and the memory
			// estimate use its result.
			tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mDensity);
			int w = tmpSprite.getWidth();
			int h = tmpSprite.getHeight();
			int opt = tmpSprite.getScreenPos();
			int[] alignxy = tmpSprite.getAlignPos();
			// Later move and physics event tags for this item scale against the values stored
			// here.
			setSizeAndAlignxy(w, h, opt, alignxy);
			
			String path = tmpSprite.getImgPath();
			// Items without an image path add nothing to the memory total.
			if (!path.equals("")) {
				calcMemory(path, w, h, tmpSprite.getTotalFrames());
			}
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITE) || elementName.equals(ElementConst.ELEMENT_SPRITECLICK) || elementName.equals(ElementConst.ELEMENT_SPRITETIME) || elementName.equals(ElementConst.ELEMENT_SPRITESCROLL)) {
			// Passes in the enclosing group's ids and mask ids, which are empty or null outside a
			// group.
			tmpSprite = XmlSpriteParser.setSprite(atts, mSpriteGroupId, mSubordinateId, mMaskIdArr, mBasePath);
			
			// Each child gets a fresh move object from the group settings. With direct appear, the
			// loop count of 1 makes the child play once.
			if (mSpGroupMove8) {
				MoveEventDirectionData tmpMove = getDefaultMoveDirectEvent();
				tmpSprite.setMoveEventObj(tmpMove);
				if (mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
					tmpSprite.setLoop(1);	//ループさせない
				}
			}
			tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mDensity);
			int w = tmpSprite.getWidth();
			int h = tmpSprite.getHeight();
			int opt = tmpSprite.getScreenPos();
			int[] alignxy = tmpSprite.getAlignPos();
			setSizeAndAlignxy(w, h, opt, alignxy);
			String path = tmpSprite.getImgPath();
			if (!path.equals("")) {
				calcMemory(path, w, h, tmpSprite.getTotalFrames());
			}
		} else if (elementName.equals(ElementConst.ELEMENT_EVENT)) {
			// The event attaches to the open item if there is one. Some event types fall back to
			// the open group.
			setEvents(atts, mBasePath);
		} else if(elementName.equals(ElementConst.ELEMENT_TEXT) || elementName.equals(ElementConst.ELEMENT_TEXT_CLICK)){
			tmpSprite = XmlTextParser.setText(atts, mSpriteGroupId, mSubordinateId, mMaskIdArr, mBasePath);
			
			if (mSpGroupMove8) {
				MoveEventDirectionData tmpMove = getDefaultMoveDirectEvent();
				tmpSprite.setMoveEventObj(tmpMove);
				if (mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
					tmpSprite.setLoop(1);	//ループさせない
				}
			}
			// Reads density from the context again; it is the same source mDensity was set from in
			// the constructor.
			tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mContext.getResources().getDisplayMetrics().density);
			int w = tmpSprite.getWidth();
			int h = tmpSprite.getHeight();
			int opt = tmpSprite.getScreenPos();
			int[] alignxy = tmpSprite.getAlignPos();
			setSizeAndAlignxy(w, h, opt, alignxy);
			//textだけメモリが必要ない
		} else if (elementName.equals(TextOptionConst.TEXT_EFFECT_SHADOW)) {
			// Shadow and stroke are ignored when no item is open. The cast assumes the open item's
			// extra data is a TextExtraData.
			ShadowEventData shadowEvtData = XmlTextShadowEventParser.setTextShadow(atts);
			if (tmpSprite != null) {
				TextExtraData textExtra = (TextExtraData)tmpSprite.getTextExtraData();
				textExtra.setShadowEventObj(shadowEvtData);
			}
		} else if (elementName.equals(TextOptionConst.TEXT_EFFECT_STROKE)){
			StrokeEventData strokeEvtData = XmlTextStrokeEventParser.setTextStroke(atts);
			if (tmpSprite != null) {
				TextExtraData textExtra = (TextExtraData)tmpSprite.getTextExtraData();
				textExtra.setStrokeEventObj(strokeEvtData);
			}
		} else if (elementName.equals(ElementConst.ELEMENT_CLOCK) || elementName.equals(ElementConst.ELEMENT_CLOCK_CLICK)) {
			// Nothing is scaled or measured at clock start. The clock-extra branch records the
			// size and counts memory, and the clock end tag scales the item through
			// DefaultClockExtra.
			tmpSprite = XmlClockParser.setClock(atts, mSpriteGroupId, mSubordinateId, mMaskIdArr, mBasePath);
			if (mSpGroupMove8) {
				MoveEventDirectionData tmpMove = getDefaultMoveDirectEvent();
				tmpSprite.setMoveEventObj(tmpMove);
				if (mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
					tmpSprite.setLoop(1);	//ループさせない
				}
			}
			// Lets a following clock-extra tag be handled. The clock end tag clears this flag.
			mIsClockElement = true;
		} else if (elementName.equals(ElementConst.ELEMENT_CLOCK_EXTRA) && mIsClockElement) {
			if (tmpSprite != null) {
				ClockExtraData clockExtra = tmpSprite.getClockExtraData();
				if (clockExtra != null) {
					// Merges the attributes into the item's existing clock extra. If the item has
					// none, the attributes are dropped, but the size is still recorded below.
					clockExtra = XmlClockExtraParser.setExtraClock(atts, clockExtra);
					tmpSprite.setClockExtraData(clockExtra);
				}
				int w = tmpSprite.getWidth();
				int h = tmpSprite.getHeight();
				int opt = tmpSprite.getScreenPos();
				int[] alignxy = tmpSprite.getAlignPos();
				setSizeAndAlignxy(w, h, opt, alignxy);
				mIsClockExtra = true;
				String path = tmpSprite.getImgPath();
				if (!path.equals("")) {
					// For clocks, the image memory is counted here rather than at the clock start
					// tag.
					calcMemory(path, w, h, tmpSprite.getTotalFrames());
				}
			}
		} else if (elementName.equals(ElementConst.ELEMENT_ANALOGCLOCK) || elementName.equals(ElementConst.ELEMENT_ANALOGCLOCK_CLICK)) {
			tmpSprite = XmlAnalogClockParser.setAnalogClock(atts, mSpriteGroupId, mSubordinateId, mMaskIdArr, mBasePath);
			if (mSpGroupMove8) {
				MoveEventDirectionData tmpMove = getDefaultMoveDirectEvent();
				tmpSprite.setMoveEventObj(tmpMove);
				if (mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
					tmpSprite.setLoop(1);	//ループさせない
				}
			}
			tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mDensity);
			int w = tmpSprite.getWidth();
			int h = tmpSprite.getHeight();
			int opt = tmpSprite.getScreenPos();
			int[] alignxy = tmpSprite.getAlignPos();
			setSizeAndAlignxy(w, h, opt, alignxy);
			
			String path = tmpSprite.getImgPath();
			if (!path.equals("")) {
				calcMemory(path, w, h, tmpSprite.getTotalFrames());
			}
		} else if (elementName.equals(ElementConst.ELEMENT_DAY) || elementName.equals(ElementConst.ELEMENT_DAY_CLICK)) {
			tmpSprite = XmlDayParser.setDay(atts, mSpriteGroupId, mSubordinateId, mMaskIdArr, mBasePath);
			
			// Day items always get a fresh DayExtraData before scaling.
			DayExtraData tmpDay = new DayExtraData();
			tmpSprite.setDayExtraData(tmpDay);
			if (mSpGroupMove8) {
				MoveEventDirectionData tmpMove = getDefaultMoveDirectEvent();
				tmpSprite.setMoveEventObj(tmpMove);
				if (mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
					tmpSprite.setLoop(1);	//ループさせない
				}
			}
			tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mDensity);
			int w = tmpSprite.getWidth();
			int h = tmpSprite.getHeight();
			int opt = tmpSprite.getScreenPos();
			int[] alignxy = tmpSprite.getAlignPos();
			setSizeAndAlignxy(w, h, opt, alignxy);
			String path = tmpSprite.getImgPath();
			if (!path.equals("")) {
				calcMemory(path, w, h, tmpSprite.getTotalFrames());
			}
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP) || elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP_CLICK) || elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP_TIME)) {
			// A group start does not touch tmpSprite. Events that appear before the group's first
			// child go to the group only when no item is still open.
			_isSprieGroup = true;
			_tmpSpGroup = XmlSpriteGroupParser.setSpriteGroup(atts);
			// Each child item's parser receives this id until the group closes.
			mSpriteGroupId = _tmpSpGroup.getStringObjectId();
			
			// The subordinate id and mask ids are replaced only when the group supplies them.
			// Otherwise the values cleared at the previous group's end, "" and null, remain.
			String temp = _tmpSpGroup.getStringSubordinateId();
			if (!temp.equals("")) {
				mSubordinateId = temp;
			}
			String[] tempArr = _tmpSpGroup.getStrMaskIds();
			if (tempArr != null) {
				mMaskIdArr = tempArr;
			}
			// Example: a group with a MOVE_8 move function and any extra function other than trail
			// sets the flag, copies the raw func and speedx attributes, and fixes the option to
			// two-way. Every child item opened before the group's end tag then gets this move.
			if ((_tmpSpGroup.getExtraFunc() != SpriteGroupConst.EXTRAFUNC_TRAIL_I)
				&& (_tmpSpGroup.getMoveFunc() == MoveEventConst.MOVE_8_I)){
				mSpGroupMove8 = true;
				// These are raw attribute strings. SAX returns null for an absent attribute.
				mMoveFunc = atts.getValue("func");
				mMove8Opt = MoveOptionConst.MOVE_OPT_TWOWAY_S;
				mSpeedX = atts.getValue("speedx");
				mAppear = _tmpSpGroup.getAppear();
			}
		} else if (elementName.equals(ElementConst.ELEMENT_CONTROL) || elementName.equals(ElementConst.ELEMENT_CONTROL_CLICK)) {
			tmpSprite = XmlControlParser.setControl(atts, mSpriteGroupId, mSubordinateId, mMaskIdArr, mBasePath);
			if (mSpGroupMove8) {
				MoveEventDirectionData tmpMove = getDefaultMoveDirectEvent();
				tmpSprite.setMoveEventObj(tmpMove);
				if (mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
					tmpSprite.setLoop(1);	//ループさせない
				}
			}
			tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mDensity);
			int w = tmpSprite.getWidth();
			int h = tmpSprite.getHeight();
			int opt = tmpSprite.getScreenPos();
			int[] alignxy = tmpSprite.getAlignPos();
			setSizeAndAlignxy(w, h, opt, alignxy);
			String path = tmpSprite.getImgPath();
			if (!path.equals("")) {
				calcMemory(path, w, h, tmpSprite.getTotalFrames());
			}
		} else if (elementName.equals(ElementConst.ELEMENT_PHYSICSWORLD)) {
			// A later physics-world element replaces the earlier one. ScreenCalc converts it to
			// screen values.
			mPhysics = XmlPhysicsScreenParser.setPhysicsWorld(atts);
			mPhysics.ScreenCalc(mScreenVertical, mScreenHorizontal);
		} else if (elementName.equals(ElementConst.ELEMENT_COUNT) || elementName.equals(ElementConst.ELEMENT_COUNT_CLICK)) {
			tmpSprite = XmlCountParser.setCount(atts, mSpriteGroupId, mSubordinateId, mMaskIdArr, mBasePath);
			if (mSpGroupMove8) {
				MoveEventDirectionData tmpMove = getDefaultMoveDirectEvent();
				tmpSprite.setMoveEventObj(tmpMove);
				if (mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
					tmpSprite.setLoop(1);	//ループさせない
				}
			}
			tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mDensity);
			int w = tmpSprite.getWidth();
			int h = tmpSprite.getHeight();
			int opt = tmpSprite.getScreenPos();
			int[] alignxy = tmpSprite.getAlignPos();
			setSizeAndAlignxy(w, h, opt, alignxy);
			// Lets a following count-extra tag be handled. The count end tag clears this flag.
			mIsCountElement = true;
			String path = tmpSprite.getImgPath();
			if (!path.equals("")) {
				calcMemory(path, w, h, tmpSprite.getTotalFrames());
			}
		} else if (elementName.equals(ElementConst.ELEMENT_COUNT_EXTRA) && mIsCountElement) {
			if (tmpSprite != null) {
				CountExtraData countExtraData = tmpSprite.getCountExtraData();
				// If the open item has no count extra object, the tag's attributes are dropped.
				if (countExtraData != null) {
					countExtraData = XmlCountExtraParser.setCountExtra(atts, countExtraData);
					tmpSprite.setCountExtraData(countExtraData);
				}
			}
		} else if (elementName.equals(ElementConst.ELEMENT_VIDEO)) {
		} else if (elementName.equals(ElementConst.ELEMENT_MARKET)) {
			// The market element's attributes become the licence record returned by
			// getLicenceData.
			mLicence = XmlLicenceParser.setLicence(atts);
		}
	}
	
	/**
	 * Each item end tag resolves the item's string ids, subordinate id and mask ids to ints. The
	 * item is then added to the open group, or wrapped in a default group placed in the plain,
	 * click or time slot of a new DataSet, and tmpSprite is cleared. A group end tag resolves the
	 * group's ids, adds the group as its own DataSet and clears the group state.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) {
		String elementName = localName.toLowerCase();
		// A new DataSet is created on every call but is added to the list only when an item closes
		// outside a group.
		DataSet tmpDataSet = new DataSet();
		
		// Only object ids are resolved for backgrounds; subordinate and mask ids are not.
		if (elementName.equals(ElementConst.ELEMENT_BACKGROUND)) {
			mIsBg = false;
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					// The default group takes over the item's complete and end events. See
					// getDefaultSpriteGroup.
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				// Clearing the item here means event tags that come after this point go to the
				// group or are dropped.
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_BACKGROUNDTIME)) {
			mIsBg = false;
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupTimeData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_BACKGROUNDCLICK)) {
			mIsBg = false;
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITE)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				// Reads tmpSprite, so it has to run before tmpSprite is cleared below.
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITECLICK)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITETIME)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupTimeData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITESCROLL)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					// A scroll sprite outside a group goes into the click slot of its DataSet, the
					// same slot used by sprite-click.
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_TEXT)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				TextExtraData textExtra = (TextExtraData)tmpSprite.getTextExtraData();
				// Takes all text buffered since the buffer was last emptied, trimmed.
				textExtra.setText(textBuffer.toString().trim());
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				// Emptying the buffer here stops this element's text from reaching the next text
				// element.
				textBuffer.delete(0, textBuffer.length());
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_TEXT_CLICK)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				TextExtraData textExtra = (TextExtraData)tmpSprite.getTextExtraData();
				textExtra.setText(textBuffer.toString().trim());
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				textBuffer.delete(0, textBuffer.length());
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_CLOCK)) {
			// The flag is cleared even when no item is open, so a later stray clock-extra tag is
			// ignored.
			mIsClockElement = false;
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				// Scales the clock and records its size after any clock-extra merge. It needs
				// tmpSprite, so it runs before the item is handed to a group.
				DefaultClockExtra();
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_CLOCK_CLICK)) {
			mIsClockElement = false;
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				DefaultClockExtra();
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_DAY)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		}else if(elementName.equals(ElementConst.ELEMENT_DAY_CLICK)){
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP)) {
			if (_tmpSpGroup != null) {
				String stringid = _tmpSpGroup.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				_tmpSpGroup.setObjectId(nId);
				String strSubordinateId = _tmpSpGroup.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					_tmpSpGroup.setSubordinateId(nSubId);
				}
				// Converts the group's mask ids rather than an item's, which is why _tmpSpGroup
				// must still be set at this point.
				maskIdToInt(false);
				DataSet dataSetGroup = new DataSet();
				dataSetGroup.setSpriteGroupData(_tmpSpGroup);
				mDataSetGroup.add(dataSetGroup);
				
				// Stops the next group's children from inheriting the MOVE_8 move. mAppear is left
				// unchanged; it is only read while the flag is set, and it is written again
				// whenever the flag is set.
				InitDefaultMoveDirectEvent();
				
				_tmpSpGroup = null;
			}
			// Cleared outside the null check, so the next item never inherits this group's ids.
			mSpriteGroupId = "";
			mSubordinateId = "";
			mMaskIdArr = null;
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP_CLICK)) {
			if (_tmpSpGroup != null) {
				String stringid = _tmpSpGroup.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				_tmpSpGroup.setObjectId(nId);
				String strSubordinateId = _tmpSpGroup.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					_tmpSpGroup.setSubordinateId(nSubId);
				}
				maskIdToInt(false);
				DataSet dataSetGroup = new DataSet();
				dataSetGroup.setSpriteGroupClickData(_tmpSpGroup);
				mDataSetGroup.add(dataSetGroup);
				
				InitDefaultMoveDirectEvent();
				
				_tmpSpGroup = null;
			}
			mSpriteGroupId = "";
			mSubordinateId = "";
			mMaskIdArr = null;
		} else if (elementName.equals(ElementConst.ELEMENT_SPRITE_GROUP_TIME)) {
			if (_tmpSpGroup != null) {
				String stringid = _tmpSpGroup.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				_tmpSpGroup.setObjectId(nId);
				String strSubordinateId = _tmpSpGroup.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					_tmpSpGroup.setSubordinateId(nSubId);
				}
				maskIdToInt(false);
				DataSet dataSetGroup = new DataSet();
				dataSetGroup.setSpriteGroupTimeData(_tmpSpGroup);
				mDataSetGroup.add(dataSetGroup);
				
				InitDefaultMoveDirectEvent();
				
				_tmpSpGroup = null;
			}
			mSpriteGroupId = "";
			mSubordinateId = "";
			mMaskIdArr = null;
		} else if (elementName.equals(ElementConst.ELEMENT_CONTROL)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_CONTROL_CLICK)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_PHYSICSWORLD)) {
		} else if (elementName.equals(ElementConst.ELEMENT_COUNT)) {
			// The count extra is scaled and its format converted before any alarm end times are
			// derived from its d-day.
			mIsCountElement = false;
			if (tmpSprite != null) {
				CountExtraData countExtraData = tmpSprite.getCountExtraData();
				countExtraData.ScreenCalc(mScreenVertical, mScreenHorizontal);
				countExtraData.CalcFormatToInt();
				ArrayList<AlarmEventData> alarmEventDataList = tmpSprite.getAlarmEventObj(); 
				if (alarmEventDataList != null) {
					// Each alarm's end time is the d-day minus the offset of the next later alarm
					// whose value differs. Example: alarms of 3 days, 3 days and 1 day. The first
					// two both end 1 day before the d-day. The last alarm has no later alarm, so
					// both result entries stay VALUE_NONE and the minute branch subtracts that
					// value.
					for (int n = 0; n < alarmEventDataList.size(); n++) {
						// Cloning keeps the calendar additions below from changing the count's own
						// d-day calendar.
						GregorianCalendar dayCalendar = (GregorianCalendar) countExtraData.getDDay().clone();
						AlarmEventData alarmEventData = alarmEventDataList.get(n);
						int alarmDay = alarmEventData.getDay();
						int alarmMin = alarmEventData.getMin();
						int[] intArray = {ExValue.VALUE_NONE, ExValue.VALUE_NONE}; // [0]: endValue, [1]: buf of types
						// Day-based alarms take precedence. If both day and minute equal
						// VALUE_MIN_1000, the pair stays at VALUE_NONE.
						if (alarmDay != ExValue.VALUE_MIN_1000) {
							intArray = getAlarmDayEndTime(alarmEventDataList, n + 1, alarmDay);
						} else if (alarmMin != ExValue.VALUE_MIN_1000) {
							intArray = getAlarmMinEndTime(alarmEventDataList, n + 1, alarmMin);
						}
						long l = ExValue.VALUE_NONE;
						// A unit flag of 1 means the offset is in days; any other value, including
						// VALUE_NONE, subtracts minutes.
						if (intArray[1] == 1) {
							dayCalendar.add(GregorianCalendar.DATE, -intArray[0]);
						} else {
							dayCalendar.add(GregorianCalendar.MINUTE, -intArray[0]);
						}
						Date date = dayCalendar.getTime();
						// Stored as epoch milliseconds.
						long endTime = date.getTime();
						alarmEventData.setEndTime(endTime);
					}
				}
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_COUNT_CLICK)) {
			mIsCountElement = false;
			if (tmpSprite != null) {
				CountExtraData countExtraData = tmpSprite.getCountExtraData();
				countExtraData.ScreenCalc(mScreenVertical, mScreenHorizontal);
				countExtraData.CalcFormatToInt();
				ArrayList<AlarmEventData> alarmEventDataList = tmpSprite.getAlarmEventObj(); 
				if (alarmEventDataList != null) {
					for (int n = 0; n < alarmEventDataList.size(); n++) {
						GregorianCalendar dayCalendar = (GregorianCalendar) countExtraData.getDDay().clone();
						AlarmEventData alarmEventData = alarmEventDataList.get(n);
						int alarmDay = alarmEventData.getDay();
						int alarmMin = alarmEventData.getMin();
						int[] intArray = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};
						if (alarmDay != ExValue.VALUE_MIN_1000) {
							intArray = getAlarmDayEndTime(alarmEventDataList, n + 1, alarmDay);
						} else if (alarmMin != ExValue.VALUE_MIN_1000) {
							intArray = getAlarmMinEndTime(alarmEventDataList, n + 1, alarmMin);
						}
						long l = ExValue.VALUE_NONE;
						if (intArray[1] == 1) {
							dayCalendar.add(GregorianCalendar.DATE, -intArray[0]);
						} else {
							dayCalendar.add(GregorianCalendar.MINUTE, -intArray[0]);
						}
						Date date = dayCalendar.getTime();
						long endTime = date.getTime();
						alarmEventData.setEndTime(endTime);
					}
				}
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_VIDEO)) {
		} else if (elementName.equals(ElementConst.ELEMENT_ANALOGCLOCK)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		} else if (elementName.equals(ElementConst.ELEMENT_ANALOGCLOCK_CLICK)) {
			if (tmpSprite != null) {
				String stringid = tmpSprite.getStringObjectId();
				int nId = changeStringIdToInt(stringid);
				tmpSprite.setObjectId(nId);
				String strSubordinateId = tmpSprite.getStringSubordinateId();
				if (!strSubordinateId.equals("")) {
					int nSubId = changeStringIdToInt(strSubordinateId);
					tmpSprite.setSubordinateId(nSubId);
				}
				maskIdToInt(true);
				
				if (_tmpSpGroup != null) {
					_tmpSpGroup.setSpriteData(tmpSprite);
				} else {
					SpriteGroupData defaultSpGroup = getDefaultSpriteGroup(nId, (SpriteData)tmpSprite);
					tmpDataSet.setSpriteGroupClickData(defaultSpGroup);
					mDataSetGroup.add(tmpDataSet);
				}
				tmpSprite = null;
			}
		}
		
		// Runs after every end tag, whatever element closed.
		_isSprieGroup = true;
	}
	
	
	/**
	 * SAX may split one text node across several calls, so each call only appends to the buffer.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		textBuffer.append(ch, start, length);
	}

	/**
	 * Dispatches on the type attribute, which has to be present because it is compared with
	 * equals. Most types attach to the open item and assume one exists. Complete, end, timer,
	 * shake and wake-up fall back to the open group, trail and touch-down go only to the group,
	 * and alarm and notification go only to an item. actid is resolved to an int before the event
	 * is built.
	 */
	private void setEvents(Attributes atts, String basePath){
		String type = atts.getValue("type");
		//setEvents
		if(type.equals(EventConst.EVENT_TYPE_MOVE_S)){
			String func = atts.getValue("func");
			// The func attribute chooses between a data move, a physics move and a direction move;
			// any other value gives a direction move.
			int nFunc = MoveEventConst.getMoveFunc(func);
			if(nFunc == MoveEventConst.MOVE_DATA_I){
				MoveEventDataMoveData tmpDataMove = XmlEventParser.setDataMoveEvent(atts, basePath);
				// A data move on an item that has a subordinate id is marked as subordinate.
				if (!tmpSprite.getStringSubordinateId().equals("")) {
					tmpDataMove.setSubordinate(true);
				}
				tmpDataMove.ScreenCalc(mContext,mScreenVertical, mScreenHorizontal);
				tmpSprite.setDataMoveEventObj(tmpDataMove);
			}else if (nFunc == MoveEventConst.MOVE_PHYSICS_I) {
				MoveEventPhysicsData tmpPhysics = XmlEventParser.setPhysicsEvent(atts);
				// Scaled against the size, alignment and position option recorded by the most
				// recent item start tag. The item is then switched to centre-based positioning.
				tmpPhysics.ScreenCalc(mScreenVertical, mScreenHorizontal, new int[]{mItemWidth, mItemHeight}, mAlignxy, mOpt);
				tmpSprite.setCenterPos(true);
				tmpSprite.setPhysicsEventObj(tmpPhysics);
				tmpSprite.setPhysicsGravity(tmpPhysics.getGravity());
			} else {
				MoveEventDirectionData tmpMove = XmlEventParser.setMoveDirectionEvent(atts);
				tmpMove.ScreenCalc(mScreenVertical, mScreenHorizontal, new int[]{mItemWidth, mItemHeight}, mAlignxy, mOpt);
				tmpSprite.setMoveEventObj(tmpMove);
			}
		}else if (type.equals(EventConst.EVENT_TYPE_CLICK_S)) {
			// An absent or empty actid becomes VALUE_NONE through changeStringIdToInt.
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			ClickEventData tmpClick = XmlEventParser.setClickEvent(atts, nObjectId);
			tmpSprite.setClickEventObj(tmpClick);
		}else if (type.equals(EventConst.EVENT_TYPE_SOUND_S)) {
			SndEventData tmpSnd = XmlEventParser.setSndEvent(atts, basePath);
			tmpSprite.setSndEventObj(tmpSnd);
		} else if (type.equals(EventConst.EVENT_TYPE_LINK_S)) {
			LinkEventData tmpLink = XmlEventParser.setLinkEvent(atts);
			tmpSprite.setLinkEventObj(tmpLink);
		} else if (type.equals(EventConst.EVENT_TYPE_TIME_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			TimeEventData tmpTime = XmlEventParser.setTimeEvent(atts, nObjectId);
			tmpSprite.setTimeEventObj(tmpTime);
		} else if (type.equals(EventConst.EVENT_TYPE_EFFECT_S)) {
			// Gives the same result as changeStringIdToInt for a null or empty id: VALUE_NONE.
			int nObjectId = ExValue.VALUE_NONE;
			if (atts.getValue("actid") != null) {
				String id = atts.getValue("actid");
				if (!id.equals("")) {
					nObjectId = changeStringIdToInt(id);
				}
			}
			EffectEventData tmpEffect = XmlEventParser.setEffectEvent(atts, nObjectId);
			tmpSprite.setEffectEventObj(tmpEffect);
		} else if (type.equals(EventConst.EVENT_TYPE_SCROLL_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			ScrollEventData tmpScroll = XmlEventParser.setScrollEvent(atts, nObjectId);
			tmpSprite.setScrollEventObj(tmpScroll);
		} else if (type.equals(EventConst.EVENT_TYPE_TRAIL_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			TrailEventData tmpTrail = XmlEventParser.setTrailEvent(atts, nObjectId);
			// Outside a group, a trail event is built and then discarded.
			if(_tmpSpGroup != null){
				_tmpSpGroup.setTrailEventObj(tmpTrail);
			}
		} else if (type.equals(EventConst.EVENT_TYPE_WEBLINK_S)) {
			WebLinkEventData weblinkEvt = XmlEventParser.setWebLink(atts);
			tmpSprite.setWebLinkEventObj(weblinkEvt);
		} else if (type.equals(EventConst.EVENT_TYPE_COMPLETE_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			CompleteEventData cmpEvt = XmlEventParser.setCompleteEvent(atts, nObjectId);
			// Inside an open item the event belongs to that item. Between a group's children it
			// goes to the group. The complete events of an ungrouped item are later moved to its
			// default group.
			if(tmpSprite != null){
				tmpSprite.setCompleteEventObj(cmpEvt);
			}else{
				_tmpSpGroup.setCompleteEventObj(cmpEvt);
			}
		} else if (type.equals(EventConst.EVENT_TYPE_END_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			EndEventData endEvt = XmlEventParser.setEndEvent(atts, nObjectId);
			// Logged only when LOG_DISP is on.
			if (ExValue.LOG_DISP) Log.e(TAG, "end : " + endEvt + ":" + tmpSprite);
			if (tmpSprite != null) {
				tmpSprite.setEndEventObj(endEvt);
			} else {
				_tmpSpGroup.setEndEventObj(endEvt);
			}
		} else if (type.equals(EventConst.EVENT_TYPE_DRAG_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			DragEventData dragEvt = XmlEventParser.setDragEvent(atts, nObjectId);
			tmpSprite.setDragEventObj(dragEvt);
		} else if (type.equals(EventConst.EVENT_TYPE_TIMER_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			TimerEventData timerData = XmlEventParser.setTimerEvent(atts, nObjectId);
			if(tmpSprite != null){
				tmpSprite.setTimerEventObj(timerData);
			}else{
				_tmpSpGroup.setTimerEventObj(timerData);
			}
		}else if(type.equals(EventConst.EVENT_TYPE_SHKAE_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			ShakeEventData tmpShake = XmlEventParser.setShakeEvent(atts, nObjectId);
			if(tmpSprite != null){
				tmpSprite.setShakeEventObj(tmpShake);
			}else{
				_tmpSpGroup.setShakeEventObj(tmpShake);
			}
		}else if (type.equals(EventConst.EVENT_TYPE_DCLICK_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			ClickEventData tmpClick = XmlEventParser.setDClickEvent(atts, nObjectId);
			tmpSprite.setClickEventObj(tmpClick);
		}else if (type.equals(EventConst.EVENT_TYPE_WEBCOMPLETE_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			WebCompleteEventData webCompEvt = XmlEventParser.setWebCompleteEvent(atts, nObjectId);
			tmpSprite.setWebCompleteEventObj(webCompEvt);
		} else if(type.equals(EventConst.EVENT_TYPE_TOUCHDOWN_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			TouchDownEventData touchdownEvt = XmlEventParser.setTouchDownEvent(atts, nObjectId);
			// Touch-down is stored only on a group; outside a group it is discarded.
			if(_tmpSpGroup != null){
				_tmpSpGroup.setTouchDownEventObj(touchdownEvt);
			}
		} else if(type.equals(EventConst.EVENT_TYPE_ALARM_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			AlarmEventData alarmData = XmlEventParser.setAlarmEvent(atts, nObjectId);
			if (tmpSprite != null) {
				// Alarms are collected on the item. The count end tag later fills in each alarm's
				// end time.
				tmpSprite.setAlarmEventObj(alarmData);
			}
		} else if(type.equals(EventConst.EVENT_TYPE_NOTI_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			NotiEventData notiEvt = XmlEventParser.setNotiEvent(atts, nObjectId);
			if (tmpSprite != null) {
				tmpSprite.setNotiEventObj(notiEvt);
			}
		} else if(type.equals(EventConst.EVENT_TYPE_WAKEUP_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			WakeUpEventData tmpWakeUp = XmlEventParser.setWakeUpEvent(atts, nObjectId);
			if(tmpSprite != null){
				tmpSprite.setWakeUpEventObj(tmpWakeUp);
			}else{
				_tmpSpGroup.setWakeUpEventObj(tmpWakeUp);
			}

		} else if (type.equals(EventConst.EVENT_TYPE_COLLISION_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			if (ExValue.LOG_DISP) Log.v(TAG, "collision : " + id + ":" + nObjectId);
			CollisionEventData tmpCollision = XmlEventParser.setCollisionEvent(atts, nObjectId);
			tmpSprite.setCollisionEventObj(tmpCollision);
		} else if (type.equals(EventConst.EVENT_TYPE_TEXTEFFECT_S)) {
			TextEffectEventData tmpEffect = XmlEventParser.setTextEffectEvent(atts);
			tmpSprite.setTextEffectEventObj(tmpEffect);
		} else if (type.equals(EventConst.EVENT_TYPE_STEPPER_S)) {
			String id = atts.getValue("actid");
			int nObjectId = changeStringIdToInt(id);
			StepperEventData tmpStepper = XmlEventParser.setStepperEvent(atts, nObjectId);
			tmpSprite.setStepperEventObj(tmpStepper);
		}
	}
	 
	/**
	 * A null or empty id returns VALUE_NONE without a lookup. Any other id is looked up in
	 * mObjectIdList.
	 */
	private int changeStringIdToInt(String searchid) {
		int nSearchId = ExValue.VALUE_NONE;
		if ((searchid != null) && !searchid.equals("")) {
			nSearchId = SearchForID.searchStringIdToInt(searchid, mObjectIdList);
		}
		return nSearchId;
	}
	
	/**
	 * Converts the mask ids of the open item (true) or the open group (false) one by one, keeping
	 * their order. For example, ["a", ""] becomes [id of "a", VALUE_NONE]. The chosen target must
	 * be non-null. A null mask array leaves the int mask ids unset.
	 */
	private void maskIdToInt(boolean isSprite) {
		String[] maskidArr = null;
		if (isSprite) {
			maskidArr = tmpSprite.getStrMaskIds();
		} else {
			maskidArr = _tmpSpGroup.getStrMaskIds();
		}
		if (maskidArr != null) {
			int nMaskLen = maskidArr.length;
			int[] nMaskIdArr = new int[nMaskLen];
			for (int i = 0; i < nMaskLen; i++) {
				nMaskIdArr[i] = changeStringIdToInt(maskidArr[i]);
			}
			if (isSprite) {
				tmpSprite.setMaskIds(nMaskIdArr);
			} else {
				_tmpSpGroup.setMaskIds(nMaskIdArr);
			}
		}
	}
	
	/**
	 * Stores the alignment array reference itself rather than copying it.
	 */
	private void setSizeAndAlignxy(int width, int height, int opt, int[] alignxy) {
		mItemWidth = width;
		mItemHeight = height;
		mOpt = opt;
		mAlignxy = alignxy;
	}
	
	/**
	 * Wraps an ungrouped item in a group with sequence appear and one-by-one show, using the
	 * item's ids. The item's complete and end events move to the group in their original order and
	 * are then cleared from the item, so each event is held in one place.
	 */
	private SpriteGroupData getDefaultSpriteGroup(int objId, SpriteData spData) {
		SpriteGroupData spGroup = new SpriteGroupData();
		spGroup.setAppear(SpriteGroupConst.APPEAR_SEQUENCE_S);
		spGroup.setShow(SpriteGroupConst.SHOW_ONEBYONE_S);
		spGroup.setObjectId(objId);
		spGroup.setStringObjectId(spData.getStringObjectId());
		int i = 0;
		if (spData.getCompleteEventObj() != null) {
			ArrayList<CompleteEventData> cmpList = spData.getCompleteEventObj();
			for (i = 0; i < cmpList.size(); i++) {
				CompleteEventData cmp = cmpList.get(i);
				spGroup.setCompleteEventObj(cmp);
			}
		}
		spData.clearCompleteEvent();
		
		if (spData.getEndEventObj() != null) {
			ArrayList<EndEventData> endList = spData.getEndEventObj();
			for (i = 0; i < endList.size(); i++) {
				EndEventData end = endList.get(i);
				spGroup.setEndEventObj(end);
			}
		}
		spData.clearEndEvent();
		
		spGroup.setSpriteData(spData);
		return spGroup;
	}
	
	/**
	 * Scans forward from index. The first day alarm with a different day returns [that day, 1]; an
	 * equal day is skipped. The first minute alarm returns [minutes, 0] whatever its value.
	 * Example: from day 3, a list of days 3 and 1 yields [1, 1]. If nothing matches, both entries
	 * stay VALUE_NONE.
	 */
	private int[] getAlarmDayEndTime(ArrayList<AlarmEventData> alarmEventDataList, int index, int day) {
		int[] intArray = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};
		for (int i = index; i < alarmEventDataList.size(); i++) {
			AlarmEventData alarmEventData = alarmEventDataList.get(i);
			int alarmDay = alarmEventData.getDay();
			int alarmMin = alarmEventData.getMin();
			if (alarmDay != ExValue.VALUE_MIN_1000) {
				if (alarmDay != day) {
					intArray[0] = alarmDay;
					intArray[1] = 1;
					break;
				}
			} else if (alarmMin != ExValue.VALUE_MIN_1000) {
				intArray[0] = alarmMin;
				intArray[1] = 0;
				break;
			}
		}
		return intArray;
	}
	/**
	 * Mirror of the day version. The first later day alarm returns [day, 1]; a minute alarm
	 * returns [minutes, 0] only when it differs from min. Example: minutes 30, 30, 10 starting
	 * after the first entry yields [10, 0].
	 */
	private int[] getAlarmMinEndTime(ArrayList<AlarmEventData> alarmEventDataList, int index, int min) {
		int[] intArray = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};
		for (int i = index; i < alarmEventDataList.size(); i++) {
			AlarmEventData alarmEventData = alarmEventDataList.get(i);
			int alarmDay = alarmEventData.getDay();
			int alarmMin = alarmEventData.getMin();
			if (alarmDay != ExValue.VALUE_MIN_1000) {
				intArray[0] = alarmDay;
				intArray[1] = 1;
				break;
			} else if (alarmMin != ExValue.VALUE_MIN_1000) {
				if (alarmMin != min) {
					intArray[0] = alarmMin;
					intArray[1] = 0;
					break;
				}
			}
		}
		return intArray;
	}
	
	/**
	 * Builds a new object on each call so that child items never share one move instance. The
	 * values also go to the debug message output.
	 */
	private MoveEventDirectionData getDefaultMoveDirectEvent() {
		MoveEventDirectionData tmpMove = new MoveEventDirectionData();
		tmpMove.setEventType(EventConst.EVENT_TYPE_MOVE_S);
		tmpMove.setMoveFunc(mMoveFunc);
		tmpMove.setSpeedRandomX(mSpeedX);
		tmpMove.setOpt(mMove8Opt);
		Message.show(
				TAG,
				"getDefaultMoveDirectEvent",
				mMoveFunc,
				mSpeedX,
				mMove8Opt,
				"",
				"");
		return tmpMove;
	}
	
	/**
	 * Resets all MOVE_8 settings so that only children of the current group received the generated
	 * move.
	 */
	private void InitDefaultMoveDirectEvent() {
		mMoveFunc = "";
		mSpeedX = "";
		mMove8Opt = "";
		mSpGroupMove8 = false;
	}
	
	/**
	 * Needs an open item. It applies the clock-extra scaling and then the general ScreenCalc, so
	 * the size recorded afterwards reflects both.
	 */
	private void DefaultClockExtra() {
		tmpSprite.ScreenClockExtraCalc(mScreenVertical, mScreenHorizontal);
		tmpSprite.ScreenCalc(mScreenVertical, mScreenHorizontal, mDensity);
		int w = tmpSprite.getWidth();
		int h = tmpSprite.getHeight();
		int opt = tmpSprite.getScreenPos();
		int[] alignxy = tmpSprite.getAlignPos();
		setSizeAndAlignxy(w, h, opt, alignxy);
		mIsClockExtra = false;
	}
	
	/**
	 * Adds a path's pixel memory only on its first appearance. The "dummy" path is never counted.
	 * Duplicates are found by a linear search from the end of mPathList.
	 */
	private void calcMemory(String imgPath, int w, int h, int totalFrames) {
		boolean chk = true;
		if (!imgPath.equals("dummy")) {
			for (int i = mPathList.size() - 1; i >= 0; i--) {
				String path = mPathList.get(i);
				if (path.equals(imgPath)) {
					chk = false;
					break;
				}
			}
			if (chk) {
				// each image is counted once, at 4 bytes per pixel per frame
				mPathList.add(imgPath);
				// Example: 200 by 100 pixels with 3 frames is 200 × 100 × 3 × 4 = 240,000 bytes.
				// The cast to long before multiplying keeps large inputs, such as 2048 × 2048 ×
				// 200 × 4 = 3,355,443,200, from overflowing int.
				long memory = (long) w * h * totalFrames * 4;
				mMemory = mMemory + memory;
			}
		}
	}
	
	/**
	 * Sets the byte total directly, in bytes, since getMemory divides by 1,048,576. mPathList is
	 * not cleared, so paths that were already counted are still skipped afterwards.
	 */
	public void setMemoryInit(int memory) {
		mMemory = memory;
	}
}
