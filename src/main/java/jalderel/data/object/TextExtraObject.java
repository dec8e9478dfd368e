/*
 * Holds one text item's drawing state: paints for the background box, the text and an optional
 * stroke, the list of texts to show, and a scale effect that cycles through them. MakeText, called
 * after setTextExtraData, copies the settings from the TextExtraData, builds the paints and
 * records the font height. setEffectData and setNewText then configure the effect and replace the
 * text list. getTextList is meant to be called once per frame: it wraps the current text into
 * lines for the box width and steps the scale returned by getCurrentScale, moving to the next text
 * each time the scale reaches its end value.
 */
package jalderel.data.object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.config.TextAlignConst;
import jalderel.data.eventtext.ShadowEventData;
import jalderel.data.eventtext.StrokeEventData;
import jalderel.data.item.TextExtraData;
import jalderel.util.String.ExString;
import jalderel.util.text.TextCut;

public class TextExtraObject {
    private final String TAG = "TextExtraObject";
    private Typeface mFace;

    private String mFontName = "";
    private String mText = "";
    private String mOrgText = "";
    private int mAlign = TextAlignConst.TEXT_LEFT_I;
    private String mFontColor = "#000000";
    private float mFontSize = 24;
    private String mBackgroundColor = "#ffffff";
    private int mBackgroundAlpha = 0;
    private boolean mBold = false;
    private boolean mItalic = false;
    private boolean mUnderline = false;
    private int mWidth = 0;
    private int mHeight = 0;
    private boolean mMultiLine = false;            //나중에
    private float mSpace = 0;
    /**
     * mShowCount counts frames of the pause after the scale falls back to start; mShow is the
     * pause length in frames, with 0 meaning no pause.
     */
    private int mShowCount = 0;
    private int mShow = 0;
    private float mOffset = 0;
    private ShadowEventData mShadowEventData = null;
    private StrokeEventData mStrokeEventData = null;
    private TextExtraData mTextExtraData = null;

    /**
     * Index in mTextList of the text being shown; wraps to 0 past the last entry.
     */
    private int mOrderCount = 0;
    /**
     * mIsOrgEffect records that setEffectData was called; mIsEffect turns the animation on, which
     * setNewText does only when there are at least two texts.
     */
    private boolean mIsOrgEffect = false;
    private boolean mIsEffect = false;
    private float mStart = 0;            //start scale
    private float mEnd = 0;                //end scale
    private float mSpeed = 0;            //effect speed
    /**
     * Current scale; it stays VALUE_NONE until setEffectData, and setNewText uses that to tell
     * whether an effect is configured.
     */
    private float mCurrentEffect = ExValue.VALUE_NONE;

    private boolean misCallSetNewText = false;
    /**
     * True while mTextList starts with the original text inserted by setNewText; getCurrentIndex
     * and the wrap in getTextList adjust for it.
     */
    private boolean misBasicTextInsert = false;
    private ArrayList<String> mChangeText = null;


    Paint mBoxPaint = new Paint();
    Rect mBoxRect = new Rect();
    Paint mStrokePaint = null;
    private boolean mIsStroke = false;
    Paint mTextPaint = new Paint();
    /**
     * After MakeText this holds whole texts, one per step of the effect, not wrapped lines.
     */
    ArrayList<String> mTextList = new ArrayList<String>();
    private Paint.Align mPaintAlign = Paint.Align.LEFT;
    private int mLineNum = 0;
    private int mFontHeight = 0;
    /**
     * Set when the scale falls back below start; Loop then holds the effect for mShow frames.
     */
    private boolean mIsShow = false;
    private Context mContext;

    public TextExtraObject() {
        mText = "";
        mOrgText = "";
    }

    public void setTextExtraData(TextExtraData obj) {
        mTextExtraData = obj;
    }

    /**
     * The scale is set to start at once, so getCurrentScale stops returning VALUE_NONE even before
     * any text change.
     */
    public void setEffectData(float start, float end, float speed, int show) {
        mStart = start;
        mEnd = end;
        mSpeed = speed;
        mCurrentEffect = start;
        mShow = show;
        mIsOrgEffect = true;
    }

    public TextExtraData getTextExtraData() {
        return mTextExtraData;
    }

    public boolean getEnableEffect() {
        return mIsEffect;
    }

