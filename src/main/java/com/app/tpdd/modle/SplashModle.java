/*
 * Holds one process-wide set of settings, each stored as a plain string. They cover on/off flags,
 * ad placement identifiers, URLs, counts and comma-separated brand lists. getSplashModle creates
 * the single instance on its first call and returns that same object after that, so a setter call
 * changes what every later getter returns anywhere in the app. Every field except arr starts with
 * a built-in default, so its getter returns a value even if no setter has run. Nothing here parses
 * or checks the values; callers interpret them.
 */
package com.app.tpdd.modle;

import java.util.List;

public class SplashModle {

    /**
     * The single shared instance, null until getSplashModle is first called.
     */
    private static SplashModle instance;
    /**
     * The only field with no default, so getArr returns null until setArr runs; the list reference
     * is stored as passed, so the caller's later changes to that list show through.
     */
    private List<Integer> arr;

    /**
     * Flags here and below are strings, not booleans, so callers must compare text; each one
     * starts as "0".
     */
    private String openall="0";//总开关1是0不是
    private String openaddm="0";
    private String openadbb="0";
    private String openadurl="0";
    /**
     * The csj-prefixed identifiers have setters grouped together near the end of the class, ahead
     * of their getters.
     */
    private String csjappid="YOUR_CSJ_APP_ID";
    private String csjbannerid="YOUR_CSJ_BANNER_ID";
    private String csjbanneridp="YOUR_CSJ_BANNER_ID_P";
    private String csjinterid="YOUR_CSJ_INTER_ID";
    private String csjinteridkp="YOUR_CSJ_INTER_ID_KP";
    /**
     * The unprefixed identifiers and the Q-suffixed ones below start with equal defaults but are
     * separate fields, so setting one group leaves the other unchanged; ImageDetailFragment reads
     * getInteridQ.
     */
    private String appid="YOUR_GDT_APP_ID";
    private String bannerid="YOUR_GDT_BANNER_ID";
    private String splashid="YOUR_GDT_SPLASH_ID";
    private String interid="YOUR_GDT_INTER_ID";
    /**
     * nativedtkp and nativedtnr share the same default value but are set independently.
     */
    private String nativedtkp="YOUR_GDT_NATIVE_ID";
    private String nativedtnr="YOUR_GDT_NATIVE_ID";
    private String nativestxw="YOUR_GDT_NATIVE_STXW_ID";
    private String appidQ="YOUR_GDT_APP_ID";
    private String banneridQ="YOUR_GDT_BANNER_ID";
    private String splashidQ="YOUR_GDT_SPLASH_ID";
    private String interidQ="YOUR_GDT_INTER_ID";
    private String nativedtkpQ="YOUR_GDT_NATIVE_ID";
    private String nativedtnrQ="YOUR_GDT_NATIVE_ID";
    private String nativestxwQ="YOUR_GDT_NATIVE_STXW_ID";

    /**
     * Kept as one comma-separated string; splitting and matching are left to callers.
     */
    private String version="134,huawei,all,honor";
    /**
     * A number kept as text, read through geTtimectl and written with setTimectl.
     */
    private String timectl="60";

    /**
     * The letters skip g and h, giving seven flags from opena to openi, each defaulting to "0".
     */
    private String opena="0";
    private String openb="0";
    private String openc="0";
    private String opend="0";
    private String opene="0";
    private String openf="0";
    private String openi="0";

    /**
     * The three ad URL fields start with the same address and can each be replaced on its own.
     */
    private String adurldm="http://app.dict.baidu.com/dictapp/game/game5";
    private String adurlbb="http://app.dict.baidu.com/dictapp/game/game5";
    private String adurl="http://app.dict.baidu.com/dictapp/game/game5";
    private String gzhurl="https://market-bucket.example/webtab/tpdqtabweb.TXT";

    /**
     * Read and written through getOpenDownad and setOpenDownad rather than accessors named after
     * the field; defaults to "close".
     */
    private String downad="close";
    /**
     * Counts are kept as text, so callers must parse them before use.
     */
    private String interidnum="10";

    private String nativeadnum="1";

    private String marketgood="close";

    /**
     * Brand lists are lowercase names separated by commas with no spaces.
     */
    private String closenativead="xiaomi,redmi,vivo,oppo,realme,oneplus,huawei,honor,meizu,samsung,google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";//不显示原生广告

