/*
 * Value object for one page entry, holding a page index, a thumbnail page, a size that starts
 * unset, and a lazily assigned number taken from a shared static counter through NextIdSupplier.
 */
package app.filelist;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class CreatePageItem {
   public static volatile int pageCounter;
   public final int pageIndex;
   public int thumbnailPage;
   public int width;
   public int height;
   /**
    * The supplier runs on first access, not at construction, so numbers follow the order in which
    * items are first read.
    */
   public final Lazy lazyHolder;

   public CreatePageItem(int pageIndex, int thumbnailPage) {
      this.pageIndex = pageIndex;
      this.thumbnailPage = thumbnailPage;
      // A value of -1 marks width and height as not yet known.
      this.width = -1;
      this.height = -1;
      this.lazyHolder = (Lazy)LazyKt.lazy(NextIdSupplier.INSTANCE);
   }

   /**
    * Equality covers only the four int fields; lazyHolder is left out, so items with different
    * lazy numbers can still be equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CreatePageItem)) {
         return false;
      } else {
         CreatePageItem item = (CreatePageItem)other;
         if (this.pageIndex != item.pageIndex) {
            return false;
         } else if (this.thumbnailPage != item.thumbnailPage) {
            return false;
         } else if (this.width != item.width) {
            return false;
         } else {
            return this.height == item.height;
         }
      }
   }

   /**
    * The 31-multiplier fold for pageIndex 1, thumbnailPage 2, width -1 and height -1 gives
    * ((1*31+2)*31-1)*31-1 = 31681.
    */
   @Override
   public final int hashCode() {
      int result = Integer.hashCode(this.pageIndex) * 31;
      int withThumbnail = (result + Integer.hashCode(this.thumbnailPage)) * 31;
      int withWidth = (withThumbnail + Integer.hashCode(this.width)) * 31;
      return Integer.hashCode(this.height) + withWidth;
   }

   @Override
   public final String toString() {
      return new StringBuilder("CreateLitePdfPage(pageIndex=").append(this.pageIndex).append(", thumbnailPage=")
            .append(this.thumbnailPage).append(", width=").append(this.width).append(", height=").append(this.height).append(')').toString();
   }
}
