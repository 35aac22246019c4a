package app.api;

import android.content.Context;
import android.util.Pair;

import app.files.storage.LogAdapter;
import app.files.storage.StorageProvider;

import com.nornezo.lib.util.MiscUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Objects;

import model.ApiResult;
import util.CategoryKeys;

public final class DownloadHandler extends wc.c_2 {

    public DownloadHandler(Object config, xc.a_2 routeConfig, a.b_2 spec) {
        super(config, routeConfig);
        this.checker = config;
    }

    public Object checker;

    @Override
    public final yc.c_2 c(ad.c_2 request, ad.d_2 response) throws IOException {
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
        final String tag = URLDecoder.decode(request.getParameter("tag"),"UTF-8");
        if (!(tag.length() > 0)) {
            throw new sc.g("Tag is not exists");
        }

        MiscUtil.logEvent("myweb", "action", "download", "category", tag);
        final StorageProvider category = (StorageProvider) ((Map) LogAdapter.getInstance().store).get(CategoryKeys.keyOf(tag));

        final Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess(category, 0);
        final boolean allow = checkAccess.first;
        if (!allow) {
            throw new sc.g(current);
        }

        final ApiResult<File> file = category.compressToZip(current);
        if(!file.success){
            throw new IOException(file.message);
        }

        File downloadFile = file.value;
        final uc.a_2 fileBody = new uc.a_2(downloadFile);

        final String filename = "attachment;filename=" + URLEncoder.encode(downloadFile.getName(),"UTF-8");
        ((ad.l_2) response).b("Content-Disposition",filename);
        ((ad.l_2) response).a(fileBody);

        return new yc.b_2(true, new uc.a_2(downloadFile));
    }

}
