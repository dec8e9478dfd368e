/*
 * Routes touch actions to the sprite groups held in a DataSetImpl list. A press scans for the
 * topmost live sprite under the point and fires its click, sound, text-link or drag event, or
 * starts groups that react to touch as a whole. A drag replaces the pressed sprite with a new
 * group, which move events reposition by a stored offset until release kills it. Registered trail
 * groups are built afresh at the finger on each move. State lives in fields shared across calls,
 * so DOWN, MOVE and UP must arrive in that order.
 */
package jalderel.studiomake;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import jalderel.config.ClickConst;
import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.SpriteGroupConst;
import jalderel.data.item.DataSet;
import jalderel.data.item.SpriteData;
import jalderel.data.item.SpriteGroupData;
import jalderel.data.object.PreImageLoad;
import jalderel.data.object.SpriteGroupObject;
import jalderel.data.object.SpriteObject;
import jalderel.data.object.makeObject;
import jalderel.util.rand.ExRandom;

public class TouchEvents {
	
	final private String TAG = "TouchEvents";
	private boolean mTouchDownStatus=false;
	//画面のドラグ用
	private SpriteGroupObject mDragSpGroup=null;
	/**
	 * Touch point minus the sprite's original position, recorded at drag start and subtracted on
	 * each move so the sprite keeps its grip offset instead of jumping to the finger.
	 */
	private float mDragDiffx;
	private float mDragDiffy;
	//画面のトレイル用
	private ArrayList<SpriteGroupData> mTrailSpGroup = null;
	
	/**
	 * Last known trail position; VALUE_NONE means no finger is down, so a CreateDataSetImpl call
	 * without coordinates then adds nothing.
	 */
	private float mTrailMouseX=ExValue.VALUE_NONE;
	private float mTrailMouseY=ExValue.VALUE_NONE;
	/**
	 * Set false on each move and true on release; TrailEndStatus reports it.
	 */
	private boolean mEndTrail=true;
	private boolean mMouseMoveCheck=false;
	private PreImageLoad mPreImage=null;
	private boolean mLowMemory=false;
	
	
	public TouchEvents(){
		mDragDiffx=0;
		mDragDiffy=0;
	}
	public void setLowMemory(boolean low){
		mLowMemory=low;
	}
	public void setPreImageLoad(PreImageLoad preimage){
		mPreImage=preimage;
	}
	/**
	 * The list is created before ReadyTrail runs because ReadyTrail does nothing while the list is
	 * null; registering a group twice makes each trail step spawn it twice.
	 */
	public void setTrailSpriteGroupObject(Context context, SpriteGroupData spGroup){
		if (mTrailSpGroup==null){
			mTrailSpGroup = new ArrayList<SpriteGroupData>();
		}
		
		ReadyTrail(context, spGroup);
		
		mTrailSpGroup.add(spGroup);
	}
	
	public void onTouchEvent(Context context, int action, float mousex, float mousey,
			ArrayList<DataSetImpl> dataSetImplList, ArrayList<DataSet> dataSetList,
			int cropx, int cropy, int offsetx, float sensorX, float sensorY,
			int clicktype, long currentTime){
		
		//logを表示する用フラグ
		boolean _dispLog = ExValue.LOG_DISP;
		
		if (action==MotionEvent.ACTION_DOWN){
			mTouchDownStatus=false;
			
			onTouchDown(context, mousex, mousey, dataSetImplList, dataSetList, cropx, cropy, offsetx,sensorX, sensorY
					, clicktype, currentTime);
		}
		if (action==MotionEvent.ACTION_UP){
			mTouchDownStatus=true;
			
			onTouchUp(context, mousex, mousey, dataSetImplList, dataSetList, cropx, cropy, offsetx);
			mMouseMoveCheck=false;
		}
		if (action==MotionEvent.ACTION_MOVE){
			onTouchMove(context, mousex, mousey, dataSetImplList, dataSetList, cropx, cropy, offsetx
								, currentTime);
			mMouseMoveCheck=true;
		}
	}
	
