/*
 * Pairs a minimum quantity with the price in paisas that applies once that quantity is reached. It
 * parcels the two values as an int then a long, and DiscountSlabCreator reads them back in the
 * same order.
 */
package com.braveria.braveria.model.networklayer.v2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@Keep
data class DiscountSlab(
        @SerializedName("quantity") val quantity: Int,
        @Json(name = "price_paisas")
        @SerializedName("price_paisas") val pricePaisas: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(quantity)
        dest.writeLong(pricePaisas)
    }

    class DiscountSlabCreator : Parcelable.Creator<DiscountSlab> {
        override fun createFromParcel(parcel: Parcel): DiscountSlab {
            // The read order must match writeToParcel, since Discount reads its slabs inline from
            // its own parcel.
            return DiscountSlab(
                    quantity = parcel.readInt(),
                    pricePaisas = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DiscountSlab?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountSlab> = DiscountSlabCreator()
    }
}
