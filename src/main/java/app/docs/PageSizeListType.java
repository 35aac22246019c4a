package app.docs;

import app.reflect.TypeHolder;

import java.util.List;

/**
 * Carries the full List<PageFormat> type, so JSON parsing in loadCustomSizes yields PageFormat
 * elements.
 */
public final class PageSizeListType extends TypeHolder<List<PageFormat>> {}
