/*
 * SAX handler for the pre-pass that numbers element ids before the full load. Each id attribute on
 * the element kinds tested in startElement gets the next integer in document order, stored as an
 * ObjectID pair. Events take no number, and localName is matched case-insensitively. Elements
 * inside a sprite group are skipped, while the group itself is numbered. A position attribute on a
 * background element sets the screen position, and the results are read through the getters after
 * the parse ends.
 */
package jalderel.util.xml;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import jalderel.config.ElementConst;
import jalderel.config.ExValue;
import jalderel.config.ScreenPosConst;

/**
 * @description Xmlファイル解析 
 * オブジェクトIDを一時的に取得
 *
 */
public class XmlSizeAndObjectIdToInt extends DefaultHandler {
	
    private final String TAG = "XmlSizeAndObjectIdToInt";
    
    //Sizeの取得
	private ArrayList<ObjectID> mObjectIDList = new ArrayList<ObjectID>();
	/**
	 * Width and height, left at VALUE_NONE unless setBackgroundSize succeeds.
	 */
	private int[] mBackgroundSize = new int[]{ ExValue.VALUE_NONE, ExValue.VALUE_NONE };
	private int mScreenPos = ExValue.VALUE_NONE;
	/**
	 * Next integer to hand out; it starts at 0, so ids are numbered 0, 1, 2 in the order they are
	 * met.
	 */
	private int mSequenceId = 0;
	/**
	 * A single flag, not a depth: any sprite group start sets it and any sprite group end clears
	 * it.
	 */
	private boolean mIsSpriteGroup = false;
	
	private String mBasePath = "";
	
	private Context mContext = null;
	
	
	public XmlSizeAndObjectIdToInt(Context context){
		mContext = context;
	}
	
	/**
	 * @description 作業フォルダ設定
	 *
	 * @param path
	 */
	public void setResBasePath(String path) { 
        // A lone "/" is stored as an empty base path; any other value is kept as given.
        if(path.equals("/")){
        	mBasePath = "";
        }
        else{
        	mBasePath = path;
        }
	}
	
	/**************************/
	/* xml Size & ID取得処理  */
	/**************************/
	/**
	 * XMLにあるオブジェクトIDリスト取得
	 * 
	 * @return ArrayList<XmlSizeAndObjectIdToInt.ObjectID>
	 */
	public ArrayList<ObjectID> getObjectIDList() { return mObjectIDList; }
	
	/**
	 * XMLのバックグラウンドサイズ情報取得
	 * 
	 * @return int[]
	 */
	public int[] getBackgroundSize() { return mBackgroundSize; }
	
	public int getScreenPos() { return mScreenPos; }

