/*
 * Requests runtime permissions from the main thread and reports a grant or denial to a
 * SimpleCallback. requestPermissions sorts the given permissions into normal and special sets,
 * moving background location and notifications to normal where device and target SDK allow, and
 * hands both sets to a PermissionX PermissionBuilder; requestStorage picks media or storage
 * permissions by API level and wraps the caller's callback with event logging.
 * requestCameraAndStorage instead uses blankj PermissionUtils with its own rationale and
 * go-to-settings dialogs. The storage paths pause PageLogger before asking and resume it on the
 * result paths noted below.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.listener.ActivityRunnerDispatcher;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;
import com.permissionx.guolindev.dialog.PermissionMapKt;
import com.permissionx.guolindev.request.PermissionBuilder;

import logging.PageLogger;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stateless apart from the two permission arrays; every method is static.
 */
final public class PermissionHelper {

    /**
     * 권한 요청하기
     * @param activity 호출하는 액티비티
     * @param callback 콜백
     * @param permission 요청할 권한
     */
    @MainThread
    public static void requestPermissions(@NonNull FragmentActivity activity, final @NonNull PermissionUtils.SimpleCallback callback, @NonNull String ...permission) {
        // 초기화
        List<String> tempPermissions = CollectionsKt.listOf(Arrays.copyOf(permission, permission.length));

        // 권한 분류
        int sdkInt = Build.VERSION.SDK_INT;
        // The runtime API level and the app's target SDK are both needed, since the moves below
        // depend on their combination.
        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        // LinkedHashSets keep the caller's order and drop repeats, so CAMERA passed twice is
        // requested once.
        LinkedHashSet<String> normalPermissions = new LinkedHashSet<>();
        LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();

        for (String tempPermission : tempPermissions) {
            // Anything not listed in PermissionX's special set is treated as normal, including
            // unrecognised strings.
            if (PermissionMapKt.getAllSpecialPermissions().contains(tempPermission)) {
                // 특수 권한
                specialPermissions.add(tempPermission);
            } else {
                // 일반 권한
                normalPermissions.add(tempPermission);
            }
        }

        // Android 10, 또는 타깃 30 미만인 Android 11에서는 백그라운드 위치 권한을 일반 권한으로 요청한다
        if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                && (sdkInt == Build.VERSION_CODES.Q || (sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R))) {
            // Example: an API 30 device with targetSdkVersion 29 moves background location to the
            // normal set; with target 30, or on API 31, it stays special.
            specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        // 기기와 타깃이 모두 33 이상이면 알림 권한을 일반 권한으로 요청한다
        if (specialPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) &&
                sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Example: an API 33 device with target 32 keeps POST_NOTIFICATIONS special; both must
            // be 33 or higher for the move.
            specialPermissions.remove(Manifest.permission.POST_NOTIFICATIONS);
            normalPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        // PermissionX's request() locks the screen orientation (except on Android 8.0), runs its
        // request chain and restores the orientation when the chain ends.
        PermissionBuilder permissionRequest = new PermissionBuilder(activity, null, normalPermissions, specialPermissions);
        // Both handlers are set before request() so they are present when the chain starts; each
        // receives only the activity here.
        permissionRequest.explainReasonCallback = new ConfirmDialogLauncher(activity);
        permissionRequest.forwardToSettingsCallback = new OptionalConfirmDialogLauncher(activity);
        // The caller's callback is not given to PermissionX directly but wrapped in
        // ActivityRunnerDispatcher.
        permissionRequest.request(new ActivityRunnerDispatcher(callback, 5));
    }

