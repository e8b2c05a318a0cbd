// Stand-in for the licences-dialog library's notices parser: reads <notices> of <notice> elements (name, url, copyright, license).
package app.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class NoticesXmlParser {

    /** Reads the notices from a parser standing on the root <notices> start tag. */
    public static Notices parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "notices");
        Notices notices = new Notices();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("notice".equals(parser.getName())) {
                notices.notices.add(readNotice(parser));
            } else {
                skip(parser);
            }
        }
        return notices;
    }

    static Notices.Notice readNotice(XmlPullParser parser) throws XmlPullParserException, IOException {
        Notices.Notice notice = new Notices.Notice();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("name".equals(tag)) {
                notice.name = parser.nextText().trim();
            } else if ("url".equals(tag)) {
                notice.url = parser.nextText().trim();
            } else if ("copyright".equals(tag)) {
                notice.copyright = parser.nextText().trim();
            } else if ("license".equals(tag)) {
                notice.license = parser.nextText().trim();
            } else {
                skip(parser);
            }
        }
        return notice;
    }

    /** Steps over an element the notices do not use, with everything inside it. */
    static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
