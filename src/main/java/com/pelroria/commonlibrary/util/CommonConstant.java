/*
 * String keys and tokens grouped in nested classes: request sources, view loading types, header
 * and footer modes, list view kinds, request method names, a letter array and regular expressions
 * for template placeholders. The nested classes are not static, but their String constants are
 * compile-time constants, so code reads them as CommonConstant.RequestType.HTTPREQTYPE and so on.
 */
package com.pelroria.commonlibrary.util;

public class CommonConstant {

    //请求类型
    public class RequestType {
        /**
         * Each value equals its constant's name, so comparisons must match that exact upper-case
         * text.
         */
        public static final String HTTPREQTYPE = "HTTPREQTYPE";
        public static final String RAWFILETYPE = "RAWFILETYPE";
        public static final String SQLITETYPE = "SQLITETYPE";
        public static final String ASSETSFILETYPE = "ASSETSFILETYPE";
    }

    public static final String ISSHOWMODELTITLEBAR = "ISSHOWMODELTITLEBAR";
    //加载界面类型
    public class ModelViewType {
        public static final String LAYOUTVIEW = "LAYOUTVIEW";
        public static final String LISTMODELVIEW = "LISTMODELVIEW";
        public static final String ELSE = "ELSE";
        public static final String VIEWCLS = "VIEWCLS";
        public static final String VIEWCONTROL = "VIEWCONTROL";
    }

    //命令行的视图类型
    public class CommandViewType {

    }

    //Headfooter设置类型
    public class HeaderFooter {
        /**
         * Unlike the other groups, these values are in mixed case, matching their names exactly.
         */
        public static final String HideAll = "HideAll";
        public static final String HideHeader = "HideHeader";
        public static final String HideFooter = "HideFooter";
        public static final String ShowAll = "ShowAll";
    }

    //解析的文件名称
    public static final String FILENAMEMODEL = "FILENAMEMODEL";
    public static final String TITLENAMEMODEL = "TITLENAMEMODEL";

    //ListView类型
    public class ListViewType {
        public static final String LISTVIEW = "LISTVIEW";
        public static final String EXPANLISTVIEW = "EXPANLISTVIEW";
        public static final String GRIDVIEW = "GRIDVIEW";
        public static final String CUSTOMVIEW = "CUSTOMVIEW";
    }

    //请求方法类型
    public class MethodType {
        /**
         * Description:GET表示请求访问已经被URI（统一资源标识符）识别的资源，可通过URL传参给服务器
         */
        public static final String GET = "GET";

        public static final String POST = "POST";

        /**
         * POSTTEXT is not a standard HTTP method name; like the others, its value is its own name.
         */
        public static final String POSTTEXT = "POSTTEXT";

        public static final String DELETE = "DELETE";

        public static final String PUT = "PUT";


        public static final String HEAD = "HEAD";


        public static final String PATCH = "PATCH";
    }

    /**
     * 27 entries: "A" to "Z" at indexes 0 to 25 and "#" at index 26.
     */
    public static final String[] CHARARRAY = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};

    public class RegularExp {
        //正则表达式
        public static final String STR_REG = "STR\\{(.*?)\\}";
        public static final String RAW_REG = "RAW\\{(.*?)\\}";
        /**
         * Matches ${name}; for "${user}" group 1 is "user".
         */
        public static final String EL_REG = "\\$\\{(.*?)\\}";
        /**
         * [\s\S] also matches line breaks, and the lazy group ends at the first ")", so "if((a))"
         * gives group 1 "(a" and "if(a>b){x}" gives "a>b".
         */
        public static final String IF_EXP_REG = "if\\(([\\s\\S]*?)\\)";
        /**
         * Runs to the first "}", so "if(a>b){x}" gives group 1 "a>b){x".
         */
        public static final String IF_REG = "if\\(([\\s\\S]*?)\\}";
        /**
         * Two groups, the condition and the body: "if(a>b){x}" gives "a>b" and "x".
         */
        public static final String IF_$_REG = "if\\(([\\s\\S]*?)\\)\\{([\\s\\S]*?)\\}";
    }
}
