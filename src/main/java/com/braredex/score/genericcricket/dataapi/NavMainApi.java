/*
 * Holds a top-level response made of a few string fields and a list of menu entries, each with an
 * id, a title, a type and two url strings. Every field is set and read through plain accessors
 * with no checks, so unset values read as null.
 */
package com.braredex.score.genericcricket.dataapi;

import java.util.List;

/**
 * Each setter stores the given reference as is, and each getter returns it, so null passes through
 * unchanged.
 */
public class NavMainApi {
    /**
     * {"msg":"scheduleFeed","dev_url":"...",
     * "vsersion":"1.0.0","app_url":"...",
     * "ad":"...",
     * "menus":[
     * {"id":"1","title":"Schedule","type":"","url1":"nk","url2":"nk"},
     * {"id":"2","title":"Live Score","type":"","url1":"nk","url2":"nk"},
     * {"id":"3","title":"Results","type":"","url1":"nk","url2":"nk"},
     * {"id":"5","title":"News","type":"A","url1":"...","url2":"news"},
     * {"id":"4","title":"Rankings","type":"A","url1":"...","url2":"nk"},
     * {"id":"7","title":"News","type":"A","url1":"nk","url2":"nk"},
     * {"id":"0","title":"Contact us","type":"B","url1":"nk","url2":"nk"},
     * {"id":"00","title":"Terms of use ","type":"B","url1":"nk","url2":"nk"},
     * {"id":"00","title":"Privacy policy","type":"B","url1":"nk","url2":"nk"}
     * ],
     * "status":"ok"}
     */

    private String msg;
    private String dev_url;
    /**
     * The field name is spelled vsersion, and its accessors setVsersion and getVsersion follow
     * that spelling.
     */
    private String vsersion;
    private String app_url;
    private String ad;
    private String status;
    /**
     * getMenus returns this same list reference, so a caller that changes the list changes this
     * object's contents.
     */
    private List<MenusEntity> menus;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDev_url(String dev_url) {
        this.dev_url = dev_url;
    }

    public void setVsersion(String vsersion) {
        this.vsersion = vsersion;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setMenus(List<MenusEntity> menus) {
        this.menus = menus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDev_url() {
        return dev_url;
    }

    public String getVsersion() {
        return vsersion;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getAd() {
        return ad;
    }

    public List<MenusEntity> getMenus() {
        return menus;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing NavMainApi and can only
     * be created in Java through one.
     */
    public class MenusEntity {
        /**
         * id : 1
         * title : Schedule
         * type :
         * url1 : nk
         * url2 : nk
         */

        private String id;
        private String title;
        private String type;
        private String url1;
        /**
         * url1 and url2 are plain strings with no format check.
         */
        private String url2;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl1(String url1) {
            this.url1 = url1;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl1() {
            return url1;
        }

        public String getUrl2() {
            return url2;
        }
    }
}
