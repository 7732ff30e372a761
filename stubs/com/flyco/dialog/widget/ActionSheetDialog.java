// Stand-in for FlycoDialog ActionSheetDialog: the item list at the bottom of the screen with a cancel row.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ActionSheetDialog extends NormalListDialog {
    public ActionSheetDialog(Context context, String[] items) {
        super(context, items);
        TextView cancel = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setGravity(Gravity.CENTER);
        // The cancel text is fixed here, while the library lets cancelText change it.
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContent.addView(cancel);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
