/*
 * Shows the editor's drawing tools as a row of labelled icons and turns a tap into a pen change on
 * the editor's doodle view. Binding sizes each item from the screen width and tints the selected
 * one; the selection is stored as the tool's type value rather than its position. A tap records
 * that type and redraws. Through the listener cast to EditorItemListener, it then leaves select
 * mode on the doodle view, logs the event, and maps the type to a PenType before applying it.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorItemListener;
import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;

import enums.EnumUtils;
import doodle.PenType;
import toast.ToastUtil;

public final class ToolAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of ToolItem instances; it starts empty, and each element is cast back to ToolItem
     * when read.
     */
    public ArrayList items; // List<ToolItem>
    public OnToolSelectedListener listener;
    /**
     * Holds a ToolItem type value, not a list index; onBindViewHolder compares it with each item's
     * type.
     */
    public int selectedPosition;
    public Context context;

    public final class ToolItem {
        public String label;
        public int iconRes;
        /**
         * Tool identifier; the click handler passes it through EnumUtils.ordinal to pick the pen.
         */
        public int type;

        public ToolItem(String label, int iconRes, int type) {
            this.label = label;
            this.iconRes = iconRes;
            this.type = type;
        }
    }

    public ToolAdapter(Context context, OnToolSelectedListener listener) {
        this.items = new ArrayList();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dw, viewGroup, false);
        return new ToolViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        ToolViewHolder tvh = (ToolViewHolder) viewHolder;

        // Fewer than 8 tools share the full width equally. For a 1080-pixel screen at density 3,
        // 12dp is 36 px, so five tools get (1080 - 36) / 5 = 208 px each after integer division.
        if (items.size() < 8) {
            ViewGroup.LayoutParams params = tvh.itemView.getLayoutParams();
            int screenWidth = -1;
            WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null){
                Point size = new Point();
                wm.getDefaultDisplay().getRealSize(size);
                screenWidth = size.x;
            }
            params.width = (screenWidth - ConvertUtils.dp2px(12)) / items.size();
        } else {
            // With 8 or more tools, each item takes a fixed fraction of the width: a 1080-pixel
            // screen gives 1080 / 4.7 ≈ 229 px per item, so the row runs past the screen edge.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float itemWidth = metrics.widthPixels / 4.7f;
            // 设置item的宽度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            tvh.itemView.setLayoutParams(layoutParams);
        }
        ToolItem item = (ToolItem) items.get(pos);
        tvh.labelView.setText(item.label);
        tvh.iconView.setImageResource(item.iconRes);
        int type = item.type;

        // Example: after a tap on a tool of type 4, selectedPosition is 4, and only items whose
        // type is 4 get the c2 tint.
        final boolean selected = (selectedPosition == type);
        if (selected) {
            tvh.container.setBackgroundTintList(ColorStateList.valueOf(context
                    .getResources()
                    .getColor(R.color.c2)
            ));
        } else {
            tvh.container.setBackgroundTintList(ColorStateList.valueOf(context
                    .getResources()
                    .getColor(R.color.u7)
            ));
        }

        // Icon and label colors are the same whether or not the item is selected; only the
        // container tint marks the selection.
        tvh.iconView.setColorFilter(context.getResources().getColor(R.color.uc));
        tvh.labelView.setTextColor(context.getResources().getColor(R.color.uc));

    }

    /**
     * Declares no methods; the click handler uses it only by casting to EditorItemListener, so any
     * listener passed in must be one.
     */
    public interface OnToolSelectedListener {        
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public ImageView iconView;
        public TextView labelView;

        public ToolViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.a07);
            iconView = view.findViewById(R.id.nb);
            labelView = view.findViewById(R.id.a_l);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The selection is updated and redrawn before the doodle view check, so the
                    // highlight moves even when no pen can be applied.
                    selectedPosition = ((ToolAdapter.ToolItem) items.get(getLayoutPosition())).type;
                    notifyDataSetChanged();
                    int type = ((ToolAdapter.ToolItem) items.get(getLayoutPosition())).type;
                    // Throws ClassCastException unless the constructor received an
                    // EditorItemListener.
                    EditorItemListener editorListener = (EditorItemListener) listener;
                    // BITMAP stays as the pen for the cases that do not set one.
                    PenType pen = PenType.BITMAP;
                    EditorActivity.EditorDoodleView editorView = editorListener.activity.doodleView;
                    if (editorView == null) {
                        return;
                    }
                    // Select mode is switched off for every tap that reaches this point, before
                    // the switch; case 6 then switches it back on through the activity.
                    editorView.setSelectMode(false);
                    MiscUtil.logClickEvent("select_tool", "value", androidx.fragment.app.a.d(type));
                    // Map the selected tool to the pen used by the editor
                    switch (EnumUtils.ordinal(type)) {
                        case 0:
                            pen = PenType.BRUSH;
                            break;
                        case 1:
                            pen = PenType.TEXT;
                            break;
                        case 2:
                            pen = PenType.ERASER;
                            break;
                        case 3:
                        case 5:
                            break;
                        case 4:
                            pen = PenType.MOSAIC;
                            break;
                        // Switches to select mode and shows a toast without changing the pen.
                        case 6: {
                            editorListener.activity.enterSelectMode();
                            Context activity = editorListener.activity;
                            ToastUtil.makeText(activity, activity.getString(R.string.e7)).show();
                            return;
                        }
                        default:
                            return;
                    }
                    editorView.applyPen(pen);
                }
            });
        }
    }
}
