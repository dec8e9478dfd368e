/*
 * Downloads an image from a URL and scales it to the requested size. The download is skipped when
 * the length and modification time match those stored in the WebLinkEventData. After a decoded
 * image, the new values are written back.
 */
package jalderel.data.eventlink.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import jalderel.config.ExValue;
import jalderel.data.eventlink.WebLinkEventData;

public final class WebImageLoad
{
	public static Bitmap load(String imgUrl, WebLinkEventData webLinkEvtData, int width, int height)
	{
		Bitmap bitmap = null;
		
		try
		{
			int fileLen = webLinkEvtData.getFileLen();
			long fileModify = webLinkEvtData.getModify();
			URL url = new URL( imgUrl);
			URLConnection conn = url.openConnection();
			conn.connect();
			
			// If no length has been stored, these stay 0, so the image is fetched unless the
			// stored length and date are both 0.
			int len = 0;
			long modify = 0L;
			
			// URL파일이 갱신 되었는지 확인
			if( fileLen != ExValue.VALUE_NONE)
			{
				len = conn.getContentLength();
				modify = conn.getLastModified();
			}
			// A null return means an unchanged image, an undecodable stream or an I/O error alike.
			if( len != fileLen || modify != fileModify)
			{
				InputStream is = conn.getInputStream();
				BitmapDrawable draw = new BitmapDrawable( is);
				bitmap = draw.getBitmap();
				if( bitmap == null)
				{
					is.close();
					return null;
				}
				
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

				// 이미지링크 파일 길이 셋팅
				webLinkEvtData.setFileLen(len);
				webLinkEvtData.setModify(modify);

				is.close();
			}
		}
		catch(IOException ioe)
		{
			bitmap = null;
		}
		
		return bitmap;
	}

}
