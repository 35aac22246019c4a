package com.nornezo.lanbemex.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the "batchFiles" JSON that AdjustBatchActivity returns: a list of image paths.
 */
public final class BatchFilesTypeToken extends TypeToken<List<String>> {
}
