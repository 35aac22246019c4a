/*
 * Shows the app's own stored files as a list that can be browsed folder by folder, with menu
 * actions, import, app-lock gating and ad slots. The open folder path lives in folderStack, and
 * every reload goes through loadFiles, which asks DocumentManager for the children of
 * currentParentId. EventBus events for created, updated and removed files keep the list in step
 * without a full reload where they can. Screens started for a result come back through
 * onActivityResult, where pending unlock actions are checked before the fixed request codes.
 */
package app.lanbemex.home

import toast.ToastUtil

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nornezo.lanbemex.R
import com.nornezo.lanbemex.activity.ReadPdfActivity
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers
import com.nornezo.lanbemex.ad.nativead.SmartNativeAdContainer
import com.nornezo.lanbemex.layer.data.KV
import com.nornezo.lib.util.MiscUtil
import java.io.File
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import lock.LockHelper
import nativeads.NativeAdHolder
import app.filelist.FileListAdapter4
import app.filelist.FileIdFilter
import app.binding.NativeAdFabListBinding
import app.dialog.FileOptionsSheet
import app.dialog.OptionSheet
import app.dialog.SortBottomSheet
import util.box.IntHolder
import app.dialog2.DialogHelper
import app.docs.DocumentManager
import app.docs.LoadListTask
import app.listener.FilePickerConfig
import app.listener.OnClickRouter
import app.data.model.MyFile
import event.MyFileCreatedEvent
import app.event.MyFileRemovedEvent
import app.event.MyFileUpdatedEvent
import app.core.PairedRunnableCallback
import app.core.PermissionHelper
import app.dispatch.DelegatingCallback
import app.ui.filter.FilterBackgroundTask
import io.reactivex.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.nornezo.lanbemex.ad.InterstitialCache
import app.listener.FileListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

/**
 * Must be created through onCreate, onCreateView and onViewCreated in that order: binding,
 * mAdapter and bannerAd are set there, and most later methods read them directly.
 */
class MyFilesFragment : Fragment() {

    lateinit var binding: NativeAdFabListBinding
    var bannerAd: NativeAdHolder? = null
    lateinit var mAdapter: FileListAdapter4
    lateinit var pdfCreator: CreatePdfLaunchers

    /**
     * Id of the folder on top of folderStack, or -1 at the root. For example, with a stack of
     * [A(id 7), B(id 12)] it returns 12, and after one step up it returns 7.
     */
    val currentParentId: Int
        get() = if (folderStack.size == 0) -1 else folderStack[folderStack.size - 1].id

    /**
     * Actions waiting for an activity result, keyed by request code. runAfterUnlock fills it, and
     * onActivityResult looks here before any fixed request code.
     */
    val pendingActions = LinkedHashMap<Int, Consumer<Intent?>>()

    /**
     * Folders opened from the root, outermost first. onFileClicked pushes onto it, the up-level
     * menu item pops it, and its size decides the subtitle and whether the up-level item is shown.
     */
    @JvmField
    val folderStack = ArrayList<MyFile>()

    fun getAdapter(): FileListAdapter4 = mAdapter

