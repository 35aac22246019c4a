/*
 * Carries the list-of-PageFormat type so Gson can deserialize stored JSON lists.
 */
package app.docs;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PageSizeListType extends TypeToken<List<PageFormat>> {}
