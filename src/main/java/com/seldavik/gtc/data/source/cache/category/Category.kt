package com.seldavik.gtc.data.source.cache.category

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A product category (id = server id, a Long as the nav args carry it). Parcelable for the
 * generated nav args (arrays of Parcelable) and Serializable for the bundles that use
 * putSerializable.
 */
@Entity(tableName = "categories")
data class Category(
    @PrimaryKey val id: Long,
    val name: String?,
    val image: String?,
    val discount: Float? = null
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeValue(discount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category =
                Category(parcel.readLong(), parcel.readString(), parcel.readString(),
                    parcel.readValue(Float::class.java.classLoader) as Float?)

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
