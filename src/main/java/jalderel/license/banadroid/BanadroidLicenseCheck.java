/*
 * Shows a login form for the Banadroid service, trades the entered ID and password for a token,
 * then asks for app-use authorization and saves the outcome to a cache file when the screen
 * closes. onResume posts run(), which gets the shared static BanadroidAPI on its first tick and
 * then repeats every 300 ms. The OK button calls sendAPI_GetToken with callbackToken, and a code
 * of 0 there chains sendAPI_AuthApp with callbackAuth. Both callbacks write mResultToken,
 * mResultAuth, mResultCode and mResultMsg, which run() reads to decide when to finish. onDestroy
 * writes the result through resultTempSave and disposes the API.
 */
package jalderel.license.banadroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.vellafen.banadroid.lib.BanadroidAPI;
import com.vellafen.banadroid.lib.BanadroidAPI.Listener;
import com.vellafen.banadroid.lib.BanadroidUtil;
import com.vellafen.banadroid.lib.DeviceIdNotFoundException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import org.json.JSONException;
import org.json.JSONObject;

import jalderel.config.EtcConst;
import jalderel.config.ExValue;
import jalderel.studiomake.R;

/**
 * バナドロイド認証画面
 *
 */
public class BanadroidLicenseCheck extends Activity implements Runnable {

    // ログ用TAG
    private final String TAG = "BanadroidLicenseCheck";

    // デフォルトID
    private final String DEFAULT_ID = "バンダイナムコID（メールアドレス）";
    // デフォルトPW
    private final String DEFAULT_PWSS = "パスワード";

    // Progress バー
    private ProgressBar progressBar = null;

    // IDエリア
    private EditText edtId;
    // パスワードエリア
    private EditText edtPassword;
    // ＯＫボタン
    private Button btnOk;
    // キャンセルボタン
    private Button btnCancel;

    // 結果コード
    private int mResultCode = ExValue.VALUE_NONE;
    // 結果理由(メッセージ)
    private String mResultMsg = "empty";
    // 認証結果値
    private int mResultAuth = ExValue.VALUE_NONE;
    // トークン取得状態
    private int mResultToken = ExValue.VALUE_NONE;

    // API送信可否
    private boolean mEnabledSend = false;

    // プログレス表示スパンカウント
    private int mProgressCount = 0;

    // 定期実行用
    protected Handler mHandler;

    // バナドロイドAPIクラス
    protected static BanadroidAPI api;

    // ブラウザ起動用URL
    private String jumpUrl;

    // パッケージ名
    private String mPackageName = "";
	protected int stat;

