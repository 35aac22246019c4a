/*
 * Static wrappers that pass each typed put and get straight to MMKV.defaultMMKV(), looked up again
 * on every call, so all callers share one store. Each getter returns the default it is given when
 * the key has no value.
 */
package com.nornezo.lanbemex.layer.data;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * App-wide key-value settings, kept in the default MMKV store. initialize must run first
 * (EasyApplication.onCreate does it).
 */
public final class KV {

    private KV() {
    }

    public static void initialize(Context context) {
        MMKV.initialize(context);
    }

    public static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    public static void putInt(String key, int value) {
        mmkv().encode(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return mmkv().decodeInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        mmkv().encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv().decodeLong(key, defaultValue);
    }

    public static void putString(String key, String value) {
        mmkv().encode(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return mmkv().decodeString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        mmkv().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv().decodeBool(key, defaultValue);
    }

    public static void remove(String key) {
        // After remove, each getter returns its default for that key.
        mmkv().removeValueForKey(key);
    }
}
