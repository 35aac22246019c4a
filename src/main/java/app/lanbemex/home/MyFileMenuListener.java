/*
 * Routes option ids picked in a PageSizeOptionsSheet to actions on the held MyFilesFragment. One
 * option shows an interstitial whose callback takes a photo for a PDF, one asks for a folder name
 * in an input dialog, and one opens the file picker. The dialog and camera results come back
 * through FolderNameListener and CreatePdfToolConsumer, which both act on the same fragment.
 */
package app.lanbemex.home;

import com.nornezo.lanbemex.ad.InterstitialCache;

import androidx.fragment.app.FragmentActivity;

import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import java.util.Objects;

import app.dialog.PageSizeOptionsSheet;
import app.dialog2.DialogHelper;

public final class MyFileMenuListener

implements PageSizeOptionsSheet.OptionListener {
    public final MyFilesFragment fragment;

    public MyFileMenuListener(MyFilesFragment myFilesFragment) {
        this.fragment = myFilesFragment;
    }

    @Override
    public final void onOptionSelected(int itemId) {
        // Ids other than these three fall out of the switch and do nothing.
        switch (itemId) {
            case R.id.t6: {
                FragmentActivity fragmentActivity = this.fragment.getActivity();
                MyFilesFragment myFilesFragment = this.fragment;
                // InterstitialCache gets true, the activity, an ad unit string and a
                // CreatePdfToolConsumer. The photo capture therefore starts only when that
                // consumer is called back with a Boolean.
                InterstitialCache.show(true, fragmentActivity, "ca-app-pub-0000000000000000/0000000000", new CreatePdfToolConsumer(myFilesFragment));
                return;
            }
            case R.id.t5: {
                // Two click events are logged before the dialog opens.
                MiscUtil.logClickEvent("myfile_add_folder");
                MyFilesFragment myFilesFragment = this.fragment;
                Objects.requireNonNull(myFilesFragment);
                MiscUtil.logClickEvent("try_new_folder");
                // requireActivity throws IllegalStateException if the fragment is detached, so the
                // dialog is only built while attached.
                FragmentActivity fragmentActivity = myFilesFragment.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)fragmentActivity, (String)"requireActivity()");
                String message = myFilesFragment.getString(R.string.km);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)message, (String)"getString(R.string.message_input_folder_name)");
                String okText = myFilesFragment.getString(android.R.string.ok);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)okText, (String)"getString(android.R.string.ok)");
                String cancelText = myFilesFragment.getString(android.R.string.cancel);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)cancelText, (String)"getString(android.R.string.cancel)");
                // The input dialog starts with empty text, and FolderNameListener receives the
                // entered name.
                DialogHelper.showInputDialog(fragmentActivity, message, "", okText, cancelText, new FolderNameListener(myFilesFragment));
                return;
            }
            case R.id.tk: {
                MiscUtil.logClickEvent("myfile_add_file1");
                // Calls the static openFilePicker with the fragment, after logging the click.
                MyFilesFragment.openFilePicker(this.fragment);
                return;
            }
        }
    }
}