    /**
     * Inflates the layout and checks each required child view in turn. missingId always holds the
     * id being checked, so the first missing view is named in the exception. Views that are only
     * checked and not kept still have to exist. EventBus registration is guarded because the view
     * can be created again for the same fragment, while onDestroy unregisters only once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.di, container, false)
        var missingId = R.id.c7
        val adContainer = ViewBindings.findChildViewById<SmartNativeAdContainer>(view, R.id.c7)
        if (adContainer != null) {
            missingId = R.id.go
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.go) != null) {
                missingId = R.id.l7
                val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.l7)
                if (fab != null) {
                    missingId = R.id.lp
                    val contentFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.lp)
                    if (contentFrame != null) {
                        missingId = R.id.qm
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.qm) != null) {
                            missingId = R.id.t3
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.t3) != null) {
                                missingId = R.id.a0f
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.a0f)
                                if (recyclerView != null) {
                                    missingId = R.id.a68
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.a68)
                                    if (toolbar != null) {
                                        missingId = R.id.a69
                                        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.a69) != null) {
                                            missingId = R.id.a7g
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.a7g) != null) {
                                                binding = NativeAdFabListBinding(
                                                    view as ConstraintLayout, adContainer, fab, contentFrame,
                                                    recyclerView, toolbar
                                                )
                                                if (!EventBus.getDefault().isRegistered(this)) {
                                                    EventBus.getDefault().register(this)
                                                }
                                                return binding.root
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
        // Reached only when a lookup above returned null; missingId is the id that failed, e.g. a
        // missing R.id.l7 gives an error naming that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before mAdapter exists, so setupToolbarMenu must not touch the adapter.
        setupToolbarMenu()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mAdapter = FileListAdapter4(requireContext())
        // Each row reports the clicked file, its position and the id of the clicked view, and the
        // id selects the branch.
        mAdapter.itemActionListener = FileListAdapter4.ItemActionListener { fileItem: MyFile, position: Int, clickId: Int ->
            when (clickId) {
                R.id.ra    -> {
                    MiscUtil.logShowEvent("recent_menu")
                    FileOptionsSheet(requireActivity(), FileListCallback(this, fileItem, position), fileItem).show()
                }

                // The manage screen is started with REQUEST_CODE_MANAGE_MYFILE, so returning from
                // it always reloads the list in onActivityResult.
                R.id.a01 -> {
                    ARouter.getInstance()
                        .build("/lanbemex/manageMyFile")
                        .withInt("parentId", currentParentId)
                        .withInt("myFileId", fileItem.id)
                        .navigation(activity, REQUEST_CODE_MANAGE_MYFILE)
                }

                else    -> {
                    MiscUtil.logClickEvent("open_file")
                    // Only locked == 1 counts as locked. If an app lock is set, the open goes
                    // through runAfterUnlock; if not, a message dialog is shown with the same task
                    // as its positive action.
                    if (fileItem.locked != 1) {
                        onFileClicked(fileItem.id)
                    } else {
                        if (LockHelper.getInstance().isLocked()) {
                            runAfterUnlock(FilterBackgroundTask(this, fileItem, 1))
                        } else {
                            DialogHelper.showOptionalMessageDialog(
                                activity!!,
                                getString(R.string.tt),
                                getString(R.string.v6),
                                getString(android.R.string.ok),
                                null,
                                FilterBackgroundTask(this, fileItem, 1),
                                null
                            )
                        }
                    }

                }
            }
        }

        binding.recyclerView.adapter = mAdapter
        binding.fab.setOnClickListener(OnClickRouter(this, 6))

        // The list loads before the ad holder is built, and bannerAd stays null until this line;
        // onResume, onPause and onDestroy dereference it without a check.
        loadFiles()

        // Initialize native ad
        bannerAd = NativeAdHolder(
            activity,
            "ca-app-pub-0000000000000000/0000000000",
            binding.adContainer
        )
    }

    /**
     * Runs LoadListTask for the current folder on the IO scheduler and delivers the list on the
     * main thread. The result is dropped if the fragment is detached or its activity is finishing
     * by then. After the items are applied, the toolbar is refreshed and a StartupTask is posted
     * to the view 500 ms later.
     */
    fun loadFiles() {
        ObservableCreate(LoadListTask(DocumentManager.getInstance(), currentParentId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.functions.Consumer<List<MyFile>> { files: List<MyFile> ->
                if (isAdded) {
                    // activity cannot be null here because isAdded was checked just above.
                    if (!activity!!.isFinishing) {
                        mAdapter.setItems(files)
                        updateToolbar()
                        view?.postDelayed(StartupTask(this, 1), 500L)
                    }
                }
            }, Functions.ON_ERROR_MISSING)
    }

    /**
     * 更新标题和Toolbar样式
     */
    fun updateToolbar() {
        // The title is the same at every level; only the subtitle and the up-level item change
        // with depth.
        binding.toolbar.setTitle(requireContext().getString(R.string.t0))
        if (folderStack.size == 0) {
            binding.toolbar.subtitle = ""
            if (binding.toolbar.menu != null) {
                binding.toolbar.menu.findItem(R.id.ps).setVisible(false)
            }
        } else {
            // Shows the innermost folder's title in brackets, e.g. a folder titled Scans gives
            // "[Scans]".
            binding.toolbar.subtitle = '[' + folderStack[folderStack.size - 1].title + ']'
            if (binding.toolbar.menu != null) {
                binding.toolbar.menu.findItem(R.id.ps).setVisible(true)
            }
        }
        // Must run after setItems or an item change, because visibility follows the adapter's
        // current items.
        if (mAdapter.items.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE)
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyFileCreated(event: MyFileCreatedEvent) {
        // Reloads only when at least one new file has the open folder as parent; files created in
        // other folders leave the list as it is.
        if (requireActivity().isFinishing) return
        var hit = false
        for (file in event.files) {
            if (file.parentId == currentParentId) {
                hit = true
                break
            }
        }
        if (hit) loadFiles()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyFileUpdated(event: MyFileUpdatedEvent) {
        // Swaps the matching row for the event's copy in place and redraws only that row. If no
        // row has the id, the list is unchanged but the toolbar is still refreshed.
        val myfiles = mAdapter.items
        for (i in myfiles.indices) {
            if (myfiles[i].id == event.file.id) {
                val myFile = event.file
                // Always true inside the indices loop; it only guards the write.
                if (i >= 0 && i <= mAdapter.items.size - 1) {
                    mAdapter.items[i] = myFile
                    mAdapter.notifyItemChanged(i)
                }
                break
            }
        }
        updateToolbar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyFileRemoved(event: MyFileRemovedEvent) {
        val fileAdapter = mAdapter
        val removedMyFileIds = event.fileIds
        val updatedFiles = event.updatedFiles
        // Removes every row that the FileIdFilter built from the removed ids accepts, cast to
        // Boolean.
        fileAdapter.items.removeAll { FileIdFilter(removedMyFileIds).invoke(it) as Boolean }
        fileAdapter.notifyDataSetChanged()
        // replace remaining entries with their updated versions
        val updatedById = updatedFiles.map { it.id to it }.toMap()
        for (i in 0 until fileAdapter.items.size) {
            val file = fileAdapter.items[i]
            if (updatedById.containsKey(file.id)) {
                fileAdapter.items[i] = updatedById[file.id]!!
            }
        }
        updateToolbar()
    }

    /**
     * Imports the paths into the open folder through DocumentManager and reloads the list on each
     * emitted batch. Any failure is printed and shown as an error toast. nameList and password are
     * passed through unchanged.
     */
    fun addFilesToFolder(pathList: List<String>, nameList: List<String>?, password: String?) {
        val filePath = pathList[0]
        DocumentManager.getInstance().importFiles(currentParentId, pathList, nameList, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<MyFile>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(myFiles: List<MyFile>) {
                    loadFiles()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil.error(context!!, R.string.gp).show()
                }

                override fun onComplete() {}
            })
    }

    /**
     * A pending unlock action takes priority: its consumer gets the result Intent only on
     * RESULT_OK. Otherwise the method returns early, so the fixed codes below are never checked
     * for that request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Unlock callbacks come first
        if (pendingActions.containsKey(requestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                pendingActions[requestCode]!!.accept(data)
            }
            return
        }

        when (requestCode) {
            // Both codes just reload the open folder, whatever the result code.
            12222, REQUEST_CODE_MANAGE_MYFILE -> {
                loadFiles()
            }

            // Files picked for import
            REQUEST_CODE_PICK_FILES -> {
                // Needs RESULT_OK and a non-empty path list. The name list is optional and may be
                // null. The paths reach PathsConsumer only through the interstitial callback.
                if (resultCode != Activity.RESULT_OK) return
                val newPathList = data!!.getStringArrayListExtra("extra_result_files")
                if (newPathList == null || newPathList.size == 0) return
                val nameList = data.getStringArrayListExtra("extra_result_selection_name")
                InterstitialCache.show(true, activity, "ca-app-pub-0000000000000000/0000000000", PathsConsumer(this, newPathList, nameList))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, so it is ready for any click handler set up in
        // onViewCreated.
        pdfCreator = CreatePdfLaunchers(this)
    }

    override fun onDestroy() {
        bannerAd!!.release()
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Gets an IntHolder posted on the bus and hands the work, with the event, to
     * MiscUtil.executeAsync, so nothing heavy runs on the main thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenMyFildFolderEvent(event: IntHolder) {
        MiscUtil.executeAsync(androidx.camera.core.processing.i_2(this, event, 4))
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume bracket the banner: it is checked for staleness when the screen leaves
        // and loaded again when it returns, while the interstitial is preloaded for later use.
        bannerAd!!.expireIfStale()
    }

    override fun onResume() {
        super.onResume()
        MiscUtil.logShowEvent("myfile")
        bannerAd!!.load()
        InterstitialCache.preload(requireContext(), "ca-app-pub-0000000000000000/0000000000")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs only once mAdapter is initialized, which means onViewCreated has already set
        // binding, and it rebuilds the toolbar menu when the page is hidden.
        if (!isVisibleToUser && this::mAdapter.isInitialized) {
            // only reached once the adapter has been created
            mAdapter
            setupToolbarMenu()
        }
    }

    /**
     * 更新Toolbar和Menu
     */
    fun setupToolbarMenu() {
        // Clearing first keeps repeated calls from stacking duplicate menu items.
        binding.toolbar.getMenu().clear()
        binding.toolbar.inflateMenu(R.menu.u)

        //show icons in the overflow menu
        if (binding.toolbar.menu != null && binding.toolbar.menu.javaClass == MenuBuilder::class.java) {
            try {
                val m = binding.toolbar.menu.javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible", java.lang.Boolean.TYPE
                )
                m.setAccessible(true)
                m.invoke(binding.toolbar.menu, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        //setup listener
        binding.toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { item: MenuItem? ->
            when (item!!.itemId) {
                R.id.pe -> {
                    MiscUtil.logShowEvent("home_search")
                    OptionSheet(requireActivity(), SearchOptionListener(this)).show()
                }

                R.id.pl -> {
                    MiscUtil.logShowEvent("home_sortby")
                    SortBottomSheet(requireActivity(), DelegatingCallback(this, 5)).show()
                }

                // Pops one level and reloads; at the root the stack is empty and nothing happens.
                R.id.ps -> {
                    MiscUtil.logClickEvent("try_upper_level")
                    if (folderStack.size != 0) {
                        folderStack.removeAt(folderStack.size - 1)
                        loadFiles()
                    }
                }

                // Same route as a row's manage action but without myFileId, so it works on the
                // open folder as a whole.
                R.id.of -> {
                    ARouter.getInstance()
                        .build("/lanbemex/manageMyFile")
                        .withInt("parentId", currentParentId)
                        .navigation(activity, REQUEST_CODE_MANAGE_MYFILE)
                }

                R.id.o_ -> {
                    MiscUtil.logClickEvent("try_delete_all_myfile")
                    // Asks for confirmation first; StartupTask(this, 0) runs only if the positive
                    // button is chosen.
                    DialogHelper.showOptionalMessageDialog(
                        requireActivity(),
                        getString(R.string.tt),
                        getString(R.string.cq),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel),
                        StartupTask(this, 0),
                        null
                    )
                }

                R.id.oq -> {
                    MiscUtil.logClickEvent("try_import_file")
                    // The storage permission request gets two runnables wrapped in a
                    // PairedRunnableCallback, and that callback picks between them.
                    PermissionHelper.requestStorage(
                        activity!!,
                        PairedRunnableCallback(
                            androidx.room.g(this, 5),
                            androidx.room.UiActionRunnable(
                                this,
                                8
                            )
                        )
                    )
                }

                R.id.or -> {
                    // Flips the stored flag, where a missing value counts as true; e.g. with
                    // nothing stored the flag becomes false and false is saved. The checkmark then
                    // follows the new value.
                    var locked = KV.getBoolean("myfiles_locked", true)
                    locked = !locked
                    KV.putBoolean("myfiles_locked", locked)

                    binding.toolbar.menu.findItem(R.id.or).setChecked(locked)
                    // Three messages: locking while an app lock is set, locking while none is set,
                    // and unlocking.
                    val toast = if (locked) {
                        if (LockHelper.getInstance().isLocked()) {
                            val currentActivity = activity!!
                            ToastUtil.successText(
                                currentActivity, currentActivity.getString(R.string.uf)
                            )
                        } else {
                            val currentActivity = activity!!
                            ToastUtil.makeText(currentActivity, currentActivity.getString(R.string.ug), Toast.LENGTH_SHORT)
                        }
                    } else {
                        val currentActivity = activity!!
                        ToastUtil.makeText(currentActivity, currentActivity.getString(R.string.ue), Toast.LENGTH_SHORT)
                    }
                    toast.show()
                }
            }

            // Returning false for every item, including the handled ones, reports the click as not
            // consumed.
            false
        })
    }

    /**
     * 文件点击
     */
    fun onFileClicked(fileId: Int) {
        // Scans the whole list without breaking, so if ids repeat the last match wins. An id not
        // in the list does nothing.
        val fileRef = Ref.ObjectRef<MyFile>()
        val myFiles = mAdapter.items
        for (file in myFiles) {
            if (file.id == fileId) {
                fileRef.element = file
            }
        }

        if (fileRef.element != null) {
            // Branches on the fileType enum ordinal. Ordinal 0 enters it as a folder and reloads;
            // 5 goes to the PDF reader, asking for a password first if the file has one; 1 opens
            // the image viewer route; any other type is handed to MiscUtil.openFile by path.
            when (fileRef.element.fileType.ordinal) {
                0 -> {
                    folderStack.add(fileRef.element)
                    loadFiles()
                }

                5 -> {
                    val `$file` = fileRef.element
                    // With a password, PasswordDialogListener receives the typed text together
                    // with the file and fileRef. Without one, the file id goes straight to
                    // ReadPdfActivity.requestPermission.
                    if (`$file`.hasPassword()) {
                        DialogHelper.showSingleInputDialog(
                            requireActivity(), requireActivity().getString(R.string.h3), getString(android.R.string.ok), getString(android.R.string.cancel),
                            PasswordDialogListener(`$file`, this, fileRef)
                        )
                    } else {
                        ReadPdfActivity.requestPermission(requireActivity() as AppCompatActivity, fileId)
                    }
                }

                1 -> ARouter.getInstance()
                    .build("/lanbemex/viewImage")
                    .withInt("myFileId", fileRef.element.id)
                    .navigation()

                else -> MiscUtil.openFile(this.getContext(), File(fileRef.element.path))
            }
        }
    }

    /**
     * Runs the action directly when no lock is enabled; otherwise opens the
     * configured lock screen and runs the action once it returns RESULT_OK.
     */
    fun runAfterUnlock(action: Runnable) {
        // Without a lock the action runs at once and nothing is stored in pendingActions.
        if (!LockHelper.getInstance().isLocked()) {
            action.run()
            return
        }
        val type = LockHelper.getInstance().getLockMode()
        // Stored before navigating so that onActivityResult can find it under
        // REQUEST_CODE_VAULT_AUTH. If the lock mode is neither 1 nor 2, the action is stored but
        // no lock screen is opened.
        pendingActions[REQUEST_CODE_VAULT_AUTH] = IntentRunnableConsumer(action)
        when (type) {
            // Mode 2 opens the PIN screen and mode 1 the pattern screen; both pass action 2 and an
            // empty param.
            2 -> {
                ARouter.getInstance().build("/lanbemex/pinLock").withInt("action", 2).withString("param", "").navigation(activity, REQUEST_CODE_VAULT_AUTH)
            }

            1 -> {
                ARouter.getInstance().build("/lanbemex/patternLock").withInt("action", 2).withString("param", "").navigation(activity, REQUEST_CODE_VAULT_AUTH)
            }
        }
    }

    companion object {
        /**
         * onActivityResult treats these codes, along with 12222, as the results it reacts to; the
         * first is only reached through pendingActions.
         */
        private const val REQUEST_CODE_VAULT_AUTH: Int = 12220
        private const val REQUEST_CODE_MANAGE_MYFILE: Int = 14444
        private const val REQUEST_CODE_PICK_FILES: Int = 16000

        /**
         * Sets up a picker that allows up to 9 files, passes "pdf" in paths and starts at the
         * external storage root. Its result returns to onActivityResult under
         * REQUEST_CODE_PICK_FILES, with the chosen paths in "extra_result_files".
         */
        @JvmStatic
        fun openFilePicker(fragment: MyFilesFragment) {
            val pickerConfig: FilePickerConfig = FilePickerConfig()
            pickerConfig.maxCount = 9
            pickerConfig.paths = arrayOf<String>("pdf")
            pickerConfig.label = 0.toString()
            pickerConfig.extension = fragment.getString(R.string.qi)
            pickerConfig.currentDir = Environment.getExternalStorageDirectory().absolutePath

            pickerConfig.launchPicker(fragment.activity, REQUEST_CODE_PICK_FILES)
        }
    }
}
