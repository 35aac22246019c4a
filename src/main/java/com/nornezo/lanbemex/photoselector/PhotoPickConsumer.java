/*
 * Carries the SelectionHandler that receives a photo taken from the camera tile.
 */
package com.nornezo.lanbemex.photoselector;

/**
 * Holds the picker that a photo just taken is added to (AdOrPhotoConsumer kind 1).
 */
public final class PhotoPickConsumer {
    /**
     * Set once from OpenCameraAction, which passes its own handler.
     */
    public final PhotoSelectorActivity.SelectionHandler host;

    public PhotoPickConsumer(PhotoSelectorActivity.SelectionHandler host) {
        this.host = host;
    }
}
