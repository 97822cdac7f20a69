/*
 * Holds one SoundCloud track, carries it between components as a Parcelable and turns it into a
 * DbMusic for playback. The parcel keeps only the user's name, not the whole User.
 */
package com.zalvilor.music.soundcloud

import android.os.Parcel
import android.os.Parcelable
import music.commonlibrary.datasource.bean.DbMusic

/**
 * A SoundCloud track, mapped by Gson from the API's JSON keys. Tracks are equal when their ids are.
 */
class SoundCloudMusic() : Parcelable {
    var id: Long = 0
    var title: String? = null
    var duration: Long = 0
    var artwork_url: String? = null
    var stream_url: String? = null
    var user: User? = null

    val userName: String?
        get() = user?.username

    class User {
        var username: String? = null
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and changing one side
     * without the other shifts every later value.
     */
    private constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        title = parcel.readString()
        duration = parcel.readLong()
        artwork_url = parcel.readString()
        stream_url = parcel.readString()
        // A User is always rebuilt here, so a track written with no user comes back with a User
        // whose username is null.
        user = User().apply { username = parcel.readString() }
    }

    /**
     * The track as an online song of the music database: played from its stream URL.
     */
    fun changeToDbMusic(): DbMusic {
        val music = DbMusic()
        music.title = title
        // Both the title and the display name take the track title, and id and artwork_url are not
        // carried over.
        music.displayName = title
        music.artistName = userName
        music.url = stream_url
        music.duration = duration
        return music
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeLong(duration)
        dest.writeString(artwork_url)
        dest.writeString(stream_url)
        dest.writeString(userName)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = other is SoundCloudMusic && other.id == id

    /**
     * Hashing on id alone keeps hashCode consistent with equals.
     */
    override fun hashCode() = id.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundCloudMusic> {
            override fun createFromParcel(parcel: Parcel) = SoundCloudMusic(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SoundCloudMusic>(size)
        }
    }
}
