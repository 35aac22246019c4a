package app.api;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Objects;

import com.blankj.utilcode.util.ZipUtils;

public final class ZipHandler extends wc.c_2 {

    public ZipHandler(Object config, xc.a_2 routeConfig, a.b_2 spec) {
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

        Objects.requireNonNull((PermissionChecker) checker);

        final String current = URLDecoder.decode(request.getParameter("current"),"UTF-8");

        if(current.length() == 0){
            throw new sc.g(current);
        }

        String zipTo = URLDecoder.decode(request.getParameter("new"),"UTF-8");
        try {
            if (!zipTo.endsWith(".zip")) {
                zipTo = zipTo + ".zip";
            }
            ZipUtils.zipFiles(Arrays.asList(current.split(",")),zipTo);
        } catch (Exception ex) {
            throw new sc.g(current);
        }

        File file = new File(zipTo);
        if(!file.exists()){
            throw new sc.g(zipTo);
        }

        return new yc.b_2(true, "ok");
    }

}
