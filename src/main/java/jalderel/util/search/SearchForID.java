/*
 * Looks objects up by id. It maps a string id to its numeric id through an ObjectID list, and
 * scans a DataSetImpl list front to back for the first group whose current sprite has a given id.
 * It returns either that sprite's computed position with its screen position type, or the sprite
 * itself.
 */
package jalderel.util.search;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.config.ScreenPosConst;
import jalderel.data.object.SpriteGroupObject;
import jalderel.data.object.SpriteObject;
import jalderel.studiomake.DataSetImpl;
import jalderel.util.xml.XmlSizeAndObjectIdToInt;

/**
 * 指定したオブジェクトのIDを基にオブジェクトを特定する探索を行い、座標を返す。<br>
 * 使用予定Action：init,vector_mouse,lineTomouse
 */
public final class SearchForID {
	private static final String TAG = "SearchForID";
	
	/**
	 * IDを検索する
	 * @param strid 文字列ID
	 * @param objectIdList IDリスト
	 * @return 数値ID、該当なしの場合ExValue.VALUE_NONE
	 */
	public static int searchStringIdToInt(String strid,ArrayList<XmlSizeAndObjectIdToInt.ObjectID> objectIdList){
		// Returns the numeric id of the first entry whose string id equals strid, or
		// ExValue.VALUE_NONE when none does; strid must be non-null because equals is called on
		// it.
		int nObjectId=ExValue.VALUE_NONE;
		for(int i=0;i<objectIdList.size();i++){
			XmlSizeAndObjectIdToInt.ObjectID objID=objectIdList.get(i);
			if(strid.equals(objID.getObjectStringId())){
				nObjectId=objID.getObjectIntId();
				break;
			}
		}
		return nObjectId;
	}
	
	/**
	 * 画面表示されるオブジェクトから座標を探索して返す。
	 * @param nSubordinateId:指定するオブジェクトID
	 * @return 座標(x,y)と表示位置種別
	 */
	public static float[] searchPosition(int nSubordinateId, ArrayList<DataSetImpl> dataSetImplList){
		// Slots are x, y and the screen position type stored as floats; with no match the caller
		// gets VALUE_NONE for both coordinates and the relative position type.
		float[] posArr = {ExValue.VALUE_NONE, ExValue.VALUE_NONE ,ScreenPosConst.POSITION_RELATIVE_I };
			
			//リストの数だけ繰り返し
			for(int i=0; i<dataSetImplList.size(); i++){
				DataSetImpl currentDataSetImpl = dataSetImplList.get(i);
				//現在みているDataSetがnullでなければ
				if(currentDataSetImpl.getSpriteGroupObject()!=null){
					SpriteGroupObject spGroup = currentDataSetImpl.getSpriteGroupObject();
					//groupごとのspriteを探索したいので、一番前面(番号の小さい)オブジェクト=０番
					SpriteObject spObject = spGroup.getCurrentSpriteObject();
					//引数nSubordinateIdと合致するID値を持つ画像オブジェクトが見つかれば、座標を抽出して値を返す。
					int nObjectId = spObject.getObjectId();
					if(nObjectId==nSubordinateId){
						float posx = spObject.getCalcPosX();
						float posy = spObject.getCalcPosY();
						int position = spObject.getScreenPos();
						posArr[0] = posx;
						posArr[1] = posy;
						posArr[2] = position;
						return posArr;
					}else{
						continue;
					}
				}else{
					continue;
				}
			}
		//該当データがなければ都合の良い値で初期化して返す。
		return posArr;
		
	}
	//ベクトル処理のため、DataSetImpl内のSpriteObjectそのものが欲しいメソッド
	public static SpriteObject searchSprite(int nSearchId,ArrayList<DataSetImpl> dataSetImplList,float sx,float sy){
		SpriteObject spRetObject = null;
		//リストの数だけ繰り返し
		for(int i=0; i<dataSetImplList.size(); i++){
			DataSetImpl currentDataSetImpl = dataSetImplList.get(i);
			//現在みているDataSetがnullでなければ
			if(currentDataSetImpl.getSpriteGroupObject()!=null){
				SpriteGroupObject spGroup = currentDataSetImpl.getSpriteGroupObject();
				//groupごとのspriteを探索したいので、一番前面(番号の小さい)オブジェクト=０番
				SpriteObject spObject = spGroup.getCurrentSpriteObject();
				
				int nObjectId = spObject.getObjectId();
				if(nObjectId==nSearchId){
					spObject.getCalcPos();
					spObject.getWidth();
					spObject.getHeight();
					
					// The first match from the front of the list is returned; null means no
					// current sprite carried nSearchId.
					spRetObject=spObject;
					return spRetObject;
				}else{
					continue;
				}
			}else{
				continue;
			}
		}
		return spRetObject;
	}
}
