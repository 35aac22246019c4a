/*
 * Grid adapter that shows image paths as thumbnails, with a badge on paths marked selected.
 * getView reuses row views through a ViewHolder and sets the badge from the selected set. It then
 * asks the image loader held by ImageManager to fill the thumbnail, creating that manager on first
 * use.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nornezo.lanbemex.R;

import imageloader.FragmentConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * 图片选择网格适配器
 */
public final class ImageGridAdapter extends BaseAdapter {
  /**
   * 图片地址数组
   */
  public ArrayList<String> items;
  /**
   * 上下文对象
   */
  public Context context;
  /**
   * 已选择图片地址 只添加不移除
   */
  public LinkedHashSet<String> selected;

  /**
   * 构造函数
   */
  public ImageGridAdapter(Context context, ArrayList<String> items) {
    // The list is copied, so later changes to the caller's list do not reach the grid.
    this.items = new ArrayList<>(items);
    this.context = context;
    selected = new LinkedHashSet<>();
  }

  /**
   * 添加已选中图片
   */
  public void select(String path) {
    selected.add(path);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  /**
   * Counts inflated row views only: the prefix increment tags the first thumbnail "1" and the
   * second "2", and recycled views keep their number.
   */
  public int clickCounter = 0;
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    if (convertView == null) {
      convertView = View.inflate(context, R.layout.d9, null);
      holder = new ViewHolder();
      holder.thumbnail = (ImageView) convertView.findViewById(R.id.ji);
      holder.badge = (ImageView) convertView.findViewById(R.id.jj);
      convertView.setTag(holder);
      //每个新建的缩略图带一个递增编号
      holder.thumbnail.setTag("" + ++clickCounter);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // 记录当前项的图片地址和选中标记视图
    convertView.setTag(-2016, items.get(position));
    convertView.setTag(-20161, holder.badge);

    // 已选中的项显示标记
    if (selected.contains(items.get(position))) {
      holder.badge.setVisibility(View.VISIBLE);
    } else {
      holder.badge.setVisibility(View.GONE);
    }

    // 首次使用时创建共享的图片加载器
    if (ImageManager.instance == null) {
      // The second check under the lock stops two threads from each building a manager. The
      // Context constructor makes delegate a FragmentConfig, which the cast below relies on.
      synchronized (ImageManager.class) {
        if (ImageManager.instance == null) {
          ImageManager.instance = new ImageManager(context);
        }
      }
    }
    FragmentConfig loader = (FragmentConfig) ImageManager.instance.delegate;
    loader.loadImage(holder.thumbnail, items.get(position), loader.config);

    return convertView;
  }

  /**
   * 视图声明
   */
  public final class ViewHolder {
    public ImageView thumbnail;
    public ImageView badge;
  }
}
