/*
 * Loads the layout XML in two SAX passes and keeps each pass's results for the getters.
 * XmlSizeAndIdParsing runs XmlSizeAndObjectIdToInt to collect object ids, the background size and
 * the screen position. xmlParsing runs XmlResParser with an id list and the screen rotation data,
 * and keeps the data set, options, licence, physics and memory values. Both passes open the named
 * path from the file system when ExFile.fileExists reports it, and otherwise open it as an app
 * asset. Both log failures instead of throwing, leaving the fields as they were.
 */
package jalderel.util.xml;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import jalderel.config.ExValue;
import jalderel.data.item.DataSet;
import jalderel.data.item.PhysicsData;
import jalderel.data.item.ScreenHorRotateData;
import jalderel.data.item.ScreenVerRotateData;
import jalderel.data.license.LicenseData;
import jalderel.data.options.OptionsData;
import jalderel.util.encode.Base64;
import jalderel.util.file.ExFile;

/**
 * @description XML読み込み制御
 *
 */
public class XmlLoad {
	
    private final String TAG = "XmlLoad";
	
//PreParsingの取得
	private ArrayList<XmlSizeAndObjectIdToInt.ObjectID> mObjectIdList = null;
	/**
	 * Filled only by an XmlSizeAndIdParsing call that finishes parsing; null or VALUE_NONE until
	 * then.
	 */
	private int[] mBackgroundSize = null;
	private int mScreenPos = ExValue.VALUE_NONE;
	
	/**
	 * @description xmlからbackgroundタグ、objectId属性をPreParsingする
	 * 
	 * @param _context
	 * @param xml
	 */
	public void XmlSizeAndIdParsing(Context _context, String xml){
		InputStream is = null;
		try {
			
			String topDir = "";
			String filename = ExValue.DEAULT_XML;
			// An empty name selects ExValue.DEAULT_XML; a null name throws here and is only
			// logged.
			if(!xml.equals("")){
				filename = xml;
			}
			
			boolean isFile = ExFile.fileExists(filename);
			
			
			// When ExFile.fileExists reports false the name is treated as an asset path.
			// AssetManager.open throws if no such asset exists, which ends the call in the catch.
			if(!isFile){
				AssetManager mngr = _context.getResources().getAssets();
				is = (InputStream)mngr.open(filename);
			}
			else{
				File f = new File(filename);
				is = new FileInputStream(f);
				
				// The file's directory with a trailing slash is handed to the handler as its base
				// path; assets keep an empty one.
				topDir = f.getParent() + "/";
				
				if(ExValue.LOG_DISP){
					Log.v(TAG, "xml dir ; " + f.getAbsoluteFile() + ":" + f.getPath() + f.getParent() + ":" + f.getCanonicalPath());
				}
			}
			
			SAXParserFactory parserModel = SAXParserFactory.newInstance();         //SAXよりSAXParserFactoryを受け取って
			// Namespace awareness makes SAX fill localName, which the handlers compare against
			// element names.
			parserModel.setNamespaceAware(true);
			SAXParser concreateParser = parserModel.newSAXParser();                //parserModel.newSAXParserでSAXParserを生成、SAXParserのParseで読み込みを行う
			XMLReader xmlreader = concreateParser.getXMLReader();                  //getXMLReader
			XmlSizeAndObjectIdToInt xml2int = new XmlSizeAndObjectIdToInt(_context);
            xml2int.setResBasePath(topDir);
			xmlreader.setContentHandler(xml2int);                                  //setContentHandler引数はContentHandlerのサブクラスを設定することが出来る
			
			//xmlファイルの読み取り
			if(!ExValue.COMPRESS){
				// A source shorter than two bytes makes the byte[length-2] allocation throw
				// NegativeArraySizeException, which the catch only logs.
				int length = is.available();     // ファイルの大きさを取得する
				byte[] data = new byte[length];
				new DataInputStream(is).readFully(data); // ファイル全体を読み込む

				// 先頭2バイトを除いた部分をBase64デコードする
				byte[] resultdata = new byte[length-2];
				for(int ii = 0; ii < (length-2); ii++){
					resultdata[ii] = data[ii+2];
				}

				byte[] byteData = Base64.decode(resultdata);
				InputStream bais = new ByteArrayInputStream(byteData);

				xmlreader.parse(new InputSource(bais));

				is.close();
				bais.close();

			}else{
				xmlreader.parse(new InputSource(is));
				is.close();
			}
			
			// Results are copied only after a parse completes, so a failed run leaves the values
			// of any earlier run.
			mBackgroundSize = xml2int.getBackgroundSize();
			mObjectIdList = xml2int.getObjectIDList();
			mScreenPos = xml2int.getScreenPos();
			
		} catch (Exception e) {
			Log.e(TAG, "XmlSizeAndIdParsing : " + e.getMessage());
			// Closed here only on failure; the success paths close their own streams.
			closeQuietly(is);
		};
	}
	
	/**************************/
	/* xml Size & ID取得処理  */
	/**************************/
	/**
	 * XMLのバックグラウンドサイズ情報取得
	 * 
	 * @return int[]
	 */
	public int[] getBackgroundSize() { return mBackgroundSize; }
	
