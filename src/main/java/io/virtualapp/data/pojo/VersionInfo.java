/*
 * Plain holder for version details: type, icon, text, version, link, title.
 */
package io.virtualapp.data.pojo;

public class VersionInfo {

    public int type;
    public String icon;
    public String desc;
    public String version;
    public String url;
    public String title;
}
