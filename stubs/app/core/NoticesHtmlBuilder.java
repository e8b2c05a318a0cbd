// Stand-in for the licences-dialog library's notices-to-HTML formatter.
package app.core;

import android.content.Context;
import android.text.TextUtils;

/** Turns the notices into an HTML page in the given style. */
public class NoticesHtmlBuilder {

    /**
     * Each notice names its library, links its address and shows its copyright and licence name.
     * The notices carry a licence's name only, so showFullLicense changes nothing; includeOwn
     * is not used either, as the app's notices already list what it ships.
     */
    public String build(Context context, Notices notices, boolean showFullLicense, boolean includeOwn, String style) {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><style type=\"text/css\">")
                .append(style)
                .append("</style></head><body>");
        for (Notices.Notice notice : notices.notices) {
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
