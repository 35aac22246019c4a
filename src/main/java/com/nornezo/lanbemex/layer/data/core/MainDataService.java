/*
 * Provides app-wide data helpers: a table of built-in page formats from iText sizes, user-defined
 * formats stored as JSON in KV, the list of scan languages, and a lazily created singleton that
 * holds date formats and an image counter. getAllPageSizes merges built-in and custom formats, and
 * findPageSize and getDefaultPageSize search that merged list by name. saveImageFromUri copies the
 * content behind a Uri into a dated JPEG file under the storage root. It needs the singleton's
 * directoryHelper to be set first, because getInstance leaves that field null.
 */
package com.nornezo.lanbemex.layer.data.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.nornezo.lanbemex.layer.data.KV;

import app.docs.PageFormat;

import files.DirectoryHelper;
import storage.StorageConfig;
import util.GsonHolder;
import util.StreamFileUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MainDataService {

    /**
     * Sizes are in points as iText defines them; index 0 (A3) is the fallback whenever a name
     * lookup fails.
     */
    public static final PageFormat[] pageSizes = new PageFormat[]{
            new PageFormat("A3",PageSize.A3.getWidth(),PageSize.A3.getHeight()),
            new PageFormat("A4",PageSize.A4.getWidth(),PageSize.A4.getHeight()),
            new PageFormat("A5",PageSize.A5.getWidth(),PageSize.A5.getHeight()),
            new PageFormat("A6",PageSize.A6.getWidth(),PageSize.A6.getHeight()),
            new PageFormat("B4",PageSize.B4.getWidth(),PageSize.B4.getHeight()),
            new PageFormat("B5",PageSize.B5.getWidth(),PageSize.B5.getHeight()),
            new PageFormat("Letter",PageSize.LETTER.getWidth(),PageSize.LETTER.getHeight()),
            new PageFormat("Tabloid",PageSize.TABLOID.getWidth(),PageSize.TABLOID.getHeight()),
            new PageFormat("Executive",PageSize.EXECUTIVE.getWidth(),PageSize.EXECUTIVE.getHeight()),
            new PageFormat("Postcard",PageSize.POSTCARD.getWidth(),PageSize.POSTCARD.getHeight()),
            new PageFormat("Halfletter",PageSize.HALFLETTER.getWidth(),PageSize.HALFLETTER.getHeight()),
            new PageFormat("Legal",PageSize.LEGAL.getWidth(),PageSize.LEGAL.getHeight()),
            new PageFormat("Ledger",PageSize.LEDGER.getWidth(),PageSize.LEDGER.getHeight()),
            new PageFormat("American Foolscap",PageSize.FLSA.getWidth(),PageSize.FLSA.getHeight()),
            new PageFormat("European Foolscap",PageSize.FLSE.getWidth(),PageSize.FLSE.getHeight()),
            new PageFormat("Crown Quarto",PageSize.CROWN_QUARTO.getWidth(),PageSize.CROWN_QUARTO.getHeight()),
    };

    public static MainDataService instance = null;

    /**
     * Builds the instance on first call with both date formats and a counter keyed "docImage";
     * storageConfig and directoryHelper are not assigned here.
     */
    public static MainDataService getInstance() {
        if(instance == null){
            MainDataService obj = new MainDataService();
            obj.dateFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            obj.dateTimeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            new ArrayList<>();
            obj.imageCounter = new SequenceCounter("docImage");
            instance = obj;
        }
        return instance;
    }

    /**
     * Built-in formats come first and custom ones after, so a custom format that reuses a built-in
     * name is never reached by findPageSize.
     */
    public static ArrayList getAllPageSizes(){
        ArrayList res = new ArrayList();
        for(PageFormat page: pageSizes){
            res.add(page);
        }
        getInstance();
        res.addAll(getCustomPageSizes());
        return res;
    }

    /**
     * With no stored name this looks up A4; a stored name that matches nothing resolves to A3
     * through findPageSize.
     */
    public static PageFormat getDefaultPageSize(){
        String defPageName = KV.getString("default_page_size", null);
        if(defPageName == null){
            defPageName = "A4";
        }
        PageFormat selectedPage = MainDataService.findPageSize(defPageName);
        if(selectedPage == null){
            selectedPage = pageSizes[0];
        }
        return selectedPage;
    }

    /**
     * Custom formats live as a JSON array under "custom_page_sizes"; a missing key or JSON that
     * parses to null gives an empty list.
     */
    public static ArrayList getCustomPageSizes(){
        ArrayList<PageFormat> results = new ArrayList<PageFormat>();
        String jsonText = KV.getString("custom_page_sizes", null);
        if(jsonText != null){
            Type listType = new TypeToken<List<PageFormat>>() { }.getType();
            List<PageFormat> currRes = (List<PageFormat>) GsonHolder.getInstance().fromJson(jsonText, TypeToken.get(listType));
            if(currRes != null){
                results.addAll(currRes);
            }
        }
        return results;
    }


    /**
     * Case-sensitive linear scan over the merged list; a miss returns pageSizes[0] rather than
     * null, so callers always get a usable format.
     */
    public static PageFormat findPageSize(String pageSize){
        ArrayList<PageFormat> allSizes = getAllPageSizes();
        for(PageFormat opt: allSizes){
            if(opt.name.equals(pageSize)){
                return opt;
            }
        }
        return pageSizes[0];
    }

    /**
     * Codes are stored comma-separated under "scan_langs", and empty pieces such as those from
     * "en,,de" or a trailing comma are dropped. If nothing usable is stored, English is always
     * included: a device language "fr" gives [en, fr], while "en" gives just [en].
     */
    public static ArrayList getScanLanguages(){
        String oldLanguages = KV.getString("scan_langs", "");
        String[] allCodes = oldLanguages.split(",");
        ArrayList<String> languages = new ArrayList<>();
        for(String code : allCodes){
            if(!TextUtils.isEmpty(code)){
                languages.add(code);
            }
        }
        if(languages.size() == 0){
            String defCode = Locale.getDefault().getLanguage().toLowerCase();
            languages.add("en"); // Always attach ENGLISH
            if(!defCode.equals("en")){
                languages.add(defCode);
            }
        }
        return languages;
    }

    //region Member variables
    public StorageConfig storageConfig;
    public DirectoryHelper directoryHelper;
    public SimpleDateFormat dateTimeFormat;
    public SimpleDateFormat dateFormat;
    /**
     * Source of the numeric suffix in saved image names.
     */
    public SequenceCounter imageCounter;
    //endregion


    //region Public methods


    public final File saveImageFromUri(Context context, Uri uri) {
        // Builds <root>/doc/images, adding a slash only when the root lacks one, and creates the
        // directory if it is absent.
        String imageDir = directoryHelper.getRootPath();
        imageDir += imageDir.endsWith("/") ? "doc/images" : "/doc/images";
        if(!DirectoryHelper.exists(imageDir)){
            DirectoryHelper.makeDirs(imageDir);
        }
        // Names take the form yyyy-MM-dd_<count>.jpeg, so images saved on the same day differ only
        // by the counter value.
        long currCount = imageCounter.next();
        Date nowDate = new Date();
        String prefixName = dateFormat.format(nowDate);
        String fileSeq = prefixName + "_" +currCount;
        String fileName = fileSeq + "." + "jpeg";
        File mediaStorageDir = new File(imageDir);
        File outFile = new File(mediaStorageDir, fileName);
        InputStream imageStream = null;
        try {
            imageStream = context.getContentResolver().openInputStream(uri);
            // Copy the image stream to the file
            StreamFileUtils.writeToFile(outFile, imageStream);
            return outFile;
        }catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // Runs on both success and failure; errors from close are swallowed so they cannot
            // replace the value being returned.
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (Throwable e) {
                }
            }
        }
    }
    //endregion
}
