/*
 * Orders items by ascending topIndex, and items with equal topIndex by descending sortIndex, so
 * sortIndex 5 comes before 3.
 */
package app.docs;

import app.data.model.MyFile;
import java.util.Comparator;

public final class OrderComparator implements Comparator<MyFile> {

    @Override
    public final int compare(MyFile o1, MyFile o2) {
        return (int) (o1.topIndex == o2.topIndex ? o2.sortIndex - o1.sortIndex : o1.topIndex - o2.topIndex);
    }
}
