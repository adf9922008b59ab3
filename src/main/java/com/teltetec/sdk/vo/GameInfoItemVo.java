/*
 * Holds one promoted game's fields as Gson fills them from the config's keys; the name, the store
 * URL and the weight are read through getters for the banner, the games list and the promote
 * dialog.
 */
package com.teltetec.sdk.vo;

/**
 * One promoted game. Its weight is its share of the sum of all weights.
 */
public class GameInfoItemVo {
    private String appName;
    private String packageName;
    private String googlePlayUrl;
    private String noGooglePlayUrl;
    private String imgUrl;
    /**
     * pickGame adds every weight to the sum; for example, weights 3 and 1 give a sum of 4, so
     * rolls 0 to 2 pick the first game and roll 3 picks the second.
     */
    private int weight;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public void setGooglePlayUrl(String googlePlayUrl) {
        this.googlePlayUrl = googlePlayUrl;
    }

    public void setNoGooglePlayUrl(String noGooglePlayUrl) {
        this.noGooglePlayUrl = noGooglePlayUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
