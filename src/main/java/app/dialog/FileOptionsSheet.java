/*
 * Builds and shows a bottom-sheet options menu for one MyFile, then starts the chosen file action.
 * The constructor inflates the layout and checks that each required child view exists, throwing if
 * one is missing. It then wraps them in a ProfileDetailBinding, fills the labels and icon
 * differently for folders and files, and registers the sheet as click listener on the action rows.
 * The constructor's call to setContentView captures the sheet's BottomSheetBehavior, and show uses
 * it to open the sheet fully expanded. Each click reaches onClick, which treats the listener as a
 * FileListCallback, runs the matching FileActions call for that callback's item in its
 * MyFilesFragment host, and then dismisses the sheet.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;

import app.binding.ProfileDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.lanbemex.home.ActionDispatcher;
import app.lanbemex.home.ActionRunner;
import app.lanbemex.home.DeferredActionLambdaOne;
import app.lanbemex.home.DeferredActionLambdaThree;
import app.lanbemex.home.DeferredActionLambdaTwo;
import app.lanbemex.home.FileActionConsumer;
import app.lanbemex.home.LaunchFilePickerConsumer;
import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.NotifyItemRunnable2;
import app.lanbemex.home.NotifyItemRunnable3;
import app.lanbemex.home.PdfToImageConsumer;
import app.lanbemex.home.ToolActionConsumer;

import app.listener.ActivityRunnerDispatcher;
import app.listener.BaseActivity;
import app.listener.FileListCallback;
import app.listener.FileListConsumer;
import app.listener.MultiActionHandler;
import app.listener.MultiCallbackAdapter;
import app.listener.RunnableDispatcher;

import app.dispatch.ActivityExecutorDelegate;
import app.filelist.NotifyItemRunnable;
import app.data.model.MyFile;
import app.core.FileActions;
import nd.ByteCountFormatter;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The sheet is its own OnClickListener: the constructor registers this on the action rows, so
 * every tap on them ends up in onClick below.
 */
