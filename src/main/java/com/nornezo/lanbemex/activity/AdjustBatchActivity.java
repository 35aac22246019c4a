/*
 * Shows a batch of image files, passed in as a JSON list under "batchFiles", one PhotoView per
 * page of a ViewPager2 that cannot be swiped. Toolbar, bottom navigation and the two image buttons
 * act on the current page, and updatePageIndicator keeps the "n/total" title and button tints in
 * step. The optimise menu item starts a scan animation and runs work off the main thread. The save
 * helpers write each shown page back to its file, then return the path list under the same key.
 * registerBatchLauncher gives callers a launcher that sends a list in and hands the returned list
 * to a callback.
 */
package com.nornezo.lanbemex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.MainTabsBinding;
import app.listener.AdjustBatchPageListener;
import app.listener.AdjustBatchRefreshConsumer;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher;
import app.listener.MultiClickListener;
import app.listener.StringListTypeToken;
import app.listener.ToolClickListener;
import app.listener.ToolbarActionListener;
import app.router.Router;
import app.result.PhotoResultCallback;
import com.gyf.immersionbar.ImmersionBar;
import app.json.JsonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;
import com.nornezo.lib.widget.ScanView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import me.pqpo.smartcropperlib.SmartCropper;

public class AdjustBatchActivity extends BaseActivity {

    /**
     * Set near the end of setupView's lookups; null before that, so nothing may touch it earlier.
     */
    public MainTabsBinding binding;

    /**
     * Ordered paths of the pages; its size drives the adapter count and the title, and it is the
     * list sent back as the result.
     */
    public ArrayList<String> filePaths = new ArrayList<>();

    public Gson jsonHelper = new Gson();

    /**
     * Both launchers are registered in setupView, which the Activity Result API requires to happen
     * before the activity is started.
     */
    public ActivityResultLauncher<TakeOnePhotoActivity.Request> takePhotoLauncher;

    public ActivityResultLauncher<AdjustEditorActivity.EditRequest> editLauncher;

