/*
 * Adapts an IntConsumer to DialogHelper's list callback: when a list item is picked, its index
 * goes to the consumer and then the dialog is dismissed.
 */
package com.nornezo.lanbemex.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;

import java.util.function.IntConsumer;

final class OptionChoiceListener implements DialogHelper.ListCallback {

    private final IntConsumer consumer;

    OptionChoiceListener(IntConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onItemSelected(MaterialDialog dialogBuilder, int i) {
        consumer.accept(i);
        dialogBuilder.dismiss();
    }
}
