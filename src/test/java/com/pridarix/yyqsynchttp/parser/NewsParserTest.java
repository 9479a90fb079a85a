/*
 * Checks that NewsParser turns HTML into IMG, VIDEO and TEXT items, one group per <p> block. It
 * returns null for an empty source and treats a source without paragraphs as a single text item
 * with its markup kept.
 */
package com.pridarix.yyqsynchttp.parser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NewsParserTest {

    @Test
    public void paragraphsBecomeImageVideoAndTextItems() {
        // In the first paragraph the image with an empty src yields no item, and the text after
        // the images becomes one TEXT item that keeps its inline tags. The whitespace-only last
        // paragraph yields nothing, which gives five items.
        List<NewsItemEntity> items = new NewsParser().parse("<p><img src=\"a.png\"><img src=\"\">Hello <b>x</b></p>"
                + "<p><img src=\"b.png\"></p><p>Clip<video src=\"v.mp4\"></video></p><p> </p>");
        assertEquals(5, items.size());
        assertEquals(NewsItemEntity.Type.IMG, items.get(0).getType());
        assertEquals("a.png", items.get(0).getUrl());
        assertEquals(NewsItemEntity.Type.TEXT, items.get(1).getType());
        assertEquals("Hello <b>x</b>", items.get(1).getText());
        assertEquals("b.png", items.get(2).getUrl());
        assertEquals(NewsItemEntity.Type.VIDEO, items.get(3).getType());
        assertEquals("v.mp4", items.get(3).getUrl());
        // In a paragraph holding both text and a video, the test expects the VIDEO item before the
        // TEXT item.
        assertEquals("Clip", items.get(4).getText());
    }

    @Test
    public void videoAloneInItsParagraphKeepsDocumentOrder() {
        List<NewsItemEntity> items = new NewsParser().parse("<p><img src=\"a.png\"></p><p><video src=\"b.mp4\"></video></p><p>Text</p>");
        assertEquals(3, items.size());
        assertEquals(NewsItemEntity.Type.IMG, items.get(0).getType());
        assertEquals(NewsItemEntity.Type.VIDEO, items.get(1).getType());
        assertEquals("b.mp4", items.get(1).getUrl());
        assertEquals(NewsItemEntity.Type.TEXT, items.get(2).getType());
    }

    @Test
    public void withoutParagraphsTheWholeSourceIsText() {
        // An empty source gives null, not an empty list.
        assertNull(new NewsParser().parse(""));
        List<NewsItemEntity> items = new NewsParser().parse("plain <i>text</i>");
        assertEquals(1, items.size());
        assertEquals("plain <i>text</i>", items.get(0).getText());
    }
}
