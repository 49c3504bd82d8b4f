/*
 * Supplies a fixed list of six help entries, each a title with its answer, for the help screen.
 * Each row shows its answer only when it is at selectedPosition, and a tap on the title makes
 * HelpItemClickListener change that field and redraw the list.
 */
package com.zentera.findcar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvotia.base.BaseListAdapter;
import com.zentera.findcar.item.NamedValueItem;

class HelpListAdapter extends BaseListAdapter {

    final HelpActivity activity;
    // position whose answer is expanded, -1 when none
    int selectedPosition = -1;

    public HelpListAdapter(HelpActivity activity) {
        this.activity = activity;
        // The number at the start of each title is part of the text, so reordering these calls
        // does not renumber the titles.
        add(new NamedValueItem("1. “狗狗找车神器”是什么？", "狗狗找车是一款方便用户在大型停车场中找车的超级神器，另外它还是一款智能的车充，它由\u201c狗狗找车\u201dAPP和智能硬件GO1组成。"));
        add(new NamedValueItem("2. 狗狗找车有什么用？", "不论是地下停车场还是地面停车。狗狗找车产品就像您的爱犬一样拥有敏锐的嗅觉，快速帮你找到您的爱车，另外它能为手机充电。"));
        add(new NamedValueItem("3. 狗狗找车怎么用？", "打开产品包装后，将您的GO1直接插在车内的电子点烟器上，然后下载并打开“狗狗找车”APP，直接搜索绑定即可；当您下车后，GO1会记录当前地理位置，您需要找车时，APP会将您导航到您爱车的位置。"));
        add(new NamedValueItem("4. 车充神器上面的绿色小灯是什么意思？", "车充神器上面绿色小灯，代表产品供电正常，可以给您的手机充电。"));
        add(new NamedValueItem("5. 车充神器能够待机多久？", "当您下车后，车充神器能够待机7天，满足您找车的需求。"));
        add(new NamedValueItem("6. 车充神器会不会耗干车载电瓶？", "狗狗车充神器采用智能控电技术，耗费功耗极低，不会影响车载电瓶的寿命。"));
    }

    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int position) {
        // A new row view is inflated on each call, so every field and listener is set again below.
        View view = inflater.inflate(R.layout.item_help, parent, false);

        TextView title = (TextView) findView(view, R.id.title);
        TextView content = (TextView) findView(view, R.id.content);

        // The cast relies on the constructor adding only NamedValueItem entries.
        NamedValueItem item = (NamedValueItem) getItem(position);
        title.setText(item.name);
        content.setText(item.value);

        // The listener keeps this row's position, so a tap toggles only this row.
        title.setOnClickListener(new HelpItemClickListener(this, position));
        // With selectedPosition at -1 no position matches, so every answer is hidden.
        content.setVisibility(
                selectedPosition == position ? View.VISIBLE : View.GONE
        );

        return view;
    }

}
