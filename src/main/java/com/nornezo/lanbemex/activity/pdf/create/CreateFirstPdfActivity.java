/*
 * Shows the prompt with the status and navigation bars tinted c2 and hands each button to a
 * listener built with this activity; the launchers in dialog are built in the constructor, so they
 * exist before the activity starts.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.nornezo.lanbemex.R;

import app.listener.BaseActivity;
import app.listener.DialogActionListener;
import app.listener.OnClickRouter;

/**
 * Offers to make a first PDF from photos. Create asks for storage, picks photos and runs the
 * image-to-PDF pipeline, then goes on to MainActivity; skip goes there at once.
 */
public final class CreateFirstPdfActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Registered while the activity is created, as registerForActivityResult requires. */
    public final CreatePdfLaunchers dialog;

    public CreateFirstPdfActivity() {
        this.dialog = new CreatePdfLaunchers(this);
    }

    @Override
    public final void setupView(Bundle bundle) {
        setContentView(R.layout.create_first_pdf);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.c2);
        bar.navigationBarColor(R.color.c2);
        // init applies the two colours set above; without it neither takes effect.
        bar.init();
        // Both listeners get this activity and the same code 4; what that code selects is decided
        // inside each listener.
        findViewById(R.id.create_first_pdf_create).setOnClickListener(new DialogActionListener(this, 4));
        findViewById(R.id.create_first_pdf_skip).setOnClickListener(new OnClickRouter(this, 4));
    }
}
