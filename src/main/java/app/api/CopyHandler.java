/*
 * Copies an entry within one storage provider on a POST request. The parameters current, tag and
 * new are URL-decoded as UTF-8. The tag becomes a key through CategoryKeys.keyOf and is looked up
 * in the TransferServer store map to find the provider. The shared PermissionChecker must grant
 * mode 1 before en.copy runs. Either the refusal or the copy's ApiResult is then serialized with
 * JsonHelper as the JSON body.
 */
package app.api;

import android.content.Context;
import android.util.Pair;

import com.nornezo.lib.util.MiscUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;

import transfer.TransferServer;
import app.files.storage.StorageProvider;
import helper.JsonHelper;
import model.ApiResult;
import util.CategoryKeys;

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

public final class CopyHandler extends MappingHandler {
    public Object checker;

    public CopyHandler(Object checker, Mapping config, Addition spec) {
        super(checker, config, spec, null);
        this.checker = checker;
    }

    @Override
    public final View onHandle(HttpRequest request, HttpResponse response)
            throws UnsupportedEncodingException {
        final Context contextObj = (Context) request.
                getAttribute("android.context");
        final String uri = request.getPath();
        final HttpMethod method = request.getMethod();
        final Object converterObj = request.
                getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (converterObj != null && converterObj instanceof MessageConverter) {
            converter = (MessageConverter) converterObj;
        }

        Object bodyRaw = null;
        if (request instanceof MultipartRequest) {
            MultipartRequest bodyReq = (MultipartRequest) request;
        }

        if (method.allowBody()) {
            bodyRaw = request.getBody();
        }

        getPathVariable(uri);

        PermissionChecker permissions = (PermissionChecker) checker;
        Objects.requireNonNull(permissions);

        Pair<Boolean, ApiResult<String>> access = null;

        // An empty current ends the request with a NotFoundException whose message is the empty
        // value itself. This check comes before logging, so rejected requests are not logged.
        String current = URLDecoder.decode(request.getParameter("current"), "UTF-8");
        if (current.isEmpty()) {
            throw new NotFoundException(current);
        }

        String category = URLDecoder.decode(request.getParameter("tag"), "UTF-8");
        if (category.isEmpty()) {
            throw new NotFoundException("Tag is not exists");
        }

        // log event
        MiscUtil.logEvent("myweb", "action", "copy", "category", category);

        // Unlike current and tag, new is not checked for emptiness and is passed to copy as
        // decoded.
        String newFolder = URLDecoder.decode(request.getParameter("new"), "UTF-8");

        StorageProvider en = (StorageProvider) ((Map) TransferServer.getInstance().store).get(CategoryKeys.
                keyOf(category));
        // Mode 1 asks for write access, so a provider with accessMode 0 or 2 gets false and a 401
        // failure back.
        access = permissions.checkAccess(en, 1);
        if (!access.first) {
            // The 401 code travels inside the serialized ApiResult; the handler does not set a
            // response status itself.
            return new ObjectView(true, new JsonBody(JsonHelper.toJson(access.second)));
        }

        ApiResult r = en.copy(current, newFolder);

        return new ObjectView(true, new JsonBody(JsonHelper.toJson(r)));
    }
}
