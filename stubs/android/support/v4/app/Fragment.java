// Stand-in: the support library's Fragment, which arouter-compiler 1.5.2 looks up by name while it writes
// the route tables. The app uses androidx fragments; nothing creates this class.
package android.support.v4.app;

/**
 * The body is empty in this stub, unlike the support library's Fragment, which has the full
 * fragment lifecycle.
 */
public class Fragment {
}
