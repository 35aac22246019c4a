/*
 * Full-screen tone-curve editor: the user edits control points per channel in a CurvesView, and a
 * preview ImageView shows sourceBitmap with those curves applied. selectChannel marks the tapped
 * selector, records the channel and hands it to the CurvesView together with a listener that calls
 * applyCurves on every curve change. applyCurves turns all non-empty channels into one effect
 * string and runs it through CGENativeLibrary on the untouched source, so edits never stack. On
 * save, CurvesSaveListener passes the preview's bitmap to bitmapCallback. sourceBitmap must be set
 * before the view is created, since it is the first preview and the input of every apply.
 */
package app.imageeditor;

import app.util.EffectStringFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.widget.CurvesView;
import com.nornezo.lanbemex.widget.DragLayout;
import com.nornezo.lanbemex.widget.HistogramView;
import com.nornezo.lib.util.MiscUtil;

import app.binding.HistogramCurvesBinding;

import java.util.ArrayList;

import app.listener.ActionClickListener2;
import app.listener.ActionClickListener3;
import app.listener.ClickDispatcher2;
import app.listener.DialogActionListener;
import app.listener.ViewActionListener;
import app.listener.ViewClickListener;

import org.wysaid.nativePort.CGENativeLibrary;

public class CurvesDialog extends DialogFragment {
    public static final int CHANNEL_RGB = 0;
    /**
     * Values 0 to 3, set by selectChannel and passed to CurvesView.setChannel; starts at 0, the
     * value of CHANNEL_RGB.
     */
    public int selectedChannel = 0;

    public Bitmap sourceBitmap;

    public HistogramCurvesBinding filterBinding;

    public int[] curveLutA;
    public int[] curveLutB;
    public int[] curveLutC;
    public int[] curveLutD;

    /**
     * Receives the saved preview bitmap from CurvesSaveListener, so it must be set before save is
     * tapped.
     */
    public BitmapCallback bitmapCallback;

