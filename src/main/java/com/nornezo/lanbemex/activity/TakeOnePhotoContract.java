/*
 * Activity result contract that turns a TakeOnePhotoActivity.Request into an intent and passes the
 * returned type and path to the request's callback. createIntent stores that callback in a field,
 * so parseResult on the same instance depends on createIntent having run first.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class TakeOnePhotoContract extends ActivityResultContract {
    public Consumer<Pair<Integer, String>> resultCallback;

    @NonNull
    @Override
    public final Intent createIntent(@NonNull Context context, Object input) {
        TakeOnePhotoActivity.Request r = (TakeOnePhotoActivity.Request) input;
        // The callback is kept here because parseResult only receives the result code and the
        // intent.
        resultCallback = r.resultCallback;
        Intent intent = new Intent(context, TakeOnePhotoActivity.class);
        intent.putExtra("path", r.path);
        // Null or empty lists are left out, so the launched activity finds no "types" or "prompts"
        // extra at all.
        if (r.types != null && !r.types.isEmpty()) {
            intent.putStringArrayListExtra("types", r.types);
        }
        if (r.prompts != null && !r.prompts.isEmpty()) {
            intent.putStringArrayListExtra("prompts", r.prompts);
        }
        intent.putExtra("needCrop", r.needCrop);
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String path = intent.getStringExtra("path");
            // A result without a "type" extra counts as type 0.
            int type = intent.getIntExtra("type", 0);
            Pair<Integer, String> pair = new Pair<>(type, path);
            // A pair with a null path is returned without calling the callback; a pair with a path
            // goes to the callback, and null is returned.
            if (pair.second == null) {
                return pair;
            }
            resultCallback.accept(pair);
        }
        return null;
    }
}
