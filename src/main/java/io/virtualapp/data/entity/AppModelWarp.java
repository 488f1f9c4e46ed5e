/*
 * Wraps a list row as a type tag plus one payload: a description, an AppModel or an AdApp. Each
 * constructor leaves the other payloads null.
 */
package io.virtualapp.data.entity;

import io.virtualapp.data.pojo.AdApp;

public class AppModelWarp {
    public int type;
    public String des;
    public AppModel appModel;
    public AdApp adApp;

    public AppModelWarp(int type, String des) {
        this.type = type;
        this.des = des;
    }

    public AppModelWarp(int type, AppModel appModel) {
        this.appModel = appModel;
        this.type = type;
    }

    public AppModelWarp(int type, AdApp adApp) {
        this.adApp = adApp;
        this.type = type;
    }
}
