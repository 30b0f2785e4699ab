/*
 * Holds a list-query response as a status string plus rows of string fields, with every field
 * private and reached only through its accessor. The row type is static and Serializable, so rows
 * can be built and serialized on their own, apart from the wrapper. Each accessor passes the value
 * through unchanged.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeOutXinLoadPassListBean {

    /**
     * A String, not a boolean; this class returns whatever text was set and never interprets it.
     * Null until set.
     */
    private String success;
    /**
     * Null until setRows is called; a null list and an empty list stay distinct for callers.
     */
    private List<TradeOutXinLoadPassListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean.
     */
    public List<TradeOutXinLoadPassListItem> getRows() {
        return rows;
    }

    /**
     * Stores the caller's reference without copying, so later edits to that list are visible
     * through getRows.
     */
    public void setRows(List<TradeOutXinLoadPassListItem> rows) {
        this.rows = rows;
    }

    /**
     * Unlike the wrapper, this type implements Serializable. With no serialVersionUID declared,
     * the default one is computed from the class shape, so adding or renaming a field changes it.
     */
    public static class TradeOutXinLoadPassListItem implements Serializable {

        private String MTMC;
        private String FXLBMC;
        /**
         * Kept as text like every other field here; no date parsing or format check happens in
         * this class.
         */
        private String RDATE;
        private String TDH;
        private String SCBZMC;
        private String ZWCM;
        private String YWCM;
        private String HCHC;
        private String CIMO;
        private String GQDM;
        private String INSERTSJ;
        /**
         * Held as a String, so whatever format the setter receives is returned exactly as given.
         */
        private String IMPORT_TIME;
        private String XH;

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

        public String getHCHC() {
            return HCHC;
        }

        public void setHCHC(String HCHC) {
            this.HCHC = HCHC;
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

        public String getFXLBMC() {
            return FXLBMC;
        }

        public void setFXLBMC(String FXLBMC) {
            this.FXLBMC = FXLBMC;
        }

        public String getRDATE() {
            return RDATE;
        }

        public void setRDATE(String RDATE) {
            this.RDATE = RDATE;
        }

        public String getSCBZMC() {
            return SCBZMC;
        }

        public void setSCBZMC(String SCBZMC) {
            this.SCBZMC = SCBZMC;
        }

        public String getIMPORT_TIME() {
            return IMPORT_TIME;
        }

        /**
         * The final accessor pair follows the same pattern: store the reference, return it
         * unchanged, with no null handling.
         */
        public void setIMPORT_TIME(String IMPORT_TIME) {
            this.IMPORT_TIME = IMPORT_TIME;
        }
    }
}
