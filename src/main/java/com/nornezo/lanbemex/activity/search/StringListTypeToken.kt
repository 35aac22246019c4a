package com.nornezo.lanbemex.activity.search

import com.google.gson.reflect.TypeToken

// Helper class to capture a generic type to avoid type erasure issues with Gson
class StringListTypeToken : TypeToken<List<String>>()
