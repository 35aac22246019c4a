package app.api;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.files.storage.LogAdapter;
import app.files.storage.StorageProvider;

public final class BasicInfoHandler extends wc.c_2 {
    public Object checker;

    public BasicInfoHandler(Object checker, xc.a_2 config, a.b_2 spec) {
        super(checker, config);
        this.checker = checker;
    }

    @Override
    public final yc.c_2 c(ad.c_2 request, ad.d_2 response)
            throws JSONException {
        final Context contextObj = (Context) request.
                getAttribute("android.context");
        final String uri = request.getPath();
        final ad.b_2 method = request.getMethod();
        final Object converterObj = request.
                getAttribute("http.message.converter");
        tc.e_2 converter = null;
        if (converterObj != null && converterObj instanceof tc.e_2) {
            converter = (tc.e_2) converterObj;
        }

        Object bodyRaw = null;
        if (request instanceof cd.c_2) {
            cd.c_2 bodyReq = (cd.c_2) request;
        }

        if (method.a()) {
            bodyRaw = request.getBody();
        }

        b(uri);

        Objects.requireNonNull((PermissionChecker) checker);

        // log event
        MiscUtil.logEvent("myweb", "action", "base");

        JSONObject info = new JSONObject();
        info.put("title", "Easy PDF");
        info.put("mobile", android.os.Build.MODEL);

        // total and free bytes of the data partition, 0 when the path is empty
        String path = Environment.getDataDirectory().getAbsolutePath();
        long total = 0L;
        if (!TextUtils.isEmpty(path)) {
            StatFs fs = new StatFs(path);
            long blockSize = fs.getBlockSizeLong();
            total = fs.getBlockCountLong() * blockSize;
        }
        info.put("storage_total", total);
        path = Environment.getDataDirectory().getAbsolutePath();
        long free = 0L;
        if (!TextUtils.isEmpty(path)) {
            StatFs fs = new StatFs(path);
            free = fs.getBlockSizeLong() * fs.getAvailableBlocksLong();
        }
        info.put("storage_free", free);

        info.put("upload_size", 299);
        info.put("footer", "© Easy PDF");

        JSONArray categorys = new JSONArray();
        {
            List<StorageProvider> ens = new ArrayList<StorageProvider>();
            ens.add(LogAdapter.getInstance().getPdfEntry());
            ens.add(LogAdapter.getInstance().getPhoneEntry());

            JSONArray children = new JSONArray();
            for (final StorageProvider en: ens) {
                JSONObject category = new JSONObject();
                category.put("name", en.name);
                category.put("init_path", en.rootId);
                children.put(category);
            }

            JSONObject filesCategory = new JSONObject();
            filesCategory.put("name", "File browser");
            filesCategory.put("tag", "fb");
            filesCategory.put("children", children);
            categorys.put(filesCategory);
        }
        info.put("category", categorys);

        return new yc.b_2(true, new uc.b_2(info));
    }
}
