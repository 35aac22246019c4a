package oc;

/**
 * An image watermark layer for WatermarkRenderer. The app passes none (the lists it builds are
 * empty), so it carries nothing.
 */
public final class ImageOverlay {
}
