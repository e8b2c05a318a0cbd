// Stand-in for the licences-dialog library's dialog data and handlers, and (x95.a) its notices-to-HTML formatter.
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

public class x95 {
    /** The context the dialog is built in. */
    public final Context a;
    /** The dialog's title. */
    public final String b;
    /** The notices as HTML. */
    public final String c;
    /** The close button's text. */
    public final String d;
    /** A theme applied over the context, or 0 for the context's own. */
    public final int e;
    /** The title divider's colour, or 0 to leave it as it is. */
    public final int f;
    /** Told when the dialog is dismissed, if not null. */
    public final DialogInterface.OnDismissListener g;

    public x95(Context context, String noticesHtml, String title, String close, int theme, int dividerColor,
               DialogInterface.OnDismissListener onDismissListener) {
        a = context;
        c = noticesHtml;
        b = title;
        d = close;
        e = theme;
        f = dividerColor;
        g = onDismissListener;
    }

    /** The close button: closes the dialog. */
    public static void a(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /** On dismiss: passes it on to the dismiss listener given, if any. */
    public void a(DialogInterface dialogInterface) {
        if (g != null) {
            g.onDismiss(dialogInterface);
        }
    }

    /** On show: colours the title divider when a divider colour was given. */
    public void a(Dialog dialog, DialogInterface dialogInterface) {
        if (f != 0) {
            int dividerId = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(f);
            }
        }
    }

    /** Turns the notices into an HTML page in the given style. */
    public static class a {

        /**
         * Each notice names its library, links its address and shows its copyright and licence name.
         * The notices carry a licence's name only, so showFullLicense changes nothing; includeOwn
         * is not used either, as the app's notices already list what it ships.
         */
        public String a(Context context, sa5 notices, boolean showFullLicense, boolean includeOwn, String style) {
            StringBuilder html = new StringBuilder();
            html.append("<!DOCTYPE html><html><head><style type=\"text/css\">")
                    .append(style)
                    .append("</style></head><body>");
            for (sa5.Notice notice : notices.notices) {
                html.append("<h3>").append(encode(notice.name)).append("</h3>");
                if (notice.url != null) {
                    html.append("<p><a href=\"").append(encode(notice.url)).append("\">")
                            .append(encode(notice.url)).append("</a></p>");
                }
                html.append("<pre>");
                if (notice.copyright != null) {
                    html.append(encode(notice.copyright)).append("\n\n");
                }
                html.append(encode(notice.license)).append("</pre>");
            }
            html.append("</body></html>");
            return html.toString();
        }

        static String encode(String text) {
            return text == null ? "" : TextUtils.htmlEncode(text);
        }
    }
}
