/*
 * Streams a single file from a category so the browser can view it. After decoding "current" and
 * "tag" and checking read access at level 0, it resolves the path through the provider's getFile
 * and returns the file as the body. Only names that map to the fallback octet-stream media type
 * get an attachment header, so types the framework recognises are left to display inline. A
 * missing path, denied access or an absent file all end in NotFoundException carrying the path.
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
import java.net.URLEncoder;
import java.util.Map;
import java.util.Objects;

import model.ApiResult;
import util.CategoryKeys;

import com.yanzhenjie.andserver.error.NotFoundException;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.util.MediaType;

public final class FilePreviewHandler extends MappingHandler {

    public FilePreviewHandler(Object config, Mapping routeConfig, Addition spec) {
        super(config, routeConfig, spec, null);
        this.checker = config;
    }

    /**
     * Holds the constructor's config object; it is cast to PermissionChecker for each request.
     */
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
        Objects.requireNonNull(permissionChecker);

        final String current = URLDecoder.decode(request.getParameter("current"),"UTF-8");
        if (!(current.length() > 0)) {
            throw new NotFoundException(current);
        }
        // Unlike the other handlers, this one does not reject an empty tag; the tag goes straight
        // to CategoryKeys.keyOf and the store lookup.
        final String tag = URLDecoder.decode(request.getParameter("tag"),"UTF-8");

        MiscUtil.logEvent("myweb", "action", "file", "category", tag);
        final StorageProvider category = (StorageProvider) ((Map) TransferServer.getInstance().store).get(CategoryKeys.keyOf(tag));
        // Level 0 matches the listing and download handlers; the modifying handlers use 1.
        final Pair<Boolean, ApiResult<String>> checkAccess = permissionChecker.checkAccess(category, 0);
        final boolean allow = checkAccess.first;

        if (!allow) {
            throw new NotFoundException(current);
        }

        final File currentFile = category.getFile(current);
        // getFile may return null, and a returned File may not exist on disk; both cases give
        // NotFoundException rather than an empty body.
        if (currentFile == null || !currentFile.exists()) {
            throw new NotFoundException(current);
        }
        final FileBody fileBody = new FileBody(currentFile);

        // Files of the fallback media type are sent as attachments
        if (MediaType.getFileMediaType(currentFile.getName()) == MediaType.APPLICATION_OCTET_STREAM) {
            // The name is URL-encoded in UTF-8, so "a b.bin" goes out as "a+b.bin" in the header.
            final String filename = "attachment;filename=" + URLEncoder.encode(currentFile.getName(), "UTF-8");
            response.setHeader("Content-Disposition", filename);
        }
        response.setBody(fileBody);
        // The response body and the returned view each wrap the same file in their own FileBody.
        return new ObjectView(true, new FileBody(currentFile));
    }

}
