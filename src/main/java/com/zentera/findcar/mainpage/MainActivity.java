/*
 * Shows a full-screen Baidu map with overlay buttons for binding, route, traffic, self-location
 * and a car pointer, and handles their clicks in onControlClick. On creation it restores the
 * session if needed, builds the map and controls, requests car info and makes sure Bluetooth is on
 * before it creates the BluetoothController and prompts for binding. The pointer toggles a car
 * panel, tracked in carFound, and while the panel is out the info bar shows the distance to the
 * car. Back needs two presses within 2.5 seconds to exit.
 */
package com.zentera.findcar.mainpage;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.util.PrefsHelper;
import com.zentera.findcar.util.RouteHelper;
import com.zentera.findcar.util.ViewHelper;
import com.zentera.findcar.util.http.CarApi;
import com.zentera.findcar.model.LocationInfo;
import com.zentera.findcar.model.UserSession;
import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;
import com.zentera.findcar.baseui.impl.AvatarBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;
import com.zentera.findcar.baseui.impl.InfoBar;
import com.zentera.findcar.baseui.impl.MapLayout;
import com.zentera.findcar.baseui.impl.PageContainer;
import com.zentera.findcar.baseui.impl.ScreenUtil;
import com.zentera.findcar.mainpage.service.StateService;

public class MainActivity extends BaseActivity implements ControlListener {
	MapLayout mapLayout;
	AvatarBuilder avatarButton;
	FrameBuilder deviceButton;
	FrameBuilder photoButton;
	PageContainer carPanel;
	FrameBuilder trafficButton;
	FrameBuilder locateButton;
	FrameBuilder pointerButton;
	PageContainer compassView;
	InfoBar infoBar;
	BaiduMap baiduMap;
	UiSettings uiSettings;
	/**
	 * Mirrors whether the traffic layer is on, and the traffic button flips both together.
	 */
	boolean trafficOn = false;
	/**
	 * True while the car panel is moved out and the distance bar is visible; the pointer button
	 * toggles it.
	 */
	boolean carFound = false;
	/**
	 * Time in milliseconds of the last Back press that only showed the exit toast; it is zero
	 * until the first press.
	 */
	private long lastBackTime = 0;
	BluetoothAdapter bluetoothAdapter;
	BluetoothController carController;
	BindDialog bindDialog;

	
	
	private void requestCarInfo() {
		new CarApi().queryCarInfo(UserSession.getInstance().getPassword(),
				UserSession.getInstance().getUmm(), new CarInfoCallback(this));
		
	}

