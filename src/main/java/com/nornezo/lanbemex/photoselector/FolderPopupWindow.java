/*
 * Shows the device's photo albums in a two-column grid inside a popup that spans the screen width
 * and is as tall as its content. The constructor inflates the layout, sets up the window, and
 * passes the same album list and the current folder path to an AlbumAdapter. The adapter's
 * listener is then a FolderAlbumSelectListener, which holds both this popup and the caller's
 * FolderSelectListener.
 */
package com.nornezo.lanbemex.photoselector;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import photolistener.AlbumSelectListener;
import model.Album;
import photo.picker.ui.AlbumAdapter;
import app.ui.popup.BasePopupWindow;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;

import java.util.List;

public final class FolderPopupWindow extends BasePopupWindow {

    public interface FolderSelectListener {
    }

    /** A tap on an album opens it in the picker of listener and closes popup. */
    public static final class FolderAlbumSelectListener implements AlbumSelectListener {
        public final FolderPopupWindow popup;
        public final FolderSelectListener listener;

        public FolderAlbumSelectListener(FolderPopupWindow popup, FolderSelectListener listener) {
            this.popup = popup;
            this.listener = listener;
        }
    }

    public RecyclerView folderList;
    public List<Album> folders;
    public AlbumAdapter folderAdapter;

    public FolderPopupWindow(Context context, FolderSelectListener listener, List<Album> folders, String currentPath) {

        // The layout is inflated with no parent, so the width and height set below decide the
        // popup's size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.hm, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated content shows.
        setBackgroundDrawable(new ColorDrawable(0));

        this.folders = folders;
        folderList = getContentView().findViewById(R.id.a0d);
        folderList.setLayoutManager(new MyGridLayoutManager(context, 2));
        folderAdapter = new AlbumAdapter(context, folders, currentPath);
        folderList.setAdapter(folderAdapter);

        folderAdapter.listener = new FolderAlbumSelectListener(this, listener);

        // Style 0 turns off the show and dismiss animation.
        setAnimationStyle(0);
    }
}
