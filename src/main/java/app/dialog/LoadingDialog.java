/*
 * A BaseDialog that shows the inherited progressView once it is created. Its Builder only keeps
 * its Context alongside the base builder.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import common.BaseDialog;

public final class LoadingDialog extends BaseDialog {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate, so it wins over any visibility set during the base
        // onCreate.
        this.progressView.setVisibility(View.VISIBLE);
    }

    public LoadingDialog(Context context, BaseDialog.Builder builder) {
        super(context, builder);
    }

    public static final class Builder extends BaseDialog.Builder {
        public Context context;
        public Builder(Context context) {
            super(context);
            this.context = context;
        }
    }
}
