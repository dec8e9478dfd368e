/*
 * Shares sprite bitmaps between SpriteData objects through a list of ImageList entries, each
 * matched on width, height, frame count and image path, and frees them later. The sprite methods
 * first look for a match with SearchImage.duplication. On a hit the sprite gets those bitmaps; on
 * a miss the sprite builds its own with MakeSprite and they are recorded with SearchImage.add for
 * later sprites. The low-memory flag, set beforehand, makes the list method skip image loading,
 * and the two destroy methods empty the list.
 */
package jalderel.data.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.ImageList;
import jalderel.data.item.SpriteData;
import jalderel.util.physics.PhysicsWorld;
import jalderel.util.search.SearchImage;

public class PreImageLoad {
    private static String TAG = "PreImageLoad";
    /**
     * Cache entries, one per loaded sprite image; filled only by the sprite methods and emptied by
     * the destroy methods.
     */
    private ArrayList<ImageList> mImageList = new ArrayList<ImageList>();
    private boolean mLowMemory = false;

    public void setLowMemory(boolean isLow) {
        mLowMemory = isLow;
    }

    /**
     * Sprites are handled in list order, so a later sprite with the same size, frame count and
     * path reuses what an earlier one in the same list loaded.
     */
    public void sprite(Context con, ArrayList<SpriteData> alSprite, PhysicsWorld objWorld) {
        SpriteData spData = null;
        for (int i = 0; i < alSprite.size(); i++) {
            spData = alSprite.get(i);
            if (ExValue.LOG_DISP)
                Log.e(TAG, "sprite isMemory : " + mLowMemory + ":" + spData.getImgPath() + ":" + spData.getStringObjectId() + ":" + objWorld);

            if (objWorld != null)
                spData.setPhysicsWorld(objWorld);

            // Video sprites are built directly and never enter the cache, even in low-memory mode.
            if (spData.getObjectType() == SpriteTypeConst.TYPE_VIDEO) {
                spData.MakeSprite(con, mLowMemory);
                continue;
            }

            // In this mode non-video sprites are left without bitmaps here.
            if (mLowMemory) // メモリーが足りなくてLow
                continue;

            Bitmap bitMap[] =
                    SearchImage.duplication(mImageList, spData.getWidth(), spData.getHeight(), spData.getTotalFrames(), spData.getImgPath());

            if (ExValue.LOG_DISP)
                Log.v(TAG, "sp Image Load : " + spData.getImgPath() + ":" + bitMap);
            if (bitMap != null) {
                spData.setBitamp(bitMap);
            } else {
                spData.MakeSprite(con, mLowMemory);
                SearchImage.add(mImageList, spData.getBitmap(), spData.getWidth(), spData.getHeight(), spData.getTotalFrames(), spData.getImgPath());
            }
        }

    }

    /**
     * Single-sprite variant with the same lookup-or-build step, but without the physics world,
     * video or low-memory checks; mLowMemory is still passed to MakeSprite.
     */
    public void sprite(Context con, SpriteData spData) {
        Bitmap bitMap[] =
                SearchImage.duplication(mImageList, spData.getWidth(), spData.getHeight(), spData.getTotalFrames(), spData.getImgPath());

        if (ExValue.LOG_DISP)
            Log.v(TAG, "sp Image Load : " + spData.getImgPath() + ":" + bitMap + ":" + mImageList.size());
        if (bitMap != null) {
            spData.setBitamp(bitMap);
        } else {
            spData.MakeSprite(con, mLowMemory);
            SearchImage.add(mImageList, spData.getBitmap(), spData.getWidth(), spData.getHeight(), spData.getTotalFrames(), spData.getImgPath());
        }
    }

    public void LargeMemoryDestory() {
        if (mImageList != null) {
            Bitmap bitmap[] = null;
            ImageList imgList = null;

            // Walks backwards so removing the current entry does not shift entries not yet
            // visited.
            for (int i = mImageList.size() - 1; i >= 0; i--) {

                imgList = mImageList.get(i);

                if (imgList != null) {

                    bitmap = imgList.getBitmap();
                    // Only entries whose live flag is false have their bitmaps recycled; live ones
                    // keep their bitmaps but are still dropped from the list below.
                    if (!imgList.getlive()) { /*image load 여부*/
                        if (bitmap != null) {
                            for (int j = bitmap.length - 1; j >= 0; j--) {
                                if (bitmap[j] != null) {
                                    bitmap[j].recycle();
                                    bitmap[j] = null;
                                }
                            }
                            bitmap = null;
                        }
                        if (ExValue.LOG_DISP)
                            Log.e("PreImage", "destory : " + imgList.getPath());
                    }

                    mImageList.remove(imgList);
                    imgList = null;
                }
            }

        }
    }

    public void Destory() {
        Bitmap bitmap[] = null;
        ImageList imgList = null;

        // Unlike LargeMemoryDestory, recycles every frame of every entry regardless of the live
        // flag, and asks for a collection after each recycled frame.
        for (int i = mImageList.size() - 1; i >= 0; i--) {

            imgList = mImageList.get(i);
            bitmap = imgList.getBitmap();

            if (bitmap != null) {
                for (int j = bitmap.length - 1; j >= 0; j--) {
                    if (bitmap[j] != null) {
                        bitmap[j].recycle();
                        bitmap[j] = null;
                        System.gc();
                    }
                }
                bitmap = null;
            }

            mImageList.remove(imgList);
            imgList = null;
        }
    }
}
