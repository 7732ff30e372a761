/*
 * A DialogFragment whose whole content is a new platform ProgressBar, which spins by default, so
 * it is shown and dismissed through the usual DialogFragment calls.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/** A dialog with a spinner while something loads. */
public class ProgressDialog2 extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }
}
