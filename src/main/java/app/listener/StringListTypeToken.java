package app.listener;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the List<String> type argument
public final class StringListTypeToken extends TypeToken<List<String>> {
}