	/**
	 * XMLにあるオブジェクトIDリスト取得
	 * 
	 * @return ArrayList<XmlSizeAndObjectIdToInt.ObjectID>
	 */
	public ArrayList<XmlSizeAndObjectIdToInt.ObjectID> getObjectIdList() { return mObjectIdList; }
	
	/**
	 * Screen position from the last background element that had a position attribute, or
	 * VALUE_NONE.
	 */
	public int getScreenPos() { return mScreenPos; }
	
	
/////////////////////////////////////////////////////////////////////////////
	private ArrayList<DataSet> mDataSet = null;
	/**
	 * Filled by xmlParsing; null or 0 until a parse completes.
	 */
	private OptionsData mOptionData = null;
	private LicenseData mLicenceData = null;
	private PhysicsData mPhysicsData = null;
	private long mMemory = 0;
	
	/**
	 * @description xml読込処理
	 * 
	 */
	public void xmlParsing(	Context _context,
							ArrayList<XmlSizeAndObjectIdToInt.ObjectID> objectIdList,
							ScreenVerRotateData screenVerData,
							ScreenHorRotateData screenHorData,
							String xml) {
		
		InputStream dis = null;
		FileInputStream fin = null;
		try {
			String topDir = "";
			String filename = ExValue.DEAULT_XML;
			if(!xml.equals("")){
				filename = xml;
			}
			
			boolean isFile = ExFile.fileExists(filename);
			
			if(ExValue.LOG_DISP){
				Log.v(TAG, "xmlparsing : " + isFile + ":" + filename);
			}
			
			if(!isFile){
				AssetManager mngr = _context.getResources().getAssets();
				dis = (InputStream)mngr.open(filename);
			}
			else{
				File f = new File(filename);
				fin = new FileInputStream(f);
				dis = fin;
				
				topDir = f.getParent() + "/";
				
				if(ExValue.LOG_DISP){
					Log.v(TAG, "xml dir ; " + f.getAbsoluteFile() + ":" + f.getPath() + f.getParent() + ":" + f.getCanonicalPath());
				}
			}
			
			SAXParserFactory parserModel = SAXParserFactory.newInstance();         //SAXよりSAXParserFactoryを受け取って
			parserModel.setNamespaceAware(true);
			SAXParser concreateParser = parserModel.newSAXParser();                //parserModel.newSAXParserでSAXParserを生成、SAXParserのParseで読み込みを行う
			XMLReader xmlreader = concreateParser.getXMLReader();                  //getXMLReader
			// The second-pass handler receives the given id list, the rotation data and the same
			// base path rule as the first pass.
			XmlResParser xml2int = new XmlResParser(_context, objectIdList, screenVerData, screenHorData);
			xml2int.setMemoryInit(0);
			xml2int.setResBasePath(topDir);
	        xmlreader.setContentHandler(xml2int);                                  //setContentHandler引数はContentHandlerのサブクラスを設定することが出来る
	        
			//xmlファイルの読み取り
			if(!ExValue.COMPRESS){
				int length = dis.available();     // ファイルの大きさを取得する
				byte[] data = new byte[length];
				new DataInputStream(dis).readFully(data); // ファイル全体を読み込む

				// 先頭2バイトを除いた部分をBase64デコードする
				byte[] resultdata = new byte[length-2];
				for(int ii = 0; ii < (length-2); ii++){
					resultdata[ii] = data[ii+2];
				}

				byte[] byteData = Base64.decode(resultdata);
				InputStream bais = new ByteArrayInputStream(byteData);

				xmlreader.parse(new InputSource(bais));

				// A second close of the same stream has no effect under the Closeable contract.
				if (fin != null) {
					fin.close();
				}

				dis.close();
				bais.close();

			}else{
				xmlreader.parse(new InputSource(dis));
				if (fin != null) {
					fin.close();
				}

				dis.close();
			}
			
			mDataSet = xml2int.getDataSet();
			mOptionData = xml2int.getOptionsData();
			mLicenceData = xml2int.getLicenceData();
			mPhysicsData = xml2int.getPhySicsScreen();
			mMemory = xml2int.getMemory();
		} catch (Exception e) {
			Log.e(TAG, "xmlParsing : " + e.getMessage());
			// fin, when set, is the same stream as dis.
			closeQuietly(dis);
		};
	}
	
	/**************************/
	/* xml取得処理  */
	/**************************/
	/**
	 * XMLよりXML情報取得
	 * 
	 * @return ArrayList<DataSet>
	 */
	public ArrayList<DataSet> getDataSetList() { return mDataSet; }
	
	public OptionsData getOptionData() { return mOptionData; }
	
	public LicenseData getLicenceData() { return mLicenceData; }
	
	public PhysicsData getPhysicsData() { return mPhysicsData; }

	/**
	 * Value that XmlResParser reported after the last completed xmlParsing; 0 before that.
	 */
	public long getMemory() { return mMemory; }

	/**
	 * Ignores close failures so the error already logged is the one reported. It accepts null for
	 * a stream that never opened.
	 */
	private void closeQuietly(InputStream s) {
		if (s == null) return;
		try {
			s.close();
		} catch (Exception ignored) {
		}
	}
	
} // End of Class
