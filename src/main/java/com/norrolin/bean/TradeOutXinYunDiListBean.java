/*
 * Wraps a list response as a status string and rows of string fields, exposing the wrapper fields
 * and all row fields but one as public. Values can therefore be set directly or through accessors,
 * and both routes see the same value because no accessor adds logic. The row type is an inner
 * class, so rows depend on an outer bean instance.
 */
package com.norrolin.bean;

import java.util.List;

public class TradeOutXinYunDiListBean {

    /**
     * Public and of type String; this class never interprets it, and it is null until assigned.
     */
    public String success;
    public List<TradeOutXinYunDiListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it alter this bean.
     */
    public List<TradeOutXinYunDiListItem> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getRows and the
     * public field.
     */
    public void setRows(List<TradeOutXinYunDiListItem> rows) {
        this.rows = rows;
    }

    /**
     * Not static, so every row holds a hidden reference to its enclosing TradeOutXinYunDiListBean
     * and must be created through one, as in outer.new TradeOutXinYunDiListItem(). It does not
     * implement Serializable.
     */
    public  class TradeOutXinYunDiListItem {

        public String MTMC;
        public String TDH;
        public String HCHBBH;
        public String IMPORT_TIME;
        public String HZMS;
        public String XZDM;
        public String XHDDM;
        public String XH;
        public String YWCM;
        /**
         * The only private row field, reachable just through getINSERTSJ and setINSERTSJ; the
         * other twelve fields can also be accessed directly.
         */
        private String INSERTSJ;
        public String HZSJ;
        public String XHDDDSJ;
        public String XHDGQDM;

        public String getXHDGQDM() {
            return XHDGQDM;
        }

        public void setXHDGQDM(String XHDGQDM) {
            this.XHDGQDM = XHDGQDM;
        }

        public String getHZMS() {
            return HZMS;
        }

        public void setHZMS(String HZMS) {
            this.HZMS = HZMS;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getYWCM() {
            return YWCM;
        }

        public void setYWCM(String YWCM) {
            this.YWCM = YWCM;
        }

        public String getHCHBBH() {
            return HCHBBH;
        }

        public void setHCHBBH(String HCHBBH) {
            this.HCHBBH = HCHBBH;
        }

        public String getXHDDM() {
            return XHDDM;
        }

        public void setXHDDM(String XHDDM) {
            this.XHDDM = XHDDM;
        }

        public String getXZDM() {
            return XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getXHDDDSJ() {
            return XHDDDSJ;
        }

        public void setXHDDDSJ(String XHDDDSJ) {
            this.XHDDDSJ = XHDDDSJ;
        }

        /**
         * Stored as a String, so the text is kept exactly as set and never parsed as a time.
         */
        public String getIMPORT_TIME() {
            return IMPORT_TIME;
        }

        public void setIMPORT_TIME(String IMPORT_TIME) {
            this.IMPORT_TIME = IMPORT_TIME;
        }

        /**
         * Same pass-through pattern as the other accessors, with no conversion or null check.
         */
        public String getHZSJ() {
            return HZSJ;
        }

        public void setHZSJ(String HZSJ) {
            this.HZSJ = HZSJ;
        }
    }
}