    public String getText() {
        return mText;
    }

    public void setNewText(ArrayList<String> list) {
        String text = null;
        misCallSetNewText = false;
        if (mChangeText != null) {
            mChangeText.clear();
            mChangeText = null;
        }
        mChangeText = new ArrayList<String>();

        if (ExValue.LOG_DISP) {
        }

        // With an effect configured, the current original text goes first so the cycle begins from
        // what is already shown; for example a list B, C becomes A, B, C, where A is the original.
        if (mCurrentEffect != ExValue.VALUE_NONE && !misCallSetNewText) {
            misBasicTextInsert = true;
            mChangeText.add(mOrgText);
            misCallSetNewText = true;
        }

        for (int i = 0; i < list.size(); i++) {
            text = list.get(i);

            if (ExValue.LOG_DISP)
                Log.v(TAG, "setNewText : " + text);
            mChangeText.add(text);
        }

        if (ExValue.LOG_DISP) {
        }

        // Animation needs at least two texts and a prior setEffectData; otherwise the first text
        // is simply shown.
        if (mChangeText.size() > 1 && mIsOrgEffect) mIsEffect = true;

        text = null;
        mOrderCount = 0;

        if (ExValue.LOG_DISP)
            Log.v(TAG, "setNewText3 : " + mChangeText.size() + ":" + mIsOrgEffect + ":" + mIsEffect + ":" + misBasicTextInsert);
        // Copies mChangeText into mTextList and resets the index, so the new texts are used from
        // the next getTextList call.
        ChangeText();
    }

    /**
     * Must run after setTextExtraData, because initValue reads from it; width and height are
     * stored first because setText measures lines against the width.
     */
    public void MakeText(Context con, int width, int height) {
        mContext = con;
        mWidth = width;
        mHeight = height;
        initValue();

        setBoxPaint();
        setTextPaint();
        setText(false);
        // Stroke is applied before shadow because setShadowEventData puts the shadow on the stroke
        // paint when stroke is enabled, creating that paint if needed.
        if (mStrokeEventData != null)
            setStrokeEventData(mStrokeEventData);
        if (mShadowEventData != null)
            setShadowEventData(mShadowEventData);

    }

    private void initValue() {
        mFontName = mTextExtraData.getFontName();

        mText = mTextExtraData.getText();
        // The text is added here, but setText rebuilds the list right after.
        mTextList.add(mText);
        mOrgText = mTextExtraData.getText();

        mAlign = mTextExtraData.getTextAlign();
        mFontColor = mTextExtraData.getFontColor();
        mFontSize = mTextExtraData.getFontSize();
        mBackgroundColor = mTextExtraData.getBackColor();
        mBackgroundAlpha = mTextExtraData.getBackAlpha();
        mBold = mTextExtraData.getBold();
        mItalic = mTextExtraData.getItalic();
        mUnderline = mTextExtraData.getUnderLine();
        mShadowEventData = mTextExtraData.getShadowEventDataObj();
        mStrokeEventData = mTextExtraData.getStrokeEventDataObj();
        // Stroke is enabled only by data present here; setStrokeEventData does nothing otherwise.
        if (mStrokeEventData != null) mIsStroke = true;
        mSpace = mTextExtraData.getSpace();
        mMultiLine = mTextExtraData.getMultiLine();
        mOffset = mTextExtraData.getOffset();
    }

    public Paint.Align getPaintAlign() {
        return mPaintAlign;
    }

    public void setBoxPaint() {

        mBoxPaint.setAntiAlias(true);
        // Color.parseColor throws IllegalArgumentException on a malformed color string, so bad
        // data fails here.
        mBoxPaint.setColor(Color.parseColor(mBackgroundColor));
        mBoxPaint.setAlpha(mBackgroundAlpha);

    }

    public Paint getBoxPaint() {
        return mBoxPaint;
    }

