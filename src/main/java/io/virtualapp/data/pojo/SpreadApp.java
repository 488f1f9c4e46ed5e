/*
 * Describes one promoted app (id, text, image, size, link, package, score and download flag) and
 * passes it between components as a Parcelable. Every public constructor sets from to -1. That
 * value survives parceling because all ten fields are written and read back in the same order.
 */
package io.virtualapp.data.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class SpreadApp implements Parcelable {

    public int id;
    public String title;
    public String description;
    public String image;
    public String ad_size;
    public String url;
    public String pkg;
    public int score;
    public int is_download;
    /**
     * Every public constructor sets this to -1; the Parcel constructor copies whatever was
     * written.
     */
    public int from;

    /**
     * The other fields keep Java defaults: 0 for ints, null for strings.
     */
    public SpreadApp() {
        from = -1;
    }

    public SpreadApp(String title, String url) {
        this.title = title;
        this.url = url;
        from = -1;
    }

    /**
     * Sets every field except from, which is fixed at -1.
     */
    public SpreadApp(int id, String title, String description, String image, String ad_size, String url, String pkg, int score, int is_download) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.ad_size = ad_size;
        this.url = url;
        this.pkg = pkg;
        this.score = score;
        this.is_download = is_download;
        from = -1;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, then six strings, then score, is_download and from. The Parcel
        // constructor must read in exactly this order, or the values shift into the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.ad_size);
        dest.writeString(this.url);
        dest.writeString(this.pkg);
        dest.writeInt(this.score);
        dest.writeInt(this.is_download);
        dest.writeInt(this.from);
    }

    protected SpreadApp(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.ad_size = in.readString();
        this.url = in.readString();
        this.pkg = in.readString();
        this.score = in.readInt();
        this.is_download = in.readInt();
        this.from = in.readInt();
    }

    public static final Creator<SpreadApp> CREATOR = new Creator<SpreadApp>() {
        @Override
        public SpreadApp createFromParcel(Parcel source) {
            return new SpreadApp(source);
        }

        @Override
        public SpreadApp[] newArray(int size) {
            return new SpreadApp[size];
        }
    };
}
