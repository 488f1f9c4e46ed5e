/*
 * Stand-in for the ad_dsk SDK's ad response (the SDK is not available): il = refresh interval in
 * seconds, t = response tag sent back with reports, al = the ads.
 */
package com.jalvelio.ad_dsk.model;

import java.util.List;

public class ADResponseModel {
    private int il;
    private int t;
    private List<ADModel> al;

    public int getIl() {
        return il;
    }

    public int getT() {
        return t;
    }

    public List<ADModel> getAl() {
        return al;
    }
}
