package com.pridarix.yyqsynchttp.parser;

/**
 * One piece of a parsed news page: a text paragraph, an image or a video.
 */
public class NewsItemEntity {
    private String text;
    private String image;
    private String url;
    private Type type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        TEXT, IMG, VIDEO
    }
}
