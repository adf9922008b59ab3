/*
 * Holds the online config's ad flags, splash time and text values. Gson fills the fields directly
 * by name, so the underscored names gp_state and push_time must match the JSON keys as written.
 */
package com.teltetec.sdk.vo;

/**
 * The online config. Gson writes the field names as JSON keys.
 */
public class OnlineConfigVo {
    /**
     * The first four fields match ConfigDataVo's ad flags and splash time in both name and type.
     */
    private boolean exitadOn;
    private boolean fullAdOn;
    private boolean splashOn;
    private long splashTime;
    private String gp_state;
    private String moreAppUrl;
    private String push_time;
    private String packageName;

    public void setExitadOn(boolean exitadOn) {
        this.exitadOn = exitadOn;
    }

    public void setFullAdOn(boolean fullAdOn) {
        this.fullAdOn = fullAdOn;
    }

    public void setSplashOn(boolean splashOn) {
        this.splashOn = splashOn;
    }

    public void setSplashTime(long splashTime) {
        this.splashTime = splashTime;
    }

    public void setGp_state(String gp_state) {
        this.gp_state = gp_state;
    }

    public void setMoreAppUrl(String moreAppUrl) {
        this.moreAppUrl = moreAppUrl;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
