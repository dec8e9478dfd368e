/*
 * Fetches an XML document from a URL on a background thread and parses it with a namespace-aware
 * SAX reader, with XmlUrlParser as the content handler. The handler's WebLinkData is stored in
 * mWebLinkData. Callers read it through getWebLinkData after the task has run, and it stays null
 * if the download or the parse fails, since errors are only logged. The second argument appears
 * only in that error log.
 */
package jalderel.util.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import jalderel.data.item.WebLinkData;
import jalderel.util.xml.XmlUrlParser;

public class XmlAsync extends AsyncTask<String, String, String> {

	private final String TAG = "XmlAsync";
	private WebLinkData mWebLinkData = null;
	
	public WebLinkData getWebLinkData() { return mWebLinkData;}
	/**
	 * Takes no value and clears the stored result to null.
	 */
	public void setWebLinkData() { mWebLinkData = null;}
	
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... aurl) {
		String urlStr = aurl[0];
		String strFilePath = aurl[1];
		try {
			URL url = new URL(urlStr);
			SAXParserFactory parserModel = null;
			SAXParser concreateParser = null;
			XMLReader xmlreader = null;
			XmlUrlParser parser = null;
	
			parserModel =  SAXParserFactory.newInstance();
			parserModel.setNamespaceAware(true);
			concreateParser = parserModel.newSAXParser();
			xmlreader = concreateParser.getXMLReader();
			// do not resolve external entities of the downloaded XML
			try {
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {}
			parser = new XmlUrlParser();
	
			xmlreader.setContentHandler(parser);
			InputStream in = url.openStream();
			try {
				xmlreader.parse(new InputSource(in));
			} finally {
				in.close();
			}
			mWebLinkData = parser.getWebLinkData();
		}
		catch(Exception e) {
			Log.d(TAG, "error : "+e.getMessage() + ":" + urlStr + ":" + strFilePath);
		}
		return null;
	}

	protected void onProgressUpdate(String... progress) {
	}

	@Override
	protected void onPostExecute(String unused) {
	}
}
