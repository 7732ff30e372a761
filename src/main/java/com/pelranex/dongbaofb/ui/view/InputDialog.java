/*
 * Builds a title-less dialog in code with a message, one text field and a row of buttons. Callers
 * set the message, the button count, the labels and the listeners, then call show(). show()
 * rebuilds the button row from those settings every time, and getInputText reads the field.
 */
package com.pelranex.dongbaofb.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/** A message, a text field and a row of buttons; each button runs its listener, then closes the dialog. */
public class InputDialog extends Dialog {

    private final TextView message;
    private final EditText input;
    private final LinearLayout buttons;
    /**
     * The number of buttons drawn, independent of how many labels or listeners were given.
     */
    private int type = 2;
    private String[] texts = {"取消", "确定"};
    /**
     * Empty by default, so a button with no listener just closes the dialog.
     */
    private OnBtnClickL[] listeners = {};

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // These paddings are in pixels, not dp.
        root.setPadding(32, 32, 32, 16);
        root.addView(message = new TextView(context));
        root.addView(input = new EditText(context));
        root.addView(buttons = new LinearLayout(context));
        setContentView(root);
    }

    public InputDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public InputDialog setType(int buttonCount) {
        type = buttonCount;
        return this;
    }

    public InputDialog setButtons(String... texts) {
        this.texts = texts;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it has to end a chain.
     */
    public void setOnItemClick(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    public String getInputText() {
        return input.getText().toString();
    }

    @Override
    public void show() {
        buttons.removeAllViews();
        // Example: type 3 with the default labels and one listener gives 取消 with that listener, 确定
        // with none, and a blank third button; every one dismisses on click.
        for (int i = 0; i < type; i++) {
            final OnBtnClickL listener = i < listeners.length ? listeners[i] : null;
            Button button = new Button(getContext());
            button.setText(i < texts.length ? texts[i] : "");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs while the dialog is still showing, and the dialog closes
                    // afterwards whatever it did.
                    if (listener != null) listener.onBtnClick();
                    dismiss();
                }
            });
            // Zero width with weight 1 gives each button an equal share of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        super.show();
    }
}
