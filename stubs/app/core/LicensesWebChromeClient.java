// Stand-in for the licences-dialog library's WebView chrome client: a link asking for a new window opens in the browser.
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LicensesWebChromeClient extends WebChromeClient {
    public final Context context;

    public LicensesWebChromeClient(Context context) {
        this.context = context;
    }

    /** Opens the link with ACTION_VIEW instead of a new window, so no window is created. */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        String url = view.getHitTestResult().getExtra();
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return false;
    }
}