    /**
     * Reads every channel's control points from the view, returns early when all lists are empty,
     * and otherwise builds an effect string and shows the filtered source in thirdImageView.
     */
    public final void applyCurves() {
        ArrayList<Point>[] channels = this.filterBinding.curvesView.getChannelControlPoints();
        boolean hasModification = false;
        for (int i = 0; i < channels.length; ++i) {
            ArrayList<Point> points = channels[i];
            if (points.size() != 0) {
                hasModification = true;
            }
        }
        // With no points in any channel the preview is left as it is and no native call is made.
        if (!hasModification) {
            return;
        } else {
            StringBuffer shaderStringBuffer = EffectStringFactory.create("@curve");
            // Expects at least four channel lists; entry 0 is labelled RGB, 1 R, 2 G and 3 B. An
            // empty list adds nothing, so only edited channels appear in the string, each label
            // followed by that channel's points.
            for (int index = 0; index < 4; ++index) {
                ArrayList<Point> channelPoints = channels[index];
                if (channelPoints.size() != 0) {
                    switch (index) {
                        case 0:
                            shaderStringBuffer.append(" RGB");
                            break;
                        case 1:
                            shaderStringBuffer.append(" R");
                            break;
                        case 2:
                            shaderStringBuffer.append(" G");
                            break;
                        case 3:
                            shaderStringBuffer.append(" B");
                            break;
                    }

                    for (Point point : channelPoints) {
                        // y is written as 255 - point.y, turning the stored value around: a point
                        // with y 200 is written with 55, one with y 0 with 255.
                        shaderStringBuffer.append(androidx.fragment.app.b_2.d("(", point.x, ",", 255 - point.y, ")"));
                    }
                }
            }

            // Always filters sourceBitmap, not the current preview, so each change is rendered
            // from the original and earlier results are not stacked.
            Bitmap sourceImage = sourceBitmap;
            String shaderString = shaderStringBuffer.toString();
            int initMarker = CGENativeLibrary.a;
            // An empty string skips the native call and shows the source unchanged; otherwise the
            // effects are applied at full intensity 1.0.
            Bitmap resultBitmap = shaderString != null && shaderString.length() != 0
                    ? CGENativeLibrary.cgeFilterImage_MultipleEffects(sourceImage, shaderString, 1.0F)
                    : sourceImage;

            // The preview now holds the newest filtered bitmap, which is what CurvesSaveListener
            // reads on save.
            this.filterBinding.thirdImageView.setImageBitmap(resultBitmap);
        }
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // id tracks the view being looked up so the exception names whichever one is missing; the
        // AppBarLayout, the two ConstraintLayouts, the DragLayout and the LinearLayout are only
        // checked, not kept.
        View view = inflater.inflate(R.layout.df, container, false);
        int id = R.id.cz;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            id = R.id.gg;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.gg) != null) {
                id = R.id.gh;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.gh) != null) {
                    id = R.id.ho;
                    CurvesView curvesView = (CurvesView) ViewBindings.findChildViewById(view, R.id.ho);
                    if (curvesView != null) {
                        id = R.id.ja;
                        if ((DragLayout) ViewBindings.findChildViewById(view, R.id.ja) != null) {
                            id = R.id.mr;
                            HistogramView histogramView = (HistogramView) ViewBindings.findChildViewById(view, R.id.mr);
                            if (histogramView != null) {
                                id = R.id.pv;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.pv);
                                if (imageView != null) {
                                    id = R.id.pw;
                                    ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.pw);
                                    if (secondImageView != null) {
                                        id = R.id.px;
                                        ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.px);
                                        if (thirdImageView != null) {
                                            id = R.id.py;
                                            ImageView fourthImageView = (ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.py);
                                            if (fourthImageView != null) {
                                                id = R.id.pz;
                                                ImageView fifthImageView = (ImageView) ViewBindings.findChildViewById(view,
                                                        R.id.pz);
                                                if (fifthImageView != null) {
                                                    id = R.id.q0;
                                                    ImageView sixthImageView = (ImageView) ViewBindings.findChildViewById(view,
                                                            R.id.q0);
                                                    if (sixthImageView != null) {
                                                        id = R.id.u0;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                R.id.u0) != null) {
                                                            id = R.id.a68;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                                    R.id.a68);
                                                            if (toolbar != null) {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                filterBinding = new HistogramCurvesBinding(root, curvesView,
                                                                        histogramView, imageView, secondImageView,
                                                                        thirdImageView, fourthImageView, fifthImageView,
                                                                        sixthImageView, toolbar);

                                                                // The preview starts as the plain source;
                                                                // adjustViewBounds lets the ImageView size itself to
                                                                // the bitmap's aspect ratio.
                                                                filterBinding.thirdImageView.setImageBitmap(sourceBitmap);
                                                                filterBinding.thirdImageView.setAdjustViewBounds(true);

                                                                Activity activity = getActivity();
                                                                Display display = activity.getWindowManager().getDefaultDisplay();
                                                                Point point = new Point();
                                                                display.getSize(point);

                                                                // The save item reads whatever the preview shows at
                                                                // the moment it is tapped.
                                                                filterBinding.toolbar.setNavigationOnClickListener(new DialogActionListener(this, 3));
                                                                filterBinding.toolbar.getMenu()
                                                                        .findItem(R.id.oc)
                                                                        .setOnMenuItemClickListener(new CurvesSaveListener(this));

                                                                // selectChannel recognises the ids of
                                                                // sixthImageView, fourthImageView, secondImageView
                                                                // and imageView; fifthImageView is not one of them.
                                                                filterBinding.sixthImageView.setOnClickListener(new ViewClickListener(this, 2));
                                                                filterBinding.fourthImageView.setOnClickListener(new ViewActionListener(this, 1));
                                                                filterBinding.secondImageView.setOnClickListener(new ActionClickListener2(this, 1));
                                                                filterBinding.imageView.setOnClickListener(new ClickDispatcher2(this, 3));
                                                                filterBinding.fifthImageView.setOnClickListener(new ActionClickListener3(this, 4));

                                                                // Started last, after the binding and all listeners
                                                                // are in place.
                                                                MiscUtil.executeAsync(new androidx.room.g(this, 1));

                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Clears the mark from all four selectors first, so at most one is marked afterwards, then
     * marks the tapped one and stores its index: q0 gives 0, py 1, pw 2, pv 3. Any other view
     * leaves all four unmarked and selectedChannel unchanged, though setChannel and the listener
     * are still applied.
     */
    public final void selectChannel(View view) {
        filterBinding.sixthImageView.setImageDrawable(null);
        filterBinding.fourthImageView.setImageDrawable(null);
        filterBinding.secondImageView.setImageDrawable(null);
        filterBinding.imageView.setImageDrawable(null);

        if (view.getId() == R.id.q0) {
            filterBinding.sixthImageView.setImageResource(R.drawable.qu);
            selectedChannel = 0;
        } else if (view.getId() == R.id.py) {
            filterBinding.fourthImageView.setImageResource(R.drawable.qu);
            selectedChannel = 1;
        } else if (view.getId() == R.id.pw) {
            filterBinding.secondImageView.setImageResource(R.drawable.qu);
            selectedChannel = 2;
        } else if (view.getId() == R.id.pv) {
            filterBinding.imageView.setImageResource(R.drawable.qu);
            selectedChannel = 3;
        }

        filterBinding.curvesView.setChannel(selectedChannel);
        // A new listener replaces the previous one on each call; applyCurves is not run here, only
        // when the curve next changes.
        filterBinding.curvesView.setListener(new CurvesView.CurveListener() {
            @Override
            public void onCurveChanged() {
                applyCurves();
            }
        });
    }


    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // In onStart the dialog window exists, so it is made full screen on black.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.ha;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object and its fields, sourceBitmap included, across configuration changes,
        // so a rebuilt view reuses them.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the bitmap when the dialog goes, so the retained instance does not keep holding it.
        sourceBitmap = null;
    }
}
