/*
 * Consumer that starts background work and preloads an interstitial ad once a Boolean result
 * arrives. S1, T1 and U1 hold a WelcomeActivity and two path lists. Every tag b reaches the same
 * default branch. The d_2 task gets the lists, the activity and tag 2, and runs through
 * MiscUtil.executeAsync, so accept can return before that work ends.
 */
package androidx.camera.core.processing;

import androidx.camera.camera2.internal.d_2;
import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.ad.InterstitialCache;
import com.nornezo.lib.util.MiscUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class e_2 implements Consumer {
    public final int b;
    public final Object S1;
    public final Object T1;
    public final Object U1;

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.b) {
            default:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.S1;
                ArrayList paths = (ArrayList) this.T1;
                ArrayList extraPaths = (ArrayList) this.U1;
                Boolean pdf = (Boolean) obj;
                int i10 = WelcomeActivity.ZERO_VALUE;
                // A null paths list throws here, before any task is queued or any ad is preloaded.
                Intrinsics.checkNotNullParameter(paths, "paths");
                MiscUtil.executeAsync(new d_2(paths, welcomeActivity, extraPaths, 2));
                InterstitialCache.preload(welcomeActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                return;
        }
    }

    public e_2(Object obj, Object obj2, Object obj3, int i10) {
        this.b = i10;
        this.S1 = obj;
        this.T1 = obj2;
        this.U1 = obj3;
    }
}
