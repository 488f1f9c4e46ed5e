package io.virtualapp.data.pojo;

import com.google.a.a.c_2;

public class AdApp {

    public String title;
    public String down_url;
    /**
     * Named _package because package is a reserved Java word. The annotation carries the plain
     * name.
     */
    @c_2(a = "package")
    public String _package;
    public String id;
    public String thumb;
}
