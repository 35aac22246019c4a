/*
 * Loads one directory's listing in the background, sorts it by the requested key, wraps it as
 * FileItems and marks those whose paths match already selected items. On the main thread,
 * onPostExecute shows an empty view when nothing was found and records the path as activity.b. It
 * then hands the list to the a2 adapter, rebuilds the path entries for the Z1 adapter and restores
 * scrolling. The listener passed in must be a FileSelectorActivity, because the result step casts
 * it and reads its fields; a null listener makes that step do nothing.
 */
package fileselect;

import ui.adapter.FileListAdapter;
import ui.adapter.NameAdapter;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import filemodel.ExtensionFilter;
import filemodel.FileEntry;
import filemodel.FileItem;
import filemodel.FileSelectorListener;

import nd.FileUtils;

public final class FileListTask
    extends AsyncTask<Void, Integer, Object>
{
    public FileSelectorListener l;
    public String               path;
    public String[]             ef;
    public int                  sort;
    public Boolean              showHidden;
    public List<FileItem>       selectedFiles;

    @Override
    public final void onPreExecute() { super.onPreExecute(); }

    @Override
    public final Object doInBackground(Void... params)
    {
        // A null array, from a missing or unreadable directory, gives an empty list, so
        // onPostExecute takes the empty-view path.
        File[] files = new File(path).listFiles(new ExtensionFilter(ef));
        List<FileItem> items;
        if (files == null)
        {
            items = new ArrayList<>();
        }
        else
        {
            List<File> fileList = Arrays.asList(files);
            // even sort types are ascending, odd ones the reversed order
            switch (sort)
            {
                case 0:
                    Collections.sort(fileList, new FileUtils.NameComparator());
                    break;
                case 1:
                    Collections.sort(fileList, new FileUtils.NameComparator());
                    Collections.reverse(fileList);
                    break;
                case 2:
                    Collections.sort(fileList, new FileUtils.TimeComparator());
                    break;
                case 3:
                    Collections.sort(fileList, new FileUtils.TimeComparator());
                    Collections.reverse(fileList);
                    break;
                case 4:
                    Collections.sort(fileList, new FileUtils.SizeComparator());
                    break;
                case 5:
                    Collections.sort(fileList, new FileUtils.SizeComparator());
                    Collections.reverse(fileList);
                    break;
                case 6:
                    Collections.sort(fileList, new FileUtils.ExtensionComparator());
                    break;
                case 7:
                    Collections.sort(fileList, new FileUtils.ExtensionComparator());
                    Collections.reverse(fileList);
                    break;
            }
            // Wrapping happens after sorting, so the items keep the chosen order.
            items = FileItem.wrap(fileList, showHidden);
            // mark files that were already selected
            for (FileItem selected : selectedFiles)
            {
                for (int i = 0; i < items.size(); i++)
                {
                    // Only the first item with an equal path is marked, because the inner loop
                    // stops at the first match.
                    if (selected.path.equals(items.get(i).path))
                    {
                        items.get(i).selected = true;
                        break;
                    }
                }
            }
        }
        return items;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        List<FileItem> list = (List<FileItem>) result;
        if (l == null)
        {
            return;
        }
        String currentPath = path;
        FileSelectorActivity activity = (FileSelectorActivity) l;
        // An empty result puts layout R.layout.db into the adapter's emptyLayout. The container is
        // built once and then reused, with its size copied from the inflated view's params, or -1
        // by -1 (MATCH_PARENT both ways) when those are null.
        if (list.isEmpty())
        {
            FileListAdapter adapter = activity.a2;
            RecyclerView recyclerView = adapter.recyclerView;
            if (recyclerView != null)
            {
                View view = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.db, recyclerView, false);
                int itemCount = adapter.getItemCount();
                boolean insert;
                if (adapter.emptyLayout == null)
                {
                    FrameLayout layout = adapter.emptyLayout = new FrameLayout(view.getContext());
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    ViewGroup.LayoutParams params = layoutParams == null
                        ? null
                        : new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
                    layout.setLayoutParams(params == null ? new ViewGroup.LayoutParams(-1, -1) : params);
                    insert = true;
                }
                else
                {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams != null)
                    {
                        ViewGroup.LayoutParams emptyParams = adapter.emptyLayout.getLayoutParams();
                        emptyParams.width = layoutParams.width;
                        emptyParams.height = layoutParams.height;
                        adapter.emptyLayout.setLayoutParams(emptyParams);
                    }
                    insert = false;
                }
                adapter.emptyLayout.removeAllViews();
                adapter.emptyLayout.addView(view);
                adapter.useEmpty = true;
                // Only a newly created container is announced: if the item count grew, the change
                // is an insert at 0, otherwise the whole list is refreshed.
                if (insert && adapter.hasEmptyView())
                {
                    if (adapter.getItemCount() > itemCount)
                    {
                        adapter.notifyItemInserted(0);
                    }
                    else
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // The path is stored before the entries are built because buildPathEntries reads
        // activity.b.
        activity.b = currentPath;
        activity.a2.setList(list);
        List<FileEntry> entries = FileUtils.buildPathEntries(activity.T1, activity.b);
        // While S1 is set, the entries replace the Z1 list outright and the flag is cleared, so
        // later loads take the incremental branches.
        if (activity.S1)
        {
            activity.Z1.setList(entries);
            activity.S1 = false;
        }
        else if (entries.size() > activity.Z1.data.size())
        {
            // append the entries beyond the current ones
            List<FileEntry> current = activity.Z1.data;
            List<FileEntry> added = new ArrayList<>();
            if (current != null && current.size() < entries.size())
            {
                // Only indexes past the current size are copied; for example, with 3 current
                // entries and 5 new ones, entries 3 and 4 are added, and notifyItemRangeInserted
                // gets start 3 and count 2.
                for (int i = 0; i < entries.size(); i++)
                {
                    if (i >= current.size())
                    {
                        added.add(entries.get(i));
                    }
                }
            }
            NameAdapter adapter = activity.Z1;
            adapter.data.addAll(added);
            adapter.notifyItemRangeInserted(adapter.data.size() - added.size(), added.size());
            // If the list was empty before the append, a full refresh follows the range insert.
            if (adapter.data.size() == added.size())
            {
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            // cut the current entries down to the new count
            List<FileEntry> current = activity.Z1.data;
            int keep = 0;
            // keep stays 0 when the counts are equal or the new entry list is empty, and the list
            // is then left as it is; with 5 current and 2 new entries, the first 2 are kept.
            if (current != null && current.size() > entries.size())
            {
                keep = entries.size();
            }
            if (keep > 0)
            {
                NameAdapter adapter = activity.Z1;
                adapter.setList(adapter.data.subList(0, keep));
            }
        }
        // Z1's last position is the scroll target for V1, while U1 is reset to the top and then
        // moved down by the scroll offset stored on that last entry.
        activity.V1.smoothScrollToPosition(activity.Z1.getItemCount() - 1);
        activity.U1.scrollToPosition(0);
        List<FileEntry> current = activity.Z1.data;
        int offset = current.get(current.size() - 1).scrollOffset;
        activity.U1.scrollBy(0, offset);
    }

    public FileListTask(
        List<FileItem> items,
        String path,
        String[] ef,
        int sortType,
        Boolean showHidden,
        FileSelectorListener l)
    {
        this.selectedFiles = items;
        this.path = path;
        this.ef = ef;
        this.sort = sortType;
        this.showHidden = showHidden;
        this.l = l;
    }
}