    /**
     * Called when the activity is first created. Responsible for initializing
     * the UI.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // タイトルバー非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // UIレイアウト
        setContentView(R.layout.banadroidlogin);

        // パッケージ名＋拡張子
        mPackageName = getPackageName() + EtcConst.BANADROID_EXT;

        // Created before the signature check because the failure path calls Stop(), which removes
        // callbacks from this handler.
        mHandler = new Handler();

        // 署名の検証
        try{
        	// On any exception the activity finishes before the widgets are set up; onDestroy
        	// still saves the result with the signature-failure message.
        	BanadroidUtil.checkSignature(getApplicationContext());
            if( ExValue.LOG_DISP ) Log.v( TAG, "onCreate : BNG OK" );
        } catch (Exception e) {
            if( ExValue.LOG_DISP ) Log.v( TAG, "onCreate : BNG NG -> "+e.getMessage() );
            // 署名の検証に失敗した場合は認証を行わずに終了する
            mResultMsg = "署名検証失敗";
            Stop();
            return;
        }

        /* IDの設定 */
        edtId = (EditText) findViewById(R.id.edtid);
        edtId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        edtId.setText(DEFAULT_ID);
        // ＩＤエリアフォーカスイベント
        edtId.setOnFocusChangeListener(new OnFocusChangeListener() {

			// Clears the ID placeholder only when the password is empty; the password field starts
			// with its own placeholder, so this happens only after that text has been removed.
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
	            // ＩＤエリア
	            String Id = edtId.getText().toString();
	            // パスワードエリア
	            String Password = edtPassword.getText().toString();

	            // ＩＤ、パスワード未入力時
	            if ( Password.equals("") && Id.equals(DEFAULT_ID)    ) {
	                // ＩＤ初期化
	                edtId.setText("");
	            }

			}
        });
        // ＩＤエリアクリックイベント
        edtId.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {

		            // ＩＤエリア
		            String Id = edtId.getText().toString();

		            // IDが初期値の場合は初期化を行う
		            if (Id.equals(DEFAULT_ID)) {
		                // ＩＤ初期化
		            	edtId.setText("");
		            }
				}
			}

        );



        /* Passwordの設定 */
        edtPassword = (EditText) findViewById(R.id.edtpassword);
        // Starts as plain text so the placeholder is readable; both password listeners switch to
        // the masked password variation once it is cleared.
        edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        edtPassword.setText(DEFAULT_PWSS);

        // パスワードエリアフォーカスイベント
        edtPassword.setOnFocusChangeListener(new OnFocusChangeListener() {

	        public void onFocusChange(View v, boolean hasFocus) {
		            // パスワードエリア
		            String Password = edtPassword.getText().toString();

		            // パスワードが初期値の場合は初期化を行う
		            if (Password.equals(DEFAULT_PWSS)) {

		            	edtPassword.setText("");
		            	edtPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		            }
	        }
        });

        // パスワードエリアクリックイベント
        edtPassword.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
		            // パスワードエリア
		            String Password = edtPassword.getText().toString();

		            // パスワードが初期値の場合は初期化を行う
		            if (Password.equals(DEFAULT_PWSS)) {

		            	edtPassword.setText("");
		            	edtPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		            }
				}
			}

        );
        // ＯＫボタン
        btnOk = (Button) findViewById(R.id.btnok);
        btnOk.setOnClickListener(new OnClickListener() {
        	// The api used here is assigned by the first run() tick posted from onResume. Setting
        	// mEnabledSend makes run() start advancing the progress bar.
        	public void onClick(View arg0) {
        		// 各インプットコントロールを停止する
        		EnabledWidget( false );
				// ID, Password
				api.sendAPI_GetToken(edtId.getText().toString(), edtPassword.getText().toString(), callbackToken);
				mEnabledSend = true;
            }});

        // キャンセルボタン
        btnCancel = (Button) findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new OnClickListener() {
        	// Controls are disabled first so nothing more can be sent while the activity finishes.
        	public void onClick(View arg0) {
        		// 各インプットコントロールを停止する
        		EnabledWidget( false );
				// 終了する
				Stop();
            }});

        // Progressバー
        progressBar = (ProgressBar)findViewById(R.id.progressbar);

    }

	/**
	 * 各インプットコントロールを有効無効にする
	 * @param value true : 有効　false : 無効
	 */
	private void EnabledWidget( boolean value ){
		// ID
		edtId.setEnabled( value );
		// Password
		edtPassword.setEnabled( value );
		// ＯＫボタン
		btnOk.setEnabled( value );
		// キャンセルボタン
		btnCancel.setEnabled( value );
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the polling loop; onPause removes it, so API setup and progress only advance
        // while the screen is in the foreground.
        mHandler.post(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(this);
    }

    /**
     * 自身の強制終了にも利用
     */
    private void Stop(){
		// Pending ticks are removed before finishing so a queued run() does not act on a finishing
		// activity.
		mHandler.removeCallbacks( this );
		finish();
    }

    @Override
	public void run() {
		// api is static, so one instance is shared across activity instances until onDestroy
		// disposes it and sets it back to null.
		if( this.api == null ){
			try {
				this.api = BanadroidAPI.getInstance(getApplicationContext());
			} catch (DeviceIdNotFoundException e) {
				// The exception's cause is mapped to the stored message (1 and 2 have their own
				// text, anything else a generic one), and the screen then finishes.
				switch(e.cause) {
				case 1:
					mResultMsg = "機内モード";

					break;
				case 2:
					mResultMsg = "SIMカード無し";
					break;
				default:
					mResultMsg = "原因不明";

					break;
				}
				this.api = null;
				Stop();
			}
		}

		// Both values reach 0 only after the token callback and then the auth callback have each
		// returned code 0, which is the success path.
		if( mResultToken == 0 && mResultAuth == 0 ){
			Stop();
		}

		// A positive token code such as 302 or 999 ends the screen; its message has already been
		// stored by callbackToken.
		if( mResultToken > 0 ){
			Stop();
		}

    	// The bar rises by one per tick only after a send, for at most 100 ticks, which is about
    	// 30 seconds at 300 ms per tick.
    	if( mProgressCount < 100 ){
    		if( mEnabledSend ){
    			// プログレス表示
    			progressBar.incrementProgressBy(1);
    			// Activity.setProgress uses a 0 to 10000 scale, so multiplying by 100 maps the
    			// bar's 0 to 100 onto it; a bar at 37 gives 3700.
    			setProgress( progressBar.getProgress() * 100 );
    			mProgressCount ++;
    		}
    	}

        mHandler.postDelayed(this, 300);
	}

	@Override
	protected void onDestroy() {
		// Saved before teardown, so every finish path writes a result, including signature failure
		// and cancel.
		resultTempSave();
		super.onDestroy();

		// バナドロイド
		if( this.api != null ){
			// The null check is repeated inside the lock so that only one caller disposes the
			// shared instance.
			synchronized( this.api ){
				if( this.api != null ){
					this.api.dispose();
					this.api = null;
				}
			}
		}
	}

	/**
	 * 処理結果をキャッシュディレクトリ内に格納する<br>
	 */
	protected void resultTempSave(){
		// データ生成
		String resultData = "result_code=" + mResultCode + "&result_msg=" +  mResultMsg;
		// A successful auth, for example, produces "result_code=0&result_msg=" followed by the
		// success message; the file is named after the package plus EtcConst.BANADROID_EXT.
		if( ExValue.LOG_DISP ) Log.v( "BanadroidLicense", "resultTempSave : "+mPackageName +":"+ resultData );

		// ファイル接続
		File tempFile = new File( this.getApplication().getCacheDir(), mPackageName );
		// FileWriter overwrites any earlier file. A failure is only logged, so the file may then
		// be missing or hold older content.
		try {
			FileWriter fw = new FileWriter( tempFile );

			// バッファ接続
			BufferedWriter out = new BufferedWriter( fw );
			// 書き込み
			out.write( resultData );
			// バッファフラッシュ
			out.flush();
			// クローズ
			out.close();

		}catch( Exception  e ){
			// エラーログ
			Log.e( TAG, "Error resultTempSave - " + e.getMessage() );
		}

	}

	/**
	 * マウスクリックで指定エリア
	 * (sposx)-(swidth) , (sposy)-(sheight)
	 * にポインタが入っているかを返します
	 * 戻り値 True ポインタが入っている  False ポインタが入っていない
	 * @param mouseposx 　クリックX座標
	 * @param mouseposy   クリックY座標
	 * @param sposx       クリック判定X座標
	 * @param sposy       クリック判定Y座標
	 * @param swidth      クリック判定X最大座標
	 * @param sheight     クリック判定Y最大座標
	 * @return boolean
	 */
	public boolean click(float mouseposx,float mouseposy,int sposx,int sposy,
	int swidth,int sheight){
		// Both bounds are strict and swidth and sheight are maximum coordinates, not sizes: with
		// sposx 10 and swidth 50, x from 11 to 49 is inside but 10 and 50 are not.
		boolean retvalue = false;
		if(sposx < mouseposx && swidth > mouseposx){
			if(sposy < mouseposy && sheight > mouseposy){
				retvalue = true;
			}
		}
		return retvalue;
	}

    /**
     * API送信結果をトーストで表示する
     * @param type 種別
     */
    protected void toastResultAPI( int type ){
		// Type 0, and any value other than 1 to 4, shows the success text.
		String result = "API送信成功";
		if( type == 1 ){
			result = "API送信失敗(他API通信中)";
		}else if( type == 2 ){
			result = "API送信失敗(圏外)";
		}else if( type == 3 ){
			result = "API送信失敗(トークン不正)";
		}else if( type == 4 ){
			result = "API送信失敗(パラメータ異常)";
		}
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * メッセージをトーストで表示する
     * @param msg メッセージ
     */
    protected void toastMessageAPI( String msg ){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * アラートダイアログを表示する
     * @param title
     * @param message
     */
    protected void drawDialog(String title, String message) {
    	drawDialog(title, message, null);
    }
    protected void drawDialog(String title, String message, String webto_url) {
    	// Kept in a field for the button listener, so the most recent call decides which URL
    	// opens.
    	jumpUrl = webto_url;
    	String label = "OK";
    	if(webto_url != null) {
    		label = "ブラウザ起動";
    	}
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(label, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface _dialog, int _id) {
                    	// With no URL the button only closes the dialog; with one, ACTION_VIEW
                    	// hands it to a browser.
                    	if( jumpUrl!=null ) {
                            startActivity( new Intent(Intent.ACTION_VIEW,Uri.parse(jumpUrl)) );
                    	}
                    }
                })
                .create()
                .show();
    }

	// Define the Http Receiver callback
	Listener callbackToken = new Listener() {
		public void onAccessComplete(int type, int result, String s) {
			int resultCode = ExValue.VALUE_NONE;
			String resultMessage = "";

			// On a non-200 HTTP status, resultCode keeps ExValue.VALUE_NONE and no JSON is parsed.
			if(result != 200) {
				// HTTP異常処理
				resultMessage = "通信失敗";
			} else {
				try {
					JSONObject jsonObj = new JSONObject(s);
					// If a later getString throws, the code already read is kept; for example,
					// code 302 without webto_url stores 302 with the parse-failure message.
					resultCode = jsonObj.getInt("code");
					switch(resultCode) {
					case 0:
						resultMessage = "会員ID(mbid) = " + jsonObj.getInt("mbid");
						break;
					// Code 302 carries a guidance URL, and 999 carries a start and end date.
					case 302:
						resultMessage = "案内URL : " + jsonObj.getString("webto_url");
						break;
					case 999:
						resultMessage = "開始  : " + jsonObj.getString("start_date") +
										"\n終了 : " + jsonObj.getString("end_date");
						break;
					default:
						resultMessage = "code : " + resultCode + "\n" + jsonObj.getString("result");
						break;
					}
				} catch(JSONException e) {
					// JSONパース異常
					resultMessage = "JSONパース失敗";
				}
			}
			// Stored before the auth request is chained, so the token-phase result is what gets
			// saved if the auth reply never arrives.
			mResultCode = resultCode;
			mResultMsg = resultMessage;

			if( ExValue.LOG_DISP ) Log.v( TAG, "callbackToken : " + mResultMsg );

			// トークン取得状態設定
			mResultToken = resultCode;
			// トークンを取得できた場合は認証フェーズへ移る
			if( resultCode == 0 ){
				// Only a token code of 0 moves on to the authorization request; other codes leave
				// mResultToken set for run() to act on.
				api.sendAPI_AuthApp(callbackAuth);
			}
		}
	};
	// Define the Http Receiver callback
	Listener callbackAuth = new Listener() {
		public void onAccessComplete(int type, int result, String s) {
			int resultCode = ExValue.VALUE_NONE;
			String resultMessage = "";

			// Handled the same way as the token reply: a non-200 status keeps ExValue.VALUE_NONE
			// as the code.
			if(result != 200) {
				// HTTP異常処理
				resultMessage = "通信失敗";
			} else {
				try {
					JSONObject jsonObj = new JSONObject(s);
					resultCode = jsonObj.getInt("code");
					switch(resultCode) {
					case 0:
						resultMessage = "コンテンツアプリの使用権の確認が取れました";

						break;
					case 999:
						resultMessage = "開始 : " + jsonObj.getString("start_date") +
										"\n終了 : " + jsonObj.getString("end_date");
						break;
					default:
						resultMessage = "code : " + resultCode + "\n" + jsonObj.getString("result");
						break;
					}
				} catch(JSONException e) {
					// JSONパース異常
					resultMessage = "JSONパース失敗";
				}
			}

			// 認証結果格納
			mResultAuth = resultCode;
			// Overwrites the token-phase values so that the saved file reports the auth outcome.
			mResultCode = resultCode;
			mResultMsg = resultMessage;

			if( ExValue.LOG_DISP ) Log.v( TAG, "callbackAuth : " + mResultMsg );

		}
	};
}
