// Stand-in for XRichText RichTextEditor: a scrolling column of text blocks that can be cleared, added to and read back.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setText(editStr);
        allLayout.addView(editText, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            // Only text blocks exist here, so imagePath always stays null. The real editor also
            // holds image views and reports their paths.
            if (child instanceof EditText) data.inputStr = ((EditText) child).getText().toString();
            dataList.add(data);
        }
        return dataList;
    }

    public interface OnRtImageDeleteListener {
        void onDeleteImage(String imagePath);
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
