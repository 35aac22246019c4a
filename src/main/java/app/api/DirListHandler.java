/*
 * Answers a directory listing request. It reads the "current" path and the "tag" category from the
 * query, finds the StorageProvider registered for that tag in the TransferServer store, and checks
 * read access through the PermissionChecker passed in as config. It returns a JSON object holding
 * the entry count, the requested path, the provider's path name segments and one row per
 * FileEntry. Invalid input or denied access ends the request with an exception rather than a JSON
 * error body.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.files.storage.FileEntry;
import transfer.TransferServer;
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

import com.yanzhenjie.andserver.error.NotFoundException;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class DirListHandler extends MappingHandler {

    /**
     * The config object doubles as the permission checker: it is kept in checker and cast to
     * PermissionChecker on every request.
     */
    public DirListHandler(Object config, Mapping routeConfig, Addition spec) {
        super(config, routeConfig, spec, null);
        this.checker = config;
    }

    /**
     * Holds the constructor's config object, typed as Object; each request casts it to
     * PermissionChecker.
     */
    public Object checker;

    @Override
    public final View onHandle(HttpRequest request, HttpResponse response) throws JSONException {
        final Context context = (Context) request.getAttribute("android.context");

        final String httpPath = request.getPath();
        final HttpMethod httpMethod = request.getMethod();

        Object messageConverter = request.getAttribute("http.message.converter");
        final MessageConverter converter = messageConverter instanceof MessageConverter
                ? (MessageConverter) messageConverter : null;

        if (request instanceof MultipartRequest) {
            final MultipartRequest multipartRequest = (MultipartRequest) request;
        }

        // Optional request body

        if (httpMethod.allowBody()) {
            // The body is only read for methods that allow one, and the returned value is not
            // kept.
            request.getBody();
        }

        getPathVariable(httpPath);

        String currentParam = request.getParameter("current");
        // A missing or empty parameter becomes "", so the length checks below reject it with a
        // defined exception instead of meeting a null.
        if (TextUtils.isEmpty(currentParam)) {
            currentParam = "";
        }
        final String current;
        try {
            current = String.valueOf(currentParam);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        String tagParam = request.getParameter("tag");
        if (TextUtils.isEmpty(tagParam)) {
            tagParam = "";
        }
        final String tag;
        try {
            tag = String.valueOf(tagParam);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        final PermissionChecker permissionChecker = (PermissionChecker) checker;
        Objects.requireNonNull(permissionChecker);

        // An empty path ends the request with NotFoundException carrying the empty string, while
        // an empty tag raises JSONException instead.
        if (!(current.length() > 0)) {
            throw new NotFoundException(current);
        }
        if (!(tag.length() > 0)) {
            throw new JSONException("Tag is not exists");
        }

        MiscUtil.logEvent("myweb", "action", "dir", "category", tag);
        // CategoryKeys.keyOf turns the tag into the store key, and the raw Map lookup is cast to
        // StorageProvider.
        final StorageProvider category = (StorageProvider) ((Map) TransferServer.getInstance().store).get(CategoryKeys.keyOf(tag));

        // Entries are listed before access is checked; on denial the exception below discards
        // them, so no rows are returned.
        final List<FileEntry> entries = category.listFiles(current);

        // Level 0 is used for reading here, while the modifying handlers pass 1; only the Boolean
        // half of the pair is consulted.
        final Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess(category, 0);
        final boolean allow = checkAccess.first;
        if (!allow) {
            throw new JSONException("Tag is not exists");
        }

        final JSONObject json = new JSONObject();
        // total counts every entry in the directory, so a folder with 3 files and 2 subfolders
        // gives 5.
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
            // isDir is compared with 1, so it is a numeric flag; folders report the string "-"
            // while files report their size value.
            item.put("size", fileEntry.isDir == 1 ? "-" : fileEntry.size);
            item.put("name", fileEntry.name);
            item.put("lastModify", fileEntry.lastModified);
            item.put("path", fileEntry.path);
            objectList.add(item);
        }
        final JSONArray rows = new JSONArray();
        // Rows are copied from the list in the order listFiles returned them, so the client sees
        // the provider's ordering.
        for (JSONObject element : objectList) {
            rows.put(element);
        }
        json.put("rows", rows);
        return new ObjectView(true, new JsonBody(json));
    }

}
