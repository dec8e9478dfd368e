/*
 * Fetches and parses an XML link description from a URL on the calling thread. It returns the
 * WebLinkData built by XmlUrlParser, or null when anything fails. It makes no modification-time
 * check and downloads the whole file on every call. External entity loading is switched off where
 * the reader supports it.
 */
package jalderel.data.eventlink.impl;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import jalderel.data.item.WebLinkData;
import jalderel.util.xml.XmlUrlParser;

public final class WebLinkXmlParser
{
	public static WebLinkData parser(String webUrl)
	{
		WebLinkData webLinkData = null;
		
		try
		{
			URL url = new URL( webUrl);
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
				// Closed in finally so the stream is released even when parsing throws.
				in.close();
			}
			webLinkData = parser.getWebLinkData();

		}
		catch(Exception e)
		{
			// Every exception is logged at verbose level and swallowed, so the caller gets the
			// initial null.
			Log.v("error", "xmlParsingToUrl : " + e.getMessage());
		}
		
		return webLinkData;
	}

}
