/*
 * Shows one parking record: its photo, location, floor, parking space number and remark, copied
 * into the views by bindInfo from a ParkingRecord. onCreate builds the layout and creates an
 * ExaminePresenter, and onResume calls presenter.load() every time the screen returns to the
 * foreground. The camera button checks the camera permission at runtime on Android 6.0 and later
 * and starts RouteHelper once it is granted, either at once or from onRequestPermissionsResult. On
 * older versions it starts RouteHelper directly.
 */
package com.zentera.findcar.photo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zentera.findcar.bean.ParkingRecord;
import com.zentera.findcar.util.RouteHelper;
import com.zentera.findcar.util.ViewHelper;
import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;
import com.zentera.findcar.baseui.impl.ImageBuilder;

public class ExaminePhotoActivity extends BaseActivity implements ControlListener{

    /**
     * These five views are left empty or show a placeholder until bindInfo fills them.
     */
    ImageBuilder photoView;
    ButtonBuilder locationView;
    ButtonBuilder floorView;
    ButtonBuilder numberView;

    ButtonBuilder remarkView;
    ButtonBuilder cameraButton;

    ExaminePresenter presenter;
    /**
     * Most rows are anchored to the parent's bottom with fixed bottom margins, and photoView fills
     * the space left between the divider and the location row. Because photoView's rules read ids
     * from divider and locationView, those views must be created first.
     */
    private void initViews(){
        FrameBuilder backView = new FrameBuilder(this);
        backView.setSize(13, 21);
        backView.setImageResource(R.drawable.gougou_back);
        backView.setTopMargin(10);
        backView.setLeftMargin(16);
        backView.setControlListener(new BackListener(this));
        content.addChild(backView);
        ButtonBuilder titleText = new ButtonBuilder(this);
        titleText.setViewId(1);
        titleText.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        titleText.setText("查看照片");
        ViewHelper.applyTextStyle(titleText,16);
        titleText.addParentRule(RelativeLayout.CENTER_HORIZONTAL);
        titleText.setTopMargin(10);
        content.addChild(titleText);

        cameraButton = new ButtonBuilder(this);
        cameraButton.setViewId(2);
        cameraButton.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        cameraButton.setText("拍照");
        ViewHelper.applyTextStyle(cameraButton,5);
        cameraButton.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT); cameraButton.setRightMargin(16);
        cameraButton.setTopMargin(14);
        cameraButton.setControlListener(this);
        content.addChild(cameraButton);

        ContainerBuilder divider = new ContainerBuilder(this);
        divider.setViewId(3);
        divider.setSize(LayoutParams.MATCH_PARENT,1);
        // Placed BELOW the title (id 1), not the camera button, so the divider follows the title's
        // position.
        divider.addRule(RelativeLayout.BELOW,titleText.getViewId());
        divider.setTopMargin(14);
        divider.setBackgroundColor(0x2f979797);
        content.addChild(divider);

        FrameBuilder locationImage = new FrameBuilder(this);
        locationImage.setViewId(4);
        locationImage.setSize(15, 22);
        locationImage.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 64 - 18 gives a left margin of 46.
        locationImage.setLeftMargin(64-18);
        locationImage.setBottomMargin(125);
        locationImage.setImageResource(R.drawable.gougou_mainpage_photo_locate);
        content.addChild(locationImage);

        locationView = new ButtonBuilder(this);
        locationView.setViewId(5);
        locationView.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        ViewHelper.applyTextStyle(locationView, 10);
        // Sits RIGHT_OF the location icon (id 4), with a bottom margin one larger than the icon's
        // 125.
        locationView.addRule(RelativeLayout.RIGHT_OF,locationImage.getViewId());
        locationView.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        locationView.setBottomMargin(126);
        locationView.setLeftMargin(9);
        content.addChild(locationView);

        ButtonBuilder floorLabel = new ButtonBuilder(this);
        floorLabel.setViewId(6);
        floorLabel.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        floorLabel.setText("停车楼层");
        floorLabel.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        floorLabel.setBottomMargin(89);
        floorLabel.setLeftMargin(54);
        ViewHelper.applyTextStyle(floorLabel,3);
        content.addChild(floorLabel);

