/*
 * Plain holder for app settings: int switches, invite share texts, a group contact and a banner
 * list.
 */
package io.virtualapp.data.pojo;

import java.util.List;

public class AppConfig {

    public int tail_open;
    public int switch_display;
    public String qq_group;
    public String invite_title;
    public String invite_desc;
    public String invite_url;
    public String invite_image;
    public int home_ad_open;
    public int banner_switch;
    public List<Banner> banner;
}
