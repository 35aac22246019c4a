package app.dispatch;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.nornezo.lanbemex.activity.SetAppLangActivity;

import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.lanbemex.home.ToolsFragment;

import app.core.FileActions;

import kotlin.jvm.internal.Intrinsics;
import app.component.Component;
import app.deferred.DeferredValue;
import app.deferred.ValueProvider;
import app.permission.PermissionRequester;
import app.permission.PermissionResultTask;
import app.proxy.ComponentProxy;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Each instance serves one role. Only execute reads kind; every other method casts target
 * directly, so a target of the wrong type throws ClassCastException when that method is called.
 */
public final class DelegatingCallback implements CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer, SurfaceRequest.TransformationInfoListener, DeferredValue.Handler, com.blankj.utilcode.util.Utils.Consumer, FileActions.ActionCallback, ActivityResultCallback, app.dialog.SortBottomSheet.SortListener {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // com.blankj.utilcode.util.Utils.Consumer
    public final void accept(Object obj) {
        SetAppLangActivity setAppLangActivity = (SetAppLangActivity) this.target;
        Boolean bool = (Boolean) obj;
        int defaultSelectionIndex = SetAppLangActivity.DEFAULT_SELECTION_INDEX;
        // A null target fails here, before any setting is applied.
        Objects.requireNonNull(setAppLangActivity);
        // Only a true result changes anything. Unboxing throws if the result itself is null.
        if (bool.booleanValue()) {
            // A null or empty selection passes null instead of building a Locale.
            if (TextUtils.isEmpty(setAppLangActivity.languageAdapter.getSelectedLanguage())) {
                com.blankj.utilcode.util.LanguageUtils.applySystemLanguage(false);
            } else {
                // The selection is read again here rather than reused from the check above, so
                // both reads must return the same value.
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale(setAppLangActivity.languageAdapter.getSelectedLanguage()), false);
            }
        }
    }

    @Override // app.deferred.DeferredValue.Handler
    public final void onAvailable(ValueProvider provider) {
        ComponentProxy proxy = (ComponentProxy) this.target;
        Objects.requireNonNull(proxy);
        // provider.get() must yield a Component, or the cast throws before the slot changes.
        Component component = (Component) provider.get();
        // The slot is filled before start(), so anything start() triggers already sees this
        // component as current.
        proxy.current.set(component);
        component.start();
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        ImageAnalysis.b((ImageAnalysis.Analyzer) this.target, imageProxy);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Camera2CameraControl.h((Camera2CameraControl) this.target, completer);
    }

    @Override // app.core.FileActions.ActionCallback
    public final void execute(Runnable runnable) {
        // Only kind 6 is special. Every other kind treats target as a ToolsFragment, so a
        // mismatched kind fails on the cast.
        switch (this.kind) {
            case 6:
                // Reaches the fragment through two enclosing-instance links of the inner owner.
                RecentFilesFragment recentFilesFragment = ((ExecutorOwnerInner) this.target).holder.fragment;
                int flagNone = RecentFilesFragment.FLAG_NONE;
                recentFilesFragment.runAfterUnlock(runnable);
                return;
            default:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                int resultNone = ToolsFragment.RESULT_NONE;
                toolsFragment.requireUnlock(runnable);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        PermissionRequester requester = (PermissionRequester) this.target;
        // Unboxing is not done, so a null result is handed on unchanged.
        Boolean bool = (Boolean) obj;
        int requestMode = PermissionRequester.REQUEST_MODE;
        Intrinsics.checkNotNullParameter(requester, "this$0");
        // The outcome is not acted on here; it is wrapped in a task and handed to the requester's
        // dispatch.
        requester.dispatch(new PermissionResultTask(requester, bool));
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        SurfaceProcessorNode.a((Map) this.target, transformationInfo);
    }
}
