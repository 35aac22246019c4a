/*
 * Checks a file name typed into the PDF name dialog and, if it is usable, stores the name and its
 * full path in the settings of the settings screen. The target folder is the "myfile" subfolder of
 * the storage files path, created on demand. The dialog stays open on any rejection, so the user
 * can correct the name.
 */
package app.pdf.callbacks;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;

import java.io.File;
import java.util.Locale;

import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import com.afollestad.materialdialogs.MaterialDialog;
import toast.ToastUtil;

public final class PdfFileNameInputListener implements DialogHelper.InputCallback {
  public final CreatePdfSettingsActivity activity;

  public PdfFileNameInputListener(CreatePdfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(@NonNull MaterialDialog dialog, @NonNull String name) {
    // The check ignores case, using Locale.ROOT: "Report.PDF" passes, while "report" and an empty
    // name are refused with a warning.
    if (TextUtils.isEmpty(name) || !name.toLowerCase(Locale.ROOT).endsWith("pdf")) {
      ToastUtil.warning(activity.getApplicationContext(), R.string.ud, 0).show();
      return;
    }
    DocumentManager manager = DocumentManager.getInstance();
    String myRootDir = manager.storage.getFilesPath();
    // Joins without doubling the slash: "/a/files/" and "/a/files" both give "/a/files/myfile".
    if (myRootDir.endsWith("/")) {
      myRootDir += "myfile";
    } else {
      myRootDir += "/myfile";
    }
    if (!manager.storage.exists(myRootDir)) {
      manager.storage.mkdirs(myRootDir);
    }

    File file = new File(myRootDir, name);
    // A name already taken in the folder is refused with a warning, and nothing in the settings
    // changes.
    if (!file.exists()) {
      activity.settings.fileName = name;
      activity.settings.filePath = file.getAbsolutePath();
      activity.refreshSettingsViews();
      dialog.dismiss();
    } else {
      ToastUtil.warning(activity.getApplicationContext(), R.string.uc, 0).show();
    }
  }

  @Override
  public void onCancel(@NonNull MaterialDialog dialog) {
    dialog.dismiss();
  }
}
