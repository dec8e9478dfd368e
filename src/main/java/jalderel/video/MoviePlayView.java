/*
 * Prepares media files in the app cache directory and drives a native player loaded from the
 * basicplayer library. cacheSaveFile copies an asset from img/ into the cache, and
 * downloadMediaFile fetches a URL into the cache; each returns the cached path, or an empty string
 * on failure. The player methods are static natives that take no instance, and openMovie must
 * succeed before renderFrame can draw into mBitmap. Rendering draws one frame per call and,
 * depending on the frame result, either restarts the movie from _outPath or closes it.
 */
package jalderel.video;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import jalderel.config.ExValue;

public class MoviePlayView {
	private Context _context = null;
	/**
	 * Frame target passed to renderFrame on each Rendering call and returned by it, so callers
	 * read the frame drawn in place.
	 */
	public Bitmap mBitmap;
	public int _posx,_posy = 0 ;
	public int _width, _height = 0;
	public String _objId = "" ;
    private boolean _isAbsoulte = false;
    private String _mediaPath = "";
    private String fname = "";
    /**
     * Path that Rendering hands back to openMovie when renderFrame asks for a restart.
     */
    private String _outPath = "";
	/**
	 * Asset source for cacheSaveFile; while it is null the open call throws, the catch logs it,
	 * and an empty path is returned.
	 */
	private AssetManager  mngr    = null ;


    /**
     * Reads the whole asset img/<filename> into memory, writes it to the cache directory under the
     * same name, and returns that path. An existing cached file is kept as it is, and its path is
     * still returned. Any exception before the path is built, such as a missing asset, yields an
     * empty string.
     */
    public String cacheSaveFile(final String filename)
    {
            String outpath = "";
            try {
                     InputStream is = mngr.open("img/"+ filename);
                     int    size = is.available();
                     byte[] data = new byte[size];
                     is.read(data);
                     
                     // swap bytes 20/32 and 12/102 of the stored asset
                     if(!ExValue.LOG_DISP)
                     {
                    	 // The indices reach 102, so an asset shorter than 103 bytes throws here
                    	 // and the method returns an empty path; with LOG_DISP on, the bytes are
                    	 // written unchanged.
                    	 byte hold20=data[20];
                    	 byte hold32=data[32];
                    	 data[32]=hold20;
                    	 data[20]=hold32;
                    	 hold20=data[12];
                    	 hold32=data[102];
                    	 data[102]=hold20;
                    	 data[12]=hold32;
                     }
                     
                     outpath = _context.getCacheDir()+"/"+filename;
                     
                    if (ExValue.LOG_DISP) Log.v("MoviePlayerView", "outpath : "+ outpath+","+size);
                     File mediafile = new File(_context.getCacheDir(), filename);
                    // The check runs after the asset is fully read, so a cached file still costs a
                    // full read, and this method does not overwrite it even if the asset differs.
                    if (!mediafile.exists()) {
                             FileOutputStream fos = new FileOutputStream(mediafile);
                             fos.write(data);
                             fos.close();
                    }
                    is.close();
            } catch (Exception e) {
                     Log.v("MoviePlayerView", "Error cacheSaveFile : "+ e.getMessage());
            }
         
            return outpath;
    }
    
