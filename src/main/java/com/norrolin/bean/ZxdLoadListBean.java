/*
 * Holds a list-query response as a status string plus rows of private string fields. The row list
 * is stored in a field named rows but exposed through accessors named getJkbgdfx and setJkbgdfx,
 * so anything that binds through accessors sees the property jkbgdfx, while anything that binds
 * through fields sees rows. Each row type is static and Serializable and passes its values through
 * unchanged.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class ZxdLoadListBean {

    /**
     * A String, not a boolean; the class returns whatever text was set and never interprets it.
     */
    private String success;
    /**
     * Reached only through getJkbgdfx and setJkbgdfx; no accessor here uses the name rows.
     */
    private List<ZxdListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean; null until
     * setJkbgdfx is called.
     */
    public List<ZxdListItem> getJkbgdfx() {
        return rows;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that list show through
     * getJkbgdfx.
     */
    public void setJkbgdfx(List<ZxdListItem> rows) {
        this.rows = rows;
    }

    /**
     * Static, so rows need no outer instance, and Serializable, unlike the wrapper. Without a
     * declared serialVersionUID, the default one changes whenever fields are added or removed.
     */
    public static class ZxdListItem implements Serializable {

        /**
         * All fields are Strings, so values keep their exact text and are never parsed or
         * validated in this class.
         */
        private String MTMC;
        private String ZWCM;
        private String YWCM;
        private String CMDM;
        private String TDH;
        private String HCHC;
        private String XHGM;
        private String XH;
        private String CC;
        private String XX;
        private String XZDM;
        private String XSGSM;
        private String INSERTSJ;
        private String XSTDH;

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

        public String getCMDM() {
            return CMDM;
        }

        public void setCMDM(String CMDM) {
            this.CMDM = CMDM;
        }

        public String getHCHC() {
            return HCHC;
        }

        public void setHCHC(String HCHC) {
            this.HCHC = HCHC;
        }

        public String getXHGM() {
            return XHGM;
        }

        public void setXHGM(String XHGM) {
            this.XHGM = XHGM;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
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

        public String getXZDM() {
            return XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getXSGSM() {
            return XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        /**
         * Like every other accessor in the row, this one stores and returns the value unchanged,
         * with no null check.
         */
        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }
    }
}
