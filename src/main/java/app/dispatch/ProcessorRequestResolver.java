/*
 * Holds two untyped values and hands them unchanged to one of two static helpers, so one instance
 * can serve as either a CallbackToFutureAdapter.Resolver or a Config.OptionMatcher. The interface
 * it is used through decides how first and second must be typed. The resolver needs an
 * InternalImageProcessor and an ImageProcessor.Request, and the matcher needs a
 * CaptureRequestOptions.Builder and a Config.
 */
package app.dispatch;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.impl.Config;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ProcessorRequestResolver implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver {
    public final Object first;
    public final Object second;

    public ProcessorRequestResolver(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Under the Resolver contract the returned value serves only as a label for the future;
        // completing it is left to the holder of completer.
        return InternalImageProcessor.b((InternalImageProcessor) this.first, (ImageProcessor.Request) this.second, completer);
    }

    @Override // androidx.camera.core.impl.Config.OptionMatcher
    public final boolean onOptionMatched(Config.Option option) {
        // The boolean result goes straight back to the caller walking the options.
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.first, (Config) this.second, option);
    }
}
