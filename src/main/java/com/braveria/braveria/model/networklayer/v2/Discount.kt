/*
 * Holds an item's quantity-based price slabs, mapped from JSON by Gson or Moshi and carried
 * between Android components as a Parcelable. All three lookups walk the slab list backwards and
 * take the first slab whose threshold the quantity reaches. That yields the highest reached slab
 * only if the slabs are sorted by ascending quantity.
 */
package com.braveria.braveria.model.networklayer.v2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@Keep
data class Discount(
        @SerializedName("id") val id: String,
        @SerializedName("label") val label: String,
        @Json(name = "slabs")
        @SerializedName("slabs") val discounts: List<DiscountSlab>
) : Parcelable {

    /**
     * Gives the same result as currentDiscountSlab: with thresholds 5, 10 and 20, quantity 12
     * returns the 10 slab and quantity 3 returns null.
     */
    fun findApplicableDiscountForQuantity(quantity: Long): DiscountSlab? {
        for (index in discounts.lastIndex downTo 0) {
            val discount = discounts[index]
            if (quantity >= discount.quantity) return discount
        }
        return null
    }

    /** @return Last discount slab with min quantity <= [quantity].
     * Null when [quantity] is below the first slab, where the regular price holds.
     */
    fun currentDiscountSlab(quantity: Long): DiscountSlab? {
        return discounts.lastOrNull { quantity >= it.quantity }
    }

    /** @return The index of [DiscountSlab] having quantity threshold equal to or
     * immediate smaller than [quantity] or -1 if no such slab is found.
     */
    fun currentDiscountSlabIndex(quantity: Long): Int {
        // With thresholds 5, 10 and 20, quantity 20 returns index 2.
        for (indexedValue in discounts.withIndex().reversed()) {
            if (quantity >= indexedValue.value.quantity) {
                return indexedValue.index
            }
        }
        return -1
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(id)
        dest.writeString(label)
        // The count tells DiscountCreator how many slab records follow, and each slab is written
        // inline in the same parcel.
        dest.writeInt(discounts.size)
        for (i in discounts.indices) {
            discounts[i].writeToParcel(dest, flag)
        }
    }

    class DiscountCreator : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            return Discount(
                    id = parcel.readString()!!,
                    label = parcel.readString()!!,
                    discounts = parcel.readInt().let { count ->
                        ArrayList<DiscountSlab>(count).apply {
                            for (i in 0 until count) {
                                val discount = DiscountSlab.CREATOR.createFromParcel(parcel)
                                add(discount)
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = DiscountCreator()
    }
}
