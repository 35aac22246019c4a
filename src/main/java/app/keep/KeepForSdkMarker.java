/*
 * Empty marker interface carrying the KeepForSdk annotation.
 */
package app.keep;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface KeepForSdkMarker {
}
