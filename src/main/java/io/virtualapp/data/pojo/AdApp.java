/*
 * Gson-mapped promoted app; the JSON key "package" fills _package, since package is a keyword.
 */
package io.virtualapp.data.pojo;

import com.google.gson.annotations.SerializedName;

public class AdApp {

    public String title;
    public String down_url;
    @SerializedName("package")
    public String _package;
    public String id;
    public String thumb;
}
