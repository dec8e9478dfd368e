/*
 * Wraps one SpriteGroupObject, the object carried by each dataSetImplList entry. The reference
 * starts null and is dropped in finalize.
 */
package jalderel.studiomake;

import jalderel.data.object.SpriteGroupObject;

public class DataSetImpl {
	private String TAG = "DataSetImpl";
	private SpriteGroupObject mSpriteGroupObject;
	public DataSetImpl() {
		mSpriteGroupObject = null;
	}
	public void setSpriteGroupObject( SpriteGroupObject spObj ){
		mSpriteGroupObject = spObj;
	}
	public SpriteGroupObject getSpriteGroupObject(){
		return mSpriteGroupObject ;
	}
	
	@Override
	public void finalize() throws Throwable {
		mSpriteGroupObject = null;
	}
}
