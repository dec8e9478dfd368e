/*
 * Creates and removes the sprite groups that map events show, working over a list of DataSetImpl
 * entries. show picks the group data a DataSet carries and hands it to newMake, which preloads
 * images, builds a SpriteGroupObject, starts its sprites at the event coordinates and wraps the
 * group in a new DataSetImpl. layer finds where such an entry belongs in an id-ordered list. The
 * dead overloads mark a group's current sprite dead and destroy it, then either flag the whole
 * group dead or set its up/down direction, while search only returns the matching current sprite.
 */
package jalderel.util.search;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ActConst;
import jalderel.config.ExValue;
import jalderel.config.ImageLoadConst;
import jalderel.config.ScreenPosConst;
import jalderel.config.SpriteGroupConst;
import jalderel.data.eventaction.CompleteEventData;
import jalderel.data.item.DataSet;
import jalderel.data.item.SpriteData;
import jalderel.data.item.SpriteGroupData;
import jalderel.data.object.PreImageLoad;
import jalderel.data.object.SpriteGroupObject;
import jalderel.data.object.SpriteObject;
import jalderel.data.object.makeObject;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;
import jalderel.util.calc.EventPositionCalc;
import jalderel.util.physics.PhysicsWorld;

/**
 * 座標からspriteを暗黙的に生成または表示をおこなう。
 * <p>
 * マップからのイベント発生または表示時に使用する。
 */
public final class SearchDataSetAndImpl {
	
	/**
	 * Log tag, used only when ExValue.LOG_DISP is on.
	 */
	private static String TAG="SearchDataSetAndImpl";
	
	/**
	 * 表示オブジェクトを処理する。
	 * <p>
	 * 座標による表示処理の場合に使用する。
	 * @param dataSetImpl 実行dataSetImpl
	 * @param preimage プリロード画像の設定Object
	 * @param direct 方向
	 * @return true or false 、表示オブジェクトの存在判別
	 */
	public static boolean dead(DataSetImpl dataSetImpl, PreImageLoad preimage, int direct) {
		boolean isDead = false;
		if (ExValue.LOG_DISP) Log.v(TAG, "dead1 : " + dataSetImpl);
		// A null argument returns false and touches nothing; any non-null one has its group's
		// current sprite marked dead before it is destroyed, and returns true.
		if (dataSetImpl!=null) {
			dataSetImpl.getSpriteGroupObject().getCurrentSpriteObject();
			dataSetImpl.getSpriteGroupObject().getCurrentSpriteObject().setDead(true);
			dataSetImpl.getSpriteGroupObject().getCurrentSpriteObject().Destory();
			// Only the down and up action codes change the group direction; any other direct
			// leaves it as it was.
			if (direct==ActConst.ACT_DOWN_I || direct==ActConst.ACT_UP_I) {
				dataSetImpl.getSpriteGroupObject().setDirection(direct);
			}
			isDead = true;
		}
		return isDead;
	}
	
	/**
	 * 表示オブジェクトを処理する。
	 * <p>
	 * グループ連動の場合に使用する。
	 * @param spGroupObj 実行SpriteGroupObject
	 * @param preimage プリロード画像の設定Object
	 * @return true or false 、表示オブジェクトの存在判別
	 */
	public static boolean dead(SpriteGroupObject spGroupObj, PreImageLoad preimage) {
		boolean isDead = false;
		if (ExValue.LOG_DISP) Log.v(TAG, "dead2 : " + spGroupObj);
		if (spGroupObj!=null) {
			SpriteObject spObj = spGroupObj.getCurrentSpriteObject();
			// The group is flagged dead even when it has no current sprite, so the result reports
			// only that spGroupObj was non-null.
			if (spObj!=null) {
				spObj.setDead(true);
				spObj.Destory();
			}
			spGroupObj.setGroupDead(true);
			isDead = true;
		}
		return isDead;
	}
	
