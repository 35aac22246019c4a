/*
 * Routes one Consumer callback to one of two behaviours chosen by caseId. For 0 it treats self as
 * a CreateFirstPdfActivity and shows an interstitial, handing the result to MainLaunchConsumer
 * case 0. Otherwise it treats self as a PhotoPickConsumer and adds a picked photo to its host
 * activity. The argument type differs per case (Boolean or Pair), so the caller must pair caseId
 * with a matching self and argument, or the casts throw ClassCastException.
 */
package app.pdf.callbacks;

import android.text.TextUtils;
import android.util.Pair;

import com.nornezo.lanbemex.activity.pdf.create.CreateFirstPdfActivity;
import com.nornezo.lanbemex.ad.InterstitialCache;
import com.nornezo.lanbemex.photoselector.PhotoPickConsumer;

import app.core.FileActions;
import model.MediaItem;

import java.io.File;
import java.util.function.Consumer;

public final class AdOrPhotoConsumer implements Consumer{

	public final Object self;
	public final int caseId;

	public AdOrPhotoConsumer(Object self, int caseId) { this.self = self; this.caseId = caseId; }

	@Override
	public void accept(Object arg0) {
		// caseId selects which of the two callbacks this instance stands for
		switch (caseId) {
			case 0:
				CreateFirstPdfActivity activity = (CreateFirstPdfActivity) this.self;
				Boolean shouldShow = (Boolean) arg0;

				InterstitialCache.show(true, activity, "ca-app-pub-0000000000000000/0000000000", new MainLaunchConsumer(activity, 0));
				return;
			default:
				PhotoPickConsumer consumer = (PhotoPickConsumer) this.self;
				Pair result = (Pair) arg0;

				// A null pair, or an empty path in its second slot, ends the call with no photo
				// added.
				if (!(result == null || TextUtils.isEmpty((CharSequence) result.second))) {
					String value = (String) result.second;
					// The path must also pass FileActions.isWithinSizeLimit, so an oversized file
					// is dropped silently.
					if (!TextUtils.isEmpty(value) && FileActions.isWithinSizeLimit(consumer.host.activity, value)) {
						File file = new File(value);
						consumer.host.activity.addPhoto(new MediaItem(2, file.getName(), value, value), new androidx.core.widget.a_2(consumer, 11));
					}
				}
		}
	}
}
