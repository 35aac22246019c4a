/*
 * Lists the language choices from LanguageSettings. Each row shows the language's name in its own
 * language and in the current default locale. selectPos marks the chosen row, which gets a check
 * icon, a highlight color and a bold name. Clicks go through AdapterClickListener in mode 0, which
 * moves selectPos and refreshes the affected rows.
 */
package app.filelist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;

import java.util.List;
import java.util.Locale;

import app.core.LanguageSettings;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Never set in the constructor, so it starts at 0 and the first tag shows as selected until a
     * click moves it.
     */
    public int selectPos;
    public List<String> tags;

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView localNameText;
        public final ImageView checkIcon;
        public final View container;

        public LanguageViewHolder(View view) {
            super(view);
            View view2 = view.findViewById(R.id.a_9);
            this.nameText = (TextView) view2;
            View view3 = view.findViewById(R.id.a8e);
            this.localNameText = (TextView) view3;
            View view4 = view.findViewById(R.id.rt);
            this.checkIcon = (ImageView) view4;
            View view5 = view.findViewById(R.id.hd);
            this.container = view5;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        String str = (String) tags.get(i);
        // An empty or null tag uses two fixed string resources instead of locale names.
        if (TextUtils.isEmpty(str)) {
            languageViewHolder.nameText.setText(R.string.hk);
            languageViewHolder.localNameText.setText(R.string.hl);
        } else {
            // For tag "fr", nameText gets "français" and, with an English default locale,
            // localNameText gets "French".
            Locale locale = new Locale(str);
            languageViewHolder.nameText.setText(locale.getDisplayLanguage(locale));
            languageViewHolder.localNameText.setText(locale.getDisplayLanguage());
        }
        if (this.selectPos == i) {
            languageViewHolder.checkIcon.setVisibility(View.VISIBLE);
            languageViewHolder.container.setBackgroundColor(this.context.getColor(R.color.tc));
            languageViewHolder.nameText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space, so the names stay aligned across
            // rows.
            languageViewHolder.checkIcon.setVisibility(View.INVISIBLE);
            languageViewHolder.container.setBackgroundColor(this.context.getColor(R.color.ee));
            languageViewHolder.nameText.setTypeface(Typeface.DEFAULT);
        }
        languageViewHolder.container.setOnClickListener(new AdapterClickListener(languageViewHolder, this, 0));
    }

    /**
     * selectPos must lie in 0..size-1; a negative value, such as one left by a click that reported
     * NO_POSITION, makes get throw IndexOutOfBoundsException.
     */
    public final String getSelectedLanguage() {
        return (String) this.tags.get(this.selectPos);
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ds, viewGroup, false);
        return new LanguageViewHolder(view);
    }

    public LanguageAdapter(Context context2) {
        this.context = context2;
        this.tags = (List) LanguageSettings.LANGUAGE_CHOICES.getValue();
    }
}
