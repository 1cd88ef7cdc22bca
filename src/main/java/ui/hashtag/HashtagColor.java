/*
 * Value type for five int resource ids, with equality, hashing and text form covering all five
 * fields. It also has a fixed static list of four preset instances, built once when the class
 * loads.
 */
package ui.hashtag;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HashtagColor {
    public final int bgId;
    public final int topBgId;
    public final int contentBgId;
    public final int numberBgId;
    public final int numberTextColorId;
    public static final List<HashtagColor> HASHTAG_COLORS;

    public HashtagColor(int bgId, int topBgId, int contentBgId, int numberBgId, int numberTextColorId) {
        this.bgId = bgId;
        this.topBgId = topBgId;
        this.contentBgId = contentBgId;
        this.numberBgId = numberBgId;
        this.numberTextColorId = numberTextColorId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HashtagColor)) {
            return false;
        }
        object = (HashtagColor)object;
        if (this.bgId != ((HashtagColor)object).bgId) {
            return false;
        }
        if (this.topBgId != ((HashtagColor)object).topBgId) {
            return false;
        }
        if (this.contentBgId != ((HashtagColor)object).contentBgId) {
            return false;
        }
        if (this.numberBgId != ((HashtagColor)object).numberBgId) {
            return false;
        }
        return this.numberTextColorId == ((HashtagColor)object).numberTextColorId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so objects that are equal hash
        // alike. For example, fields (1,0,0,0,0) give 31^4 = 923521, and (0,0,0,0,1) give 1.
        return (((this.bgId * 31 + this.topBgId) * 31 + this.contentBgId) * 31 + this.numberBgId) * 31 + this.numberTextColorId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("HashtagColor(bgId=");
        stringBuilder.append(this.bgId);
        stringBuilder.append(", topBgId=");
        stringBuilder.append(this.topBgId);
        stringBuilder.append(", contentBgId=");
        stringBuilder.append(this.contentBgId);
        stringBuilder.append(", numberBgId=");
        stringBuilder.append(this.numberBgId);
        stringBuilder.append(", numberTextColorId=");
        stringBuilder.append(this.numberTextColorId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    static {
        // Each constructor call lists its ids in parameter order: bg, top, content, number
        // background, number text color. The list keeps the four presets in the order they are
        // written here.
        List list = CollectionsKt.listOf(new HashtagColor[]{new HashtagColor(2131230915, 2131230911, 2131230903, 2131230907, 2131099942), new HashtagColor(2131230916, 2131230912, 2131230904, 2131230908, 2131099944), new HashtagColor(2131230917, 2131230913, 2131230905, 2131230909, 2131099943), new HashtagColor(2131230918, 2131230914, 2131230906, 2131230910, 2131099941)});
        HASHTAG_COLORS = list;
    }
}
