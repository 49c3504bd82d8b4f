/*
 * Shows the parked car and the phone's own position on a map, and links the screen to a bound
 * device service, the local database and the server. Car positions come from stored or fetched
 * sensor data and pass through setCarPositionWithFloor into refreshLocation. refreshLocation
 * clears the map, redraws the car marker, draws a walking route when the phone is over 100 m away,
 * and rebuilds the info text. Package-visible fields such as myLocation, heading, device and
 * deviceState are read here but are not set by the methods in this class. onCreate must bind the
 * views before the map and location client start, and onResume and onPause pair the service
 * binding and the orientation sensor registration.
 */
package com.zentera.findcar;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.pgyersdk.update.PgyUpdateManager;
import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.DimenUtil;
import com.zalvotia.util.StringUtil;
import com.zentera.findcar.conf.MyApplication;
import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.fragment.LogFragment;
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.item.PostAboardDataItem;
import com.zentera.findcar.item.PostSensorDataItem;
import com.zentera.findcar.logic.BoardingDetector;
import com.zentera.findcar.network.ApiRequest;
import com.zentera.findcar.network.ToolbarActivity;
import com.zentera.findcar.service.MyService;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ToolbarActivity
{
    @Bind(R.id.mapview)
    MapView mapview;
    @Bind(R.id.location)
    ImageButton location;
    @Bind(R.id.no_bind)
    TextView noBind;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.navigation)
    Button navigation;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.car_info)
    LinearLayout carInfo;
    /**
     * Reassigned from mapview.getMap() in several methods; initMap sets it first, and
     * updateMyLocation and refreshMyLocation assume it is set.
     */
    BaiduMap baiduMap;
    WalkingRouteLine walkingRoute;
    /**
     * Null until the first car position arrives; shareCarLocation defers its request and
     * drawRouteLine does nothing while it is null.
     */
    LatLng carLocation;

    // 百度定位
    private LocationClient mLocationClient;

    boolean locationEnabled = true;
    /**
     * Starts at NORMAL; location() moves it to FOLLOWING or COMPASS, and no shown path returns it
     * to NORMAL.
     */
    MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    // 当前手机位置
    BDLocation myLocation;
    boolean isFirstLocation = true;
    public BDLocationListener locationListener = new MyLocationListener(this);
    String address = "";

    // 方向传感器
    private SensorManager mSensorManager;
    float bearing = 0.0f;
    private RelativeLayout.LayoutParams locationButtonParams;

    /**
     * Compared with 1 in refreshLocation (plain info text) and with 2 in loadLastSensorData (show
     * the cached position); other values take neither branch.
     */
    int deviceState;
    android.support.v7.app.AlertDialog bindFailDialog;

    DeviceDataItem device;
    LogFragment logFragment;;
    IMyAidlInterface service;
    DBHelper localData;
    private ShareUrlSearch shareSearch;
    LocationThrottleTask throttleTask;
    /**
     * Passed as the arrow direction to both location-data builders.
     */
    float heading = 0.0f;
    private Intent serviceIntent;
    /**
     * Space in dp kept free at the bottom for the car info panel; layoutControls offsets the scale
     * control, the zoom control and the location button by it.
     */
    private int bottomMarginDp = 84;
    private Point scaleControlPos;
    private Point scaleControlPosWithCar;
    private Point zoomControlPos;
    private Point zoomControlPosWithCar;
    /**
     * Lets addCarMarker call layoutControls only for the first marker, because each layoutControls
     * call also toggles the info panel.
     */
    private boolean layoutPending = true;
    int undergroundFloor = 0;
    int walkDistance = 0;
    /**
     * Set when a share is requested before any car position exists; refreshLocation checks it and
     * retries the share once a position is stored.
     */
    private boolean sharePending = false;
    /**
     * The route search, the navigation flag reset and the binding check are all posted through
     * this handler.
     */
    Handler handler = new RefreshHandler(this);
    boolean navigating = false;
    OnGetRoutePlanResultListener routePlanListener = new RoutePlanResultListener(this);
    BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
    private BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);
    ServiceConnection serviceConnection = new DeviceServiceConnection(this);
    DeviceCallback deviceCallback = new DeviceCallback(this);
    OnGetShareUrlResultListener shareListener = new ShareUrlListener(this);
    private SensorEventListener sensorListener = new OrientationListener(this);

    /**
     * Stores the new carLocation, completes any deferred share, clears every overlay and then
     * redraws. Returns at once after onDestroy has nulled mapview. The marker is added again at
     * the end because clear() removed it.
     */
    final void refreshLocation(double lat, double lng)
    {
        if(null == mapview)
        {
            return;
        }
        carLocation = new LatLng(lat, lng);
        if (sharePending)
            shareCarLocation();
        baiduMap = mapview.getMap();
        baiduMap.clear();

        boolean awayFromCar = false;
        if (myLocation != null) {

            LatLng myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            double dis = DistanceUtil.getDistance(carLocation, myLatLng);
            // The int cast and the integer division truncate to whole metres, e.g. 123.456 m gives
            // 12345 / 100 = 123.
            dis = (int)(dis * 100) / 100;// 米
            // The route and the navigation button appear only beyond 100 m; at exactly 100 m both
            // stay hidden.
            if (dis > 100)
            {
                awayFromCar = true;
            }
            if (awayFromCar)
            {
                // 如果和车离开较远,则画出直线
                drawRouteLine(myLatLng);
            }
        }
        if (null != device)
        {
            // Shows the distance reported with the device, not the map distance computed above.
            distance.setText("发现汽车,距离" + device.distance + "米.");
        }
        distance.setVisibility(null != device ? View.VISIBLE : View.GONE);
        navigation.setVisibility(awayFromCar ? View.VISIBLE : View.GONE);

        // An empty address or deviceState 1 gives the sentence without a place name.
        if (deviceState == 1 || address.length() == 0)
        {
            info.setText("您的爱车在此.");
        }
        else
        {
            info.setText("您的爱车在" + address + ".");
        }
        if (undergroundFloor != 0)
        {
            // Under 10 steps only the floor is added; e.g. floor 2 with 35 steps appends the floor
            // and a 35-step walk from the lift.
            if (walkDistance < 10)
            {
                info.append("位于地下" + undergroundFloor + "层.");
            }
            else
            {
                info.append("位于地下" + undergroundFloor + "层,出电梯约走" +
                        walkDistance + "步远.");
            }
        }
        addCarMarker();
    }

    /**
     * Floor and step count must be stored before refreshLocation, which reads them to build the
     * info text.
     */
    final void setCarPositionWithFloor(double lat, double lng, int floor,
                                             int steps)
    {
        undergroundFloor = floor;
        walkDistance = steps;
        refreshLocation(lat, lng);
    }


    /**
     * The search is posted to the handler rather than run inline, and nothing is posted while
     * carLocation is null.
     */
    final void drawRouteLine(LatLng myLocation)
    {
        if (null != carLocation)
        {
            handler.post(new WalkingSearchRunnable(this, myLocation));
        }
    }

    // 刷新位置信息
    final void updateMyLocation()
    {
        // Pushes the latest fix and heading to the location layer without moving the camera;
        // refreshMyLocation does the same and also recentres the map.
        if(null != myLocation)
        {
            MyLocationData data = new MyLocationData.Builder().accuracy(myLocation.getRadius()).direction
                    (heading).latitude(myLocation.getLatitude())
                    .longitude(myLocation.getLongitude()).build();
            baiduMap.setMyLocationData(data);
        }
    }

    // 请求一次定位
    final void requestLocation()
    {
        // startLocation must already have created mLocationClient, or this call fails on null.
        mLocationClient.requestLocation();
    }

    /**
     * Configures a high-accuracy client that reports bd09ll coordinates with address details every
     * 1000 ms, then starts it. Results arrive at locationListener, which onDestroy unregisters.
     */
    private void startLocation()
    {
        // 设置相关参数
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.setScanSpan(1000);
        //设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);
        //设置是否需要地址信息

        option.setOpenGps(true);
        //设置是否使用gps

        option.setLocationNotify(true);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);
        //设置是否需要位置语义化结果，可以在BDLocation
        //.getLocationDescribe里得到

        option.setIsNeedLocationPoiList(true);
        //设置是否需要POI结果，可以在BDLocation
        //.getPoiList里得到

        option.setIgnoreKillProcess(false);
        //设置是否在stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);
        //设置是否收集CRASH信息

        option.setEnableSimulateGps(false);
        //设置是否需要过滤GPS仿真结果

        mLocationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
        mLocationClient.registerLocationListener(locationListener); //注册监听函数
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Shows the locally stored last position straight away when deviceState is 2, then always asks
     * the server for the latest one. The stored record, which may be null, is passed to
     * SensorDataListener together with the request.
     */
    final void loadLastSensorData()
    {
        final PostSensorDataItem data = localData.getLastSensorData();
        if (null != data && deviceState == 2)
        {
            // The record's floor and step count feed the underground text built in
            // refreshLocation.
            setCarPositionWithFloor(data.latitude, data.longitude,
                    data.underfloor, data.howmanysteps);
        }
        new ApiRequest(this, "getlastsensordata").execute("", new SensorDataListener(this, data));
    }

    /**
     * While navigating is true, repeat calls return at once; ResetFlagRunnable is posted 5 seconds
     * after each launch. Needs both myLocation and carLocation to be set.
     */
    private void startNavigation()
    {
        if (!navigating)
        {
            navigating = true;
        }
        else
        {
            return;
        }
        // Both ends are converted from bd09ll to GCJ-02 because the nodes below are declared
        // GCJ02; the node constructor takes longitude before latitude.
        BDLocation myLoc = LocationClient.getBDLocationInCoorType
                (myLocation, "bd09ll2gcj");
        BDLocation carLoc = new BDLocation();
        carLoc.setLatitude(carLocation.latitude);
        carLoc.setLongitude(carLocation.longitude);
        carLoc = LocationClient.getBDLocationInCoorType
                (carLoc, "bd09ll2gcj");
        BNRoutePlanNode sNode = new BNRoutePlanNode(myLoc.getLongitude(), myLoc.getLatitude(),
                "当前位置", null, BNRoutePlanNode.CoordinateType.GCJ02);
        BNRoutePlanNode eNode = new BNRoutePlanNode(carLoc.getLongitude(), carLoc.getLatitude(),
                "我的爱车", null, BNRoutePlanNode.CoordinateType.GCJ02);
        List<BNRoutePlanNode> lst = new ArrayList();
        lst.add(sNode);
        lst.add(eNode);

        BaiduNaviManager.getInstance().launchNavigator(this,
                lst,                            //起终点列表
                1,                              //算路方式
                true,                           //真实导航
                new NavRoutePlanListener(this, sNode));
        // Posted after every launch call, whatever the outcome of the route plan.
        handler.postDelayed(new ResetFlagRunnable(this), 5000);
    }

    /**
     * Draws the car icon at carLocation and registers the marker click listener. Returns when the
     * map has not been set up or the view is destroyed. On the first marker it also lays out the
     * controls.
     */
    final void addCarMarker()
    {
        if(null == baiduMap || null == mapview)
        {
            return;
        }
        baiduMap = mapview.getMap();
        MarkerOptions option = new MarkerOptions().position(carLocation).icon(carIcon);
        baiduMap.addOverlay(option);
        baiduMap.setOnMarkerClickListener(markerClickListener);
        if(layoutPending)
        {
            layoutPending = false;
            layoutControls();
        }
    }

    /**
     * Positions are computed once from the map view's size on the first call and then cached, so
     * an unmeasured view (height 0) would fix them wrongly. With bottomMarginDp 84, the scale
     * control sits 108 dp above the bottom and the zoom control 132 dp, against 24 dp and 48 dp
     * for the with-car variants.
     */
    final void layoutControls()
    {
        if(null == scaleControlPos)
        {
            scaleControlPos = new Point();
            scaleControlPos.x = DimenUtil.dpToPx(this, 64);
            scaleControlPos.y = mapview.getHeight() -
                    DimenUtil.dpToPx(this, bottomMarginDp + 24);
        }
        if(null == scaleControlPosWithCar)
        {
            scaleControlPosWithCar = new Point();
            scaleControlPosWithCar.x = scaleControlPos.x;
            scaleControlPosWithCar.y = mapview.getHeight() -
                    DimenUtil.dpToPx(this, 24);
        }

        if(null == zoomControlPos)
        {
            zoomControlPos = new Point();
            zoomControlPos.x = mapview.getWidth() - DimenUtil.dpToPx(this, 160);
            zoomControlPos.y= mapview.getHeight() -
                    DimenUtil.dpToPx(this, bottomMarginDp + 48);
        }

        if(null == zoomControlPosWithCar)
        {
            zoomControlPosWithCar = new Point();
            zoomControlPosWithCar.x = zoomControlPos.x;
            zoomControlPosWithCar.y= mapview.getHeight() -
                    DimenUtil.dpToPx(this, 48);
        }
        if(null == locationButtonParams)
        {
            locationButtonParams = (RelativeLayout.LayoutParams) location.getLayoutParams();
        }
        // The branch follows the panel's visibility before the toggle on the last line.
        if(carInfo.isShown())
        {
            mapview.setScaleControlPosition(scaleControlPosWithCar);
            mapview.setZoomControlsPosition(zoomControlPosWithCar);
            locationButtonParams.bottomMargin = DimenUtil.dpToPx(this, 8);
            location.setLayoutParams(locationButtonParams);
        }
        else
        {
            mapview.setScaleControlPosition(scaleControlPos);
            mapview.setZoomControlsPosition(zoomControlPos);
            locationButtonParams.bottomMargin = DimenUtil.dpToPx(this, bottomMarginDp);
            location.setLayoutParams(locationButtonParams);
        }
        // Each call flips the panel between shown and gone.
        carInfo.setVisibility(carInfo.isShown() ? View.GONE : View.VISIBLE);
    }

    // 扫描设备
    final void scanDevice()
    {
        // Shows a non-cancelable progress dialog, enables scanning on the bound service, and posts
        // BindCheckRunnable for 10 seconds later. A RemoteException is only logged, so the check
        // is still posted.
        DialogHelper.getInstance().showProgress(this, "扫描中...", false);
        try
        {
            service.setEnabled(true);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        handler.postDelayed(new BindCheckRunnable(this), 10000);
    }

    /**
     * Returns quietly when the user already has a bound device. Otherwise it asks whether to bind
     * now, and NoBindDismissListener and ConfirmClickListener handle the two buttons.
     */
    private void checkBinding()
    {
        if (userInfo.hasBoundDevice())
        {
            return;
        }
        // 弹窗
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("绑定设备")
                .setMessage("检测到您还没有绑定设备,请确保手机已启动蓝牙功能,并将设备放置在手机 30cm 以内的地方.手机将会自动绑定设备." )
                .setNegativeButton("暂不绑定", new NoBindDismissListener(this))
                .setPositiveButton("现在绑定", new ConfirmClickListener(this))
                .show();
    }

    private boolean checkBluetooth()
    {
        BluetoothManager bm = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bm.getAdapter();
        if (!adapter.isEnabled())
        {
            // 请求开启蓝牙
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 11 must match the check in onActivityResult.
            startActivityForResult(intent, 11);
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Refusing Bluetooth closes the activity; accepting binds the device service, which
        // onResume also does.
        if (requestCode == 11
                && resultCode == Activity.RESULT_CANCELED)
        {
            // 用户拒绝开启
            finish();
        }
        else if (requestCode == 11
                && resultCode == Activity.RESULT_OK)
        {
            bindDeviceService();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initMap()
    {
        baiduMap = mapview.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Limits zoom to levels 1 through 19 before animating to 17.
        baiduMap.setMaxAndMinZoomLevel(19, 1);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(17));
        baiduMap.setOnMapTouchListener(new MapTouchListener(this));
    }

    @OnClick(R.id.location)
    public void location()
    {
        // NORMAL and COMPASS both go to FOLLOWING, and FOLLOWING goes to COMPASS, so after the
        // first tap the button alternates between those two modes.
        switch (locationMode)
        {
            case NORMAL:
                location.setImageResource(R.drawable.main_icon_follow);
                locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                break;
            case COMPASS:
                location.setImageResource(R.drawable.main_icon_follow);
                locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                break;
            case FOLLOWING:
                location.setImageResource(R.drawable.main_icon_compass);
                locationMode = MyLocationConfiguration.LocationMode.COMPASS;
                break;
            default:
                break;
        }
        refreshMyLocation();
    }

    private void refreshMyLocation()
    {
        // Recentres only when there is a fix; the new mode is applied in either case.
        if (myLocation != null)
        {
            MyLocationData data = new MyLocationData.Builder().accuracy(myLocation.getRadius())
                    .direction(heading).latitude(myLocation.getLatitude())
                    .longitude(myLocation.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.animateMapStatus(status);
        }
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                locationMode, true, null);
        baiduMap.setMyLocationConfigeration(configuration);
    }

    private void confirmClearData()
    {
        // ClearDataClickListener on the positive button does the clearing; the cancel button only
        // closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("警告")
                .setIcon(R.drawable.ic_error_red_500_36dp)
                .setMessage("清除数据后将无法恢复")
                .setPositiveButton("确定", new ClearDataClickListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.no_bind)
    public void noBind()
    {
        scanDevice();
    }

    @OnClick(R.id.navigation)
    public void navigation()
    {
        // do navigation
        startNavigation();
    }

    private void showLog()
    {
        // Reuses a single LogFragment and shows it only when it is not visible, so repeated menu
        // taps open one dialog.
        if (null == logFragment)
        {
            logFragment = new LogFragment();
        }
        if (!logFragment.isVisible())
        {
            logFragment.show(getSupportFragmentManager(), "log_fragment");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind must come before initMap and any other use of the view fields.
        // localData must also be set before onResume runs syncSensorData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        serviceIntent = new Intent(this, MyService.class);
        localData = DBHelper.getInstance(this);
        checkBinding();
        checkBluetooth();
        initMap();
        startLocation();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        PgyUpdateManager.register(this, "YOUR_PGYER_APP_ID");
        // A new SensorPollThread, given this activity, starts on each creation.
        new SensorPollThread(this).start();
        ((MyApplication) getApplication()).addActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        // Turns off the location layer, then destroys the map view and nulls mapview so later
        // refreshLocation calls return early. It then stops the location client and frees the
        // share search before the service call.
        if (null != baiduMap)
        {
            baiduMap.setMyLocationEnabled(false);
        }
        if (null != mapview)
        {
            mapview.onDestroy();
            mapview = null;
        }
        if (null != mLocationClient)
        {
            mLocationClient.unRegisterLocationListener(locationListener);
            mLocationClient.stop();
        }
        if(null != shareSearch)
        {
            shareSearch.destroy();
        }
        try
        {
            // onDestroy checks service for null before the remote call, and a
            // RemoteException is only logged.
            if (null != service)
            {
                service.start();
            }
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every case still falls through to the superclass call, whose result is returned.
        switch (item.getItemId())
        {
            case R.id.clear:
                confirmClearData();
                break;
            case R.id.share:
                shareCarLocation();
                break;
            case R.id.person_center:
                openActivity(PersonCenter.class);
                break;
            case R.id.log:
                showLog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        mapview.onPause();
        // Pairs with the service binding and sensor registration in onResume.
        unbindDeviceService();
        mSensorManager.unregisterListener(sensorListener);
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume()
    {
        mapview.onResume();
        bindDeviceService();
        // SENSOR_DELAY_GAME delivers frequent orientation updates for the heading arrow.
        mSensorManager.registerListener(sensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
        // Every resume retries uploading the stored sensor and boarding records.
        syncSensorData();
        super.onResume();
    }

    private void shareCarLocation()
    {
        // The progress dialog stays open while the share URL is fetched; shareListener receives
        // the result.
        DialogHelper.getInstance().showCancelableProgress(this, "正在启动分享...");
        if(null == shareSearch)
        {
            shareSearch = ShareUrlSearch.newInstance();
            shareSearch.setOnGetShareUrlResultListener(shareListener);
        }
        // Without a car position the request is deferred; refreshLocation resumes it through
        // sharePending.
        if(null == carLocation)
        {
            DialogHelper.getInstance().showCancelableProgress(this, "正在获取车的位置,请稍后...");
            sharePending = true;
            return;
        }
        // Cleared here so that refreshLocation does not repeat a share that has already been sent.
        sharePending = false;
            shareSearch.requestLocationShareUrl(new LocationShareURLOption()
                    .location(carLocation)
                    .name(StringUtil.displayName(userInfo.getUserName()) + "的爱车")
                    .snippet("来自狗狗找车"));
    }

    private void syncSensorData()
    {
        // Each stored record is handed to BoardingDetector with localData; a null list skips that
        // kind of record.
        List<PostSensorDataItem> sensorData = localData.getSensorDataList();
        if(null != sensorData)
        {
            for(int i = 0; i < sensorData.size(); i++)
            {
                BoardingDetector.uploadSensorData(localData, sensorData.get(i));
            }
        }
        List<PostAboardDataItem> aboardData = localData.getAboardDataList();
        if(null != aboardData)
        {
            for(int i = 0; i < aboardData.size(); i++)
            {
                BoardingDetector.uploadAboardData(localData, aboardData.get(i));
            }
        }
    }

    private void unbindDeviceService()
    {
        unbindService(serviceConnection);
    }

    private void bindDeviceService()
    {
        // BIND_AUTO_CREATE starts MyService if it is not running; serviceConnection receives the
        // connection callbacks.
        bindService(serviceIntent, serviceConnection, Context
                .BIND_AUTO_CREATE);
    }

    /**
     * Returns the field as it stands, which callers must expect to be null before any connection.
     */
    public IMyAidlInterface getDeviceService() {
        return service;
    }
}
