/*
 * Shows the pages of a PDF being edited as RecyclerView rows with thumbnails rendered off the main
 * thread. Each bind looks up a rendered PNG path for the row's thumbnailPage. When none exists, it
 * queues one render on a three-thread pool; the finished path is stored and the row refreshed
 * through a runnable posted to mainHandler. thumbnailPaths and pendingPages are shared by the
 * binding thread and the pool, so every access to them here holds the adapter's own lock.
 * pdfiumCore and pdfDocument must be assigned before any render can produce a path.
 */
package app.filelist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.docs.DocumentManager;
import thumbnail.BitmapSaver;
import clicklisteners.PageClickListener;
import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PdfPageAdapter extends RecyclerView.Adapter {
   public final Activity activity;
   public PdfiumCore pdfiumCore;
   public PdfDocument pdfDocument;
   public LinkedHashMap bitmapCache;
   public ArrayList items;
   /**
    * Maps page number to the absolute path of its rendered PNG; together with pendingPages, it
    * keeps a page from being queued twice.
    */
   public final LinkedHashMap thumbnailPaths;
   public final ArrayList pendingPages;
   public final Handler mainHandler;
   public final ExecutorService renderExecutor;
   public int currentPage;

   public PdfPageAdapter(Activity activity) {
      super();
      this.activity = activity;
      this.bitmapCache = new LinkedHashMap();
      this.items = new ArrayList();
      this.thumbnailPaths = new LinkedHashMap();
      this.pendingPages = new ArrayList();
      // A no-argument Handler binds to the looper of the constructing thread, which is where the
      // posted row refreshes run.
      this.mainHandler = new Handler();
      // Up to three pages render at once, and these pool threads are the ones that call into
      // pdfiumCore.
      this.renderExecutor = Executors.newFixedThreadPool(3);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ea, parent, false);
      return new PdfPageAdapter.PageViewHolder(view);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final int getItemCount() {
      return items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
      PdfPageAdapter.PageViewHolder holder = (PdfPageAdapter.PageViewHolder)viewHolder;
      super.onBindViewHolder(holder, position, payloads);
      CreatePageItem page = (CreatePageItem)items.get(position);
      // The spinner is shown at the start of every bind, even when a cached path already exists.
      holder.loading.setVisibility(View.VISIBLE);
      int thumbnailPage = page.thumbnailPage;
      String thumbnailPath = null;
      // Checking the cache and checking and adding to pendingPages happen under one lock, so two
      // binds of the same page cannot both queue a render.
      synchronized(this) {
         if (thumbnailPaths.containsKey(thumbnailPage)) {
            thumbnailPath = (String)thumbnailPaths.get(thumbnailPage);
         } else if (!pendingPages.contains(thumbnailPage)) {
            pendingPages.add(Integer.valueOf(thumbnailPage));
            renderExecutor.execute(() -> {
               String path = this.renderPageToFile(thumbnailPage);
               // Only a successful render updates the cache and posts a refresh of that page to
               // mainHandler.
               if (path != null) {
                  synchronized(this) {
                     pendingPages.remove(Integer.valueOf(thumbnailPage));
                     thumbnailPaths.put(thumbnailPage, path);
                  }

                  this.mainHandler.post(new NotifyItemRunnable(this, thumbnailPage, 0));
               }
            });
         }
      }

      if (thumbnailPath != null) {
         Glide.with(holder.thumbnail).load(thumbnailPath).placeholder(holder.thumbnail.getDrawable())
               .listener(new ImageLoadListener(holder)).into(holder.thumbnail);
      } else {
         holder.loading.setVisibility(View.VISIBLE);
      }

      // extInfo marks rows whose source page differs from their place: pageIndex 4 at position 1
      // shows "5", and a negative pageIndex shows "NEW". A page in its own place shows nothing.
      if (page.pageIndex == position) {
         holder.extInfo.setVisibility(View.GONE);
      } else {
         holder.extInfo.setVisibility(View.VISIBLE);
         TextView extInfo = holder.extInfo;
         int pageIndex = page.pageIndex;
         String label;
         if (pageIndex < 0) {
            label = "NEW";
         } else {
            String pattern = "%d";
            Object[] args = new Object[]{pageIndex + 1};
            // Locale.ENGLISH keeps the digits ASCII whatever the device language; copyOf of a
            // one-element array passes the same single argument.
            label = String.format(Locale.ENGLISH, pattern, Arrays.copyOf(args, 1));
         }

         extInfo.setText((CharSequence)label);
      }

      TextView indexView = holder.index;
      String indexPattern = "%d";
      Object[] indexArgs = new Object[]{position + 1};
      String indexText = String.format(Locale.ENGLISH, indexPattern, Arrays.copyOf(indexArgs, 1));
      indexView.setText((CharSequence)indexText);
      holder.removeButton.setOnClickListener(new PageClickListener(holder, this, 1));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Binding is done in the payload variant.
   }

   /**
    * Renders one page at one pixel per PDF point into an ARGB_8888 bitmap, writes it to a fresh
    * temp PNG and returns its absolute path, or null when no document is loaded. For example, a
    * 612 by 792 point page needs 612 × 792 × 4 = 1,938,816 bytes until recycle frees it.
    */
   public final String renderPageToFile(int pageIndex) {
      if (this.pdfiumCore != null && this.pdfDocument != null) {
         File tempFile = DocumentManager.getInstance().newTempFile("editpdf", "png");
         PdfiumCore core = this.pdfiumCore;
         // The page is opened before its size is read or it is rendered.
         core.openPage(this.pdfDocument, pageIndex);
         core = this.pdfiumCore;
         int width = core.getPageWidthPoint(this.pdfDocument, pageIndex);
         core = this.pdfiumCore;
         int height = core.getPageHeightPoint(this.pdfDocument, pageIndex);
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         core = this.pdfiumCore;
         // Draws the whole page from origin (0, 0) so it fills the bitmap.
         core.renderPageBitmap(this.pdfDocument, bitmap, pageIndex, 0, 0, width, height);
         BitmapSaver.save(this.activity, bitmap, tempFile, true);
         bitmap.recycle();
         return tempFile.getAbsolutePath();
      } else {
         return null;
      }
   }

   public static final class PageViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final TextView index;
      public final TextView extInfo;
      public final ProgressBar loading;
      public final ImageView removeButton;

      public PageViewHolder(View view) {
         super(view);
         View child = view.findViewById(R.id.rz);
         this.thumbnail = (ImageView)child;
         child = view.findViewById(R.id.a7y);
         this.index = (TextView)child;
         child = view.findViewById(R.id.a7j);
         this.extInfo = (TextView)child;
         child = view.findViewById(R.id.yg);
         this.loading = (ProgressBar)child;
         child = view.findViewById(R.id.gq);
         CardView imageCard = (CardView)child;
         child = view.findViewById(R.id.ro);
         this.removeButton = (ImageView)child;
      }
   }
}
