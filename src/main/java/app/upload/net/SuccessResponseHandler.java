/*
 * Converts handler results to and from JSON for the embedded server. Outgoing return values are
 * wrapped in an ApiResult marked successful with code 200 and then serialized. Incoming request
 * bodies are read as text and parsed with Gson into the requested type.
 */
package app.upload.net;

import androidx.annotation.Nullable;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import model.ApiResult;
import helper.JsonHelper;

public final class SuccessResponseHandler implements MessageConverter {

    @Override
    public ResponseBody convert(@Nullable Object result, @Nullable MediaType mediaType) {
        // 作为默认返回结果，以 JSON 作为数据结构
        ApiResult apiResult = new ApiResult();
        apiResult.success = true;
        apiResult.code = 200;
        apiResult.data = result;

        // JSON 化
        String json = JsonHelper.toJson(apiResult);
        // The value 200 is written only into the JSON body. The response's HTTP status is not set
        // here.
        return new JsonBody(json);
    }

    /** Request bodies bound to objects are read as JSON. */
    @Override
    public <T> T convert(InputStream stream, @Nullable MediaType mediaType, Type type) throws IOException {
        return new Gson().fromJson(IOUtils.toString(stream), type);
    }
}
