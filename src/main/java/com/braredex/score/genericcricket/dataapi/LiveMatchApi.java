/*
 * Gson target for the live streams feed: a list of Content entries whose fields Gson fills by name
 * from the JSON, with no setters, so absent keys leave fields null.
 */
package com.braredex.score.genericcricket.dataapi;

import java.util.List;

/**
 * The live streams feed: one card per stream. UL names the kind of player the stream needs
 * (Youtube, m3u8, dm, uri, or anything else for a page in a frame).
 */
public class LiveMatchApi {

    /**
     * Null when the feed has no contentList key.
     */
    private List<Content> contentList;

    public List<Content> getContentList() {
        return contentList;
    }

    public static class Content {
        /**
         * image : http://.../logo.png
         * title : NZ vs IND
         * desc : 1st ODI, live from Auckland
         * live : Watch live
         * url : http://.../stream.m3u8
         * UL : m3u8
         * html : the page to show in a frame, when the stream has one
         */
        private String image;
        private String title;
        private String desc;
        private String live;
        private String url;
        /**
         * The upper-case name has to match the feed's key, because Gson maps keys by field name.
         */
        private String UL;
        /**
         * Null when the feed leaves it out.
         */
        private String html;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLive() {
            return live;
        }

        public String getUrl() {
            return url;
        }

        public String getUL() {
            return UL;
        }

        public String getHtml() {
            return html;
        }
    }
}
