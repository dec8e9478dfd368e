/*
 * Polls an XML link description on the web. The caller invokes checkData repeatedly. When the
 * network is up and either this is the first check or the interval in minutes has passed, an
 * AsyncTask fetches the file. It parses the file with XmlUrlParser only when the Last-Modified
 * time is newer than the last one parsed, then stores the result. The caller reads that result
 * through getLinkData or getImageUrl, which return the same field, and clears it with initLinkData
 * or setInitWebLinkData.
 */
package jalderel.data.eventlink.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import jalderel.config.ExValue;
import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.item.WebLinkData;
import jalderel.util.network.exHttpClient;
import jalderel.util.xml.XmlUrlParser;

public class WebLinkEventImpl
{
	private static final String TAG = "WebLinkEventImpl";
	private String _url = "";
	private int _interval = 0; // 분단위 
	private long _startTime = 0;
	private boolean _firstStart = true;
	private volatile WebLinkData _weblinkData = null;

	private int mDelay = (int)(1000*10); // 10초
	private String mCachePath = "";
	private boolean mIsLoop = false;
	private XmlAsync mXmlAsync = null;
	private volatile long mModifyDate = ExValue.VALUE_NONE;
	private Context mContext;
	
	
	public WebLinkEventImpl(WebLinkEventData weblinkData, Context context)
	{
		mContext = context;
		// 캐시를 피하기 위해 임의의 파라미터를 붙인다.
		_url = weblinkData.getUrl(0) + "?rnd=" + Math.random();
		_interval = weblinkData.getInterval();
		_startTime = System.currentTimeMillis();
		_firstStart = true;
	}
	
	public void checkData()
	{
		if( checkTime())
		{
			webXmlParsing();
		}
	}
	
	public WebLinkData getLinkData()
	{
		return _weblinkData;
	}
	
	public void initLinkData()
	{
		_weblinkData = null;
	}
	
	
	public WebLinkData getImageUrl()
	{
		return _weblinkData;
	}
	
	private boolean checkTime()
	{
		boolean bcheck = false;

		if( !networkStatus())
		{
			bcheck = false;
		}
		else
		{
			long currentTime = System.currentTimeMillis();
			// Milliseconds become whole seconds, then whole minutes: 299,999 ms gives 299 seconds
			// and 4 minutes, so a 5-minute interval is not yet reached.
			long diffmin = (long)((currentTime-_startTime) / 1000.0) / 60; // 분단위
	
			// The first check passes regardless of elapsed time, but _startTime is reset only when
			// the interval test below also passes.
			if( _firstStart)
			{
				bcheck = true;
			}
			
			// With an interval of 0, every call made while the network is up starts a fetch.
			if( diffmin >= _interval)
			{
				if( ExValue.LOG_DISP)
				Log.v("WebLinkEvent", "checkTime : " + _startTime + "," + currentTime + "," + diffmin+":"+_interval);
				_startTime = currentTime;
				bcheck = true;
			}
		}
		return bcheck;
	}

	private boolean networkStatus()
	{
		exHttpClient exHttp = new exHttpClient();
		boolean enableHttp = exHttp.networkEnable(mContext);
		return enableHttp;
	}
	
	private boolean webXmlParsing()
	{
		try
		{
			// Cleared before the task is started, so the first-start shortcut is used once even if
			// execute throws.
			_firstStart = false;
			// Each accepted check starts a new task; mCachePath reaches the task only to appear in
			// its error log.
			new XmlAsync().execute( _url, mCachePath);
		}
		catch( Exception e)
		{
			Log.e("error", "xmlParsingToUrl : " + e.getMessage());
		}
		
		return true;
	}
	
	public void setInitWebLinkData()
	{
		_weblinkData = null;
	}
	
	
	public class XmlAsync extends AsyncTask<String, String, String>
	{
		private final String TAG = "XmlAsync";
 		public XmlAsync()
		{
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls)
		{
	    	String urlStr = urls[0];
	    	String destPath = urls[1];
	    	
			try
			{
				URL url = new URL( urlStr);
				URLConnection conn = url.openConnection();
				conn.connect();
				
				// The header read on conn and the body read through url.openStream use two
				// separate connections to the same URL.
				long modify = conn.getLastModified();
				
				if( ExValue.LOG_DISP)
					Log.v(TAG, "XmlAsync : " + mModifyDate+":"+modify);
				
				// URL파일이 갱신 되었는지 확인
				if( mModifyDate < modify)
				{
					SAXParserFactory parserModel = SAXParserFactory.newInstance();
					parserModel.setNamespaceAware(true);
					//concreateModel을 이용하여 SAXParser 확장 객체를 뽑아낸다.
					SAXParser concreateParser = parserModel.newSAXParser();
					//뽑아낸 parser의 데이터를 다루는 XMLReader 객체를 얻어낸다.
					XMLReader xmlreader = concreateParser.getXMLReader();
					// 외부 엔티티를 읽지 않도록 한다.
					try
					{
						xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					}
					catch(SAXException se)
					{
						// 지원하지 않는 파서는 기본 설정을 사용한다.
					}
					XmlUrlParser parser = new XmlUrlParser();
					xmlreader.setContentHandler(parser);
					InputStream in = url.openStream();
					try
					{
						xmlreader.parse(new InputSource(in));
					}
					finally
					{
						in.close();
					}
					// mModifyDate and _weblinkData are written on the background thread, only after
					// a parse that succeeded, and read on the caller's thread.
					_weblinkData = parser.getWebLinkData();
					mModifyDate = modify;
				}
				else
				{
					// An unchanged file clears the stored data, so getLinkData returns null until
					// the file changes again.
					_weblinkData = null;
				}

			}
			catch(Exception e)
			{
				// Any failure is only logged; the stored data and modification date keep their
				// previous values.
				Log.d(TAG, "error : " + e.getMessage() +":" +urlStr+":"+destPath);
			}
			
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress)
		{
		}

		@Override
		protected void onPostExecute(String result)
		{
		}
	}
	
}
