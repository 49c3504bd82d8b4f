// Stand-in for the Baidu navigation SDK, not the real one: it plans a route from its nodes and guides nowhere.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<BNRoutePlanNode> plannedRoute;

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public void setNativeLibraryPath(String path) {
    }

    /**
     * There is no key to check and no engine to load, so the listener hears start, a passed key
     * check and success, in that order. The TTS callback is not used.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
            NaviInitListener listener, Object ttsCallback) {
        // All three calls come on the caller's thread before init returns, unlike the SDK, whose
        // key check and engine load finish later.
        listener.initStart();
        listener.onAuthResult(0, "");
        listener.initSuccess();
    }

    public void uninit() {
    }

    /**
     * Plans from the first node to the last; later, on the main looper, the listener hears
     * onJumpToNavigator, or onRoutePlanFailed when there are fewer than two nodes or the two ends
     * are the same point.
     */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean isGPSNav, final RoutePlanListener listener) {
        // preference and isGPSNav are ignored and no road route is computed, unlike the SDK;
        // middle nodes are kept but not checked.
        final boolean planned = nodes != null && nodes.size() >= 2
                && !samePoint(nodes.get(0), nodes.get(nodes.size() - 1));
        plannedRoute = planned ? new ArrayList<BNRoutePlanNode>(nodes) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return planned;
    }

    private static boolean samePoint(BNRoutePlanNode a, BNRoutePlanNode b) {
        return a.getLatitude() == b.getLatitude() && a.getLongitude() == b.getLongitude();
    }

    /**
     * The nodes of the last route planned, or null when the last plan failed.
     */
    public List<BNRoutePlanNode> getPlannedRoute() {
        return plannedRoute;
    }
}
