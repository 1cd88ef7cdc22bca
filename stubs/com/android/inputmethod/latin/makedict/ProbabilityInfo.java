// Stands in for the keyboard engine's com.android.inputmethod.latin.makedict.ProbabilityInfo (AOSP
// LatinIME, served by no registry here): a word's probability as app/common/holder/WordProbability
// holds and compares it. Fields named as app/common/holder/DictionaryEntry reads them.
package com.android.inputmethod.latin.makedict;

import java.util.Arrays;

public final class ProbabilityInfo {
    /** The probability; b, c and d are its timestamp, level and count. */
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public ProbabilityInfo(int probability, int timestamp, int level, int count) {
        a = probability;
        b = timestamp;
        c = level;
        d = count;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProbabilityInfo)) return false;
        ProbabilityInfo other = (ProbabilityInfo) o;
        return a == other.a && b == other.b && c == other.c && d == other.d;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{a, b, c, d});
    }
}
