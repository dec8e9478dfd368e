/*
 * Collects license-check settings: market-name strings with matching int indexes, numeric result
 * codes and Japanese message text. getMarketName turns a market string into its index by exact
 * comparison.
 */
package jalderel.config;

public final class LicenseConst {
	public static String RC4_KEY = "RC4_KEY_PLACEHOLDER";
	
	public static String MARKET_SANRIO = "SANRIO";
	public static String MARKET_LVL = "LVL";
	public static String MARKET_BANADROID = "BANADROID";
	public static String MARKET_SAMSUNG = "SAMSUNG";
	
	/**
	 * Market indexes run 0 to 3 in the order the names are declared above.
	 */
	public static int MARKET_SANRIO_I = 0;
	public static int MARKET_LVL_I = 1;
	public static int MARKET_BANADROID_I = 2;
	public static int MARKET_SAMSUNG_I = 3;
	
	/**
	 * GOOD and OK (0, 1) together with FAIL, NETWORK and ETC (2 to 4) form one 0 to 4 range of
	 * distinct result codes.
	 */
	public static int GOOD = 0;
	public static int OK = 1;
	
	public static int FAIL = 2;
	public static int NETWORK = 3;
	public static int ETC = 4;
	
	//라이센스 체크 메시지들
	public static String LICENCE_MSG_NETWORK_DISCONNECT1 = "通信に失敗しました。";
	/**
	 * The LICENCE_MSG_* texts here repeat the same-named fields of MessageConst word for word;
	 * editing one copy leaves the other unchanged.
	 */
	public static String LICENCE_MSG_NETWORK_DISCONNECT2 = "電波状況を確認の上、再度設定を行なってください。";
	public static String LICENCE_MSG_NO_RESPONSE1 = "サーバーの応答がありませんでした";
	public static String LICENCE_MSG_NO_RESPONSE2 = "暫くしてから再度設定を行なってください。";
	public static String LICENCE_MSG_FAIL1 = "エラーが発生しました。再度設定を行なってください。";
	public static String LICENCE_MSG_FAIL2 = "尚、正規のユーザーでない場合は設定できません。";
	public static String LICENCE_MSG_FAIL_TITLE = "認証失敗";
	public static String LICENCE_MSG_RELICENCE = "再認定中です";
	
	//LVL 라이센스 체크 메시지들
	public static String LVL_MSG_NETWORK_FAIL_TITLE = "通信エラー";
	public static String LVL_MSG_NETWORK_DISCONNECT1 = "通信環境を確認して再度設定を行なってください。";
	public static String LVL_MSG_NO_TITLE = "サーバエラー";
	public static String LVL_MSG_NO_RESPONSE1 = "しばらくしてから、もう一度アプリケーションを起動してください。";
	public static String LVL_MSG_FAIL_TITLE = "認証エラー";
	public static String LVL_MSG_FAIL1 = "エラーが発生しました。再度設定を行なってください。";
	
	
	/**
	 * Returns the index of the matching market name. A name that matches none also returns 0, the
	 * index of the first market, so a caller cannot tell the two cases apart from the result
	 * alone. A null argument throws NullPointerException.
	 */
	public static int getMarketName(String name) {
		int nLicense = 0;
		if(name.equals(MARKET_SANRIO)) {
			nLicense = MARKET_SANRIO_I;
		} else if(name.equals(MARKET_LVL)) {
			nLicense = MARKET_LVL_I;
		} else if(name.equals(MARKET_BANADROID)) {
			nLicense = MARKET_BANADROID_I;
		} else if(name.equals(MARKET_SAMSUNG)) {
			nLicense = MARKET_SAMSUNG_I;
		}
		
		return nLicense;
	}
}
