package app.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.files.storage.FileEntry;
import app.files.storage.LogAdapter;
import app.files.storage.StorageProvider;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import model.ApiResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.CategoryKeys;

public final class DirListHandler extends wc.c_2 {

    public DirListHandler(Object config, xc.a_2 routeConfig, a.b_2 spec) {
        super(config, routeConfig);
        this.checker = config;
    }

    public Object checker;

    @Override
    public final yc.c_2 c(ad.c_2 request, ad.d_2 response) throws JSONException {
        final Context context = (Context) request.getAttribute("android.context");

        final String httpPath = request.getPath();
        final ad.b_2 httpMethod = request.getMethod();

        Object messageConverter = request.getAttribute("http.message.converter");
        final tc.e_2 converter = messageConverter instanceof tc.e_2
                ? (tc.e_2) messageConverter : null;

        if (request instanceof cd.c_2) {
            final cd.c_2 multipartRequest = (cd.c_2) request;
        }

        // Optional request body

        if (httpMethod.a()) {
            request.getBody();
        }

        b(httpPath);

        String currentParam = request.getParameter("current");
        if (TextUtils.isEmpty(currentParam)) {
            currentParam = "";
        }
        final String current;
        try {
            current = String.valueOf(currentParam);
        } catch (Throwable e) {
            throw new sc.i_2(e);
        }

        String tagParam = request.getParameter("tag");
        if (TextUtils.isEmpty(tagParam)) {
            tagParam = "";
        }
        final String tag;
        try {
            tag = String.valueOf(tagParam);
        } catch (Throwable e) {
            throw new sc.i_2(e);
        }

        final PermissionChecker permissionChecker = (PermissionChecker) checker;
        Objects.requireNonNull(permissionChecker);

        if (!(current.length() > 0)) {
            throw new sc.g(current);
        }
        if (!(tag.length() > 0)) {
            throw new JSONException("Tag is not exists");
        }

        MiscUtil.logEvent("myweb", "action", "dir", "category", tag);
        final StorageProvider category = (StorageProvider) ((Map) LogAdapter.getInstance().store).get(CategoryKeys.keyOf(tag));

        final List<FileEntry> entries = category.listFiles(current);

        final Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess(category, 0);
        final boolean allow = checkAccess.first;
        if (!allow) {
            throw new JSONException("Tag is not exists");
        }

        final JSONObject json = new JSONObject();
        json.put("total", entries.size());
        json.put("current", current);

        final JSONArray pathNames = new JSONArray();
        for (String t : category.getPathNames(current)) {
            pathNames.put(t);
        }
        json.put("pathNames", pathNames);
        final List<JSONObject> objectList = new ArrayList<>();
        for (FileEntry fileEntry : entries) {
            JSONObject item = new JSONObject();
            item.put("is_dir", fileEntry.isDir);
            item.put("size", fileEntry.isDir == 1 ? "-" : fileEntry.size);
            item.put("name", fileEntry.name);
            item.put("lastModify", fileEntry.lastModified);
            item.put("path", fileEntry.path);
            objectList.add(item);
        }
        final JSONArray rows = new JSONArray();
        for (JSONObject element : objectList) {
            rows.put(element);
        }
        json.put("rows", rows);
        return new yc.b_2(true, new uc.b_2(json));
    }

}
