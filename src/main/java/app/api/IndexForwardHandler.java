package app.api;

import android.content.Context;

import java.util.Objects;

public final class IndexForwardHandler extends wc.c_2 {

    public IndexForwardHandler(Object config, xc.a_2 routeConfig, a.b_2 spec) {
        super(config, routeConfig);
        this.checker = config;
    }

    public Object checker;

    @Override
    public final yc.c_2 c(ad.c_2 request, ad.d_2 response) {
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

        Objects.requireNonNull((PermissionChecker) checker);
        return new yc.b_2(false, "forward:/index.html");
    }

}
