package app.api;

import android.content.Context;
import android.util.Pair;

import app.files.storage.LogAdapter;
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

public final class UploadHandler extends wc.c_2 {

    public UploadHandler(Object config, xc.a_2 routeConfig, a.b_2 spec) {
        super(config, routeConfig);
        this.checker = config;
    }

    public Object checker;

    @Override
    public final yc.c_2 c(ad.c_2 request, ad.d_2 response) throws UnsupportedEncodingException, JSONException {
        final Context context = (Context) request.getAttribute("android.context");

        final String httpPath = request.getPath();
        final ad.b_2 httpMethod = request.getMethod();

        Object messageConverter = request.getAttribute("http.message.converter");
        final tc.e_2 converter = messageConverter instanceof tc.e_2
                ? (tc.e_2) messageConverter : null;

        final cd.c_2 multipartRequest;
        if (request instanceof cd.c_2) {
            multipartRequest = (cd.c_2) request;
        } else {
            multipartRequest = null;
        }

        // Optional request body

        if (httpMethod.a()) {
            request.getBody();
        }

        b(httpPath);

        // The uploaded file comes from the multipart request
        cd.b_2 uploadFile = null;
        if (multipartRequest != null) {
            uploadFile = multipartRequest.c();
        }
        if (uploadFile == null) {
            throw new sc.h_2();
        }

        final PermissionChecker permissionChecker = (PermissionChecker) checker;
        Objects.requireNonNull(permissionChecker);

        final String current = URLDecoder.decode(request.getParameter("current"),"UTF-8");
        if (!(current.length() > 0)) {
            throw new sc.g(current);
        }
        final String tag = URLDecoder.decode(request.getParameter("tag"),"UTF-8");
        if (!(tag.length() > 0)) {
            throw new JSONException("Tag is not exists");
        }

        MiscUtil.logEvent("myweb", "action", "upload", "category", tag);
        final uc.b_2 returnBody;

        Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess((StorageProvider) ((Map) LogAdapter.getInstance().store).get(CategoryKeys.keyOf(tag)), 1);

        final Boolean allow = checkAccess.first;
        if (!allow) {
            ApiResult<String> denied = checkAccess.second;
            returnBody = new uc.b_2(JsonHelper.toJson(denied));
        } else {
            ApiResult<String> result = ((StorageProvider) ((Map) LogAdapter.getInstance().store).get(CategoryKeys.keyOf(tag))).upload(current, uploadFile);
            returnBody = new uc.b_2(JsonHelper.toJson(result));
        }
        return new yc.b_2(true, returnBody);
    }

}
