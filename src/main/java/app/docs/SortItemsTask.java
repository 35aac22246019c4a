/*
 * Sorts a list of items by the chosen key and stores the resulting order as sortIndex values. It
 * then re-sorts the list in memory with OrderComparator and emits true. The list is changed in
 * place, so the caller sees the final order.
 */
package app.docs;

import app.data.model.MyFile;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SortItemsTask implements ObservableOnSubscribe<Boolean> {
    public final DocumentManager repository;
    public final List list;
    public final int sortType;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Collections.sort(list, new Comparator<MyFile>() {
            @Override
            public final int compare(MyFile o1, MyFile o2) {
                long t1 = 0;
                try {
                    // 0 puts the newest update first and 1 the oldest first. 2 sorts titles
                    // ascending and 3 descending. 4 puts the largest file first and 5 the smallest
                    // first. Any other value leaves t1 at 0, so the stable sort keeps the current
                    // order.
                    switch (sortType) {
                        case 0:
                            t1 = o2.updateTime.getTime() - o1.updateTime.getTime();
                            break;
                        case 1:
                            t1 = o1.updateTime.getTime() - o2.updateTime.getTime();
                            break;
                        case 2:
                            t1 = o1.title.compareTo(o2.title);
                            break;
                        case 3:
                            t1 = o2.title.compareTo(o1.title);
                            break;
                        case 4: {
                            File f1 = new File(o1.path);
                            File f2 = new File(o2.path);
                            t1 = f2.length() - f1.length();
                            break;
                        }
                        case 5: {
                            File f1 = new File(o1.path);
                            File f2 = new File(o2.path);
                            t1 = f1.length() - f2.length();
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // A comparison that throws, such as one on a null title, counts as equal
                    // instead of stopping the sort.
                    e.printStackTrace();
                }

                // signum turns the long difference into -1, 0 or 1, so a large time or size gap
                // cannot overflow an int.
                return Long.signum(t1);
            }
        });
        list.size();

        // With three unpinned items the stored values are 3, 2 and 1, so the first sorted item
        // ranks highest. Pinned items get 0.
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            ((MyFile) item).sortIndex = ((MyFile) item).isPinned() ? 0L : list.size() - i;
            repository.database.recentDao.insert((MyFile) item);
        }

        // Regroups the list by topIndex, then by the sortIndex values just written.
        Collections.sort(list, new OrderComparator());
        emitter.onNext(true);
        emitter.onComplete();
    }

    public SortItemsTask(DocumentManager repository, List list, int sortType) {
        this.repository = repository;
        this.list = list;
        this.sortType = sortType;
    }
}
