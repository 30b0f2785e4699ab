/*
 * Holds one list-query response as a status string plus a list of row records, each row being a
 * flat set of string fields. The wrapper stores whatever list reference it is given, and every row
 * value goes in and comes out as text, unchanged and unchecked. Values are set through the setters
 * and read back through the getters of the wrapper and of each row.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeOutLoadListListBean {

    /**
     * Kept as a String rather than a boolean, so any text set here is returned as is and nothing
     * in this class interprets it; null until set.
     */
    private String success;
    /**
     * Null until setRows is called, so callers must tell a missing list apart from an empty one.
     */
    private List<TradeOutLoadListListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean.
     */
    public List<TradeOutLoadListListItem> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getRows.
     */
    public void setRows(List<TradeOutLoadListListItem> rows) {
        this.rows = rows;
    }

    /**
     * Static, so rows can be created without an outer instance. Only the rows are Serializable,
     * not the wrapper. No serialVersionUID is declared, so Java derives one from the class shape,
     * and it changes when fields are added or removed.
     */
    public static class TradeOutLoadListListItem implements Serializable {

        /**
         * Every field is a String, so numeric or time-like values keep their exact text and are
         * never parsed here.
         */
        private String MTMC;
        private String YWCM;
        private String XSTDH;
        private String INSERTSJ;
        private String ZWCM;
        private String TDH;
        private String XH;
        private String XZDM;
        private String CC;
        private String HCHC;
        private String XX;
        private String XSGSM;
        private String XHGYM;
        private String XHGM;

        public String getXHGYM() {
            return XHGYM;
        }

        public void setXHGYM(String XHGYM) {
            this.XHGYM = XHGYM;
        }

        public String getXHGM() {
            return XHGM;
        }

        public void setXHGM(String XHGM) {
            this.XHGM = XHGM;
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

        public String getXSTDH() {
            return XSTDH;
        }

        public void setXSTDH(String XSTDH) {
            this.XSTDH = XSTDH;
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

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getCC() {
            return CC;
        }

        public void setCC(String CC) {
            this.CC = CC;
        }

        public String getXX() {
            return XX;
        }

        public void setXX(String XX) {
            this.XX = XX;
        }

        /**
         * Like every accessor in this row, this one stores and returns the reference unchanged,
         * with no trimming or null check.
         */
        public String getXSGSM() {
            return XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }
    }
}
