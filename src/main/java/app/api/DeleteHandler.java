package app.api;

import android.content.Context;
import android.util.Pair;

import com.nornezo.lib.util.MiscUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;

import app.files.storage.LogAdapter;
import app.files.storage.StorageProvider;
import helper.JsonHelper;
import model.ApiResult;
import util.CategoryKeys;

public final class DeleteHandler extends wc.c_2 {
    public Object checker;

    public DeleteHandler(Object checker, xc.a_2 config, a.b_2 spec) {
        super(checker, config);
        this.checker = checker;
    }

    @Override
    public final yc.c_2 c(ad.c_2 request, ad.d_2 response)
            throws UnsupportedEncodingException {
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

        PermissionChecker permissions = (PermissionChecker) checker;
        Objects.requireNonNull(permissions);

        String current = URLDecoder.decode(request.getParameter("current"), "UTF-8");
        if (current.isEmpty()) {
            throw new sc.g(current);
        }

        String category = URLDecoder.decode(request.getParameter("tag"), "UTF-8");
        if (category.isEmpty()) {
            throw new sc.g("Tag is not exists");
        }

        // log event
        MiscUtil.logEvent("myweb", "action", "delete", "category", category);

        StorageProvider en = (StorageProvider) ((Map) LogAdapter.getInstance().store).get(CategoryKeys.
                keyOf(category));
        Pair<Boolean, ApiResult<String>> access = permissions.
                checkAccess(en, 1);
        if (!access.first) {
            return new yc.b_2(true, new uc.b_2(JsonHelper.toJson(access.second)));
        }

        // "current" holds a comma-separated list of entries to delete
        String[] split_result = current.split(",");
        for (String val : split_result) {
            en.delete(val);
        }

        String status = "Sucess";
        return new yc.b_2(true, new uc.b_2(JsonHelper.toJson(JsonHelper.success(status))));
    }
}
