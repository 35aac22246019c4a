package app.files.storage;

import model.ApiResult;

import java.io.File;
import java.util.List;

public abstract class StorageProvider {
    /**
     * 数目
     */
    public int count = 0;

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

    public abstract ApiResult copy(String pathId, String name);

    public abstract ApiResult createFolder(String pathId, String folder);

    public abstract ApiResult delete(String pathId);

    public abstract ApiResult compressToZip(String pathId);

    public abstract List<FileEntry> listFiles(String path);

    public abstract List<String> getPathNames(String path);

    public abstract File getFile(String path);

    public abstract ApiResult rename(String pathId, String name);

    public abstract ApiResult upload(String pathId, cd.b_2 requestBody);
}
