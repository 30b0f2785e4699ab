/*
 * Wraps a reply as a success string and a list of items, each item a record of twelve string
 * fields. The list lives in a field named rows, but its accessors are getJkbgdfx and setJkbgdfx.
 * Property-based binding therefore knows it as jkbgdfx, while field-based binding knows it as
 * rows. Every getter returns only what its setter stored, so unset values stay null.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**集港短邮列表
 */

public class JgdtListBean {

    /**
     * Held as a string, so success is judged by its text, not by a boolean test.
     */
    private String success;
    /**
     * Its name does not match its accessors; changing either one changes the key under which
     * field-based or property-based binding finds the list.
     */
    private List<JgdtListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the rows list itself with no copy, so callers share and can change the bean's items.
     */
    public List<JgdtListItem> getJkbgdfx() {
        return rows;
    }

    public void setJkbgdfx(List<JgdtListItem> rows) {
        this.rows = rows;
    }

    /**
     * Implements Serializable, unlike the enclosing bean, so Java serialization works on single
     * items only.
     */
    public static class JgdtListItem implements Serializable{

        private String CGSM;
        private String CKHC;
        private String CMDM;
        private String YWCM;
        private String JJJZSJ;
        private String MTDM;
        private String MTMC;
        private String SXKSSJ;
        private String SXJSSJ;
        private String XSGSM;
        private String ZWCM;
        private String XZDM;

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getCMDM() {
            return CMDM;
        }

        public void setCMDM(String CMDM) {
            this.CMDM = CMDM;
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

        public String getCKHC() {
            return CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
        }

        public String getXSGSM() {
            return XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        public String getXZDM() {
            return XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getSXKSSJ() {
            return SXKSSJ;
        }

        public void setSXKSSJ(String SXKSSJ) {
            this.SXKSSJ = SXKSSJ;
        }

        public String getSXJSSJ() {
            return SXJSSJ;
        }

        public void setSXJSSJ(String SXJSSJ) {
            this.SXJSSJ = SXJSSJ;
        }

        public String getCGSM() {
            return CGSM;
        }

        public void setCGSM(String CGSM) {
            this.CGSM = CGSM;
        }

        public String getJJJZSJ() {
            return JJJZSJ;
        }

        public void setJJJZSJ(String JJJZSJ) {
            this.JJJZSJ = JJJZSJ;
        }

        public String getMTDM() {
            return MTDM;
        }

        public void setMTDM(String MTDM) {
            this.MTDM = MTDM;
        }
    }
}
