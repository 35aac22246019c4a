/*
 * Long-press handler on a signature row. When the adapter has a long-click listener, it opens the
 * signature management route through ARouter from the owning SignatureActivity with a request
 * code, so the result returns to that activity.
 */
package app.filelist;

import android.view.View;

import com.nornezo.lanbemex.activity.SignatureActivity;

import java.util.Objects;

import app.listener.RunnableDispatcher;
import app.data.model.Signature;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LongClickListener implements View.OnLongClickListener {
   public final DocumentListAdapter owner;
   public final Signature bean;

   public LongClickListener(DocumentListAdapter owner, Signature bean) {
      this.owner = owner;
      this.bean = bean;
   }

   @Override
   public final boolean onLongClick(View view) {
      DocumentListAdapter owner = this.owner;
      DocumentListAdapter.ItemLongClickListener longClickListener = owner.itemLongClickListener;
      if (longClickListener != null) {
         // The listener must be a RunnableDispatcher whose target is a SignatureActivity;
         // otherwise this throws ClassCastException.
         SignatureActivity activity = (SignatureActivity)((RunnableDispatcher)longClickListener).target;
         int stateFlag = SignatureActivity.stateFlag;
         Objects.requireNonNull(activity);
         ARouter.getInstance().build("/lanbemex/manageSignature").navigation(activity, 3333);
      }

      // Returning true consumes the press even when no listener is set, so no click follows it.
      return true;
   }
}
