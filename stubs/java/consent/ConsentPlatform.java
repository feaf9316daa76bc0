// Stand-in for the consent SDK: there is no consent server here, so no form is ever required.
package consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class ConsentPlatform {

	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(ConsentError error);
	}

	public static ConsentInfo getConsentInfo(Context context) {
		return new ConsentInfo();
	}

	/** No form is required, so the listener is told at once, with no error. */
	public static void showFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
		Log.d("Consent", "showFormIfRequired: no form required");
		listener.onConsentFormDismissed(null);
	}
}