	private void initMap() {
		mapLayout = new MapLayout(this);
		mapLayout.setSize(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mapLayout.getView().showScaleControl(false);
		mapLayout.getView().showZoomControls(false);
		content.addView(mapLayout);
		baiduMap = mapLayout.getMap();
		baiduMap.setMyLocationEnabled(true);
		// Zoom is limited to levels 1 through 19, and rotate and overlook gestures are turned off.
		baiduMap.setMaxAndMinZoomLevel(19.0F, 1.0F);
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
	}

	private void initControls() {
		avatarButton = new AvatarBuilder(this);
		avatarButton.setSize(40, 40);
		avatarButton.setLeftMargin(33);
		avatarButton.setBottomMargin(16);
		avatarButton.setImageResource(R.drawable.gougou_leftside_header);
		avatarButton.setListener(this);
		content.addView(avatarButton);

		deviceButton = new FrameBuilder(this);
		// Ids 1 to 4 let the buttons that follow position themselves against earlier ones through
		// addRuleTo.
		deviceButton.setViewId(1);
		deviceButton.setSize(49, 49);
		deviceButton.setLeftMargin(33);
		deviceButton.setRightMargin(15);
		deviceButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		deviceButton.setImageResource(R.drawable.gougou_mainpage_nobounddev);
		deviceButton.setListener(this);
		content.addView(deviceButton);

		photoButton = new FrameBuilder(this);
		photoButton.setViewId(2);
		photoButton.setSize(45, 45);
		// Photo and traffic stack below the device button and are aligned to its right edge;
		// locate shares that edge but sits at the bottom.
		photoButton.addRuleTo(RelativeLayout.ALIGN_RIGHT,
				deviceButton.getId());
		photoButton.addRuleTo(RelativeLayout.BELOW,
				deviceButton.getId());
		photoButton.setLeftMargin(46);
		photoButton.setImageResource(R.drawable.gougou_mainpage_photo);
		photoButton.setListener(this);
		content.addView(photoButton);

		trafficButton = new FrameBuilder(this);
		trafficButton.setViewId(3);
		trafficButton.setSize(45, 45);
		trafficButton.addRuleTo(RelativeLayout.BELOW,
				photoButton.getId());
		trafficButton.addRuleTo(RelativeLayout.ALIGN_RIGHT,
				photoButton.getId());
		trafficButton.setLeftMargin(14);
		trafficButton.setImageResource(R.drawable.gougou_mainpage_roadstatus);
		trafficButton.setListener(this);
		content.addView(trafficButton);
		
		locateButton=new FrameBuilder(this);
		locateButton.setViewId(4);
		locateButton.setSize(45, 45);
		locateButton.addRuleTo(RelativeLayout.ALIGN_RIGHT,
				trafficButton.getId());
		locateButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		locateButton.setTopMargin(134);
		locateButton.setImageResource(R.drawable.gougou_mainpage_dingwei);
		locateButton.setListener(this);
		content.addView(locateButton);
		
		// carPanel holds the pointer button and is the view that slides when the pointer is
		// toggled.
		carPanel = new PageContainer(this);
		carPanel.setSize(77, 77);
		carPanel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		carPanel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		carPanel.setTopMargin(32);
		carPanel.setRightMargin(18);
		content.addView(carPanel);

		pointerButton = new FrameBuilder(this);
		pointerButton.setSize(67, 67);
		pointerButton.setImageResource(R.drawable.gougou_mainpage_pointer);
		pointerButton.addRule(RelativeLayout.CENTER_IN_PARENT);
		pointerButton.setListener(this);
		carPanel.addView(pointerButton);

		compassView = new PageContainer(this);
		compassView.setSize(77, 77);
		compassView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		compassView.setTopMargin(77);
		compassView.setBottomMargin(18);
		compassView.setBackgroundResource(R.drawable.gougou_mainpage_compassbkg);
		// The compass starts hidden, and hideCarPanel hides it again.
		compassView.setVisibility(View.INVISIBLE);
		content.addView(compassView);
		
		
		infoBar = new InfoBar(this);
		infoBar.setSize(ViewGroup.LayoutParams.FILL_PARENT , 60);
		infoBar.setGravity(Gravity.NO_GRAVITY);
		ViewHelper.setStyle(infoBar, 1);
		infoBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		infoBar.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		infoBar.setVisibility(View.INVISIBLE);
		infoBar.getView().setCursorVisible(false);
		infoBar.setFocusable(false);
		content.addView(infoBar);
	}

	private void showCarPanel() {
		// Moves the panel to 248 dp left and 45 dp up over 500 ms, and fillAfter keeps it at that
		// end position once the animation stops.
		TranslateAnimation animation = new TranslateAnimation(1.0F, -ScreenUtil.dpToPx(carPanel.getContext(), 248), 1.0F, -ScreenUtil.dpToPx(carPanel.getContext(), 45));
		animation.setDuration(500);
		animation.setFillAfter(true);
		animation.setAnimationListener(new PanelShowListener(this));
		carPanel.startAnimation(animation);
	}

	private void hideCarPanel() {
		// Both containers are reset, then the reverse animation uses the same distances with
		// positive signs, moving the panel 248 dp right and 45 dp down over 500 ms.
		carPanel.reset();
		compassView.reset();
		compassView.setVisibility(View.INVISIBLE);
		TranslateAnimation animation = new TranslateAnimation(1.0F, ScreenUtil.dpToPx(pointerButton.getContext(), 248), 1.0F, ScreenUtil.dpToPx(pointerButton.getContext(), 45));
		animation.setDuration(500);
		animation.setFillAfter(true);
		
		animation.setAnimationListener(new PanelHideListener(this));
		carPanel.startAnimation(animation);
	}
	private void checkBluetooth() {
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		// If Bluetooth is off, the user is asked to enable it and the answer arrives in
		// onActivityResult under request code 145; otherwise the controller is created and the
		// bind prompt runs at once.
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableBTIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBTIntent, 145);
		} else {
			carController = new BluetoothController(this);
			promptBind();
		}
	}

	private void promptBind() {
		// An umm equal to the text "null" counts as no bound device, so a dialog offers to bind
		// now or skip; otherwise the device button switches to its bound image.
		if (UserSession.getInstance().getUmm().equals("null")) {
			new AlertDialog.Builder(this)
					.setTitle("绑定设备")
					.setMessage(
							"检测到您还没有绑定设备,请确保手机已启动蓝牙功能,并将设备放置在手机 30cm 以内的地方.手机将会自动绑定设备.")
					.setNegativeButton("暂不绑定", new SkipBindListener(this))
					.setPositiveButton("现在绑定", new BindNowListener(this))
					.show();

		} else {
			deviceButton.setImageResource(R.drawable.gougou_mainpage_bounddev);
		}
	}
	
	@Override
	public void onControlClick(ControlView control) {
     // Pointer clicks act only when a device is bound; without one they show a toast.
     if (control == pointerButton&&!(UserSession.getInstance().getUmm().equals("null"))) {
			// With the panel closed and the state "getoff", the panel opens and tracking starts. A
			// one-off location fix is then taken to get the straight-line distance to the
			// controller's location, cut to whole meters, so 123.8 m shows as 123.
			if(!carFound&&StateService.getState().equals("getoff")){
				showCarPanel();
				infoBar.setVisibility(View.VISIBLE);
				carController.startTracking();
				carFound=true;
				MainPageHelper.startLocation(this);
				LocationInfo loc=MainPageHelper.getLocation();
				double currentLatitude= Double.parseDouble(loc.getLatitude());
				double currentLongitude= Double.parseDouble(loc.getLongitude());
				MainPageHelper.stopLocation();
				int distance=(int)DistanceUtil.getDistance(new LatLng(carController.location.getLatitude(),
						carController.location.getLongitude()), 
						new LatLng(currentLatitude,currentLongitude));
				infoBar.setText("您距离爱车还有"+distance+"米");
				
			}else if(carFound){
				hideCarPanel();
				carFound=false;
				infoBar.setVisibility(View.INVISIBLE);
				if(StateService.getState().equals("getoff")){
					MainPageHelper.startLocation(this);
					LocationInfo loc=MainPageHelper.getLocation();
					double currentLatitude= Double.parseDouble(loc.getLatitude());
					double currentLongitude= Double.parseDouble(loc.getLongitude());
					MainPageHelper.stopLocation();
					carController.trackTo(currentLatitude, currentLongitude);
				}
			}
			else if(!carFound&&StateService.getState().equals("geton")){
				DialogHelper.getInstance().showToast(this, "您已经离爱车很近了");
			}
		}
		else if(control == pointerButton&&(UserSession.getInstance().getUmm().equals("null"))){
			DialogHelper.getInstance().showToast(this, "未绑定设备，请先绑定");
		}
		if (control == trafficButton) {
			baiduMap.setTrafficEnabled(!trafficOn);
			trafficOn = !trafficOn;
		}
		if (control == locateButton) {

			carController.locateSelf();
		}
		if (control == deviceButton) {
			DialogHelper.getInstance().showProgress(this, "扫描中", false);
			carController.scanDevice();
		}
		if(control == photoButton){
			new RouteHelper(this).start();
		}
		if(control == avatarButton){
			bindDialog = new BindDialog(this);
			bindDialog.show();
		}
		
	}

	@Override
	protected void goBack() {
		// a second back press within 2.5 seconds exits the app
		if (Math.abs(lastBackTime - System.currentTimeMillis()) > 2500) {
			// For example, with lastBackTime 0, a press at 10000 ms gives 10000 > 2500, so only
			// the toast shows and 10000 is stored; a later press at 11500 gives 1500, and the app
			// exits.
			lastBackTime = System.currentTimeMillis();
			DialogHelper.getInstance().showToast(getApplicationContext(), "再点一次退出程序");
		} else {
			this.finish();
			// System.exit ends the whole process after finishing, not just this activity.
			System.exit(0);
		}
	}

	public void showBindSuccess() {
		new AlertDialog.Builder(this).setTitle(
				"绑定设备").setMessage("恭喜你,绑定成功!")
				.setPositiveButton("确定", 
						new BindSuccessListener(this))
				.show();
		// The bound image is set right after the dialog is shown, without waiting for its button.
		deviceButton.setImageResource(R.drawable.gougou_mainpage_bounddev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Request code 145 is the Bluetooth enable request from checkBluetooth: cancelling closes
		// the activity, and accepting continues as if Bluetooth had been on.
		if (requestCode == 145 && resultCode == RESULT_CANCELED) {
			this.finish();
		} else if (requestCode == 145 && resultCode == RESULT_OK) {
			carController = new BluetoothController(this);
			promptBind();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The session is refilled from preferences only when password, mobile and umm are all
		// null, and any missing preference becomes an empty string.
		if(UserSession.getInstance().getPassword()==null&&
				UserSession.getInstance().getMobile()==null&&
				UserSession.getInstance().getUmm()==null){
			UserSession.getInstance().setUmm(PrefsHelper.getInstance(this).getString("loginumm", ""));
			UserSession.getInstance().setMobile(PrefsHelper.getInstance(this).getString("loginmobile", ""));
			UserSession.getInstance().setPassword(PrefsHelper.getInstance(this).getString("loginpswd", ""));
		}
		// The views are built first, then the car info request and the Bluetooth check run, since
		// promptBind may change deviceButton.
		initMap();
		initControls();
		requestCarInfo();
		checkBluetooth();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location layer is turned off, scanning stops and the controller is released before
		// the map view is destroyed, and the controller is closed last.
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (carController != null) {
			carController.stopScan();
			carController.release();
		}
		mapLayout.destroy();
		if (carController != null) {
			carController.close();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The map view follows the activity's pause and resume.
		mapLayout.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapLayout.resume();
	}

}