    /* ---------------------------------------------------------------------
     * If the specified URL points to a single media file,
     * downloads the media file and returns the name of the
     * local file name.
     * -------------------------------------------------------------------*/
    private String downloadMediaFile(final String mediaUrl) {
            String outPath = "";
            File partial = null;
            try {
                     // The local name is the text after the last slash, so x/y/clip.mp4 gives
                     // clip.mp4; a URL ending in a slash yields the segment before it, because
                     // split drops trailing empty strings.
                     String[] temp = mediaUrl.split("\\/");
                     final int len = temp.length - 1;
                     final String filename = temp[len];
                     // A connection or stream error here happens before outPath is assigned, so
                     // the method returns an empty string.
                     final URLConnection cn = new URL(mediaUrl).openConnection();
                     cn.connect();
                     final InputStream stream = cn.getInputStream();
                    if (stream == null) {
                             Log.e(getClass().getName(), "Unable to create InputStream for mediaUrl:"+ mediaUrl);
                     }
                     // A failure while the file is being written removes the partly written file
                     // and returns an empty path, because only a missing file triggers a download.
                     outPath =  _context.getCacheDir()+"/"+filename;
                     final File mediafile = new File(_context.getCacheDir(), filename);
                    // An already cached file is reused without downloading, and its path is
                    // returned.
                    if (!mediafile.exists()) {
                             final FileOutputStream out = new FileOutputStream(mediafile);
                             // The file stays marked as partial from its creation until close
                             // succeeds, so the catch deletes only a file this call was writing.
                             partial = mediafile;
                             final byte buf[] = new byte[16384];
                             int totalBytesRead = 0, incrementalBytesRead = 0;
                             do {
                                     // Reads up to 16384 bytes per pass and stops at end of
                                     // stream, when read returns -1.
                                     final int numread = stream.read(buf);
                                     if (numread <= 0) {
                                              break;
                                     }
                                     out.write(buf, 0, numread);
                                     totalBytesRead += numread;
                                     incrementalBytesRead += numread;                                 
                             } while (true);
                             out.close();
                             partial = null;
                    }
                    stream.close();
            } catch (Exception e) {
                     Log.v("MoviePlayerView", "Error downloadMediaFile : "+ e.getMessage());
                     if (partial != null) {
                             partial.delete();
                             outPath = "";
                     }
            }
         
            return outPath;
    }


    static {
            // Runs once when the class is initialized, so the library is loaded before any native
            // method below can be called; if loading fails, class initialization fails.
            System.loadLibrary("basicplayer");
	}
     
     
    public static native int initBasicPlayer();
     
    /******************************************************************
     * Open a movie file
     *
     * @param fileName - video file path
     * @return negative value on error
     ******************************************************************/
    public static native int openMovie(String fileName);
     
    /*****************************************************************
     * Returns movie width.
     * @return Movie width.
     */
    public static native int getMovieWidth();
     
    /*****************************************************************
     * Returns movie height.
     * @return Movie height.
     */
    public static native int getMovieHeight();
     
    /********************************
     * Render next movie frame
     *
     * @param bitmap - video rendering bitmap
     *
     * @return  -1 to restart the movie, -2 to close it
     *
     ****************************** */
    public static native int renderFrame(Bitmap bitmap);
     
    /**********************************
     * Close movie.
     */
    public static native void closeMovie();
    
    /*****************************************************************
     * Pauses movie.
     */
    public static native void pauseMovie();


    public Bitmap Rendering()
    {
        try
        {
            // Result values other than -1 and -2 leave the movie open for the next call.
            int ret = renderFrame(mBitmap);
            if (ret == -1) {// reopen and play again
                closeMovie();
                // Closing and then reopening the same file makes the movie loop from the start; a
                // failed reopen is only logged, and only when LOG_DISP is on.
                int openResult = openMovie(_outPath);
                if (openResult < 0) {
                    if (ExValue.LOG_DISP) Log.v("MoviePlayer", "Open Movie Error error : " + openResult);
                }
            } else if(ret == -2) {
                closeMovie();
            }
        } catch (Exception e) {
        	Log.v("Error", "Rendering : " + e.getMessage()) ;
        }
        
     		
		// The bitmap is returned even after an error or a close, so it holds whatever was last
		// drawn into it.
		return mBitmap;
    }
    
    /*****************************************************************
     * Close Movie.
     */
    public void close(){
    	closeMovie();
    }
    
    public void pause(){
    	pauseMovie();
    }
 
    public boolean isAbsoulte(){
        return this._isAbsoulte;
    }

}
