/*
 * Describes one share request (title, description, image URL and link), tagged with a content type
 * and an optional platform number, and passed between components as a Parcelable.
 */
package io.virtualapp.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_TXT = 2;
    public static final int SHARE_WEB = 3;

    /**
     * -1 means no platform was given. The four-argument constructor replaces it only when from
     * parses as an integer.
     */
    public int platform = -1;

    @Type
    public int type = SHARE_WEB;
    public String title;
    public String desc;
    public String img_url;
    public String url;

    public ShareInfo() {
    }

    protected ShareInfo(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.img_url = in.readString();
        this.url = in.readString();
    }

    public ShareInfo(String title, String img_url, @Type int type) {
        this.title = title;
        this.img_url = img_url;
        this.type = type;
    }

    public ShareInfo(String title, String img_url, @Type int type, String from) {
        this.title = title;
        this.img_url = img_url;
        this.type = type;
        // A non-numeric or null from is printed and ignored, so platform stays -1. For example,
        // "3" gives 3.
        try {
            this.platform = Integer.parseInt(from);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    public @interface Type {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four strings are written, in the order the Parcel constructor reads them.
        // type and platform come back as their field defaults.
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.img_url);
        dest.writeString(this.url);
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
