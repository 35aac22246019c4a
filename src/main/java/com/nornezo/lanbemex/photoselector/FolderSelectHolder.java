/*
 * Links the folder popup to the picker: it implements the popup's FolderSelectListener and keeps
 * the AlbumHandler that acts on the chosen album.
 */
package com.nornezo.lanbemex.photoselector;

/**
 * The folder popup's listener: a chosen album is opened in owner's picker screen.
 */
public final class FolderSelectHolder implements FolderPopupWindow.FolderSelectListener {
    public final PhotoSelectorActivity.AlbumHandler owner;

    public FolderSelectHolder(PhotoSelectorActivity.AlbumHandler owner) {
        this.owner = owner;
    }
}
