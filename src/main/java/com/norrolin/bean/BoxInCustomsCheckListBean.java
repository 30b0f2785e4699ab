/*
 * Plain data holder for a list result: a success value kept as a String and a list of rows, each
 * row a nested static item of twelve String fields read and written only through getters and
 * setters. No method validates, converts or copies anything, so every field starts null and holds
 * whatever was last set.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class BoxInCustomsCheckListBean {

    /**
     * Kept as text rather than a boolean, so any string, null included, may be stored; nothing
     * here maps it to true or false.
     */
    private String success;
    private List<BoxInCustomsCheckListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; it is null
     * until setRows is called.
     */
    public List<BoxInCustomsCheckListItem> getRows() {
        return rows;
    }

    public void setRows(List<BoxInCustomsCheckListItem> rows) {
        this.rows = rows;
    }

    /**
     * Static, so it can be created without an outer instance; only this row type, not the wrapper,
     * implements Serializable.
     */
    public static class BoxInCustomsCheckListItem implements Serializable {

        private String LXLBMC;
        private String CKZWCM;
        private String INSERTSJ;
        private String XX;
        private String SJRGSJ;
        private String MTMC;
        private String TDH;
        private String CKYWCM;
        private String SJCGSJ;
        private String CKHC;
        private String XH;
        private String CC;

        /**
         * Under the JavaBeans naming rule, a getter whose name after get starts with two capitals
         * keeps that case, so this exposes the property INSERTSJ; renaming the method renames the
         * property.
         */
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

        public String getCKZWCM() {
            return CKZWCM;
        }

        public void setCKZWCM(String CKZWCM) {
            this.CKZWCM = CKZWCM;
        }

        public String getCKYWCM() {
            return CKYWCM;
        }

        public void setCKYWCM(String CKYWCM) {
            this.CKYWCM = CKYWCM;
        }

        public String getCKHC() {
            return CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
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

        public String getLXLBMC() {
            return LXLBMC;
        }

        public void setLXLBMC(String LXLBMC) {
            this.LXLBMC = LXLBMC;
        }

        public String getSJRGSJ() {
            return SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
        }

        public String getSJCGSJ() {
            return SJCGSJ;
        }

        public void setSJCGSJ(String SJCGSJ) {
            this.SJCGSJ = SJCGSJ;
        }
    }
}