	/**
	 * Scans from the end of the list, so later entries win, and stops at the first live sprite
	 * under the point. Trail groups are skipped with continue so the scan reaches what lies
	 * beneath them. TOUCHDOWN collects a drag, TEXTLINK a link, and WALLPAPERTAB a click plus
	 * sound. The collected events fire after the loop.
	 */
	private void onTouchDown(Context context, float mousex, float mousey, 
			ArrayList<DataSetImpl> dataSetImplList, ArrayList<DataSet> dataSetList
			, int cropx, int cropy, int offsetx, float sensorX, float sensorY, int clicktype
			, long currentTime){
		//touch処理用
		SpriteObject spTouch=null;
		//touchイベントが設定されているかどうか
		boolean enableTouch=false;
		DataSetImpl touchImpl=null;
		//soundイベントが設定されているか
		SpriteObject spSound=null;
		boolean enableSound=false;
		//Drag処理用
		SpriteObject spDrag=null;
		SpriteGroupObject spGroupDrag=null;
		boolean enableDrag=false;
		DataSetImpl dragImpl=null;
		//テキストリンク用
		SpriteObject spLink=null;
		boolean enableLink=false;
		
		
		//リストの後ろから順に判定する
		for (int i=dataSetImplList.size()-1; i>=0; i--) {
			DataSetImpl currentDataSetImpl = dataSetImplList.get(i);
			if (currentDataSetImpl.getSpriteGroupObject() != null){
				SpriteGroupObject spGroup=currentDataSetImpl.getSpriteGroupObject();
				//スプライトを探す。絵のみの座標で取得しているのでこちらからも絵のみの座標をもらう
				SpriteObject spObject = spGroup.getCurrentSpriteObject();
				if (spObject==null){
					Log.e(TAG,"sp is null!!!");
				}else{
					if (ExValue.LOG_DISP){
						Log.v("onTouchEvent", "onTouchDown1 : " + spObject.getStringObjectId() + ":" + spObject.getDead());
					}
					if (!spObject.getDead()){
						if (clicktype == ClickConst.TOUCHDOWN){
							boolean isTouch = spObject.CheckTouch(mousex, mousey);
							if (isTouch){
								//トレイル指定されているものは処理しない
								if (spGroup.getExtraFunc()==SpriteGroupConst.EXTRAFUNC_TRAIL_I){
									continue;
								}
								
								if (spObject.getDragEventDataObj() != null){
									spDrag = spObject;
									spGroupDrag = spGroup;
									enableDrag=true;
									dragImpl = currentDataSetImpl;
								}
								// A hit ends the scan even without a drag event, so a sprite on
								// top blocks the ones below it.
								break;
							}
						}else if (clicktype == ClickConst.TEXTLINK){
							//テキストリンク用
							boolean isTouch = spObject.CheckTouch(mousex, mousey);
							if (isTouch){
								if (ExValue.LOG_DISP){
									Log.e(TAG, "~~is click : " + spObject.getStringObjectId());
								}
								//トレイルが処理されないように
								if (spGroup.getExtraFunc()==SpriteGroupConst.EXTRAFUNC_TRAIL_I){
									continue;
								}
								
								if (spObject.getLinkEventObj() != null){
									spLink = spObject;
									enableLink = true;
								}
								break;
							}
						}else if (clicktype == ClickConst.WALLPAPERTAB){
							//クリック
							boolean isTouch = spObject.CheckTouch(mousex, mousey);
							if (isTouch){
								
								if (ExValue.LOG_DISP){
									Log.e(TAG,"wallpaper ~~is click : " + spObject.getStringObjectId());
								}
								
								//トレイル指定されているものは処理しない(途中のframeなどがclickに反応しないように）
								if (spGroup.getExtraFunc()==SpriteGroupConst.EXTRAFUNC_TRAIL_I){
									continue;
								}
								
								if (spObject.getClickEventObj() != null){
									spTouch = spObject;
									enableTouch=true;
									touchImpl = currentDataSetImpl;
								}
								if (spObject.getSndEventObj() != null){
									spSound = spObject;
									enableSound = true;
								}
								break;
							}
						}
					}
						
					// Reached only by entries the scan passes without a hit, so every such group
					// with a touch setting is started, whether its sprite was touched or not.
					if (!spGroup.getGroupDead() && spGroup.getTouch()!=ExValue.VALUE_NONE){
						if (clicktype == ClickConst.WALLPAPERTAB){
							//クリック
							boolean isTouch = spObject.CheckTouch(mousex, mousey);
							boolean runaway = spGroup.getRunAway();
							if (ExValue.LOG_DISP){
							Log.v("TouchEvents", "group touchdown : " + 
										mousex + ":" + mousey + ":" + isTouch + ":" + runaway);
							}
							// A hit runaway group gets a random target instead of the touch point.
							// The bound is the sprite's distance to the right or bottom screen
							// edge, e.g. width 1080 and posX 200 give 880. The overwritten mousex
							// and mousey stay in effect for the rest of this method, including the
							// events fired after the loop.
							if (runaway && isTouch){
								//マウスの座標を変更する。Spriteの位置から大きく離れた場所を指定する
								//ある程度スプライトと縦もしくは横がはなれている設定にする
								ExRandom rnd = new ExRandom();
								int nScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
								int nScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
								
								int randx = (int)Math.abs(nScreenWidth - spObject.getPosX());
								int randy = (int)(Math.abs(nScreenHeight) - spObject.getPosY());
								// A sprite exactly at the edge would give a zero bound, so the
								// full screen size is used instead.
								if (randx==0){
									randx=nScreenWidth;
								}
								if (randy==0){
									randy=nScreenHeight;
								}
								mousex = rnd.randRange(randx);
								mousey = rnd.randRange(randy);
							}
							
							//呼び出しイベント
							//SENSORが設定されているグループは本当の座標で衝突判定計算が行われているので
							//Spriteに対するstartActionとしては呼び出さない(影響を与えない）
							if (spGroup.getMoveFunc() != MoveEventConst.MOVE_SENSOR_I){
								spObject.setDead(true);
								spGroup.startAction(context, mousex, mousey
										, sensorX, sensorY, currentTime);
							}
							
							// Only a runaway hit stops the scan; the other touch groups below keep
							// being started with the same point.
							mTouchDownStatus=true;
							//ふっとんだ場合はループを抜ける
							if (isTouch && runaway){
								break;
							}
						}
					}
				}
			}
		}


		// The click fires only when onTouchDown returns prepared data, which goes with touchImpl
		// to ActionDeadShowEvent.action.
		if (spTouch != null && enableTouch == true){
			//一回のクリックで設定できるのは一つのイベントのみにする
			ArrayList<PreDataProp> preData = spTouch.onTouchDown(mousex, mousey, dataSetImplList);
			if (ExValue.LOG_DISP){
				Log.e("onTouchEvent", "onTouchDown1 : " + spTouch.getStringObjectId() + ":" + offsetx);
			}
			if (preData != null){
				if (ExValue.LOG_DISP){
					Log.v(TAG, "~~~click~~~~~~~~~~~");
				}
				ActionDeadShowEvent.action(context, mousex, mousey, preData, dataSetList, spTouch,
						dataSetImplList, touchImpl, null, false, cropx, cropy,
						mPreImage, currentTime);
			}
			mTouchDownStatus=true;
		}
		
		if (spSound != null && enableSound == true){
			if (ExValue.LOG_DISP){
				Log.e("onTouchEvent","onTouch sound : " + spSound.getStringObjectId());					
			}
			spSound.onSound(mousex , mousey , dataSetImplList);
			mTouchDownStatus=true;
		}

		// Starting a drag swaps the pressed sprite for the group returned by
		// ActionDeadShowEvent.action. The old sprite and group are marked dead, and the sprite
		// returned by startAction is put at the old position. Example: a sprite at (100,50)
		// pressed at (130,70) stores (30,20), so a move to (200,150) places it at (170,130).
		if (spDrag != null && enableDrag == true){
			if (ExValue.LOG_DISP){
				Log.v(TAG, "onTouchDown Drag : " + spDrag.getPosX() + ":" + spDrag.getPosY());
				Log.v(TAG, "onTouchDown Drag2 : " + mousex + ":" + mousey);
			}
					
			//自分は削除し新しくそのstartActionで返ってきたSpriteがドラッグされる
			float orgPosX = spDrag.getPosX();
			float orgPosY = spDrag.getPosY();
			
			spDrag.onDrag(mousex, mousey, dataSetImplList);
			
			ArrayList<PreDataProp> preData = spDrag.getDragPreData();
			if (preData != null){
				
				//呼び出しイベント
				DataSetImpl dragDataSet =
					ActionDeadShowEvent.action(context, mousex, mousey, preData, dataSetList,
						spDrag, dataSetImplList, dragImpl,null,false,cropx,cropy,mPreImage, currentTime);
				
				spDrag.setDead(true);
				spGroupDrag.setGroupDead(true);
				
				// This replacement group is what onTouchMove and onTouchUp act on until release.
				mDragSpGroup = dragDataSet.getSpriteGroupObject();
				SpriteObject dragSpObject =
					mDragSpGroup.startAction(context,mousex,mousey,ExValue.VALUE_NONE,ExValue.VALUE_NONE, currentTime);
				
				
				//タッチ位置と元の位置の差を保存する
				mDragDiffx = mousex - orgPosX;
				mDragDiffy = mousey - orgPosY;
				
				//位置だけ元の位置に合わせる
				(dragSpObject).setPosX(orgPosX);
				(dragSpObject).setPosY(orgPosY);
			}
			
			mTouchDownStatus=true;
		}
		
		if (spLink != null && enableLink == true){
			//一回のクリックで設定できるのは一つのイベントのみにする
			spLink.onLink();
			mTouchDownStatus=true;
		}
		
		//トレイルの設定があるか
		if (mTrailSpGroup != null && clicktype == ClickConst.TOUCHDOWN){
			// Only a TOUCHDOWN press sets the trail position; no trail sprite exists until the
			// first move or a CreateDataSetImpl call.
			mTrailMouseX = mousex;
			mTrailMouseY = mousey;
			
			mTouchDownStatus=true;
		}
		
	}
	
