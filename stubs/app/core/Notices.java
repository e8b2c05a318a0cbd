// Stand-in for the licences-dialog library's notices: the parsed list of notices the dialog shows.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class Notices {
    public final List<Notice> notices = new ArrayList<>();

    /** One notice: a shipped library, its address, its copyright line and its licence's name. */
    public static class Notice {
        public String name;
        public String url;
        public String copyright;
        public String license;
    }
}
