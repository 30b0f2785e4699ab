/*
 * Models one reply as a success string plus a list of DangerousGoodsItem records, held under the
 * name wxpk rather than rows. Each record is 13 String fields with plain get/set pairs. Nothing is
 * derived, checked or copied, and only the nested record declares Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class DangerousGoodsBean {
    /**
     * Text, not a boolean; it is null until setSuccess runs, and no value is checked on the way
     * in.
     */
    private String success;
    /**
     * Because the accessors are getWxpk and setWxpk, the bean property is named wxpk, so a lookup
     * of a property named rows finds nothing on this class.
     */
    private List<DangerousGoodsItem> wxpk;

    public String getSuccess() {
        return this.success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DangerousGoodsItem> getWxpk() {
        return this.wxpk;
    }

    /**
     * Stores the caller's list reference as is, so the caller and this bean share any later edits
     * to the list.
     */
    public void setWxpk(List<DangerousGoodsItem> wxpk) {
        this.wxpk = wxpk;
    }

    /**
     * All 13 field names also occur in DomesticBoxXinXiItem, yet the two classes share no
     * supertype, so moving a record between them takes one get and one set call per field.
     */
    public static class DangerousGoodsItem implements Serializable {
        private String CC;
        private String CKHC;
        private String CKYWCM;
        private String CKZWCM;
        private String JKHC;
        private String JKYWCM;
        private String JKZWCM;
        private String LXLBMC;
        private String SJCGSJ;
        private String SJRGSJ;
        private String TDH;
        private String XH;
        private String XX;

        /**
         * Getters return null until the matching setter runs, and setters accept null, so a
         * missing value reads back as null, not as an empty string.
         */
        public String getJKYWCM() {
            return this.JKYWCM;
        }

        public void setJKYWCM(String JKYWCM) {
            this.JKYWCM = JKYWCM;
        }

        public String getCKYWCM() {
            return this.CKYWCM;
        }

        public void setCKYWCM(String CKYWCM) {
            this.CKYWCM = CKYWCM;
        }

        public String getXH() {
            return this.XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getCC() {
            return this.CC;
        }

        public void setCC(String CC) {
            this.CC = CC;
        }

        public String getXX() {
            return this.XX;
        }

        public void setXX(String XX) {
            this.XX = XX;
        }

        public String getLXLBMC() {
            return this.LXLBMC;
        }

        public void setLXLBMC(String LXLBMC) {
            this.LXLBMC = LXLBMC;
        }

        public String getJKZWCM() {
            return this.JKZWCM;
        }

        public void setJKZWCM(String JKZWCM) {
            this.JKZWCM = JKZWCM;
        }

        public String getJKHC() {
            return this.JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }

        public String getCKZWCM() {
            return this.CKZWCM;
        }

        public void setCKZWCM(String CKZWCM) {
            this.CKZWCM = CKZWCM;
        }

        public String getCKHC() {
            return this.CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
        }

        public String getSJRGSJ() {
            return this.SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
        }

        public String getSJCGSJ() {
            return this.SJCGSJ;
        }

        public void setSJCGSJ(String SJCGSJ) {
            this.SJCGSJ = SJCGSJ;
        }

        public String getTDH() {
            return this.TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }
    }
}