    /**
     * 저장소 권한 요청 (33 이상은 미디어 권한)
     */
    @MainThread
    public static void requestStorage(@NonNull FragmentActivity activity, final PermissionUtils.SimpleCallback callback) {
        // 이벤트 로깅
        MiscUtil.logEvent("permission", "action", "request_storage");

        // Paused for both branches; each callback below resumes it with true before logging and
        // forwarding, so no result from this method leaves it paused.
        PageLogger.pause();

        // 33 이상은 미디어 권한, 아니면 스토리지 권한
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The branches differ only in the array passed: mediaPermissions from API 33,
            // storagePermissions below it.
            requestPermissions(activity, new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    PageLogger.resume(true);

                    MiscUtil.logEvent("permission", "action", "request_storage_granted");
                    callback.onGranted();
                }

                @Override
                public void onDenied() {
                    PageLogger.resume(true);

                    MiscUtil.logEvent("permission", "action", "request_storage_denied");
                    callback.onDenied();
                }
            }, mediaPermissions);
        }
        // 33 미만
        else {
            requestPermissions(activity, new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    PageLogger.resume(true);

                    MiscUtil.logEvent("permission", "action", "request_storage_granted");
                    callback.onGranted();
                }

                @Override
                public void onDenied() {
                    PageLogger.resume(true);

                    MiscUtil.logEvent("permission", "action", "request_storage_denied");
                    callback.onDenied();
                }
            }, storagePermissions);
        }
    }

    /**
     * 저장소 권한
     */
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 미디어 읽기 권한
     * 33 이상에서 사용한다
     */
    public static final String[] mediaPermissions = new String[] {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };

    /**
     * 카메라와 저장소 권한 동시 요청
     */
    @MainThread
    public static void requestCameraAndStorage(@NonNull Activity activity, final PermissionUtils.SimpleCallback callback) {
        // 이벤트 로깅
        MiscUtil.logEvent("permission", "action", "request_camera_and_storage");

        // 카메라
        final List<String> array = CollectionsKt.mutableListOf(new String[]{Manifest.permission.CAMERA});
        // 스토리지 추가
        // 33 이상은 미디어 권한, 아니면 스토리지 권한
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Either way the list ends with three entries, CAMERA plus two, which the grant check
            // below relies on.
            CollectionsKt.addAll(array, mediaPermissions);
        } else CollectionsKt.addAll(array, storagePermissions);

        // 모두 요청
        MiscUtil.logEvent("permission", "action", "both");

        // Resumed in onGranted, in the onDenied branch with nothing denied forever, or by
        // SettingsCancelListener when the settings dialog is cancelled.
        PageLogger.pause();

        String[] permissions = array.toArray(new String[0]);
        // This path uses blankj PermissionUtils rather than requestPermissions, so the normal and
        // special split above does not apply.
        final PermissionUtils permission = PermissionUtils.permission(permissions);

        // 권한 요청 사유 설명 UI
        permission.rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(@NonNull UtilsTransActivity activity, @NonNull final PermissionUtils.OnRationaleListener.ShouldRequest token) {
                // If the UtilsTransActivity hosting the request is finishing, no dialog is shown
                // and the token is never answered.
                if (activity.isFinishing()) {
                    return;
                }

                MiscUtil.logEvent("permission", "action", "both_rational");

                // Not cancelable, so the dialog closes only through a button, and each button
                // answers the token.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setCancelable(false);

                String appName;
                try {
                    appName = Utils.getApp().getString(android.R.string.dialog_alert_title);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    // On a missing string resource the title falls back to the resource id printed
                    // as a number.
                    appName = String.valueOf(android.R.string.dialog_alert_title);
                }

                // OK continues the request through token.again(true); Cancel calls
                // token.again(false).
                AlertDialog dialog = builder.setTitle(appName)
                        .setMessage(activity.getString(R.string.l1))
                        .setPositiveButton(android.R.string.ok, new RationaleOkListener(token))
                        .setNegativeButton(android.R.string.cancel, new RationaleCancelListener(token))
                        .create();
                dialog.show();

                // The width is set after show(), reading the window's current attributes and
                // writing back only width and gravity.
                final Window window = dialog.getWindow();
                WindowManager wm = activity.getWindowManager();

                // Example: a display 1080 pixels wide gives 1080 × 0.95 = 1026 pixels; fractions
                // are truncated by the int cast.
                WindowManager.LayoutParams wp = window.getAttributes();

                // 화면 너비의 95%로 가운데 표시
                wp.width = (int) (wm.getDefaultDisplay().getWidth() * 0.95);
                wp.gravity = Gravity.CENTER;
                window.setAttributes(wp);
            }
        });

        permission.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                PageLogger.resume(true);

                // Example: CAMERA and both storage permissions requested but only CAMERA granted
                // gives 1 against 3, so the caller sees onDenied.
                if (permissionsGranted.size() == array.size()) {
                    // 모두 승인
                    MiscUtil.logEvent("permission", "action", "both_granted");
                    callback.onGranted();
                } else {
                    // 하나라도 거부
                    callback.onDenied();
                    MiscUtil.logEvent("permission", "action", "both_denied_0");
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                // When the activity is finishing, this returns before calling the caller or
                // resuming PageLogger.
                if (activity.isFinishing()) return;

                // 영구 거부가 있으면 앱 설정으로 이동하는 다이얼로그를 띄운다
                if (!permissionsDeniedForever.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setCancelable(false);

                    String appName;
                    try {
                        appName = Utils.getApp().getString(android.R.string.dialog_alert_title);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        appName = String.valueOf(android.R.string.dialog_alert_title);
                    }

                    // Same title fallback and layout as the rationale dialog, but the message is
                    // passed by resource id and the buttons open settings or cancel.
                    AlertDialog dialog = builder.setTitle(appName)
                            .setMessage(R.string.l1)
                            .setPositiveButton(android.R.string.ok, new SettingsOkListener())
                            .setNegativeButton(android.R.string.cancel, new SettingsCancelListener())
                            .create();
                    dialog.show();

                    // 넓이 설정
                    final Window window = dialog.getWindow();
                    WindowManager wm = activity.getWindowManager();
                    WindowManager.LayoutParams wp = window.getAttributes();
                    wp.width = (int) (wm.getDefaultDisplay().getWidth() * 0.95);
                    wp.gravity = Gravity.CENTER;
                    window.setAttributes(wp);

                    // The caller learns of the denial at once, while the settings dialog is still
                    // on screen; the buttons only open settings or resume logging.
                    callback.onDenied();

                    MiscUtil.logEvent("permission", "action", "both_denied");
                } else {
                    // With nothing denied forever, PageLogger resumes here before the caller hears
                    // of the denial.
                    PageLogger.resume(true);

                    callback.onDenied();
                }
            }
        });

        // 요청 처리
        permission.request();
    }
}
