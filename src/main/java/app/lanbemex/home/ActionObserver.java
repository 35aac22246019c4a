/*
 * Observer that, on each emitted value, gives the fragment's adapter the item list captured at
 * construction and ignores the value itself; subscription, errors and completion do nothing.
 */
package app.lanbemex.home;

import app.data.model.MyFile;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class ActionObserver implements Observer {
  public final MyFilesFragment fragment;

  public final List<MyFile> items;

  public ActionObserver(MyFilesFragment fragment, List<MyFile> items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public final void onSubscribe(Disposable d) {
  }

  @Override
  public final void onNext(Object o) {
    this.fragment.mAdapter.setItems(items);
  }

  @Override
  public final void onError(Throwable e) {
  }

  @Override
  public final void onComplete() {
  }
}
