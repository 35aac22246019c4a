/*
 * Hook that runs before each request handler in the embedded server. It reads the request's path,
 * method and parameters without using them and never intercepts, so handling always proceeds.
 */
package app.upload.net;

import androidx.annotation.NonNull;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

public final class RequestInterceptor implements HandlerInterceptor {
    @Override
    public boolean onIntercept(@NonNull HttpRequest request, @NonNull HttpResponse response, @NonNull RequestHandler handler) {
        // 获取当前请求的路径
        request.getPath();
        // 获取当前请求的方式
        request.getMethod();

        // 获取当前请求的参数
        // The values are discarded; false lets every request through.
        request.getParameter();

        return false;
    }
}