    public PhotoPagerAdapter adapter;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflates the layout and looks up each required child in turn; missingId always holds the id
     * being searched, so the exception below names the first missing view, e.g. a layout without
     * R.id.dl fails naming that id.
     */
    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.a9, null, false);
        // 逐个查找布局中的控件，缺少任意一个时抛出异常
        int missingId = R.id.cz;
        // The AppBarLayout is only checked for presence; it is not kept in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            missingId = R.id.dl;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.dl);
            if (bottomNavigation != null) {
                missingId = R.id.lp;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lp);
                if (frameLayout != null) {
                    missingId = R.id.rd;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.rd);
                    if (imageView != null) {
                        missingId = R.id.rl;
                        ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.rl);
                        if (secondImageView != null) {
                            missingId = R.id.y7;
                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.y7);
                            if (viewPager != null) {
                                missingId = R.id.a4k;
                                ScanView scanView = (ScanView) ViewBindings.findChildViewById(view, R.id.a4k);
                                if (scanView != null) {
                                    missingId = R.id.a68;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
                                    if (toolbar != null) {
                                        missingId = R.id.a7z;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.a7z);
                                        if (titleText != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws ClassCastException.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new MainTabsBinding(root, bottomNavigation, frameLayout,
                                                    imageView, secondImageView, viewPager, scanView, toolbar,
                                                    titleText);
                                            setContentView(root);
                                            SmartCropper.buildImageDetector(this);
                                            // Transparent bars with black colour and light
                                            // status-bar icons; nothing takes effect until init()
                                            // is called.
                                            ImmersionBar fragmentConfig = ImmersionBar.with(this);
                                            fragmentConfig.transparentBar();
                                            fragmentConfig.navigationBarColor(android.R.color.black);
                                            fragmentConfig.barColor(android.R.color.black);
                                            fragmentConfig.statusBarDarkFont(false);
                                            fragmentConfig.init();
                                            String filesJson = getIntent().getStringExtra("batchFiles");
                                            Type type = new StringListTypeToken().getType();
                                            // Gson returns null for a null string, so a missing
                                            // "batchFiles" extra would make addAll below throw a
                                            // NullPointerException.
                                            List<String> files = jsonHelper.fromJson(filesJson,
                                                    (TypeToken<List<String>>) TypeToken.get(type));
                                            // Clearing first makes the list exactly the incoming
                                            // files, even if this runs again on the same instance.
                                            filePaths.clear();
                                            filePaths.addAll(files);
                                            adapter = new PhotoPagerAdapter();
                                            binding.viewPager.setAdapter(adapter);

                                            // Initialize the toolbar
                                            setSupportActionBar(binding.toolbar);
                                            if (getSupportActionBar() != null) {
                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                getSupportActionBar().setDisplayShowTitleEnabled(false);
                                            }
                                            binding.toolbar.setTitle("");
                                            binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 0));
                                            // 1 is Material's LABEL_VISIBILITY_LABELED mode, so
                                            // every item shows its label, not just the selected
                                            // one.
                                            binding.bottomNavigation.setLabelVisibilityMode(1);
                                            binding.bottomNavigation.setOnNavigationItemSelectedListener(
                                                    new AdjustBatchMenuListener(this));
                                            // 使用自定义类处理页面切换事件
                                            ViewPager2.OnPageChangeCallback pageChangeCallback =
                                                    new AdjustBatchPageListener(this);
                                            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
                                            binding.imageView.setOnClickListener(new MultiClickListener(this, 0));
                                            binding.secondImageView.setOnClickListener(
                                                    new ToolbarActionListener(this, 0));
                                            // Called after the adapter is set so the first title
                                            // reads "1/n" with the current item at 0.
                                            updatePageIndicator();
                                            // Disable swiping between pages
                                            binding.viewPager.setUserInputEnabled(false);
                                            takePhotoLauncher = registerForActivityResult(
                                                    new TakeOnePhotoContract(),
                                                    new PhotoResultCallback()
                                            );
                                            editLauncher = AdjustEditorActivity.registerEditLauncher(this);
                                            // Posted on a Handler for the current thread, so the
                                            // action runs on the main thread 500 ms after setup.
                                            new Handler().postDelayed(new androidx.appcompat.widget.d_2(this, 3), 500);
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
        // getResourceName turns the numeric id into its resource name for a readable message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Static bridge so helper classes can reach Activity's default back handling, skipping this
     * class's override that routes through Router.
     */
    public static void callSuperBackPressed(AdjustBatchActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * The anonymous contract keeps the callback from the last LaunchInput in a field: createIntent
     * stores it and parseResult pairs it with the returned list. One contract serves each
     * registration, so a second launch replaces the callback of the first. A caller that is
     * neither an AppCompatActivity nor a Fragment gets null instead of a launcher.
     */
    public static ActivityResultLauncher<LaunchInput> registerBatchLauncher(Object caller) {
        ActivityResultContract contract = new ActivityResultContract() {
            public Consumer<List<String>> callback;

            @Override
            public final Object parseResult(int resultCode, @Nullable Intent intent) {
                Pair pair;
                // -1 is Activity.RESULT_OK; a cancelled result or a missing intent still yields a
                // Pair, with a null list, so the callback runs either way.
                if (resultCode == -1 && intent != null) {
                    List list = (List) JsonUtils.fromJson(intent.getStringExtra("batchFiles"),
                            new BatchFilesTypeToken().getType());
                    pair = new Pair<>(callback, list);
                } else {
                    pair = new Pair<>(callback, null);
                }
                return pair;
            }

            @Override
            @NonNull
            public final Intent createIntent(@NonNull Context context, Object o) {
                LaunchInput input = (LaunchInput) o;
                callback = input.callback;
                Intent intent = new Intent(context, AdjustBatchActivity.class);
                // Uses the same "batchFiles" key that setupView reads and FinishWithResult writes
                // back.
                intent.putExtra("batchFiles", JsonUtils.toJson(input.files));
                return intent;
            }
        };
        ActivityResultCallback resultCallback = new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object o) {
                Pair pair = (Pair) o;
                // With no pair or no stored callback the result is dropped silently.
                if (pair != null) {
                    Object first = pair.first;
                    if (first != null) {
                        ((Consumer) first).accept((List) pair.second);
                    }
                }
            }
        };
        return caller instanceof AppCompatActivity
                ? ((AppCompatActivity) caller)
                .registerForActivityResult(contract, resultCallback)
                : caller instanceof Fragment
                ? ((Fragment) caller)
                .registerForActivityResult(contract, resultCallback) : null;
    }

    public static ActivityResultLauncher<LaunchInput> createLauncher(AppCompatActivity activity) {
        return registerBatchLauncher(activity);
    }

    public static ActivityResultLauncher<LaunchInput> createLauncher(Fragment fragment) {
        return registerBatchLauncher(fragment);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.b, menu);
        // The item's custom action view needs its own click listener, because clicks on it do not
        // reach onOptionsItemSelected.
        binding.toolbar.getMenu().findItem(R.id.oc).getActionView().setOnClickListener(new ToolClickListener(this, 0));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The title is 1-based with English digits in any locale: current index 2 of 5 files shows
     * "3/5". On the first page secondImageView gets a grey tint and on the last page imageView
     * does. With one file both are greyed; with an empty list the last-page test compares against
     * -1 and never matches.
     */
    public final void updatePageIndicator() {
        binding.titleText.setText(String.format(Locale.ENGLISH, "%d/%d",
                binding.viewPager.getCurrentItem() + 1, filePaths.size()));
        if (binding.viewPager.getCurrentItem() == 0) {
            binding.secondImageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#99000000")));
            binding.secondImageView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#33cccccc")));
        } else {
            binding.secondImageView.setImageTintList(ColorStateList.valueOf(getColor(R.color.uc)));
            binding.secondImageView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.e_)));
        }
        if (binding.viewPager.getCurrentItem() == filePaths.size() - 1) {
            binding.imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#99000000")));
            binding.imageView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#33cccccc")));
        } else {
            binding.imageView.setImageTintList(ColorStateList.valueOf(getColor(R.color.uc)));
            binding.imageView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.e_)));
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView; findViewByPosition returns null for
     * any page not currently laid out, so such pages yield null here.
     */
    public final PhotoView getPhotoAt(int i) {
        View view = ((RecyclerView) binding.viewPager.getChildAt(0))
                .getLayoutManager().findViewByPosition(i);
        return view != null ? view.findViewById(R.id.z5) : null;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Even after handling the optimise item, the event still goes on to super.
        if (item.getItemId() == R.id.p2) {
            MiscUtil.logClickEvent("optimize_image");
            showMessage(getString(R.string.n5));
            binding.scanView.startScan();
            binding.scanView.bringToFront();
            binding.scanView.setVisibility(View.VISIBLE);
            // The scan view is brought to the front and shown before the async work starts, so it
            // covers the pages while that work runs.
            MiscUtil.executeAsync(new androidx.room.UiActionRunnable(this, 2));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Back presses go through Router first; reaching Activity's default handling uses
        // callSuperBackPressed.
        Router.handleBackPressed(this, new AdjustBatchRefreshConsumer(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Router.handleResume(getApplicationContext());
    }

    /** The save of the shown pages is about to start; the progress stays until it ends. */
    public final void startSaveAll() {
        showProgress();
    }

    /** After the save: the list goes back as JSON under "batchFiles". */
    public static final class FinishWithResult implements io.reactivex.functions.Consumer<Boolean> {
        public final AdjustBatchActivity activity;

        public FinishWithResult(AdjustBatchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Boolean saved) {
            // Progress is hidden before finishing so the dialog does not outlive the activity.
            activity.dismissProgress();
            Intent data = new Intent();
            data.putExtra("batchFiles", JsonUtils.toJson(activity.filePaths));
            activity.setResult(RESULT_OK, data);
            activity.finish();
        }
    }

    /** A failed save keeps the screen open and says why. */
    public static final class ErrorCallback implements io.reactivex.functions.Consumer<Throwable> {
        public final AdjustBatchActivity activity;

        public ErrorCallback(AdjustBatchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Throwable error) {
            activity.dismissProgress();
            // String.valueOf turns a null message into the text "null" instead of throwing.
            activity.showMessage(String.valueOf(error.getMessage()));
        }
    }

    /**
     * Launch argument: files becomes the "batchFiles" extra, and callback is stored by the
     * contract until the result returns.
     */
    public static final class LaunchInput {
        public ArrayList<String> files;
        public Consumer<List<String>> callback;

        public LaunchInput(ArrayList<String> files, Consumer<List<String>> callback) {
            this.files = files;
            this.callback = callback;
        }
    }

    public final class PhotoPagerAdapter extends RecyclerView.Adapter {
        /**
         * Inner class, so filePaths and getApplicationContext below refer to the enclosing
         * activity.
         */
        public final AdjustBatchActivity activity = AdjustBatchActivity.this;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dr, parent, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder holder_photo = (PhotoViewHolder) holder;
            // Both Glide caches are skipped, so each bind reads the file from disk and a page
            // rewritten by a save shows its new content.
            String path = filePaths.get(position);
            Glide.with(getApplicationContext())
                    .load(path).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new DrawableImageTarget(this, holder_photo));
        }

        @Override
        public final int getItemCount() {
            return filePaths.size();
        }

    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Same id that getPhotoAt looks up, so the two always find the same PhotoView.
            photoView = itemView.findViewById(R.id.z5);
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
