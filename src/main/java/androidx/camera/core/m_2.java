/*
 * Opens the privacy policy in the app's web screen through ARouter when the settings row is
 * tapped. The click reads nothing from a caller, so the single static S1 is shared by every use.
 */
package androidx.camera.core;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.Utils;
import com.nornezo.lanbemex.R;

/**
 * The settings privacy policy row; it needs no owner, so one shared instance serves.
 */
public final class m_2 implements SuperTextView.f {
    public static final m_2 S1 = new m_2();

    @Override
    public final void a() {
        // The title comes from the application's resources through Utils.getApp, so no activity
        // reference is needed to build the route.
        ARouter.getInstance().build("/base/web")
                .withString("web_title", Utils.getApp().getString(R.string.k5))
                .withString("web_url", "https://policy.example/privacy")
                .navigation();
    }
}
