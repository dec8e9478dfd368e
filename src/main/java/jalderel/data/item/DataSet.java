/*
 * Groups the data of one item into seven independent slots: background data for the normal, click,
 * time and scroll cases, and sprite group data for the normal, click and time cases. Each slot is
 * a plain reference that stays null until its setter runs. Setters replace the previous value
 * without copying it, and there is no scroll slot for sprite groups. Callers must check each
 * getter result for null before use.
 */
package jalderel.data.item;

/**
*
* ひとつのアイテムに対してのデータ
* SpriteGroupデータ
* 背景画像データ
* 等を管理
*
*/
public class DataSet {
	private BackgroundData mBackgroundData = null;
	private BackgroundData mBackgroundClickData = null;
	private BackgroundData mBackgroundTimeData = null;
	private BackgroundData mBackgroundScrollData = null;
	private SpriteGroupData mSpriteGroupData = null;
	private SpriteGroupData mSpriteGroupClickData = null;
	private SpriteGroupData mSpriteGroupTimeData = null;
	
	public void setBackgroundData(BackgroundData backgroundData) {
		mBackgroundData = backgroundData;
	}
	
	public BackgroundData getBackgroundData() {
		return mBackgroundData;
	}
	
	public void setBackgroundTimeData(BackgroundData backgroundData) {
		mBackgroundTimeData = backgroundData;
	}
	
	public BackgroundData getBackgroundTimeData() {
		return mBackgroundTimeData;
	}
	
	public void setBackgroundClickData(BackgroundData backgroundData) {
		mBackgroundClickData = backgroundData;
	}
	
	public BackgroundData getBackgroundClickData() {
		return mBackgroundClickData;
	}
	
	public void setBackgroundScrollData(BackgroundData backgroundData) {
		mBackgroundScrollData = backgroundData;
	}
	
	public BackgroundData getBackgroundScrollData() {
		return mBackgroundScrollData;
	}
	
	public void setSpriteGroupData(SpriteGroupData spGroup) {
		mSpriteGroupData = spGroup;
	}
	
	public SpriteGroupData getSpriteGroupData() {
		return mSpriteGroupData;
	}
	
	public void setSpriteGroupClickData(SpriteGroupData spGroup) {
		mSpriteGroupClickData = spGroup;
	}
	
	public SpriteGroupData getSpriteGroupClickData() {
		return mSpriteGroupClickData;
	}
	
	public void setSpriteGroupTimeData(SpriteGroupData spGroup) {
		mSpriteGroupTimeData = spGroup;
	}
	
	public SpriteGroupData getSpriteGroupTimeData() {
		return mSpriteGroupTimeData;
	}
}
