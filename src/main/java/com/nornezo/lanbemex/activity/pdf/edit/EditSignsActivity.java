/*
 * Provides the screen for choosing and placing signatures on a PDF. setupView checks the layout,
 * keeps two recycler views, a toolbar and a title in a binding, reads the file id and x/y offsets
 * from the intent, and queues work on a single-thread executor behind a progress display.
 * loadSigns fetches all entries from FileRepository on the main thread and replaces the contents
 * of `signs`, then refreshes signAdapter; the same reload runs when a result with code 1111 comes
 * back. tintBitmap recolors a bitmap in one color while keeping its transparency.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.g;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lib.util.MiscUtil;

import app.filelist.BeanListAdapter;
import app.listener.ExitConfirmActivity;
import app.binding.RecyclerPairBinding;
import app.ui.adapter.ColorAdapter;
import app.dialog2.DialogHelper;
import io.reactivex.disposables.Disposable;
import app.data.model.MyFile;
import io.reactivex.Observer;
import app.docs.FileRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Route(path = "/lanbemex/editPdfSigns", extras = 3)
public class EditSignsActivity extends ExitConfirmActivity {

    /**
     * Only R.id.oc is handled here, and it only opens a confirmation dialog. The item still
     * falls through to the superclass, whatever it is.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
       // The dialog takes a titled message, OK and Cancel labels, and a positive action built from
       // this activity; the negative action is null.
       if(item.getItemId() == R.id.oc) {
           DialogHelper.showOptionalMessageDialog(this,
                   getString(R.string.sv),
                   getString(R.string.kv),
                   getString(android.R.string.ok),
                   getString(android.R.string.cancel),
                   new a_2(this, 9), null
           );
       }
        return super.onOptionsItemSelected(item);
    }


    public ColorAdapter signHelper;

    public PdfDoodleView doodleView = null;


    public int fileId;
    /**
     * Taken from the "xOffset" and "yOffset" intent extras, defaulting to 0 when absent.
     */
    public float xOffset, yOffset;

    public MyFile state;


    /**
     * Must be set before loadSigns delivers data, because onNext calls notifyDataSetChanged on it.
     */
    public BeanListAdapter signAdapter;

    /**
     * A raw list whose contents are replaced in full on every successful loadSigns.
     */
    public ArrayList signs = new ArrayList<>();


    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public static final int startPage = 0;

    public RecyclerPairBinding binding;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.aj, null, false);
        // id of the view being looked up; reported if that view is missing
        int id = R.id.cz;
        // Each lookup that fails breaks to the throw after the block, naming the first missing id.
        missingView:
        {
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) == null) {
                break missingView;
            }
            id = R.id.gj;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.gj) == null) {
                break missingView;
            }
            id = R.id.q5;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.q5) == null) {
                break missingView;
            }
            id = R.id.sf;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.sf) == null) {
                break missingView;
            }
            id = R.id.sy;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sy);
            if (linearLayout == null) {
                break missingView;
            }
            id = R.id.yj;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.yj);
            if (frame == null) {
                break missingView;
            }
            id = R.id.zy;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.zy) == null) {
                break missingView;
            }
            id = R.id.a0c;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0c);
            if (recyclerView == null) {
                break missingView;
            }
            id = R.id.a0p;
            RecyclerView otherRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0p);
            if (otherRecyclerView == null) {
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
            ConstraintLayout root = (ConstraintLayout) view;
            // Only the views passed here are kept; the others are checked for presence and then
            // dropped.
            binding = new RecyclerPairBinding(root, linearLayout, frame, recyclerView, otherRecyclerView, toolbar,
                    titleView);
            setContentView(root);

            MiscUtil.commonInitActivity(this, binding.toolbar);

            Intent intent = getIntent();
            fileId = intent.getIntExtra("myFileId", -1);
            xOffset = intent.getFloatExtra("xOffset", 0);
            yOffset = intent.getFloatExtra("yOffset", 0);

            // Shown before the task is queued, so it is already visible while the background task
            // runs.
            showProgress();

            executor.execute(new g(this, 7));
            loadAd();
            return;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * The input is copied into a mutable bitmap of the same config, and the copy is drawn onto
     * itself through an SRC_IN color filter. Each pixel keeps its alpha but takes the given color:
     * an opaque black pixel tinted red becomes opaque red, a half-transparent one becomes
     * half-transparent red, and fully transparent pixels stay transparent.
     */
    public final Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(mutableBitmap).drawBitmap(mutableBitmap, 0f, 0f, paint);
        // The input bitmap is recycled here, so callers must use only the returned copy
        // afterwards.
        bitmap.recycle();
        return mutableBitmap;
    }

    public final void loadSigns() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, and observeOn
        // delivers results on the main thread, so onNext can update the adapter directly.
        FileRepository.getInstance().loadAll().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                // Clearing before adding replaces the list, so repeated loads do not pile up
                // duplicate entries.
                List list = (List) o;
                signs.clear();
                signs.addAll(list);
                signAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On error the list and adapter are left as they were; the failure is only
                // printed.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.l, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for request code 1111 whatever the result code is; data is not
        // read.
        if(requestCode == 1111) {
            loadSigns();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The executor accepts no new tasks after shutdown, but tasks already queued still run.
        executor.shutdown();
    }


}
