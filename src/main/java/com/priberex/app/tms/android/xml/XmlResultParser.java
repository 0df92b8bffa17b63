package com.priberex.app.tms.android.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Reads the speech evaluator's final result XML,
 * {@code <FinalResult><ret value="0"/><total_score value="4.250000"/></FinalResult>}: the return
 * code and the total score (0 to 5). The Result's text ends with "总分：" and the score, which the
 * screens read as a float.
 */
public class XmlResultParser {

    public Result parse(String xml) {
        Result result = new Result();
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String value = parser.getAttributeValue(null, "value");
                    if ("ret".equals(parser.getName()) && value != null) {
                        result.ret = Integer.parseInt(value.trim());
                    } else if ("total_score".equals(parser.getName()) && value != null) {
                        result.totalScore = Float.parseFloat(value.trim());
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            result.ret = -1;
        }
        return result;
    }

    /** The parsed result. */
    public static class Result {
        /** The evaluator's return code; 0 is success, -1 here means unreadable XML. */
        public int ret;
        /** The total score, 0 to 5. */
        public float totalScore;

        @Override
        public String toString() {
            return "返回值：" + ret + "\n总分：" + totalScore;
        }
    }
}
