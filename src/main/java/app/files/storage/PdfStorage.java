/*
 * Exposes the app's PDF document library as a storage tree for the transfer page, backed by
 * DocumentManager. A path is a slash-separated chain of item ids, and its last id names the item.
 * The root has id -1, which is also the parent id of top-level items. Each operation resolves the
 * last id, calls DocumentManager and blocks on toFuture().get(), so the outcome is known before an
 * ApiResult is returned.
 */
package app.files.storage;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.docs.DocumentManager;
import model.ApiResult;
import helper.JsonHelper;
import app.util.DocumentZipper;
import app.util.PathUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipOutputStream;

public final class PdfStorage extends StorageProvider {

    public PdfStorage() {
        super("My PDF", "-1");
    }

    /**
     * Only the last segment matters: 3/7/12 resolves item 12. An empty path gives null, and a
     * segment that is not an integer throws NumberFormatException.
     */
    public final MyFile findItem(String pathId) {
        if (pathId.isEmpty()) {
            return null;
        }
        String[] strings = pathId.split("/");
        int id = Integer.parseInt(strings[strings.length - 1]);
        return DocumentManager.getInstance().findItem(id);
    }

    @Override
    public ApiResult copy(String pathId, String path) {
        MyFile item = findItem(pathId);
        if (item == null) {
            return JsonHelper.failure(400, "File not found");
        } else {
            try {
                // The copy stays in the original's folder. The second argument becomes its title,
                // which the blocking update stores.
                MyFile target = DocumentManager.getInstance().copyFile(item, item.parentId);
                target.title = path;
                DocumentManager.getInstance().updateItem(target).toFuture().get();
                return JsonHelper.success("success");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return JsonHelper.failure(400, "Copied Failture");

            }
        }
    }


    @Override
    public ApiResult createFolder(String address, String folder) {
        MyFile item = findItem(address);
        // An empty or unknown address creates the folder at the root, id -1.
        int parentId = -1;
        if (item != null) {
            parentId = item.id;
        }
        try {

            DocumentManager.getInstance().createFolder(parentId, folder).toFuture().get();
            return JsonHelper.success("success");
        } catch (Throwable throwable) {
            return JsonHelper.failure(400, "create dir Failture");
        }
    }

    @Override
    public ApiResult delete(String path) {
        MyFile item = findItem(path);
        if (item == null) {
            return JsonHelper.failure(400, "File not found");
        }
        List<MyFile> list = new ArrayList<>();
        list.add(item);
        // deleteItems prints any failure and does not report it, so the reply is success once the
        // item has been found.
        deleteItems(list);
        return JsonHelper.success("success");
    }

