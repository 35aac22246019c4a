/*
 * Runs an AndServer web server on a local port so the phone's files can be reached over Wi-Fi, and
 * shows its address and the access mode for two shared areas. setupView checks and binds the views
 * and fills the TransferServer store with "My PDF" and "My Phone" entries if it is empty. It also
 * loads the saved access modes into both the labels and the TransferServer configs, registers
 * NetworkStateReceiver, and builds the server without starting it. toggleServer starts or stops
 * the server, and showOptionDialog offers access choices only while it is stopped. The receiver
 * refreshes the views and stops the server when Wi-Fi disconnects, and onDestroy stops the server
 * and unregisters the receiver, so setupView must have run first.
 */
package com.nornezo.lanbemex.activity;

import toast.ToastUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.util.MiscUtil;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import app.binding.SuperTextBinding;
import app.dialog2.DialogHelper;
import com.gyf.immersionbar.ImmersionBar;
import app.listener.DialogActionListener;
import app.listener.ExitConfirmActivity;
import app.listener.OnClickRouter;
import app.listener.ToolClickListener2;
import app.listener.ViewActionListener;
import app.listener.ViewClickListener;
import app.listener.WifiTransferClickListener;
import app.listener.WifiTransferHolder;
import transfer.TransferServer;
import app.files.storage.PdfStorage;
import app.files.storage.PhoneStorage;
import util.StyleableAttrs;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/lanbemex/wifiTransfer", extras = 3)
public class WifiTransferActivity extends ExitConfirmActivity {

    public static final int initialState = 0;

    public SuperTextBinding binding;
    /**
     * Null until setupView builds it. updateAddressText is called in setupView before that, which
     * is why it alone checks for null; the other methods assume the server is set.
     */
    public Server server = null;
    /**
     * The same value is given to the server builder and shown in the address, so changing it
     * before setupView keeps both in step; after the build, only the text would change.
     */
    public int port = 8080;

