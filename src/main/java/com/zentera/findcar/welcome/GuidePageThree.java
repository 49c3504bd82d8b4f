/*
 * Builds the page in code instead of inflating a layout: one ImageView with the third guide
 * drawable, stretched by FIT_XY to the page's full size.
 */
package com.zentera.findcar.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentera.findcar.R;

/**
 * The third page of the guide: its picture fills the page.
 */
public class GuidePageThree extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView picture = new ImageView(getActivity());
        // FIT_XY ignores the picture's aspect ratio, so on screens of another shape the picture is
        // distorted rather than cropped.
        picture.setScaleType(ImageView.ScaleType.FIT_XY);
        picture.setImageResource(R.drawable.gougou_guide_page3);
        return picture;
    }
}