    private void deleteItems(List<MyFile> list) {
        // Blocks until the deletion finishes; the returned count is unboxed and discarded.
        try {
            ((Integer) DocumentManager.getInstance().deleteItems(list).toFuture().get()).intValue();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public ApiResult compressToZip(String path) {
        MyFile item = findItem(path);
        if (item == null) {
            return JsonHelper.failure(400, "File not found");
        }
        String zipTarget;
        try {
            File cacheDir = com.blankj.utilcode.util.Utils.getApp().getCacheDir();
            String cachePath = PathUtils.join(cacheDir == null ? "" : cacheDir.getAbsolutePath(), "FileManagerCache");
            FileUtils.createOrExistsDir(FileUtils.getFileByPath(cachePath));
            // The archive goes to FileManagerCache in the app cache and is named after the last
            // component of the title. A title of Report.pdf gives Report.pdf.zip, and
            // FileOutputStream replaces any earlier file of that name.
            zipTarget = PathUtils.join(cachePath, new File(item.title).getName() + ".zip");
            ZipOutputStream zipOutputStream = null;

            if (zipTarget != null) {
                try {
                    zipOutputStream = new ZipOutputStream(new FileOutputStream(zipTarget));
                    DocumentZipper.addToZip(item, "", zipOutputStream);
                } finally {
                    // Closing in finally releases the file even when adding entries fails. The
                    // exception still reaches the catch, which returns its message.
                    if (zipOutputStream != null) zipOutputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return JsonHelper.failure(400, e.getMessage());
        }
        File zipFile = new File(zipTarget);
        // Checked again because the zip may not have been written.
        if (!zipFile.exists()) {
            return JsonHelper.failure(400, "File not found");
        }
        return JsonHelper.success("success", zipFile);
    }


    @Override
    public List<FileEntry> listFiles(String basePath) {
        // Trimming one trailing slash keeps child paths free of double slashes: 3/ becomes 3,
        // whose children get paths like 3/12.
        if (basePath.endsWith("/")) {
            basePath = basePath.substring(0, basePath.length() - 1);
        }
        List<MyFile> items;
        // An empty base lists the root. Its children then get paths like /12, which still resolve
        // because only the last segment is read.
        if (basePath.isEmpty()) {
            items = DocumentManager.getInstance().listChildren(-1);
        } else {
            String[] strings = basePath.split("/");
            int parent = Integer.parseInt(strings[strings.length - 1]);
            items = DocumentManager.getInstance().listChildren(parent);
        }
        ArrayList<FileEntry> fileEntries = new ArrayList<>();
        for (MyFile item : items) {
            FileEntry entry;
            // Folders report isDir 1 and size -. Files take their size from the stored file at
            // item.path, with no decimals under 1024 bytes and two decimals from there on. Times
            // come from updateTime.
            if (item.fileType == FileType.FOLDER) {
                entry = new FileEntry(1, "-", item.title, TimeUtils.millis2String(item.updateTime.getTime()), basePath + "/" + item.id);
            } else {
                File temp = new File(item.path);
                String size;
                if (temp.length() < 1024) {
                    size = ConvertUtils.byte2FitMemorySize(temp.length(), 0);
                } else {
                    size = ConvertUtils.byte2FitMemorySize(temp.length(), 2);
                }
                entry = new FileEntry(0, size, item.title, TimeUtils.millis2String(item.updateTime.getTime()), basePath + "/" + item.id);
            }
            fileEntries.add(entry);
        }
        return fileEntries;

    }

    @Override
    public List<String> getPathNames(String path) {
        // Every non-empty segment must be an integer: -1/3/12 yields [ROOT] followed by the titles
        // of items 3 and 12. Any negative id is shown as [ROOT].
        ArrayList<Integer> paths = new ArrayList<>();
        String[] strings = path.split("/");
        for (String string : strings) {
            if (string != null && !string.isEmpty()) {
                paths.add(Integer.parseInt(string));
            }
        }
        ArrayList<String> names = new ArrayList<>();
        for (int num : paths) {
            String name;
            if (num < 0) {
                name = "[ROOT]";
            } else {
                name = DocumentManager.getInstance().findItem(num).title;
            }
            names.add(name);
        }
        return names;
    }

    @Override
    public File getFile(String path) {
        // Uses the same id parsing as findItem and returns null for an empty path or an unknown
        // id.
        if (path.isEmpty()) {
            return null;
        }
        String[] strings = path.split("/");
        int id = Integer.parseInt(strings[strings.length - 1]);
        MyFile item = DocumentManager.getInstance().findItem(id);
        if (item == null) {
            return null;
        }
        return new File(item.path);
    }

    @Override
    public ApiResult rename(String path, String newName) {
        MyFile item = findItem(path);
        if (item == null) {
            return JsonHelper.failure(400, "File not found");
        } else {
            try {
                // The title is changed on the fetched item before the blocking update. A failure
                // is reported with code 404, unlike the 400 used elsewhere in this class.
                item.title = newName;
                DocumentManager.getInstance().updateItem(item).toFuture().get();
                return JsonHelper.success("success");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return JsonHelper.failure(404, "Rename Failure");
            }
        }
    }

    @Override
    public ApiResult upload(String path, MultipartFile requestBody) {
        MyFile file = findItem(path);
        int parent = -1;
        if (file != null) {
            parent = file.id;
        }
        try {
            // filename holds only the extension of the uploaded name. newMyFile gets that
            // extension to create the target, while importPdf gets the full original name.
            String filename = FileUtils.getFileExtension(requestBody.getFilename());
            File targetFile = DocumentManager.getInstance().newMyFile(filename);
            requestBody.transferTo(targetFile);
            DocumentManager.getInstance().importPdf(parent, requestBody.getFilename(), targetFile.getAbsolutePath(), 1).toFuture().get();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return JsonHelper.failure(400, throwable.getMessage());
        }
        return JsonHelper.success("success");
    }
}