	/**
	 * 表示オブジェクトを処理する。
	 * <p>
	 * ID指定で画像検索して実行する
	 * @param dataSetImplList dataSetImplList
	 * @param actid イベント発生したdataset設定sprite id
	 * @param preimage プリロード画像の設定Object
	 * @param isGroup グループ単位で処理する場合true
	 * @param direct 方向
	 * @return true or false、表示オブジェクトの存在判別
	 */
	public static boolean dead(ArrayList<DataSetImpl> dataSetImplList, int actid, PreImageLoad preimage, boolean isGroup, int direct) {
		boolean isDead = false;
		// Walks from the end of the list without stopping at the first hit, so every group whose
		// object id equals actid is processed and the result is true if at least one matched.
		for (int i=dataSetImplList.size()-1;i>=0;i--) {
			DataSetImpl tempImpl = dataSetImplList.get(i);
			SpriteGroupObject spGroup = tempImpl.getSpriteGroupObject();
			if (spGroup!=null && spGroup.getObjectId()==actid) {
				if (ExValue.LOG_DISP) Log.e(TAG, "dead id : " + spGroup.getStringObjectId() + ":" + actid);
				SpriteObject spObj = spGroup.getCurrentSpriteObject();
				if (spObj!=null) {
					spObj.setDead(true);
					spObj.Destory();
				}
				isDead = true;
				// With isGroup the whole group is flagged dead and direct is ignored; without it
				// the group stays alive and only an up or down direct is applied.
				if (isGroup) {
					spGroup.setGroupDead(true);
				} else {
					if (direct==ActConst.ACT_DOWN_I || direct==ActConst.ACT_UP_I) {
						spGroup.setDirection(direct);
					}
				}
			}
		}
		return isDead;
	}
	
	
	/**
	 * 表示オブジェクトを検索する。
	 * <p>
	 * ID指定で画像検索して実行する
	 * @param dataSetImplList dataSetImplList
	 * @param actid イベント発生したdataset設定sprite id
	 * @return SpriteObject
	 */
	public static SpriteObject search(ArrayList<DataSetImpl> dataSetImplList, int actid) {
		SpriteObject spObject = null;
		// Scanning backwards means the entry nearest the end of the list wins when several groups
		// share actid; null comes back when no group matches.
		for (int i=dataSetImplList.size()-1;i>=0;i--) {
			DataSetImpl tempImpl = dataSetImplList.get(i);
			SpriteGroupObject spGroup = tempImpl.getSpriteGroupObject();
			if (spGroup!=null && spGroup.getObjectId()==actid) {
				if (ExValue.LOG_DISP) Log.e(TAG, "dead id : " + spGroup.getStringObjectId() + ":" + actid);
				spObject = spGroup.getCurrentSpriteObject();
				break;
			}
		}
		return spObject;
	}
	
	
	/**
	 * 表示オブジェクトを処理する。
	 * <p>
	 * マップからのイベント発生の場合に使用する。<br>
	 * アプリ起動中に実行する場合はこの処理を使用する。<br>
	 * ソフトロード処理ではないので画像の大量ロード処理が発生する可能性がある。<br>
	 * グループ設定の場合は最新（配列の上部）の表示オブジェクトのみ作成する。
	 * @param context Activity Context 
	 * @param mousex マップのX座標
	 * @param mousey マップのY座標
	 * @param dataSet イベント発生したオブジェクト
	 * @param prop イベントデータ
	 * @param isFirst マップ初回表示true,false以外はfalse
	 * @param cropx マップ表示の左上X座標（FreeFlickの場合 初期:0）
	 * @param cropy マップ表示の左上Y座標（FreeFlickの場合　初期スクロールオフセットY座標指定 例）縦方向スクロール時に使用するinit()の場合、1行目は1行目の行数、2行目2行目の行数0
	 * @param preimage プリロード画像の設定Object
	 * @param currentTime 現在時刻
	 * @return DataSetImpl、表示オブジェクト
	 */
	public static DataSetImpl show(
			Context context,float mousex,float mousey,
			DataSet dataSet,PreDataProp prop,boolean isFirst,
			int cropx,int cropy,PreImageLoad preimage,long currentTime) {
		DataSetImpl dataSetImpl = null;

		// Group data is taken in a fixed priority of plain, then click, then time; a DataSet with
		// none of the three returns null.
		if (dataSet.getSpriteGroupData()!=null) {
			SpriteGroupData spGroupData = dataSet.getSpriteGroupData();
			dataSetImpl = newMake(context,mousex,mousey,dataSet,prop,spGroupData,cropx,cropy,preimage,currentTime);
		} else if (dataSet.getSpriteGroupClickData()!=null) {
			SpriteGroupData spGroupData = dataSet.getSpriteGroupClickData();
			dataSetImpl = newMake(context,mousex,mousey,dataSet,prop,spGroupData,cropx,cropy,preimage,currentTime);
		} else if (dataSet.getSpriteGroupTimeData()!=null) {
			SpriteGroupData spGroupData = dataSet.getSpriteGroupTimeData();
			dataSetImpl = newMake(context,mousex,mousey,dataSet,prop,spGroupData,cropx,cropy,preimage,currentTime);
		}
		return dataSetImpl;
	}
	
