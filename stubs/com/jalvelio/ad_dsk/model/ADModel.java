/*
 * Stand-in for the ad_dsk SDK's ad model (the SDK is not available). Fields: pi = image URL,
 * alogo = logo URL, atext = ad-mark image URL, a = action (1 web page, 2 call, 3 SMS, 4 mail,
 * 5 download, 6 view), cu = target URL, ph = phone, me = message, em = mail address, id = ad id.
 */
package com.jalvelio.ad_dsk.model;

public class ADModel {
    private String id;
    private String pi;
    private String alogo;
    private String atext;
    private int a;
    private String cu;
    private String ph;
    private String me;
    private String em;
    private transient boolean click;
    private transient boolean down;
    private transient boolean show;

    public String getId() {
        return id;
    }

    public String getPi() {
        return pi;
    }

    public String getAlogo() {
        return alogo;
    }

    public String getAtext() {
        return atext;
    }

    public int getA() {
        return a;
    }

    public String getCu() {
        return cu;
    }

    public String getPh() {
        return ph;
    }

    public String getMe() {
        return me;
    }

    public String getEm() {
        return em;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