    /**
     * Registered in setupView and unregistered in onDestroy.
     */
    public NetworkStateReceiver networkReceiver;


    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.bk, null, false);
        // missingId is set before each lookup, so the exception at the end names the first view
        // the layout lacks.
        int missingId = R.id.cz;
        // cz, gr, q6, rb, rh, ri and a4l must exist but are not kept in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            missingId = R.id.ed;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.ed);
            if (button != null) {
                missingId = R.id.gr;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.gr) != null) {
                    missingId = R.id.q6;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.q6) != null) {
                        missingId = R.id.rb;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.rb) != null) {
                            missingId = R.id.rc;
                            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, R.id.rc);
                            if (iconOne != null) {
                                missingId = R.id.rh;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.rh) != null) {
                                    missingId = R.id.ri;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.ri) != null) {
                                        missingId = R.id.s1;
                                        ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, R.id.s1);
                                        if (iconTwo != null) {
                                            missingId = R.id.a3t;
                                            SuperTextView superTextFirst = (SuperTextView) ViewBindings.findChildViewById(view,
                                                    R.id.a3t);
                                            if (superTextFirst != null) {
                                                missingId = R.id.a40;
                                                SuperTextView superTextSecond = (SuperTextView) ViewBindings.findChildViewById(view,
                                                        R.id.a40);
                                                if (superTextSecond != null) {
                                                    missingId = R.id.a4l;
                                                    if ((ScrollView) ViewBindings.findChildViewById(view, R.id.a4l)
                                                            != null) {
                                                        missingId = R.id.a68;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                                R.id.a68);
                                                        if (toolbar != null) {
                                                            missingId = R.id.a73;
                                                            TextView textOne = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.a73);
                                                            if (textOne != null) {
                                                                missingId = R.id.a_a;
                                                                TextView textTwo = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.a_a);
                                                                if (textTwo != null) {
                                                                    missingId = R.id.a_e;
                                                                    TextView textThree = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.a_e);
                                                                    if (textThree != null) {
                                                                        missingId = R.id.a_f;
                                                                        TextView textFour = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.a_f);
                                                                        if (textFour != null) {
                                                                            // Every lookup succeeded, so the inflated root
                                                                            // becomes the content view.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            binding = new SuperTextBinding(root, button, iconOne,
                                                                                    iconTwo, superTextFirst, superTextSecond, toolbar,
                                                                                    textOne, textTwo, textThree, textFour);
                                                                            setContentView(root);

                                                                            // The status bar gets colour c2 with light text and
                                                                            // the navigation bar gets c1 with light icons, and
                                                                            // the content is fitted inside the system windows.
                                                                            ImmersionBar bar = ImmersionBar.with(this);
                                                                            bar.fitsSystemWindows(true);
                                                                            bar.statusBarColor(R.color.c2);
                                                                            bar.statusBarDarkFont(false);
                                                                            bar.navigationBarColor(R.color.c1);
                                                                            bar.navigationBarDarkIcon(false);
                                                                            bar.init();

                                                                            Intent intent = getIntent();
                                                                            setSupportActionBar(binding.toolbar);
                                                                            // Both views are refreshed from the current Wi-Fi
                                                                            // state; server is still null here, so the address
                                                                            // is coloured t1.
                                                                            updateAddressText();
                                                                            updateIconTint();

                                                                            // Register the shared folders only once
                                                                            TransferServer instance = TransferServer.getInstance();
                                                                            // The store lives on the TransferServer instance,
                                                                            // not on this activity, and is filled only while
                                                                            // empty, so later setups leave the two existing
                                                                            // entries in place.
                                                                            if (((Map) instance.store).size() == 0) {
                                                                                String string = "My PDF";
                                                                                PdfStorage pdfStorage = new PdfStorage();
                                                                                ((Map) instance.store).put(util.CategoryKeys.keyOf(string), pdfStorage);
                                                                                String str = "";
                                                                                // The phone store is rooted at the external storage
                                                                                // path only when the state is "mounted" and the
                                                                                // directory is non-null; otherwise it gets an empty
                                                                                // string.
                                                                                if ("mounted".equals(Environment.getExternalStorageState())) {
                                                                                    File externalStorage = Environment.getExternalStorageDirectory();
                                                                                    if (externalStorage != null) {
                                                                                        str = externalStorage.getAbsolutePath();
                                                                                    }
                                                                                }
                                                                                ((Map) instance.store).put(util.CategoryKeys.keyOf("My Phone"), new PhoneStorage(str));
                                                                            }

                                                                            // With nothing saved, the first label reads us (code
                                                                            // 1) and the second reads ut (code 2), following
                                                                            // setAccessLabel.
                                                                            this.myFileAccess = KV.getInt("myfile_access", 1);
                                                                            KV.getInt("myscan_access", 0);
                                                                            this.phoneAccess = KV.getInt("phone_access", 2);
                                                                            setAccessLabel(binding.superTextFirst, myFileAccess);
                                                                            // Each mode goes both to its label and to the
                                                                            // matching TransferServer config, so the server uses
                                                                            // the mode the screen shows.
                                                                            TransferServer.getInstance().getMyFileConfig().accessMode = myFileAccess;

                                                                            setAccessLabel(binding.superTextSecond, phoneAccess);
                                                                            TransferServer.getInstance().getPhoneConfig().accessMode = phoneAccess;

                                                                            // Each clickable view gets a listener object built
                                                                            // with this activity and, for most, a number passed
                                                                            // to its constructor.
                                                                            binding.toolbar.setNavigationOnClickListener(new WifiTransferClickListener(this));

                                                                            binding.button.setOnClickListener(new ToolClickListener2(this, 1));
                                                                            binding.textThree.setOnClickListener(new DialogActionListener(this, 2));
                                                                            binding.iconTwo.setOnClickListener(new OnClickRouter(this, 1));
                                                                            binding.superTextFirst.setOnClickListener(new ViewClickListener(this, 1));
                                                                            binding.superTextSecond.setOnClickListener(new ViewActionListener(this, 0));

                                                                            // Three actions are registered, but
                                                                            // NetworkStateReceiver reacts only to the Wi-Fi
                                                                            // network state one.
                                                                            IntentFilter intentFilter = new IntentFilter();
                                                                            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                                                                            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                                                                            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                                                                            networkReceiver = new NetworkStateReceiver();
                                                                            registerReceiver(networkReceiver, intentFilter);

                                                                            // The server is only built here; toggleServer is
                                                                            // what starts it. It serves the "default" group, the
                                                                            // one the generated registers fill.
                                                                            server = AndServer.webServer(this)
                                                                                    .port(port)
                                                                                    .timeout(10, TimeUnit.SECONDS)
                                                                                    .listener(new WifiTransferHolder(this))
                                                                                    .build();

                                                                            EventBus.getDefault().unregister(this);

                                                                            loadAd();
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
        // Reached only when one of the lookups above returned null.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    /**
     * Maps code 0 to string uu, 1 to us and any other value to ut; the stored default 2 shows ut,
     * and so would 7.
     */
    public void setAccessLabel(SuperTextView superTextView, int access) {
        superTextView.v(getString(access == 0 ? R.string.uu : access == 1 ? R.string.us : R.string.ut));
    }

    /**
     * While the server runs, this shows a toast and no dialog. The options are listed as uu, us,
     * ut, so the chosen index 0 to 2 matches the codes setAccessLabel reads.
     */
    public final void showOptionDialog(IntConsumer func) {
        if (server.isRunning()) {
            Typeface typeface = ToastUtil.typeface;
            ToastUtil.makeText(this, getString(R.string.ul), Toast.LENGTH_SHORT).show();
            return;
        }
        // The picked index reaches func through OptionChoiceListener, which then dismisses the
        // dialog.
        DialogHelper.showListDialog(this, getString(R.string.ur),
                Arrays.asList(getString(R.string.uu),
                        getString(R.string.us),
                        getString(R.string.ut)
                ), new OptionChoiceListener(func), androidx.camera.core.processing.c_2.T1);
    }

    /**
     * Only does anything while the server runs. AndServer stops it on its own executor, so this
     * returns at once.
     */
    public final void stopServer() {
        if (server.isRunning()) {
            server.shutdown();
        }
    }

    /**
     * Without Wi-Fi only a toast is shown. Otherwise the address is refreshed and AndServer starts
     * the server on its own executor.
     */
    public final void toggleServer() {
        // The branch follows the live server state, so repeated taps alternate between stopping
        // and starting.
        if (server.isRunning()) {
            MiscUtil.logClickEvent("stop_serever");
            stopServer();
        } else {
            MiscUtil.logClickEvent("start_serever");
            boolean wifiConnected = StyleableAttrs.isWifiConnected(this);
            if (!wifiConnected) {
                Typeface typeface = ToastUtil.typeface;
                ToastUtil.makeText(this, getString(R.string.tv), Toast.LENGTH_SHORT).show();
            } else {
                // The address is refreshed while the server is still stopped, so this call colours
                // it t1.
                updateAddressText();
                // Checked again so startup is never called on a server that is already running.
                if (!server.isRunning()) {
                    server.startup();
                }
            }
        }
    }

    /**
     * These defaults match the KV fallbacks in setupView, which replaces them with the saved
     * values.
     */
    public int myFileAccess = 1;
    public int phoneAccess = 2;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void updateAddressText() {
        boolean wifiConnected = StyleableAttrs.isWifiConnected(this);
        int color = R.color.t1;
        if (wifiConnected) {
            String ip = "0";
            try {
                int ipAddress = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
                // The address comes lowest byte first
                ip = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + "."
                        + (ipAddress >> 24 & 0xff);
            } catch (Exception ignored) {
            }
            binding.textThree.setText("http://" + ip + ":" + this.port);
            // Colour t1 while the server is null or stopped, and c2 while it runs.
            if (server == null || !server.isRunning()) {
                binding.textThree.setTextColor(getColor(color));
            } else {
                binding.textThree.setTextColor(getColor(R.color.c2));
            }
            binding.textFour.setText(R.string.ga);
            return;
        }
        // Without Wi-Fi, the text is coloured t1 whatever the server state.
        binding.textThree.setText(R.string.rg);
        binding.textThree.setTextColor(getColor(color));
        binding.textFour.setText(R.string.gb);
    }

    /**
     * iconOne is tinted uc with Wi-Fi and t1 without; this runs at setup and on each network-state
     * broadcast.
     */
    public final void updateIconTint() {
        ImageView iconOne = binding.iconOne;
        if (StyleableAttrs.isWifiConnected(this)) {
            iconOne.setImageTintList(ColorStateList.valueOf(getColor(R.color.uc)));
        } else {
            iconOne.setImageTintList(ColorStateList.valueOf(getColor(R.color.t1)));
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, then the server is asked to stop and the listeners are
        // removed; unregisterReceiver needs the receiver that setupView registered.
        super.onDestroy();
        stopServer();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * An inner class, so it can reach this activity's views, server and update methods.
     */
    public final class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Checked first because the filter also delivers Wi-Fi state and connectivity
            // broadcasts, which this receiver ignores.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // The views are refreshed for every network-state broadcast, before the state
                // itself is checked.
                updateIconTint();
                updateAddressText();
                // Only DISCONNECTED stops the server; other states such as CONNECTING or CONNECTED
                // just refresh the views.
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (server.isRunning()) {
                        stopServer();
                    }
                }
            }
        }
    }

}
