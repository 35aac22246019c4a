/*
 * Handles an HTTP request that moves one or more files within one storage category. It URL-decodes
 * the "current", "new" and "tag" parameters. It then looks up the StorageProvider stored under the
 * tag's key in the server's shared store map and asks the PermissionChecker for access level 1. If
 * access is granted, it moves each listed path into the target folder. The reply is an ObjectView
 * holding either "ok" or a refusal message.
 */
package app.api;

import android.content.Context;
import android.util.Pair;

import transfer.TransferServer;
import app.files.storage.StorageProvider;

import com.nornezo.lib.util.MiscUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;

import model.ApiResult;
import util.CategoryKeys;
import com.blankj.utilcode.util.FileUtils;

import com.yanzhenjie.andserver.error.NotFoundException;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class MoveHandler extends MappingHandler {

    /**
     * The config object goes to the superclass and is also kept as the checker. onHandle casts it
     * to PermissionChecker, so anything else makes every request fail at that cast.
     */
    public MoveHandler(Object config, Mapping routeConfig, Addition spec) {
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

        // requireNonNull makes a missing checker fail with NullPointerException before any
        // parameter is read.
        final PermissionChecker permissionChecker = (PermissionChecker) checker;
        Objects.requireNonNull(permissionChecker);

        // After decoding, an empty value ends the request with NotFoundException. The same check
        // follows for "new" and "tag", whose message does not name the value.
        final String current = URLDecoder.decode(request.getParameter("current"),"UTF-8");
        if (!(current.length() > 0)) {
            throw new NotFoundException(current);
        }
        final String newPathParam = URLDecoder.decode(request.getParameter("new"),"UTF-8");
        if (!(newPathParam.length() > 0)) {
            throw new NotFoundException("Tag is not exists");
        }
        final String tag = URLDecoder.decode(request.getParameter("tag"),"UTF-8");
        if (!(tag.length() > 0)) {
            throw new NotFoundException("Tag is not exists");
        }

        // The event is logged before the access check, so refused attempts are logged as well.
        MiscUtil.logEvent("myweb", "action", "move", "category", tag);
        final String returnString;
        // If no provider is stored under the key, category is null and is handed to checkAccess as
        // it is.
        final StorageProvider category = (StorageProvider) ((Map) TransferServer.getInstance().store).get(CategoryKeys.keyOf(tag));

        final Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess(category, 1);
        // Only the flag of the pair is used here, and the checker's ApiResult is discarded.
        final boolean allow = checkAccess.first;

        if (!allow) {
            // A refusal is reported as a plain message in the view, not as an exception.
            returnString = "You have no right to modify it";
        } else {
            final String targetDir = newPathParam;

            // "current" holds a comma separated list of paths, each moved into the target directory
            String[] files = current.split(",");
            for (String file : files) {
                // Only the last "/" segment is kept, and String.split drops trailing empty parts.
                // For example, "docs/a/b.txt" with target "backup" becomes "backup" +
                // File.separator + "b.txt". Likewise "docs/a/" yields the name "a".
                String[] names = file.split("/");
                String name = names[names.length - 1];
                String newPath = targetDir + File.separator + name;
                // Both ends are resolved through the category, which refuses paths outside its
                // folder.
                File source = category.getFile(file);
                File f = category.getFile(newPath);
                // If either end fails to resolve, the loop stops with NotFoundException naming
                // that source entry. Files moved earlier in the loop stay moved.
                if (source == null || f == null) {
                    throw new NotFoundException(file);
                }
                FileUtils.move(source, f);
            }

            returnString = "ok";
        }
        return new ObjectView(true, returnString);
    }

}
