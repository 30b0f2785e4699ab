/*
 * Carries one reply as a success string plus a list of items, each item a record of seventeen
 * string fields. The list's property is named qqctdzgd, not rows, so anything that fills this bean
 * by property name must use that name. Each getter returns only what its setter stored; nothing is
 * computed, converted or defaulted, and unset fields read as null.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电子场区值
 */

public class ElectronChangBean {


    /**
     * Stored as text rather than a boolean, so any test on it is a string comparison.
     */
    private String success;
    /**
     * The accessors getQqctdzgd and setQqctdzgd match this field name, so the bean property and
     * the field both go by qqctdzgd.
     */
    private List<Electron> qqctdzgd;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list with no copy, so changes made through it are visible in this bean;
     * null before the setter runs.
     */
    public List<Electron> getQqctdzgd() {
        return qqctdzgd;
    }

    public void setQqctdzgd(List<Electron> qqctdzgd) {
        this.qqctdzgd = qqctdzgd;
    }

    /**
     * Implements Serializable while the outer bean does not, so Java serialization covers single
     * items only.
     */
    public static class Electron implements Serializable{

        private String MTMC;
        private String JSSJ;
        private String YWLX;
        private String CLJGSM;
        private String XCMHC;
        private String IDH;
        private String XH;
        private String CGMX;
        private String XSGSM;
        private String TDH;
        private String MDGM;
        private String CLJG;
        private String BWM;
        private String UPDATESJ;
        private String XHGM;
        /**
         * Time-like values such as this one stay plain strings; callers must parse them before
         * comparing or sorting by time.
         */
        private String CLSJ;
        private String XZDM;

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getJSSJ() {
            return JSSJ;
        }

        public void setJSSJ(String JSSJ) {
            this.JSSJ = JSSJ;
        }

        public String getYWLX() {
            return YWLX;
        }

        public void setYWLX(String YWLX) {
            this.YWLX = YWLX;
        }


        public String getCLJGSM() {
            return CLJGSM;
        }

        public void setCLJGSM(String CLJGSM) {
            this.CLJGSM = CLJGSM;
        }


        public String getXCMHC() {
            return XCMHC;
        }

        public void setXCMHC(String XCMHC) {
            this.XCMHC = XCMHC;
        }

        public String getIDH() {
            return IDH;
        }

        public void setIDH(String IDH) {
            this.IDH = IDH;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }


        public String getCGMX() {
            return CGMX;
        }

        public void setCGMX(String CGMX) {
            this.CGMX = CGMX;
        }

        public String getXSGSM() {
            return XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }


        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getMDGM() {
            return MDGM;
        }

        public void setMDGM(String MDGM) {
            this.MDGM = MDGM;
        }

        public String getCLJG() {
            return CLJG;
        }

        public void setCLJG(String CLJG) {
            this.CLJG = CLJG;
        }


        public String getBWM() {
            return BWM;
        }

        public void setBWM(String BWM) {
            this.BWM = BWM;
        }


        public String getUPDATESJ() {
            return UPDATESJ;
        }

        public void setUPDATESJ(String UPDATESJ) {
            this.UPDATESJ = UPDATESJ;
        }

        public String getXHGM() {
            return XHGM;
        }

        public void setXHGM(String XHGM) {
            this.XHGM = XHGM;
        }

        public String getCLSJ() {
            return CLSJ;
        }

        public void setCLSJ(String CLSJ) {
            this.CLSJ = CLSJ;
        }

        public String getXZDM() {
            return XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }
    }
}
