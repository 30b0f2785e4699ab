/*
 * Stores one reply as a success string plus a list of DomesticBoxXinXiItem records, the widest
 * item class among these beans at 39 String fields. Each field has a single getter and setter that
 * pass text through unchanged, with null before any set. Several names come in near pairs, such as
 * DQZT and DQZTMC, and each is its own field with no link kept between them. Only the nested
 * record declares Serializable, so the outer reply cannot be written by Java serialization on its
 * own.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves success and rows null.
 */
public class DomesticBoxXinXiBean {
    /**
     * Text rather than boolean; callers compare its string form, and nothing checks it when set.
     */
    private String success;
    private List<DomesticBoxXinXiItem> rows;

    public String getSuccess() {
        return this.success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the live list, not a copy, so edits made by the caller show up in this bean.
     */
    public List<DomesticBoxXinXiItem> getRows() {
        return this.rows;
    }

    /**
     * Stores the given list reference; passing null makes getRows return null again.
     */
    public void setRows(List<DomesticBoxXinXiItem> rows) {
        this.rows = rows;
    }

    /**
     * Its 39 field names include every field of DomesticInBoxDynamicItem and DangerousGoodsItem,
     * and all of CzXxBeanListItem's except SSDWMC, yet none of these classes extends another, so a
     * conversion has to copy field by field.
     */
    public static class DomesticBoxXinXiItem implements Serializable {
        private String CC;
        private String CGLB;
        private String CGMX;
        private String CKHC;
        private String CKYWCM;
        private String CKZWCM;
        private String DCT;
        /**
         * DQZT and DQZTMC are independent fields: setDQZT("A") leaves getDQZTMC() at whatever it
         * held before, so code that updates one must set the other itself.
         */
        private String DQZT;
        private String DQZTMC;
        private String FXBZ;
        /**
         * Since IMO starts with two capitals, introspection names its property IMO, matching the
         * field, rather than lowering its first letter.
         */
        private String IMO;
        private String INSERTSJ;
        private String JKHC;
        private String JKYWCM;
        private String JKZWCM;
        private String KZ;
        /**
         * LXLB and LXLBMC follow the same rule as DQZT and DQZTMC: two separate strings, neither
         * filled from the other.
         */
        private String LXLB;
        private String LXLBMC;
        private String MTDM;
        private String MTMC;
        private String MZ;
        private String NWM;
        private String QFH1;
        private String RGLB;
        private String SJCGSJ;
        private String SJRGSJ;
        private String TDH;
        private String TSZZXQMC;
        private String XH;
        /**
         * XHGM and XHGYM differ by one letter but are separate fields with separate accessors, as
         * are ZHGM and ZHGYM further down.
         */
        private String XHGM;
        private String XHGYM;
        private String XPZ;
        private String XSGSM;
        private String XX;
        private String XZDM;
        /**
         * YWCM and ZWCM stand apart from JKYWCM, JKZWCM, CKYWCM and CKZWCM; all six are
         * independent strings.
         */
        private String YWCM;
        private String ZHGM;
        private String ZHGYM;
        private String ZWCM;

        /**
         * Accessors follow no fixed order relative to the declarations, so find a pair by name;
         * each getter returns exactly the field its setter writes.
         */
        public String getXHGYM() {
            return this.XHGYM;
        }

        public void setXHGYM(String XHGYM) {
            this.XHGYM = XHGYM;
        }

        public String getZHGYM() {
            return this.ZHGYM;
        }

        public void setZHGYM(String ZHGYM) {
            this.ZHGYM = ZHGYM;
        }

        public String getCKZWCM() {
            return this.CKZWCM;
        }

        public void setCKZWCM(String CKZWCM) {
            this.CKZWCM = CKZWCM;
        }

        public String getFXBZ() {
            return this.FXBZ;
        }

        public void setFXBZ(String FXBZ) {
            this.FXBZ = FXBZ;
        }

        /**
         * Reads ZHGM only; ZHGYM is read by getZHGYM above.
         */
        public String getZHGM() {
            return this.ZHGM;
        }

        public void setZHGM(String ZHGM) {
            this.ZHGM = ZHGM;
        }

        public String getTSZZXQMC() {
            return this.TSZZXQMC;
        }

        public void setTSZZXQMC(String TSZZXQMC) {
            this.TSZZXQMC = TSZZXQMC;
        }

        public String getNWM() {
            return this.NWM;
        }

        public void setNWM(String NWM) {
            this.NWM = NWM;
        }

        public String getIMO() {
            return this.IMO;
        }

        public void setIMO(String IMO) {
            this.IMO = IMO;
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

        public String getXHGM() {
            return this.XHGM;
        }

        public void setXHGM(String XHGM) {
            this.XHGM = XHGM;
        }

        public String getCGMX() {
            return this.CGMX;
        }

        public void setCGMX(String CGMX) {
            this.CGMX = CGMX;
        }

        public String getCKYWCM() {
            return this.CKYWCM;
        }

        public void setCKYWCM(String CKYWCM) {
            this.CKYWCM = CKYWCM;
        }

        public String getLXLB() {
            return this.LXLB;
        }

        public void setLXLB(String LXLB) {
            this.LXLB = LXLB;
        }

        public String getMTDM() {
            return this.MTDM;
        }

        public void setMTDM(String MTDM) {
            this.MTDM = MTDM;
        }

        public String getDQZTMC() {
            return this.DQZTMC;
        }

        public void setDQZTMC(String DQZTMC) {
            this.DQZTMC = DQZTMC;
        }

        public String getINSERTSJ() {
            return this.INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getXH() {
            return this.XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getTDH() {
            return this.TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getMTMC() {
            return this.MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getXZDM() {
            return this.XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getZWCM() {
            return this.ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
        }

        public String getYWCM() {
            return this.YWCM;
        }

        public void setYWCM(String YWCM) {
            this.YWCM = YWCM;
        }

        public String getJKHC() {
            return this.JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }

        public String getCKHC() {
            return this.CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
        }

        public String getXSGSM() {
            return this.XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        public String getLXLBMC() {
            return this.LXLBMC;
        }

        public void setLXLBMC(String LXLBMC) {
            this.LXLBMC = LXLBMC;
        }

        public String getKZ() {
            return this.KZ;
        }

        public void setKZ(String KZ) {
            this.KZ = KZ;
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
         * getDQZT sits far from getDQZTMC, and the two read different fields.
         */
        public String getDQZT() {
            return this.DQZT;
        }

        public void setDQZT(String DQZT) {
            this.DQZT = DQZT;
        }

        public String getRGLB() {
            return this.RGLB;
        }

        public void setRGLB(String RGLB) {
            this.RGLB = RGLB;
        }

        public String getSJRGSJ() {
            return this.SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
        }

        public String getCGLB() {
            return this.CGLB;
        }

        public void setCGLB(String CGLB) {
            this.CGLB = CGLB;
        }

        public String getSJCGSJ() {
            return this.SJCGSJ;
        }

        public void setSJCGSJ(String SJCGSJ) {
            this.SJCGSJ = SJCGSJ;
        }

        /**
         * Last accessor pair; DCT is stored as given, with no trimming, parsing or null check.
         */
        public String getDCT() {
            return this.DCT;
        }

        public void setDCT(String DCT) {
            this.DCT = DCT;
        }
    }
}