	//ドラッグ処理用
	private void onTouchMove(Context context, float mousex,float mousey,
			ArrayList<DataSetImpl> dataSetImplList, ArrayList<DataSet> dataSetList
			, int cropx, int cropy, int offsetx, long currentTime){
		//Drag処理
		if (mDragSpGroup != null){
			
			// Repositioning stops once the sprite or group is dead, though the group stays
			// referenced until UP.
			SpriteObject spObject = mDragSpGroup.getCurrentSpriteObject();
			if (!spObject.getDead() && !mDragSpGroup.getGroupDead()){
				if (ExValue.LOG_DISP){
					Log.v(TAG, "DRag move1 : " + mousex + ":" + mousey);
					Log.v(TAG, "DRag move2 : " + mDragDiffx + ":" + mDragDiffy);
				}
				spObject.setPosX(mousex - mDragDiffx);
				spObject.setPosY(mousey - mDragDiffy);
			}
		}
		
		//トレイル処理
		if (mTrailSpGroup != null){
			// Each move appends a fresh set of trail sprites at the finger; earlier ones are never
			// removed here.
			mEndTrail=false;
			mTrailMouseX = mousex;
			mTrailMouseY = mousey;
			CreateDataSetImpl(context, dataSetImplList, mousex, mousey, currentTime);
		}
	}
	