    private void setTextPaint() {

        mTextPaint.setAntiAlias(true);

        // "default" means the system default typeface; any other name is loaded from assets as
        // font/<name>.ttf, so a name X gives font/X.ttf.
        if (mFontName.equals("default")) {
            mFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            String filepath = "font/" + mFontName + ".ttf";
            mFace = Typeface.createFromAsset(mContext.getAssets(), filepath);
        }

        mTextPaint.setColor(Color.parseColor(mFontColor));
        // Align values other than these three keep the previous mPaintAlign, which is LEFT by
        // default.
        if (mAlign == TextAlignConst.TEXT_LEFT_I) {
            mPaintAlign = Paint.Align.LEFT;
        } else if (mAlign == TextAlignConst.TEXT_CENTER_I) {
            mPaintAlign = Paint.Align.CENTER;
        } else if (mAlign == TextAlignConst.TEXT_RIGHT_I) {
            mPaintAlign = Paint.Align.RIGHT;
        }
        mTextPaint.setTextAlign(mPaintAlign);
        mTextPaint.setTextSize(mFontSize);
        if (mBold) mTextPaint.setFlags(mTextPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);    //Paint BOld
        // A negative skew slants the glyphs to fake italics; setStrokeEventData copies the same
        // value onto the stroke paint.
        if (mItalic) mTextPaint.setTextSkewX(-0.25f);
        if (mUnderline) mTextPaint.setFlags(mTextPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTextPaint.setTypeface(mFace);
    }

    public Paint getTextPaint() {
        return mTextPaint;
    }

    /**
     * The wrapping pass here serves to get the font height from TextCut; its lines are then
     * discarded and the list ends up holding only mOrgText. With bool true the stored height is
     * left unchanged.
     */
    private void setText(boolean bool) {
        if (mTextList != null) {
            mTextList.clear();
            mTextList = null;
        }
        mTextList = new ArrayList<String>();

        mLineNum = 0;

        ExString exStr = new ExString();
        String[] str = exStr.StringToArray(mOrgText, "\n\r'");

        TextCut cuText = new TextCut();
        ArrayList<String> list = null;
        String text = null;
        for (int i = 0; i < str.length; i++) {
            str[i] = str[i].trim();
            if (!str[i].equals("")) {
                // Lines are wrapped to the width minus the offset on both sides, so a width of 300
                // with offset 10 gives 280 pixels.
                list = cuText.CalcWidth(str[i], mTextPaint, (int) (mWidth - mOffset * 2), mMultiLine);

                for (int j = 0; j < list.size(); j++) {
                    text = list.get(j).toString();
                    if (!text.equals("")) {
                        mTextList.add(text);
                    }
                }
            }
        }
        if (!bool) mFontHeight = cuText.getFontHeight();

        // mTextList keeps whole texts; getTextList wraps the current one into lines.
        mTextList.clear();
        mTextList.add(mOrgText);

    }

    /**
     * Wraps any text into display lines the same way setText does, dropping blank pieces;
     * getTextList calls it each frame for the current text.
     */
    public ArrayList<String> getText(String text) {
        ArrayList<String> textList = new ArrayList<String>();
        mLineNum = 0;


        ExString exStr = new ExString();
        String[] str = exStr.StringToArray(text, "\n\r'");

        TextCut cuText = new TextCut();
        ArrayList<String> list = null;
        String strTemp = null;

        for (int i = 0; i < str.length; i++) {
            str[i] = str[i].trim();
            if (!str[i].equals("")) {
                list = cuText.CalcWidth(str[i], mTextPaint, (int) (mWidth - mOffset * 2), mMultiLine);

                for (int j = 0; j < list.size(); j++) {
                    strTemp = list.get(j).toString();
                    if (!strTemp.equals("")) {
                        textList.add(strTemp);
                    }
                }
            }
        }
        return textList;
    }

    /**
     * Returns true when the effect may advance this frame. During a pause it counts frames and
     * returns true once every mShow frames, which ends the pause; mShow 3 gives false, false, then
     * true. With mShow 0 it never holds the effect.
     */
    private boolean Loop() {

        boolean bLoop = true;

        if (mIsShow) {
            mShowCount++;

            if (mShow != 0) {
                if (mShowCount % mShow == 0) {
                    mShowCount = 0;
                    bLoop = true;
                    mIsShow = false;
                } else bLoop = false;
            }
        }
        return bLoop;
    }

    /**
     * The lines returned belong to the text at the index before this frame's step, so a change of
     * text shows on the next call.
     */
    public ArrayList<String> getTextList() {
        String textGet = mTextList.get(mOrderCount);
        String text = mTextList.get(0);
        ArrayList<String> list = getText(textGet);

        if (mIsEffect && Loop()) {

            // The scale bounces between start and end. With start 0.5, end 1.0 and speed 0.25 it
            // goes 0.75, then 1.0, where it moves to the next text and the speed reverses. It then
            // goes 0.75 and 0.5, and 0.25 is clamped to 0.5 with the speed reversed again and the
            // pause started.
            mCurrentEffect += mSpeed;

            if (mCurrentEffect >= mEnd) {
                mOrderCount++;
                mCurrentEffect = mEnd;
                mSpeed *= -1;
            }

            if (mCurrentEffect < mStart) {
                mCurrentEffect = mStart;
                mSpeed *= -1;
                mIsShow = true;
                // When the list holds only the inserted original and one new text, the effect
                // stops after the first full bounce. The index moves past the end, so the wrap
                // below switches to the new text.
                if (text.equals(mOrgText) && mTextList.size() == 2 && misBasicTextInsert) {
                    mIsEffect = false;
                    mOrderCount++;
                }
            }
        }

        // Past the last text, if the original was inserted, the last text becomes the new original
        // and the inserted entry is dropped, so later cycles run only over the new texts; the
        // index then restarts at 0.
        if (mOrderCount > mTextList.size() - 1) {
            if (misBasicTextInsert) {
                int size = mTextList.size() - 1;
                mOrgText = mTextList.get(size);
                mTextList.remove(0);
                misBasicTextInsert = false;
            }
            mOrderCount = 0;
        }


        return list;
    }

    private void ChangeText() {
        if (mChangeText != null) {
            mTextList.clear();
            mTextList = null;

            mTextList = new ArrayList<String>();
            String text = null;
            for (int i = 0; i < mChangeText.size(); i++) {
                text = mChangeText.get(i);
                mTextList.add(text);
            }

            mChangeText.clear();
            mChangeText = null;
            text = null;
            mOrderCount = 0;
        }
    }

    public float getCurrentScale() {
        return mCurrentEffect;
    }

    public int getFontHeight() {
        return mFontHeight;
    }

    public float getSpace() {
        return mSpace;
    }

    public int getCurrentIndex() {
        // Gives the index within the list passed to setNewText by discounting the inserted
        // original; it is -1 while that original is shown.
        return (misBasicTextInsert) ? mOrderCount - 1 : mOrderCount;
    }

    public float getOffset() {
        return mOffset;
    }

    /**
     * Without stroke the shadow goes on the text paint; with stroke it goes on the stroke paint
     * only.
     */
    public void setShadowEventData(ShadowEventData obj) {
        if (mIsStroke) {
            if (mStrokePaint == null) {
                mStrokePaint = new Paint();
                mStrokePaint.setAntiAlias(true);
            }
            mStrokePaint.setShadowLayer(obj.getRadius(),
                    obj.getDx(), obj.getDy(), Color.parseColor(obj.getColor()));
        } else
            mTextPaint.setShadowLayer(obj.getRadius(),
                    obj.getDx(), obj.getDy(), Color.parseColor(obj.getColor()));
    }

    /**
     * Text size, alignment and style flags are copied from the text settings so the outline
     * matches the fill. When reached from MakeText, setTextPaint has already set mFace, so the
     * stroke paint takes the same typeface as the text paint.
     */
    public void setStrokeEventData(StrokeEventData obj) {
        if (!mIsStroke) return;

        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setAntiAlias(true);
        }
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.parseColor(obj.getColor()));
        mStrokePaint.setStrokeWidth(obj.getWidth());
        mStrokePaint.setTextSize(mFontSize);
        mStrokePaint.setTextAlign(mPaintAlign);

        if (mBold) mStrokePaint.setFlags(mStrokePaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);    //Paint BOld
        if (mItalic) mStrokePaint.setTextSkewX(-0.25f);
        if (mUnderline) mStrokePaint.setFlags(mStrokePaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (mFace == null) {
            if (mFontName.equals("default")) {
                mFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            } else {
                String filepath = "font/" + mFontName + ".ttf";
                mFace = Typeface.createFromAsset(mContext.getAssets(), filepath);
            }
        } else {
            mStrokePaint.setTypeface(mFace);
        }
    }

    public Paint getStrokePaint() {
        return mStrokePaint;
    }

    public boolean enableStroke() {
        return mIsStroke;
    }

    public void Draw() {
    }
}
