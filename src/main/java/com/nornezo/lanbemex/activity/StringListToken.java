/*
 * Gson type token that carries the generic type List<String>.
 */
package com.nornezo.lanbemex.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<String>> {
}