        floorView = new ButtonBuilder(this);
        floorView.setViewId(7);
        floorView.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        floorView.addRule(RelativeLayout.RIGHT_OF,floorLabel.getViewId());
        floorView.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 20 - 1 gives a left margin of 19. numberView below uses the same value.
        floorView.setLeftMargin(20-1);
        floorView.setBottomMargin(88);
        ViewHelper.applyTextStyle(floorView,11);
        content.addChild(floorView);

        ButtonBuilder numberLabel = new ButtonBuilder(this);
        numberLabel.setViewId(8);
        numberLabel.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        ViewHelper.applyTextStyle(numberLabel,3);
        numberLabel.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numberLabel.setBottomMargin(89);
        numberLabel.setLeftMargin(206);
        numberLabel.setText("车位号");
        content.addChild(numberLabel);
        // No id is set on this view because no rule refers to it.
        numberView = new ButtonBuilder(this);
        numberView.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        numberView.addRule(RelativeLayout.RIGHT_OF,numberLabel.getViewId());
        numberView.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numberView.setLeftMargin(20-1);
        numberView.setBottomMargin(88);
        ViewHelper.applyTextStyle(numberView,11);
        content.addChild(numberView);


        remarkView = new ButtonBuilder(this);
        remarkView.setSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        remarkView.setLeftMargin(20);
        remarkView.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        remarkView.setRightMargin(20);
        // Multi-line, so a long remark wraps within the 20-unit side margins and does not run off
        // the screen.
        remarkView.enableMultiLine();
        remarkView.setBottomMargin(20);
        ViewHelper.applyTextStyle(remarkView,14);
        content.addChild(remarkView);

        photoView = new ImageBuilder(this);
        photoView.setSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // BELOW the divider and ABOVE locationView, so the photo's height is the gap between them.
        // FIT_XY stretches the picture to fill that box.
        photoView.addRule(RelativeLayout.BELOW,divider.getViewId());
        photoView.addRule(RelativeLayout.ABOVE,locationView.getViewId());
        photoView.setLeftMargin(25);
        photoView.setRightMargin(25);
        photoView.setTopMargin(8);
        photoView.setBottomMargin(17);
        photoView.setImageResource(R.drawable.gougou_mainpage_photo_bkg);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        content.addChild(photoView);
    }
    /**
     * Copies each field of the record into its view, loading the photo URL with the placeholder
     * drawable as the second argument. data must not be null, because every line dereferences it.
     */
    public void bindInfo(ParkingRecord data){
        photoView.loadImage(data.getPhotoUrl(),R.drawable.gougou_mainpage_photo_bkg);
        remarkView.setText(data.getRemark());
        floorView.setText(data.getFloor());
        locationView.setText(data.getLocation());
        numberView.setText(data.getParkingNumber());
    }

    @Override
    public void onControlClick(ControlView v) {
        if (v==cameraButton){
            requestCameraPermission();
        }
    }




    /**
     * Whether or not the system suggests a rationale, the same request is made with code 4373, and
     * no rationale is shown. Once the permission is already held, RouteHelper starts straight
     * away.
     */
    public void requestCameraPermission() {
        // checkSelfPermission and requestPermissions exist on Activity only from API 23. Below
        // that, permissions are granted at install time, so RouteHelper starts at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int hasPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 4373);
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 4373);
                return;
            }
            new RouteHelper(ExaminePhotoActivity.this).start();
            return;
        }
        else {
            new RouteHelper(ExaminePhotoActivity.this).start();
            return;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        presenter = new ExaminePresenter(this);
    }

    /**
     * requestCode is not checked, and only the first result is read, which matches the single
     * CAMERA permission requested above. An empty grantResults array, as when the request is
     * interrupted, does nothing, and so does a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new RouteHelper(ExaminePhotoActivity.this).start();
        } else if(grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED){

        }
    }

    /**
     * Reloads on every resume, so the record is refreshed after returning from any screen started
     * from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.load();
    }
}
