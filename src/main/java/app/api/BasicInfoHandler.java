/*
 * Answers the info request with one JSON object describing the device and the browsable storage: a
 * fixed title and footer, the device model, total and free bytes of the data partition, an upload
 * size value and a category tree. Storage sizes come from StatFs on the data directory. The
 * category tree lists the two storage providers held by the TransferServer singleton. The checker
 * only has to be a non-null PermissionChecker; no access mode is checked because nothing is
 * modified.
 */
package app.api;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import transfer.TransferServer;
import app.files.storage.StorageProvider;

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

public final class BasicInfoHandler extends MappingHandler {
    public Object checker;

    public BasicInfoHandler(Object checker, Mapping config, Addition spec) {
        super(checker, config, spec, null);
        this.checker = checker;
    }

    @Override
    public final View onHandle(HttpRequest request, HttpResponse response)
            throws JSONException {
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

        // Throws ClassCastException if the host is not a PermissionChecker and
        // NullPointerException if it is null, before any work is done.
        Objects.requireNonNull((PermissionChecker) checker);

        // log event
        MiscUtil.logEvent("myweb", "action", "base");

        JSONObject info = new JSONObject();
        info.put("title", "Easy PDF");
        info.put("mobile", android.os.Build.MODEL);

        // total and free bytes of the data partition, 0 when the path is empty
        String path = Environment.getDataDirectory().getAbsolutePath();
        long total = 0L;
        if (!TextUtils.isEmpty(path)) {
            StatFs fs = new StatFs(path);
            long blockSize = fs.getBlockSizeLong();
            // Total is block count times block size in long arithmetic. For example, 4096-byte
            // blocks and 1,000,000 blocks give 4,096,000,000, which would overflow an int.
            total = fs.getBlockCountLong() * blockSize;
        }
        info.put("storage_total", total);
        path = Environment.getDataDirectory().getAbsolutePath();
        long free = 0L;
        if (!TextUtils.isEmpty(path)) {
            StatFs fs = new StatFs(path);
            // Free space multiplies the block size by the blocks available to applications, not by
            // all free blocks.
            free = fs.getBlockSizeLong() * fs.getAvailableBlocksLong();
        }
        info.put("storage_free", free);

        info.put("upload_size", 299);
        info.put("footer", "© Easy PDF");

        JSONArray categorys = new JSONArray();
        {
            // Providers are added in a fixed order, getMyFileConfig first and getPhoneConfig
            // second, and that order sets the order of the children in the response.
            List<StorageProvider> ens = new ArrayList<StorageProvider>();
            ens.add(TransferServer.getInstance().getMyFileConfig());
            ens.add(TransferServer.getInstance().getPhoneConfig());

            JSONArray children = new JSONArray();
            for (final StorageProvider en: ens) {
                JSONObject category = new JSONObject();
                category.put("name", en.name);
                // init_path is filled from the provider's rootId, not from its name.
                category.put("init_path", en.rootId);
                children.put(category);
            }

            JSONObject filesCategory = new JSONObject();
            filesCategory.put("name", "File browser");
            // All providers sit under a single category tagged fb, so the category array always
            // has exactly one element.
            filesCategory.put("tag", "fb");
            filesCategory.put("children", children);
            categorys.put(filesCategory);
        }
        info.put("category", categorys);

        return new ObjectView(true, new JsonBody(info));
    }
}
