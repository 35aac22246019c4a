/*
 * Welcome screen that leads into MainActivity. setupView checks eight child views, keeps five of
 * them plus the root in the binding, styles the bars and attaches a listener object to four
 * clickable views. A result for request 1111 that carries at least one file path hands the paths
 * and their names to an interstitial-ad callback. saveFilesAndOpenMain imports paths through
 * DocumentManager and, on a result, shows a success toast and opens MainActivity. The back key and
 * openMainActivity both replace this screen with MainActivity.
 */
package com.nornezo.lanbemex.activity;

import toast.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;
import com.nornezo.lanbemex.ad.InterstitialCache;

import app.binding.ImageTextBinding;
import app.docs.DocumentManager;
import com.gyf.immersionbar.ImmersionBar;
import app.listener.ActionClickListener3;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher2;
import app.listener.MenuActionListener;
import app.listener.MultiActionClickListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class WelcomeActivity extends BaseActivity {

    public static final int ZERO_VALUE = 0;

    /**
     * Only results with this code, 1111, are handled in onActivityResult.
     */
    public final int requestCode;

    public ImageTextBinding binding;

    /**
     * Built with this activity at construction time, before any lifecycle callback runs.
     */
    public final CreatePdfLaunchers pdfCreateHelper;

    public WelcomeActivity() {
        requestCode = 1111;
        this.pdfCreateHelper = new CreatePdfLaunchers(this);
    }

    /**
     * Never returns null. If binding is unset, an UninitializedPropertyAccessException is thrown.
     */
    public final ImageTextBinding getBinding() {
        ImageTextBinding imageTextBinding = this.binding;
        if (imageTextBinding != null) return imageTextBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Not reached, because the call above always throws; this line lets the method end without
        // a return value.
        throw null;
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, (Class<?>) MainActivity.class));
        // finish() removes this screen, so going back from MainActivity does not return here.
        finish();
    }

    public final void saveFilesAndOpenMain(List<String> list, final List<String> list2, final String str) {
        // importFiles gets -1 and the three arguments unchanged; results are observed on the main
        // thread because the callbacks show toasts and start an activity.
        DocumentManager.getInstance().importFiles(-1, list, list2, str).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public final void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                th.printStackTrace();
                // On failure the screen stays open and shows warning toast gp.
                ToastUtil.warning(WelcomeActivity.this, R.string.gp, 0).show();
            }

            @Override
            public final void onNext(Object result) {
                // The list is only null-checked; its contents are not used. Each emitted result
                // shows toast gq and opens MainActivity.
                Intrinsics.checkNotNullParameter((List) result, "myFiles");
                ToastUtil.success(WelcomeActivity.this, R.string.gq).show();
                WelcomeActivity.this.openMainActivity();
            }
        });
    }

    @Override
    public final void onActivityResult(int code, int resultCode, Intent intent) {
        super.onActivityResult(code, resultCode, intent);
        // Only results for requestCode with resultCode -1, which is Activity.RESULT_OK, go
        // further.
        if (code == requestCode) {
            if (resultCode == -1) {
                // An OK result that arrives without an Intent makes checkNotNull throw.
                Intrinsics.checkNotNull(intent);
                final ArrayList<String> files = intent.getStringArrayListExtra("extra_result_files");
                // A null or empty path list ends here, and nothing is shown.
                if (files != null && files.size() != 0) {
                    final ArrayList<String> names = intent.getStringArrayListExtra("extra_result_selection_name");
                    // The callback gets this activity, the paths, the names (which may be null)
                    // and the value 1.
                    InterstitialCache.show(true, this, "ca-app-pub-0000000000000000/0000000000",
                            new androidx.camera.core.processing.e_2(this, files, names, 1));
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK: back opens MainActivity instead of the default handling, and
        // returning true marks the key as consumed.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        openMainActivity();
        return true;
    }

    @Override
    public final void setupView(Bundle bundle) {
        View view = getLayoutInflater().inflate(R.layout.bj, null, false);
        // Each lookup sets missingId first, so a null result leaves the exception naming that
        // view.
        int missingId = R.id.em;
        TextView textOne = (TextView) ViewBindings.findChildViewById(view, R.id.em);
        if (textOne != null) {
            missingId = R.id.en;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(view, R.id.en);
            if (textTwo != null) {
                missingId = R.id.f3;
                TextView textThree = (TextView) ViewBindings.findChildViewById(view, R.id.f3);
                if (textThree != null) {
                    missingId = R.id.qd;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.qd);
                    if (imageView != null) {
                        missingId = R.id.r_;
                        // r_, a_h and a_i must exist but are not stored in the binding.
                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.r_) != null) {
                            missingId = R.id.a_h;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.a_h) != null) {
                                missingId = R.id.a_i;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.a_i) != null) {
                                    missingId = R.id.aa7;
                                    View bottomView = ViewBindings.findChildViewById(view, R.id.aa7);
                                    if (bottomView != null) {
                                        binding = new ImageTextBinding((ConstraintLayout) view, textOne, textTwo,
                                                textThree, imageView, bottomView);
                                        // binding was assigned on the line above, so getBinding
                                        // does not throw here.
                                        setContentView(this.getBinding().rootView);
                                        ImmersionBar bar = ImmersionBar.with(this);
                                        bar.fitsSystemWindows(true);
                                        bar.statusBarColor(R.color.c2);
                                        bar.navigationBarColor(R.color.c2);
                                        bar.keyboardEnable(true);
                                        bar.init();
                                        // Each listener is built with this activity and a number
                                        // passed to its constructor.
                                        this.getBinding().textOne.setOnClickListener(new ClickDispatcher2(this, 2));
                                        this.getBinding().textTwo.setOnClickListener(new ActionClickListener3(this, 3));
                                        this.getBinding().imageView.setOnClickListener(new MultiActionClickListener(this, 1));
                                        this.getBinding().textThree.setOnClickListener(new MenuActionListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
