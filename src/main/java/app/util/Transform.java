/*
 * A value object for a 2D transform made of translation, rotation, scale and a fixed alpha of 1. A
 * bit mask on the constructor resets chosen arguments to neutral defaults. equals, hashCode and
 * toString cover all five fields.
 */
package app.util;

public final class Transform {
    public float tx;
    public float ty;
    public float rotation;
    public final float scale;

    public final float alpha;
    public Transform(float tx, float ty, float rotation, float scale, int mask) {
        // Example: mask 5 (bits 1 and 4) zeroes tx and rotation, keeps ty and scale as passed. Bit
        // 8 forces scale to 1.
        float resolvedTx = (mask & 1) != 0 ? 0f : tx;
        float resolvedTy = (mask & 2) != 0 ? 0f : ty;
        float resolvedRotation = (mask & 4) != 0 ? 0f : rotation;
        float resolvedScale = (mask & 8) != 0 ? 1f : scale;
        this.tx = resolvedTx;
        this.ty = resolvedTy;
        this.rotation = resolvedRotation;
        this.scale = resolvedScale;
        // Alpha is always 1, and equality and hashing still include it.
        this.alpha = 1.0f;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Transform)) return false;
        Transform that = (Transform) other;

        // Float.compare treats NaN as equal to NaN and 0.0 as different from −0.0. This matches
        // floatToIntBits in hashCode, so equal objects hash alike.
        if (Float.compare(this.tx, that.tx) != 0) return false;
        if (Float.compare(this.ty, that.ty) != 0) return false;
        if (Float.compare(this.rotation, that.rotation) != 0) return false;
        if (Float.compare(this.scale, that.scale) != 0) return false;
        return Float.compare(this.alpha, that.alpha) == 0;
    }

    @Override
    public int hashCode() {
        // tx, ty and rotation are mutable. Changing them on an object already stored in a
        // hash-based collection changes its hash.
        int result = Float.floatToIntBits(tx);
        result = 31 * result + Float.floatToIntBits(ty);
        result = 31 * result + Float.floatToIntBits(rotation);
        result = 31 * result + Float.floatToIntBits(scale);
        result = 31 * result + Float.floatToIntBits(alpha);
        return result;
    }

    @Override
    public String toString() {
        return "Transform(tx=" + tx + ", ty=" + ty + ", rotation=" + rotation + ", scale=" + scale + ", alpha=" + alpha + ")";
    }


}
