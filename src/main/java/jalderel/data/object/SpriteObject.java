/*
 * Animates and draws one sprite per frame. Draw advances the frame index, applies the direction or
 * data move results to the position, and lets the base class compute the screen position in
 * mCalcPosX/mCalcPosY. It then transforms the canvas inside a save/restore pair, runs the effect
 * list, and hands off to exactly one type-specific draw method chosen by mObjectType. MakeSprite
 * builds the move paths and the per-type helpers, so it has to run before Draw. The mask rotation
 * and scale fields are recorded even when the canvas is left untransformed, so a masked sprite can
 * read them from another SpriteObject through the getters and rebuild the transform on its own
 * bitmaps.
 */
package jalderel.data.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.AlignConst;
import jalderel.config.ControlEventConst;
import jalderel.config.EffectEventConst;
import jalderel.config.ExValue;
import jalderel.config.ImageLoadConst;
import jalderel.config.MoveEventConst;
import jalderel.config.PhysicsConst;
import jalderel.config.SoundConst;
import jalderel.config.SpriteTypeConst;
import jalderel.data.eventeffect.impl.EffectEventImpl;
import jalderel.data.eventmove.impl.MoveEventDataMoveImpl;
import jalderel.data.eventmove.impl.MoveEventDirectionImpl;
import jalderel.data.eventmove.impl.MoveEventPhysicsImpl;
import jalderel.studiomake.DataSetImpl;
import jalderel.util.animation.FlipAnimation;
import jalderel.util.calc.RandomCalc;
import jalderel.util.calc.ScreenRotateCalc;
import jalderel.util.search.SearchForID;

public class SpriteObject extends BaseEventItemObject {
	 
	/**
	 * Tag used for every log line written by this class.
	 */
	private final String	TAG = "SpriteObject";

