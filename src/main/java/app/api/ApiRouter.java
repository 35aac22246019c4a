/*
 * Builds the HTTP route table for the file API: each block pairs a Mapping of path rules and one
 * HTTP method with a handler instance and stores the pair in routes. The framework reads that
 * table through getMappingMap and gets the shared PermissionChecker through getHost. Every handler
 * is built with the same PermissionChecker, which it later casts back and uses to gate changes.
 * Reads (root page, info, listing, preview, download) accept only GET, while upload, delete, move,
 * rename, copy, folder creation and zipping accept only POST.
 */
package app.api;

import java.util.LinkedHashMap;
import java.util.Map;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

public final class ApiRouter extends MappingAdapter {
    /**
     * One instance is shared by every handler and also returned as the host, so the access rules
     * live in one place. Field initializers run before the constructor body, so it already exists
     * when the handlers are built.
     */
    public PermissionChecker permissionChecker = new PermissionChecker();

    /**
     * LinkedHashMap keeps routes in registration order, so iterating the map yields them in the
     * order the blocks below add them.
     */
    public Map<Mapping, RequestHandler> routes = new LinkedHashMap<>();

    public ApiRouter() {
        {
            // The root route registers only the bare slash, accepts GET only and gets an empty
            // Addition.
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("GET");
            route.setMethod(methods);
            Addition spec = new Addition();
            IndexForwardHandler handler = new IndexForwardHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            // Each API path is registered both with and without a trailing slash, so
            // /api/basicInfo and /api/basicInfo/ reach the same handler. Dropping one rule would
            // leave that spelling unmatched.
            path.addRule("/api/basicInfo/");
            path.addRule("/api/basicInfo");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("GET");
            route.setMethod(methods);
            Addition spec = new Addition();
            BasicInfoHandler handler = new BasicInfoHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/dir/");
            path.addRule("/api/dir");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("GET");
            route.setMethod(methods);
            Addition spec = new Addition();
            DirListHandler handler = new DirListHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/file/");
            path.addRule("/api/file");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("GET");
            route.setMethod(methods);
            Addition spec = new Addition();
            FilePreviewHandler handler = new FilePreviewHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/download");
            path.addRule("/api/download/");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("GET");
            route.setMethod(methods);
            Addition spec = new Addition();
            DownloadHandler handler = new DownloadHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            // From upload on, each route accepts POST only, so a GET to these paths does not match
            // its mapping.
            path.addRule("/api/upload");
            path.addRule("/api/upload/");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("POST");
            route.setMethod(methods);
            Addition spec = new Addition();
            UploadHandler handler = new UploadHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/delete");
            path.addRule("/api/delete/");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("POST");
            route.setMethod(methods);
            Addition spec = new Addition();
            DeleteHandler handler = new DeleteHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/move");
            path.addRule("/api/move/");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("POST");
            route.setMethod(methods);
            Addition spec = new Addition();
            MoveHandler handler = new MoveHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/rename/");
            path.addRule("/api/rename");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("POST");
            route.setMethod(methods);
            Addition spec = new Addition();
            RenameHandler handler = new RenameHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/copy/");
            path.addRule("/api/copy");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("POST");
            route.setMethod(methods);
            Addition spec = new Addition();
            CopyHandler handler = new CopyHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/newDir");
            path.addRule("/api/newDir/");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("POST");
            route.setMethod(methods);
            Addition spec = new Addition();
            NewDirHandler handler = new NewDirHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            Mapping route = new Mapping();
            Path path = new Path();
            path.addRule("/api/zip/");
            path.addRule("/api/zip");
            route.setPath(path);
            Method methods = new Method();
            methods.addRule("POST");
            route.setMethod(methods);
            Addition spec = new Addition();
            ZipHandler handler = new ZipHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return routes;
    }

    @Override
    protected Object getHost() {
        return permissionChecker;
    }
}
