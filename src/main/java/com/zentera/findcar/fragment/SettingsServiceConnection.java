/*
 * Connection callbacks for the pairing service: on connect it stores the service interface in the
 * fragment and registers the fragment's callback, so bind results can reach the settings screen.
 */
package com.zentera.findcar.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zentera.findcar.IMyAidlInterfaceStub;

class SettingsServiceConnection implements ServiceConnection {
  final SettingsFragment settingsFragment;

  SettingsServiceConnection(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    settingsFragment.service = IMyAidlInterfaceStub.asInterface(service);
    try {
      settingsFragment.service.registerCallback(settingsFragment.serviceCallback);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  /**
   * Disconnect does nothing, so the fragment keeps its old service reference.
   */
  @Override
  public void onServiceDisconnected(ComponentName name) {

  }
}