    private String closebannerad="xiaomi,redmi,vivo,oppo,realme,oneplus,huawei,honor,meizu,samsung,google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";//不显示横幅广告

    private String splautorun="xiaomi,redmi,vivo,oppo,realme,oneplus,huawei,honor,meizu,samsung,google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";

    /**
     * A shorter default list than the ones above: it begins at google, so the earlier brands in
     * those lists are not in it.
     */
    private String closespashad="google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";

    private String closespashnativead="google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";

    /**
     * The default is "close" followed by a space, so an exact comparison against "close" gives
     * false unless the value is trimmed first.
     */
    private String closes51bizhi="close ";

    private String searchindex="huaban";

    /**
     * Read and written through getSearchflurl and setSearchflurl; its existing comment gives its
     * purpose.
     */
    private String searchflurl="http://config-host.example/tpdq_searchfenleijson.txt";//搜索分类

    /**
     * One string of lowercase region names built by joining four string literals; read through
     * getOpenacity and written with setOpencity.
     */
    private String  opencity=" hongkong macao beijing shanghai tianjin chongqing heilongjiang jilin" +
            "liaoning neimenggu xinjiang gansu qinghai shanxi ningxia" +
            " henan hebei shangdong shanxi anhui hubei hunan jiangxi" +
            "sichuan yunnan guangxi guangdong xizang zhejiang hainan guizhou fujian";

    /**
     * Creates the instance on the first call only and returns the same object afterwards; there is
     * no reset, so values set earlier stay for as long as the class stays loaded.
     */
    public static SplashModle getSplashModle() {
        if (instance == null) {
            instance = new SplashModle();
        }
        return instance;
    }


    /**
     * The getter is named getOpenacity while the setter is setOpencity; both use the opencity
     * field.
     */
    public String getOpenacity() {
        return opencity;
    }

    public void setOpencity(String city) {
        opencity = city;
    }

    public String geTtimectl() {
        return timectl;
    }

