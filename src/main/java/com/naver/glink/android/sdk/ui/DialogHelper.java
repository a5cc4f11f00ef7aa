/*
 * Builds and shows AlertDialogs whose buttons, item taps and cancellation all go to one
 * DialogListener, which routes them to a or b. Each method returns the dialog after it has been
 * shown.
 */
package com.naver.glink.android.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.naver.glink.android.sdk.R;

/** The SDK's dialogs; each tells its DialogListener what the user answered. */
public class DialogHelper {

    /** Asks a question with OK and Cancel. */
    public static AlertDialog confirm(Context context, String message, DialogListener listener) {
        return new AlertDialog.Builder(context).setMessage(message).setOnCancelListener(listener)
                .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    /** Offers a choice of items; which is the chosen item's index. */
    public static AlertDialog choose(Context context, String[] items, DialogListener listener) {
        // Item taps report the item's index, 0 or more, so they always reach a.
        return new AlertDialog.Builder(context).setItems(items, listener).setOnCancelListener(listener).show();
    }

    /** Shows an error with one button, Retry; going back cancels it. */
    public static AlertDialog error(Context context, String message, DialogListener listener) {
        return new AlertDialog.Builder(context).setMessage(message).setOnCancelListener(listener)
                .setPositiveButton(R.string.glink_retry, listener).show();
    }

    /** onClick hands an answer to a(dialog, which); Cancel, or going back, calls b(dialog). */
    public abstract static class DialogListener implements DialogInterface.OnClickListener,
            DialogInterface.OnCancelListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // BUTTON_NEGATIVE is -2. OK gives BUTTON_POSITIVE (-1) and items give their index, so
            // all of those go to a; tapping the third item, for example, calls a(dialog, 2).
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                b(dialog);
            } else {
                a(dialog, which);
            }
        }

        /**
         * Does nothing unless overridden, so subclasses override only the answers they care about.
         */
        public void a(DialogInterface dialog, int which) {
        }

        public void b(DialogInterface dialog) {
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            b(dialog);
        }
    }
}
