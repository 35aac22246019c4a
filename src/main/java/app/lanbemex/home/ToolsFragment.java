/*
 * Runs the tools screen. It inflates a toolbar with fourteen labelled entries, gives each entry
 * its own click listener, and turns file-chooser results into PDF actions. Tools call openTool or
 * openFileChooser to open a PDF-only chooser with a request code. onActivityResult then reads the
 * chosen ids and, for most codes, opens one PDF with a matching consumer and error callback.
 * requireUnlock can hold an action behind a pattern or PIN check in pendingAction, and runs it
 * when the lock screen returns success under 11111.
 */
package app.lanbemex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;
import com.nornezo.lib.util.MiscUtil;

import app.binding.TextToolbarBinding;
import callbacks.FileErrorCallback;
import callbacks.FileErrorCallback2;
import app.core.FileActions;
import app.core.ResolveIdsRunnable;
import org.greenrobot.eventbus.EventBus;
import app.listener.ClickDispatcher;
import listeners.ClickDispatcher10;
import listeners.ClickDispatcher11;
import listeners.ClickDispatcher12;
import listeners.ClickDispatcher13;
import app.listener.ClickDispatcher2;
import listeners.ClickDispatcher3;
import listeners.ClickDispatcher4;
import listeners.ClickDispatcher5;
import listeners.ClickDispatcher6;
import listeners.ClickDispatcher7;
import listeners.ClickDispatcher8;
import listeners.ClickDispatcher9;
import listeners.ErrorDispatcher;
import listeners.ErrorDispatcher2;
import lock.LockHelper;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ToolsFragment extends Fragment {
    public static final int RESULT_NONE = 0;
    /**
     * Assigned in onCreateView; onViewCreated reads it, so it is only valid once the view has been
     * built.
     */
    public TextToolbarBinding binding;
    /**
     * Action waiting for a successful unlock. requireUnlock sets it only when a lock is active,
     * and it stays set after it runs.
     */
    public Runnable pendingAction = null;
    /**
     * Built in onCreate with this fragment, before any view callback.
     */
    public CreatePdfLaunchers pdfCreator = null;

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK (-1), such as a cancelled chooser or lock screen,
        // returns here, so no case below sees a failed result.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            // The lock screen succeeded, so run the action stored by requireUnlock, if there is
            // one.
            case 11111:
                final Runnable pendingAction;
                if (resultCode == -1 && (pendingAction = this.pendingAction) != null) {
                    pendingAction.run();
                    return;
                }
                return;
            case 20001:
                // The chooser returns picked items as an integer id list under result_myfile. The
                // single-file codes act only when exactly one id came back and skip everything
                // else.
                final ArrayList<Integer> integerArrayListExtra = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra.size() != 1) {
                    break;
                }
                // Every single-file code pairs one consumer with one error callback. The trailing
                // int tells apart uses of the same class, e.g. EditPagesConsumer with 0 here and
                // 1 under 20003.
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra.get(0), new EditPagesConsumer(this, integerArrayListExtra, 0), new ErrorDispatcher(this, 4));
                break;
            case 20002:
                final ArrayList<Integer> integerArrayListExtra2 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra2.size() != 1) {
                    break;
                }
                // Same single-id pattern as 20001, with the opened PDF going to a
                // PdfToImageConsumer.
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra2.get(0), new PdfToImageConsumer(this, integerArrayListExtra2, 0), new androidx.camera.core.e_2(this, 5));
                break;
            case 20003:
                final ArrayList<Integer> integerArrayListExtra3 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra3.size() != 1) {
                    break;
                }
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra3.get(0), new EditPagesConsumer(this, integerArrayListExtra3, 1), new androidx.camera.extensions.DispatchingAdapter(this, 6));
                break;
            case 20004:
                final ArrayList<Integer> integerArrayListExtra4 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra4.size() != 1) {
                    break;
                }
                // The opened PDF goes to an ActionDispatcher built with the fragment, the id list
                // and 1.
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra4.get(0), new ActionDispatcher(this, integerArrayListExtra4, 1), new androidx.constraintlayout.core.state.e_2(this, 2));
                break;
            case 20005:
                final ArrayList<Integer> integerArrayListExtra5 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra5.size() != 1) {
                    break;
                }
                // FileListConsumer receives only the id list, not the fragment.
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra5.get(0), new FileListConsumer(integerArrayListExtra5), new androidx.camera.core.impl.e_2(this, 2));
                break;
            case 20006:
                final ArrayList<Integer> integerArrayListExtra6 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra6.size() != 1) {
                    break;
                }
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra6.get(0), new androidx.constraintlayout.core.state.e_2(integerArrayListExtra6, 1), new ErrorDispatcher2(this, 3));
                break;
            case 20007:
                final ArrayList<Integer> integerArrayListExtra7 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra7.size() != 1) {
                    break;
                }
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra7.get(0), new androidx.camera.core.impl.m_2(this, 1), new FileErrorCallback2(this, 7));
                break;
            case 20008:
                final ArrayList<Integer> integerArrayListExtra8 = data.getIntegerArrayListExtra("result_myfile");
                // Unlike the other codes, this one needs two or more ids; a single pick is
                // dropped, while a pick of ids 4 and 9 goes on.
                if (integerArrayListExtra8.size() < 2) {
                    break;
                }
                final FragmentActivity activity = this.getActivity();
                // The activity is read first and passed, with the id list and two callbacks, to a
                // ResolveIdsRunnable run through MiscUtil.executeAsync rather than opened
                // directly.
                MiscUtil.executeAsync(new ResolveIdsRunnable(integerArrayListExtra8, new FragmentCallback(this, 2), activity, new MultiFileCallback(this)));
                break;
            case 20010:
                final ArrayList<Integer> integerArrayListExtra9 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra9.size() != 1) {
                    break;
                }
                // ToolActionConsumer receives the fragment and the id list, with 0 as its trailing
                // value.
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra9.get(0), new ToolActionConsumer(this, integerArrayListExtra9, 0), new androidx.camera.core.impl.m_2(this, 6));
                break;
            case 20011:
                final ArrayList<Integer> integerArrayListExtra10 = data.getIntegerArrayListExtra("result_myfile");
                if (integerArrayListExtra10.size() != 1) {
                    break;
                }
                // PickedFileConsumer receives only the fragment; the picked id list is not passed
                // to it.
                FileActions.openPdfById(this.getActivity(), (int) integerArrayListExtra10.get(0), new PickedFileConsumer(this), new FileErrorCallback(this, 4));
                break;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final Bundle bundle) {
        // Builds the view binding by hand: each required child is looked up in a fixed order, and
        // the first one not found ends the chain and leads to the exception below.
        final View inflate = layoutInflater.inflate(R.layout.dl, viewGroup, false);
        // id of the view that was looked up last, reported if it is missing
        int missingId = R.id.a68;
        final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(inflate, R.id.a68);
        if (toolbar != null) {
            missingId = R.id.a69;
            // This app bar and the TextViews a78, a7f, a7t and a96 are only checked for presence;
            // they are not stored in the binding.
            if ((AppBarLayout)ViewBindings.findChildViewById(inflate, R.id.a69) != null) {
                missingId = R.id.a78;
                if ((TextView)ViewBindings.findChildViewById(inflate, R.id.a78) != null) {
                    missingId = R.id.a7f;
                    if ((TextView)ViewBindings.findChildViewById(inflate, R.id.a7f) != null) {
                        missingId = R.id.a7t;
                        if ((TextView)ViewBindings.findChildViewById(inflate, R.id.a7t) != null) {
                            missingId = R.id.a7u;
                            final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, R.id.a7u);
                            if (textView != null) {
                                missingId = R.id.a91;
                                final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a91);
                                if (textView2 != null) {
                                    missingId = R.id.a92;
                                    final TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a92);
                                    if (textView3 != null) {
                                        missingId = R.id.a93;
                                        final TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a93);
                                        if (textView4 != null) {
                                            missingId = R.id.a94;
                                            final TextView textView5 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a94);
                                            if (textView5 != null) {
                                                missingId = R.id.a95;
                                                final TextView textView6 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a95);
                                                if (textView6 != null) {
                                                    missingId = R.id.a96;
                                                    if ((TextView)ViewBindings.findChildViewById(inflate, R.id.a96) != null) {
                                                        missingId = R.id.a97;
                                                        final TextView textView7 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a97);
                                                        if (textView7 != null) {
                                                            missingId = R.id.a98;
                                                            final TextView textView8 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a98);
                                                            if (textView8 != null) {
                                                                missingId = R.id.a99;
                                                                final TextView textView9 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a99);
                                                                if (textView9 != null) {
                                                                    missingId = R.id.a9_;
                                                                    final TextView textView10 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a9_);
                                                                    if (textView10 != null) {
                                                                        missingId = R.id.a9a;
                                                                        final TextView textView11 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a9a);
                                                                        if (textView11 != null) {
                                                                            missingId = R.id.a9t;
                                                                            final TextView textView12 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a9t);
                                                                            if (textView12 != null) {
                                                                                missingId = R.id.a9u;
                                                                                final TextView textView13 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a9u);
                                                                                if (textView13 != null) {
                                                                                    missingId = R.id.a_j;
                                                                                    final TextView textView14 = (TextView)ViewBindings.findChildViewById(inflate, R.id.a_j);
                                                                                    if (textView14 != null) {
                                                                                        // All lookups succeeded. The root, the toolbar and
                                                                                        // fourteen TextViews are passed by position, so
                                                                                        // swapping two arguments would swap the labels they
                                                                                        // back.
                                                                                        this.binding = new TextToolbarBinding((ConstraintLayout)inflate, toolbar, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14);
                                                                                        return (View)inflate;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message names the resource of the last id tried;
        // for example, if a91 is absent it names a91.
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(inflate.getResources().getResourceName(missingId));
        throw new NullPointerException(sb.toString());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.toolbar.getMenu().clear();
        // The reflective call is made only when the menu's class is exactly MenuBuilder, because
        // the method is looked up on that class; a subclass skips it.
        if (this.binding.toolbar.getMenu() != null && this.binding.toolbar.getMenu().getClass() == MenuBuilder.class) {
            try {
                // setOptionalIconsVisible is not public, so it is found with getDeclaredMethod and
                // made accessible. A failure here is printed and setup continues with the click
                // wiring.
                final Method declaredMethod = this.binding.toolbar.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(this.binding.toolbar.getMenu(), true);
            }
            catch (final Exception obj) {
                obj.printStackTrace();
            }
        }
        // Labels are wired out of order; which tool each one starts is decided in the dispatcher
        // classes, not here.
        this.binding.label1.setOnClickListener(new ClickDispatcher(this, 8));
        this.binding.label3.setOnClickListener(new ClickDispatcher2(this, 8));
        this.binding.label8.setOnClickListener(new ClickDispatcher3(this, 9));
        this.binding.label9.setOnClickListener(new ClickDispatcher4(this, 8));
        this.binding.label10.setOnClickListener(new ClickDispatcher5(this, 6));
        this.binding.label7.setOnClickListener(new ClickDispatcher6(this, 5));
        this.binding.label11.setOnClickListener(new ClickDispatcher7(this, 3));
        this.binding.label6.setOnClickListener(new ClickDispatcher8(this, 6));
        this.binding.label5.setOnClickListener(new ClickDispatcher9(this, 7));
        this.binding.label4.setOnClickListener(new ClickDispatcher10(this, 6));
        this.binding.label2.setOnClickListener(new ClickDispatcher11(this, 9));
        // label14 uses the shared WIFI_TRANSFER listener instead of a dispatcher built with this
        // fragment.
        this.binding.label14.setOnClickListener(ToolClickListener.WIFI_TRANSFER);
        this.binding.label13.setOnClickListener(new ClickDispatcher12(this, 5));
        this.binding.label12.setOnClickListener(new ClickDispatcher13(this, 7));
    }

    /**
     * Opens the chooser limited to the PDF type with an empty blacklist. maxCount caps how many
     * items can be picked, and the result comes back under requestCode through the host activity.
     * Unlike the folder pickers, it passes no folder-selectable or start-from-root extras.
     */
    public final void openFileChooser(final int requestCode, final int maxCount) {
        final ArrayList<String> list = new ArrayList<>();
        list.add("PDF");
        final ArrayList<Integer> list2 = new ArrayList<>();
        ARouter.getInstance().build("/lanbemex/chooseMyFile").withInt("max_count", maxCount).withStringArrayList("filter_types", list).withIntegerArrayList("filter_blacklist", list2).navigation(this.getActivity(), requestCode);
    }

    /**
     * The chooser as the tool buttons open it (edit pages, sign, password, merge, compress).
     */
    public final void openTool(final int requestCode, final int maxCount) {
        // Passes its arguments straight through, so both entry points reach the same request-code
        // handling in onActivityResult.
        openFileChooser(requestCode, maxCount);
    }

    /**
     * Runs the action at once when no lock is active. Otherwise it stores the action and opens the
     * lock screen for the current mode with action 2 and request code 11111, so onActivityResult
     * can run it after success.
     */
    public final void requireUnlock(final Runnable action) {
        if (!LockHelper.getInstance().isLocked()) {
            action.run();
            return;
        }
        final int lockMode = LockHelper.getInstance().getLockMode();
        this.pendingAction = action;
        // Only mode 1 (pattern) and mode 2 (PIN) launch a screen; for any other mode the action is
        // stored and nothing is launched.
        if (lockMode == 1) {
            ARouter.getInstance().build("/lanbemex/patternLock").withInt("action", 2).withString("param", "").navigation(this.getActivity(), 11111);
        }
        else if (lockMode == 2) {
            ARouter.getInstance().build("/lanbemex/pinLock").withInt("action", 2).withString("param", "").navigation(this.getActivity(), 11111);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.pdfCreator = new CreatePdfLaunchers(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        // Unregisters from the default EventBus before the superclass teardown, so no events are
        // delivered during destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Logs a show event named tool every time the screen resumes, including when returning
        // from a tool or a lock screen.
        MiscUtil.logShowEvent("tool");
    }
}
