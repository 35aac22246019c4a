/*
 * Stores an uploaded file in the path "current" of the category named by "tag". The request must
 * be multipart with at least one file part; the first part found in the file map is taken and any
 * others are ignored. After the path and tag are checked, the tag's provider is checked for write
 * access at level 1 and, when allowed, its upload method receives the path and the part. The
 * checker's denial or the upload result is returned as ApiResult JSON.
 */
package app.api;

import android.content.Context;
import android.util.Pair;

import transfer.TransferServer;
import app.files.storage.StorageProvider;

import com.nornezo.lib.util.MiscUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

import helper.JsonHelper;
import model.ApiResult;
import util.CategoryKeys;

import com.yanzhenjie.andserver.error.BodyMissingException;
import com.yanzhenjie.andserver.error.NotFoundException;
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
import com.yanzhenjie.andserver.http.multipart.MultipartFile;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class UploadHandler extends MappingHandler {

    public UploadHandler(Object config, Mapping routeConfig, Addition spec) {
        super(config, routeConfig, spec, null);
        this.checker = config;
    }

    /**
     * Holds the constructor's config object; it is cast to PermissionChecker for each request.
     */
    public Object checker;

    @Override
    public final View onHandle(HttpRequest request, HttpResponse response) throws UnsupportedEncodingException, JSONException {
        final Context context = (Context) request.getAttribute("android.context");

        final String httpPath = request.getPath();
        final HttpMethod httpMethod = request.getMethod();

        Object messageConverter = request.getAttribute("http.message.converter");
        final MessageConverter converter = messageConverter instanceof MessageConverter
                ? (MessageConverter) messageConverter : null;

        // Declared outside the if so the file extraction below can use it; it stays null for
        // requests that are not multipart.
        final MultipartRequest multipartRequest;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        } else {
            multipartRequest = null;
        }

        // Optional request body

        if (httpMethod.allowBody()) {
            request.getBody();
        }

        getPathVariable(httpPath);

        // The uploaded file comes from the multipart request
        MultipartFile uploadFile = null;
        if (multipartRequest != null && !multipartRequest.getFileMap().isEmpty()) {
            // Only the first value of the file map is used, so with several parts the chosen one
            // depends on the map's iteration order.
            uploadFile = multipartRequest.getFileMap().values().iterator().next();
        }
        // This check runs before any parameter is read, so a request without a file fails with
        // BodyMissingException even when path or tag are missing too.
        if (uploadFile == null) {
            throw new BodyMissingException();
        }

        final PermissionChecker permissionChecker = (PermissionChecker) checker;
        Objects.requireNonNull(permissionChecker);

        final String current = URLDecoder.decode(request.getParameter("current"),"UTF-8");
        if (!(current.length() > 0)) {
            throw new NotFoundException(current);
        }
        final String tag = URLDecoder.decode(request.getParameter("tag"),"UTF-8");
        if (!(tag.length() > 0)) {
            // As in the directory listing, an empty tag raises JSONException rather than
            // NotFoundException.
            throw new JSONException("Tag is not exists");
        }

        MiscUtil.logEvent("myweb", "action", "upload", "category", tag);
        final JsonBody returnBody;

        // The store is looked up here for the check and again for the upload; both lookups use the
        // same key, so they return the same provider unless the store changes in between.
        Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess((StorageProvider) ((Map) TransferServer.getInstance().store).get(CategoryKeys.keyOf(tag)), 1);

        final Boolean allow = checkAccess.first;
        if (!allow) {
            ApiResult<String> denied = checkAccess.second;
            returnBody = new JsonBody(JsonHelper.toJson(denied));
        } else {
            // upload receives the destination path and the multipart part; its ApiResult becomes
            // the JSON reply unchanged.
            ApiResult<String> result = ((StorageProvider) ((Map) TransferServer.getInstance().store).get(CategoryKeys.keyOf(tag))).upload(current, uploadFile);
            returnBody = new JsonBody(JsonHelper.toJson(result));
        }
        return new ObjectView(true, returnBody);
    }

}
