package photolistener;

/**
 * The album list's listener; the folder popup's FolderAlbumSelectListener is the one in use.
 */
public interface AlbumSelectListener {
}
