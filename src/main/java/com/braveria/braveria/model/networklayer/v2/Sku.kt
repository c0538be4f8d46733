/*
 * Represents a sellable item as both a list row and a cart entry. JSON supplies catalogue and
 * stock data, while @Transient fields with defaults hold client-side state such as cart quantity,
 * local subscription and the stock-message animation. The derived properties compare cartQuantity
 * against maxStock to drive add, remove and stock display. Parceling, deepCopy and
 * fromDeliveryDetailSku all rebuild an instance through the constructor. deepCopy and
 * fromDeliveryDetailSku also set the inherited id, sectionId, baseItemsPerRow and kind, which the
 * parcel format does not carry.
 */
package com.braveria.braveria.model.networklayer.v2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.cart.BaseListItem
import app.cart.DeliveryDetailSkuItem
import app.data.AppPrefs
import app.device.resolveDensityUrl
import app.items.CartSkuItem
import app.items.ItemViewType
import app.items.ListItem
import com.squareup.moshi.Json

@Keep
data class Sku(
    @Json(name = "short_name")
    val shortName: String,
    @Json(name = "long_name")
    val longName: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "price_paisas")
    val pricePaisas: Long,
    @Json(name = "rank")
    val rank: Long,
    @Json(name = "available_quantity")
    override var maxStock: Long,
    @Json(name = "subscribed")
    private val subscribed: Boolean,
    @Json(name = "discount")
    val discount: Discount? = null,
    @Transient
    private var subscribedLocally: Boolean = false,
    @Transient
    override var cartQuantity: Long = 0L,
    @Transient
    var flashStockMessage: Boolean = false,
    @Transient
    var previousCartQuantity: Long? = null,
) : BaseListItem(), ListItem, CartSkuItem, Parcelable {

    fun getImageResolvedUrl(context: Context) = resolveDensityUrl(context, imageUrl)

    /**
     * Only the local flag changes here, so subscribed() stays true while the JSON flag is true,
     * whatever is set.
     */
    override fun setSubscribedLocally(subscribed: Boolean) {
        subscribedLocally = subscribed
    }

    override fun startStockMessageAnimation() {
        flashStockMessage = true
    }

    override fun endStockMessageAnimation() {
        flashStockMessage = false
    }

    fun hasDiscounts() = discount != null

    val inCart: Boolean
        get() = cartQuantity > 0

    override fun inStock(): Boolean = maxStock > 0

    /**
     * True at exactly one unit in the cart, or when out of stock even with several units in the
     * cart.
     */
    val removable: Boolean
        get() = cartQuantity == 1L || !inStock()

    override val height: Int get() = baseHeight

    override val itemViewType: Int get() = ItemViewType.QUICK_ADD_SKU_ITEM.ordinal

    override val itemsPerRow get() = baseItemsPerRow

    /**
     * Only these fields count as changed content, so differences in name, price or discount are
     * ignored. The subscription check uses the combined subscribed() value.
     */
    override fun isContentSame(item: ListItem): Boolean {
        if (item is Sku) {
            return (item.cartQuantity == cartQuantity)
                && item.subscribed() == subscribed()
                && item.maxStock == maxStock
                && item.flashStockMessage == flashStockMessage
        }
        return false
    }

    val outOfStock: Boolean get() = !inStock()

    /**
     * With maxStock 0 and an empty cart, this is already true.
     */
    val maxOrOverStocked: Boolean get() = cartQuantity >= maxStock

    val canIncrement: Boolean
        get() {
            // With maxStock 5, a cart quantity of 4 can still go up, but 5 cannot.
            return inStock() && cartQuantity < maxStock
        }
    val canDecrement: Boolean
        get() {
            // Compared against the minimum add-to-cart quantity from AppPrefs, so an item at that
            // minimum cannot be decremented.
            return inStock() && cartQuantity > AppPrefs.getMinAddToCartQuantity()
        }
    /**
     * One above the available stock, for example 6 when maxStock is 5.
     */
    val snapToMaxQuantityThreshold: Long get() = maxStock + 1L

    fun subscribed() = subscribed || subscribedLocally

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(shortName)
        dest.writeString(longName)
        dest.writeString(imageUrl)
        dest.writeLong(pricePaisas)
        dest.writeLong(rank)
        dest.writeLong(maxStock)
        dest.writeInt(if (subscribed) 1 else 0)
        // Each nullable field is preceded by an int flag, 0 for null and 1 for present, which
        // SkuCreator checks before reading the value.
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            discount.writeToParcel(dest, flag)
        }
        dest.writeInt(if (subscribedLocally) 1 else 0)
        dest.writeLong(cartQuantity)
        dest.writeInt(if (flashStockMessage) 1 else 0)
        // Copied to a local so the smart cast to a non-null Long holds for writeLong.
        val previousCartQuantity = this.previousCartQuantity
        if (previousCartQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(previousCartQuantity)
        }
    }

    class SkuCreator : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku {
            // Reads follow the writeToParcel order field by field, so any change to one side must
            // be made on the other.
            return Sku(
                shortName = parcel.readString()!!,
                longName = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                pricePaisas = parcel.readLong(),
                rank = parcel.readLong(),
                maxStock = parcel.readLong(),
                subscribed = parcel.readInt() != 0,
                discount = if (parcel.readInt() == 0) null else {
                    Discount.CREATOR.createFromParcel(parcel)
                },
                subscribedLocally = parcel.readInt() != 0,
                cartQuantity = parcel.readLong(),
                flashStockMessage = parcel.readInt() != 0,
                previousCartQuantity = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<Sku?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Constructor fields are copied by value, but the copy shares the same Discount instance.
     */
    override fun deepCopy() = Sku(
        shortName = shortName,
        longName = longName,
        imageUrl = imageUrl,
        pricePaisas = pricePaisas,
        rank = rank,
        maxStock = maxStock,
        subscribed = subscribed,
        discount = discount,
        subscribedLocally = subscribedLocally,
        cartQuantity = cartQuantity,
        flashStockMessage = flashStockMessage,
        previousCartQuantity = previousCartQuantity,
    ).apply {
        // The inherited BaseListItem fields are set after construction because they are not
        // constructor parameters.
        id = this@Sku.id
        sectionId = this@Sku.sectionId
        baseItemsPerRow = this@Sku.baseItemsPerRow
        kind = this@Sku.kind
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sku> = SkuCreator()

        /**
         * Builds a Sku from a past-delivery item. Cart quantity comes from the AppPrefs map keyed
         * by skuId and defaults to 0 when the item is absent; rank is fixed at 0.
         */
        fun fromDeliveryDetailSku(deliverySku: DeliveryDetailSkuItem) =
            Sku(
                shortName = deliverySku.shortName,
                longName = deliverySku.longName,
                imageUrl = deliverySku.imageUrl,
                pricePaisas = deliverySku.currentPricePaisas,
                maxStock = deliverySku.maxStock,
                subscribed = deliverySku.subscribed,
                cartQuantity = AppPrefs.getCartQuantities()[deliverySku.skuId] ?: 0L,
                discount = deliverySku.discount,
                subscribedLocally = false,
                rank = 0L,
                flashStockMessage = false,
                previousCartQuantity = null
            ).apply {
                id = deliverySku.skuId
                sectionId = "past_deliveries_detail"
                baseItemsPerRow = -1
                kind = null
            }
    }
}
