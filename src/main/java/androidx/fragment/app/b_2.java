/*
 * Opens the about screen by its ARouter path when the SuperTextView callback a() fires, through
 * the single stateless instance S1.
 */
package androidx.fragment.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;

/**
 * The settings "about" row (the shared instance S1), and a string helper the minifier pulled out
 * of its callers.
 */
public final class b_2 implements SuperTextView.f {
    public static final b_2 S1 = new b_2();

    @Override
    public final void a() {
        ARouter.getInstance().build("/base/about").navigation();
    }

    public static String d(String first, int second, String third, int fourth, String fifth) {
        // Ints are appended as decimal text, so d("p", 2, "/", 5, "") gives "p2/5".
        return first + second + third + fourth + fifth;
    }
}
