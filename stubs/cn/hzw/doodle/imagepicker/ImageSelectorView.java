// Stand-in for the Doodle library's image picker (cn.hzw.doodle.imagepicker.ImageSelectorView, JitPack, not
// served here): a grid of the phone's images; a tap picks one and hands its path to the listener.
package cn.hzw.doodle.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSelectorView extends FrameLayout {

    /** The picker's listener (ImageSelectorListener): a(paths) on a pick, onCancel() otherwise. */
    public interface b_2 {
        void a(List<String> paths);

        void onCancel();
    }

    private final b_2 listener;
    private final GridView grid;
    private final List<String> paths = new ArrayList<>();

    public ImageSelectorView(Context context, b_2 listener) {
        super(context);
        this.listener = listener;
        grid = new GridView(context);
        grid.setNumColumns(3);
        addView(grid, new LayoutParams(-1, -1));
        paths.addAll(queryImages(context));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                int side = parent.getWidth() > 0 ? parent.getWidth() / Math.max(1, grid.getNumColumns()) : 200;
                view.setLayoutParams(new AbsListView.LayoutParams(side, side));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                Bitmap thumb = BitmapFactory.decodeFile(paths.get(position), options);
                view.setImageBitmap(thumb);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (this.listener != null) {
                this.listener.a(Collections.singletonList(paths.get(position)));
            }
        });
    }

    public void setColumnCount(int count) {
        grid.setNumColumns(count);
    }

    private static List<String> queryImages(Context context) {
        List<String> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    result.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No media store or no permission: the grid stays empty.
        }
        return result;
    }
}
