/*
 * Holds a canvas, a controller built from it, a renderer and a completion callback; the
 * constructor sets only canvas and controller, leaving renderer and listener null.
 */
package app.pipeline;

import androidx.annotation.NonNull;

import renderer.Renderer;
import canvas.Canvas2;
import controller.Controller;

public final class Pipeline {
    public Canvas2 canvas;
    public Controller controller;
    public Renderer renderer;
    public Callback listener;

    public interface Callback {
        void onComplete();
    }

    public Pipeline(@NonNull final Canvas2 canvas) {
        this.canvas = canvas;
        this.controller = new Controller(canvas);
    }
}
