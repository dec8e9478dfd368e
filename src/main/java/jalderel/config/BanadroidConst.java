/*
 * Looks up the text for a numbered error dialog: a message and two button labels for each result
 * code. The three public getters each switch over the same fifteen codes and read the private
 * fields below, so adding a code means adding fields and a case in all three switches. Any code
 * not listed falls to default and yields the empty string, never null. Messages keep their &n&
 * tokens and code suffix exactly as written; nothing here formats them.
 */
package jalderel.config;

public class BanadroidConst {
	/**
	 * Naming pattern: MSG_n is the message for code n, LINKBTN_n_1 its first button label and
	 * LINKBTN_n_2 its second; several codes reuse the same generic error text and labels,
	 * differing only in the code shown inside the message.
	 */
	private static String MSG_100 =			"アプリケーションエラー  (code : 100)";
	private static String LINKBTN_100_1 =	"エラーを報告する";
	private static String LINKBTN_100_2 =	"アプリ終了";
	private static String MSG_101 =			"アプリケーションエラー (code : 101)";
	private static String LINKBTN_101_1 =	"エラーを報告する";
	private static String LINKBTN_101_2 =	"アプリ終了";

	private static String MSG_200 =			"アプリケーションエラー (code : 200)";
	private static String LINKBTN_200_1 =	"エラーを報告する";
	private static String LINKBTN_200_2 =	"アプリ終了";
	private static String MSG_201 =			"アプリケーションエラー (code : 201)";
	private static String LINKBTN_201_1 =	"エラーを報告する";
	private static String LINKBTN_201_2 =	"アプリ終了";
	private static String MSG_202 =			"アプリケーションエラー (code : 202)";
	private static String LINKBTN_202_1 =	"エラーを報告する";
	private static String LINKBTN_202_2 =	"アプリ終了";
	private static String MSG_203 =			"アプリケーションエラー (code : 203)";
	private static String LINKBTN_203_1 =	"エラーを報告する";
	private static String LINKBTN_203_2 =	"アプリ終了";

	private static String MSG_300 =			"ログインエラー入力された ID、&n&もしくはパスワードに誤りがあります。(code : 300)";
	/**
	 * An empty first label, as for codes 300, 301, 800 and 999, is returned as-is by
	 * getLinkButton1, so callers receive "" just as they would for an unknown code.
	 */
	private static String LINKBTN_300_1 =	"";
	private static String LINKBTN_300_2 =	"OK";
	private static String MSG_301 =			"バナドロイドの利用 規約に同意されていません。(code : 301)";
	private static String LINKBTN_301_1 =	"";
	private static String LINKBTN_301_2 =	"アプリ終了";
	private static String MSG_302 =			"端末エラー&n&ご利用端末の制限台数を超えています。&n&端末の解除を行ってから再度お試し下さい。(code : 302)";
	private static String LINKBTN_302_1 =	"詳細 ";
	private static String LINKBTN_302_2 =	"アプリ終了";
	private static String LINKBTN_310_2 =	"OK";
	private static String MSG_320 =			"購入確認ができなかったため、&n&このアプリケーションはご利用頂けません。(code : 320)";
	private static String LINKBTN_320_1 =	"購入";
	private static String LINKBTN_320_2 =	"アプリ終了";
	private static String MSG_331 =			"アプリケーションエラー (code : 331)";
	private static String LINKBTN_331_1 =	"エラーを報告する";
	private static String LINKBTN_331_2 =	"アプリ終了";
	private static String MSG_332 =			"アプリケーションエラー (code : 332)";
	private static String LINKBTN_332_1 =	"エラーを報告する";
	private static String LINKBTN_332_2 =	"アプリ終了";

