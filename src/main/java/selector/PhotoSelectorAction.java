package selector;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

/**
 * Leaves the photo picker once the ad before it reports, whatever the result, as the batch
 * screen's toolbar does.
 */
public final class PhotoSelectorAction implements Consumer<Boolean> {
    public final PhotoSelectorActivity activity;

    public PhotoSelectorAction(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean shown) {
        activity.finish();
    }
}
