/*
 * A no-argument callback, so listeners get no details of the change.
 */
package app.imageeditor;

/**
 * Told after every change of a curve in CurvesView.
 */
public interface CurveUpdateListener {
    void onCurveChanged();
}
