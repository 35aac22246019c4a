/*
 * Does its work when the Observable is subscribed. It trims the source image to its content, saves
 * it to a fresh signature file and frees the bitmap. Then it inserts a Signature record, posts a
 * SignatureAddedEvent, logs the action, emits that one Signature and completes. Any exception on
 * the way goes to onError.
 */
package app.listener;

import android.graphics.Bitmap;

import com.nornezo.lib.util.MiscUtil;

import app.core.ImageUtil;
import app.data.event.SignatureAddedEvent;
import app.data.model.Signature;
import app.docs.DocumentManager;
import app.docs.PageSizeManager;

import java.io.File;
import java.sql.Date;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Writes the signature image to a new file and stores it as a signature record.
 */
public final class SignatureCreateTask implements ObservableOnSubscribe<Signature> {
    public final String imagePath;

    public SignatureCreateTask(String path) {
        this.imagePath = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Signature> emitter) {
        try {
            Bitmap signBitmap = ImageUtil.trimToContent(this.imagePath);
            File saveFile = DocumentManager.getInstance().newSignFile();
            ImageUtil.saveBitmap(signBitmap, saveFile.getAbsolutePath());
            // The bitmap is recycled right after saving, so it must not be used past this point.
            signBitmap.recycle();

            // If the subscriber has already disposed, the saved file stays on disk, but no record,
            // event or item follows.
            if (!((ObservableEmitter) emitter).isDisposed()) {
                Signature signature = new Signature(0, -1, saveFile.getAbsolutePath(), 0, "", new Date(System.currentTimeMillis()));
                long signId = PageSizeManager.getInstance().prefs.fileDao.insert(signature);
                // The id returned by insert is narrowed to int and set on the same object that is
                // posted and emitted, so both receivers see the stored id.
                signature.id = (int) signId;
                EventBus.getDefault().post(new SignatureAddedEvent(signature));
                MiscUtil.logClickEvent("create_sign");
                ((ObservableEmitter) emitter).onNext(signature);
                ((ObservableEmitter) emitter).onComplete();
            }
        } catch (Exception e) {
            ((ObservableEmitter) emitter).onError(e);
        }
    }
}
