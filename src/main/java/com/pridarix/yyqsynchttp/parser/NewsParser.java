/*
 * Splits an HTML news body into an ordered list of entities: one IMG entity per img with a src,
 * one VIDEO entity per video with a src, and one TEXT entity per paragraph that still has text.
 * Empty or null input gives null. Input with no p elements becomes a single TEXT entity holding
 * the whole source unchanged.
 */
package com.pridarix.yyqsynchttp.parser;

import android.text.TextUtils;

import com.pridarix.yyqsynchttp.logger.Logcat;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsParser {
    private static final String BASE_URL = "www.ssports.com";
    public List<NewsItemEntity> parse(String src){
        if (TextUtils.isEmpty(src)){
            return null;
        }

        Logcat.d("NewsParser","src:" + src);
        List<NewsItemEntity> items = new ArrayList<>();

        // BASE_URL is the base URI Jsoup uses to resolve relative links.
        Document doc = Jsoup.parse(src,BASE_URL);
        Elements paragraphs = doc.select("p");
        // p标签为空时,整个html就是文本内容
        if (paragraphs.size() == 0){
            NewsItemEntity textEntity = new NewsItemEntity();
            textEntity.setText(src);
            textEntity.setType(NewsItemEntity.Type.TEXT);
            items.add(textEntity);
            return items;
        }
        // Within one paragraph, its images are added first, then its videos, then its text,
        // whatever their order in the markup.
        for (Element paragraph : paragraphs){
            NewsItemEntity item = new NewsItemEntity();
            // 提取img标签
            Elements imgs = paragraph.getElementsByTag("img");
            if (imgs.size() > 0){
                for (Element imgEle : imgs){
                    // Images without a src are skipped and produce no entity.
                    if (imgEle.attr("src").equals("")){
                        continue;
                    }
                    Logcat.d("NewsActivity","---imgEle.toString()----" + imgEle.toString());
                    item.setImage(imgEle.toString());
                    item.setUrl(imgEle.attr("src"));
                    item.setType(NewsItemEntity.Type.IMG);
                    items.add(item);
                    // A fresh entity after each add keeps list entries from sharing one object.
                    item = new NewsItemEntity();
                }
            }
            // Removing the images from the tree keeps their markup out of the outerHtml read
            // below.
            imgs.remove();
            // 提取视频
            Elements videos = paragraph.getElementsByTag("video");
            if (videos.size() > 0){
                for (Element videoEle : videos){
                    if (videoEle.attr("src").equals("")){
                        continue;
                    }
                    item.setUrl(videoEle.attr("src"));
                    item.setType(NewsItemEntity.Type.VIDEO);
                    items.add(item);
                    item = new NewsItemEntity();
                }
            }
            // Videos are removed for the same reason, so the text below holds only what remains.
            videos.remove();

            // 因为有些实体是用<p>标签,但是并不是文本内容,过滤掉
            if (paragraph.text().equals("")){
                continue;
            }
            // 提取文本信息
            String text = paragraph.outerHtml();
            // For "<p>Hi <b>x</b></p>" the steps give "Hi <b>x</b>"; only a bare <p> tag is
            // stripped, and inner markup is kept.
            text = text.replaceAll("\r\n","");
            text = text.replace("<p>","");
            text = text.replace("</p>","");
            text = text.trim();
            if (text.isEmpty()){
                continue;
            }
            item.setText(text);
            item.setType(NewsItemEntity.Type.TEXT);
            items.add(item);

        }
        return items;
    }
}
