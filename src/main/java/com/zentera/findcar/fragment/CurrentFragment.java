/*
 * Shows live device data: each JSON record forwarded with a status code is appended to a capped,
 * auto-scrolling list and folded into a one-line summary. Board and alight times and the floor,
 * step and precision readings persist in fields across calls, so the summary shows the latest such
 * records seen. Views are bound in onCreateView and the adapter is made in onActivityCreated;
 * parts not yet set up are skipped.
 */
package com.zentera.findcar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zentera.findcar.R;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.item.DeviceDataItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CurrentFragment extends Fragment {
    @Bind(R.id.log_list)
    ListView logList;
    @Bind(R.id.pause)
    Button pause;
    @Bind(R.id.floor_and_steps)
    TextView floorAndSteps;
    CurrentDataAdapter adapter;
    private long boardTime;
    private long alightTime;
    /**
     * Floor, steps and precision come from an alarm record's status, level and speed fields.
     */
    private int floor;
    private int steps;
    private float precision;
    private boolean paused = false;

    public static CurrentFragment newInstance() {
        CurrentFragment fragment = new CurrentFragment();
        Bundle args = new Bundle();
        args.putString("title", "即时信息");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Codes 1 to 6 map to labels; any other code shows as its number, e.g. 7 gives "7".
     */
    private String getStatusText(int status) {
        String s;
        switch (status) {
            case 1:
                s = "上车";
                break;
            case 2:
                s = "下车";
                break;
            case 3:
                s = "正在上车";
                break;
            case 4:
                s = "正在下车";

                break;
            case 5:
                s = "下车时定位";
                break;
            case 6:
                s = "上车时定位";
                break;
            default:
                s = "" + status;
                break;
        }
        return s;
    }

    private String getDeviceCode() {
        String deviceCode = "未知";
        String umm = AppPreferences.getInstance().getUmm();
        // Only a 40-character value counts: substring(32) keeps its last 8 characters; otherwise
        // the unknown label stays.
        if (umm != null && umm.length() == 40) {
            deviceCode = umm.substring(32);
        }
        return deviceCode;
    }

    public void onDataReceived(String json, int status) {
        Gson gson = new Gson();
        DeviceDataItem item = gson.fromJson(json, DeviceDataItem.class);
        if (adapter != null && !paused) {
            // Above 100 entries the oldest is dropped first, so at 101 entries one is removed and
            // one added, holding the list at 101.
            if (adapter.getCount() > 100) {
                adapter.removeItem(0);
            }
            adapter.addItem(item);
            if (logList != null) {
                logList.setSelection(adapter.getCount() - 1);
            }
        }
        if (floorAndSteps != null) {
            // Both times stay 0 until a connected or alarm record arrives, and a 0 time hides that
            // part of the summary.
            if (item.connected) {
                boardTime = item.time;
            }
            if (item.alarm) {
                alightTime = item.time;
                floor = item.status;
                steps = item.level;
                precision = item.speed;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

            StringBuilder sb = new StringBuilder();
            sb.append("MM: " + getDeviceCode());
            if (boardTime > 0) {
                sb.append(" 上车:" + sdf.format(new Date(boardTime)));
            }
            if (alightTime > 0) {
                sb.append(" 下车:" + sdf.format(new Date(alightTime)));
                sb.append(" 楼层:" + floor);
                sb.append(" 步数:" + steps);
                sb.append(" 精度:" + precision);
            }
            // Uses the status argument, not the record's status field, which is read above as the
            // floor.
            sb.append(" 状态:" + getStatusText(status));
            floorAndSteps.setText(sb.toString());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CurrentDataAdapter(this);
        logList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.current_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, hence the null checks in onDataReceived.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.pause)
    public void pause() {
        // Pausing stops list additions only; the summary keeps updating.
        paused = !paused;
        if (paused) {
            pause.setText("继续");
        } else {
            pause.setText("暂停");
        }
    }


}
