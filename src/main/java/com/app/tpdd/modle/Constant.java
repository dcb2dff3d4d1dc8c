/*
 * Holds the analytics app key as a public, non-final static string.
 */
package com.app.tpdd.modle;

public class Constant {
    //友盟统计 appkey
    public static String UMENGKEY = "YOUR_UMENG_APP_KEY";
}
