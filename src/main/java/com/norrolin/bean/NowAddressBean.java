/*
 * Three read-only holders for province, city and area rows, each pairing a Chinese name with its
 * code. With no setters or constructors, only reflection-based parsing fills them, as
 * RealNameAuthenticationActivity does for Province with Gson. A key missing from the reply leaves
 * its field null.
 */
package com.norrolin.bean;

/**
 * 省、市、区的行，字段名须与 location 接口返回的键一致。
 */
public class NowAddressBean {

    public static class Province {
        private String cnName;
        private String provinceCode;

        public String getCnName() {
            return cnName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }
    }

    public static class City {
        private String cnName;
        private String cityCode;

        public String getCnName() {
            return cnName;
        }

        public String getCityCode() {
            return cityCode;
        }
    }

    public static class Area {
        private String cnName;
        private String areaCode;

        public String getCnName() {
            return cnName;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
