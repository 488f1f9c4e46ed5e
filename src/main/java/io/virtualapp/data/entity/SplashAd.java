package io.virtualapp.data.entity;

/**
 * 开屏、Cover 启动页
 */

public class SplashAd {
    /**
     * 	广告id
     */
	public int id;
    /**
     * 广告的title
     */
	public String title;
    /**
     * 显示类型
     */
	public int display_type;

    /**
     * cover图片类型
     */
    public int image_type;

    /**
     * 广告介绍
     */
    public String description;
    /**
     * 图片
     */
	public String thumb;
    /**
     * 跳过按钮显示开关
     */
    public int skip_btn;
    /**
     * 显示时长
     */
    public int display_time;
    /**
     * Held as text, unlike the numeric fields around it, so comparing versions needs parsing
     * first.
     */
    public String version;
    /**
     * 下载时链接
     */
	public String download_url;
    /**
     * 详情对应地址
     */
	public String url;
    /**
     *      包名
     */
    public String pkg;
    /**
     *   插屏信息	距离上次的间隔
     */
    public long leave_interval;
    /**
     * 插屏信息	启动后延迟显示
     */
    public int display_after;
}
