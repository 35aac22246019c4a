package app.dispatch;

/**
 * There is no kind field; the interface being called decides what first and second hold. Use as a
 * resolver needs an InternalImageProcessor and a Request. Option matching needs a
 * CaptureRequestOptions.Builder and a Config.
 */
public final class ProcessorRequestResolver {
    public final Object first;
    public final Object second;

    public ProcessorRequestResolver(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }
}
