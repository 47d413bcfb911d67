/*
 * Stand-in for the LoadingDialog library (com.android.tu.loadingdialog, no registry serves it):
 * a plain Dialog that shows its message in a TextView, built by Builder as the app calls it.
 */
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class LoadingDailog extends Dialog {

    /**
     * Shows only the message, as padded dark text on a plain Dialog, with no loading animation,
     * unlike the library's dialog, which also shows a spinning indicator.
     */
    public LoadingDailog(Context context, String message) {
        super(context);
        TextView text = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.parseColor("#333333"));
        text.setText(message);
        setContentView(text);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context, message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