	/**
	 * Shared paint for this sprite: the alpha effect and data moves change its alpha. Other
	 * sprites also read it through getPaint and use it to draw this sprite as a mask target.
	 */
	private Paint 			mPaint 		= new Paint();									// Paint 						
	private Matrix			mMatrix		= null;
	/**
	 * Start and end frame indices that calcLoop uses for wrapping. Both stay VALUE_NONE when the
	 * range string has no random type.
	 */
	private int[]			mFrameRange = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};		// Frameの範囲 全体でのフレーム数 なし
	
	private int[]			mLiveTime	= {ExValue.VALUE_NONE, ExValue.VALUE_NONE};		// 生存時間 開始フレーム 終了フレーム 無し
	/**
	 * Set to true by setMoveEventObj for the listed move kinds and passed to every MakeMove call.
	 * Nothing here sets it back to false.
	 */
	private boolean			mIsCenterPos= false;										// センター位置の指定
	/**
	 * Counts Draw calls since the last frame advance. loopTime resets it to 0 each time it reaches
	 * a multiple of mFrameSpeed.
	 */
	private int						mLoopCount	   = 0;									// カウント番号
	/**
	 * Loops or collisions completed. calcLoop and direction-move collisions increment it, a data
	 * move overwrites it, and it is compared with mLoop to mark the sprite dead.
	 */
	private int        		mTotalLoop		= 0;										// ループ回数
	private MoveEventDirectionImpl		mMoveEvt		= null;							// 移動イベント
	private MoveEventDataMoveImpl	mDataMoveEvt = null;									// データ戻り値の移動イベント
	private MoveEventPhysicsImpl	mPhysicsEvt	= null;									// 物理演算用設定クラス
	/**
	 * Image indices returned by the count helper in Draw and drawn left to right by DrawCount.
	 */
	private ArrayList<Integer>	mCountList		 = null;									// カウント表示用イメージ配列
	/**
	 * Created on the first flip effect and reused on every later frame.
	 */
	private FlipAnimation		mFlipAni		 = null;								// フリップアニメーション用
	/**
	 * mMaskRotate, mMaskScaleX and mMaskScaleY hold the current transform while a mask is present,
	 * because the canvas itself is not rotated or scaled in that case. They stay VALUE_NONE until
	 * an effect, data move or physics rotation sets them.
	 */
	private float				mMaskRotate		 = ExValue.VALUE_NONE;					// マスク用角度
	private float				mMaskScaleX		 = ExValue.VALUE_NONE;					// マスク用X拡大率
	private float				mMaskScaleY		 = ExValue.VALUE_NONE;					// マスク用Y拡大率
	/**
	 * Stored and returned unchanged; no drawing code in this class reads it.
	 */
	private int					mScrollpos		 = ExValue.SCROLL_NONE;					// スクロール対応用
	private boolean				mSpTimeAndPhysics= false;								// スプライト時間表示 並び 物理演算フラグ
	/**
	 * Latched to true by an effect loop end, a target-move collision or a data-move end. Only
	 * initEffectEndEvent clears it, so the caller has to reset it after handling it.
	 */
	private boolean				mEffectEndEvent  = false;								// エフェクト完了時の処理イベント
	
	protected boolean		mDebugStart	   = true;									// デバッグ用
	
	Matrix						matrix			 = new Matrix();
	int							mRR				 = 30;

	public SpriteObject() {
		super();
	}

	/**
	 * Paintのゲット
	 * @return : Paint
	 */
	public Paint getPaint() {
		return mPaint;
	}

	/**
	 * フレーム範囲のセット
	 * @param frameRange : 範囲設定文字列
	 */
	public void setFrameRange(String frameRange) {
		// getRandomType classifies the range string. When it returns VALUE_NONE, both bounds stay
		// VALUE_NONE and the start and end parsers are skipped.
		int nType = RandomCalc.getRandomType(frameRange);
		int nStartRange = ExValue.VALUE_NONE;
		int nEndRange 	= ExValue.VALUE_NONE;
		
		if(nType != ExValue.VALUE_NONE) {
			nStartRange = RandomCalc.getStartRandom(nType, frameRange);
			nEndRange = RandomCalc.getEndRandom(nType, frameRange);
		}
		
		mFrameRange = new int[]{nStartRange, nEndRange};
	}

	/**
	 * フレーム範囲のセット
	 * @param frameRange : 範囲設定配列
	 */
	public void setFrameRange(int[] frameRange) {
		// Keeps the caller's array reference, so later changes to that array change the range. A
		// null here makes calcLoop take its no-range branch.
		mFrameRange = frameRange;
	}

	/**
	 * フレーム範囲のゲット
	 * @return : 範囲配列値
	 */
	public int[] getFrameRange() {
		return mFrameRange;
	}

	/**
	 * マスク用角度のゲット
	 * @return : 角度情報
	 */
	public float getMaskRotate() {
		return mMaskRotate;
	}

	/**
	 * マスク用X軸のゲット
	 * @return : X拡大率
	 */
	public float getMaskScaleX() {
		return mMaskScaleX;
	}

	/**
	 * マスク用Y軸のゲット
	 * @return : Y拡大率
	 */
	public float getMaskScaleY() {
		return mMaskScaleY;
	}

	/**
	 * 移動オブジェクトのセット
	 * @param moveEvt : 移動オブジェクト
	 */
	public void setMoveEventObj(MoveEventDirectionImpl moveEvt) {
		// moveEvt must not be null, because getMoveFunc is called on it straight away.
		mMoveEvt = moveEvt;
		
		// These move kinds position the sprite by its centre, so MakeMove receives true for them.
		if(mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_8_I ||
				mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_LEFT_BOTTOM_I ||
				mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_LEFT_TOP_I ||
				mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_RIGHT_BOTTOM_I ||
				mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_RIGHT_TOP_I ||
				mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_SENSOR_I ||
				mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_TARGET_I ||
				mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_ZIGZAG_I) {
			mIsCenterPos = true;
		}

		// Marks the sprite as moving. calcLoop then stops counting frame loops toward mTotalLoop
		// and death, and MoveConflictCount ends the sprite by collision count instead.
		mIsAni = true;
	}

	/**
	 * 移動オブジェクトのゲット
	 * @return : 移動オブジェクト
	 */
	public MoveEventDirectionImpl getMoveEventObj() {
		return mMoveEvt;
	}

	/**
	 * データ更新型移動オブジェクトのセット
	 * @param moveEvt : 移動オブジェクト
	 */
	public void setDataMoveEventObj(MoveEventDataMoveImpl moveEvt) {
		mDataMoveEvt = moveEvt;

		// Same moving-sprite flag as a direction move, so a data move also switches off frame-loop
		// death.
		mIsAni = true;
	}


	/**
	 * データ更新型移動オブジェクトのゲット
	 * @return : 移動オブジェクト
	 */
	public MoveEventDataMoveImpl getDataMoveEventObj() {
		return mDataMoveEvt;
	}

	/**
	 * 物理演算用設定クラスのセット
	 * @param moveEvt : 物理演算用設定クラス
	 */
	public void setPhysicsEventObj(MoveEventPhysicsImpl moveEvt) {
		mPhysicsEvt = moveEvt;
		
		// Only the UP direction calls setPhysicsDirection(true). Any other direction leaves the
		// earlier physics direction as it was.
		if(mPhysicsEvt.getDirection() == PhysicsConst.PHYSICS_DIRECTION_UP) {
			setPhysicsDirection(true);
		}
	}

	/**
	 * 物理演算用設定クラスのゲット
	 * @return : 物理演算用設定クラス
	 */
	public MoveEventPhysicsImpl getPhysicsEventObj() {
		return mPhysicsEvt;
	}

	/**
	 * スクロール値のセット
	 * @param scroll : スクロール値
	 */
	public void setCreateScroll(int scroll) {
		mScrollpos = scroll;
	}

	/**
	 * スクロール値のゲット
	 * @return : スクロール値
	 */
	public int getCreateScroll() {
		return mScrollpos;
	}

	public void setSpTimeAndPhysics(boolean physics) {
		mSpTimeAndPhysics = physics;
	}

	public boolean getSpTimeAndPhysics() {
		return mSpTimeAndPhysics;
	}

	/**
	 * エフェクト終了処理
	 */
	public boolean getEffectEndEvent() {
		return mEffectEndEvent;
	}
	
	/**
	 * エフェクト終了処理初期化
	 */
	public void initEffectEndEvent() {
		mEffectEndEvent = false;
	}
	
	/**
	 * エフェクト処理の実行
	 */
	private void Effect(Canvas c) {
		// Physics rotation turns the canvas about the sprite centre. With a mask present it is
		// only recorded in mMaskRotate, and DrawSprite applies it to the mask bitmaps.
		if(mPhysicsRotation != ExValue.VALUE_NONE) {
			float rotatex = mCalcPosX + (mWidth / 2);
			float rotatey = mCalcPosY + (mHeight / 2);
			mMaskRotate = mPhysicsRotation;
			
			if(mMaskIdArr == null) {
				c.rotate((float)mPhysicsRotation, rotatex, rotatey);				
			}
		}

		if(mEffectEvtList == null) {
			return;
		}

		// Each effect advances one step through Draw and is then applied to the same canvas.
		// Canvas transforms compose, so effects take effect in list order.
		for(int i = 0; i < mEffectEvtList.size(); i++) {
			EffectEventImpl effectEvt = mEffectEvtList.get(i);
			effectEvt.Draw();
			effectEvt.getComplete();
			
			float currentnum = effectEvt.getCurrentNum();
			int loopcount = effectEvt.getLoopCount();
			boolean logdisp = ExValue.LOG_DISP;
			int rotateX = (int)(mCalcPosX + (mWidth / 2));
			int rotateY = (int)(mCalcPosY + (mHeight / 2));
			if(effectEvt.getEffectKind() == EffectEventConst.EFFECT_ALPHA_I) {
				// The effect's current value is truncated to an int and used as the paint alpha in
				// the 0–255 range.
				mPaint.setAlpha((int)currentnum);	
			} else if(effectEvt.getEffectKind() == EffectEventConst.EFFECT_ROTATE_I) {
				mMaskRotate = currentnum;
				if(mMaskIdArr == null) {
					c.rotate((float)currentnum, (float)rotateX, (float)rotateY);
				}
			} else if(effectEvt.getEffectKind() == EffectEventConst.EFFECT_SCALE_I) {
				// Uniform scale whose pivot defaults to the sprite centre and moves to an edge by
				// alignment. For example, a left-aligned sprite at x=40 scales about x=40, so its
				// left edge stays still.
				float scalex = currentnum;
				float scaley = currentnum;
				
				mMaskScaleX = scalex;
				mMaskScaleY = scaley;				
				int scaleX = rotateX;
				int scaleY = rotateY;
				
				if(mMaskIdArr == null) {

					if(mAlignPosX == AlignConst.SP_XALIGN_LEFT_I) {
						scaleX = (int)mCalcPosX;
					} else if(mAlignPosX == AlignConst.SP_XALIGN_RIGHT_I) {
						scaleX = (int)(mCalcPosX + mWidth);
					}

					if(mAlignPosY == AlignConst.SP_YALIGN_TOP_I) {
						scaleY = (int)mCalcPosY;
					} else if(mAlignPosY == AlignConst.SP_YALIGN_BOTTOM_I) {
						scaleY = (int)(mCalcPosY + mHeight);
					}
					
					c.scale(scalex, scaley, (float)scaleX, (float)scaleY);
				}
			} else if(effectEvt.getEffectKind() == EffectEventConst.EFFECT_FLIPV_I) {
				// Built from the first flip effect's start, end and speed. Later frames and any
				// other flip effect reuse the same animation.
				if(mFlipAni == null) {
					mFlipAni = new FlipAnimation(effectEvt.getStart(), effectEvt.getEnd(), effectEvt.getSpeed());
				}
				mFlipAni.applyTransformation(c, mCalcPosX, mCalcPosY, mWidth, mHeight);
				c.translate(-mCalcPosX, -mCalcPosY);
			} 

			// ループ終了時のイベント通知
			if(loopcount > 0) {
				if(effectEvt.getEndEvent()) {
					mEffectEndEvent = true;
					effectEvt.initLoopCount();
				}
			}
		}
	}

	/**
	 * 指定座標での移動情報の作成処理
	 */
	public void MakeSpritePosChange(Context context, float posx, float posy) {
		// Rebuilds the move path from the given point using the move event's own speeds. Collision
		// randomisation is always on here.
		if(mMoveEvt != null) {
			mMoveEvt.MakeMove(context, posx, posy, mWidth, mHeight, mMoveEvt.getSpeedX(), mMoveEvt.getSpeedY(), true, mIsCenterPos);
		}
		
		// データ引用型
		if(mDataMoveEvt != null) {
			mDataMoveEvt.MakeMove(posx, posy);
		}
	}	
	
	/**
	 * スプライトオブジェクトの作成処理
	 */
	public void MakeSprite(Context context, float speedx, float speedy, boolean isConflictRandom, long currentTime) {
		// Base setup runs first, so the mPosX, mPosY, mWidth and mHeight read below are already
		// prepared.
		super.MakeSprite(context, currentTime);
		
		if(mMoveEvt != null) {
			mMoveEvt.MakeMove(context, mPosX, mPosY, mWidth, mHeight, speedx, speedy, isConflictRandom, mIsCenterPos);
		}
		
		// データ引用型
		if(mDataMoveEvt != null) {
			mDataMoveEvt.MakeMove(mPosX, mPosY);
		}
		
		// カウント型処理の創出
		if(mObjectType == SpriteTypeConst.TYPE_COUNT) {
			if(mCountExtraObject != null) {
				mCountExtraObject.Make();
			}
		} else if(mObjectType == SpriteTypeConst.TYPE_TEXT) {
			// テキスト型処理
			if(mTextExtraObject != null) {
				mTextExtraObject.MakeText(context, mWidth, mHeight);
			}
		} else if(mObjectType == SpriteTypeConst.TYPE_ANALOGCLOCK) {
			// アナログ型
			if(mAnalogClockExtraObject != null) {
				mAnalogClockExtraObject.Make();
			}
		} else if(mObjectType == SpriteTypeConst.TYPE_VIDEO) {
			// ビデオ型
			if(mSpriteAni == null) {
				// Video uses a one-slot array. The bitmap returned by Open is what DrawVideo
				// passes to renderFrames and draws.
				mSpriteAni = new Bitmap[1];
				if(ExValue.LOG_DISP) Log.v(TAG, "type is video : " + mImagePath);
				mSpriteAni[0] = mVideoExtraObject.Open(mImagePath, mWidth, mHeight);	
			}
			// Cached so that DrawVideo can detect when the sound has reached its end.
			m_SoundDuration = getSoundDurationFrame();
		}

		mPaint.setDither(true);
	}

	/**
	 * Returns true when the frame should advance. With mFrameSpeed 0 it is true on every call;
	 * with 3 it is true on calls 3, 6 and so on, since the counter resets to 0 each time.
	 */
	private boolean loopTime() {
		int comp = mFrameSpeed;
		mLoopCount++;

		boolean bLoop = false;

		// Checking zero first keeps the modulo below from dividing by zero.
		if(mFrameSpeed == 0) {
			bLoop = true;
		} else if(mLoopCount % comp == 0) {
			mLoopCount = 0;
			bLoop = true;
		}
		
		return bLoop;
	}
	
	private void calcLoop() {
		boolean bLoop = loopTime();
			
		// ループカウンター時間処理
		if(bLoop) {
			
			// 加算
			mCurImageNum++;				

			// ある方向に動いていく敵に対しての処理
			if(mCurImageNum >= mTotalFrames && mLoop != ExValue.VALUE_NONE && mIsAni == false) {
				mTotalLoop++;
			}
			
			// 終点到着時の処理
			if(mFrameRange != null) {
				// 条件カウントアップ時
				if(mTotalLoop > 0) {
					if(mCurImageNum >= mFrameRange[1] + 1) { 
						if(mLoop == ExValue.VALUE_NONE) {
							mCurImageNum = mFrameRange[1];
						} else {
							mCurImageNum = mFrameRange[0];
							if(mIsAni == false) {
								mTotalLoop++;								
							}
						}
					}
				} else {
					// フレーム指定
					if(mCurImageNum >= mTotalFrames) {
						mCurImageNum = mFrameRange[0];
						if(mIsAni == false) {
							mTotalLoop++;
						}
					}
				}
			} else {
				// なし
				if(mCurImageNum >= mTotalFrames) {
					if(mLoop == ExValue.VALUE_NONE) {
						mCurImageNum = mTotalFrames - 1;
					} else {
						mCurImageNum = 0;
					}
				}
			}
			
			// ループ回数 > 0 && 移動対応スプライトはループ処理無効 && 最終フレーム到着
			if(mLoop > 0 && mIsAni == false && mTotalLoop >= mLoop) { 
				mCurImageNum = mTotalFrames - 1;
				mIsDead = true;
				if(ExValue.LOG_DISP) Log.v(TAG, "MoveSprite bLoop : " + mLoop);
			}
			
			// フレームが一枚の場合
			if(mTotalFrames == 1) {
				mCurImageNum = 0;
			}
		}
	}

	/**
	 * ループ回数による動作処理
	 */
	private void MoveConflictCount() {
		// ループの数とかぶった場合の対処
		if(mLoop != 0 && mTotalLoop >= Math.abs(mLoop) && mIsAni == true) {
			mIsDead = true;
		}
	}

	/**
	 * スプライトのアクション処理
	 */
	public void Action(ArrayList<DataSetImpl> spriteData, int minusCutHeight, int y, int screenBottom, float sensorMoveX, float sensorMoveY, boolean bScrollStop, boolean bScrollAdd) {
		super.Action(spriteData, minusCutHeight, y, screenBottom, bScrollStop, bScrollAdd);
	}

	/**
	 * 描画系処理
	 */
	public void Draw(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom, 
				float sensorx, float sensory, Paint paint, float physicmoveX) {
		
		// アニメーション関連
		calcLoop();

		// 移動イベントの処理
		if(mMoveEvt != null) {
			// The result holds the new x and y in slots 0 and 1, the value 1.0 in slot 4 on a
			// collision, and a rotation in slot 5 when the array is longer than five.
			float fSetPos[] = mMoveEvt.Draw(mPosX, mPosY, mWidth, mHeight, sensorx, sensory);

			if(fSetPos != null) {
				mPosX = fSetPos[0];
				mPosY = fSetPos[1];
				
				float bConflict 		 = fSetPos[4];
				// Each collision counts as a loop, and MoveConflictCount uses that count to end
				// moving sprites.
				if(bConflict == 1.0F) {
					mTotalLoop++;
				}
				
				// 回転
				if(fSetPos.length > 5) {
					float rotate	= fSetPos[5];
					mPhysicsRotation = rotate;
				}
				
				// エフェクトイベント処理の取得
				if(mMoveEvt.getMoveFunc() == MoveEventConst.MOVE_TARGET_I) {
					if(mMoveEvt.getEndEvent()) {
						if(bConflict == 1.0F) {
							mEffectEndEvent = true;
							mMoveEvt.setEndEvent(false);
						}
					}
				}						
			} 
		}  
		
		// VALUE_NONE means not supplied. Rotation and scale are applied below only when a data
		// move provides them.
		int alphaValue  = ExValue.VALUE_NONE;
		int rotateValue = ExValue.VALUE_NONE;
		float scaleValue = ExValue.VALUE_NONE;

		// データ更新時の移動イベントの処理
		if(mDataMoveEvt != null) {
			// The data move returns x, y, alpha, rotation and scale as a percentage. For example,
			// 150 in slot 4 becomes a scale of 1.5.
			float fSetPos[] = mDataMoveEvt.Draw(mPosX, mPosY);
			
		 	if(fSetPos != null) {
				mPosX = fSetPos[0];
				mPosY = fSetPos[1];			 
				alphaValue  = (int)fSetPos[2];
				rotateValue = (int)fSetPos[3];
				scaleValue  = fSetPos[4] / 100;
				mPaint.setAlpha(alphaValue);
				// Replaces mTotalLoop with the data move's collision total rather than adding to
				// it.
				mTotalLoop  = mDataMoveEvt.getConflictCount();  
				
				boolean bEnd = mDataMoveEvt.getIsEnd();
				if(bEnd) {
					if(mDataMoveEvt.getEndEvent()) {
						mEffectEndEvent = true;
						mDataMoveEvt.initIsEnd();
					}
				}
			}
		}
		
		// Runs after both move kinds have updated mTotalLoop this frame.
		MoveConflictCount();
		
		// カウント型処理
		if(mCountExtraObject != null) {
			// The count helper returns the digit image indices and an aligned x, and mPosX is
			// updated before the base coordinate pass below.
			mCountList = mCountExtraObject.Draw(mPurePosX,
													mWidth,
													mScreenPosition,  
												    mAlignPosX,
												    mDownScale,
													mScalePos[0]);
			mPosX = mCountExtraObject.getRePositionX();
		}

		// 座標系処理
		super.Draw(MinusCutHeight, scrollpos, screenBottom, physicmoveX);
		
		// カラー対応
		if(getColorDepth() != 1 ||
				mMaskIdArr != null) {
			// The save and restore pair keeps this sprite's rotations, scales and effects from
			// reaching later sprites.
			c.save();   	
			
			int rotateX = (int)(mCalcPosX + (mWidth / 2));
			int rotateY = (int)(mCalcPosY + (mHeight / 2));
			
			if(rotateValue != ExValue.VALUE_NONE) {
				mMaskRotate = rotateValue;
				
				// With a mask, the value is only recorded, because DrawSprite rebuilds the
				// rotation on its mask bitmaps.
				if(mMaskIdArr == null) {
					c.rotate((float)rotateValue, rotateX, rotateY);
				}
			}
			
			if(scaleValue != ExValue.VALUE_NONE) {
				mMaskScaleX = scaleValue;
				mMaskScaleY = scaleValue;

				if(mMaskIdArr == null) {
					c.scale(scaleValue, scaleValue, rotateX, rotateY);
				}
			}
			
			// エフェクト関連
			Effect(c);
			
			// スプライト型処理のエントリー関数
			if(mObjectType == SpriteTypeConst.TYPE_SPRITE) {
				// Exactly one draw method runs for each type. A type not listed here draws
				// nothing.
				DrawSprite(c, spriteData, MinusCutHeight, scrollpos, screenBottom); 
			} else if(mObjectType == SpriteTypeConst.TYPE_BACKGROUND) {
				DrawBackground(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_ANALOGCLOCK) {
				DrawAnalog(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_CLOCK) {
				DrawClock(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_CONTROL) {
				DrawControl(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_TEXT) {
				DrawText(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_COUNT) {
				DrawCount(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_DAY) {
				DrawDay(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_VIDEO) {
				DrawVideo(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			} else if(mObjectType == SpriteTypeConst.TYPE_STEPPER) {
				DrawStepper(c, spriteData, MinusCutHeight, scrollpos, screenBottom);
			}
			
			c.restore();
		}		
	}	

	/**
	 * 背景型スプライトの処理
	 */
	public void DrawBackground(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		// Any exception is logged with the object id and the background is skipped for this frame.
		try {
			
			// 背景色の描画
			if(mSpriteAni == null && mEnableBackgroundColor) {
				// A solid fill is used when there are no images and a background colour is
				// enabled. The rect is built at the canvas origin from 0 to mWidth and mHeight.
				mPaint.setColor(Color.parseColor(mBackgroundColor));
				Rect rect = new Rect();
				rect.left = 0;
				rect.top = 0;
				rect.right = mWidth;
				rect.bottom = mHeight;
				c.drawRect(rect, mPaint);
			} else {
				// The full load type holds every frame, so the current index is used; any other
				// load type draws slot 0 only.
				if(mLoadType == ImageLoadConst.SPRITE_LOADTYPE_FULL_I) {
					c.drawBitmap(mSpriteAni[mCurImageNum], mCalcPosX, mCalcPosY, mPaint);
				} else {
					c.drawBitmap(mSpriteAni[0], mCalcPosX, mCalcPosY, mPaint);
				}				
			}
		} catch(Exception e) {
			Log.e(TAG, "Error DrawSprite : " + mStrObjectId + ":" + e.getMessage());
		}	
	}

	/**
	 * スプライト型処理の描画
	 */
	public void DrawSprite(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		try {
			boolean bMask = false; 
			Bitmap maskDrawBmp = null;
			
			// A masked sprite is not drawn directly. Its bitmap becomes the source for compositing
			// against each mask target.
			if(mMaskIdArr != null) {
				bMask = true;
			}
			
			// A solid colour is drawn into its own bitmap so that it can serve as a compositing
			// source.
			if(mSpriteAni == null && mEnableBackgroundColor) {
				RectF boxrect = new RectF();
				Paint boxpaint = new Paint();
				
				boxpaint.setColor(Color.parseColor(mBackgroundColor));
				boxrect.set(0, 0, mWidth, mHeight);

				// 背景表示の為に別Bitmapが必要な為
				maskDrawBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
				Canvas c2 = new Canvas(maskDrawBmp);
				c2.drawRect(boxrect, boxpaint);

				// マスクがない場合は単独
				if(bMask == false) {
					c.drawBitmap(maskDrawBmp, mCalcPosX, mCalcPosY, mPaint);	// マスクオブジェクトがある場合は先送りにする
				}
			} else {
				if(bMask) {
					// With a mask, the current frame is the source whatever the load type.
					maskDrawBmp = mSpriteAni[mCurImageNum];
				} else {
					if(mLoadType == ImageLoadConst.SPRITE_LOADTYPE_FULL_I) {
						c.drawBitmap(mSpriteAni[mCurImageNum], mCalcPosX, mCalcPosY, mPaint);
					} else {
						c.drawBitmap(mSpriteAni[0], mCalcPosX, mCalcPosY, mPaint);
					}
				}
			}
			
			if(mMaskIdArr != null) {
				// Each id is looked up, and a work bitmap the size of this sprite is built for
				// each sprite found. One composite is drawn per found sprite.
				for(int i = 0; i < mMaskIdArr.length; i++) {
					int nSearchId = mMaskIdArr[i];
					SpriteObject spObject = SearchForID.searchSprite(nSearchId, spriteData, mCalcPosX, mCalcPosY);
					if(ExValue.LOG_DISP) Log.v(TAG, "maskidarr : " + mMaskIdArr.length);
					if(spObject != null) {
						Canvas c2 = new Canvas();
						Bitmap maskworkBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
						c2.setBitmap(maskworkBmp);

						// ターゲット画像の回転等の対応
						Bitmap targetImg = getTargetImage(spObject);
						if(ExValue.LOG_DISP) Log.v(TAG, "targetImg : " + targetImg);

						Paint maskPaint = spObject.getPaint();	// ターゲットのアルファを取得する
	     				float[] maskpos = spObject.getCalcPos();

						// マスク側の位置からの相対位置で描画する
	     				float resultx = maskpos[0] - mCalcPosX;
	     				float resulty = maskpos[1] - mCalcPosY;	     						
						c2.drawBitmap(targetImg, resultx, resulty, maskPaint);

						Paint drawPaint = new Paint();
						drawPaint.setFilterBitmap(true);
						// DST_IN keeps the found sprite's pixels already in the work bitmap only
						// where this sprite's source bitmap has alpha.
						drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
						
						// マスク拡張イベントがない場合
						if(mMaskRotate == ExValue.VALUE_NONE && 
								mMaskScaleX == ExValue.VALUE_NONE && 
								mMaskScaleY == ExValue.VALUE_NONE) {
							// With no recorded rotation or scale, this sprite's bitmap is
							// composited as it is.
							c2.drawBitmap(maskDrawBmp, 0, 0, drawPaint);	// 登録されているソース					
						} else {
							// Otherwise this sprite's bitmap is first redrawn into a same-size
							// bitmap. It is rotated about its centre and scaled about the
							// alignment pivot before compositing.
							float scalex = mWidth;
							float scaley = mHeight;
							
							Canvas c3 = new Canvas();
							Bitmap maskscaleBmp = Bitmap.createBitmap((int)scalex, (int)scaley, Bitmap.Config.ARGB_8888);

							c3.setBitmap(maskscaleBmp);
							
							if(mMaskRotate != ExValue.VALUE_NONE) {
								c3.rotate(mMaskRotate, mWidth / 2, mHeight / 2);
							}
							
							if(mMaskScaleX != ExValue.VALUE_NONE) {
								int scaleX = (int)(scalex / 2);
								int scaleY = (int)(scaley / 2);
								
								if(mAlignPosX == AlignConst.SP_XALIGN_LEFT_I) {
									scaleX = (int)mCalcPosX;
								} else if(mAlignPosX == AlignConst.SP_XALIGN_RIGHT_I) {
									scaleX = (int)(mCalcPosX + mWidth);
								}
								
								if(mAlignPosY == AlignConst.SP_YALIGN_TOP_I) {
									scaleY = (int)mCalcPosY;
								} else if(mAlignPosY == AlignConst.SP_YALIGN_BOTTOM_I) {
									scaleY = (int)(mCalcPosY + mHeight);
								}
								
								c3.scale(mMaskScaleX, mMaskScaleY, scaleX, scaleY); 
							}

							// マスクさせたい対象に対して、BITMAP形式でコピーする
							c3.drawBitmap(maskDrawBmp, 0, 0, null);
							c2.drawBitmap(maskscaleBmp, 0, 0, drawPaint);	// 登録されているソース	
						}
						
						drawPaint.setXfermode(null);

						// 指定位置に出力させる
						c.drawBitmap(maskworkBmp, mCalcPosX, mCalcPosY, mPaint);    
					}
				}
			}
		} catch(Exception e) {
			Log.e(TAG, "Error DrawSprite : " + mStrObjectId + "-->" + e.getMessage());
		}
	}

	/**
	 * ターゲット画像の角度調整処理
	 * @return 処理後の画像
	 */
	private Bitmap getTargetImage(SpriteObject spObject) {
		int type = ImageLoadConst.SPRITE_LOADTYPE_EACH_I;

		// Returns the target's current bitmap unchanged when no mask transform is recorded.
		// Otherwise it returns a new bitmap of the target's size with the rotation about its
		// centre and the scale applied.
		Bitmap targetImg = spObject.getCurrentBitmap();
		int targetW = spObject.getWidth();
		int targetH = spObject.getHeight();		
		
		float targetRotate = spObject.getMaskRotate();
		float targetScaleX = spObject.getMaskScaleX();
		float targetScaleY = spObject.getMaskScaleY();

		// 変化がある場合のみやりなおす
		if(targetRotate != ExValue.VALUE_NONE ||
				targetScaleX != ExValue.VALUE_NONE || 
				targetScaleY != ExValue.VALUE_NONE) {
			Canvas c2 = new Canvas();
			Bitmap targetFixBmp = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
			c2.setBitmap(targetFixBmp);

			int scaleX = (int)(targetW / 2);
			int scaleY = (int)(targetH / 2);
			
			if(targetRotate != ExValue.VALUE_NONE) {
				c2.rotate(targetRotate, scaleX, scaleY);
			}
			
			if(targetScaleX != ExValue.VALUE_NONE) {
				scaleX = (int)(targetW / 2);
				scaleY = (int)(targetH / 2);
				
				// The scale pivot comes from this sprite's alignment and calculated position, not
				// from the target's.
				if(mAlignPosX == AlignConst.SP_XALIGN_LEFT_I) {
					scaleX = (int)mCalcPosX;
				} else if(mAlignPosX == AlignConst.SP_XALIGN_RIGHT_I) {
					scaleX = (int)(mCalcPosX + mWidth);
				}
				
				if(mAlignPosY == AlignConst.SP_YALIGN_TOP_I) {
					scaleY = (int)mCalcPosY;
				} else if(mAlignPosY == AlignConst.SP_YALIGN_BOTTOM_I) {
					scaleY = (int)(mCalcPosY + mHeight);
				}
				
				c2.scale(targetScaleX, targetScaleY, scaleX, scaleY); 
			}

			c2.drawBitmap(targetImg, 0, 0, null);
			targetImg = targetFixBmp;	// 変更後を渡す 
		}
		
		return targetImg;
	}

	/**
	 * アナログ時計型処理の描画
	 */
	public void DrawAnalog(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		try {
			if(mAnalogClockExtraObject != null) {
				mAnalogClockExtraObject.Draw();

				// Each frame is drawn rotated about the sprite centre by its own angle. With four
				// frames, frame 0 stays unrotated and frames 1–3 use rotations 0–2; otherwise
				// frame i uses rotation i.
				for(int i = 0; i < mTotalFrames; i++) {
					// Saving and restoring around each frame keeps one frame's rotation from
					// adding to the next.
					c.save();
					
					// 4枚構成の場合は先頭を回転させない
					int rotate = 0;
					if(mTotalFrames == 4) {
						if(i > 0) {
							rotate = (int)mAnalogClockExtraObject.mRotations[i - 1];
						}
					} else {
						rotate = (int)mAnalogClockExtraObject.mRotations[i]; 
					}
					
					int rotatex = (int)(mCalcPosX + (mWidth / 2));
					int rotatey = (int)(mCalcPosY + (mHeight / 2));
					
					c.rotate(rotate, rotatex, rotatey);
					
					c.drawBitmap(mSpriteAni[i], mCalcPosX, mCalcPosY, mPaint);
					
					c.restore();
				}
			} 
		} catch(Exception e) {
			Log.e(TAG, "Error LoadAnlog : " + e.getMessage());
		}	
	}

	/**
	 * クロック型処理の描画
	 */
	public void DrawClock(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		if(mClockExtraObject != null) {
			ArrayList<Integer> list = mClockExtraObject.Draw();
			
			float x = mCalcPosX;
			// Images are drawn left to right, with x advancing by each bitmap's width. For
			// example, widths 20, 20 and 10 start at offsets 0, 20 and 40.
			for(int i = 0; i < list.size(); i++) {
				int n = list.get(i);				
				c.drawBitmap(mSpriteAni[n], x, mCalcPosY, mPaint);
				x += mSpriteAni[n].getWidth();
			}
		}			
	}

	/**
	 * コントロール型処理の描画
	 */
	public void DrawControl(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		if(mControlExtraObject != null) {
			int nImageIndex = mControlExtraObject.Draw();
			// The OFF image code maps to the last frame. A VALUE_NONE index draws nothing.
			if(nImageIndex == ControlEventConst.CONTROL_OFF_IMAGE) {
				nImageIndex = mTotalFrames - 1;
			}
			if(nImageIndex != ExValue.VALUE_NONE) {
				c.drawBitmap(mSpriteAni[nImageIndex], mCalcPosX, mCalcPosY, mPaint);
			}
		}			
	}

	/**
	 * 日付型処理の描画
	 */
	public void DrawDay(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		if(mDayExtraObject != null) {
			// The helper's index selects the frame directly, with no range check here.
			int nImageIndex = mDayExtraObject.Draw();
			
			c.drawBitmap(mSpriteAni[nImageIndex], mCalcPosX, mCalcPosY, mPaint);
		}			
	}

	/**
	 * テキスト型処理の描画
	 */
	public void DrawText(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		if(mTextExtraObject != null) {
			Paint p = mTextExtraObject.getBoxPaint();
			Rect boxrect = new Rect();
	   		// The box uses screen coordinates, while the text below is drawn into a local work
	   		// bitmap.
	   		boxrect.set((int)mCalcPosX, (int)mCalcPosY, (int)(mCalcPosX + this.mWidth), (int)(mCalcPosY + this.mHeight));

	   		// 背景描画
	   		if(mSpriteAni != null) {
	   			// 登録背景
	   			c.drawBitmap(mSpriteAni[0], mCalcPosX, mCalcPosY, mPaint);
	   		} else {
	   			// 背景色
	   			c.drawRect(boxrect, p);
	   		}
	   		
	   		float posx  = 0;
	   		float posy  = 0;

	   		Paint.Align align = mTextExtraObject.getPaintAlign();
	   		
	   		// The anchor x follows the paint alignment: 0 for left, half the width for centre and
	   		// the full width for right.
	   		if(align == Paint.Align.CENTER) {
	   			posx = (int)mWidth / 2;
			} else if(align == Paint.Align.RIGHT) {
				posx = (int)mWidth;
			}
	   		
	   		Paint strokePaint = mTextExtraObject.getStrokePaint();
	   		Paint paint = mTextExtraObject.getTextPaint();
	   		ArrayList<String> list = mTextExtraObject.getTextList();
	   		float offset = mTextExtraObject.getOffset();
	   		int fontH = mTextExtraObject.getFontHeight();

	   		// 描画用Bitmap
	   		Bitmap workBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
	   		Canvas textCanvas = new Canvas(workBmp);
		
	   		float defposx = posx;
	   		
	   		// Sprite alignment then shifts the anchor: left adds the offset, right subtracts twice
	   		// the offset, and centre leaves it. For example, width 200, right paint, right sprite
	   		// and offset 5 give 190.
	   		if(mAlignPosX == AlignConst.SP_XALIGN_LEFT_I) {
	   			posx = defposx + offset;
	   		} else {
	   			if(mAlignPosX == AlignConst.SP_XALIGN_CENTER_I) {
	   				// 中央揃えは調整なし
	   			} else if(mAlignPosX == AlignConst.SP_XALIGN_RIGHT_I) {
	   				posx = defposx - offset * 2;
	   			}
	   		}
	   		
			float space = mTextExtraObject.getSpace();
			
			// Empty strings are skipped without moving down. Each other line moves the baseline
			// down by the font height and is drawn only while the baseline stays above the bottom,
			// then the line space is added.
			for(int i = 0; i < list.size(); i++) {
				String text = list.get(i);
				// 文字情報が登録されている場合のみ対応
				if(text.equals("") == false) {
					posy += fontH;
					
					if(this.mHeight > posy) {
						// The stroke is drawn first so that the fill lands on top of it.
						if(mTextExtraObject.enableStroke()) {
							textCanvas.drawText(text, posx, posy, strokePaint);
						} 
						
						textCanvas.drawText(text, posx, posy, paint);   
						posy += space;
				 	}
				}
			}
			
			// A white rect scaled vertically about the bottom edge is erased from the text with
			// DST_OUT. For example, a scale of 0.25 on a height of 100 removes the bottom 25 px.
			if(mTextExtraObject.getEnableEffect()) {
				Bitmap maskBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
				float current = mTextExtraObject.getCurrentScale();
		  		Canvas maskCanvas = new Canvas(maskBmp);
		  		Paint maskPaint = new Paint();
		  		maskPaint.setAntiAlias(true);
		  		maskPaint.setARGB(255, 255, 255, 255);

		  		maskCanvas.save();
		  		
		  		maskCanvas.scale(1f, current, mWidth / 2, mHeight);
		  		maskCanvas.drawRect(new Rect(0, 0, mWidth, mHeight), maskPaint);
		  		
		  		maskCanvas.restore();
		  		
				Bitmap resultBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
				Canvas resultCanvas = new Canvas(resultBmp);
				resultCanvas.drawBitmap(workBmp, 0, 0, null);

				Paint resultPaint = new Paint();
				resultPaint.setFilterBitmap(false);
				resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				resultCanvas.drawBitmap(maskBmp, 0, 0, resultPaint);
				resultPaint.setXfermode(null);
				
				// Drawn with a null paint, so the sprite's mPaint alpha does not apply to text.
				c.drawBitmap(resultBmp, mCalcPosX, mCalcPosY, null);
			} else {
				c.drawBitmap(workBmp, mCalcPosX, mCalcPosY, null);
			}
		}
	}

	/**
	 * カウント型処理の描画
	 */
	public void DrawCount(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		try {
			if(ExValue.LOG_DISP) Log.v(TAG, "DrawCount : " + mCountExtraObject + ":" + mCountList);
			if(mCountExtraObject != null && mCountList != null) {
				float x = mCalcPosX;
				for(int i = 0; i < mCountList.size(); i++) {
					int n = mCountList.get(i);	//　画像の読み込み番号で指定			
					if(mSpriteAni != null && mSpriteAni[n] != null) {
						// y is recomputed for each digit from that bitmap's own height, so digits
						// of different heights align by mAlignPosY. mPosY is overwritten as a side
						// effect.
						mPosY = ScreenRotateCalc.PositionCalcY(mPurePosY, 
															   mSpriteAni[n].getHeight(), 
															   mScreenPosition, 
															   mAlignPosY,
															   mDownScale,
															   mScalePos[1]);
						c.drawBitmap(mSpriteAni[n], x, mPosY, mPaint);
						x += mSpriteAni[n].getWidth();
					}
				}
			}
		} catch(Exception e) {
			// Failures are logged without the exception message, and the rest of the count is
			// skipped.
			Log.e(TAG, "Error DrawCount");
		}
	}

	/**
	 * mVideoInterVal counts frames rendered since the last restart and is compared with the sound
	 * position to keep the two in step.
	 */
	private int mVideoInterVal = 0;
	private int m_SoundDuration= 0;

	/**
	 * ビデオ処理の描画
	 */
	public void DrawVideo(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		try {
			int ret = 0;
			boolean isStopAndPlay = false;

			// 画像の更新
			ret = mVideoExtraObject.renderFrames(mSpriteAni[0], mWidth, mHeight);
			mVideoInterVal++;

			if(mSndEvt != null) {
				// サウンドと連動
				int currentSound  = getSoundCurrentFrame();
				// The sound position is scaled by 30/1000 and rounded. For example, 2000 becomes
				// 60.
				int comp = (int)Math.round(currentSound * 30.0 / 1000.0);				

				if(ExValue.LOG_DISP) Log.v("MoviePlayer", "currentSound : " + currentSound + "," + mVideoInterVal + ":" + m_SoundDuration);
				
				// 最終まで行ったら連動処理は終了
				if(currentSound >= m_SoundDuration) {
					// Reaching the cached sound duration triggers the restart below.
					isStopAndPlay = true;	
				} else {
					// サウンドが先の場合処理を早送り
					int sabun = comp - mVideoInterVal;
					// When the video lags the sound, extra frames are rendered until it catches
					// up. A return of -1 or -3 stops the catch-up and triggers the restart.
					if(sabun > 0) {
						for(int i = 0; i < sabun; i++) {
							ret = mVideoExtraObject.renderFrames(mSpriteAni[0], mWidth, mHeight);
							if(ExValue.LOG_DISP) Log.v("MoviePlayer", "Rendering last : " + ret);
							if(ret == -1 || ret == -3) {
								isStopAndPlay = true;
								break;
							}
							mVideoInterVal++; 
						}
					}
				}
			} else {
			 	// SEが無い場合の再生処理
				if(ret == -1 || ret == -3) {
					isStopAndPlay = true;
				}
			}

			if(isStopAndPlay) {
				// The restart rewinds the sound frame, zeroes the counter, and closes the video
				// before reopening it into slot 0. It then starts the background sound again.
				setSoundInitFrame();
				mVideoInterVal = 0;
				mVideoExtraObject.closeMovies();
				mSpriteAni[0] = mVideoExtraObject.Open(mImagePath, mWidth, mHeight);
				playSound(SoundConst.SOUND_BG);
			}

			// 描画処理			 
			c.drawBitmap(mSpriteAni[0], mCalcPosX, mCalcPosY, mPaint);
		} catch(Exception e) {
			Log.e(TAG, "Error DrawVideo : " + e.getMessage());
		}	
	}

	/**
	 * ステッパー型処理の描画
	 */
	public void DrawStepper(Canvas c, ArrayList<DataSetImpl> spriteData, int MinusCutHeight, int scrollpos, int screenBottom) {
		try {
			Bitmap StepperBmp;
			int n = 0;
			float x = 0;
			// Each decimal digit of the step count selects image index 0–9. Any character that is
			// not a digit makes parseInt throw, and the catch below then skips the rest of the
			// frame.
			String strStepper = Integer.toString(getStepCount());
			
			int nLen = strStepper.length();
			// Alignment treats the number as mWidth per digit. For example, 305 with a width of 20
			// is aligned as 60 wide.
			x = ScreenRotateCalc.PositionCalcX(mPurePosX, 
											   mWidth * nLen, 
											   mScreenPosition, 
											   mAlignPosX, 
											   mDownScale, 
											   mScalePos[0]);
				
			for(int i = 0; i < nLen; i++) {
				String c1 = strStepper.substring(i, i + 1);
				n = Integer.parseInt(c1);
			
				if(mSpriteAni != null && mSpriteAni[n] != null) {
					StepperBmp = mSpriteAni[n];
					
					c.drawBitmap(StepperBmp, x, mCalcPosY, mPaint);
					
					x += mSpriteAni[n].getWidth();			
				}
			}
		} catch(Exception e) {
			Log.e(TAG, "Error DrawStepper");
		}
	}
}
