/*
 * A mutable holder for one MyFile; the item stays null until it is assigned.
 */
package search;

import app.data.model.MyFile;

public final class SearchItemHolder {
    public MyFile item;
}
