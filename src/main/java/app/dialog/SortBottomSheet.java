/*
 * Bottom sheet that lets the user pick a sort order for the file list. The constructor inflates
 * its layout and requires a fixed set of child views. It marks the saved order with a visible icon
 * and gives each row a click handler holding this sheet and the caller's listener. Choosing an
 * order goes through applySort, which saves it under SORT_BY, moves the indicator, and re-sorts a
 * copy of the file fragment's adapter items on an I/O thread before delivering them on the main
 * thread.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import app.binding.ImageGridBinding3;
import app.dispatch.DelegatingCallback;
import app.docs.DocumentManager;
import app.docs.SortItemsTask;
import app.lanbemex.home.ActionObserver;
import app.lanbemex.home.MyFilesFragment;
import app.filelist.ActionClickListener;
import app.filelist.ClickDispatcher;
import app.filelist.MultiClickListener;

import java.util.ArrayList;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Built with a SortListener that applySort expects to be a DelegatingCallback whose target is a
 * MyFilesFragment.
 */
public final class SortBottomSheet extends BottomSheetDialog {

    /**
     * 排序根据key
     */
    public static final String SORT_BY = "sort_by";
    /**
     * 默认排序方式
     */
    public static final int DEFAULT_SORT_BY = 0;

    public static final int INITIAL_ID;

    static {
        INITIAL_ID = 0;
    }

    /**
     * Assigned only after every required view is found; otherwise the constructor throws, so any
     * constructed sheet has a non-null binding.
     */
    public ImageGridBinding3 binding;

    /**
     * Declares no methods; callers pass it only so applySort can cast it to DelegatingCallback and
     * reach the fragment.
     */
    public interface SortListener{

    }

    public SortBottomSheet(@NonNull Context context, SortListener listener) {
        super(context);
        // Inflated without a parent and later set as the content view; the root must be a
        // ConstraintLayout for the cast when the binding is built.
        View root2 = LayoutInflater.from(getContext()).inflate(R.layout.d2, null, false);
        // viewId is updated before each lookup, so when one returns null the exception at the end
        // names that view, for example R.id.qo if only the second image is missing.
        int viewId = R.id.qn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root2, R.id.qn);
        if (imageView != null) {
            viewId = R.id.qo;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root2, R.id.qo);
            if (imageView2 != null) {
                viewId = R.id.qp;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root2, R.id.qp);
                if (imageView3 != null) {
                    viewId = R.id.qq;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(root2, R.id.qq);
                    if (imageView4 != null) {
                        viewId = R.id.r6;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(root2, R.id.r6);
                        if (imageView5 != null) {
                            viewId = R.id.r7;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(root2, R.id.r7);
                            if (imageView6 != null) {
                                viewId = R.id.t_;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.t_);
                                if (linearLayout != null) {
                                    viewId = R.id.ta;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.ta);
                                    if (linearLayout2 != null) {
                                        viewId = R.id.tc;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.tc);
                                        if (linearLayout3 != null) {
                                            viewId = R.id.td;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.td);
                                            if (linearLayout4 != null) {
                                                viewId = R.id.tm;
                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.tm);
                                                if (linearLayout5 != null) {
                                                    viewId = R.id.tn;
                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.tn);
                                                    if (linearLayout6 != null) {
                                                        viewId = R.id.u5;
                                                        // linearLayout7 and textView must exist for
                                                        // construction to succeed, even though the binding
                                                        // does not keep them.
                                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(root2, R.id.u5);
                                                        if (linearLayout7 != null) {
                                                            viewId = R.id.a_9;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(root2, R.id.a_9);
                                                            if (textView != null) {
                                                                binding = new ImageGridBinding3((ConstraintLayout) root2, imageView, imageView2,
                                                                        imageView3, imageView4, imageView5, imageView6, linearLayout,
                                                                        linearLayout2, linearLayout3, linearLayout4,
                                                                        linearLayout5, linearLayout6);
                                                                setContentView(root2);

                                                                // 显示排序标识
                                                                int sortType = KV.getInt(SORT_BY, DEFAULT_SORT_BY);
                                                                showSortIndicator(sortType);
                                                                // Each row's handler receives this sheet and the
                                                                // listener. row1's SortClickListener applies order
                                                                // 2, and rows 2, 4 and 3 also get the constant 1.
                                                                binding.row6.setOnClickListener(new FirstChoiceClickListener(this, listener));

                                                                binding.row5.setOnClickListener(new SecondChoiceClickListener(this, listener));

                                                                binding.row1.setOnClickListener(new SortClickListener(this,listener));

                                                                binding.row2.setOnClickListener(new MultiClickListener(this, listener, 1));

                                                                binding.row4.setOnClickListener(new ActionClickListener(this, listener, 1));

                                                                binding.row3.setOnClickListener(new ClickDispatcher(this, listener, 1));
                                                                // Returning here skips the throw below, which is
                                                                // reached only when a lookup has failed.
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
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(viewId)));
    }

    /**
     * Saves the order first so a reopened sheet shows it, then updates the icon. It then copies
     * the fragment adapter's items and sorts that copy through SortItemsTask on the I/O scheduler.
     * The result goes to an ActionObserver, along with the fragment and the copied list, on the
     * main thread. A listener that is not a DelegatingCallback, or whose target is not a
     * MyFilesFragment, throws ClassCastException before any sorting starts.
     */
    public final void applySort(int sortType, SortListener listener) {
        KV.putInt(SORT_BY, sortType);
        showSortIndicator(sortType);
        MyFilesFragment fragment = (MyFilesFragment) ((DelegatingCallback) listener).target;
        // The task gets this copy rather than the adapter's own list, so the background sort never
        // works on the list the adapter holds.
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(fragment.mAdapter.items);
        DocumentManager instance = DocumentManager.getInstance();
        SortItemsTask task = new SortItemsTask(instance, arrayList, sortType);
        new ObservableCreate<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionObserver(fragment, arrayList));
    }

    /**
     * Hides all six icons first, so at most one is visible after each call.
     */
    public final void showSortIndicator(int sortType) {
        // 隐藏所有图标
        binding.image5.setVisibility(View.INVISIBLE);
        binding.image6.setVisibility(View.INVISIBLE);
        binding.image1.setVisibility(View.INVISIBLE);
        binding.image2.setVisibility(View.INVISIBLE);
        binding.image4.setVisibility(View.INVISIBLE);
        binding.image3.setVisibility(View.INVISIBLE);

        ImageView img;
        // Order values map to icons out of order: 0 shows image6, 1 image5, 2 image1, 3 image2, 4
        // image4 and 5 image3. For example, SortClickListener's order 2 lights image1.
        switch (sortType) {
            case 0:
                img = binding.image6;
                break;
            case 1:
                img = binding.image5;
                break;
            case 2:
                img = binding.image1;
                break;
            case 3:
                img = binding.image2;
                break;
            case 4:
                img = binding.image4;
                break;
            case 5:
                img = binding.image3;
                break;
            default:
                // Any other value, such as 6 or -1, leaves every icon hidden.
                return;
        }
        img.setVisibility(View.VISIBLE);
    }
}
