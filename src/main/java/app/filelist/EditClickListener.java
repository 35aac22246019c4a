/*
 * Click handler for a signature row that, when the adapter has an item click listener, opens
 * EditorActivity on the signature's image path from the hosting SignatureActivity, passing a
 * request code; with no listener set the click does nothing.
 */
package app.filelist;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.data.model.Signature;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.SignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;

public final class EditClickListener implements View.OnClickListener {
   public final DocumentListAdapter owner;
   public final Signature bean;

   public EditClickListener(DocumentListAdapter owner, Signature bean) {
      this.owner = owner;
      this.bean = bean;
   }

   @Override
   public final void onClick(View view) {
      DocumentListAdapter owner = this.owner;
      Signature bean = this.bean;
      DocumentListAdapter.ItemClickListener clickListener = owner.itemClickListener;
      if (clickListener != null) {
         // The listener must be a SignatureActivity.ItemClickHandler; any other implementation
         // throws ClassCastException here.
         SignatureActivity.ItemClickHandler handler = (SignatureActivity.ItemClickHandler)clickListener;
         ContextCompat.getColor(handler.activity.getApplicationContext(), R.color.signature_default);
         EditorActivity.start(handler.activity, bean.path, 4444);
      }
   }
}
