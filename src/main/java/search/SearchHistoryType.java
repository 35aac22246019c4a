/*
 * A Gson type token for a list of strings, used to parse the stored history.
 */
package search;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SearchHistoryType extends TypeToken<List<? extends String>> {
}
