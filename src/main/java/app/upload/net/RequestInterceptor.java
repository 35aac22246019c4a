package app.upload.net;

import androidx.annotation.NonNull;

public final class RequestInterceptor implements tc.c_2 {
    @Override
    public boolean a(@NonNull ad.c_2 request, @NonNull ad.d_2 response, @NonNull wc.f handler) {
        // 获取当前请求的路径
        request.getPath();
        // 获取当前请求的方式
        request.getMethod();

        // The path and method values are discarded. Only request.b() acts before false is
        // returned.
        request.b();

        return false;
    }
}