	/**
	 * 設定レイヤーを抽出する
	 * @param dataSetImplList dataSetImplList
	 * @param actid イベント発生したdataset設定sprite id
	 * @return レイヤー順配列列
	 */
	public static int layer(ArrayList<DataSetImpl> dataSetImplList, int actid) {
		// Counts entries up to the first group whose object id exceeds actid, giving an insertion
		// index for a list kept in ascending id order; ids 1, 3, 7 with actid 4 return 2. Entries
		// without a group are counted as if they came before actid, and if no id exceeds actid the
		// list size is returned.
		int index=0;
		for(int i=0;i<dataSetImplList.size();i++) {
			DataSetImpl tempImpl = dataSetImplList.get(i);
			if(tempImpl.getSpriteGroupObject()!=null){
				if(tempImpl.getSpriteGroupObject().getObjectId()>actid){
					break;
				}
			}
			index++;
		}
		return index;
	}
	
	
	/**
	 * 表示オブジェクトを処理する。
	 * <p>
	 * マップからのイベント発生の場合に使用する。<br>
	 * アプリ起動中に実行する場合はこの処理を使用する。<br>
	 * ソフトロード処理ではないので画像の大量ロード処理が発生する可能性がある。<br>
	 * グループ設定の場合は最新（配列の上部）の表示オブジェクトのみ作成する。
	 * @param context Activity Context 
	 * @param mousex マップのX座標
	 * @param mousey マップのY座標
	 * @param dataSet イベント発生したオブジェクト
	 * @param prop イベントデータ
	 * @param spGroupData SpriteGroupData
	 * @param cropx マップ表示の左上X座標（FreeFlickの場合 初期:0）
	 * @param cropy マップ表示の左上Y座標（FreeFlickの場合　初期スクロールオフセットY座標指定 例）縦方向スクロール時に使用するinit()の場合、1行目は1行目の行数、2行目2行目の行数0
	 * @param preimage プリロード画像の設定Object
	 * @param currentTime 現在時刻
	 * @return DataSetImpl、表示オブジェクト
	 */
	public static DataSetImpl newMake(
			Context context,float mousex,float mousey,
			DataSet dataSet,PreDataProp prop,SpriteGroupData spGroupData,
			int cropx,int cropy,PreImageLoad preimage,long currentTime) {
		DataSetImpl dataSetImpl = null;
		
		// Without event data nothing is built and null is returned, whatever spGroupData holds.
		if (prop != null) {
			dataSetImpl = new DataSetImpl();
			ArrayList<SpriteData> spList = spGroupData.getDataSet();
			
			// When every sprite of the group appears at once, each full-load sprite with a
			// non-empty image path is marked for that, and its bitmap is loaded through preimage
			// up front if it has none yet.
			if(preimage!=null&&spGroupData.getAppear()==SpriteGroupConst.APPEAR_ALL_I){
				for(int i=0;i<spList.size();i++){
					SpriteData spData = spList.get(i);
					if(spData.getLoadType()==ImageLoadConst.SPRITE_LOADTYPE_FULL_I
							&&!spData.getImgPath().equals("")){
						spData.setMakeAppearAll(true);
						if(spData.getBitmap()==null){
							preimage.sprite(context,spData);
						}
					}
				}
			}
			
			// Builds the group from the same sprite list that was preloaded above, makes its
			// sprites with currentTime, and records where the event shows it.
			SpriteGroupObject spGroupObject = makeObject.makeGroup(spGroupData, spList);
			
			spGroupObject.MakeSprite(context,currentTime);
			spGroupObject.setEventShowPosition(prop.mEventPosition);
			
			// One startAction call per sprite when all appear at once, so a list of 4 sprites
			// gives 4 calls; otherwise a single call starts one sprite.
			int loopCnt=1;
			if(spGroupObject.getAppear()==SpriteGroupConst.APPEAR_ALL_I){
				loopCnt=spList.size();
			}
			for(int n=0;n<loopCnt;n++){
				SpriteObject spObject = spGroupObject.startAction(context,mousex,mousey,ExValue.VALUE_NONE,ExValue.VALUE_NONE,currentTime);
				// A null result from startAction is skipped, so fewer than loopCnt sprites may be
				// positioned.
				if(spObject!=null) {
					float[] pos=spObject.getInitPos();
					int[] size=spObject.getSize();
					int[] align=spObject.getAlignPos();
					boolean isCenter=spObject.getCenterPos();
					if (ExValue.LOG_DISP) Log.v(TAG, "newmake : " + prop.mOffsetX + ":" + spObject.getScreenPos());
					float eventX = mousex;
					// Absolute-position sprites add the magnitude of the event offset to x, so
					// mousex 100 with mOffsetX -30 gives 130; other screen positions keep mousex.
					if (spObject.getScreenPos()==ScreenPosConst.POSITION_ABSOLUTE_I) {
						eventX = mousex+Math.abs(prop.mOffsetX);
					}
		
					// Combines the event point with the sprite's initial position, size,
					// alignment, centring flag and the event data into the final x, y.
					float[] newPos = EventPositionCalc.calc(eventX,mousey,pos,size,align,isCenter,prop);
					
					if (ExValue.LOG_DISP) Log.v(TAG, "newMake : " + spObject.getStringObjectId() + ":" + newPos[0] + ":" + newPos[1]+ ":"+pos[0]+":"+pos[1]);
					if (ExValue.LOG_DISP) Log.v(TAG, "newMake1 : " + spObject.getStringObjectId() + ":" + cropx + ":" + cropy + ":" + spObject.getScreenPos() + "<>" + prop.mEventPosition);
					spObject.setPosX(newPos[0]);
					spObject.setPosY(newPos[1]);
					
					// The physics body is moved to the same coordinates before MakeSpritePosChange
					// applies them to the sprite.
					if(spObject.getPhysicsWorld()!=null){
						PhysicsWorld world = spObject.getPhysicsWorld();
						world.setPos(spObject, newPos[0], newPos[1]);
					}
					
					spObject.MakeSpritePosChange(context,newPos[0],newPos[1]);
					
					// Only when both start and end times are set does the sprite get a time window
					// and a completion event carrying a show action, the previous action id and
					// the event show position.
					if(prop.mStartTime!=ExValue.VALUE_NONE&&prop.mEndTime!=ExValue.VALUE_NONE){
						if (ExValue.LOG_DISP) Log.e(TAG, "make is time : " + prop.mStartTime + ":" + prop.mEndTime);
						CompleteEventData compEvt = new CompleteEventData();
						compEvt.setAct(ActConst.ACT_SHOW_S);
						compEvt.setActIdInt(prop.mPreActId);
						compEvt.setShowPosition(prop.mEventPosition);
						spObject.setCompleteEventObj(compEvt);
						spObject.setStartTime((int)prop.mStartTime,prop.mStartMin);
						spObject.setEndTime((int)prop.mEndTime,prop.mEndMin);
						spObject.setMakeTime(true);
					}
					
				}
				
			}
			// The group is attached after the loop, so a non-null prop always yields a DataSetImpl
			// holding it.
			dataSetImpl.setSpriteGroupObject(spGroupObject);
		}
		return dataSetImpl;
	}
	
	
}
