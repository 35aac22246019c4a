/*
 * Lists PDF templates as thumbnail-and-title tiles, with at most one highlighted. selectedPosition
 * starts at -1, so no tile is highlighted until a tap. The click listener on each tile,
 * MultiClickListener kind 0, stores the position, updates the listener's activity and calls
 * notifyDataSetChanged. onBindViewHolder then redraws every tile's background from
 * selectedPosition.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.core.PdfTemplate;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Kept by reference; getItemCount reads its length on each call, so a replaced array needs a
     * notify to take effect.
     */
    public PdfTemplate[] templates;
    public int selectedPosition;
    /**
     * TemplateSelectionListener declares no methods; the tap handler casts it to
     * CreatePdfSettingsActivity.TemplateSelectedListener, so it must be that type.
     */
    public TemplateSelectionListener listener;

    public interface TemplateSelectionListener {
    }


    public TemplateAdapter(Context context, PdfTemplate[] pdfTemplates) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pdfTemplates, "templates");
        this.context = context;
        this.templates = pdfTemplates;
        // -1 matches no index, so every tile starts unhighlighted.
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return this.templates.length;
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position, which stays fixed because the array is not reordered here.
        return (long) i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the tile itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ep, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026_template, parent, false)");
        // The lookups run once per holder and are passed to its constructor; a missing id fails
        // here through the not-null checks.
        View findViewById = inflate.findViewById(R.id.a07);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.root)");
        View findViewById2 = inflate.findViewById(R.id.rz);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_thumbnail)");
        ImageView imageView = (ImageView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.a_9);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_title)");
        return new TemplateViewHolder(inflate, findViewById, imageView, (TextView) findViewById3);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(templateViewHolder, "viewHolder");
        templateViewHolder.thumbnail.setImageResource(this.templates[i].getTemplateResId());
        templateViewHolder.title.setText(this.templates[i].getTemplateName());
        // A new listener is set on each bind; it reads the holder's adapter position when tapped,
        // not the i bound here.
        templateViewHolder.root.setOnClickListener(new MultiClickListener(this, templateViewHolder, 0));
        // Both branches pass the same Resources; only the drawable depends on selection. Setting
        // it on every bind clears a stale highlight from a recycled tile.
        templateViewHolder.root.setBackground(ResourcesCompat.getDrawable(i == this.selectedPosition ? this.context.getResources() : this.context.getResources(), i == this.selectedPosition ? R.drawable.qw : R.drawable.qv, null));
    }

    /**
     * Holds the tile's views plus value-style toString, equals and hashCode over those four
     * references.
     */
    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final View root;
        public final ImageView thumbnail;
        public final TextView title;

        public TemplateViewHolder(View view, View view2, ImageView imageView, TextView textView) {
            super(view);
            // Shadows the inherited itemView field but holds the same view passed to super.
            this.itemView = view;
            this.root = view2;
            this.thumbnail = imageView;
            this.title = textView;
        }


        @Override
        public final String toString() {
            return new StringBuilder("ViewHolder(itemView=").append(this.itemView).append(", root=").append(this.root)
                    .append(", ivThumbnail=").append(this.thumbnail).append(", tvTitle=").append(this.title).append(')').toString();
        }

        @Override
        public final int hashCode() {
            int hashCode = this.itemView.hashCode();
            // Expands to ((itemView * 31 + root) * 31 + thumbnail) * 31 + title, with each term
            // being that view's hashCode.
            return this.title.hashCode() + (((this.thumbnail.hashCode() + (((hashCode * 31) + this.root.hashCode()) * 31)) * 31));
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TemplateViewHolder)) {
                return false;
            }
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) obj;
            // True only when all four pairs compare equal, each compared with equals (null-safe),
            // in the same order as hashCode.
            return Intrinsics.areEqual((Object) this.itemView, (Object) templateViewHolder.itemView) && Intrinsics.areEqual((Object) this.root, (Object) templateViewHolder.root) && Intrinsics.areEqual((Object) this.thumbnail, (Object) templateViewHolder.thumbnail) && Intrinsics.areEqual((Object) this.title, (Object) templateViewHolder.title);
        }
    }
}
