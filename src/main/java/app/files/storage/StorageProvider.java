/*
 * Base for the storage trees offered to the transfer page. Each subclass keeps a display name and
 * a root id, and decides how a path id maps to a stored item.
 */
package app.files.storage;

import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import model.ApiResult;

import java.io.File;
import java.util.List;

public abstract class StorageProvider {
    /**
     * Access the Wi-Fi transfer page has to this folder: 0 read only, 1 full, 2 none.
     */
    public int accessMode = 0;

    /**
     * 名称
     */
    public String name;

    /**
     * 根 ID
     */
    public String rootId;

    public StorageProvider(String name, String rootId) {
        this.name = name;
        this.rootId = rootId;
    }

    /**
     * The second argument is the name of the copy, not a destination path.
     */
    public abstract ApiResult copy(String pathId, String name);

    public abstract ApiResult createFolder(String pathId, String folder);

    public abstract ApiResult delete(String pathId);

    public abstract ApiResult compressToZip(String pathId);

    /**
     * The entry paths returned here must be accepted back as path ids by the other methods.
     */
    public abstract List<FileEntry> listFiles(String path);

    public abstract List<String> getPathNames(String path);

    public abstract File getFile(String path);

    public abstract ApiResult rename(String pathId, String name);

    public abstract ApiResult upload(String pathId, MultipartFile requestBody);
}
