/*
 * Wraps one response: a text success flag plus a list named hgckzzfx of LoadPassListItem rows,
 * each holding eleven private String fields behind plain getters and setters. No value is checked
 * or converted, so every field reads back null until its setter runs.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class LoadPassListBean {

    private String success;
    /**
     * The list is held under the name hgckzzfx rather than rows. getHgckzzfx and setHgckzzfx pass
     * the same list reference in and out without copying.
     */
    private List<LoadPassListItem> hgckzzfx;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<LoadPassListItem> getHgckzzfx() {
        return hgckzzfx;
    }

    public void setHgckzzfx(List<LoadPassListItem> hgckzzfx) {
        this.hgckzzfx = hgckzzfx;
    }

    /**
     * Serializable lets a row be serialized by itself. All eleven fields are Strings, which are
     * serializable, so a whole row is written with no custom code.
     */
    public static class LoadPassListItem  implements Serializable{

        /**
         * IMPORT_TIME and RDATE are kept as raw text. Sorting them as Strings follows character
         * order, which matches time order only if every value uses the same fixed-width layout.
         */
        private String IMPORT_TIME;
        private String GQDM;
        private String XH;
        private String FXLBMC;
        private String YWCM;
        private String RDATE;
        private String CMHCXH;
        private String CIMO;
        private String HCHC;
        private String TDH;
        private String SCBZMC;

        public String getIMPORT_TIME() {
            return IMPORT_TIME;
        }

        public void setIMPORT_TIME(String IMPORT_TIME) {
            this.IMPORT_TIME = IMPORT_TIME;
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

        public String getYWCM() {
            return YWCM;
        }

        public void setYWCM(String YWCM) {
            this.YWCM = YWCM;
        }

        public String getRDATE() {
            return RDATE;
        }

        public void setRDATE(String RDATE) {
            this.RDATE = RDATE;
        }

        public String getCMHCXH() {
            return CMHCXH;
        }

        public void setCMHCXH(String CMHCXH) {
            this.CMHCXH = CMHCXH;
        }

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }

        public String getHCHC() {
            return HCHC;
        }

        public void setHCHC(String HCHC) {
            this.HCHC = HCHC;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getSCBZMC() {
            return SCBZMC;
        }

        public void setSCBZMC(String SCBZMC) {
            this.SCBZMC = SCBZMC;
        }
    }
}
