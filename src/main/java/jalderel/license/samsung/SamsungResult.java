/*
 * Maps a license result code to a title and message pair looked up from the string resources of
 * the given Context. It covers the same codes that SamsungLicenseCheck handles, so a caller can
 * turn a saved result code into display text.
 */
package jalderel.license.samsung;

import android.content.Context;

import jalderel.studiomake.R;

public class SamsungResult {

	/**
	 * Returns a two-element array with the title at index 0 and the message at index 1. For any
	 * code other than 0 and the unlisted ones, context must be non-null because getString is
	 * called on it.
	 */
	public String[] getResultMessage( Context context, int id ) {
	
		String mResultTitle = "";					// 결과 경고창 제목
		String mResultMessage = "";				// 결과 경고창 메세지
	
	switch ( id ) {
	
		// Success gives two empty strings, the same as the default branch.
		case 0: //	Success
			mResultTitle 	= "";
			mResultMessage 	= "";
			break;

		case 11:
			mResultTitle 	= context.getString(R.string.not_purchased);
			mResultMessage 	= context.getString(R.string.not_purchased_text);
			break;

		case 21:
			mResultTitle 	= context.getString(R.string.client_mismatch);
			mResultMessage 	= context.getString(R.string.client_mismatch_text);
			break;

		case 22:
			mResultTitle 	= context.getString(R.string.version_mismatch);
			mResultMessage 	= context.getString(R.string.version_mismatch_text);
			break;

		case 23:
			mResultTitle 	= context.getString(R.string.invalid_value);
			mResultMessage 	= context.getString(R.string.invalid_value_text);
			break;

		case 31:
			mResultTitle 	= context.getString(R.string.error);
			mResultMessage 	= context.getString(R.string.cannot_check);
			break;

		case 50:
			mResultTitle 	= context.getString(R.string.license_mismatch);
			mResultMessage 	= context.getString(R.string.license_mismatch_text);
			break;

		case 61:
			mResultTitle 	= context.getString(R.string.network_na);
			mResultMessage 	= context.getString(R.string.network_na_text);
			break;

		case 62:
			mResultTitle 	= context.getString(R.string.network_cp);
			mResultMessage 	= context.getString(R.string.network_cp_text);
			break;

		case 71:
			mResultTitle 	= context.getString(R.string.server_mismatch);
			mResultMessage 	= context.getString(R.string.server_mismatch_text);
			break;

		case 81:
			mResultTitle 	= context.getString(R.string.key_creation);
			mResultMessage 	= context.getString(R.string.key_creation_text);
			break;

		case 82:
		{
			mResultTitle 	= context.getString(R.string.app_modified_text);
			mResultMessage 	= context.getString(R.string.app_modified);
		}
			break;

		// Any unlisted code, for example 99, yields two empty strings, so the text alone cannot
		// tell an unknown code from success.
		default:
			mResultTitle 	= "";
			mResultMessage 	= "";
			break;
	}
	
	return new String[] { mResultTitle, mResultMessage };
	
	}


}
