package jalderel.util.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;

import jalderel.config.ExValue;

//////////////////////////////////////
//// EXTEND 폴더 진입하여
//// 파일쓰기, 읽기, 삭제 등의 작업을 한다.
//////////////////////////////////////
public final class ExFile {
    
    //////////////////////
    //// SHORTCUT
    //////////////////////
    /** SHORTCUT TAG */
    public static final String TAG = "ExFile";
        
    //////////////////////////////////////
    //// Local Storage에 assets -> local 에 파일 출력
    //// @param fullpath String, source path, dest path
    //////////////////////////////////////
    public static void assetsToLocalWrite(Context context, String srcpath, String destpath) {
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream is = assetManager.open(srcpath);
            int filesize = is.available();
            byte[] data = new byte[filesize];
            new DataInputStream(is).readFully(data);
            is.close();

            ExFile.write(destpath, data);
        } catch (Exception e) {
            Log.e(TAG, "Error assetsToLocalWrite : " + e.getMessage());
        }
    }
    
    //////////////////////////////////////
    //// 바이트 데이터를 파일에 쓴다. (기존 파일은 삭제)
    //// @param fullpath String
    //// @param contents byte[]
    //////////////////////////////////////
    public static void write(String path, byte[] contents) {
        if(ExFile.fileExists(path)) {
            ExFile.deleteFile(path);
        }
        if (ExValue.LOG_DISP) Log.v(TAG, "write : "+path);
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(contents);
            fos.close();
        } catch (FileNotFoundException e) {
        } catch(Exception e) {
        }
    }
    
    //////////////////////////////////////
    //// extend 에 파일을 쓴다.
    //// @param fullpath String
    //// @param contents String
    //////////////////////////////////////
    public static void write(String path, String contents) {
        if(ExFile.fileExists(path)) {
            ExFile.deleteFile(path);
        }

        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(contents.getBytes());
            fos.close();
        } catch(FileNotFoundException e) {
        } catch(Exception e) {
        }
    }
    
    //////////////////////////////////////
    //// extend 에 파일을 읽는다.
    //// @param fullpath String
    //// @return String
    //////////////////////////////////////
    public static String read(String path) {

        String contents = "";
        try {
            FileInputStream fis = new FileInputStream(path);
            byte[] data = new byte[fis.available()];
            int offset = 0;
            while (offset < data.length) {
                int readLength = fis.read(data, offset, data.length - offset);
                if (readLength == -1) break;
                offset += readLength;
            }
            fis.close();

            contents = new String(data, 0, offset);
        } catch (FileNotFoundException e) {
        } catch(Exception e) {
        }
        return contents;
    }
    
    //////////////////////////////////////
    //// 파일명이 존재하는 지 확인
    //// @param path String
    //// @return boolean true, false
    //////////////////////////////////////
    public static boolean fileExists(String path) {
        boolean isfile = false;
        File file = new File(path);
        if(file.isFile()) isfile = true;
        return isfile;
    }
    
    //////////////////////////////////////
    //// 파일명을 삭제한다.
    //// @param path String
    //////////////////////////////////////
    public static void deleteFile(String path) {
        File del = new File(path);
        if(del.isFile()) del.delete();
    }

    //////////////////////////////////////
    //// 폴더와 하위 파일을 모두 삭제한다.
    //// @param dirname String
    //////////////////////////////////////
    public static void deleteAll(String dirname) {
        File f = new File(dirname);
        String path = dirname;
        String[] names = f.list();
        if (names != null) {
            for (final String list : names) {
                ExFile.deleteAll(path + File.separator + list);
            }
        }
        if (f.exists()) {
            f.delete();
        }
    }
    
    //////////////////////////////////////
    //// 폴더를 생성한다.
    //// @param path String
    //// @return boolean
    //////////////////////////////////////
    public static boolean mkdirs(String path) {
        boolean isMake = false;
        File dir = new File(path);
        if(dir.isDirectory() == false) {
            dir.mkdirs();
            isMake = true;
        }
        return isMake;
    }
    
    //////////////////////////////////////
    //// findStr 로 끝나는 파일 중 ignoreStr 를 포함하지 않는 파일 경로를 찾는다.
    //// @param pathStr String
    //// @param findStr String
    //// @param ignoreStr String
    //// @return String
    //////////////////////////////////////
    public static String find(String pathStr, String findStr, String ignoreStr) {
        String path = "";
        File dir = new File(pathStr);
        FilenameFilter filenameFilter = new ExFileFilter(findStr);
        File[] files = dir.listFiles(filenameFilter);
        if (files == null) return path;
        for(File file : files) {
            if(file.getName().indexOf(ignoreStr) < 0) {
                path = file.getPath();
            }
        }
        return path;
    }
}
