/*
 * Supplies the FAQ list for the help screen. The constructor fills the adapter with six question
 * and answer pairs in display order, and each row is inflated as a single TextView that shows only
 * the question text, while the answer stays in the item's value.
 */
package com.zentera.findcar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvotia.base.BaseListAdapter;
import com.zentera.findcar.item.NamedValueItem;

class FaqAdapter extends BaseListAdapter {

    final HelpAndFeedbackActivity activity;

    public FaqAdapter(HelpAndFeedbackActivity activity) {
        this.activity = activity;
        // The numbering is part of each question string, so changing the order of these calls
        // needs the prefixes renumbered by hand.
        addItem(new NamedValueItem("1. “狗狗找车神器”是什么？", "狗狗找车是一款方便用户在大型停车场中找车的超级神器，另外它还是一款智能的车充，它由“狗狗找车”APP和智能硬件GO1组成。"));
        addItem(new NamedValueItem("2. 狗狗找车有什么用？", "不论是地下停车场还是地面停车。狗狗找车产品就像您的爱犬一样拥有敏锐的嗅觉，快速帮你找到您的爱车，另外它能为手机充电。"));
        addItem(new NamedValueItem("3. 狗狗找车怎么用？", "打开产品包装后，将您的GO1直接插在车内的电子点烟器上，然后下载并打开“狗狗找车”APP，直接搜索绑定即可；当您下车后，GO1会记录当前地理位置，您需要找车时，APP会将您导航到您爱车的位置。"));
        addItem(new NamedValueItem("4. 车充神器上面的绿色小灯是什么意思？", "车充神器上面绿色小灯，代表产品供电正常，可以给您的手机充电。"));
        addItem(new NamedValueItem("5. 车充神器能够待机多久？", "当您下车后，车充神器能够待机7天，满足您找车的需求。"));
        addItem(new NamedValueItem("6. 车充神器会不会耗干车载电瓶？", "狗狗车充神器采用智能控电技术，耗费功耗极低，不会影响车载电瓶的寿命。"));
    }


    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int position) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the row, and the cast needs the layout's root view to be a TextView.
        TextView tv = (TextView) inflater.inflate(R.layout.single_text_light,
                parent, false);
        // The cast holds for the entries added in the constructor, since each is a NamedValueItem.
        NamedValueItem item = (NamedValueItem) getItem(position);
        tv.setText(item.name);
        return tv;
    }
}
