/*
 * Carries a success value and a list of TradeInFenLiuPassListItem rows, each holding twelve String
 * values reached through matching getters and setters. The bean and its rows only store and return
 * what they are given. Nothing is parsed, validated or defaulted, so unset values read back as
 * null. Only the row type implements Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeInFenLiuPassListBean {

    /**
     * Text, not a boolean; null until setSuccess is called.
     */
    private String success;
    private List<TradeInFenLiuPassListItem> rows;

    /**
     * Static, so rows exist without an enclosing bean and serialize independently of it.
     */
    public static class TradeInFenLiuPassListItem implements Serializable {

        private String XH;
        private String INSERTSJ;
        private String CIMO;
        /**
         * RDATE and INSERTSJ are plain text with no date parsing, so callers must convert them
         * before comparing times.
         */
        private String RDATE;
        private String FXLB;
        private String HCHC;
        private String YWCM;
        private String FXLBMC;
        private String ZWCM;
        private String YWLXMC;
        private String TDH;
        private String MTMC;

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }

        public String getRDATE() {
            return RDATE;
        }

        public void setRDATE(String RDATE) {
            this.RDATE = RDATE;
        }

        public String getFXLB() {
            return FXLB;
        }

        public void setFXLB(String FXLB) {
            this.FXLB = FXLB;
        }

        public String getHCHC() {
            return HCHC;
        }

        public void setHCHC(String HCHC) {
            this.HCHC = HCHC;
        }

        public String getYWCM() {
            return YWCM;
        }

        public void setYWCM(String YWCM) {
            this.YWCM = YWCM;
        }

        public String getFXLBMC() {
            return FXLBMC;
        }

        public void setFXLBMC(String FXLBMC) {
            this.FXLBMC = FXLBMC;
        }

        public String getZWCM() {
            return ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
        }

        public String getYWLXMC() {
            return YWLXMC;
        }

        public void setYWLXMC(String YWLXMC) {
            this.YWLXMC = YWLXMC;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean.
     */
    public List<TradeInFenLiuPassListItem> getRows() {
        return rows;
    }

    /**
     * Keeps the passed reference without copying; null is accepted and makes getRows return null.
     */
    public void setRows(List<TradeInFenLiuPassListItem> rows) {
        this.rows = rows;
    }
}