public final class FileOptionsSheet extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Assigned once, near the end of the constructor, and only after every lookup has succeeded;
     * if a lookup fails, the constructor throws and no sheet is returned.
     */
    public ProfileDetailBinding binding;

    /**
     * Captured in setContentView from the content view's parent. The constructor calls
     * setContentView before it returns, so show and getBehavior find it already set.
     */
    public BottomSheetBehavior behavior;

    /**
     * The listener must be a FileListCallback, because onClick casts it to that type. myFile only
     * supplies the header text, labels and icon set up here.
     */
    public FileOptionsSheet(@NonNull Context context, OptionsCallback listener, MyFile myFile) {
        super(context);
        // Stored before inflation because the label and icon setup further down reads mMyFile.
        mMyFile = myFile;
        mListener = listener;
        // Inflated with a null parent and attachToRoot false, so the view is not attached to
        // anything until setContentView places it in the dialog.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.ct, null, false);
        // bind the views; i keeps the id of the view being looked up for the error message
        int i = R.id.r9;
        // Every lookup follows the same step: record the id in i, find the child, and descend only
        // if it was found. A null anywhere falls out of the whole nest to the throw after it.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.r9);
        if (imageView != null) {
            i = R.id.rg;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.rg);
            if (imageView2 != null) {
                i = R.id.rp;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.rp);
                if (imageView3 != null) {
                    i = R.id.rz;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.rz);
                    if (imageView4 != null) {
                        i = R.id.s0;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.s0);
                        if (imageView5 != null) {
                            i = R.id.t2;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.t2);
                            if (linearLayout != null) {
                                i = R.id.t4;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.t4);
                                if (linearLayout2 != null) {
                                    i = R.id.t7;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.t7);
                                    if (linearLayout3 != null) {
                                        i = R.id.t9;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.t9);
                                        if (linearLayout4 != null) {
                                            i = R.id.tp;
                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tp);
                                            if (linearLayout5 != null) {
                                                i = R.id.tq;
                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tq);
                                                if (linearLayout6 != null) {
                                                    i = R.id.tu;
                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tu);
                                                    if (linearLayout7 != null) {
                                                        i = R.id.tv;
                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tv);
                                                        if (linearLayout8 != null) {
                                                            i = R.id.tz;
                                                            LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tz);
                                                            if (linearLayout9 != null) {
                                                                i = R.id.u4;
                                                                LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.u4);
                                                                if (linearLayout10 != null) {
                                                                    i = R.id.u8;
                                                                    LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.u8);
                                                                    if (linearLayout11 != null) {
                                                                        i = R.id.u9;
                                                                        LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.u9);
                                                                        if (linearLayout12 != null) {
                                                                            i = R.id.u_;
                                                                            LinearLayout linearLayout13 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.u_);
                                                                            if (linearLayout13 != null) {
                                                                                i = R.id.ua;
                                                                                LinearLayout linearLayout14 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ua);
                                                                                if (linearLayout14 != null) {
                                                                                    i = R.id.ub;
                                                                                    LinearLayout linearLayout15 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ub);
                                                                                    if (linearLayout15 != null) {
                                                                                        i = R.id.a03;
                                                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.a03);
                                                                                        if (relativeLayout != null) {
                                                                                            i = R.id.a79;
                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.a79);
                                                                                            if (textView != null) {
                                                                                                i = R.id.a8g;
                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a8g);
                                                                                                if (textView2 != null) {
                                                                                                    i = R.id.a8l;
                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a8l);
                                                                                                    if (textView3 != null) {
                                                                                                        i = R.id.a8y;
                                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a8y);
                                                                                                        if (textView4 != null) {
                                                                                                            i = R.id.a90;
                                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a90);
                                                                                                            if (textView5 != null) {
                                                                                                                i = R.id.a9q;
                                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a9q);
                                                                                                                if (textView6 != null) {
                                                                                                                    i = R.id.a_9;
                                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a_9);
                                                                                                                    if (textView7 != null) {
                                                                                                                        i = R.id.a__;
                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a__);
                                                                                                                        if (textView8 != null) {
                                                                                                                            i = R.id.aa1;
                                                                                                                            // This last child is kept as a plain View, so any
                                                                                                                            // view type with this id satisfies the check.
                                                                                                                            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.aa1);
                                                                                                                            if (findChildViewById != null) {
                                                                                                                              // The root is cast rather than looked up, so a
                                                                                                                              // layout whose root is another type fails here with
                                                                                                                              // ClassCastException instead of the missing-view
                                                                                                                              // message.
                                                                                                                              ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                                                              // The presence checks above cover more views than
                                                                                                                              // are passed into the binding, so a layout missing
                                                                                                                              // any checked view still fails, even one the binding
                                                                                                                              // does not take.
                                                                                                                              binding = new ProfileDetailBinding(constraintLayout,
                                                                                                                                    imageView4,
                                                                                                                                    linearLayout, linearLayout2, linearLayout3, linearLayout4,
                                                                                                                                    linearLayout5, linearLayout6, linearLayout7, linearLayout8,
                                                                                                                                    linearLayout9, linearLayout10, linearLayout11, linearLayout14,
                                                                                                                                    textView, textView2, textView3, textView4, textView5,
                                                                                                                                    textView7, textView8, findChildViewById);
                                                                                                                              // Calls the override below, which also captures the
                                                                                                                              // BottomSheetBehavior, so this must happen before
                                                                                                                              // show is ever called.
                                                                                                                              setContentView(constraintLayout);
                                                                                                                              binding.label6.setText(mMyFile.title);
                                                                                                                              // Each toggle row's label reflects the item's
                                                                                                                              // current state through a choice of two strings:
                                                                                                                              // pinned or not, then password set or not, then
                                                                                                                              // locked or not.
                                                                                                                              binding.label7.setText(mMyFile.isPinned() ? R.string.kd : R.string.kc);
                                                                                                                              binding.label4.setText(mMyFile.hasPassword() ? R.string.pk : R.string.a_);
                                                                                                                              // Any non-zero locked counts as locked for this
                                                                                                                              // label. For example, locked 2 shows v1 here, while
                                                                                                                              // the tp click in onClick would send that same item
                                                                                                                              // to lockAll.
                                                                                                                              binding.label2.setText(mMyFile.locked != 0 ? R.string.v1 : R.string.hu);
                                                                                                                              if (mMyFile.isFolder()) {
                                                                                                                                  // row12 takes no space for
                                                                                                                                  // folders. For files, label1 below is INVISIBLE and
                                                                                                                                  // still keeps its space.
                                                                                                                                  binding.row12.setVisibility(View.GONE);
                                                                                                                                  binding.label1.setVisibility(View.VISIBLE);
                                                                                                                                  // For folders, label1 shows childCount as text.
                                                                                                                                  binding.label1.setText(String.valueOf(mMyFile.childCount));
                                                                                                                                  // Formats as year-month-day hour:minute, and the
                                                                                                                                  // English locale keeps the digits and separators the
                                                                                                                                  // same on every device. SimpleDateFormat.format
                                                                                                                                  // accepts a Date or a Number of milliseconds, so
                                                                                                                                  // updateTime must be one of those.
                                                                                                                                  binding.label5.setText(new SimpleDateFormat(
                                                                                                                                        "yyyy-MM-dd HH:mm", Locale.ENGLISH)
                                                                                                                                        .format(mMyFile.updateTime));
                                                                                                                                  // Folders get a fixed drawable scaled with
                                                                                                                                  // FIT_CENTER. Files instead load their thumbnail
                                                                                                                                  // through Glide and keep whatever scale type the
                                                                                                                                  // layout gives the icon.
                                                                                                                                  binding.icon.setImageResource(R.drawable.jf);
                                                                                                                                  binding.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                                                                                              } else {
                                                                                                                                  // Each branch sets both visibilities explicitly, so
                                                                                                                                  // the result doesn't depend on the layout's
                                                                                                                                  // defaults.
                                                                                                                                  binding.row12.setVisibility(View.VISIBLE);
                                                                                                                                  binding.label1.setVisibility(View.INVISIBLE);
                                                                                                                                  // File.length returns 0 for a path that does not
                                                                                                                                  // exist, so a missing file shows as a zero size
                                                                                                                                  // instead of failing. The number is turned into text
                                                                                                                                  // by ByteCountFormatter.
                                                                                                                                  binding.label5.setText(ByteCountFormatter.formatSize(new java.io.File(mMyFile.path).length()));
                                                                                                                                  // Glide loads asynchronously, so the icon may fill
                                                                                                                                  // in after the sheet is already visible.
                                                                                                                                  Glide.with(binding.icon).load(mMyFile.thumbnail)
                                                                                                                                        .into(binding.icon);
                                                                                                                              }
                                                                                                                              // Every row plus label3 routes to the same onClick,
                                                                                                                              // which switches on the view id. A registered view
                                                                                                                              // whose id has no case there still closes the sheet.
                                                                                                                              binding.row1.setOnClickListener(this);
                                                                                                                              binding.row2.setOnClickListener(this);
                                                                                                                              binding.row3.setOnClickListener(this);
                                                                                                                              binding.row4.setOnClickListener(this);
                                                                                                                              binding.row10.setOnClickListener(this);
                                                                                                                              binding.row5.setOnClickListener(this);
                                                                                                                              binding.row6.setOnClickListener(this);
                                                                                                                              binding.row7.setOnClickListener(this);
                                                                                                                              binding.row11.setOnClickListener(this);
                                                                                                                              binding.row9.setOnClickListener(this);
                                                                                                                              binding.row8.setOnClickListener(this);
                                                                                                                              binding.label3.setOnClickListener(this);
                                                                                                                              // Returning here skips the throw below, which is
                                                                                                                              // reached only when some lookup returned null.
                                                                                                                              return;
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
        // i holds the id of the first lookup that failed. For example, if the five image views are
        // found but t2 is not, i is R.id.t2 and the message carries that resource's name.
        String S = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(S);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The listener is cast to FileListCallback, so any other OptionsCallback passed to the
        // constructor makes every click throw ClassCastException.
        OptionsCallback optionsCallback = this.mListener;
        int id = view.getId();
        FileListCallback callback = (FileListCallback) optionsCallback;
        // host must be a MyFilesFragment. Each case below takes its activity from it and builds
        // its callbacks around it.
        MyFilesFragment fragment = (MyFilesFragment) callback.host;
        // The item acted on is the callback's folder field, not mMyFile. The header was filled
        // from mMyFile, and the two come from different objects.
        MyFile myFile = callback.folder;
        // folderId is forwarded only to the callbacks built for tz, tu and tp, each of which
        // receives it alongside the fragment.
        int i = callback.folderId;
        // Cases are R.id constants, so only views with those ids start an action. After the
        // switch, dismiss runs whether or not any case matched.
        switch (id) {
            case R.id.a8l:
                // Routes to the manage screen with the fragment's current parent id and the item
                // id. Passing an Activity and the request code 14444 starts it for a result, so
                // that activity gets this code back when the screen closes.
                ARouter.getInstance().build("/lanbemex/manageMyFile")
                        .withInt("parentId", fragment.getCurrentParentId())
                        .withInt("myFileId", myFile.id)
                        .navigation(fragment.getActivity(), 14444);
                break;

            case R.id.tq:
                // runSingle takes the activity, the item, a consumer and a runner. The same call
                // shape repeats for t7, u4 and t9 with different consumer and runner pairs.
                FileActions.runSingle(fragment.getActivity(), myFile, new LaunchFilePickerConsumer(myFile, fragment), new ActionRunner(fragment, 1));
                break;

            case R.id.tv:
                DeferredActionLambdaThree deferredActionLambdaThree = new DeferredActionLambdaThree(fragment);
                // This uses requireActivity, which throws IllegalStateException if the fragment is
                // detached. Most other cases use getActivity, which returns null in that state.
                // The PDF is addressed by the item's id, not by the object.
                FileActions.openPdfById(fragment.requireActivity(), myFile.id,new ActionDispatcher(fragment, myFile, 0),new androidx.constraintlayout.core.state.e_2(deferredActionLambdaThree,1));
                break;

            case R.id.t7:
                // The host activity must be a BaseActivity here and in the tz, t2, t4 and tp
                // cases, or the cast throws ClassCastException.
                BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
                // The same kind of callback that u4 passes directly is wrapped here in a
                // MultiActionHandler built with 5.
                MultiActionHandler multiActionHandler = new MultiActionHandler(new androidx.camera.core.e_2(fragment, 2), 5);
                FileActions.runSingle(baseActivity, myFile, new FileListConsumer(baseActivity,1), multiActionHandler);
                break;

            case R.id.u4:
                FragmentActivity activity2 = fragment.getActivity();
                androidx.camera.core.e_2 pdfCallback = new androidx.camera.core.e_2(fragment, 2);
                FileActions.runSingle(activity2, myFile, new PdfToImageConsumer(myFile,activity2,1), pdfCallback);
                break;

            case R.id.tz:
                // Rename gets an ActionRunner built with 0, where tq uses 1, plus a
                // NotifyItemRunnable2 that holds folderId.
                FileActions.renameSingle((BaseActivity) fragment.getActivity(), myFile, new ActionRunner(fragment, 0), new NotifyItemRunnable2(fragment, i));
                break;

            case R.id.t9:
                FragmentActivity activity3 = fragment.getActivity();
                FileActions.runSingle(activity3, myFile, new ToolActionConsumer(myFile, activity3, 1), new androidx.camera.core.impl.m_2(new RunnableDispatcher(fragment, 1), 7));
                break;

            case R.id.t2:
                // Compression takes a single callback object built from the fragment, unlike the
                // other calls, which pass two or three.
                FileActions.compressSingle((BaseActivity) fragment.getActivity(), myFile, new MultiCallbackAdapter(fragment, 2));
                break;

            case R.id.u8:
                // Pins the file to the top of its folder, or unpins it.
                FileActions.togglePin(fragment.getActivity(), myFile, new ActivityRunnerDispatcher(fragment, 2), new androidx.appcompat.widget.e_2(fragment, 8));
                break;

            case R.id.tu:
                DeferredActionLambdaTwo deferredActionLambdaTwo = new DeferredActionLambdaTwo(fragment);
                // This case uses the same openPdfById entry as tv, but the result goes to a
                // FileActionConsumer carrying folderId instead of an ActionDispatcher carrying the
                // item.
                FileActions.openPdfById(fragment.requireActivity(), myFile.id,new FileActionConsumer(fragment, i),new androidx.camera.lifecycle.a_2(deferredActionLambdaTwo,3));
                break;

            case R.id.t4:
                // Copy is handed three separate fragment-based callbacks.
                FileActions.copySingle((BaseActivity) fragment.getActivity(), myFile, new MultiActionHandler(fragment, 2), new androidx.activity.c_2(fragment, 11), new androidx.camera.core.processing.g(fragment, 7));
                break;

            case R.id.tp:
                // lockAll and unlockAll take a list, so the single file is wrapped in a
                // one-element list.
                ArrayList<MyFile> arrayList = new ArrayList<>();
                arrayList.add(myFile);
                // Built once and wrapped by whichever branch runs, so lock and unlock share one
                // deferred action object.
                DeferredActionLambdaOne deferredActionLambdaOne = new DeferredActionLambdaOne(fragment);
                // Only locked exactly 1 goes to unlockAll. Every other value, including any
                // other non-zero value, goes to lockAll.
                if (myFile.locked != 1) {
                    // Each branch ends with break, which leaves only the switch, so dismiss still
                    // runs after either call.
                    FileActions.lockAll((BaseActivity) fragment.getActivity(), arrayList, new ActivityExecutorDelegate(deferredActionLambdaOne, 2), new NotifyItemRunnable(fragment, i,1));
                    break;
                } else {
                    FileActions.unlockAll((BaseActivity) fragment.getActivity(), arrayList, new androidx.camera.core.impl.h_2(deferredActionLambdaOne, 4), new NotifyItemRunnable3(fragment, i));
                    break;
                }
        }
        // The sheet closes as soon as the action has been started, not when it finishes. The
        // callbacks above are built from the fragment, not from this dialog.
        dismiss();
    }

    /**
     * Declares no methods. onClick narrows it to FileListCallback, so that is the only
     * implementation the sheet can work with.
     */
    public interface OptionsCallback {
    }

    @Override
    public final BottomSheetBehavior getBehavior() {
        return this.behavior;
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        // BottomSheetBehavior.from throws IllegalArgumentException unless its view's layout params
        // carry a BottomSheetBehavior. The dialog's sheet container is the content view's parent,
        // so the lookup uses getParent instead of the view itself.
        BottomSheetBehavior f = BottomSheetBehavior.from((View) view.getParent());
        // The behavior is stored before skipCollapsed is set, so getBehavior returns the same
        // instance the flag was applied to.
        this.behavior = f;
        // With skipCollapsed set, dragging or hiding from the expanded state goes straight to
        // hidden instead of stopping at the collapsed peek height.
        f.setSkipCollapsed(true);
    }

    @Override
    public final void show() {
        super.show();
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so together with skipCollapsed the sheet opens
        // fully and never rests half-open. It runs after super.show so the sheet is already
        // showing when the state changes.
        this.behavior.setState(3);
    }

    /**
     * Public and read in onClick, where it is cast to FileListCallback. It is set only in the
     * constructor.
     */
    public OptionsCallback mListener;
    /**
     * Used only for the header, labels and icon built in the constructor. The actions in onClick
     * act on the callback's folder instead.
     */
    public MyFile mMyFile;
}
