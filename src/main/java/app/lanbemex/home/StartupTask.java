/*
 * Runnable with two jobs picked by kind. Kind 0 deletes all documents and delivers the result on
 * the main thread to a HostFragment observer. Any other kind decides whether to show a rating
 * bottom sheet, keeping its schedule in KV under first_use, show_rating and show_rating_interval,
 * and reading pdf_created and rated.
 */
package app.lanbemex.home;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.DismissOnCancelListener;
import app.docs.DocumentManager;
import app.filelist.MultiClickListener;
import app.listener.ClickDispatcher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.util.MiscUtil;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class StartupTask implements Runnable {
  public final int kind;
  public final MyFilesFragment fragment;

  public StartupTask(MyFilesFragment fragment, int i) {
    this.kind = i;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        MyFilesFragment myFilesFragment = this.fragment;
        DocumentManager.getInstance().deleteAll().observeOn(AndroidSchedulers.mainThread()).subscribe(
            new HostFragment(myFilesFragment),
                Functions.ON_ERROR_MISSING);
        break;
      default:
        // Rating prompt: not before 12 hours after first use, then at growing intervals
        Fragment hostFragment = this.fragment;
        FragmentActivity activity = hostFragment.getActivity();
        // Nothing is shown until a PDF has been created at least once.
        if (!KV.getBoolean("pdf_created", false)) {
          return;
        }
        long first_use = KV.getLong("first_use", 0);
        long now = System.currentTimeMillis();
        if (first_use == 0) {
          KV.putLong("first_use", now);
          first_use = now;
        }
        // 43200000 ms is 12 hours, so any earlier call returns without touching the rating keys.
        if (now - first_use < 43200000) {
          return;
        }

        boolean rated = KV.getBoolean("rated", false);
        long last_rating = KV.getLong("show_rating", 0);
        // 172800000 ms is 48 hours; while show_rating is still 0, now - 0 exceeds it, so the first
        // eligible call shows the sheet.
        long interval_rating = KV.getLong("show_rating_interval", 172800000);

        if ((rated) || (now - last_rating <= interval_rating)) {
          return;
        }

        // These keys are written before the activity check, so a call whose activity is gone still
        // counts as a showing. Each showing adds 12 hours to the wait: 48, then 60, then 72 hours.
        KV.putLong("show_rating", now);
        KV.putLong("show_rating_interval", interval_rating + 43200000);

        MiscUtil.logShowEvent("rating");

        if (activity == null || activity.isFinishing()) {
          return;
        }

        LayoutInflater inflater =
            (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
          return;
        }

        View view = inflater.inflate(R.layout.cx, null, false);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.c2);
        dialog.setCancelable(false);
        // setCanceledOnTouchOutside(true) also makes a dialog cancelable, so after this line an
        // outside touch cancels it even though the line above turned canceling off.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DismissOnCancelListener(dialog));

        view.findViewById(R.id.qd).setOnClickListener(new ClickDispatcher(dialog, 10));

        MultiClickListener multiClickListener = new MultiClickListener(dialog, activity, 2);
        view.findViewById(R.id.a9g).setOnClickListener(multiClickListener);
        view.findViewById(R.id.a9h).setOnClickListener(multiClickListener);
        view.findViewById(R.id.a9i).setOnClickListener(multiClickListener);
        view.findViewById(R.id.a9j).setOnClickListener(multiClickListener);
        view.findViewById(R.id.a9k).setOnClickListener(multiClickListener);
        view.findViewById(R.id.a9m).setOnClickListener(multiClickListener);
        view.findViewById(R.id.a9n).setOnClickListener(multiClickListener);
        view.findViewById(R.id.a9l).setOnClickListener(multiClickListener);

        // This must come after setContentView, since only then does the bottom-sheet container
        // become the view's parent.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        // The peek height is three quarters of the screen height, e.g. 2000 px gives 2000 - 500 =
        // 1500 px.
        behavior.setPeekHeight(height - height / 4);

        dialog.show();
        break;
    }
  }
}
