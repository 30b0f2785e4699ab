/*
 * Holds one reply as a success string and a list of items, each item a record of fourteen string
 * fields with plain accessors. The list is kept in a field named hgcy but exposed through
 * getJkbgdfx and setJkbgdfx. Tools that bind by bean property therefore see it as jkbgdfx, while
 * tools that bind by field see hgcy. Nothing else is computed here, and unset values are null.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 海关检验列表
 */

public class HgjyListBean {

    /**
     * Text, not a boolean; compare its content to decide the outcome.
     */
    private String success;
    /**
     * This field name differs from its accessor names, so renaming either side changes which key
     * field-based or property-based binding uses.
     */
    private List<HgjyListItem> hgcy;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the hgcy list itself, with no copy, so edits through it change the bean.
     */
    public List<HgjyListItem> getJkbgdfx() {
        return hgcy;
    }

    /**
     * Stores the given reference as it is; passing null leaves the item list null.
     */
    public void setJkbgdfx(List<HgjyListItem> hgcy) {
        this.hgcy = hgcy;
    }

    /**
     * Implements Serializable, unlike its enclosing bean, so Java serialization applies to items
     * one at a time.
     */
    public static class HgjyListItem implements Serializable{

        private String CKZWCM;
        private String CC;
        private String CKHC;
        private String TDH;
        private String XH;
        private String LXLBMC;
        private String CKYWCM;
        private String JKYWCM;
        private String JKZWCM;
        private String JKHC;
        private String MTMC;
        private String SJCGSJ;
        private String SJRGSJ;
        private String XX;

        public String getCKZWCM() {
            return CKZWCM;
        }

        public void setCKZWCM(String CKZWCM) {
            this.CKZWCM = CKZWCM;
        }

        public String getCKHC() {
            return CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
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

        public String getSJCGSJ() {
            return SJCGSJ;
        }

        public void setSJCGSJ(String SJCGSJ) {
            this.SJCGSJ = SJCGSJ;
        }

        public String getCKYWCM() {
            return CKYWCM;
        }

        public void setCKYWCM(String CKYWCM) {
            this.CKYWCM = CKYWCM;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getLXLBMC() {
            return LXLBMC;
        }

        public void setLXLBMC(String LXLBMC) {
            this.LXLBMC = LXLBMC;
        }

        public String getJKYWCM() {
            return JKYWCM;
        }

        public void setJKYWCM(String JKYWCM) {
            this.JKYWCM = JKYWCM;
        }

        public String getSJRGSJ() {
            return SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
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

        public String getJKZWCM() {
            return JKZWCM;
        }

        public void setJKZWCM(String JKZWCM) {
            this.JKZWCM = JKZWCM;
        }

        public String getJKHC() {
            return JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }
    }
}
