/*
 * Keeps an indicator's model and an AnimationManager, and pushes new animation values to the view.
 * The constructor builds the model, fills in the animation attributes if they are absent, and
 * passes them to the manager together with this controller, which implements
 * ValueControl.UpdateListener.
 */
package com.valsarel;

import androidx.annotation.Nullable;

import animation.AnimationManager;
import draw.Canvas2;
import model.IndicatorModel;
import render.Renderer;
import valuecontrol.ValueControl;

public final class IndicatorController implements ValueControl.UpdateListener {
    public IndicatorView indicatorView;
    public AnimationManager animationManager;
    public IndicatorModel attributes;

    public IndicatorController(@Nullable IndicatorView view) {
        this.indicatorView = view;
        this.attributes = new IndicatorModel();
        if (this.attributes.animationAttributes == null) {
            this.attributes.animationAttributes = new Canvas2();
        }
        this.animationManager = new AnimationManager(this.attributes.animationAttributes, this);
    }

    public final void setAnimationValue (@Nullable Renderer renderer) {
        this.attributes.baseAttributes.animationValue = renderer;
        // The view may be null. When it is set, it must be a PageIndicatorView for the cast, and
        // invalidate redraws it with the new value.
        if (this.indicatorView != null) {
            ((PageIndicatorView) this.indicatorView).invalidate();
        }
    }

    public static interface IndicatorView {
    }

    /**
     * Recreates the attributes if the model's field is null, so the returned value is never null.
     */
    public final Canvas2 getAnimationAttributes() {
        if (this.attributes.animationAttributes == null) {
            this.attributes.animationAttributes = new Canvas2();
        }
        return this.attributes.animationAttributes;
    }
}
