/*
 * Read-only holder for a category list shaped as result.aa[], each entry giving an icon and a
 * name. With no setters or constructors the fields can only be filled reflectively, and a missing
 * key leaves null.
 */
package com.app.tpdd.modle;

import java.util.List;

/**
 * 首页分类（内置 JSON）：result.aa[]。
 */
public class MzFenLeiModle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AaBean> aa;

        public List<AaBean> getAa() {
            return aa;
        }

        public static class AaBean {
            private String icon;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
