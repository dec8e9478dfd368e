/*
 * Turns an image path into a BitmapDrawable or a raw byte array, logging exceptions and returning
 * null or partial data instead of throwing. Load and LoadAssets read from the filesystem when the
 * path exists there and fall back to the app's assets otherwise; LoadByte reads only assets and
 * LoadLocal only files. Load and LoadByte can swap two fixed byte pairs in the data, with
 * ExValue.COMPRESS choosing when: Load swaps when it is false, LoadByte when it is true.
 */
package jalderel.util.ImageLoad;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import jalderel.config.ExValue;
import jalderel.util.file.ExFile;

public class ImageHandle {
	private String TAG = "ImageHandle";

	
	/**
	 * Returns null whenever any step throws, because drawable is only assigned after a successful
	 * decode.
	 */
	public BitmapDrawable Load(Context context, String imgPath) {
		// 새 Drawable 객체를 만든다.
		BitmapDrawable drawable = null;
		InputStream is = null;
		FileInputStream fin = null;
		
		try 
		{
			
			// The filesystem is checked first, so a name that exists both as a file and as an
			// asset is read from disk.
			if( ExFile.fileExists(imgPath) ) 
			{
				File file = new File( imgPath );
				fin = new FileInputStream( file );
				is = fin;
			}
			else 
			{
				AssetManager am = context.getResources().getAssets();
				is = am.open(imgPath);
			}		
			
			if( ExValue.COMPRESS )
			{
				drawable = new BitmapDrawable(is);		
			}
			else
			{
				// The buffer is sized from available() and filled in full. Data shorter than
				// 103 bytes makes the swap throw, so the method returns null.
				int filesize = is.available();
				byte data[] = new byte[filesize];
		        new DataInputStream(is).readFully(data);
		        
		        // swap bytes 20<->32 and 12<->102 before decoding
		        byte temp20 = data[20];
		        byte temp32 = data[32];
		        
		        data[32] = temp20;
		        data[20] = temp32;
		        
		        temp20 = data[12];
		        temp32 = data[102];
		        
		        data[102] = temp20;
		        data[12] = temp32;
		        
		        InputStream bai = new ByteArrayInputStream(data);
		        drawable = new BitmapDrawable(bai);
		        bai.close();
			}
			
		}catch( Exception e)
		{
			Log.e(TAG,"Load : "+e.getMessage());
		}
		finally
		{
			// In the file case fin and is refer to the same stream, so close is called on it
			// twice; in the asset case only is is closed.
			try
			{
				if( fin != null )
				{
					fin.close();
				}
				if( is != null )
				{
					is.close();
				}
			}catch( Exception e)
			{
				Log.e(TAG,"Load : "+e.getMessage());
			}
		}
		
		return drawable;		
	}
	
	
	/**
	 * Reads an asset fully into memory. If open fails it returns null. With COMPRESS on and fewer
	 * than 103 bytes, the index exception is logged and the array is still returned, with the
	 * 20/32 pair already swapped if it holds at least 33 bytes.
	 */
	public byte[] LoadByte(Context context, String imgPath) {
		byte data[] = (byte[]) null;
		InputStream is = null;
		
		try 
		{
			AssetManager am = context.getResources().getAssets();
			is = am.open(imgPath);
			
			// The buffer length comes from available(), and readFully throws EOFException if the
			// stream ends before that many bytes arrive.
			int filesize = is.available();
			data = new byte[filesize];			
	        new DataInputStream(is).readFully(data);
	        
	        if( ExValue.COMPRESS )
			{
	        	// swap bytes 20<->32 and 12<->102
	        	byte temp20 = data[20];
		        byte temp32 = data[32];
		        
		        data[32] = temp20;
		        data[20] = temp32;
		        
		        temp20 = data[12];
		        temp32 = data[102];
		        
		        data[102] = temp20;
		        data[12] = temp32;
			}
	        
		}catch( Exception e)
		{
			Log.e(TAG,"Load : "+e.getMessage());
		}
		finally
		{
			try
			{
				if( is != null )
				{
					is.close();
				}
			}catch( Exception e)
			{
				Log.e(TAG,"Load : "+e.getMessage());
			}
		}
		
		return data;		
	}
	
	/**
	 * Decodes directly from a filesystem path, with no asset fallback and no byte swap, and
	 * returns null if the file cannot be opened.
	 */
	public BitmapDrawable LoadLocal(String imgPath) {
		// 새 Drawable 객체를 만든다.
		BitmapDrawable drawable = null;
				
		try 
		{			
			File imgFile = new File( imgPath );
			FileInputStream fin = new FileInputStream( imgFile );
			InputStream in = fin;
			
			drawable = new BitmapDrawable(in);
			
			fin.close();
			in.close();
		}catch( Exception e)
		{
			Log.e(TAG,"Load : "+e.getMessage());
		}
		
		return drawable;		
	}
	
	/**
	 * Chooses the source the same way Load does but always decodes the stream directly, whatever
	 * COMPRESS is set to.
	 */
	public BitmapDrawable LoadAssets(Context context, String imgPath) {
		// 새 Drawable 객체를 만든다.
		BitmapDrawable drawable = null;
		
		try 
		{
			InputStream is = null;
			FileInputStream fin = null;
			
			if( ExFile.fileExists(imgPath) ) 
			{
				File file = new File( imgPath );
				fin = new FileInputStream( file );
				is = fin;
			}
			else 
			{
				AssetManager am = context.getResources().getAssets();
				is = am.open(imgPath);
			}		
			
			drawable = new BitmapDrawable(is);		

			if( fin != null )
			{
				fin.close();
			}
			is.close();	
		}catch( Exception e)
		{
			Log.e(TAG,"Error Load : "+e.getMessage());
		}
		
		return drawable;		
	}	
}
