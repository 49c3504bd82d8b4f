/*
 * Launch screen. Without Bluetooth LE support, it shows only a fullscreen transparent window with
 * an error dialog whose button goes to StartExitDialogListener. Otherwise it shows a splash image,
 * prepares the BNSDKDemo folder on external storage and starts the navigation SDK only if that
 * folder is ready. After 2 s it opens MainActivity or LoginActivity by login state and finishes.
 * onDestroy shuts the navigation engine down and cancels a launch that is still waiting.
 */
package com.zentera.findcar;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.zentera.findcar.network.BaseActivity;

import java.io.File;

public class StartActivity extends BaseActivity
{
    Handler handler = new Handler();
    Runnable launchRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Login state is checked when the delay ends, not in onCreate.
            if (userInfo.isLogin())
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            else
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
            finish();
        }
    };
    String naviAuthResult;
    String sdcardDir;

    /**
     * Sets sdcardDir as a side effect. When storage is not mounted, sdcardDir is null and this
     * returns false; it also returns false when the folder can't be made.
     */
    private boolean createDemoDir()
    {
        boolean success = false;
        sdcardDir = getSdcardPath();
        if (sdcardDir != null)
        {
            File f = new File(sdcardDir, "BNSDKDemo");
            if (!f.exists())
            {
                try
                {
                    if (!f.mkdir())
                        return success;
                } catch (Exception e)
                {
                    e.printStackTrace();
                    return success;
                }
            }
            // This line is reached when the folder already exists or mkdir has just made it.
            success = true;
        }
        return success;
    }

    private String getSdcardPath()
    {
        String sdcardPath = null;
        // Only MEDIA_MOUNTED counts; a read-only mount also returns null.
        boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdcardExist)
        {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }

    private void initNavi()
    {
        // This needs sdcardDir set by createDemoDir first; onCreate calls it only after
        // createDemoDir returns true, so the path is never null here.
        BaiduNaviManager.getInstance().setNativeLibraryPath(sdcardDir + "/BaiduNaviSDK_SO");
        BaiduNaviManager.getInstance().init(this, sdcardDir, "BNSDKDemo", new NaviInitListenerImpl(this), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 判断是否有低功耗蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                || ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() == null)
        {
            // No content view is set in this branch, so the dialog stands alone over a
            // transparent, fullscreen window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            AlertDialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_error_red_500_36dp)
                    .setTitle("找车神器").setMessage("无法运行,因为您的手机没有低功耗蓝牙,所以无法连接找车神器.")
                    .setPositiveButton("确定", new StartExitDialogListener(this)).create();
            // Touches outside the dialog don't close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else
        {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.start);
            setContentView(iv);
            if (createDemoDir())
            {
                initNavi();
            }
            // The launch is scheduled whether or not the navigation SDK was started.
            handler.postDelayed(launchRunnable, 2000);
        }
    }

    @Override
    protected void onDestroy()
    {
        // 退出导航引擎
        BaiduNaviManager.getInstance().uninit();
        // Removing the pending launch stops a destroyed activity from opening the next screen and
        // calling finish.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }
}