	private static String MSG_800 =			"テスト登録されていない端末です。(code : 800)";
	private static String LINKBTN_800_1 =	"";
	private static String LINKBTN_800_2 =	"アプリ終了";
	private static String MSG_900 =			"サーバーエラー&n&申し訳ございませんが、時間をおいて再度お試し下さい。&n&時間をおいても改善されない場合は以下の&n&リンクよりお問い合わせ下さい。(code : 900)";
	private static String LINKBTN_900_1 =	"お問い合わせ";
	private static String LINKBTN_900_2 =	"アプリ終了";
	private static String MSG_999 =			"メンテナンス中のため接続できません。&n&申し訳ございませんが時間をおいて再度お試し下さい。&n&メンテナンス期間の表示(開始と終了はレスポンスに含まれる)";
	private static String LINKBTN_999_1 =	"";
	private static String LINKBTN_999_2 =	"アプリ終了";

	/**
	 * Returns the message for code, e.g. 302 gives MSG_302; an unlisted code such as 310 or a
	 * negative value leaves msg at its initial empty string.
	 */
	public static String getMessage(int code){
		String msg = "";

		switch (code) {
		case 100:
			msg = MSG_100;
			break;
		case 101:
			msg = MSG_101;
			break;
		case 200:
			msg = MSG_200;
			break;
		case 201:
			msg = MSG_201;
			break;
		case 202:
			msg = MSG_202;
			break;
		case 203:
			msg = MSG_203;
			break;
		case 300:
			msg = MSG_300;
			break;
		case 301:
			msg = MSG_301;
			break;
		case 302:
			msg = MSG_302;
			break;
		case 320:
			msg = MSG_320;
			break;
		case 331:
			msg = MSG_331;
			break;
		case 332:
			msg = MSG_332;
			break;
		case 800:
			msg = MSG_800;
			break;
		case 900:
			msg = MSG_900;
			break;
		case 999:
			msg = MSG_999;
			break;
		default:
			break;
		}

		return msg;
	}

	/**
	 * Returns the first button label; the case list matches getMessage exactly, so a code has a
	 * label here only if it also has a message, and unknown codes give "".
	 */
	public static String getLinkButton1(int code) {
		String Link = "";
		switch (code) {
		case 100:
			Link = LINKBTN_100_1;
			break;
		case 101:
			Link = LINKBTN_101_1;
			break;
		case 200:
			Link = LINKBTN_200_1;
			break;
		case 201:
			Link = LINKBTN_201_1;
			break;
		case 202:
			Link = LINKBTN_202_1;
			break;
		case 203:
			Link = LINKBTN_203_1;
			break;
		case 300:
			Link = LINKBTN_300_1;
			break;
		case 301:
			Link = LINKBTN_301_1;
			break;
		case 302:
			Link = LINKBTN_302_1;
			break;
		case 320:
			Link = LINKBTN_320_1;
			break;
		case 331:
			Link = LINKBTN_331_1;
			break;
		case 332:
			Link = LINKBTN_332_1;
			break;
		case 800:
			Link = LINKBTN_800_1;
			break;
		case 900:
			Link = LINKBTN_900_1;
			break;
		case 999:
			Link = LINKBTN_999_1;
			break;
		default:
			break;
		}
		return Link;
	}

	/**
	 * Returns the second button label from the same fifteen-code case list; every listed code has
	 * a non-empty second label, so a "" result means the code was not listed.
	 */
	public static String getLinkButton2(int code) {
		String Link = "";
		switch (code) {
		case 100:
			Link = LINKBTN_100_2;
			break;
		case 101:
			Link = LINKBTN_101_2;
			break;
		case 200:
			Link = LINKBTN_200_2;
			break;
		case 201:
			Link = LINKBTN_201_2;
			break;
		case 202:
			Link = LINKBTN_202_2;
			break;
		case 203:
			Link = LINKBTN_203_2;
			break;
		case 300:
			Link = LINKBTN_300_2;
			break;
		case 301:
			Link = LINKBTN_301_2;
			break;
		case 302:
			Link = LINKBTN_302_2;
			break;
		case 320:
			Link = LINKBTN_320_2;
			break;
		case 331:
			Link = LINKBTN_331_2;
			break;
		case 332:
			Link = LINKBTN_332_2;
			break;
		case 800:
			Link = LINKBTN_800_2;
			break;
		case 900:
			Link = LINKBTN_900_2;
			break;
		case 999:
			Link = LINKBTN_999_2;
			break;
		default:
			break;
		}
		return Link;
	}

}
