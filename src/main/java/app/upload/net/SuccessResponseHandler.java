package app.upload.net;

import androidx.annotation.Nullable;

import model.ApiResult;
import helper.JsonHelper;

public final class SuccessResponseHandler implements tc.e_2 {

    @Override
    public ad.i_2 a(@Nullable Object result) {
        // 作为默认返回结果，以 JSON 作为数据结构
        ApiResult apiResult = new ApiResult();
        apiResult.success = true;
        // success and code are fixed to true and 200. result, even null, goes into data as given.
        apiResult.code = 200;
        apiResult.data = result;

        // JSON 化
        String json = JsonHelper.toJson(apiResult);
        return new uc.b_2(json);
    }
}
