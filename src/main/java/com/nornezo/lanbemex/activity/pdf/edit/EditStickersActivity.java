/*
 * Provides the screen for placing stickers on a PDF. setupView checks the layout's views, keeps a
 * floating action button, frame, toolbar and title in a binding, reads the file id and x/y offsets
 * from the intent, and queues a background task on a single-thread executor behind a progress
 * display. A confirmation dialog is offered for the R.id.oc menu item, and the executor is shut
 * down when the activity is destroyed.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.f;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.g;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lib.util.MiscUtil;

import app.binding.FabFrameBinding;
import app.dialog2.DialogHelper;
import app.data.model.MyFile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listener.ExitConfirmActivity;

@Route(path = "/lanbemex/editPdfStickers", extras = 3)
public class EditStickersActivity extends ExitConfirmActivity {
    public PdfDoodleView doodleView = null;


    public int fileId;
    /**
     * Read from the "xOffset" and "yOffset" intent extras; 0 when absent.
     */
    public float xOffset, yOffset;

    public MyFile state;

    /**
     * A single thread, so background tasks run one after another in the order they are queued.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public static final int startPage = 0;

    public FabFrameBinding binding;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.ak, null, false);
        // id of the view being looked up; reported if that view is missing
        int id = R.id.cz;
        // The first required view that cannot be found ends the block, and the exception after it
        // names that view's id.
        missingView:
        {
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) == null) {
                break missingView;
            }
            id = R.id.h3;
            // Checked only for presence; this view is not kept in the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.h3) == null) {
                break missingView;
            }
            id = R.id.l7;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.l7);
            if (fab == null) {
                break missingView;
            }
            id = R.id.sf;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.sf) == null) {
                break missingView;
            }
            id = R.id.u7;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.u7) == null) {
                break missingView;
            }
            id = R.id.yj;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.yj);
            if (frame == null) {
                break missingView;
            }
            id = R.id.a68;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
            if (toolbar == null) {
                break missingView;
            }
            id = R.id.a8t;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.a8t);
            if (titleView == null) {
                break missingView;
            }
            id = R.id.a_8;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a_8) == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            // Only the FAB, frame, toolbar and title are kept, together with the root.
            binding = new FabFrameBinding(root, fab, frame, toolbar, titleView);
            setContentView(root);
            // Runs after the binding is assigned, because it needs binding.toolbar.
            MiscUtil.commonInitActivity(this, binding.toolbar);

            Intent intent = getIntent();
            fileId = intent.getIntExtra("myFileId", -1);
            xOffset = intent.getFloatExtra("xOffset", 0);
            yOffset = intent.getFloatExtra("yOffset", 0);

            // Made visible before the background task is queued, so it already shows while the
            // task runs.
            showProgress();

            executor.execute(new g(this, 3));

            loadAd();
            return;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.l, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // No request code is handled here; results only reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The executor is shut down before the superclass teardown. Tasks already queued still
        // run, and any later submission is rejected.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Only R.id.oc opens a confirmation dialog. Every item still falls through to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.oc) {
            // Confirmation dialog with OK and Cancel; the positive action is built from this
            // activity, and no negative action is given.
            DialogHelper.showOptionalMessageDialog(this,
                    getString(R.string.sv),
                    getString(R.string.kv),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    new f(this, 5), null
            );
        }
        return super.onOptionsItemSelected(item);
    }


}
