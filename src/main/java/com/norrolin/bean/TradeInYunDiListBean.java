/*
 * Holds a success value and TradeInYunDiListItem rows of thirteen String values each, with public
 * fields and matching accessors that read and write the same storage. The row type is a non-static
 * inner class, so every row is bound to an enclosing TradeInYunDiListBean. Neither class
 * implements Serializable. Nothing is converted or checked on the way in or out.
 */
package com.norrolin.bean;

import java.util.List;

public class TradeInYunDiListBean {

    /**
     * Public, so code can assign it directly without setSuccess; both routes set this same field.
     */
    public String success;
    public List<TradeInYunDiListItem> rows;

    /**
     * Inner, not static: a row is created through a bean instance, for example bean.new
     * TradeInYunDiListItem(), and holds a reference to it.
     */
    public class TradeInYunDiListItem {
        public String HCHBBH;
        public String XH;
        public String XHDDM;
        public String XHDGQDM;
        public String YWCM;
        public String HZMS;
        /**
         * CIMO and INSERTSJ are private, so unlike the other row fields they can only be reached
         * through their accessors.
         */
        private String CIMO;
        public String BWLX;
        private String INSERTSJ;
        public String FSDW;
        public String HZSJ;
        public String TDH;
        public String MTMC;

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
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

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getXHDDM() {
            return XHDDM;
        }

        public void setXHDDM(String XHDDM) {
            this.XHDDM = XHDDM;
        }

        public String getXHDGQDM() {
            return XHDGQDM;
        }

        public void setXHDGQDM(String XHDGQDM) {
            this.XHDGQDM = XHDGQDM;
        }

        public String getBWLX() {
            return BWLX;
        }

        public void setBWLX(String BWLX) {
            this.BWLX = BWLX;
        }

        public String getFSDW() {
            return FSDW;
        }

        public void setFSDW(String FSDW) {
            this.FSDW = FSDW;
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
     * Returns the same list object held in the public rows field.
     */
    public List<TradeInYunDiListItem> getRows() {
        return rows;
    }

    /**
     * Keeps the passed list reference, the same as writing the public rows field directly.
     */
    public void setRows(List<TradeInYunDiListItem> rows) {
        this.rows = rows;
    }
}
