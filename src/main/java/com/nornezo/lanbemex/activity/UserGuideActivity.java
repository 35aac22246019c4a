/*
 * Shows the first-run guide with both bars in color c2 and wires its four views: the two
 * descriptions use shared listener instances, privacy goes to OnClickRouter mode 0 and start to
 * DialogActionListener mode 1.
 */
package com.nornezo.lanbemex.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.nornezo.lanbemex.R;

import app.listener.BaseActivity;
import app.listener.DialogActionListener;
import app.listener.FirstDescriptionClickListener;
import app.listener.OnClickRouter;
import app.listener.SecondDescriptionClickListener;

/**
 * First-run guide: what the app does, the privacy policy link, and start, which goes on to the
 * language choice.
 */
public final class UserGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void setupView(Bundle bundle) {
        setContentView(R.layout.user_guide);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.c2);
        bar.navigationBarColor(R.color.c2);
        bar.init();
        // The description listeners are single shared instances that take no activity reference.
        findViewById(R.id.guide_description1).setOnClickListener(FirstDescriptionClickListener.instance);
        findViewById(R.id.guide_description2).setOnClickListener(SecondDescriptionClickListener.instance);
        findViewById(R.id.guide_privacy).setOnClickListener(new OnClickRouter(this, 0));
        findViewById(R.id.guide_start).setOnClickListener(new DialogActionListener(this, 1));
    }
}
