/* Stand-in for the VirtualApp engine (com.lody.virtual): the list of virtual users, kept in the host's SharedPreferences; user 0 always exists. */
package com.lody.virtual.os;

import android.content.SharedPreferences;

import com.lody.virtual.client.core.VirtualCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VUserManager {
    private static final VUserManager INSTANCE = new VUserManager();

    public static VUserManager get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return VirtualCore.get().getContext().getSharedPreferences("va_users", 0);
    }

    public synchronized List<VUserInfo> getUsers() {
        TreeMap<Integer, VUserInfo> users = new TreeMap<>();
        users.put(0, new VUserInfo(0, "Admin"));
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            int id = Integer.parseInt(e.getKey());
            users.put(id, new VUserInfo(id, String.valueOf(e.getValue())));
        }
        return new ArrayList<>(users.values());
    }

    public synchronized VUserInfo createUser(String name, int flags) {
        List<VUserInfo> users = getUsers();
        // flags are ignored, unlike VirtualApp, which keeps them with the new user.
        int id = users.get(users.size() - 1).id + 1;
        prefs().edit().putString(String.valueOf(id), name).commit();
        return new VUserInfo(id, name);
    }

    public synchronized void setUserName(int userId, String name) {
        prefs().edit().putString(String.valueOf(userId), name).commit();
    }

    /** The owner, user 0, cannot be removed. */
    public synchronized boolean removeUser(int userId) {
        if (userId == 0 || !prefs().contains(String.valueOf(userId))) {
            return false;
        }
        return prefs().edit().remove(String.valueOf(userId)).commit();
    }
}
