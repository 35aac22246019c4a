/*
 * Runnable that wires the doodle overlay onto a PdfDoodleView. It creates the layer with a render
 * callback, adds it to fill the view, and builds the gesture listener and a TouchDetector driven
 * by that listener. It then applies the requested doodle mode and finally runs the optional
 * callback. The gesture listener must exist before the detector that takes it, and the layer must
 * exist before its detector is set.
 */
package app.doodle;

import android.view.ViewGroup;

import com.nornezo.lanbemex.activity.pdf.widget.DoodleItemForwarder;
import com.nornezo.lanbemex.activity.pdf.widget.DoodleTouchGestureListener;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleLayer;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleRenderCallback;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;

import touch.TouchDetector;

public final class DoodleLayerSetup implements Runnable {

    public final PdfDoodleView view;
    public final boolean doodleMode;
    public final Runnable callback;

    public DoodleLayerSetup(PdfDoodleView view, boolean doodleMode, Runnable callback) {
        this.view = view;
        this.doodleMode = doodleMode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PdfDoodleView v = this.view;
        boolean mode = this.doodleMode;
        Runnable cb = this.callback;

        // Initialize doodle layer
        v.doodleLayer = new PdfDoodleLayer(v.context,
            new PdfDoodleRenderCallback(v));
        v.doodleLayer.setIsDrawableOutside(true);
        // Passing -1 for both dimensions means MATCH_PARENT, so the layer covers the whole view.
        v.addView(v.doodleLayer, new ViewGroup.LayoutParams(-1, -1));

        v.doodleTouchGestureListener = new DoodleTouchGestureListener(v,
            new DoodleItemForwarder(v));

        v.doodleLayer.defaultTouchEnabled = false;

        // Touch detector driven by the gesture listener
        TouchDetector detector = new TouchDetector(v.context,
            v.doodleTouchGestureListener);
        v.doodleLayer.setDefaultTouchDetector(detector);

        // Apply the doodle mode
        v.setDoodleMode(mode);

        // Runs last, after the mode is applied; a null callback is allowed and simply skipped.
        if (cb != null) cb.run();
    }
}
