/*
 * Supplies page formats and scan-language settings stored in the KV store. A fixed table of
 * built-in sizes is joined with custom sizes parsed from JSON each time getAllSizes runs, and
 * findSize and getDefaultSize search that joined list. The setters write plain strings that the
 * matching getters read back.
 */
package app.docs;

import android.text.TextUtils;

import app.json.JsonUtils;
import app.room.DaoHolder;
import filestore.Clock;

import com.itextpdf.text.PageSize;
import com.nornezo.lanbemex.layer.data.KV;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PageSizeManager {
    /**
     * Built-in sizes in points, taken from iText's PageSize; the first entry, A3, is what findSize
     * returns for any name it cannot match.
     */
    public static PageFormat[] sizes =
            new PageFormat[] {
                new PageFormat("A3", PageSize.A3.getWidth(), PageSize.A3.getHeight()),
                new PageFormat("A4", PageSize.A4.getWidth(), PageSize.A4.getHeight()),
                new PageFormat("A5", PageSize.A5.getWidth(), PageSize.A5.getHeight()),
                new PageFormat("A6", PageSize.A6.getWidth(), PageSize.A6.getHeight()),
                new PageFormat("B4", PageSize.B4.getWidth(), PageSize.B4.getHeight()),
                new PageFormat("B5", PageSize.B5.getWidth(), PageSize.B5.getHeight()),
                new PageFormat("Letter", PageSize.LETTER.getWidth(), PageSize.LETTER.getHeight()),
                new PageFormat("Tabloid", PageSize.TABLOID.getWidth(), PageSize.TABLOID.getHeight()),
                new PageFormat("Executive", PageSize.EXECUTIVE.getWidth(), PageSize.EXECUTIVE.getHeight()),
                new PageFormat("Postcard", PageSize.POSTCARD.getWidth(), PageSize.POSTCARD.getHeight()),
                new PageFormat("Halfletter", PageSize.HALFLETTER.getWidth(), PageSize.HALFLETTER.getHeight()),
                new PageFormat("Legal", PageSize.LEGAL.getWidth(), PageSize.LEGAL.getHeight()),
                new PageFormat("Ledger", PageSize.LEDGER.getWidth(), PageSize.LEDGER.getHeight()),
                new PageFormat("American Foolscap", PageSize.FLSA.getWidth(), PageSize.FLSA.getHeight()),
                new PageFormat("European Foolscap", PageSize.FLSE.getWidth(), PageSize.FLSE.getHeight()),
                new PageFormat("Crown Quarto", PageSize.CROWN_QUARTO.getWidth(), PageSize.CROWN_QUARTO.getHeight())
            };


    public static PageSizeManager instance = null;
    public Clock clock;
    public SimpleDateFormat dateFormat;
    public DaoHolder prefs;


    /**
     * Only the formatter with pattern yyyy-MM-dd HH:mm is kept, in dateFormat, which formatDate
     * uses.
     */
    public PageSizeManager() {
        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        new ArrayList<>();
    }

    /**
     * Lazily creates one shared instance on the first call; getAllSizes loads custom sizes through
     * it.
     */
    public static PageSizeManager getInstance() {
        if(instance == null)
            instance = new PageSizeManager();
        return instance;
    }


    /**
     * Built-in sizes come first in table order, then custom ones, so findSize never returns a
     * custom size that reuses a built-in name.
     */
    public final List<PageFormat> getAllSizes() {
        List<PageFormat> formats = new ArrayList<>();
        for (PageFormat f : PageSizeManager.sizes)
            formats.add(f);

        PageSizeManager pdfCreator = PageSizeManager.getInstance();
        List<PageFormat> customSizes = pdfCreator.loadCustomSizes();
        formats.addAll(customSizes);
        return formats;
    }

    /**
     * Reads the JSON list stored under custom_page_sizes; a missing key or a null parse result
     * gives an empty list rather than null.
     */
    public final ArrayList<PageFormat> loadCustomSizes() {
        ArrayList<PageFormat> formats = new ArrayList<>();
        String s = KV.getString("custom_page_sizes", null);
        if (s != null) {
            List<PageFormat> list = (List<PageFormat>) JsonUtils.fromJson(s, new PageSizeListType().getType());
            if (list != null)
                formats.addAll(list);
        }
        return formats;
    }

    public final String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * With no stored value the name A4 is looked up; a stored name that matches nothing resolves
     * to A3 through findSize.
     */
    public final PageFormat getDefaultSize() {
        String s = KV.getString("default_page_size", null);
        s = s == null ? "A4" : s;
        PageFormat f = findSize(s);
        if (f == null)
            f = sizes[0];
        return f;
    }

    /**
     * Rebuilds the full list and reparses the custom JSON on every call, then returns the first
     * exact, case-sensitive name match.
     */
    public final PageFormat findSize(String name) {
        List<PageFormat> formats = getAllSizes();
        for (PageFormat p : formats) {
            if (p.name.equals(name))
                return p;
        }
        return sizes[0];
    }

    public final void setDefaultSize(String value) {
        KV.putString("default_page_size", value);
    }


    /**
     * Splits the stored comma list and drops empty pieces, so "de,,fr" gives [de, fr]. When
     * nothing remains, English comes first and the default locale's language is added if it
     * differs, so French gives [en, fr].
     */
    public final ArrayList<String> getScanLanguages() {
        String lang = KV.getString("scan_langs", "");
        String[] sp = lang.split(",");
        ArrayList<String> list = new ArrayList<>();
        for (String s : sp) {
            if (!TextUtils.isEmpty(s))
                list.add(s);
        }
        if (list.size() == 0) {
            lang = Locale.getDefault().getLanguage().toLowerCase();
            list.add("en");
            if (!lang.equals("en"))
                list.add(lang);
        }
        return list;
    }

    /**
     * A null or empty list stores an empty string, which getScanLanguages turns back into the
     * default list.
     */
    public final void setScanLanguages(ArrayList<String> langs) {
        String value = "";
        if (langs != null && langs.size() != 0)
            value = TextUtils.join(",", langs);
        KV.putString("scan_langs", value);
    }

}
