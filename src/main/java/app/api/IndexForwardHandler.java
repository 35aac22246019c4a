/*
 * Handles its mapped route by forwarding the request to /index.html, so the web page is served for
 * that path. It still runs the shared request preamble and requires the config object to be a
 * non-null PermissionChecker, but it reads no parameters and checks no access.
 */
package app.api;

import android.content.Context;

import java.util.Objects;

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

public final class IndexForwardHandler extends MappingHandler {

    public IndexForwardHandler(Object config, Mapping routeConfig, Addition spec) {
        super(config, routeConfig, spec, null);
        this.checker = config;
    }

    /**
     * Holds the constructor's config object; here it is only verified, never consulted.
     */
    public Object checker;

    @Override
    public final View onHandle(HttpRequest request, HttpResponse response) {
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

        // The cast throws ClassCastException for any other config type, and requireNonNull rejects
        // a null checker, even though nothing here uses it.
        Objects.requireNonNull((PermissionChecker) checker);
        // The "forward:" prefix makes the framework dispatch internally to /index.html instead of
        // writing the string out as the body.
        return new ObjectView(false, "forward:/index.html");
    }

}
