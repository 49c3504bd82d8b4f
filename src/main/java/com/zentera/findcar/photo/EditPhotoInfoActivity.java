/*
 * Opens the camera when this screen is first created, keeps the captured picture in a file on
 * external storage, shows it, and collects a floor, parking space number and remark for upload.
 * onCreate builds the layout and creates the uploader, then either calls takePhoto or restores the
 * photo path from saved state. The camera result comes back through onActivityResult, which reads
 * the picture from photoFile, saves it with ImageSaver and shows it in photoView. photoFile is
 * shared by takePhoto, onActivityResult and onSaveInstanceState, so all three refer to one path.
 * Tapping the floor text or its arrow opens a wheel dialog, and the save button shows progress and
 * hands off to uploader.upload().
 */
package com.zentera.findcar.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zentera.findcar.util.ImageSaver;
import com.zentera.findcar.util.ViewHelper;
import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.FrameBuilder;
import com.zentera.findcar.baseui.impl.ImageBuilder;
import com.zentera.findcar.baseui.impl.InfoBar;
import com.zentera.findcar.baseui.impl.WheelView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EditPhotoInfoActivity extends BaseActivity implements ControlListener{


    /**
     * Both this view and floorSelector open the same floor picker dialog in onControlClick.
     */
    ButtonBuilder floorView;
    InfoBar remarkInput;
    InfoBar carNumberInput;
    ImageBuilder photoView;

    ButtonBuilder locationText;
    /**
     * Created in onCreate after initViews and used only when the save button is clicked.
     */
    PhotoInfoUploader uploader;
    ButtonBuilder saveButton;

    FrameBuilder floorSelector;

    /**
     * The name is fixed when the field is created, from the current millis, so each instance
     * writes its own file. The camera writes this file and onActivityResult reads the same path
     * back; an instance recreated while the camera is open takes the path from its saved state.
     */
    File photoFile = new File(Environment.getExternalStorageDirectory()+"/findcarconfig/"+System.currentTimeMillis()+"leavecar.png");
    /**
     * Builds every view and adds it to content in order. Each view that another view positions
     * itself against gets an id first (1 to 6, and 145), because the relative rules take that id
     * from getViewId(). A view must therefore be created before any view that uses it in addRule.
     */
    private void initViews(){
        FrameBuilder backView = new FrameBuilder(this);
        backView.setSize(13, 21);
        backView.setImageResource(R.drawable.gougou_back);
        backView.setTopMargin(10);
        backView.setLeftMargin(16);
        backView.setControlListener(new BackListener(this));
        content.addChild(backView);

        saveButton = new ButtonBuilder(this);
        // The divider below uses this id in its BELOW rule.
        saveButton.setViewId(1);
        saveButton.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); saveButton.setText("保存");
        ViewHelper.applyTextStyle(saveButton,5);
        saveButton.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT); saveButton.setRightMargin(17);
        saveButton.setTopMargin(14);
        saveButton.setControlListener(this);
        content.addChild(saveButton);

        ContainerBuilder divider = new ContainerBuilder(this);
        // The floor row, number row and carNumberInput all hang BELOW this divider through id 2.
        divider.setViewId(2);
        divider.setSize(LayoutParams.MATCH_PARENT,1);
        divider.setBackgroundColor(0x2f979797);
        divider.addRule(RelativeLayout.BELOW,saveButton.getViewId());
        divider.setTopMargin(13);
        content.addChild(divider);

        final ButtonBuilder floorText = new ButtonBuilder(this);
        floorText.setViewId(3);floorText.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);floorText.setText("停车楼层");
        floorText.setTopMargin(16);floorText.addRule(RelativeLayout.BELOW,divider.getViewId());
        ViewHelper.applyTextStyle(floorText,10);
        floorText.setLeftMargin(28);
        content.addChild(floorText);

        floorView = new ButtonBuilder(this);
        floorView.setViewId(4);
        floorView.setSize(37,LayoutParams.WRAP_CONTENT);
        floorView.addRule(RelativeLayout.RIGHT_OF,floorText.getViewId()); floorView.setLeftMargin(20);
        floorView.addRule(RelativeLayout.BELOW,divider.getViewId());
        floorView.setTopMargin(15);
        ViewHelper.applyTextStyle(floorView,11);
        floorView.setControlListener(this);
        content.addChild(floorView);


        // Clickable arrow next to the floor value. It uses the same listener as floorView, so
        // either one opens the picker.
        floorSelector = new FrameBuilder(this);
        floorSelector.setSize(7,5);
        floorSelector.addRule(RelativeLayout.RIGHT_OF,floorView.getViewId());
        floorSelector.setLeftMargin(9);
        floorSelector.addRule(RelativeLayout.BELOW,divider.getViewId());
        floorSelector.setTopMargin(23);
        floorSelector.setControlListener(this);
        floorSelector.setImageResource(R.drawable.gougou_mainpage_photo_xiala);
        content.addChild(floorSelector);


        final ButtonBuilder numberText = new ButtonBuilder(this);
        numberText.setViewId(5); numberText.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The large left margin of 270 puts this label in the right part of the same row as the
        // floor label.
        numberText.setText("车位号"); numberText.setLeftMargin(270);
        numberText.setTopMargin(16);
        ViewHelper.applyTextStyle(numberText,10);
        numberText.addRule(RelativeLayout.BELOW,divider.getViewId());
        content.addChild(numberText);

        carNumberInput = new InfoBar(this);
        carNumberInput.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        carNumberInput.setLeftMargin(2);
        carNumberInput.addRule(RelativeLayout.RIGHT_OF,numberText.getViewId());
        carNumberInput.addRule(RelativeLayout.BELOW,divider.getViewId());
        carNumberInput.addParentRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        carNumberInput.setTopMargin(15);
        ViewHelper.applyTextStyle(carNumberInput,11);
        carNumberInput.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);
        carNumberInput.setText("2");
        // Input is capped at 5 characters, and CarNumberListener is handed to the InfoBar along
        // with the cap. Typed text is reported separately through CarNumberTextListener.
        carNumberInput.setLengthLimit(5,new CarNumberListener(this));
        carNumberInput.setInputListener(new CarNumberTextListener(this));
        carNumberInput.setPadding(0);
        carNumberInput.setBackgroundColor(Color.TRANSPARENT);
        content.addChild(carNumberInput);

        remarkInput = new InfoBar(this);
        remarkInput.setSize(LayoutParams.MATCH_PARENT,80); remarkInput.setLeftMargin(28);
        remarkInput.setRightMargin(28);
        // Placed BELOW floorText (id 3), so the remark box sits under the floor row with a top
        // margin of 43.
        remarkInput.addRule(RelativeLayout.BELOW,floorText.getViewId());
        remarkInput.setTopMargin(43);
        remarkInput.setPadding(5,0,0,0);
        remarkInput.setGravity(Gravity.TOP|Gravity.LEFT);
        ViewHelper.applyTextStyle(remarkInput,1);
        remarkInput.setBackgroundResource(R.drawable.edittextshape);

        remarkInput.setHint("备注信息....");

        // Remarks are capped at 40 characters, using the same pattern as the car number: a length
        // listener plus a text listener.
        remarkInput.setLengthLimit(40,new RemarkListener(this));
        remarkInput.setInputListener(new RemarkTextListener(this));
        remarkInput.setHintTextColor(0xffbbbbbb);
        content.addChild(remarkInput);

        photoView = new ImageBuilder(this);
        photoView.setSize(167,167);
        photoView.setLeftMargin(28);
        // Anchored to the bottom with a bottom margin of 166, so it sits above the location row,
        // which has a bottom margin of 108.
        photoView.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoView.setBottomMargin(166);
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        content.addChild(photoView);

        FrameBuilder locateView = new FrameBuilder(this);
        locateView.setSize(15,22);
        locateView.setViewId(6);
        locateView.setImageResource(R.drawable.gougou_mainpage_photo_locate);
        locateView.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        locateView.setBottomMargin(108);
        locateView.setLeftMargin(28);
        content.addChild(locateView);

        locationText = new ButtonBuilder(this);
        locationText.setViewId(145);
        locationText.setSize(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        ViewHelper.applyTextStyle(locationText,10);
        locationText.setText("我这是停在哪里了");
        locationText.setLeftMargin(9);
        locationText.addRule(RelativeLayout.RIGHT_OF,locateView.getViewId());
        locationText.addParentRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        locationText.setBottomMargin(108);
        content.addChild(locationText);
    }

    @Override
    public void onControlClick(ControlView v) {
        if (v==saveButton){
            // The progress dialog is shown before upload() starts. Nothing in this class dismisses
            // it.
            DialogHelper.getInstance().showProgress(this,"信息上传中...",false);
            uploader.upload();
        }
        if(v==floorView||v==floorSelector){
            // Eleven floors from -5 to 6 with no floor 0. Index 5 is "1层", which setSelection(5)
            // preselects.
            ArrayList<String> list = new ArrayList<String>();
            list.add("-5层");
            list.add("-4层");
            list.add("-3层");
            list.add("-2层");
            list.add("-1层");
            list.add("1层");
            list.add("2层");
            list.add("3层");
            list.add("4层");
            list.add("5层");
            list.add("6层");
            View wheelLayout = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
            WheelView wheelView = (WheelView) wheelLayout.findViewById(R.id.wheel_view_wv);
            wheelView.setOffset(2);
            wheelView.setItems(list);
            wheelView.setSelection(5);
            wheelView.setBackgroundColor(Color.WHITE);
            // The OK button below has no listener of its own, so pressing it only closes the
            // dialog. Any chosen floor reaches the screen only through this wheel listener.
            wheelView.setOnWheelViewListener(new FloorPickerListener(this));
            new AlertDialog.Builder(this)
                    .setTitle("请选择楼层")
                    .setView(wheelLayout)
                    .setPositiveButton("好的", null)
                    .show();
        }
    }

    /**
     * Starts the system camera with EXTRA_OUTPUT pointing at photoFile, so the full image is
     * written to that file rather than returned in the Intent. Request code 2 must match the check
     * in onActivityResult.
     */
    public void takePhoto(){
        String status = Environment.getExternalStorageState();// 判断是否存在SD卡
        // Creates the findcarconfig folder if it is missing, so the camera has a directory to
        // write the file into.
        if(!photoFile.getParentFile().exists()){
            photoFile.getParentFile().mkdirs();
        }
        // Only a mounted external storage state lets the camera open. Any other state shows a
        // toast and leaves the screen without a photo.
        if(status.equals(Environment.MEDIA_MOUNTED)){

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, 2);//采用ForResult打开

        }
        else{//无SD卡提示
            DialogHelper.getInstance().showToast(this,"请确认已经插入SD卡");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as cancelling the camera, closes the screen, and so
        // does a photo that can't be read or saved. No record is edited without a photo.
        if(resultCode == Activity.RESULT_OK){
            // Only request code 2, the camera request from takePhoto, is handled here. A RESULT_OK
            // with any other code does nothing.
            if (requestCode==2){
                try {
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(photoFile));
                    // Writes the decoded bitmap back to the same photoFile path, which photoView
                    // loads from on the next line.
                    ImageSaver.save(bm,this,photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                    return;
                }
                // Runs only when both the read and the save succeeded, because the catch block
                // returns early.
                photoView.loadImage("file:///"+ photoFile.getAbsolutePath(),R.drawable.gougou_mainpage_photo_bkg);
            }
        }
        else{
            finish();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist before the camera opens. After recreation, the camera result also
        // arrives after onCreate, when photoView is already built.
        initViews();
        uploader = new PhotoInfoUploader(this);
        // A recreated screen has opened the camera already: its photo comes into the saved path.
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. The restored path
            // replaces the new timestamped name that field initialisation just created for this
            // instance.
            photoFile = new File(savedInstanceState.getString("photoFile"));
        } else {
            takePhoto();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFile", photoFile.getPath());
    }

}
