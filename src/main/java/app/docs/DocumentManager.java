/*
 * Manages the document library: folder and file records in recentDao, the PDF, thumbnail,
 * signature and temp files behind them, and event-bus notices after each change. Most operations
 * return an Observable that does its work on the io scheduler when subscribed, while copyFile,
 * copyFolder, buildItem and listChildren run on the caller's thread. Records form a tree through
 * parentId with -1 as the root, and each parent stores a childCount that create, copy, move and
 * delete adjust by hand. The database, context and storage fields are not set by the constructor
 * and must be assigned before any of this runs.
 */
package app.docs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.room.DaoHolder;

import event.MyFileCreatedEvent;
import event.MyFileIdsDeletedEvent;
import app.event.MyFileRemovedEvent;
import app.event.MyFileUpdatedEvent;

import com.blankj.utilcode.util.FileUtils;

import filestore.Clock;

import app.data.model.FileType;
import app.data.model.MyFile;

import app.protobuf.ReflectUtils;

import app.util.PathUtils;

import thumbnail.BitmapSaver;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;
import com.nornezo.lanbemex.layer.data.KV;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import org.greenrobot.eventbus.EventBus;

public final class DocumentManager {
    /**
     * Created by getInstance on its first call and returned on every later call.
     */
    public static DocumentManager instance;
    public DaoHolder database;
    /**
     * fileDir's counter numbers names under myfile, including thumbnails and signatures; cacheDir
     * numbers newTempFile names and tempDir numbers photo names.
     */
    public UsageCounter fileDir;
    public UsageCounter cacheDir;
    public UsageCounter tempDir;
    public Context context;
    public SimpleDateFormat dateFormat;
    /**
     * Used for every path lookup, existence check, mkdirs and delete of managed files.
     */
    public Clock storage;

    public DocumentManager() {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.fileDir = new UsageCounter("myfile");
        this.cacheDir = new UsageCounter("mycache");
        this.tempDir = new UsageCounter("mytemp");
        // This replaces the date-and-time pattern set above, so every generated file name carries
        // only a yyyy-MM-dd day stamp.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    public static DocumentManager getInstance() {
        if (instance == null)
            instance = new DocumentManager();
        return instance;
    }

