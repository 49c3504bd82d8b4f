/*
 * Adds Activity-bound behaviour to BackgroundNetUtil: a main-looper Handler for delivering
 * results, a progress dialog tied to this request, and a record of GET or POST for retry. get and
 * post record the method, then hand off to the subclass's getAsync or postAsync. execute instead
 * runs ExecuteTask on a new thread; that task posts an ExecuteResultNotifier, which ends by hiding
 * the dialog. cancel interrupts that thread and posts the hide itself.
 */
package com.zalvotia.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.zalvotia.net.ResponseListener;

/**
 * A request made for an Activity: the message given with a request is its progress text (none
 * shows when it is empty), and results are posted to the UI thread.
 */
public abstract class NetUtil extends BackgroundNetUtil {
    public Activity activity;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread builds this
     * object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // whether the last request was a POST, so that retry sends it the same way
    private boolean postRequest;
    // whether this request put up the progress dialog, so that only it takes the dialog down
    private boolean progressShown;

    public NetUtil(Activity activity, String api) {
        super(api);
        this.activity = activity;
    }

    public void addParam(String key, TextView view) {
        addParam(key, view.getText().toString());
    }

    public abstract void getAsync(String message, RequestCallback callback);

    public abstract void postAsync(String message, RequestCallback callback);

    public void get(String message, RequestCallback callback) {
        postRequest = false;
        getAsync(message, callback);
    }

    /**
     * Sends a POST request; post(Runnable) below only schedules code on the UI thread.
     */
    public void post(String message, RequestCallback callback) {
        postRequest = true;
        postAsync(message, callback);
    }

    /**
     * A GET whose answer goes to the listener as it is: unlike get, no code in it is checked.
     */
    public void execute(String message, RequestListener listener) {
        // execute leaves postRequest as it was, so a later retry repeats the last get or post, not
        // this call.
        showProgress(message);
        thread = new Thread(new ExecuteTask(this, listener));
        thread.start();
    }

    /**
     * requestWithProgress and postWithProgress only narrow the callback type; both
     * ResponseListener and HttpCallback are RequestCallbacks.
     */
    public void requestWithProgress(String message, ResponseListener listener) {
        get(message, listener);
    }

    public void postWithProgress(String message, HttpCallback callback) {
        post(message, callback);
    }

    public void retry(String message, RequestCallback callback) {
        // Before any get or post, postRequest is false, so retry sends a GET.
        if (postRequest) {
            post(message, callback);
        } else {
            get(message, callback);
        }
    }

    /**
     * Interrupts the request thread, so a result still to come is dropped, and takes the progress
     * dialog down.
     */
    public void cancel() {
        if (thread != null) {
            thread.interrupt();
        }
        // Posted rather than called, so hideProgress runs on the UI thread even when cancel is
        // called from another thread.
        post(new NetRunnable(this));
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active; that case counts as unavailable.
        return info != null && info.isConnected();
    }

    public void showNetworkError() {
        DialogHelper.getInstance().showToast(activity, "网络不可用,请检查网络设置");
    }

    public void showProgress(String message) {
        // A null activity or an empty message shows nothing and leaves progressShown false, so the
        // matching hideProgress does nothing either.
        if (activity != null && !StringUtil.isEmpty(message)) {
            DialogHelper.getInstance().showProgress(activity, message, false);
            progressShown = true;
        }
    }

    public void hideProgress() {
        // A request that showed no dialog never calls DialogHelper.hideProgress, and a second call
        // does nothing.
        if (progressShown) {
            DialogHelper.getInstance().hideProgress();
            progressShown = false;
        }
    }
}
