package app.listener;

import java.util.List;

// Captures the List<String> type argument
public final class StringListTypeToken extends c7.a_2<List<String>> {
}
