/*
 * Activity-result contract that launches PhotoSelectorActivity and turns its reply into a list of
 * chosen file paths.
 */
package app.pdf.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;

public final class PhotoSelectorContract extends ActivityResultContract<String, List<String>> {
  @NonNull
  @Override
  public Intent createIntent(@NonNull Context context, String input) {
    // The String input is not used and the bundle is empty, so every launch starts the selector
    // with no extras.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    intent.setClass(context, PhotoSelectorActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  @Override
  public List<String> parseResult(int resultCode, @Nullable Intent intent) {
    // Always returns a new, non-null list. A missing intent or a missing "KEY_DATA_RESULT" extra
    // gives an empty list, and resultCode is not checked.
    List<String> paths = new ArrayList<>();
    if (intent == null) return paths;
    ArrayList<String> selectedPaths = intent.getStringArrayListExtra("KEY_DATA_RESULT");
    if (selectedPaths != null) paths.addAll(selectedPaths);
    return paths;
  }
}
