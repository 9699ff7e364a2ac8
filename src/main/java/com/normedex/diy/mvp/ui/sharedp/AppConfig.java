package com.normedex.diy.mvp.ui.sharedp;

import com.google.gson.Gson;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetConfBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetInfoBean;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;

/**
 * The adopted pet's state (from the home data) and the pet settings (from the pet configuration),
 * kept in the "adopt_config" store so every pet screen reads the last values the backend gave.
 * The meal in progress is tracked on the stored pet state. Values read 0 or null until loaded.
 */
public class AppConfig {

    private static final String KEY_PET_INFO = "pet_info";
    private static final String KEY_PET_CONF = "pet_conf";

    private static final AppConfig INSTANCE = new AppConfig();

    private final Gson gson = new Gson();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private static SPUtils sp() {
        return SPUtils.getInstance("adopt_config");
    }

    // ------------------------------------------------------------------ stored beans

    public void setPetInfo(PetInfoBean petInfo) {
        sp().put(KEY_PET_INFO, gson.toJson(petInfo));
    }

    public PetInfoBean getPetInfo() {
        String json = sp().getString(KEY_PET_INFO);
        return StringUtils.isEmpty(json) ? null : gson.fromJson(json, PetInfoBean.class);
    }

    public void setPetConf(PetConfBean petConf) {
        sp().put(KEY_PET_CONF, gson.toJson(petConf));
    }

    public PetConfBean getPetConf() {
        String json = sp().getString(KEY_PET_CONF);
        return StringUtils.isEmpty(json) ? null : gson.fromJson(json, PetConfBean.class);
    }

    private PetInfoBean info() {
        PetInfoBean info = getPetInfo();
        return info == null ? new PetInfoBean() : info;
    }

    private PetConfBean conf() {
        PetConfBean conf = getPetConf();
        return conf == null ? new PetConfBean() : conf;
    }

    // ------------------------------------------------------------------ pet

    public int getLevel() {
        return info().getLevel();
    }

    public String getNickname() {
        return info().getName();
    }

    public int getRank() {
        return info().getRank();
    }

    /**
     * Whole days since the pet was adopted.
     */
    public int getAge() {
        int createdAt = info().getCreatedAt();
        return createdAt <= 0 ? 0 : Math.max(0, (TimeUtils.currentSeconds() - createdAt) / 86400);
    }

    /**
     * Current satiety; it reaching {@link #getMaxHunger()} means the pet levels up.
     */
    public int getHunger() {
        return info().getSatiety();
    }

    public int getMaxHunger() {
        return info().getNextLevelExp();
    }

    /**
     * Satiety gained within the current level, counted against {@link #getLevelUpFeedCount()}.
     */
    public int getFeedProgress() {
        PetInfoBean.HandbookBean handbook = info().getHandbook();
        return handbook == null ? 0 : handbook.getExp();
    }

    public int getLevelUpFeedCount() {
        return conf().getLevelUpSatiety();
    }

    public String getPetImage() {
        PetInfoBean.HandbookBean handbook = info().getHandbook();
        return handbook != null && !StringUtils.isEmpty(handbook.getImage()) ? handbook.getImage() : conf().getImage();
    }

    public String getUpgradeAnimUrl() {
        PetInfoBean.HandbookBean handbook = info().getHandbook();
        return handbook == null ? null : handbook.getDynamicImage();
    }

    // ------------------------------------------------------------------ farm settings

    /**
     * How much fodder the granary holds.
     */
    public int getFodderCapacity() {
        return conf().getMaxFeedWeight();
    }

    /**
     * Room left in the granary for the fodder the user has now.
     */
    public int getGranarySpace() {
        return getFodderCapacity() - UserPrefs.getInstance().getFodderCount();
    }

    public int getFodderPerFeed() {
        return conf().getFeedAddedWeight();
    }

    public int getMaxHomePets() {
        return conf().getMaxShowNumber();
    }

    // ------------------------------------------------------------------ meal in progress

    /**
     * 1 while the pet is eating.
     */
    public int getFeedStatus() {
        return info().getStatus();
    }

    public void setFeedStatus(int status) {
        PetInfoBean info = info();
        info.setStatus(status);
        setPetInfo(info);
    }

    /**
     * When the current meal started, in seconds.
     */
    public int getFeedStartTime() {
        return info().getStartTime();
    }

    public void updateFeedStartTime() {
        PetInfoBean info = info();
        info.setStartTime(TimeUtils.currentSeconds());
        setPetInfo(info);
    }

    public int getEatMinute() {
        return info().getEatMinute();
    }

    public void setEatMinute(int eatMinute) {
        PetInfoBean info = info();
        info.setEatMinute(eatMinute);
        setPetInfo(info);
    }

    /**
     * The satiety the current meal gives.
     */
    public void setSatiety(int foodSatiety) {
        PetInfoBean info = info();
        info.setFoodSatiety(foodSatiety);
        setPetInfo(info);
    }
}
