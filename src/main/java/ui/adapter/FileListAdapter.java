/*
 * Binds each FileItem to one row of a file picker list. Directory rows show the folder count and
 * file count; file rows show the last-modified time and a readable size; the icon comes from the
 * extension, and images are loaded as thumbnails with Glide. When a directory's file count is
 * still "Loading", the adapter starts a ChildCountTask on the FileSelectorActivity held in
 * listener, and that task fills the count later.
 */
package ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import adapter.QuickAdapter;
import app.config.StorageConfig;
import app.protobuf.FileSizeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornezo.lanbemex.R;
import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

import nd.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.FileItem;

import task.ChildCountTask;

public final class FileListAdapter extends QuickAdapter<FileItem, BaseViewHolder> {

    /**
     * Null turns child-count loading off; any non-null value is cast to FileSelectorActivity, so
     * another implementation throws ClassCastException on the first directory row still marked
     * Loading.
     */
    @Nullable
    public Listener listener;

    public FileListAdapter(@Nullable List<FileItem> data) {
        super(R.layout.dx, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FileItem item) {
        TextView tvFileDetail = helper.getView(R.id.a82);
        String fileDetail;
        if (item.isDirectory) {
            //文件夹显示
            helper.setVisible(R.id.r5, true);
            // Each bind of a row still marked Loading builds a new task and replaces the
            // activity's childCountTask. The path is read from the activity's own adapter data at
            // the holder's current position, together with the configured storage paths and the
            // read-only flag.
            if (item.childFileCount.equals("Loading")) {
                if (listener != null) {

                    final int pos = helper.getAdapterPosition();
                    StorageConfig config = StorageConfig.Holder.INSTANCE;
                    ((FileSelectorActivity) listener).childCountTask = new ChildCountTask(
                            pos,
                            ((FileSelectorActivity) listener).fileListAdapter.data.get(pos).path,
                            config.getPaths(),
                            config.readOnly,
                            ((FileSelectorActivity) listener));
                    ((FileSelectorActivity) listener).childCountTask.execute();
                }
            }

            // The format string gets the folder count first and the file count second, in English
            // locale.
            fileDetail = String.format(Locale.ENGLISH, getContext().getString(R.string.fm), item.childFolderCount, item.childFileCount);
        } else {
            //文件显示
            helper.setGone(R.id.r5, true);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

            File file = new File(item.path);
            Calendar cal = Calendar.getInstance();
            // lastModified returns 0 when the file is missing or cannot be read, so such rows show
            // the epoch start.
            long time = file.lastModified();
            cal.setTimeInMillis(time);
            Date date = cal.getTime();

            long fileLength = 0;
            try {
                File f = new File(item.path);
                // A path that turns out to be a directory on disk is sized with FileSizeUtils; any
                // exception is logged and the size falls back to zero.
                if (f.isDirectory())
                    fileLength = FileSizeUtils.directorySize(f);
                else fileLength = f.length();
            } catch (Exception e) {
                e.printStackTrace();
                fileLength = 0;
            }

            String fileSize = "";
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            NumberFormat df = new DecimalFormat("#.00", symbols);
            // Thresholds are powers of 1024. Zero prints the literal 0B, 500 bytes prints 500.00B,
            // and 1536 bytes gives 1536 / 1024 = 1.5, printed as 1.50KB. English symbols keep the
            // decimal point a dot in every locale.
            if (fileLength == 0)
                fileSize = "0B";
            else if (fileLength < 1024)
                fileSize = df.format((double) fileLength) + "B";
            else if (fileLength < 1048576)
                fileSize = df.format((double) fileLength / 1024) + "KB";
            else if (fileLength < 1073741824)
                fileSize = df.format((double) fileLength / 1048576) + "MB";
            else
                fileSize = df.format((double) fileLength / 1073741824) + "GB";

            // The format string gets the formatted date first and the size text second.
            fileDetail = String.format(Locale.ENGLISH, getContext().getString(R.string.ev), sdf.format(date), fileSize);
        }
        tvFileDetail.setText(fileDetail);

        String filePath = item.path;
        File file = new File(filePath);

        //文件显示名称
        String fileName = file.getName();
        // The shown name is the last path segment, taken from the item path for both files and
        // directories.
        helper.setText(R.id.a81, fileName);

        // Visibility is set in both branches because rows are reused, and a recycled row would
        // otherwise keep the previous item's check mark.
        if (item.checked) {

            helper.setVisible(R.id.g6, true);
        } else {

            helper.setVisible(R.id.g6, false);
        }

        ImageView imageView = helper.getView(R.id.r4);
        int fileIcon;
        // Lower-casing the extension makes the match ignore case. A name with no extension, or an
        // unknown one, falls to default, which picks the folder or generic file icon by
        // isDirectory; a directory whose name ends in a listed extension gets that type's icon
        // instead.
        String extension = FileUtils.getFileExtension(new File(filePath).getName()).toLowerCase();
        switch (extension) {
            default:
                fileIcon = item.isDirectory ? R.drawable.iw : R.drawable.is;
                break;
            case "apk":
                fileIcon = R.drawable.iq;
                break;
            case "avi":
                fileIcon = R.drawable.ir;
                break;
            case "doc", "docx":
                fileIcon = R.drawable.j8;
                break;
            case "exe":
                fileIcon = R.drawable.iu;
                break;
            case "flv":
                fileIcon = R.drawable.iv;
                break;
            // Image types return early: Glide loads the file itself into the view over a
            // placeholder, so setImageResource below is skipped for them.
            case "gif": {
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.ix);
                Glide.with(getContext()).load(item.path).apply(options).into(imageView);
                return;
            }
            case "jpeg", "jpg", "png": {
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.j3);
                Glide.with(getContext()).load(item.path).apply(options).into(imageView);
                return;
            }
            case "mp3":
                fileIcon = R.drawable.j1;
                break;
            case "f4v", "mp4":
                fileIcon = R.drawable.j0;
                break;
            case "pdf":
                fileIcon = R.drawable.j2;
                break;
            case "pptx", "ppt":
                fileIcon = R.drawable.j4;
                break;
            case "wav":
                fileIcon = R.drawable.j7;
                break;
            case "xls", "xlsx":
                fileIcon = R.drawable.it;
                break;
            case "zip":
                fileIcon = R.drawable.j9;
                break;
        }
        imageView.setImageResource(fileIcon);
    }


    /**
     * Marker interface with no methods; the adapter only uses it as a reference to a
     * FileSelectorActivity.
     */
    public interface Listener {
    }

}
