/*
 * Holds one app entry for display, built from a PackageInfo, from an InstalledAppInfo, or field by
 * field, and carried between components as a Parcelable. Each context-taking constructor sets
 * packageName and path, then calls loadData. loadData resolves the label and icon through the
 * context's PackageManager and can add a border to the icon. Only packageName, path, name and
 * fastOpen cross a Parcel, so on the receiving side context, icon and the ad fields are null or
 * false.
 */
package io.virtualapp.data.entity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalvelio.juhe_sdk.model.natives.NativeAdModel;
import com.google.gson.annotations.SerializedName;
import com.lody.virtual.remote.InstalledAppInfo;

import io.virtualapp.utils.IconUtils;

public class AppModel implements Parcelable {
    public String id;
    public String thumb;
    public String des;
    public String name;
    public NativeAdModel nativeResponse;
    public boolean isAd;
    /**
     * Gson maps this field to the JSON key "package", since package is a Java keyword and can't be
     * a field name.
     */
    @SerializedName("package")
    public String packageName;
    public String path;
    public Drawable icon;
    public Context context;
    public boolean fastOpen;
    /**
     * Only loadData reads this, so changing it later does not alter an icon that is already
     * loaded.
     */
    public boolean needBorder;

    public AppModel() {
    }

    public AppModel(Context context, PackageInfo packageInfo, boolean needBorder) {
        this.context = context;
        this.packageName = packageInfo.packageName;
        this.path = packageInfo.applicationInfo.publicSourceDir;
        this.needBorder = needBorder;
        // needBorder is set on the line above so that loadData passes the icon through
        // IconUtils.addBorder when it is true.
        loadData(packageInfo.applicationInfo);
    }


    /**
     * needBorder stays false here, so the icon is kept as loaded.
     */
    public AppModel(Context context, PackageInfo packageInfo) {
        this.context = context;
        this.packageName = packageInfo.packageName;
        this.path = packageInfo.applicationInfo.publicSourceDir;
        loadData(packageInfo.applicationInfo);

    }

    public AppModel(Context context, InstalledAppInfo installedAppInfo) {
        this.context = context;
        this.packageName = installedAppInfo.packageName;
        this.path = installedAppInfo.apkPath;
        // If getApplicationInfo returns null, loadData skips everything and name and icon stay
        // null.
        loadData(installedAppInfo.getApplicationInfo(0));
    }

    public AppModel(Context context, InstalledAppInfo installedAppInfo, boolean needBorder) {
        this.context = context;
        this.packageName = installedAppInfo.packageName;
        this.path = installedAppInfo.apkPath;
        this.needBorder = needBorder;
        loadData(installedAppInfo.getApplicationInfo(0));
    }

    /**
     * context must be non-null, because getPackageManager runs outside the try block. A null label
     * leaves name unchanged. Any Throwable from label, icon or border loading is printed and
     * dropped, so name can be set while icon is still null.
     */
    public void loadData(ApplicationInfo info) {
        if (info != null) {
            PackageManager pm = context.getPackageManager();
            try {
                CharSequence label = info.loadLabel(pm);
                if (label != null) {
                    name = label.toString();
                }
                icon = info.loadIcon(pm);
                if (needBorder) {
                    icon = IconUtils.addBorder(icon);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. fastOpen goes out as one byte: 1 for true,
        // 0 for false.
        dest.writeString(this.packageName);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeByte(this.fastOpen ? (byte) 1 : (byte) 0);
    }

    /**
     * A restored object has no context, so assign one before calling loadData on it.
     */
    protected AppModel(Parcel in) {
        this.packageName = in.readString();
        this.path = in.readString();
        this.name = in.readString();
        this.fastOpen = in.readByte() != 0;
    }

    public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel source) {
            return new AppModel(source);
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };

    @Override
    public String toString() {
        return "AppModel{" +
                "context=" + context +
                ", packageName='" + packageName + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", fastOpen=" + fastOpen +
                '}';
    }
}
