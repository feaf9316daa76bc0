// Stand-in for the consent SDK: the consent information update always succeeds.
package consent;

import android.app.Activity;
import android.util.Log;

public final class ConsentInfo {

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(ConsentError error);
	}

	public void requestUpdate(Activity activity, ConsentParams params,
			OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
		Log.d("Consent", "requestUpdate: underAgeOfConsent=" + params.isUnderAgeOfConsent());
		success.onConsentInfoUpdateSuccess();
	}
}