	/**
	 * Release kills the dragged sprite and group, then clears the reference so later moves do
	 * nothing. The trail position is reset to VALUE_NONE, so calls without coordinates add nothing
	 * more.
	 */
	private void onTouchUp(Context context,float mousex,float mousey,
			ArrayList<DataSetImpl> dataSetImplList, ArrayList<DataSet> dataSetList
			, int cropx, int cropy, int offsetx){
		
		if (mDragSpGroup != null){
			//ドラッグをとめる
			SpriteObject spObject = mDragSpGroup.getCurrentSpriteObject();
			if (!spObject.getDead() && !mDragSpGroup.getGroupDead()){
				if (ExValue.LOG_DISP){
					Log.v(TAG, "onTouchUp : " + spObject.getPosX() + ":" + spObject.getPosY());
				}
				spObject.setDead(true);
				mDragSpGroup.setGroupDead(true);
			}
			//ドラッグ終了
			mDragSpGroup = null;
		}
		
		
		if (mTrailSpGroup != null){
			mTrailMouseX = ExValue.VALUE_NONE;
			mTrailMouseY = ExValue.VALUE_NONE;
			//終了した段階で終わるようにする
			mEndTrail=true;
		}
		
		
	}
	
	public boolean TrailEndStatus(){
		return mEndTrail;
	}
	
