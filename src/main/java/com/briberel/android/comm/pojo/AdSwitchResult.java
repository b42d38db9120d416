package com.briberel.android.comm.pojo;

/**
 * Ad switches. 0 means off and 1 means on, and every switch starts on until it is overwritten.
 */
public class AdSwitchResult {

    /**
     * 0表示关闭，1表示开启
     */
    public int haoping = 1;
    public int qidongye = 1;
    public int jili = 1;
    public int banner = 1;


    public int getHaoping() {
        return haoping;
    }

    public void setHaoping(int haoping) {
        this.haoping = haoping;
    }

    public int getQidongye() {
        return qidongye;
    }

    public void setQidongye(int qidongye) {
        this.qidongye = qidongye;
    }

    public int getJili() {
        return jili;
    }

    public void setJili(int jili) {
        this.jili = jili;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    /**
     * Returns jili rather than a separate field, so the repeating interstitial follows the same
     * switch.
     */
    public int getTableScreenId() {
        return jili;
    }
}
