/*
 * Gson-mapped app entry; the JSON key "package" fills packageName.
 */
package io.virtualapp.data.entity;

import com.google.gson.annotations.SerializedName;

public class HotApp {

    @SerializedName("package")
    public String packageName;
    public String des;
}
