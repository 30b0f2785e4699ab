/*
 * Wraps a list response as a status string and rows of string fields. Here the wrapper's fields
 * and all row fields but one are public, so values can be read or written directly as well as
 * through the accessors. No accessor checks or converts its value, and the row type is an inner
 * class bound to an outer bean.
 */
package com.norrolin.bean;

import java.util.List;

public class TradeOutWaiLiListBean {

    /**
     * Public, so code can bypass setSuccess; because the accessors add no logic, direct access and
     * accessor access see the same value.
     */
    public String success;
    public List<TradeOutWaiLiListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference, so changes made through it alter this bean.
     */
    public List<TradeOutWaiLiListItem> getRows() {
        return rows;
    }

    public void setRows(List<TradeOutWaiLiListItem> rows) {
        this.rows = rows;
    }

    /**
     * Not static, so each row keeps a hidden reference to an enclosing TradeOutWaiLiListBean and
     * can only be created from one, as in outer.new TradeOutWaiLiListItem(). This row type does
     * not implement Serializable.
     */
    public  class TradeOutWaiLiListItem {

        public String BILL_NO;
        public String CIMO;
        public String HC;
        public String IMPORT_TIME;
        public String MAIN_BILL_NO;
        public String MTMC;
        public String XH;
        public String YWCM;
        /**
         * The only private field of the row, reachable just through getINSERTSJ and setINSERTSJ,
         * while every other field can also be reached directly.
         */
        private String INSERTSJ;
        public String ZWCM;
        public String GQDM;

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

        public String getMAIN_BILL_NO() {
            return MAIN_BILL_NO;
        }

        public void setMAIN_BILL_NO(String MAIN_BILL_NO) {
            this.MAIN_BILL_NO = MAIN_BILL_NO;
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

        public String getHC() {
            return HC;
        }

        public void setHC(String HC) {
            this.HC = HC;
        }

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }

        public String getGQDM() {
            return GQDM;
        }

        public void setGQDM(String GQDM) {
            this.GQDM = GQDM;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getBILL_NO() {
            return BILL_NO;
        }

        public void setBILL_NO(String BILL_NO) {
            this.BILL_NO = BILL_NO;
        }

        /**
         * Held as a String, so the value keeps whatever text format it was set with.
         */
        public String getIMPORT_TIME() {
            return IMPORT_TIME;
        }

        public void setIMPORT_TIME(String IMPORT_TIME) {
            this.IMPORT_TIME = IMPORT_TIME;
        }
    }
}
