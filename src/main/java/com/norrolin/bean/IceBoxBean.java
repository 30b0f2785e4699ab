/*
 * Holds a list of items, each item a record of nine string fields read and written through plain
 * accessors. The list is named dgcw, so property-based filling must use that name. No value is
 * converted, so temperature-like or amount-like strings stay text until a caller parses them.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class IceBoxBean {


    /**
     * The accessors getDgcw and setDgcw match this field name, so bean property and field agree on
     * dgcw.
     */
    private List<IceBoxItem> dgcw;
    private String success;

    /**
     * Returns the stored list reference, so edits through it are shared with the bean; it is null
     * until set.
     */
    public List<IceBoxItem> getDgcw() {
        return dgcw;
    }

    public void setDgcw(List<IceBoxItem> dgcw) {
        this.dgcw = dgcw;
    }

    /**
     * Implements Serializable while the outer bean does not, so only single items can go through
     * Java serialization.
     */
    public static class IceBoxItem implements Serializable{

        private String MTMC;
        private String TDH;
        private String CGMX;
        private String XH;
        private String CC;
        private String XX;
        private String SDWD;
        private String JCWD;
        private String SSJE;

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

        public String getCGMX() {
            return CGMX;
        }

        public void setCGMX(String CGMX) {
            this.CGMX = CGMX;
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

        public String getSDWD() {
            return SDWD;
        }

        public void setSDWD(String SDWD) {
            this.SDWD = SDWD;
        }

        public String getJCWD() {
            return JCWD;
        }

        public void setJCWD(String JCWD) {
            this.JCWD = JCWD;
        }

        public String getSSJE() {
            return SSJE;
        }

        public void setSSJE(String SSJE) {
            this.SSJE = SSJE;
        }
    }
}
