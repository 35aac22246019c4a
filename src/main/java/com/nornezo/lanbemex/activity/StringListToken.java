package com.nornezo.lanbemex.activity;

import java.util.List;

/**
 * Declares no members. It only fixes the type argument to List<String>.
 */
public final class StringListToken extends c7.a_2<List<String>> {
}
