/*
 * Serves a phone's local file system below a root folder as a StorageProvider. Most operations
 * first pass incoming paths through getFile, which yields null for anything whose canonical path
 * leaves the root. They then act with utilcode's FileUtils or ZipUtils and wrap the outcome in an
 * ApiResult through JsonHelper, using code 400 for every failure. listFiles turns directory
 * contents into FileEntry rows ordered by FileItemComparator. compressToZip writes archives into
 * an app cache subfolder, not beside the source.
 */
package app.files.storage;

import model.ApiResult;
import helper.JsonHelper;
import app.util.DefaultFileFilter;
import app.util.PathUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PhoneStorage extends StorageProvider {

    public PhoneStorage(String rootPath) {
        super("My Phone", rootPath);
    }

    @Override
    public ApiResult copy(String pathId, String path) {
        File file = getFile(pathId);
        if (file == null || !file.exists()) {
            return JsonHelper.failure(400, "File not found");
        }
        // The target name is resolved against the source's parent folder, so a bare name copies
        // within the same folder; a null target means it lies outside the root.
        File target = getFile(new File(file.getParentFile(), path).getPath());
        boolean result = target != null && FileUtils.copy(file, target);
        if (!result) {
            return JsonHelper.failure(400, "File to copy failed");
        }
        return JsonHelper.success("success");
    }

    @Override
    public ApiResult createFolder(String pathId, String folder) {
        // The folder is joined under pathId before the root check, so a name such as "../.." that
        // climbs out of the root yields null here.
        File dir = getFile(new File(pathId, folder).getPath());
        if (dir == null) {
            return JsonHelper.failure(400, "Failed to create folder");
        }
        if (dir.exists()) {
            return JsonHelper.failure(400, "Folder is already exists");
        }

        boolean result = FileUtils.createOrExistsDir(dir);
        if (result) {
            return JsonHelper.success("success");
        }
        return JsonHelper.failure(400, "Failed to create folder");
    }

    @Override
    public ApiResult delete(String pathId) {
        File file = getFile(pathId);
        if (file != null && FileUtils.delete(file)) {
            return JsonHelper.success("success");
        }
        return JsonHelper.failure(400, "Filed to delete");
    }

    @Override
    public ApiResult compressToZip(String path) {
        File file = getFile(path);
        if (file == null || !file.exists()) {
            return JsonHelper.failure(400, "File not found");
        }
        String zipTarget;
        try {
            // A null cache directory is joined as an empty string; the "FileManagerCache"
            // subfolder is created if absent.
            File cacheDir = com.blankj.utilcode.util.Utils.getApp().getCacheDir();
            String cachePath = PathUtils.join(cacheDir == null ? "" : cacheDir.getAbsolutePath(), "FileManagerCache");
            FileUtils.createOrExistsDir(FileUtils.getFileByPath(cachePath));
            zipTarget = PathUtils.join(cachePath, file.getName() + ".zip");
            // A directory is zipped through zipFiles with a one-element list, a plain file through
            // zipFile; exceptions they throw become a failure carrying their message.
            if (FileUtils.isDir(FileUtils.getFileByPath(path))) {
                ZipUtils.zipFiles(Arrays.asList(new File[]{new File(path)}), new File(zipTarget));
            } else {
                File srcFile = FileUtils.getFileByPath(path);
                File destFile = FileUtils.getFileByPath(zipTarget);
                if (srcFile != null && destFile != null) {
                    ZipUtils.zipFile(srcFile, destFile);
                }
            }
        } catch (Exception e) {
            return JsonHelper.failure(400, e.getMessage());
        }
        // Success is judged only by the archive existing afterwards, since the boolean results of
        // the zip calls are not read.
        File zipFile = new File(zipTarget);
        if (!zipFile.exists()) {
            return JsonHelper.failure(400, "File not found");
        }
        return JsonHelper.success("success", zipFile);
    }

    @Override
    public List<FileEntry> listFiles(String basePath) {
        // The false argument lists only the folder's direct children, filtered by
        // DefaultFileFilter.
        List<File> files = FileUtils.listFilesInDirWithFilter(getFile(basePath), new DefaultFileFilter(), false);
        ArrayList<FileEntry> fileEntries = new ArrayList<>();
        for (File file : files) {
            String size;
            // Files under 1024 bytes get no decimals; larger ones get two, so 1536 bytes shows as
            // 1.50 kilobytes.
            if (file.length() < 1024) {
                size = ConvertUtils.byte2FitMemorySize(file.length(), 0);
            } else {
                size = ConvertUtils.byte2FitMemorySize(file.length(), 2);
            }
            // Directories replace the computed size with "-"; isDir is 1 for a directory and 0 for
            // a file.
            if (FileUtils.isDir(file)) {
                size = "-";
            }
            FileEntry entry = new FileEntry(FileUtils.isDir(file) ? 1 : 0, size, FileUtils.getFileName(file), TimeUtils.millis2String(file.lastModified()),
                    file.getAbsolutePath());
            fileEntries.add(entry);
        }
        Collections.sort(fileEntries, new FileItemComparator());
        return fileEntries;
    }

    @Override
    public List<String> getPathNames(String path) {
        ArrayList<String> paths = new ArrayList<>();
        // Empty segments are dropped, so "/a//b/" gives [a, b].
        String[] strings = path.split("/");
        for (String string : strings) {
            if (string != null && !string.isEmpty()) {
                paths.add(string);
            }
        }
        return paths;
    }

    /** The file at path, or null when it lies outside the root folder. */
    @Override
    public File getFile(String path) {
        try {
            // Canonical forms resolve "." and ".." segments and symbolic links. Requiring root
            // plus a separator stops a sibling such as "/root2" from matching "/root". The
            // returned File keeps the caller's original, non-canonical path.
            String root = new File(rootId).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            return canonical.equals(root) || canonical.startsWith(root + File.separator) ? new File(path) : null;
        } catch (IOException e) {
            // Callers treat null as not found or failure.
            return null;
        }
    }

    @Override
    public ApiResult rename(String pathId, String newName) {
        File file = getFile(pathId);
        if (file == null || !file.exists()) {
            ApiResult notFound = new ApiResult();
            notFound.success = false;
            notFound.code = 400;
            notFound.message = "File not found";
            JsonHelper.toJson(notFound);
            return notFound;
        }
        boolean result = false;
        // The same path is read again through FileUtils for the rename checks below.
        File newFile = FileUtils.getFileByPath(pathId);
        if (newFile == null) {
            result = false;
        } else if (!newFile.exists()) {
            result = false;
        } else if (com.blankj.utilcode.util.StringUtils.isSpace(newName)) {
            result = false;
        } else if (newName.equals(newFile.getName())) {
            result = true;
        } else {
            String newPath = newFile.getParent() + File.separator + newName;
            File newFile2 = new File(newPath);
            // Renaming refuses to overwrite an existing file or to move outside the root, for
            // example with a name such as "../x".
            if (newFile2.exists() || getFile(newPath) == null) {
                result = false;
            } else {
                result = newFile.renameTo(newFile2);
            }
        }
        if (result) {
            return JsonHelper.success("success");
        }
        return JsonHelper.failure(400, "File to rename failed");
    }

    @Override
    public ApiResult upload(String pathId, MultipartFile requestBody) {
        try {
            String filename = requestBody.getFilename();
            // getName keeps only the last path part, so "dir/a.txt" is stored as "a.txt"; "." and
            // ".." are rejected outright.
            String name = filename == null ? "" : new File(filename).getName();
            if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                return JsonHelper.failure(400, "Invalid file name");
            }
            // Only the destination folder is checked against the root, since name is a single path
            // part by now.
            if (getFile(pathId) == null) {
                return JsonHelper.failure(400, "File not found");
            }
            String localPath = PathUtils.join(pathId, name);
            File netFile = new File(localPath);
            // An existing file is never overwritten.
            if (netFile.exists()) {
                return JsonHelper.failure(400, "File is already exists");
            }
            requestBody.transferTo(netFile);

        } catch (Throwable throwable) {
            // Any Throwable, including errors, is printed and reported as a 400 with its message.
            throwable.printStackTrace();
            return JsonHelper.failure(400, throwable.getMessage());
        }
        return JsonHelper.success("success");
    }


    /**
     * Raw Comparator over FileEntry that orders directories before files, then entries of the same
     * kind by name using case-sensitive String.compareTo.
     */
    public static final class FileItemComparator implements Comparator {

        /**
         * Holds the isDir values of the most recent comparison; if reading them fails, the
         * previous values stay in use.
         */
        public Integer left = 0;
        public Integer right = 0;

        @Override
        public int compare(Object leftobj, Object rightobj) {
            FileEntry leftFileItem = (FileEntry) leftobj;
            FileEntry rightFileItem = (FileEntry) rightobj;
            try {
                this.left = (Integer) leftFileItem.isDir;
                this.right = (Integer) rightFileItem.isDir;
            } catch (Exception e) {
            }
            // Negated so a directory (1) against a file (0) gives -1 and sorts first.
            int x = -this.left.compareTo(this.right);
            if (x == 0) {
                String leftPaths = "";
                String rightPaths = "";
                try {
                    leftPaths = (String) leftFileItem.name;
                    try {
                        rightPaths = (String) rightFileItem.name;
                    } catch (Exception e3) {
                    }
                } catch (Exception e2) {
                }
                // Plain String order puts upper case first, so "Zeta" sorts before "alpha"; names
                // default to "" if reading them fails.
                x = leftPaths.compareTo(rightPaths);
            }
            return x;
        }
    }

}
