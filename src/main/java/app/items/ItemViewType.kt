package app.items

/**
 * Ordinals are used as view type ints, so reordering or inserting entries changes every stored
 * type value.
 */
enum class ItemViewType {

    VIEW_TYPE_FOOTER_SPACER,
    VIEW_TYPE_FOOTER_PROGRESS,
    VIEW_TYPE_FOOTER_END_OF_RESULTS,
    BANNER_ITEM,
    TITLE_ITEM,
    CATEGORY_ITEM,
    SKU_ITEM,
    HORIZONTAL_LIST_ITEM,
    PODCAST_ITEM,
    MONTHLY_SUMMARY,
    TOP_SPACER_ITEM,
    QUICK_ADD_SKU_ITEM,
    TITLE_TEXT_HTML,
    DELIVERY_SUMMARY,
    DELIVERY_DETAIL_VALUE,
    DELIVERY_DETAIL_TITLE,
    DELIVERY_DETAIL_SKU;
}
