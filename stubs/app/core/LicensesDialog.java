// Stand-in for the licences-dialog library's dialog data and handlers.
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class LicensesDialog {
    /** The context the dialog is built in. */
    public final Context context;
    /** The dialog's title. */
    public final String titleText;
    /** The notices as HTML. */
    public final String licensesText;
    /** The close button's text. */
    public final String closeText;
    /** A theme applied over the context, or 0 for the context's own. */
    public final int themeResourceId;
    /** The title divider's colour, or 0 to leave it as it is. */
    public final int dividerColor;
    /** Told when the dialog is dismissed, if not null. */
    public final DialogInterface.OnDismissListener onDismissListener;

    public LicensesDialog(Context context, String noticesHtml, String title, String close, int theme, int dividerColor,
                          DialogInterface.OnDismissListener onDismissListener) {
        this.context = context;
        licensesText = noticesHtml;
        titleText = title;
        closeText = close;
        themeResourceId = theme;
        this.dividerColor = dividerColor;
        this.onDismissListener = onDismissListener;
    }

    /** The close button: closes the dialog. */
    public static void onCloseClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /** On dismiss: passes it on to the dismiss listener given, if any. */
    public void onDismiss(DialogInterface dialogInterface) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    /** On show: colours the title divider when a divider colour was given. */
    public void onShow(Dialog dialog, DialogInterface dialogInterface) {
        if (dividerColor != 0) {
            int dividerId = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(dividerColor);
            }
        }
    }
}
