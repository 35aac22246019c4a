/*
 * An RxJava Function that casts its input to a list of Signature and returns the Observable from
 * deleteItems. That Observable does its work only once it is subscribed.
 */
package app.docs;

import app.data.model.Signature;
import java.util.List;
import io.reactivex.functions.Function;

public final class SaveListMapper implements Function {
    public final FileRepository repository;

    public SaveListMapper(FileRepository instance) {
        repository = instance;
    }

    @Override
    public final Object apply(Object objects) {
        List<Signature> list = (List<Signature>) objects;
        return repository.deleteItems(list);
    }
}
