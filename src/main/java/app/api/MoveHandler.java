package app.api;

import android.content.Context;
import android.util.Pair;

import app.files.storage.LogAdapter;
import app.files.storage.StorageProvider;

import com.nornezo.lib.util.MiscUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;

import model.ApiResult;
import util.CategoryKeys;
import util.FileUtils;

public final class MoveHandler extends wc.c_2 {

    public MoveHandler(Object config, xc.a_2 routeConfig, a.b_2 spec) {
        super(config, routeConfig);
        this.checker = config;
    }

    public Object checker;

    @Override
    public final yc.c_2 c(ad.c_2 request, ad.d_2 response) throws UnsupportedEncodingException {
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

        final PermissionChecker permissionChecker = (PermissionChecker) checker;
        Objects.requireNonNull(permissionChecker);

        final String current = URLDecoder.decode(request.getParameter("current"),"UTF-8");
        if (!(current.length() > 0)) {
            throw new sc.g(current);
        }
        final String newPathParam = URLDecoder.decode(request.getParameter("new"),"UTF-8");
        if (!(newPathParam.length() > 0)) {
            throw new sc.g("Tag is not exists");
        }
        final String tag = URLDecoder.decode(request.getParameter("tag"),"UTF-8");
        if (!(tag.length() > 0)) {
            throw new sc.g("Tag is not exists");
        }

        MiscUtil.logEvent("myweb", "action", "move", "category", tag);
        final String returnString;
        final StorageProvider category = (StorageProvider) ((Map) LogAdapter.getInstance().store).get(CategoryKeys.keyOf(tag));

        final Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess(category, 1);
        final boolean allow = checkAccess.first;

        if (!allow) {
            returnString = "You have no right to modify it";
        } else {
            final String targetDir = newPathParam;

            // "current" holds a comma separated list of paths, each moved into the target directory
            String[] files = current.split(",");
            for (String file : files) {
                String[] names = file.split("/");
                String name = names[names.length - 1];
                String newPath = targetDir + File.separator + name;
                File f = new File(newPath);

                FileUtils.moveFile(new File(file), f);
            }

            returnString = "ok";
        }
        return new yc.b_2(true, returnString);
    }

}
