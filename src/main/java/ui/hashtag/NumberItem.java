/*
 * List item that carries a single count. Equality, hashing and text form all depend on that count
 * alone.
 */
package ui.hashtag;

public final class NumberItem implements ListItem {
    public final int count;

    public NumberItem(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NumberItem)) {
            return false;
        }
        object = (NumberItem)object;
        return this.count == ((NumberItem)object).count;
    }

    @Override
    public int hashCode() {
        // The hash is the count itself, so equal counts always share a hash, which keeps hashing
        // consistent with equals.
        return this.count;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("NumberItem(count=");
        stringBuilder.append(this.count);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
