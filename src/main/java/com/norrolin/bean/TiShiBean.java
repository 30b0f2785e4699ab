/*
 * Holds a text success flag and a list of TiShiBeanItem rows, each with four private String fields
 * and plain accessors.
 */
package com.norrolin.bean;

import java.util.List;

public class TiShiBean {

    private String success;
    private List <TiShiBeanItem> rows;
    public String getSuccess() {
        return success;
    }
    public void setSuccess(String success) {
        this.success = success;
    }
    public List <TiShiBeanItem> getRows() {
        return rows;
    }
    public void setRows(List <TiShiBeanItem> rows) {
        this.rows = rows;
    }

    /**
     * Declared as a non-static inner class, so each TiShiBeanItem is tied to an enclosing
     * TiShiBean. Outside this class it must be created as outer.new TiShiBeanItem(). It also does
     * not implement Serializable, unlike the item types in the other beans.
     */
    public class TiShiBeanItem{
        private String ZWCM;
        private String YWCM;
        private String CKHC;
        private String JKHC;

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

        public String getJKHC() {
            return JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }

    }
}