    public void setTimectl(String ctl) {
        timectl = ctl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCloses51bizhi() {
        return closes51bizhi;
    }

    public void setCloses51bizhi(String closes51bizhi) {
        this.closes51bizhi = closes51bizhi;
    }

    public String getSearchindex() {
        return searchindex;
    }

    public void setSearchindex(String searchindex) {
        this.searchindex = searchindex;
    }

    public String getSearchflurl() {
        return searchflurl;
    }

    public void setSearchflurl(String searchflurl) {
        this.searchflurl = searchflurl;
    }

    public String getClosespashad() {
        return closespashad;
    }

    public void setClosespashad(String closespashad) {
        this.closespashad = closespashad;
    }

    public String getClosespashnativead() {
        return closespashnativead;
    }

    public void setClosespashnativead(String closespashnativead) {
        this.closespashnativead = closespashnativead;
    }

    public String getSplautorun() {
        return splautorun;
    }

    public void setSplautorun(String splautorun) {
        this.splautorun = splautorun;
    }

    public String getClosenativead() {
        return closenativead;
    }

    public void setClosenativead(String closenativead) {
        this.closenativead = closenativead;
    }

    public String getClosebannerad() {
        return closebannerad;
    }

    public void setClosebannerad(String closebannerad) {
        this.closebannerad = closebannerad;
    }

    public String getInteridnum() {
        return interidnum;
    }

    public void setInteridnum(String interidnum) {
        this.interidnum = interidnum;
    }

    public String getNativeadnum() {
        return nativeadnum;
    }

    public void setNativeadnum(String nativeadnum) {
        this.nativeadnum = nativeadnum;
    }

    public String getMarketgood() {
        return marketgood;
    }

    public void setMarketgood(String marketgood) {
        this.marketgood = marketgood;
    }

    /**
     * Returns the downad field.
     */
    public String getOpenDownad() {
        return downad;
    }

    public void setOpenDownad(String downad) {
        this.downad = downad;
    }

    public String getOpenall() {
        return openall;
    }

    public void setOpenall(String openall) {
        this.openall = openall;
    }

    public String getOpenaddm() {
        return openaddm;
    }

    public void setOpenaddm(String openaddm) {
        this.openaddm = openaddm;
    }

    public String getOpenadbb() {
        return openadbb;
    }

    public void setOpenadbb(String openadbb) {
        this.openadbb = openadbb;
    }

    public String getOpenadurl() {
        return openadurl;
    }

    public void setOpenadurl(String openadurl) {
        this.openadurl = openadurl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getSplashid() {
        return splashid;
    }

    public void setSplashid(String splashid) {
        this.splashid = splashid;
    }

    public String getInterid() {
        return interid;
    }

    public void setInterid(String interid) {
        this.interid = interid;
    }

    public String getNativedtkp() {
        return nativedtkp;
    }

    public void setNativedtkp(String nativedtkp) {
        this.nativedtkp = nativedtkp;
    }

    public String getNativedtnr() {
        return nativedtnr;
    }

    public void setNativedtnr(String nativedtnr) {
        this.nativedtnr = nativedtnr;
    }

    public String getNativestxw() {
        return nativestxw;
    }

    public void setNativestxw(String nativestxw) {
        this.nativestxw = nativestxw;
    }

    public String getAppidQ() {
        return appidQ;
    }

    /**
     * The parameter shares the unprefixed field's name, but the value goes to appidQ; the same
     * holds for the other Q setters below.
     */
    public void setAppidQ(String appid) {
        this.appidQ = appid;
    }

    public String getBanneridQ() {
        return banneridQ;
    }

    public void setBanneridQ(String bannerid) {
        this.banneridQ = bannerid;
    }

    public String getSplashidQ() {
        return splashidQ;
    }

    public void setSplashidQ(String splashid) {
        this.splashidQ = splashid;
    }

    public String getInteridQ() {
        return interidQ;
    }

    public void setInteridQ(String interid) {
        this.interidQ = interid;
    }

    public String getNativedtkpQ() {
        return nativedtkpQ;
    }

    public void setNativedtkpQ(String nativedtkp) {
        this.nativedtkpQ = nativedtkp;
    }

    public String getNativedtnrQ() {
        return nativedtnrQ;
    }

    public void setNativedtnrQ(String nativedtnr) {
        this.nativedtnrQ = nativedtnr;
    }

    public String getNativestxwQ() {
        return nativestxwQ;
    }

    public void setNativestxwQ(String nativestxw) {
        this.nativestxwQ = nativestxw;
    }


    public String getOpena() {
        return opena;
    }

    public void setOpena(String opena) {
        this.opena = opena;
    }

    public String getOpenb() {
        return openb;
    }

    public void setOpenb(String openb) {
        this.openb = openb;
    }

    public String getOpenc() {
        return openc;
    }

    public void setOpenc(String openc) {this.openc = openc;}

    public String getOpend() {
        return opend;
    }

    public void setOpend(String opend) {
        this.opend = opend;
    }

    public String getOpene() {
        return opene;
    }

    public void setOpene(String opene) {
        this.opene = opene;
    }

    public String getOpenf() {
        return openf;
    }

    public void setOpenf(String openf) {
        this.openf = openf;
    }

    public String getOpeni() {
        return openi;
    }

    public void setOpeni(String openi) {
        this.openi = openi;
    }

    public String getAdurldm() {
        return adurldm;
    }

    public void setAdurldm(String adurldm) {
        this.adurldm = adurldm;
    }

    public String getAdurlbb() {
        return adurlbb;
    }

    public void setAdurlbb(String adurlbb) {
        this.adurlbb = adurlbb;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getGzhurl() {
        return gzhurl;
    }

    public void setGzhurl(String gzhurl) {
        this.gzhurl = gzhurl;
    }

    public List<Integer> getArr() {
        return arr;
    }

    public void setArr(List<Integer> arr) {
        this.arr = arr;
    }

    /**
     * Each csj setter replaces the stored string as given, null included; the matching getters
     * follow after this group.
     */
    public void setCsjappid(String csjappid) {
        this.csjappid = csjappid;
    }

    public void setCsjbannerid(String csjbannerid) {
        this.csjbannerid = csjbannerid;
    }

    public void setCsjbanneridp(String csjbanneridp) {
        this.csjbanneridp = csjbanneridp;
    }

    public void setCsjinterid(String csjinterid) {
        this.csjinterid = csjinterid;
    }

    public void setCsjinteridkp(String csjinteridkp) {
        this.csjinteridkp = csjinteridkp;
    }

    public String getCsjappid() {
        return csjappid;
    }

    public String getCsjbannerid() {
        return csjbannerid;
    }

    public String getCsjbanneridp() {
        return csjbanneridp;
    }

    public String getCsjinterid() {
        return csjinterid;
    }

    public String getCsjinteridkp() {
        return csjinteridkp;
    }

}
