/*
 * Turns an option-sheet choice into a search screen. The storage permission is requested first,
 * and only after it is granted does ARouter open the internal or the phone search route with
 * action "search"; a denial shows a warning toast.
 */
package app.lanbemex.home;

import androidx.fragment.app.FragmentActivity;

import app.core.PermissionHelper;
import app.dialog.OptionSheet;
import com.nornezo.lanbemex.R;
import com.alibaba.android.arouter.launcher.ARouter;
import toast.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;

public final class SearchOptionListener implements OptionSheet.OptionListener {
  public final MyFilesFragment fragment;

  public SearchOptionListener(MyFilesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onOptionSelected(int id) {
    // Only R.id.u2 picks the internal search; every other id picks the phone search.
    int action = id == R.id.u2 ? 0 : 1;
    // requireActivity throws if the fragment is not attached, so the option must be chosen while
    // it is.
    FragmentActivity activity = fragment.requireActivity();
    PermissionHelper.requestStorage(activity, new PermissionUtils.SimpleCallback() {
      // Access granted: open the chosen search screen
      @Override
      public final void onGranted() {
        switch (action) {
          case 0:
            ARouter.getInstance().build("/lanbemex/searchInternal")
                .withString("action", "search")
                .navigation(fragment.getActivity());
            break;
          case 1:
            ARouter.getInstance().build("/lanbemex/searchPhone")
                .withString("action", "search")
                .navigation(fragment.getActivity());
            break;
        }
      }

      // Access refused
      @Override
      public final void onDenied() {
        ToastUtil.warning(fragment.requireActivity(), R.string.mf).show();
      }
    });
  }
}
