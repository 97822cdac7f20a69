/*
 * A picture URL carried between components either as a Parcelable or as a Serializable. The parcel
 * holds just the one string, so writeToParcel and the parcel constructor must read and write it in
 * the same order.
 */
package music.commonlibrary.cloudDataSource;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A video's or topic's picture; URL "null" means it has none.
 */
public class Thumbnails implements Parcelable, Serializable {

    public String URL;

    public Thumbnails() {
    }

    protected Thumbnails(Parcel in) {
        URL = in.readString();
    }

    public String getUrl() {
        return URL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(URL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Thumbnails> CREATOR = new Creator<Thumbnails>() {
        @Override
        public Thumbnails createFromParcel(Parcel in) {
            return new Thumbnails(in);
        }

        @Override
        public Thumbnails[] newArray(int size) {
            return new Thumbnails[size];
        }
    };
}
