package jalderel.util.file;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import jalderel.config.ExValue;

/**
 * <pre>
 * 	///////////////////////
 * 	//// CACHE FILE
 * 	///////////////////////
 * 	assets 안의 영상 데이터를 외부 저장소의 앱 폴더에 복사한다.
 * 	저장소에 파일이 이미 있으면 복사하지 않는다.
 * </pre>
 *
 */
public final class CacheFile {
   
    //////////////////////
    //// SHORTCUT
    //////////////////////
    /** SHORTCUT TAG */
    public static String TAG = "CacheFile";
    
    //////////////////////
    //// EXTEND
    //////////////////////
    /** EXTEND 영역에 진입용 서브 디렉토리 */
    public static String SUB_DIR = "/Android/data/";
    /** 파일의 확장자 명 */
    public static String EXT = ".mp4";
    
    /**
     * 외부 저장소의 앱 폴더 안에서 name 에 해당하는 파일 경로를 만든다. (폴더가 없으면 생성)
     * @param context Context
     * @param name String
     * @return String
     */
    public static String Path(Context context, String name) {
        File sdcard = Environment.getExternalStorageDirectory();
        String destPath = sdcard.getAbsolutePath() + SUB_DIR + context.getApplicationContext().getPackageName();
        File newFolder = new File(destPath);
        if(!newFolder.isDirectory()) {
            newFolder.mkdirs();
        }
        return destPath + "/" + name + EXT;
    }

    /**
     * 어싯안의 영상데이터를 읽어 저장한다. (비디오)
     * @param context Context
     * @param moviePath String 저장할 경로
     * @param srcPath String assets 안의 경로
     */
    public static void Save(Context context, String moviePath, String srcPath) {
        File mediafile = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            mediafile = new File(moviePath);
            if (ExValue.LOG_DISP) Log.v(TAG, "save path : "+moviePath);
            if (!mediafile.exists()) {      //// 저장소에 파일이 있으면 패스
                is = context.getResources().getAssets().open(srcPath);
                fos = new FileOutputStream(mediafile);

                //// assets -> local
                byte[] byteArray = new byte[1024];
                while (true) {
                    int readLength = is.read(byteArray, 0, byteArray.length);
                    if (readLength == -1)
                        break;
                    fos.write(byteArray, 0, readLength);
                }
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error Save : " + e.getMessage());
            try { if (is != null) is.close(); } catch (Exception ignored) { }
            try { if (fos != null) fos.close(); } catch (Exception ignored) { }
            if (fos != null) mediafile.delete();
        }
    }
    
    /**
     * 파일을 삭제한다.
     * @param path String
     */
    public static void Delete(String path) {
        File delfile = new File(path);
        if(delfile.isFile()) {
            delfile.delete();
        }
    }
}
