/*
 * Builds the recent-files list. It reads the MyRecentFile entries, keeps at most 50, pairs each
 * with its MyFile from recentDao into a RecentFileEntry, and emits the result once.
 */
package app.docs;

import app.data.model.MyFile;
import app.data.model.MyRecentFile;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoadRecentTask implements ObservableOnSubscribe<List<RecentFileEntry>> {
    public final DocumentManager repository;

    public LoadRecentTask(DocumentManager repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<RecentFileEntry>> emitter) {
        List<RecentFileEntry> items = new ArrayList<>();
        List<MyRecentFile> result = new ArrayList<>();
        List<MyRecentFile> recentFiles = repository.database.settingsDao.getAll();
        // With 53 entries, indices 0 to 49 are kept and the recentTime of index 50 is passed to
        // deleteOlderThan, so the stored list is pruned as well.
        if (recentFiles.size() > 50) {
            result.addAll(recentFiles.subList(0, 50));
            repository.database.settingsDao.deleteOlderThan(recentFiles.get(50).recentTime);
        } else {
            result.addAll(recentFiles);
        }

        for (int i = 0; i < result.size(); i++) {
            MyFile s = repository.database.recentDao.get(result.get(i).myFileId);
            // An entry whose file row is no longer found is skipped rather than emitted.
            if (s != null) {
                items.add(new RecentFileEntry(result.get(i), s));
            }
        }

        emitter.onNext(items);
        emitter.onComplete();
    }
}
