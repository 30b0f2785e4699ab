/*
 * Holds a success value and a list of TradeInShuGangListItem rows with fourteen String values
 * each. The outer fields and most row fields are public, so values can be read or written either
 * directly or through the getters and setters, and both routes touch the same field. The row class
 * is a non-static inner class, so each row is tied to an enclosing TradeInShuGangListBean
 * instance. Neither class implements Serializable.
 */
package com.norrolin.bean;

import java.util.List;

public class TradeInShuGangListBean {

    /**
     * Public as well as exposed through accessors, so direct writes bypass setSuccess; both paths
     * share this one field.
     */
    public String success;
    /**
     * Also public, so assigning it directly has the same effect as setRows and leaves no copy.
     */
    public List<TradeInShuGangListItem> rows;

    /**
     * Not static: creating a row needs an existing bean, as in bean.new TradeInShuGangListItem(),
     * and every row keeps a hidden reference to that bean.
     */
    public class TradeInShuGangListItem {
        public String CARGO_NUMBER;
        public String HCHBBH;
        public String XHDDM;
        /**
         * FLDDM and INSERTSJ are the only private row fields, reachable solely through their
         * accessors; the other twelve are public.
         */
        private String FLDDM;
        public String DLWZ;
        public String YWCM;
        public String HZMS;
        public String CIMO;
        private String INSERTSJ;
        public String ZWCM;
        public String HZSJ;
        public String DDGQDM;
        public String TDH;
        public String MTMC;

        public String getFLDDM() {
            return FLDDM;
        }

        public void setFLDDM(String FLDDM) {
            this.FLDDM = FLDDM;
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

        public String getZWCM() {
            return ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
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

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }

        public String getXHDDM() {
            return XHDDM;
        }

        public void setXHDDM(String XHDDM) {
            this.XHDDM = XHDDM;
        }

        public String getDDGQDM() {
            return DDGQDM;
        }

        public void setDDGQDM(String DDGQDM) {
            this.DDGQDM = DDGQDM;
        }

        public String getCARGO_NUMBER() {
            return CARGO_NUMBER;
        }

        public void setCARGO_NUMBER(String CARGO_NUMBER) {
            this.CARGO_NUMBER = CARGO_NUMBER;
        }

        public String getDLWZ() {
            return DLWZ;
        }

        public void setDLWZ(String DLWZ) {
            this.DLWZ = DLWZ;
        }

        public String getHZMS() {
            return HZMS;
        }

        public void setHZMS(String HZMS) {
            this.HZMS = HZMS;
        }

        public String getHZSJ() {
            return HZSJ;
        }

        public void setHZSJ(String HZSJ) {
            this.HZSJ = HZSJ;
        }
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the same list object stored in the public rows field.
     */
    public List<TradeInShuGangListItem> getRows() {
        return rows;
    }

    /**
     * Stores the given reference directly, the same as assigning the public rows field.
     */
    public void setRows(List<TradeInShuGangListItem> rows) {
        this.rows = rows;
    }
}
