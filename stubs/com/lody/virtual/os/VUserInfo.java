/* Stand-in for the VirtualApp engine (com.lody.virtual): one virtual user. */
package com.lody.virtual.os;

public class VUserInfo {
    public int id;
    public String name;

    public VUserInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
