package app.upload.net;

import androidx.annotation.NonNull;

import com.yanzhenjie.andserver.error.HttpException;
import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import model.ApiResult;
import helper.JsonHelper;

public final class ErrorResponseHandler implements ExceptionResolver {

    @Override
    public void onResolve(@NonNull HttpRequest request, @NonNull HttpResponse response, @NonNull Throwable throwable) {
        // 这个先打印出，方便调试错误
        throwable.printStackTrace();

        // 状态码
        int code = 500;

        // HTTP 请求状态码异常时使用其状态码
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // Only HttpException carries its own status. Any other throwable is answered with 500.
            code = e.getStatusCode();
        }

        // 输出响应结果
        HttpResponse responseWriter = response;

        // 设置状态码
        responseWriter.setStatus(code);

        // 作为错误的默认返回结果，以 JSON 作为数据结构
        ApiResult result = new ApiResult();
        result.success = false;
        // The code is read back from the response, not from code.
        result.code = responseWriter.getStatus();
        // This may be null when the throwable has no message.
        result.message = throwable.getMessage();

        // JSON 化
        String json = JsonHelper.toJson(result);
        responseWriter.setBody(new JsonBody(json));
    }
}
