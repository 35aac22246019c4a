/*
 * A Kotlin Function1 that tests each MyFile passed to invoke against the one file captured at
 * construction.
 */
package app.filelist;

import app.data.model.MyFile;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Matches a file whose id equals the target's id.
public final class IdMatchPredicate extends Lambda implements Function1 {
   public final MyFile target;

   public IdMatchPredicate(MyFile file) {
      super(1);
      this.target = file;
   }

   @Override
   public final Object invoke(Object value) {
      MyFile file = (MyFile)value;
      return file.id == this.target.id;
   }
}
