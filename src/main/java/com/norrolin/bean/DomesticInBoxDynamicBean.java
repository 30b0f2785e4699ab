/*
 * Keeps one reply as a success string plus a list of DomesticInBoxDynamicItem records, each 23
 * String fields with plain get/set pairs. Getters return whatever was last set or null, setters
 * keep values unchanged, and only the nested record declares Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The implicit no-argument constructor leaves both fields null, so getRows can return null rather
 * than an empty list.
 */
public class DomesticInBoxDynamicBean {
    /**
     * Stored as text; nothing limits which strings may be set.
     */
    private String success;
    private List<DomesticInBoxDynamicItem> rows;

    public String getSuccess() {
        return this.success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so the caller and this bean share any later edits.
     */
    public List<DomesticInBoxDynamicItem> getRows() {
        return this.rows;
    }

    /**
     * Keeps the caller's reference with no copy and no null check.
     */
    public void setRows(List<DomesticInBoxDynamicItem> rows) {
        this.rows = rows;
    }

    /**
     * Each of its 23 field names also occurs in DomesticBoxXinXiItem, so copying from such an item
     * takes 23 get/set pairs and leaves that class's other 16 fields behind, such as CKHC and
     * INSERTSJ.
     */
    public static class DomesticInBoxDynamicItem implements Serializable {
        private String CC;
        private String CGLB;
        /**
         * CGMX is kept alongside CGLB as a separate string; setting one leaves the other
         * unchanged.
         */
        private String CGMX;
        private String DCT;
        /**
         * Only DQZTMC is held here; unlike DomesticBoxXinXiItem, there is no DQZT field to set.
         */
        private String DQZTMC;
        private String FXBZ;
        private String JKHC;
        private String JKYWCM;
        private String JKZWCM;
        /**
         * Likewise only LXLBMC is declared here, with no LXLB field, while DomesticBoxXinXiItem
         * holds both.
         */
        private String LXLBMC;
        private String MTMC;
        private String MZ;
        private String QFH1;
        private String RGLB;
        private String SJCGSJ;
        private String SJRGSJ;
        private String TDH;
        private String TSZZXQMC;
        private String XH;
        /**
         * Every field starts with at least two capitals, so JavaBeans property names equal field
         * names: getXPZ yields XPZ and getQFH1 yields QFH1.
         */
        private String XPZ;
        private String XSGSM;
        private String XX;
        private String XZDM;

        /**
         * Accessors are listed in a different order from the fields; each getter still reads only
         * the field its own setter writes.
         */
        public String getRGLB() {
            return this.RGLB;
        }

        public void setRGLB(String RGLB) {
            this.RGLB = RGLB;
        }

        public String getCGLB() {
            return this.CGLB;
        }

        public void setCGLB(String CGLB) {
            this.CGLB = CGLB;
        }

        public String getFXBZ() {
            return this.FXBZ;
        }

        public void setFXBZ(String FXBZ) {
            this.FXBZ = FXBZ;
        }

        public String getCGMX() {
            return this.CGMX;
        }

        public void setCGMX(String CGMX) {
            this.CGMX = CGMX;
        }

        public String getTSZZXQMC() {
            return this.TSZZXQMC;
        }

        public void setTSZZXQMC(String TSZZXQMC) {
            this.TSZZXQMC = TSZZXQMC;
        }

        public String getMTMC() {
            return this.MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getTDH() {
            return this.TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getJKZWCM() {
            return this.JKZWCM;
        }

        public void setJKZWCM(String JKZWCM) {
            this.JKZWCM = JKZWCM;
        }

        public String getJKYWCM() {
            return this.JKYWCM;
        }

        public void setJKYWCM(String JKYWCM) {
            this.JKYWCM = JKYWCM;
        }

        public String getJKHC() {
            return this.JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }

        public String getXZDM() {
            return this.XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getXH() {
            return this.XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getLXLBMC() {
            return this.LXLBMC;
        }

        public void setLXLBMC(String LXLBMC) {
            this.LXLBMC = LXLBMC;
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

        public String getXSGSM() {
            return this.XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        public String getXPZ() {
            return this.XPZ;
        }

        public void setXPZ(String XPZ) {
            this.XPZ = XPZ;
        }

        public String getMZ() {
            return this.MZ;
        }

        public void setMZ(String MZ) {
            this.MZ = MZ;
        }

        public String getQFH1() {
            return this.QFH1;
        }

        public void setQFH1(String QFH1) {
            this.QFH1 = QFH1;
        }

        /**
         * Setters accept null, so a caller can clear a value by passing null; the getter then
         * returns null.
         */
        public String getDQZTMC() {
            return this.DQZTMC;
        }

        public void setDQZTMC(String DQZTMC) {
            this.DQZTMC = DQZTMC;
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

        /**
         * Last accessor pair; DCT is returned exactly as set, including empty strings.
         */
        public String getDCT() {
            return this.DCT;
        }

        public void setDCT(String DCT) {
            this.DCT = DCT;
        }
    }
}
