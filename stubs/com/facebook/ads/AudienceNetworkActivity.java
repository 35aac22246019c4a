// Stand-in for Facebook Audience Network's AudienceNetworkActivity (the screen its full-screen ads show in); never started here.
package com.facebook.ads;

import android.app.Activity;

public final class AudienceNetworkActivity extends Activity {
}
