// Stands in for the keyboard engine's com.android.inputmethod.latin.NgramContext (AOSP LatinIME,
// served by no registry here): the words before a word, as app/common/holder/WordNgram holds and
// compares them. Fields named as app/common/holder/DictionaryEntry reads them.
package com.android.inputmethod.latin;

import java.util.Arrays;

import ngram.PrevWord;

public final class NgramContext {
    /** The words before, nearest first. */
    public final PrevWord[] a;
    /** How many of them count. */
    public final int b;

    public NgramContext(int maxPrevWordCount, PrevWord... prevWords) {
        a = prevWords;
        b = Math.min(maxPrevWordCount, prevWords.length);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NgramContext)) return false;
        NgramContext other = (NgramContext) o;
        return b == other.b && Arrays.equals(Arrays.copyOf(a, b), Arrays.copyOf(other.a, other.b));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(Arrays.copyOf(a, b));
    }
}