	/**
	 * Marks each sprite definition of the group as trail and builds its sprite at registration
	 * rather than during touch moves.
	 */
	public void ReadyTrail(Context context, SpriteGroupData spGroup){
		if (mTrailSpGroup != null){
			ArrayList<SpriteData> spList=spGroup.getDataSet();
			for (int t=0; t<spList.size(); t++){
				SpriteData spData = spList.get(t);
				spData.setTrail(true);
				//ここでMakeSpriteしておく
				spData.MakeSprite(context, mLowMemory);
			}
		}
	}
	
	/**
	 * Passing VALUE_NONE as mousex falls back to the stored trail position, so a caller can repeat
	 * the trail while the finger rests. Only mousex is tested, and mousey is replaced along with
	 * it.
	 */
	public void CreateDataSetImpl(Context context, ArrayList<DataSetImpl> dataSetImplList
					, float mousex, float mousey, long currentTime){
		
		if (mTrailSpGroup != null){
			float posx=mousex;
			float posy=mousey;
			if (posx==ExValue.VALUE_NONE){
				//座標指定がない場合は保持していた座標を使う
				posx=mTrailMouseX;
				posy=mTrailMouseY;
			}
			if (ExValue.LOG_DISP){
				Log.e(TAG,"~~~~~~~~~~~~~~~>onTouchMove TRai : " + posx + ":" + posy);
			}
			
			if (posx != ExValue.VALUE_NONE){
				
				for (int s=0; s<mTrailSpGroup.size(); s++){
					
					
					SpriteGroupData spGroup=mTrailSpGroup.get(s);
					ArrayList<SpriteData> spList=spGroup.getDataSet();
					
					// A new group object is built from the stored data on every call, adding one
					// independent DataSetImpl per registered trail group.
					SpriteGroupObject spGroupObject = makeObject.makeGroup(spGroup,spList);
					spGroupObject.MakeSprite(context, currentTime);
					//位置設定
					spGroupObject.startAction(context, posx, posy, ExValue.VALUE_NONE, ExValue.VALUE_NONE, currentTime);
					
					// The sprite is then centred on the point plus the group offset: width 40 at x
					// 100 with offset 0 gives 80.
					SpriteObject spObject = spGroupObject.getCurrentSpriteObject();
					//Trailとして設定
					spObject.setTrail(true);
					//座標が中心になるように合わせる
					spObject.setPosX(posx-spObject.getWidth()/ 2 + spGroupObject.getXOffsetPixel());
					spObject.setPosY(posy-spObject.getHeight()/ 2 + spGroupObject.getYOffsetPixel());
					
					DataSetImpl dataImpl = new DataSetImpl();
					dataImpl.setSpriteGroupObject(spGroupObject);
					dataSetImplList.add(dataImpl);
				}
			}
		}
	}
	
		
}
