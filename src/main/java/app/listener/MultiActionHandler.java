/*
 * Gives several screens one object for three callback interfaces, with the stored action number
 * choosing the behaviour. a() opens the OCR language picker through ARouter, passing the saved
 * scan languages as the preselection and 4444 as the request code, from either a SettingActivity
 * or a SettingsFragment's activity. execute either runs the runnable through the screen's unlock
 * step or forwards it to a target that itself implements the callback.
 */
package app.listener;

import androidx.fragment.app.Fragment;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.activity.SettingActivity;

import app.core.FileActions;
import app.docs.PageSizeManager;
import app.filelist.MyFileAdapter;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.SettingsFragment;
import app.lanbemex.home.ToolsFragment;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Callback shared by several screens; {@code action} selects what each callback does on {@code target}.
 */
public final class MultiActionHandler implements MyFileAdapter.ActionListener, SuperTextView.f, FileActions.ActionCallback
{
    /**
     * Only a() and execute branch on action.
     */
    public final int action;
    /**
     * Cast per branch, so its type must match the action number.
     */
    public final Object target;
    
    @Override
    public final void a() {
        switch (action) {
            case 1:
                final SettingActivity settingActivity = (SettingActivity)target;
                int ZERO_SELECTION = SettingActivity.DEFAULT_SELECTION_INDEX;
                // The picker's result returns to this activity under request code 4444.
                ARouter.getInstance().build("/lanbemex/selectOcrLanguage").withStringArrayList("selected", PageSizeManager.getInstance().getScanLanguages()).navigation(settingActivity, 4444);
                break;
            default:
                final Fragment settingsFragment = (SettingsFragment)target;
                int INITIAL_SELECTED_INDEX = SettingsFragment.INITIAL_INDEX;
                // Uses the fragment's host activity as the launching context, with the same
                // request code.
                ARouter.getInstance().build("/lanbemex/selectOcrLanguage").withStringArrayList("selected", PageSizeManager.getInstance().getScanLanguages()).navigation(settingsFragment.getActivity(), 4444);
                break;
        }
    }

    @Override
    public final void execute(final Runnable runnable) {
        // Any action other than 2 or 4 forwards the runnable to the target, which must then
        // implement FileActions.ActionCallback.
        switch (action) {
            default:
                ((FileActions.ActionCallback) target).execute(runnable);
                break;
            case 4:
                final ToolsFragment toolsFragment = (ToolsFragment)target;
                int RESULT_NONE = ToolsFragment.RESULT_NONE;
                toolsFragment.requireUnlock(runnable);
                break;
            case 2:
                final MyFilesFragment myFilesFragment = (MyFilesFragment)target;
                myFilesFragment.runAfterUnlock(runnable);
                break;
        }
    }
    
    /**
     * Takes the target first and the action second.
     */
    public MultiActionHandler(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }
}
