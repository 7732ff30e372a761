/*
 * Builds a dialog in code with no layout file. ActionSheetBuilder gathers the pieces through
 * chained setters, then build stacks an optional title, an optional custom view and an optional
 * item list in a vertical LinearLayout above a row of buttons. The window is pinned to the bottom
 * edge at full width and wrapped height. show is build followed by Dialog.show, and both return
 * the dialog so the caller can dismiss it later.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** A dialog along the bottom of the screen: a title, a list of choices or a view, and buttons. */
public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context) {
        super(context);
        // Dropping the window title has to happen before any content view is set, and build sets
        // the content view only after this.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class ActionSheetBuilder {

        private final Context context;
        private CharSequence title;
        private View view;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemsListener;
        private AdapterView.OnItemClickListener onItemClickListener;
        private CharSequence positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismissListener;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Keeps any item listener already set; with no item listener at all, tapping a row only
         * dismisses the dialog.
         */
        public ActionSheetBuilder setItems(int itemsId) {
            items = context.getResources().getTextArray(itemsId);
            return this;
        }

        public ActionSheetBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            itemsListener = listener;
            return this;
        }

        public ActionSheetBuilder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            onItemClickListener = listener;
            return this;
        }

        public ActionSheetBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ActionSheetBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ActionSheetBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        public ActionSheetDialog build() {
            final ActionSheetDialog dialog = new ActionSheetDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Padding is 24 raw pixels above and below, not density-scaled, so it looks smaller on
            // denser screens.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(0, 24, 0, 24);
                root.addView(titleView);
            }
            // Views appear in the order they are added: title, then custom view, then list, then
            // buttons.
            if (view != null) root.addView(view);
            if (items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // A raw OnItemClickListener takes over completely: the dialog stays open
                        // and the DialogInterface listener is not called, so the caller must
                        // dismiss it.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(parent, itemView, position, id);
                        } else {
                            // Otherwise the items listener gets the dialog and the tapped index,
                            // for example 2 for the third row, and the dialog closes afterwards.
                            if (itemsListener != null) itemsListener.onClick(dialog, position);
                            dialog.dismiss();
                        }
                    }
                });
                root.addView(list);
            }
            // The row is added even when both button texts are null, leaving an empty layout under
            // the content.
            LinearLayout buttons = new LinearLayout(context);
            // Negative goes in first, so in a left-to-right layout it sits to the left of
            // positive.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            // With false, back-press and outside-touch cancelling stop working; button and default
            // item taps still close the dialog through dismiss.
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(onDismissListener);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        public ActionSheetDialog show() {
            ActionSheetDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * Skips the button when text is null. Each button has zero width and weight 1, so two
         * buttons split the row evenly and one fills it. A tap calls the listener with which, such
         * as BUTTON_POSITIVE, then always dismisses.
         */
        private void addButton(final ActionSheetDialog dialog, LinearLayout buttons, CharSequence text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) return;
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(dialog, which);
                    dialog.dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
