package app.pdf.callbacks;

import android.content.Intent;

import androidx.core.util.Consumer;

import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreateFirstPdfActivity;

import app.lanbemex.home.NoOpBooleanConsumer;
import app.lanbemex.home.StoragePermissionCallback;

/**
 * Shared callback whose behavior depends on caseId: 0 treats self as CreateFirstPdfActivity, any
 * other value as StoragePermissionCallback.
 */
public final class MainLaunchConsumer implements Consumer{

	public final Object self;
	public final int caseId;

	public MainLaunchConsumer(Object self, int caseId) { this.self = self; this.caseId = caseId; }

	@Override
	public void accept(Object arg0) {
		// caseId selects which of the two callbacks this instance stands for
		switch (caseId) {
			case 0:
				CreateFirstPdfActivity activity = (CreateFirstPdfActivity) this.self;
				Boolean value = (Boolean) arg0;

				// Starts MainActivity and then finishes, so the back key does not return to this
				// screen.
				activity.startActivity(new Intent(activity, MainActivity.class));
				activity.finish();
				return;
			default:
				StoragePermissionCallback fragment = (StoragePermissionCallback) this.self;
				Boolean granted = (Boolean) arg0;
				// -1: the new PDF goes to the top level of the library.
				fragment.fragment.pdfCreator.takePhoto(-1, NoOpBooleanConsumer.INSTANCE);
		}
	}
}
