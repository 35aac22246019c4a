/*
 * Predicate over MyFile values that returns true when the file's id is in the given list. The list
 * is kept by reference, not copied, so later changes to it change the result.
 */
package app.filelist;

import java.util.List;

import app.data.model.MyFile;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FileIdFilter extends Lambda implements Function1 {
    public final List<Integer> ids;

    public FileIdFilter(List<Integer> list) {
        super(1);
        this.ids = list;
    }

    @Override
    public final Object invoke(Object obj) {
        MyFile myFile = (MyFile) obj;
        Intrinsics.checkNotNullParameter(myFile, "it");
        // The int id is boxed so that contains compares by value against the Integer elements.
        return this.ids.contains(Integer.valueOf(myFile.id));
    }
}
