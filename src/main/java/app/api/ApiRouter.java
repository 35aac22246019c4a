package app.api;

import java.util.LinkedHashMap;

public final class ApiRouter extends wc.b_2 {
    public PermissionChecker permissionChecker = new PermissionChecker();

    public LinkedHashMap routes = new LinkedHashMap<>();

    public ApiRouter() {
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("GET");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            IndexForwardHandler handler = new IndexForwardHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/basicInfo/");
            path.a("/api/basicInfo");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("GET");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            BasicInfoHandler handler = new BasicInfoHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/dir/");
            path.a("/api/dir");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("GET");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            DirListHandler handler = new DirListHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/file/");
            path.a("/api/file");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("GET");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            FilePreviewHandler handler = new FilePreviewHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/download");
            path.a("/api/download/");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("GET");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            DownloadHandler handler = new DownloadHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/upload");
            path.a("/api/upload/");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("POST");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            UploadHandler handler = new UploadHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/delete");
            path.a("/api/delete/");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("POST");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            DeleteHandler handler = new DeleteHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/move");
            path.a("/api/move/");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("POST");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            MoveHandler handler = new MoveHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/rename/");
            path.a("/api/rename");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("POST");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            RenameHandler handler = new RenameHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/copy/");
            path.a("/api/copy");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("POST");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            CopyHandler handler = new CopyHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/newDir");
            path.a("/api/newDir/");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("POST");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            NewDirHandler handler = new NewDirHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
        {
            xc.a_2 route = new xc.a_2();
            xc.c_2 path = new xc.c_2();
            path.a("/api/zip/");
            path.a("/api/zip");
            route.a = path;
            xc.b_2 methods = new xc.b_2();
            methods.a("POST");
            route.b = methods;
            a.b_2 spec = new a.b_2();
            ZipHandler handler = new ZipHandler(permissionChecker, route, spec);
            routes.put(route, handler);
        }
    }
}
