/*
 * Listens to telephony callbacks and keeps a 0 to 4 signal bar value that getSignalValue returns.
 * onServiceStateChanged records the latest service state, and onSignalStrengthsChanged depends on
 * it: a new bar value is computed only while in service, using the CDMA, GSM or EV-DO formula
 * chosen by the phone type from setPhoneType. Power off stores -1, out of service stores 0, and
 * emergency-only or a not-yet-reported state leaves the previous value. The CDMA and EV-DO
 * formulas can also yield -1 when a reading falls below their lowest band.
 */
package util.control;

import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import jalderel.config.ExValue;

public class PhoneSignal extends PhoneStateListener{

	private int _signal = ExValue.VALUE_NONE;
	/**
	 * Starts at -1, which matches none of the ServiceState constants, so strength updates that
	 * arrive before the first service report change nothing.
	 */
	private int _serviceState = -1;
	private SignalStrength _mSignal;
	private boolean misGsm = false;

	//cdma : 2, gsm : 1, anything else : evdo
	private int mPhoneType = 0;
	
	/**
	 * The default 0 equals no phone type and so falls to the EV-DO branch; set the
	 * TelephonyManager type here before strength updates arrive.
	 */
	public void setPhoneType(int phonetype)
	{
		mPhoneType = phonetype;
	}
	
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength){
		
		if(_serviceState == ServiceState.STATE_IN_SERVICE)
		{
			if(signalStrength != null)
				_signal = getStrengthValue(signalStrength);
		} 
		else if(_serviceState == ServiceState.STATE_POWER_OFF)
		{
			_signal = -1 ;
		} 
		else if(_serviceState == ServiceState.STATE_OUT_OF_SERVICE)
		{
			_signal = 0 ;
		}
	
		super.onSignalStrengthsChanged(signalStrength);
	}
	


	@Override
	public void onServiceStateChanged(ServiceState serviceState){
		super.onServiceStateChanged(serviceState);

		// Each branch stores the matching constant; any other state leaves _serviceState as it
		// was.
		if (serviceState.getState()==ServiceState.STATE_EMERGENCY_ONLY){

			if (ExValue.LOG_DISP) Log.v(PhoneSignal.class.getSimpleName(),"STATE_EMERGENCY_ONLY");
			_serviceState = ServiceState.STATE_EMERGENCY_ONLY;

		} else if(serviceState.getState()==ServiceState.STATE_IN_SERVICE){

			_serviceState = ServiceState.STATE_IN_SERVICE;
			if (ExValue.LOG_DISP) Log.v(PhoneSignal.class.getSimpleName(),"STATE_IN_SERVICE : " + _serviceState );

		} else if(serviceState.getState()==ServiceState.STATE_OUT_OF_SERVICE){
			if (ExValue.LOG_DISP) Log.v(PhoneSignal.class.getSimpleName(),"out of service");
			_serviceState = ServiceState.STATE_OUT_OF_SERVICE;

		} else if(serviceState.getState()==ServiceState.STATE_POWER_OFF){
			if (ExValue.LOG_DISP) Log.v(PhoneSignal.class.getSimpleName(),"STATE_POWER_OFF");
			_serviceState = ServiceState.STATE_POWER_OFF;
		}

	}


	/**
	 * Maps one strength report to bars by phone type; every branch assigns nSignal, so the
	 * VALUE_NONE start value is never returned.
	 */
	private int getStrengthValue(SignalStrength signalStrength){
		int nSignal = ExValue.VALUE_NONE;

		if(mPhoneType == TelephonyManager.PHONE_TYPE_CDMA)
		{

			int nDbm = signalStrength.getCdmaDbm();
			int nEcio = signalStrength.getCdmaEcio();
			nSignal = cdmaStrengthToBars(nDbm, nEcio);
		}
		else if(mPhoneType == TelephonyManager.PHONE_TYPE_GSM)
		{
			// The GSM reading is in ASU, 0 to 31, with 99 for unknown; 99 fails every band and
			// gives 0 bars.
			int nStrength = signalStrength.getGsmSignalStrength();

			// The SDK 7 and older table uses different bands: a reading of 13 gives 3 bars there
			// but 4 in the newer table, and 4 gives 2 there but 1 in the newer one.
			if(Integer.parseInt(Build.VERSION.SDK) <= 7){
				if(nStrength < 99 && nStrength >= 16){nSignal = 4;}
				else if(nStrength < 16 && nStrength >=8){nSignal = 3;}
				else if(nStrength < 8 && nStrength >= 4){nSignal = 2;}
				else if(nStrength < 5 && nStrength >= 1){nSignal = 1;}
				else{nSignal = 0;}
			} else {
				if(nStrength < 99 && nStrength >= 12){nSignal = 4;}
				else if(nStrength < 12 && nStrength >=8){nSignal = 3;}
				else if(nStrength < 8 && nStrength >= 5){nSignal = 2;}
				else if(nStrength < 5 && nStrength >= 3){nSignal = 1;}
				else{nSignal = 0;}
			}
		}
		else // evdo
		{
			int nEcio = signalStrength.getEvdoEcio();
			int nSnr = signalStrength.getEvdoSnr();
			// The EV-DO dBm goes in as the first argument, which is checked against the
			// -65..-105 bands.
			nSignal = evdoStrengthToBars(signalStrength.getEvdoDbm(), nSnr);

			// These logs are written on every EV-DO update, whatever LOG_DISP is.
			Log.e("PhoneSignal", "evo dbm : "+signalStrength.getEvdoDbm());
			Log.e("PhoneSignal", "evo ecio : "+signalStrength.getEvdoEcio());
		}

		return nSignal;
		
	}




	/**
	 * Scales an ASU reading to a percent of 31 and splits it into quarters; for example 20 gives
	 * 64 and so 3 bars. A reading of 0, or any state other than in service, leaves VALUE_NONE.
	 */
	private int getStrengthLevel(int asu){
		int nLevel = ExValue.VALUE_NONE;
		int progress = (int) ((float)asu / 31.0 * 100);

		if (this._serviceState==ServiceState.STATE_IN_SERVICE){
			if(progress > 75){
				nLevel = 4;
			} else if(progress > 50){
				nLevel = 3;
			} else if(progress > 25){
				nLevel = 2;
			} else if(progress > 0){
				nLevel = 1;
			}
		}

		return nLevel;
	}




	public int getSignalValue(){
		return _signal;
	}

	/**
	 * Rates dBm and Ec/Io separately and keeps the weaker level: -80 dBm gives 3 and Ec/Io -120
	 * gives 2, so the result is 2 bars. A reading below either lowest band gives -1, which then
	 * wins the minimum.
	 */
	private int cdmaStrengthToBars(int dbm, int ecio){
		int levelDbm = 0;
		int levelEcio = 0;
		int level = 0;
		if (dbm >= -75) {
			levelDbm = 4;
		} else if (dbm < -75 && dbm >= -85) {
			levelDbm = 3;
		} else if (dbm < -85 && dbm >= -95) {
			levelDbm = 2;
		} else if (dbm < -95 && dbm >= -100) {
			levelDbm = 1;
		} else {
			levelDbm = -1;
		}

		if (ecio >= -90) {
			levelEcio = 4;
		} else if (ecio < -90 && ecio >= -110) {
			levelEcio = 3;
		} else if (ecio < -110 && ecio >= -130) {
			levelEcio = 2;
		} else if (ecio < -130 && ecio >= -150) {
			levelEcio = 1;
		} else {
			levelEcio = -1;
		}

		level = (levelDbm < levelEcio) ? levelDbm : levelEcio;

		return level;
	}


	/**
	 * Same minimum rule with EV-DO bands: -70 dBm gives 3 and an SNR of 8 gives 4, so the result
	 * is 3 bars; an SNR of 0 or less gives -1.
	 */
	private int evdoStrengthToBars(int dbm, int snr){
		int levelDbm = 0;
		int levelSnr = 0;
		int level = 0;
		if (dbm >= -65) {
			levelDbm = 4;
		} else if (dbm < -65 && dbm >= -75) {
			levelDbm = 3;
		} else if (dbm < -75 && dbm >= -90) {
			levelDbm = 2;
		} else if (dbm < -90 && dbm >= -105) {
			levelDbm = 1;
		} else {
			levelDbm = -1;
		}

		if (snr >= 7) {
			levelSnr = 4;
		} else if (snr < 7 && snr >= 5) {
			levelSnr = 3;
		} else if (snr < 5 && snr >= 3) {
			levelSnr = 2;
		} else if (snr < 3 && snr >= 1) {
			levelSnr = 1;
		} else {
			levelSnr = -1;
		}

		level = (levelDbm < levelSnr) ? levelDbm : levelSnr;

		return level;
	}

}
