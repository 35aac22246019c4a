/*
 * Lists the language codes from LanguageCodes.codes with their display names and a checkbox, and
 * lets the user pick any number of them. The selection is kept in selectedCodes by code rather
 * than by position. A tap on the row or the checkbox goes to SelectionClickListener kind 0, which
 * toggles the code and refreshes that row. This bind then redraws the check state and color.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;

import java.util.ArrayList;
import java.util.Locale;

public final class LanguageAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Codes chosen so far. SelectionClickListener adds a code only when it is absent, so each code
     * appears at most once.
     */
    public final ArrayList<String> selectedCodes;

    public LanguageAdapter2(Context context) {
        super();

        this.context = context;
        this.selectedCodes = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        Object obj = LanguageCodes.codes.get(position);
        String code = (String) obj;
        // The code is used as a language tag, and getDisplayLanguage names it in the device's
        // default locale: "fr" shows as French on an English device.
        Locale locale = new Locale(code);

        viewHolder.nameText.setText(locale.getDisplayLanguage());

        // Set from selectedCodes on every bind, so a recycled row never shows the previous row's
        // state.
        viewHolder.checkBox.setChecked(this.selectedCodes.contains(code));

        TextView textView;
        int color;
        if (this.selectedCodes.contains(code)) {
            textView = viewHolder.nameText;
            Context context = this.context;
            color = ContextCompat.getColor(context, R.color.c2);
        } else {
            textView = viewHolder.nameText;
            Context context = this.context;
            color = ContextCompat.getColor(context, R.color.az);
        }
        textView.setTextColor(color);

        View itemView = viewHolder.itemView;
        LanguageAdapter2   languageAdapter2 = this;
        // One listener serves both the row and the checkbox, so either tap toggles the same code.
        SelectionClickListener selectionClickListener = new SelectionClickListener(languageAdapter2, code, viewHolder, 0);

        itemView.setOnClickListener(selectionClickListener);

        viewHolder.checkBox.setOnClickListener(selectionClickListener);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final AppCompatCheckBox checkBox;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            View titleView = itemView.findViewById(R.id.a_9);
            this.nameText = (TextView) titleView;
            View checkView = itemView.findViewById(R.id.fv);
            this.checkBox = (AppCompatCheckBox) checkView;
        }
    }

    @Override
    public final int getItemCount() {
        return LanguageCodes.codes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e1, parent, false);
        return new LanguageViewHolder(view);
    }
}
