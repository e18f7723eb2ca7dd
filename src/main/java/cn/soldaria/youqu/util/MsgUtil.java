/*
 * Static helpers for user messages: a long toast, and an alert dialog with a fixed cancel button
 * plus a confirm button whose label and click handler the caller supplies.
 */
package cn.soldaria.youqu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;
import android.widget.Toast;

public class MsgUtil {

    private static PopupWindow mPopWindow;

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void alert(Context context, String title, String msg,
            String okname, DialogInterface.OnClickListener listener) {
        // The cancel button gets no listener, so tapping it only closes the dialog; the listener
        // runs only for the confirm button.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton("取消", null).setPositiveButton(okname, listener).show();
    }
}
