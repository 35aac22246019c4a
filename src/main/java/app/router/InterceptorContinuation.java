/*
 * Callback given to one interceptor in a chain. Continuing counts the shared latch down once and
 * dispatches the interceptor at the next index. Interrupting stores the error on the postcard and
 * drains the latch so every waiter is released.
 */
package app.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.thread.CancelableCountDownLatch;

public final class InterceptorContinuation implements InterceptorCallback {

  public final CancelableCountDownLatch chainLatch;
  public final int interceptorIndex;
  public final Postcard postcard;

  public InterceptorContinuation(CancelableCountDownLatch chainLatch, int interceptorIndex, Postcard postcard) {
    this.chainLatch = chainLatch;//锁监听
    this.interceptorIndex = interceptorIndex;//当前拦截器index
    this.postcard = postcard;
  }

  @Override
  public void onContinue(Postcard postcard) {
    chainLatch.countDown();
    InterceptorDispatcher.dispatch(interceptorIndex + 1, chainLatch, postcard);
  }

  @Override
  public void onInterrupt(Throwable exception) {
    // A null exception is replaced with a HandlerException, so the tag is set even when no cause
    // is given.
    postcard.setTag(null == exception ? new HandlerException("No message.") : exception);
    //释放所有等待者
    while (chainLatch.getCount() > 0) chainLatch.countDown();
  }

}
