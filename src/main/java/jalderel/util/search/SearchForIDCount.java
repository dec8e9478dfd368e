/*
 * Counts the live entries for an object id in a DataSetImpl list, where live means the group's
 * current sprite is not flagged dead.
 */
package jalderel.util.search;

import java.util.ArrayList;

import jalderel.studiomake.DataSetImpl;

/**
 * 指定したオブジェクトのIDを基にオブジェクトを特定し、生成数を求める<br>
 * 使用予定Action：count
 */
public final class SearchForIDCount {
	private static String TAG="SearchForIDCount";
	
	/**
	 * カウント
	 * @param dataSetImplList 検索対象リスト
	 * @param searchId 検索するオブジェクトID
	 * @return 生存しているオブジェクト数
	 */
	public static int count(ArrayList<DataSetImpl> dataSetImplList,int searchId) {
		int nCount = 0;
		for (int i=0;i<dataSetImplList.size();i++) {
			DataSetImpl tempImpl = dataSetImplList.get(i);
			// Entries without a group or with another group id are skipped; three groups with the
			// id, one of them dead, count 2.
			if (tempImpl.getSpriteGroupObject() != null &&
				tempImpl.getSpriteGroupObject().getObjectId() == searchId) {
				if (!tempImpl.getSpriteGroupObject().getCurrentSpriteObject().getDead()) {
					nCount++;
				}
			}
		}
		return nCount;
	}
}
