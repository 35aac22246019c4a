package app.listener;

import com.nornezo.lanbemex.activity.ViewImageActivity;

import app.data.model.MyFile;

public final class ViewImageLoadConsumer implements ud.c_2 {

    public final ViewImageActivity activity;

    @Override
    public void accept(Object t) {
        final MyFile pdfInfo = (MyFile) t;
        // The record is kept on the activity, and the image is loaded from its path into the view.
        this.activity.imageData = pdfInfo;

        com.bumptech.glide.b_2.g(this.activity.binding.imageView)
            .m(this.activity.imageData.path)
            .e(q1.l_2.a)
            .r()
            .F(this.activity.binding.imageView);
    }

    public ViewImageLoadConsumer(ViewImageActivity activity) {
        this.activity = activity;
    }
}
