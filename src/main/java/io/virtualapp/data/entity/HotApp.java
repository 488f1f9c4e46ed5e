package io.virtualapp.data.entity;

import com.google.a.a.c_2;

public class HotApp {

    /**
     * The annotation value is "package" while the Java field is named packageName.
     */
    @c_2(a = "package")
    public String packageName;
    public String des;
}
