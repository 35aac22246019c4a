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

import functions.ErrorHandlers;

import rx.util.LifecycleTransformer;

import java.util.Objects;

import mapping.Mapper;

import operators.CombineLatestOperator;
import operators.ErrorReturnOperator;
import operators.FilterOperator;
import operators.MapOperator;
import operators.PublishOperator;
import operators.RefCountOperator;
import operators.SkipOperator;
import operators.TakeOperator;

import reactive.RxDefaults;
import reactive.Source;

import subjects.EventSubject;

import verify.StyleableAttrs;

/**
 * Activity that emits each of its lifecycle callbacks as an ActivityEvent so streams can be bound
 * to it.
 */
public abstract class RxActivity extends AppCompatActivity
{
    public final EventSubject<ActivityEvent> lifecycleSubject
        = new EventSubject<ActivityEvent>();

    /**
     * The lifecycle stream is shared with ref counting. The first event after subscribing is
     * mapped through activityLifecycle, and later events are combined with that result by
     * EventMatcher. Errors are turned into a returned value and the results are filtered before
     * being wrapped.
     */
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle()
    {
        EventSubject<ActivityEvent> lifecycle = lifecycleSubject;
        Mapper correspondingEvents = LifecycleEvents.activityLifecycle;
        Objects.requireNonNull(lifecycle, "lifecycle == null");
        PublishOperator shared = new PublishOperator<>(lifecycle);
        RefCountOperator refCounted = new RefCountOperator<>(shared);
        TakeOperator first = new TakeOperator<>(refCounted);
        MapOperator mapped = new MapOperator<>(first, correspondingEvents);
        SkipOperator rest = new SkipOperator<>(refCounted);
        EventMatcher matcher = new EventMatcher();
        Source[] sources = {mapped, rest};
        ErrorHandlers.BiFunctionAdapter combiner =
            new ErrorHandlers.BiFunctionAdapter<>(matcher);
        int bufferSize = RxDefaults.bufferSize;
        // Rejects a non-positive size before it is doubled below.
        StyleableAttrs.requirePositive(bufferSize, "bufferSize");
        CombineLatestOperator combined =
            new CombineLatestOperator<>(sources, combiner, bufferSize << 1);
        ErrorReturnOperator safe = new ErrorReturnOperator<>(combined);
        FilterOperator filtered = new FilterOperator<>(safe);
        return new LifecycleTransformer<>(filtered);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        lifecycleSubject.emit(ActivityEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onResume()
    {
        super.onResume();
        lifecycleSubject.emit(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onPause()
    {
        // Teardown events (PAUSE, STOP, DESTROY) go out before the super call, and setup events
        // after it. Subscribers therefore always see the activity in the state the event names.
        lifecycleSubject.emit(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStart()
    {
        super.onStart();
        lifecycleSubject.emit(ActivityEvent.START);
    }

    @CallSuper
    @Override
    public final void onStop()
    {
        lifecycleSubject.emit(ActivityEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy()
    {
        lifecycleSubject.emit(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
