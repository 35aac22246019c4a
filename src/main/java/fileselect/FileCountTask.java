/*
 * Counts, off the main thread, the directories and the other files directly inside one path that
 * pass an extension filter and the list returned by FileItem.wrap. Back on the main thread, it
 * writes both counts as strings into the FileItem at a given position of the activity's a2 list
 * and refreshes that adapter. The constructor fixes every input, doInBackground fills the two
 * counters, and onPostExecute reads them afterwards.
 */
package fileselect;

import android.os.AsyncTask;

import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import filemodel.ExtensionFilter;
import filemodel.FileItem;
import filemodel.FileSelectorTarget;

/**
 * 文件数量计算异步任务
 */
public final class FileCountTask
    extends AsyncTask<Void, Void, Void>
{
    public FileSelectorTarget     l;

    /**
     * 文件、目录数量
     */
    public int fileCount = 0,
        dirCount = 0;

    /**
     * 在列表中的位置
     */
    public int   position;
    public String   path;
    public Boolean  showHidden;
    public String[] ef;

    @Override
    public final Void doInBackground(Void... params)
    {
        // listFiles gives null when the path is not a readable directory, and both counts then
        // stay at zero.
        File[] files = new File(path)
            .listFiles(
                new ExtensionFilter(ef)
            );
        if (files != null)
        {
            List<FileItem>
                items =
                FileItem.wrap(
                    Arrays.asList(files), showHidden
                );
            int count = items.size();
            FileItem file;
            for (int i = 0; i < count; i++)
            {
                file = items.get(i);
                if (file.isDirectory)
                {
                    dirCount++;
                }
                else
                {
                    fileCount++;
                }
            }
        }
        return null;
    }


    @Override
    public final void onPostExecute(Void result)
    {
        if (l != null)
        {
            FileSelectorActivity activity = (FileSelectorActivity) l;
            List<FileItem> items = activity.a2.data;
            // The list may have changed while counting ran, so a stale position outside its bounds
            // is skipped rather than written.
            if (position >= 0 && items.size() > position)
            {
                FileItem item = items.get(position);
                item.childFileCount = String.valueOf(fileCount);
                item.childFolderCount = String.valueOf(dirCount);
                activity.a2.notifyDataSetChanged();
            }
        }
    }

    public FileCountTask(
        int position,
        String path,
        String[] ef,
        Boolean showHidden,
        FileSelectorTarget l)
    {
        this.position = position;
        this.path = path;
        this.ef = ef;
        this.showHidden = showHidden;
        this.l = l;

    }
}
