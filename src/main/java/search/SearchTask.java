/*
 * A value object holding the inputs of one search: an optional searcher, a stop flag, the search
 * words, a per-item callback and a completion callback. equals, hashCode and toString cover all
 * five fields.
 */
package search;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTask {
    public final AtomicBoolean stopFlag;
    public final List<String> words;
    public final Function2<Object, Boolean, Unit> itemCallback;
    public final Function0<Unit> doneCallback;

    public final Object target;

    /**
     * Every argument except searcher is checked for null, so target is the only field that may be
     * null.
     */
    public SearchTask(Object searcher, AtomicBoolean stopFlag, List<String> words, Function2<Object, ? super Boolean, Unit> itemCallback, Function0<Unit> doneCallback) {
        Intrinsics.checkNotNullParameter(stopFlag, "stopFlag");
        Intrinsics.checkNotNullParameter(words, "words");
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        Intrinsics.checkNotNullParameter(doneCallback, "doneCallback");
        this.target = searcher;
        this.stopFlag = stopFlag;
        this.words = words;
        // The wildcard type is narrowed with an unchecked cast. The object itself is stored
        // unchanged.
        this.itemCallback = (Function2<Object, Boolean, Unit>) itemCallback;
        this.doneCallback = doneCallback;
    }

    @Override
    public String toString() {
        return "SearchTask(target=" + target + ", stopFlag=" + stopFlag + ", words=" + words + ", itemCallback=" + itemCallback + ", doneCallback=" + doneCallback + ')';
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof SearchTask)) {
            return false;
        } else {
            SearchTask that = (SearchTask)other;
            // Intrinsics.areEqual handles null, so two tasks with null targets match.
            if(!Intrinsics.areEqual(this.target, that.target)) {
                return false;
            } else if(!Intrinsics.areEqual(this.stopFlag, that.stopFlag)) {
                return false;
            } else if(!Intrinsics.areEqual(this.words, that.words)) {
                return false;
            } else if(!Intrinsics.areEqual(this.itemCallback, that.itemCallback)) {
                return false;
            } else if(!Intrinsics.areEqual(this.doneCallback, that.doneCallback)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null target contributes 0. Each further field is combined as result * 31 + hash, in
        // the same order that equals compares them.
        int result = target == null ? 0 : target.hashCode();
        result = result * 31 + stopFlag.hashCode();
        result = result * 31 + words.hashCode();
        result = result * 31 + itemCallback.hashCode();
        result = result * 31 + doneCallback.hashCode();
        return result;
    }
}