	@Override
	public void startElement(	String uri,								//名前空間のURI。名前空間処理をしていないまたはnamespace-URIではない場合、空文字列
								String localName,						// 名前空間処理をしている場合は、ローカル名、そうでない場合は空文字列
					             String qName,							//修飾名（名前空間接頭辞が指定されている場合は 接頭辞:ローカル名、されていない場合が多い）、修飾名が不可能な場合はローカル名
					             Attributes atts){			//属性
		
		// Only the lowercased name is compared against the ElementConst names.
		String lowerLocalName = localName.toLowerCase();
		
		// Background elements are numbered even inside a sprite group, and the last one with a
		// position attribute sets mScreenPos.
		if(	lowerLocalName.equals(ElementConst.ELEMENT_BACKGROUND)			||
			lowerLocalName.equals(ElementConst.ELEMENT_BACKGROUNDTIME)		||
			lowerLocalName.equals(ElementConst.ELEMENT_BACKGROUNDCLICK)){
	        String strId = atts.getValue("id");
	        if(strId != null){
	        	setStringIdAndInt(strId);
	        }
			String strImgPos = atts.getValue("position");
			if(strImgPos != null){
				mScreenPos = ScreenPosConst.getScreenDisp(strImgPos);
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_SPRITE)			||
				lowerLocalName.equals(ElementConst.ELEMENT_SPRITECLICK)		||
				lowerLocalName.equals(ElementConst.ELEMENT_SPRITETIME)		||
				lowerLocalName.equals(ElementConst.ELEMENT_SPRITESCROLL)){
			// Example: a background with id bg, a sprite a, a sprite group g holding sprite b,
			// then a text t gives bg 0, a 1, g 2 and t 3; b gets no entry.
			if(!mIsSpriteGroup){
		        String strId = atts.getValue("id");
		        if(strId != null){
		        	setStringIdAndInt(strId);
		        }
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_EVENT)){
    	}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_TEXT) || lowerLocalName.equals(ElementConst.ELEMENT_TEXT_CLICK)){
			if(!mIsSpriteGroup){
				String strId = atts.getValue("id");
				if(strId != null){
					setStringIdAndInt(strId);
				}
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_CLOCK) || lowerLocalName.equals(ElementConst.ELEMENT_CLOCK_CLICK)){
			if(!mIsSpriteGroup){
				String strId = atts.getValue("id");
				if(strId != null){
					setStringIdAndInt(strId);
				}
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_DAY) || lowerLocalName.equals(ElementConst.ELEMENT_DAY_CLICK)){
			if(!mIsSpriteGroup){
				String strId = atts.getValue("id");
				if(strId != null){
					setStringIdAndInt(strId);
				}
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_SPRITE_GROUP) ||
				lowerLocalName.equals(ElementConst.ELEMENT_SPRITE_GROUP_CLICK) ||
				lowerLocalName.equals(ElementConst.ELEMENT_SPRITE_GROUP_TIME)){
			
			// Set before the group's own id is read, and that id is still numbered because this
			// branch does not test the flag.
			mIsSpriteGroup = true;
			
			String strId = atts.getValue("id");
	        if(strId != null){
	        	setStringIdAndInt(strId);
	        }
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_CONTROL) || lowerLocalName.equals(ElementConst.ELEMENT_CONTROL_CLICK)){
			if(!mIsSpriteGroup){
				String strId = atts.getValue("id");
				if(strId != null){
					setStringIdAndInt(strId);
				}
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_COUNT) || lowerLocalName.equals(ElementConst.ELEMENT_COUNT_CLICK)){
			if(!mIsSpriteGroup){
				String strId = atts.getValue("id");
				if(strId != null){
					setStringIdAndInt(strId);
				}
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_VIDEO)){
			if(!mIsSpriteGroup){
				String strId = atts.getValue("id");
				if(strId != null){
					setStringIdAndInt(strId);
				}
			}
		}
		else if(lowerLocalName.equals(ElementConst.ELEMENT_ANALOGCLOCK) || lowerLocalName.equals(ElementConst.ELEMENT_ANALOGCLOCK_CLICK)){
			if(!mIsSpriteGroup){
				String strId = atts.getValue("id");
				if(strId != null){
					setStringIdAndInt(strId);
				}
			}
		}
	}
	
	@Override
	public void endElement(	String uri,									//名前空間のURI。名前空間処理をしていないまたはnamespace-URIではない場合、空文字列
							String localName,							// 名前空間処理をしている場合は、ローカル名、そうでない場合は空文字列
				            String qName){								//修飾名（名前空間接頭辞が指定されている場合は 接頭辞:ローカル名、されていない場合が多い）、修飾名が不可能な場合はローカル名
		
		String lowerLocalName = localName.toLowerCase();
		
		if(lowerLocalName.equals(ElementConst.ELEMENT_SPRITE_GROUP) ||
			lowerLocalName.equals(ElementConst.ELEMENT_SPRITE_GROUP_CLICK) ||
			lowerLocalName.equals(ElementConst.ELEMENT_SPRITE_GROUP_TIME)){
			
			// Clearing here lets elements after the group be numbered again.
			mIsSpriteGroup = false;
		}
	}
	
	/**
	 * Element text plays no part in this pass.
	 */
	@Override
	public void characters(char[] ch, int start, int length){
	}
	
	/****************************/
	
	public class ObjectID{
	    private String mObjectID = "";
	    private int mId = 0;

	    public void setObjectID( String strObjId, int intId){
	        mObjectID = strObjId;
	        mId = intId;
	    }
	    public String getObjectStringId(){
	        return mObjectID;
	    }
	    public int getObjectIntId(){
	        return mId;
	    }
	}
	
	/**
	 * Duplicate ids are not merged: each occurrence gets its own entry and its own number.
	 */
	private void setStringIdAndInt(String strId) {
        ObjectID obj = new ObjectID();
        obj.setObjectID(strId, mSequenceId);
        mObjectIDList.add(obj);
        mSequenceId++;
	}
	
	
	/****************************/
	
	/**
	 * @description 背景画像サイズの設定
	 * 
	 * @param imgpath 画像ファイルパス
	 */
	private void setBackgroundSize(String imgpath) {
		// Reads the image from app assets only, without mBasePath, and writes its width and height
		// into mBackgroundSize. On any failure it logs and leaves the previous values.
		try {
			String       path = imgpath;
			AssetManager mngr = mContext.getResources().getAssets();
			InputStream  is   = (InputStream)mngr.open(path);
			InputStream  bais;
			BitmapDrawable bmpDraw;
			
			if(ExValue.LOG_DISP) {
				bmpDraw = new BitmapDrawable(is);
			} else {
				int length = is.available();     // ファイルの大きさを取得する
				byte[] data = new byte[length];
				new DataInputStream(is).readFully(data); // ファイル全体を読み込む
				
				//復号化（バイト入れ替え）
				byte tmp;
				// Swaps the bytes at 20 and 32, then those at 12 and 102, so data must hold at
				// least 103 bytes. A shorter image throws an index error that the catch logs,
				// leaving the size unchanged.
				tmp = data[20];
				data[20] = data[32];
				data[32] = tmp;
				
				tmp = data[12];
				data[12] = data[102];
				data[102] = tmp;
				
				bais = new ByteArrayInputStream(data);
	
				bmpDraw = new BitmapDrawable(bais);
	
				bais.close();
			}
			
			Bitmap bitmap;
			bitmap = bmpDraw.getBitmap();
			mBackgroundSize[0] = bitmap.getWidth();
		    mBackgroundSize[1] = bitmap.getHeight();
		    
		    is.close();
		    // The bitmap is needed only for its size, so it is recycled right after reading it.
		    bitmap.recycle();
		} catch (Exception e) {
			Log.e(TAG, "Error2 : " + e.getMessage());
		}
	}
	
} // End of Class
