/*
 * Shows one image from a URL kept in the fragment's arguments and loaded through GlideImageUtils.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

/** One image of ImagePagerActivity, shown whole over the full page. */
public class ImageDetailFragment extends Fragment {

    /**
     * Keeping the URL in the arguments rather than in a field lets it survive the system
     * recreating the fragment; a fragment made any other way has null arguments.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        ImageUtilsOption option = new ImageUtilsOption();
        // Turning centre-crop off keeps GlideImageUtils from cutting the picture to the view's
        // shape.
        option.isCenterCropTransform = false;
        new GlideImageUtils(getContext()).bindImg(image, getArguments().getString("url"), option);
        return image;
    }
}
