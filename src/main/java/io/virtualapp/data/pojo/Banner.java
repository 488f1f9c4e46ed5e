/*
 * One banner item; getTitle and getUrl return the title and link fields.
 */
package io.virtualapp.data.pojo;

public class Banner  {

    public String url;
    public String title;
    public String id;
    public String thumb;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
