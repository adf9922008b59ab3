package com.teltetec.sdk.vo;

/**
 * The data config: the ad flags and the list of games. Gson writes the field names as JSON keys.
 */
public class ConfigDataVo {
    private boolean exitadOn;
    private boolean fullAdOn;
    private boolean splashOn;
    private long splashTime;
    private GameInfoItemVo[] gameInfoItemVoList;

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

    public GameInfoItemVo[] getGameInfoItemVoList() {
        return gameInfoItemVoList;
    }

    public void setGameInfoItemVoList(GameInfoItemVo[] gameInfoItemVoList) {
        this.gameInfoItemVoList = gameInfoItemVoList;
    }
}
