/*
 * Dialog fragment that does nothing beyond supplying its layout, so it shows only the static
 * content of that layout and reacts to no input.
 */
package com.pelranex.dongbaofb.ui.institution.dialog;

import android.view.View;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.dialog.BaseViewDialogFragment;

public class InstitutionChangeStatusDialog extends BaseViewDialogFragment {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_institution_change_status;
    }
}
