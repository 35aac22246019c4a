package photolistener;

/**
 * The photo grid's owner: PhotoAdapter's clicks reach the picker screen through it.
 */
public interface PhotoSelectListener {
}
