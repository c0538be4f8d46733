/*
 * Holds a paging cursor for a request: the last section and item already seen, an optional page id
 * and how many items to fetch. @SerializedName binds each field to a snake_case JSON key.
 */
package app.cart.model;

import com.google.gson.annotations.SerializedName;

public class PageRequest {
    @SerializedName("last_section_id")
    private String lastSectionId;
    @SerializedName("last_item_id")
    private String lastItemId;
    @SerializedName("page_id")
    private String pageId;
    /**
     * Boxed so it can stay null; by default Gson leaves null fields out of the JSON it writes, so
     * an unset count or page id is simply absent.
     */
    @SerializedName("item_count")
    private Integer itemCount;

    /**
     * Leaves every field null.
     */
    public PageRequest() {
    }

    public PageRequest(String lastSectionId, String lastItemId, String pageId, Integer itemCount) {
        this.lastSectionId = lastSectionId;
        this.lastItemId = lastItemId;
        this.pageId = pageId;
        this.itemCount = itemCount;
    }

    /**
     * Leaves pageId null, so with default Gson settings no page_id key is sent.
     */
    public PageRequest(String lastSectionId, String lastItemId, Integer itemCount) {
        this.lastSectionId = lastSectionId;
        this.lastItemId = lastItemId;
        this.itemCount = itemCount;
    }

    
    public Integer getItemCount() {
        return this.itemCount;
    }

    public String getLastItemId() {
        return this.lastItemId;
    }

    public String getLastSectionId() {
        return this.lastSectionId;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setLastItemId(String lastItemId) {
        this.lastItemId = lastItemId;
    }

    public void setLastSectionId(String lastSectionId) {
        this.lastSectionId = lastSectionId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        return "PageRequest{lastSectionId='" + this.lastSectionId + '\'' + ", lastItemId='" + this.lastItemId + '\'' + ", pageId='" + this.pageId + '\'' + ", itemCount=" + this.itemCount + '}';
    }
}
