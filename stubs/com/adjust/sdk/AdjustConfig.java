// Stand-in for the Adjust SDK's AdjustConfig: keeps the settings; nothing is sent anywhere.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    final Context context;
    final String appToken;
    final String environment;
    final boolean allowSuppressLogLevel;
    LogLevel logLevel;
    boolean sendInBackground;

    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
        this.allowSuppressLogLevel = allowSuppressLogLevel;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /** The secret signs requests in the real SDK; no request is made here, so it is not kept. */
    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }
}
