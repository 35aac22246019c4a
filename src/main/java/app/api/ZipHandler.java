/*
 * Packs one or more files of a storage category into a single zip archive. The handler decodes
 * "current" and "tag", resolves the StorageProvider from the server's shared store map and checks
 * access level 1. It then resolves every comma-separated source and the archive name through that
 * category and passes them to ZipUtils.zipFiles. A refusal returns the checker's result as JSON,
 * and success returns "ok".
 */
package app.api;

import android.content.Context;
import android.util.Pair;

import transfer.TransferServer;
import app.files.storage.StorageProvider;
import helper.JsonHelper;
import model.ApiResult;
import util.CategoryKeys;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.blankj.utilcode.util.ZipUtils;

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
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class ZipHandler extends MappingHandler {

    /**
     * The config object must be a PermissionChecker, because onHandle casts the stored checker to
     * that type on each request.
     */
    public ZipHandler(Object config, Mapping routeConfig, Addition spec) {
        super(config, routeConfig, spec, null);
        this.checker = config;
    }

    public Object checker;

    @Override
    public final View onHandle(HttpRequest request, HttpResponse response) throws UnsupportedEncodingException {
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
            request.getBody();
        }

        getPathVariable(httpPath);

        final PermissionChecker permissionChecker = (PermissionChecker) checker;
        // A null checker fails here, before any parameter is decoded.
        Objects.requireNonNull(permissionChecker);

        final String current = URLDecoder.decode(request.getParameter("current"),"UTF-8");

        if(current.length() == 0){
            throw new NotFoundException(current);
        }

        final String tag = URLDecoder.decode(request.getParameter("tag"),"UTF-8");
        if (!(tag.length() > 0)) {
            throw new NotFoundException("Tag is not exists");
        }
        // If the tag's key has no entry, category is null and the checker decides what that means.
        final StorageProvider category = (StorageProvider) ((Map) TransferServer.getInstance().store).get(CategoryKeys.keyOf(tag));
        final Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess(category, 1);
        if (!checkAccess.first) {
            // The refusal body is the checker's own ApiResult serialised by JsonHelper, so the
            // client sees the checker's reason.
            return new ObjectView(true, new JsonBody(JsonHelper.toJson(checkAccess.second)));
        }

        // Unlike "current" and "tag", the archive name is not checked for emptiness here.
        String zipTo = URLDecoder.decode(request.getParameter("new"),"UTF-8");
        try {
            if (!zipTo.endsWith(".zip")) {
                // For example, "photos" becomes "photos.zip", while "album.zip" is left as it is.
                zipTo = zipTo + ".zip";
            }
            // The sources and the zip are resolved through the category, which refuses paths
            // outside its folder.
            List<File> sources = new ArrayList<>();
            for (String path : current.split(",")) {
                // A path that does not resolve gives null, and requireNonNull turns it into an
                // exception caught below.
                sources.add(Objects.requireNonNull(category.getFile(path)));
            }
            ZipUtils.zipFiles(sources, Objects.requireNonNull(category.getFile(zipTo)));
        } catch (Exception ex) {
            // Any failure, whether a source or target that does not resolve or an error from
            // zipping, is reported as NotFoundException naming "current". The original exception
            // is dropped.
            throw new NotFoundException(current);
        }

        // The check uses a File built directly from zipTo, including the added suffix, not the
        // path resolved through the category.
        File file = new File(zipTo);
        if(!file.exists()){
            throw new NotFoundException(zipTo);
        }

        return new ObjectView(true, "ok");
    }

}
