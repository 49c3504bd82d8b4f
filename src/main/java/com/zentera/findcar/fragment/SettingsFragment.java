/*
 * Settings screen that connects each menu preference to a small listener class and manages a bound
 * service used to pair a device. The service is bound in onResume and unbound in onPause; the
 * connection object fills in the service field and registers the callback. Binding starts a scan
 * through that service, shows progress and schedules a 10-second timeout, while the callback
 * reports success through the shared handler.
 */
package com.zentera.findcar.fragment;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.VersionUtil;
import com.zentera.findcar.IMyAidlCallback;
import com.zentera.findcar.IMyAidlInterface;
import com.zentera.findcar.R;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.service.MyService;

public class SettingsFragment extends PreferenceFragment {
    /**
     * Created with the fragment, so posted runnables run on the thread that constructed it.
     */
    Handler handler = new Handler();
    Preference bindingPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.my_settings_menus);
        findPreference(getString(R.string.about)).setOnPreferenceClickListener(new AboutClickListener(this));
        findPreference(getString(R.string.help)).setOnPreferenceClickListener(new HelpClickListener(this));
        findPreference(getString(R.string.feedback)).setSummary("版本: " + VersionUtil.getVersionName(getActivity()));
        findPreference(getString(R.string.feedback)).setOnPreferenceClickListener(new FeedbackClickListener(this));
        bindingPreference = findPreference(getString(R.string.binding));
        bindingPreference.setOnPreferenceClickListener(new BindClickListener(this));
        // The summary shows whether a umm value is already stored.
        bindingPreference.setSummary(AppPreferences.getInstance().hasUmm() ? "已绑定设备" : "点击绑定设备");
        findPreference(getString(R.string.change_password)).setOnPreferenceClickListener(new ChangePasswordClickListener(this));
        findPreference(getString(R.string.cancel_login)).setOnPreferenceClickListener(new CancelLoginClickListener(this));
        // The intent is built here, before onResume uses it to bind.
        serviceIntent = new Intent(getActivity(), MyService.class);
    }

    public void openActivity(Class activityClass) {
        getActivity().startActivity(new Intent(getActivity(), activityClass));
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().bindService(serviceIntent, serviceConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unbindService(serviceConnection);
    }

    /**
     * Null until the connection reports the service; startScan needs it to be set.
     */
    IMyAidlInterface service;
    private Intent serviceIntent;
    /**
     * Field initializers run at construction, so the connection and callback exist before the
     * first onResume.
     */
    ServiceConnection serviceConnection = new SettingsServiceConnection(this);
    IMyAidlCallback serviceCallback = new ServiceCallback(this);

    final void startScan() {
        DialogHelper.getInstance().showProgress(getActivity(), "扫描中...", false);
        try {
            // A remote failure is only logged; the timeout is still scheduled, so progress is
            // hidden later.
            service.setEnabled(true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // stop the scan if nothing was bound after 10 seconds
        handler.postDelayed(new ScanTimeoutRunnable(this), 10 * 1000);
    }

    final void confirmLogout() {
        // Only asks for confirmation; the logout itself happens in the positive-button listener.
        new AlertDialog.Builder(getActivity())
                .setTitle("退出帐号?")
                .setPositiveButton("确定", new LogoutClickListener(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
