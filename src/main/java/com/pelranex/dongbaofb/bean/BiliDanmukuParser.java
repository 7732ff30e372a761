/*
 * Turns danmaku XML into a Danmakus collection. It walks the document with a pull parser and
 * handles only "d" start tags. For each tag it reads the comma-separated p attribute, gets a
 * danmaku of that type from the factory, sets its time, size and colour, and takes the tag's text
 * as the body.
 */
package com.pelranex.dongbaofb.bean;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** Reads bilibili danmaku XML (<d p="time,type,size,color,...">text</d>) into danmakus made by the context's factory. */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected IDanmakus parse() {
        Danmakus danmakus = new Danmakus();
        // With no data source, an empty collection is returned.
        if (dataSource == null || dataSource.data() == null)
            return danmakus;
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(new StringReader(dataSource.data().toString()));
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(xml.getName()))
                    continue;
                // p: time in seconds, type, text size, colour (RGB), then fields not used here
                String[] p = xml.getAttributeValue(null, "p").split(",");
                // p[1] picks the danmaku type; the factory returns null for types it does not
                // make, and those tags are skipped.
                BaseDanmaku danmaku = config.mDanmakuFactory.createDanmaku(Integer.parseInt(p[1]));
                if (danmaku == null)
                    continue;
                // Seconds become milliseconds; for example, "12.5" becomes 12500.
                danmaku.setTime((long) (Float.parseFloat(p[0]) * 1000));
                // Size is scaled by screen density less 0.6; for example, 25 at density 2.0 gives
                // 35.
                danmaku.textSize = Float.parseFloat(p[2]) * (displayer.getDensity() - 0.6f);
                // The alpha bits are forced to full, so 16777215 gives 0xFFFFFFFF; the colour is
                // always opaque.
                danmaku.textColor = (int) (0xFF000000L | Long.parseLong(p[3]));
                // nextText reads the tag's body and moves past its end tag.
                danmaku.text = xml.nextText();
                danmakus.addItem(danmaku);
            }
        } catch (XmlPullParserException | IOException e) {
            // On an XML or I/O error, the danmakus read so far are still returned.
            e.printStackTrace();
        }
        return danmakus;
    }
}
