/*
 * Wraps AlertDialog.Builder so the dialog's only view is one EditText made in the builder's
 * constructor. The caller fills it with setContent and reads it back through getInputText.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/** Alert dialog around one text field: editable or read-only, text or number. */
public class EditDialog {

    public static class Builder extends AlertDialog.Builder {

        private final EditText input;

        public Builder(Context context) {
            super(context);
            input = new EditText(context);
            setView(input);
        }

        /**
         * The Boolean arguments are unboxed, so null throws. Number mode allows digits and a
         * decimal point but no sign.
         */
        public Builder setContent(String text, Boolean useEdit, Boolean inputNumber) {
            input.setText(text);
            input.setEnabled(useEdit);
            if (inputNumber) input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            return this;
        }

        public String getInputText() {
            return input.getText().toString();
        }
    }
}
