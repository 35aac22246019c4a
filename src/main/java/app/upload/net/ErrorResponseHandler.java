package app.upload.net;

import androidx.annotation.NonNull;

import model.ApiResult;
import helper.JsonHelper;

public final class ErrorResponseHandler implements tc.b_2 {

    @Override
    public void a(@NonNull ad.c_2 request, @NonNull ad.d_2 response, @NonNull Throwable throwable) {
        // 这个先打印出，方便调试错误
        throwable.printStackTrace();

        // 状态码
        int code = 500;

        // HTTP 请求状态码异常时使用其状态码
        if (throwable instanceof sc.a_2) {
            sc.a_2 e = (sc.a_2) throwable;
            // Only sc.a_2 carries its own status. Any other throwable is answered with 500.
            code = e.b;
        }

        // 输出响应结果
        ad.l_2 responseWriter = (ad.l_2) response;

        // 设置状态码
        responseWriter.c(code);

        // 作为错误的默认返回结果，以 JSON 作为数据结构
        ApiResult result = new ApiResult();
        result.success = false;
        // The code is read back from the response status line, not from code.
        result.code = responseWriter.a.getStatusLine().getStatusCode();
        // This may be null when the throwable has no message.
        result.message = throwable.getMessage();

        // JSON 化
        String json = JsonHelper.toJson(result);
        responseWriter.a(new uc.b_2(json));
    }
}
