package com.zenrira.yixun.data;

/**
 * Plain holder. Fields are package-private and only some have getters, so code in the same package
 * can read the rest directly.
 */
public class ItemInfo {
    int itemId;
    int parentId;
    int created;
    int status;
    int ownerId;
    int flags;
    int width;
    int height;
    int offsetX;
    int duration;
    int colorIndex;
    int volume;
    int opacity;
    int weight;
    int pageSize = 20;
    int priority;
    int rank;
    int rowIndex;
    int columnIndex;
    int tickCount;
    int unitSize;
    int wrapMode;
    String title;
    String subtitle;
    String iconUrl;
    int startTime;
    int endTime;
    int updated;
    int categoryId;
    String label;
    String hint;
    String note;
    String tag;
    String caption;
    String description;
    int regionCode;
    int totalCount;
    String payload;
    String note2;
    int mode;
    int seq;
    int extra;
    int rowCount;
    String headline;
    String footerText;
    String caption2;
    String subHeading;
    String badgeText;
    String actionLabel;
    String actionUrl;
    String extraUrl;

    int sortOrder;
    int retryDelay;
    int maxRetry;

    /**
     * All arguments are positional and many share a type. Swapping two ints or two Strings still
     * compiles, so match this order exactly at every call site.
     */
    public ItemInfo(int itemId, int parentId, int created, int status, int ownerId,
                    int flags, int width, int height, int offsetX,
                    int duration, int colorIndex, int volume, int opacity,
                    int weight, int pageSize, int priority,
                    int rank, int rowIndex, int columnIndex, int tickCount,
                    int unitSize, int wrapMode, String title, String subtitle,
                    String iconUrl, int startTime, int endTime, int updated, int categoryId,
                    String label, String hint, String note, String tag,
                    String caption, String description, int regionCode, int totalCount,
                    String payload, String note2, int mode, int seq,
                    int extra, int rowCount, String headline, String footerText,
                    String caption2, String subHeading, String badgeText, String actionLabel,
                    String actionUrl, String extraUrl, int sortOrder, int retryDelay,
                    int maxRetry) {
        this.maxRetry = maxRetry;
        this.retryDelay = retryDelay;
        this.sortOrder = sortOrder;
        this.itemId = itemId;
        this.parentId = parentId;
        this.status = status;
        this.ownerId = ownerId;
        this.flags = flags;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.duration = duration;
        this.colorIndex = colorIndex;
        this.volume = volume;
        this.opacity = opacity;
        this.weight = weight;
        this.created = created;
        this.pageSize = pageSize;
        this.priority = priority;
        this.rank = rank;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.tickCount = tickCount;
        this.unitSize = unitSize;
        this.wrapMode = wrapMode;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.updated = updated;
        this.categoryId = categoryId;
        this.label = label;
        this.hint = hint;
        this.note = note;
        this.tag = tag;
        this.caption = caption;
        this.description = description;
        this.regionCode = regionCode;
        this.totalCount = totalCount;
        this.payload = payload;
        this.note2 = note2;
        this.mode = mode;
        this.seq = seq;
        this.extra = extra;
        this.rowCount = rowCount;
        this.headline = headline;
        this.footerText = footerText;
        this.caption2 = caption2;
        this.subHeading = subHeading;
        this.badgeText = badgeText;
        this.actionLabel = actionLabel;
        this.actionUrl = actionUrl;
        this.extraUrl = extraUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getRank() {
        return rank;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getTitle() {
        return title;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getHeadline() {
        return headline;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getMode() {
        return mode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns caption2, not caption.
     */
    public String getCaption() {
        return caption2;
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getUnitSize() {
        return unitSize;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public String getNote() {
        return note;
    }

    public int getDuration() {
        return duration;
    }

    public String getPayload() {
        return payload;
    }

    public int getItemId() {
        return itemId;
    }
}
