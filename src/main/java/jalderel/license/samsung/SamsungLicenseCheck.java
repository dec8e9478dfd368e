/*
 * Runs a Zirconia license check when the activity is created, and writes the outcome as a numeric
 * result code to a cache file when the activity is destroyed. onCreate deletes any stored license,
 * registers the activity as the listener and starts the check. The valid and invalid callbacks set
 * mResultCode and call finish, which leads to onDestroy and then resultTempSave. onCreateDialog
 * and setupDialog map the same codes to alert dialogs whose buttons retry the check, open Wi-Fi
 * settings or finish. getResultMessage maps codes to title and message strings kept in fields.
 */
package jalderel.license.samsung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.samsung.zirconia.LicenseCheckListener;
import com.samsung.zirconia.Zirconia;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import jalderel.config.EtcConst;
import jalderel.config.ExValue;
import jalderel.studiomake.R;

public class SamsungLicenseCheck extends Activity implements
		LicenseCheckListener {
	private static final boolean DEV_MODE = false;
	
	/**
	 * Button layouts for setupDialog: SINGLE finishes, DOUBLE retries or finishes, TRIPLE adds
	 * Wi-Fi settings to those two, and NETWORK offers yes to retry or no to finish.
	 */
	private static final int DIALOG_TYPE_SINGLE = 0;
	private static final int DIALOG_TYPE_DOUBLE = 1;
	private static final int DIALOG_TYPE_TRIPLE = 2;
	private static final int DIALOG_TYPE_NETWORK = 3;

	private static final String TAG = "SamsungLicenseCheck";

	private Zirconia mZirconia;
	private String mPackageName = "";
	/**
	 * onCreate sets this to 31, so if neither callback runs before the activity is destroyed, the
	 * saved code is 31.
	 */
	private int mResultCode = ExValue.VALUE_NONE;			// 결과 코드값
	/**
	 * Both of these are filled by getResultMessage from a result code.
	 */
	private String mResultTitle = "";					// 결과 경고창 제목
	private String mResultMessage = "";				// 결과 경고창 메세지

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		// Cache file name made of the package name plus EtcConst.SAMSUNG_EXT; resultTempSave
		// writes to this name.
		mPackageName = getPackageName() + EtcConst.SAMSUNG_EXT;
		// Default code, kept if the check ends without a callback; 31 maps to the error and
		// cannot_check strings.
		mResultCode = 31;
		
		setContentView(R.layout.loadinglayout); // 로딩중..에 대한 레이아웃 호출
		
		// The listener must be registered before checkLicense so that the verdict reaches
		// licenseCheckedAsValid or licenseCheckedAsInvalid.
		mZirconia = new Zirconia(this);
		mZirconia.setLicenseCheckListener(this);

		// DEBUG - 무조건 다시 체크하기위해 라이센스 파일 삭제
		mZirconia.deleteLicense();
		startCheck();
	}

	/**
	 * Starts a check on the same Zirconia instance; the retry buttons call this too, so a check
	 * can run more than once per activity.
	 */
	private void startCheck() {
		Log.d(TAG, "Zirconia: " + mZirconia);
		
		mZirconia.checkLicense(false, false);
	}
	
	/**
	 * Refreshes the title and message fields through getResultMessage, then writes text such as
	 * result_code=0 to the cache file. FileWriter opens without append, so any earlier result is
	 * replaced. Write errors are logged and not rethrown.
	 */
	protected void resultTempSave() {
		getResultMessage(mResultCode);
		
		String result_code = "result_code=" + mResultCode;

		if( ExValue.LOG_DISP ) Log.v(TAG, "resultTempSave : " + mPackageName +":" + result_code );

		FileWriter fw = null;
		BufferedWriter out = null;

		// getCacheDir is the app's private cache directory, and the file name comes from
		// mPackageName.
		File tmFile = new File(getApplication().getCacheDir(), mPackageName);
		
		try {
			
			fw = new FileWriter(tmFile);
			out = new BufferedWriter(fw);

			out.write(result_code);
			
			out.flush();
			out.close();

		} catch (Exception e) {
			Log.e(TAG, "Error resultTempSave - " + e.getMessage());
		}

	}
	
	/**
	 * Takes the error code from Zirconia, for example 61, and finishes; onDestroy then saves that
	 * code.
	 */
	public void licenseCheckedAsInvalid() {
		Log.d(TAG, "Zirconia: License is Invalid.");
		mResultCode = mZirconia.getError();
		finish();
	}

	@Override
	protected void onDestroy() {
		
		// Saving here captures the code set by whichever callback fired, or the default 31.
		resultTempSave();
		
		super.onDestroy();
	}

	/**
	 * Code 0 marks a valid license and maps to an empty title and message.
	 */
	public void licenseCheckedAsValid() {
		Log.d(TAG, "Zirconia: License is Valid");
		mResultCode = 0;
		finish();
	}
	
	/**
	 * Builds an AlertDialog with the given title, message and icon, plus the buttons of the given
	 * type. A type outside the four constants adds no case and returns null.
	 */
	private Dialog setupDialog(int type, String title, String message, int drawableResId) {
		
		Dialog retDialog = null;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setIcon(drawableResId);
		
		switch( type ) {

			case DIALOG_TYPE_SINGLE: {
				builder.setPositiveButton(R.string.positive,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				retDialog = builder.create();
				break;
			}

			case DIALOG_TYPE_DOUBLE: {
				builder.setPositiveButton(R.string.neutral,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								startCheck();
							}
						});
				builder.setNegativeButton(R.string.negative,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				retDialog = builder.create();
				break;
			}

			case DIALOG_TYPE_TRIPLE: {
				builder.setPositiveButton(R.string.settings,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Opens the system Wi-Fi settings screen; this button does not
								// restart the check.
								startActivity(new Intent(
										Settings.ACTION_WIFI_SETTINGS));
							}
						});
				builder.setNeutralButton(R.string.neutral,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								startCheck();
							}
						});
				builder.setNegativeButton(R.string.negative,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				retDialog = builder.create();
				break;
			}
			
			case DIALOG_TYPE_NETWORK: {
				builder.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								startCheck();
							}
						});

				builder.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						});
				retDialog = builder.create();
				break;
			}
		}
		
		return retDialog;
	}

	/**
	 * The dialog id is a result code. Codes not listed here, including 0, give a null dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
			// Id 3 is passed as the type and equals DIALOG_TYPE_NETWORK, so this dialog gets yes
			// (retry) and no (finish).
			case 3:
				dialog = setupDialog(id, getString(R.string.warning), getString(R.string.warning_text), R.drawable.icon);
				break;

			case 11:
				dialog = setupDialog(DIALOG_TYPE_SINGLE, getString(R.string.not_purchased), getString(R.string.not_purchased_text), R.drawable.icon); 
				break;
	
			case 21:
				dialog = setupDialog(DIALOG_TYPE_SINGLE, getString(R.string.client_mismatch), getString(R.string.client_mismatch_text), R.drawable.icon);
				break;
	
			case 22:
				dialog = setupDialog(DIALOG_TYPE_SINGLE, getString(R.string.version_mismatch), getString(R.string.version_mismatch_text), R.drawable.icon);
				break;
	
			// Codes 23 and 81 use DIALOG_TYPE_DOUBLE to offer a retry; 61 and 62 use
			// DIALOG_TYPE_TRIPLE to add a Wi-Fi settings button.
			case 23:
				dialog = setupDialog(DIALOG_TYPE_DOUBLE, getString(R.string.invalid_value), getString(R.string.invalid_value_text), R.drawable.icon);
				break;
	
			case 31:
				dialog = setupDialog(DIALOG_TYPE_SINGLE, getString(R.string.error), getString(R.string.cannot_check), R.drawable.icon);
				break;
	
			case 50:
				dialog = setupDialog(DIALOG_TYPE_SINGLE, getString(R.string.license_mismatch), getString(R.string.license_mismatch_text), R.drawable.icon);
				break;
	
			case 61:
				dialog = setupDialog(DIALOG_TYPE_TRIPLE, getString(R.string.network_na), getString(R.string.network_na_text), R.drawable.icon);
				break;
	
			case 62:
				dialog = setupDialog(DIALOG_TYPE_TRIPLE, getString(R.string.network_cp), getString(R.string.network_cp_text), R.drawable.icon);
				break;
	
			case 71:
				dialog = setupDialog(DIALOG_TYPE_SINGLE, getString(R.string.server_mismatch), getString(R.string.server_mismatch_text), R.drawable.icon);
				break;
	
			case 81:
				dialog = setupDialog(DIALOG_TYPE_DOUBLE, getString(R.string.key_creation), getString(R.string.key_creation_text), R.drawable.icon);
				break;
	
			case 82:
			{
				
				// Code 82 is built by hand to add a choice that deletes the stored license, shows
				// a toast and then checks again.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.app_modified_text))
						.setIcon(R.drawable.icon)
						.setTitle(getString(R.string.app_modified))
						.setPositiveButton(getString(R.string.retry),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										startCheck();
									}
								})
						.setNeutralButton(
								getString(R.string.license_delete),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										mZirconia.deleteLicense();
										Toast.makeText(
												getApplicationContext(),
												getString(R.string.license_deleted_re),
												Toast.LENGTH_SHORT).show();
										startCheck();
									}
								})
						.setNegativeButton(getString(R.string.cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										finish();
									}
								});

				dialog = builder.create();
			}
				break;
		}

		return dialog;
	}
	
	/**
	 * Sets mResultTitle and mResultMessage for a result code. An unlisted code leaves both fields
	 * unchanged, unlike SamsungResult, which clears them.
	 */
	protected void getResultMessage(int mCode) {
		
		switch (mCode) {

			case 0:
				mResultTitle = "";
				mResultMessage = "";
				break;
		
			case 11:
				mResultTitle = getString(R.string.not_purchased);
				mResultMessage = getString(R.string.not_purchased_text);
				break;
	
			case 21:
				mResultTitle = getString(R.string.client_mismatch);
				mResultMessage = getString(R.string.client_mismatch_text);
				break;
	
			case 22:
				mResultTitle = getString(R.string.version_mismatch);
				mResultMessage = getString(R.string.version_mismatch_text);
				break;
	
			case 23:
				mResultTitle = getString(R.string.invalid_value);
				mResultMessage = getString(R.string.invalid_value_text);
				break;
	
			case 31:
				mResultTitle = getString(R.string.error);
				mResultMessage = getString(R.string.cannot_check);
				break;
	
			case 50:
				mResultTitle = getString(R.string.license_mismatch);
				mResultMessage = getString(R.string.license_mismatch_text);
				break;
	
			case 61:
				mResultTitle = getString(R.string.network_na);
				mResultMessage = getString(R.string.network_na_text);
				break;
	
			case 62:
				mResultTitle = getString(R.string.network_cp);
				mResultMessage = getString(R.string.network_cp_text);
				break;
	
			case 71:
				mResultTitle = getString(R.string.server_mismatch);
				mResultMessage = getString(R.string.server_mismatch_text);
				break;
	
			case 81:
				mResultTitle = getString(R.string.key_creation);
				mResultMessage = getString(R.string.key_creation_text);
				break;
	
			case 82:
			{
				
				mZirconia.deleteLicense();
				startCheck();
				mResultTitle = getString(R.string.app_modified_text);
				mResultMessage = getString(R.string.app_modified);
			}
				break;

			default:
				break;
		}
		
	}

}