    /**
     * Creates a folder record under parentId with a null path, so buildItem gives it 0 pages, and
     * with sortIndex set to the current time.
     */
    public final Observable<MyFile> createFolder(final int parentId, final String name) {
        return Observable.create(new ObservableOnSubscribe<MyFile>() {
            @Override
            public final void subscribe(ObservableEmitter<MyFile> emitter) {
                Date date = new Date(System.currentTimeMillis());
                MyFile myFile = buildItem(0, parentId, System.currentTimeMillis(), -1,
                        name, FileType.FOLDER, "folder", 0, "FOLDER", null, null, 0, null, date, date);
                // The parent is updated before save because it needs only parentId, not the new
                // id; the folder's id then comes from save's return value.
                incrementParentCount(myFile);
                myFile.id = (int) database.recentDao.save(myFile);
                EventBus.getDefault().post(new MyFileCreatedEvent(Collections.singletonList(myFile)));
                emitter.onNext(myFile);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Imports with mode 2, which ImportFilesTask handles by copying each source into the managed
     * myfile folder.
     */
    public final Observable<List<MyFile>> importFiles(int parentId, List<String> paths, List<String> names, String password) {
        return startImport(parentId, paths, names, password, 2);
    }

    /**
     * Raw list types are passed through; ImportFilesTask casts each path to String and reads names
     * by the same index.
     */
    public final Observable startImport(int parentId, List paths, List names, String password, int mode) {
        return new ObservableCreate<>(new ImportFilesTask(this, paths, names, mode, password, parentId)).subscribeOn(Schedulers.io());
    }

    /**
     * Copies the file bytes and, if present, the thumbnail into fresh managed paths, then saves a
     * new record titled with a _copy suffix; buildItem recounts pages from the new file. Runs
     * synchronously on the caller's thread.
     */
    public final MyFile copyFile(MyFile myFile, int parentId) {
        String thumbnailPath;
        File newMyFile = newMyFile(myFile.extension);
        FileUtils.copy(myFile.path, newMyFile.getAbsolutePath());
        if (myFile.thumbnail != null) {
            File newThumbnailFile = newThumbnailFile();
            thumbnailPath = newThumbnailFile.getAbsolutePath();
            FileUtils.copy(myFile.thumbnail, thumbnailPath);
        } else {
            thumbnailPath = null;
        }
        Date date = new Date(System.currentTimeMillis());
        MyFile copy = buildItem(0, parentId, System.currentTimeMillis(), myFile.userId,
                myFile.title + "_copy", myFile.fileType, myFile.extension, 0, myFile.pageType,
                thumbnailPath, newMyFile.getAbsolutePath(), myFile.locked, myFile.password, date, date);
        // Saved before the parent update here; incrementParentCount only reads parentId, so either
        // order gives the same count.
        copy.id = (int) this.database.recentDao.save(copy);
        incrementParentCount(copy);
        EventBus.getDefault().post(new MyFileCreatedEvent(Collections.singletonList(copy)));
        return copy;
    }

    /**
     * Recursively copies a folder: the new folder is saved first so its id can become the parentId
     * of each copied child, and subfolders recurse the same way. This method posts a created event
     * for the folder itself, while each copied file posts its own.
     */
    public final MyFile copyFolder(MyFile myFile, int parentId) {
        Date date = new Date(System.currentTimeMillis());
        MyFile copy = buildItem(0, parentId, System.currentTimeMillis(), myFile.userId,
                myFile.title + "_copy", myFile.fileType, myFile.extension, 0, myFile.pageType,
                null, null, myFile.locked, myFile.password, date, date);
        copy.id = (int) this.database.recentDao.save(copy);
        incrementParentCount(copy);
        for (MyFile child : listChildren(myFile.id)) {
            if (child.fileType.equals(FileType.FOLDER)) {
                copyFolder(child, copy.id);
            } else {
                copyFile(child, copy.id);
            }
        }
        EventBus.getDefault().post(new MyFileCreatedEvent(Collections.singletonList(copy)));
        return copy;
    }

    /**
     * Builds an unsaved MyFile and derives its page count from path, so callers never pass one; a
     * null path, as for folders and the root, gives 0 pages. The password must open an encrypted
     * PDF or the count falls back to 0.
     */
    public final MyFile buildItem(int id, int parentId, long sortIndex, int userId, String title, FileType fileType, String extension, int childCount, String pageType, String thumbnail, String path, int locked, String password, Date createTime, Date updateTime) {
        int pageCount;
        if (path != null) {
            // Count the pages with Pdfium; a file that cannot be opened counts as 0 pages.
            File file = new File(path);
            Context context = this.context;
            Uri uri = Uri.fromFile(file);
            PdfiumCore core = new PdfiumCore(context);
            BitmapSaver.PageCount info;
            try {
                // Opens the file read-only through the content resolver, so context must be set;
                // the document is closed right after counting.
                PdfDocument document = core.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"), password);
                int count = core.getPageCount(document);
                core.closeDocument(document);
                info = new BitmapSaver.PageCount();
                info.count = count;
                TextUtils.isEmpty(password);
            } catch (Throwable e) {
                e.printStackTrace();
                info = null;
            }
            pageCount = info != null ? info.count : 0;
        } else {
            pageCount = 0;
        }
        return new MyFile(id, parentId, sortIndex, userId, title, fileType, extension, childCount, pageType, thumbnail, path, locked, password, createTime, updateTime, 0, pageCount, 0, 0);
    }

    /**
     * Depth-first collection of an item and everything beneath it into list, reading
     * recentDao.getChildren directly so no sample items get created. contains keeps an item from
     * being added twice when a caller passes both a folder and one of its descendants.
     */
    public final void addWithChildren(MyFile myFile, List<MyFile> list) {
        if (myFile == null) {
            return;
        }
        if (!list.contains(myFile)) {
            list.add(myFile);
        }
        List<MyFile> children = this.database.recentDao.getChildren(myFile.id);
        if (children != null && !children.isEmpty()) {
            for (MyFile child : children) {
                addWithChildren(child, list);
            }
        }
    }

    public final Observable<MyFile> loadItemAsync(final int id) {
        return Observable.create(new ObservableOnSubscribe<MyFile>() {
            @Override
            public final void subscribe(ObservableEmitter<MyFile> emitter) {
                MyFile myFile = findItem(id);
                emitter.onNext(myFile);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns whatever recentDao.get gives for the id; moveItems and the parent lookups handle a
     * null result.
     */
    public final MyFile findItem(int id) {
        return this.database.recentDao.get(id);
    }

    /**
     * Adds one to the stored childCount of the item's parent. Root-level items with parentId -1
     * are skipped because the root has no record; getRootItem counts them with countRoot instead.
     */
    public final void incrementParentCount(MyFile myFile) {
        if (myFile.parentId >= 0) {
            MyFile parent = this.database.recentDao.get(myFile.parentId);
            if (parent != null) {
                parent.childCount++;
                this.database.recentDao.save(parent);
            }
        }
    }

    /**
     * Saves the item as passed and posts an update event; parent counts are not adjusted, so a
     * parentId changed through here leaves both parents' childCount as they were, whereas
     * moveItems adjusts them.
     */
    public final Observable<Boolean> updateItem(final MyFile myFile) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(ObservableEmitter<Boolean> emitter) {
                database.recentDao.save(myFile);
                EventBus.getDefault().post(new MyFileUpdatedEvent(myFile));
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Moves items under targetId, adjusting counts on two parents only: the old parent is taken
     * from the first item, so items must be non-empty and every moved item is counted against that
     * one parent.
     */
    public final Observable<Boolean> moveItems(final List<MyFile> items, final int targetId) {
        ObservableOnSubscribe<Boolean> onSubscribe = new ObservableOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(ObservableEmitter<Boolean> emitter) {
                MyFile oldParent = findItem(items.get(0).parentId);
                MyFile newParent = findItem(targetId);
                for (MyFile myFile : items) {
                    myFile.parentId = targetId;
                    database.recentDao.save(myFile);
                    // The old count is decremented only while it is at least 1, so it never drops
                    // below 0; both parents are saved once after the loop.
                    if (oldParent != null && oldParent.childCount >= 1) {
                        oldParent.childCount--;
                    }
                    if (newParent != null) {
                        newParent.childCount++;
                    }
                    EventBus.getDefault().post(new MyFileUpdatedEvent(myFile));
                }
                if (oldParent != null) {
                    database.recentDao.save(oldParent);
                }
                if (newParent != null) {
                    database.recentDao.save(newParent);
                }
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            }
        };
        return new ObservableCreate<>(onSubscribe).subscribeOn(Schedulers.io());
    }

    /**
     * Deletes the given items with all their descendants, removes their files through storage,
     * drops their rows from both DAOs, then decrements each top-level item's parent. Emits the
     * number of recentDao rows left afterwards, not the number deleted.
     */
    public final Observable<Integer> deleteItems(final List<MyFile> items) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                ArrayList<MyFile> allFiles = new ArrayList<>();
                for (MyFile item : items) {
                    addWithChildren(item, allFiles);
                }
                ArrayList<Integer> ids = new ArrayList<>();
                // Folders have no file on disk, so only non-folders delete their path and
                // thumbnail; every item's id still goes into ids.
                for (MyFile myFile : allFiles) {
                    if (!myFile.fileType.equals(FileType.FOLDER)) {
                        if (myFile.thumbnail != null) {
                            storage.delete(myFile.thumbnail);
                        }
                        storage.delete(myFile.path);
                    }
                    ids.add(myFile.id);
                }
                // Recent-file rows keyed by the same ids are removed too, as DeleteItemTask does
                // for a single item.
                database.recentDao.delete((MyFile[]) allFiles.toArray(new MyFile[0]));
                database.settingsDao.deleteByIds((Integer[]) ids.toArray(new Integer[0]));
                // Decrement the child count of each parent of the deleted top-level items.
                HashMap<Integer, MyFile> parentsById = new HashMap<>();
                // Each parent is fetched once and cached, so deleted siblings decrement the same
                // object; deleting 3 items from a parent with childCount 5 saves it once with 2.
                for (MyFile item : items) {
                    if (item.parentId >= 0) {
                        MyFile parent;
                        if (!parentsById.containsKey(item.parentId)) {
                            parent = database.recentDao.get(item.parentId);
                            if (parent == null) {
                                // A parent missing from the DAO is skipped and not cached, so it
                                // is looked up again for the next sibling.
                                continue;
                            }
                            parentsById.put(item.parentId, parent);
                        } else {
                            parent = parentsById.get(item.parentId);
                        }
                        parent.childCount--;
                    }
                }
                // Counted before the parent saves, which update existing rows and leave the total
                // unchanged.
                int count = database.recentDao.count();
                ArrayList<MyFile> parents = new ArrayList<>();
                parents.addAll(parentsById.values());
                for (MyFile parent : parents) {
                    // Clamped at 0 so a parent whose stored count was lower than the number of
                    // deleted children is never saved negative.
                    if (parent.childCount < 0) {
                        parent.childCount = 0;
                    }
                    database.recentDao.save(parent);
                }
                EventBus eventBus = EventBus.getDefault();
                // Listeners get the deleted ids together with the updated parents, and separately
                // the ids alone through the same event DeleteAllTask and DeleteItemTask post.
                eventBus.post(new MyFileRemovedEvent(ids, parents));
                EventBus.getDefault().post(new MyFileIdsDeletedEvent(ids));
                emitter.onNext(count);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Reads root items with getChildren(-1) directly, so the sample-creation step in listChildren
     * is not triggered, then hands them to deleteItems, which removes every descendant and
     * supplies the emitted remaining-row count.
     */
    public final Observable<Integer> deleteAll() {
        return Observable.create(new ObservableOnSubscribe<List<MyFile>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<MyFile>> emitter) {
                List<MyFile> list = database.recentDao.getChildren(-1);
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).flatMap(new Function() {
            @Override
            public final Object apply(Object o) {
                List list = (List) o;
                return deleteItems(list);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the direct children of parentId. The first root request also seeds a sample PDF and
     * a sample folder; the flag is written before the attempt, so a failure is only logged and
     * never retried.
     */
    public final List<MyFile> listChildren(final int parentId) {
        // On the first root listing, create the sample document and folder once.
        if (parentId == -1 && !KV.getBoolean("load_brief", false)) {
            KV.putBoolean("load_brief", true);
            try {
                File newMyFile = newMyFile("pdf");
                ReflectUtils.copyAsset("brief.pdf", newMyFile.getPath());
                // toFuture().get() blocks the calling thread until each import and folder creation
                // finishes, so the children read below include them.
                importPdf(parentId, "Easy PDF [Sample]", newMyFile.getPath(), 1).toFuture().get();
                createFolder(-1, "Important Files [Sample]").toFuture().get();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return this.database.recentDao.getChildren(parentId);
    }

    /**
     * Builds an in-memory root folder with id -1 and parentId -2 that is never saved; its
     * childCount comes from countRoot because incrementParentCount skips root-level items.
     */
    public final MyFile getRootItem() {
        int childCount = this.database.recentDao.countRoot();
        Date date = new Date(System.currentTimeMillis());
        return buildItem(-1, -2, 0L, -1, "ROOT", FileType.FOLDER, null, childCount, null, null, null, 0, null, date, date);
    }

    /**
     * Single-file import run by ImportFileTask on the io scheduler; listChildren calls it with
     * mode 1.
     */
    public final Observable importPdf(int parentId, String title, String path, int mode) {
        return new ObservableCreate<>(new ImportFileTask(this, path, mode, parentId, title)).subscribeOn(Schedulers.io());
    }

    /**
     * Signature images go in a sign folder under the files path, created if missing, named from
     * the day stamp and the next fileDir value, for example yyyy-MM-dd_12.png.
     */
    public final File newSignFile() {
        StringBuilder sb;
        String absolutePath = this.storage.getFilesPath();
        // The trailing-slash check avoids a doubled separator when the subfolder name is joined
        // on.
        if (absolutePath.endsWith("/")) {
            sb = new StringBuilder(absolutePath);
            absolutePath = "sign";
        } else {
            sb = new StringBuilder(absolutePath);
            absolutePath = "/sign";
        }
        absolutePath = sb.append(absolutePath).toString();
        if (!this.storage.exists(absolutePath)) {
            this.storage.mkdirs(absolutePath);
        }
        long increment = this.fileDir.increment();
        sb = new StringBuilder();
        sb.append(this.dateFormat.format(new java.util.Date()));
        sb.append("_");
        sb.append(increment);
        sb.append(".png");
        return new File(absolutePath, sb.toString());
    }

    /**
     * Allocates a name under myfile without creating the file; callers copy or move content into
     * it. With extension pdf and counter 7 the name is yyyy-MM-dd_7.pdf, while a null or empty
     * extension drops both the dot and the suffix.
     */
    public final File newMyFile(String extension) {
        StringBuilder sb;
        String absolutePath = this.storage.getFilesPath();
        if (absolutePath.endsWith("/")) {
            sb = new StringBuilder(absolutePath);
            absolutePath = "myfile";
        } else {
            sb = new StringBuilder(absolutePath);
            absolutePath = "/myfile";
        }
        absolutePath = sb.append(absolutePath).toString();
        if (!this.storage.exists(absolutePath)) {
            this.storage.mkdirs(absolutePath);
        }
        long increment = this.fileDir.increment();
        StringBuilder sb2;
        if (extension == null || extension.isEmpty()) {
            sb2 = new StringBuilder();
            sb2.append(this.dateFormat.format(new java.util.Date()));
            sb2.append("_");
            sb2.append(increment);
            return new File(absolutePath, sb2.toString());
        }
        sb = new StringBuilder();
        sb.append(this.dateFormat.format(new java.util.Date()));
        sb.append("_");
        sb.append(increment);
        return new File(absolutePath, PathUtils.concat(sb, ".", extension));
    }

    /**
     * Thumbnails sit in myfile/thumbnail, created with mkdirs if absent, and draw numbers from the
     * same fileDir counter as documents and signatures.
     */
    public final File newThumbnailFile() {
        StringBuilder sb;
        String absolutePath = this.storage.getFilesPath();
        if (absolutePath.endsWith("/")) {
            sb = new StringBuilder(absolutePath);
            absolutePath = "myfile/thumbnail";
        } else {
            sb = new StringBuilder(absolutePath);
            absolutePath = "/myfile/thumbnail";
        }
        absolutePath = sb.append(absolutePath).toString();
        if (!this.storage.exists(absolutePath)) {
            this.storage.mkdirs(absolutePath);
        }
        long increment = this.fileDir.increment();
        sb = new StringBuilder();
        sb.append(this.dateFormat.format(new java.util.Date()));
        sb.append("_");
        sb.append(increment);
        sb.append(".png");
        return new File(absolutePath, sb.toString());
    }

    /**
     * Photo names combine the current millis with the tempDir counter and land directly in the
     * cache root, which is not created here.
     */
    public final File newPhotoFile() {
        long increment = this.tempDir.increment();
        StringBuilder sb = new StringBuilder("teditor_");
        sb.append(System.currentTimeMillis());
        sb.append("_");
        sb.append(increment);
        sb.append(".jpeg");
        return new File(this.storage.getCachePath(), sb.toString());
    }

    /**
     * Temp names live in a dirName subfolder of the cache, created if missing, and use the
     * cacheDir counter; clearTempFiles empties that same subfolder.
     */
    public final File newTempFile(String dirName, String extension) {
        String dirPath;
        StringBuilder sb;
        String cachePath = this.storage.getCachePath();
        if (cachePath.endsWith("/")) {
            dirPath = cachePath + dirName;
        } else {
            dirPath = cachePath + "/" + dirName;
        }
        if (!this.storage.exists(dirPath)) {
            this.storage.mkdirs(dirPath);
        }
        long increment = this.cacheDir.increment();
        sb = new StringBuilder();
        sb.append(this.dateFormat.format(new java.util.Date()));
        sb.append("_");
        sb.append(increment);
        return new File(dirPath, PathUtils.concat(sb, ".", extension));
    }

    public final void createDir(String dirName) {
        String dirPath;
        String cachePath = this.storage.getCachePath();
        if (cachePath.endsWith("/")) {
            dirPath = cachePath + dirName;
        } else {
            dirPath = cachePath + "/" + dirName;
        }
        if (!this.storage.exists(dirPath)) {
            // mkdir creates only the last level, so the cache path itself must already exist.
            this.storage.mkdir(dirPath);
        }
    }

    /**
     * Empties the cache folder that newTempFile(dirName, ...) fills, keeping the folder itself.
     */
    public final void clearTempFiles(String dirName) {
        String cachePath = this.storage.getCachePath();
        FileUtils.deleteAllInDir(cachePath.endsWith("/") ? cachePath + dirName : cachePath + "/" + dirName);
    }

    /**
     * Re-encrypts the PDF with password, or writes it unencrypted when password is empty, keeping
     * the same path. The source is opened with myFile's current password, so that field must still
     * hold the old one when subscribed; it is replaced only after the file swap.
     */
    public final Observable<MyFile> protectPdf(final MyFile myFile, final String password) {
        return Observable.create(new ObservableOnSubscribe<MyFile>() {
            @Override
            public final void subscribe(ObservableEmitter<MyFile> emitter) throws DocumentException, IOException {
                // Rewrite the PDF with the new password, then replace the original file with it.
                File newTempFile = newTempFile("temp", "pdf");
                Document document = new Document();
                PdfSmartCopy pdfSmartCopy = new PdfSmartCopy(document, new FileOutputStream(newTempFile));
                if (!TextUtils.isEmpty(password)) {
                    byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
                    // The same bytes serve as both user and owner password.
                    pdfSmartCopy.setEncryption(bytes, bytes, 2052, 2);
                }
                document.open();
                PdfReader pdfReader = new PdfReader(myFile.path, myFile.hasPassword() ? myFile.password.getBytes() : null);
                pdfSmartCopy.addDocument(pdfReader);
                // The reader is freed and closed and the document finished before the original is
                // deleted, so the copy is fully written first.
                pdfSmartCopy.freeReader(pdfReader);
                pdfReader.close();
                document.close();
                FileUtils.delete(FileUtils.getFileByPath(myFile.path));
                FileUtils.move(FileUtils.getFileByPath(newTempFile.getPath()),
                    FileUtils.getFileByPath(myFile.path));
                Date date = new Date(System.currentTimeMillis());
                myFile.password = password;
                myFile.updateTime = date;
                database.recentDao.save(myFile);
                EventBus.getDefault().post(new MyFileUpdatedEvent(myFile));
                emitter.onNext(myFile);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Hook that RemoveItemsTask calls on each item before saving it.
     */
    public interface ItemCallback {
        void onItemRemoved(MyFile myFile);
    }
}
