package com.nornezo.lanbemex.activity;

import android.view.View;

/**
 * ReadPdfActivity attaches this to the toolbar title view through reflection.
 */
public final class TitleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Title clicks are consumed without any action.
    }
}
