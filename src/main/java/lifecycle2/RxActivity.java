/*
 * Publishes each activity lifecycle callback as an ActivityEvent on a BehaviorSubject, so a new
 * subscriber gets the latest event at once and every later one. bindToLifecycle pairs the first
 * event it receives, mapped through LifecycleEvents.activityLifecycle, with later events through
 * EventMatcher. The resulting boolean stream is wrapped in a LifecycleTransformer.
 */
package lifecycle2;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import combiners.EventMatcher;

import events.ActivityEvent;
import events.LifecycleEvents;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import rx.util.LifecycleTransformer;
import rx.util.RxFunctions;

import java.util.Objects;

public abstract class RxActivity extends AppCompatActivity
{
    public final BehaviorSubject<ActivityEvent> lifecycleSubject
        = BehaviorSubject.create();

    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle()
    {
        BehaviorSubject<ActivityEvent> lifecycle = lifecycleSubject;
        Function<ActivityEvent, ActivityEvent> correspondingEvents = LifecycleEvents.activityLifecycle;
        Objects.requireNonNull(lifecycle, "lifecycle == null");
        Observable<ActivityEvent> shared = lifecycle.share();
        EventMatcher matcher = new EventMatcher();
        Observable<Boolean> combined = Observable.combineLatest(shared.take(1).map(correspondingEvents), shared.skip(1), matcher);
        // An error is replaced by the value ERROR_FILTER returns instead of ending the stream, and
        // only values passing UNBOX_PREDICATE go on.
        Observable<Boolean> filtered = combined.onErrorReturn(RxFunctions.ERROR_FILTER).filter(RxFunctions.UNBOX_PREDICATE);
        return new LifecycleTransformer<>(filtered);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onResume()
    {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onPause()
    {
        // Teardown events are sent before the superclass call, while setup events follow it, so
        // subscribers see PAUSE, STOP and DESTROY before the superclass handles them.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStart()
    {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    public final void onStop()
    {
        // onStop is final here, so subclasses cannot change when STOP is sent.
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy()
    {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
