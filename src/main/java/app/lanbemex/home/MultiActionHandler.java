/*
 * Serves two roles, chosen by kind and by the target's type. As an action callback it sends a
 * runnable through the unlock step of a MyFilesFragment or a ToolsFragment, or on to another
 * callback; as a SuperTextView listener it opens a language list for a SettingsFragment.
 */
package app.lanbemex.home;

import app.core.FileActions;
import app.core.LanguageSettings;
import app.dialog2.DialogHelper;
import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MultiActionHandler implements FileActions.ActionCallback,
    SuperTextView.f {
  public final int kind;

  public final Object target;

  public MultiActionHandler(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final void execute(Runnable runnable) {
    switch (this.kind) {
      case 0:
        MyFilesFragment myFilesFragment = (MyFilesFragment) this.target;
        myFilesFragment.runAfterUnlock(runnable);
        break;
      case 2:
        ToolsFragment toolsFragment = (ToolsFragment) this.target;
        toolsFragment.requireUnlock(runnable);
        break;
      // Any kind other than 0 and 2 needs the target to be an ActionCallback itself, or the cast
      // fails.
      default:
        ((FileActions.ActionCallback) this.target).execute(runnable);
        break;
    }
  }

  // Opens the app language picker
  @Override
  public final void a() {
    SettingsFragment settingsFragment = (SettingsFragment) this.target;
    List<String> list =
        (List) LanguageSettings.PREFERRED_LANGUAGES.getValue();
    ArrayList arrayList = new ArrayList();
    // This fixed first entry shifts every language down by one, so dialog entry i stands for list
    // entry i - 1.
    arrayList.add(settingsFragment.getString(R.string.d_));
    for (int i = 0; i < list.size(); i++) {
      Locale locale = new Locale(list.get(i));
      // Each code is shown in its own language, e.g. "de" gives "Deutsch".
      arrayList.add(locale.getDisplayLanguage(locale));
    }
    DialogHelper
        .showListDialog(settingsFragment.getActivity(), settingsFragment.getString(R.string.r0),
            arrayList, new LanguageSelectListener(settingsFragment, list),
            DocWorkRunnable.NOOP_TASK);
  }
}
