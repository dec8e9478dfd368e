/*
 * Picks one license handler from the market kind in the given LicenseData and forwards license
 * calls to it. The constructor builds only the handler whose market constant matches
 * getMarketName(). If none match, every field stays null and each method returns its default.
 * Run() dispatches on mMarketName, while Check, getResultCode, Status and Stop test which handler
 * field is non-null, and Complete and the error getters test both the field and the market kind.
 * Run() relies on the constructor having built the matching handler, which holds because both use
 * the same comparisons.
 */
package jalderel.license;

import android.content.Context;

import jalderel.config.ExValue;
import jalderel.config.LicenseConst;
import jalderel.data.license.LicenseData;

/**
 * ライセンス保護の実行を管理するクラス
 * 
 */
public class ManageLicense {

    // ログ用TAG
    private final String TAG = "ManageLicense";

	// ライセンス情報
	private LicenseData mLicenseData = null;
    // マーケット種別
	private int mMarketName = ExValue.VALUE_NONE;

    // LVL
    private LicenseLVL mLVL = null;
    // サンリオ
    private LicenseSanrio mSanrio = null;
    // バナドロイド
    private LicenseBanadroid mBanadroid = null;
    // Samsung
    private LicenseSamsung mSamsung = null;

	// 内部処理用
	private Context mContext;


	/**
	 * コンストラクタ
	 * @param context
	 * @param license ライセンス情報クラス
	 */
	public ManageLicense( Context context, LicenseData license ){

		// Kept because the mSanrio handler receives the license data in Run() rather than at
		// construction; the LVL handler receives it here instead.
		mLicenseData = license;
		// マーケット種別導出
		mMarketName = license.getMarketName();

		// Each branch tests a different constant, so at most one handler field is non-null after
		// construction; Check, Status and Stop depend on that single non-null field.
		if( mMarketName == LicenseConst.MARKET_BANADROID_I ){
			// バナドロイド
		    if (mBanadroid == null) {
		        // The fields are still null at this point, so each matching branch always creates
		        // its handler.
		        mBanadroid = new LicenseBanadroid(context);
		    }
		}else if( mMarketName == LicenseConst.MARKET_LVL_I ){
			// GooglePlay
		    if (mLVL == null) {
		        mLVL = new LicenseLVL(context, license);
		    }
		}else if( mMarketName == LicenseConst.MARKET_SANRIO_I ){
		    // サンリオ
		    if (mSanrio == null) {
		        mSanrio = new LicenseSanrio(context);
		    }
		}else if( mMarketName == LicenseConst.MARKET_SAMSUNG_I ){
            // Samsung
            if (mSamsung == null) {
                mSamsung = new LicenseSamsung(context);
            }
        }

	}


	/**
	 * ライセンス保護処理を実行する
	 */
	public void Run(){
		// マーケット別の処理
		if( mMarketName == LicenseConst.MARKET_BANADROID_I ){
			// バナドロイド
			mBanadroid.Run();
		}else if( mMarketName == LicenseConst.MARKET_LVL_I ){
			// GooglePlay
			mLVL.Check();
		}else if( mMarketName == LicenseConst.MARKET_SANRIO_I ){
		    // サンリオ
		    mSanrio.Run(mLicenseData);
		}else if( mMarketName == LicenseConst.MARKET_SAMSUNG_I ){
            // Samsung
		    mSamsung.Run();
        }
	}

	/**
	 * 各種ライセンス処理のチェック<br>
	 * バナドロイド、Samsung用<br>
	 * @return int 判定結果値
	 */
	public int Check(){
		// With neither mBanadroid nor mSamsung built, for example on the LVL market, the result is
		// LicenseConst.OK without any check being made.
		int retValue = LicenseConst.OK;
		if( mBanadroid != null ){
			// バナドロイド
			retValue =  mBanadroid.Check();
		}else if( mSamsung != null ) {
            // Samsung
            retValue =  mSamsung.Check();
        }
			return retValue;

	}

	/**
	 * ライセンス処理の結果種別の取得<br>
	 * バナドロイド用<br>
	 * @return int 結果種別
	 */
	public int getResultCode(){
		// Only mBanadroid supplies a result code; every other market yields ExValue.VALUE_NONE.
		int retValue = ExValue.VALUE_NONE;
		if( mBanadroid != null ){
			retValue = mBanadroid.getResultCode();
		}
		return retValue;
	}

	/**
	 * ステータスの取得
	 * @return int ステータス
	 */
	public int Status(){
        int retValue = LicenseConst.OK;
        // Because at most one handler exists, the test order only decides which handler answers;
        // with none built the status is LicenseConst.OK.
        if (mLVL != null) {
            // GooglePlay
            retValue = mLVL.Status();
        } else if (mSanrio != null) {
            // サンリオ
            retValue = mSanrio.Status();
        } else if (mBanadroid != null) {
            // バナドロイド
            retValue = mBanadroid.Status();
        } else if (mSamsung != null) {
            // Samsung
            retValue = mSamsung.Status();
        }
		return retValue;
	}

	/**
	 * ライセンス処理の完了判定<br>
	 * バナドロイド、Samsung用<br>
	 * @return boolean true : 完了
	 */
	public boolean Complete(){
		boolean retValue = false;
		// Requires the market kind as well as a built handler; with no match the answer is false,
		// meaning not complete.
		if( (mBanadroid != null) && (mMarketName == LicenseConst.MARKET_BANADROID_I) ){
			retValue =  mBanadroid.Complete();
		} else if ((mSamsung != null) && (mMarketName == LicenseConst.MARKET_SAMSUNG_I)) {
            retValue = mSamsung.Complete();
        }
		return retValue;
	}

	/**
	 * ライセンスチェック処理の停止
	 */
	public void Stop(){
        // Only mSanrio has a stop step; for the other markets Stop does nothing.
        if (mSanrio != null) {
            mSanrio.stopLicenceCheck();
        }
	}

    /**
     * Samsungのエラーメッセージを取得する
     * 
     * @return エラーメッセージを返却する
     */
    public String getSamsungErrorMessage() {
        // Returns an empty string rather than null for other markets, so callers can show the
        // result directly.
        if ((mSamsung != null) && (mMarketName == LicenseConst.MARKET_SAMSUNG_I)) {
            return mSamsung.getErrorMessage();
        } else {
            return "";
        }
    }
    
    /**
     * Samsungのエラータイトルを取得する
     * 
     * @return エラータイトルを返却する
     */
	public String getSamsungErrorTitle() {
        if ((mSamsung != null) && (mMarketName == LicenseConst.MARKET_SAMSUNG_I)) {
            return mSamsung.getErrorTitle();
        } else {
            return "";
        }
	}
}
