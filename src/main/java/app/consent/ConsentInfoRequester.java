/*
 * Builds a ConsentRequest for the stored Application, passes it with the activity and callback to
 * LanguageCodes.create, and returns the zzci that call produces.
 */
package app.consent;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzci;
import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.internal.consent_sdk.zzg;

import consentapi.ConsentInfoCallback;
import consentapi.ConsentRequest;

public final class ConsentInfoRequester {
  public final Application application;
  public final zzap storage;

  public ConsentInfoRequester(Application application, zzap storage) {
    this.application = application;
    this.storage = storage;
  }

  public final zzci loadForm(Activity activity, ConsentInfoCallback callback) throws zzg {
    ConsentRequest.Builder builder = new ConsentRequest.Builder(this.application);
    // The value is true whenever zzct.zza(true) returns true. Only when that call returns false is
    // the builder's test device list searched for the id that zzcl.zza derives from the builder's
    // context.
    boolean testDevice = zzct.zza(true) || builder.testDeviceIds.contains(zzcl.zza(builder.context));
    ConsentRequest request = new ConsentRequest(testDevice, builder);

    return LanguageCodes.create(new LanguageCodes(this, activity, request, callback));
  }
}
