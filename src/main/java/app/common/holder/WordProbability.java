/*
 * Binds a word to its ProbabilityInfo as a value: two instances are equal when both the word and
 * the probability info are equal.
 */
package app.common.holder;

import com.android.inputmethod.latin.makedict.ProbabilityInfo;

import java.util.Arrays;

public final class WordProbability {
    public final String word;
    public final ProbabilityInfo probabilityInfo;

    public WordProbability(String word, ProbabilityInfo probabilityInfo) {
        this.word = word;
        this.probabilityInfo = probabilityInfo;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof WordProbability)) {
            return false;
        }
        WordProbability other = (WordProbability) o;
        String otherWord = other.word;
        return !this.word.equals(otherWord) || !probabilityInfo.equals(other.probabilityInfo) ? false : z;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two fields equals compares, so equal instances always hash alike.
        return Arrays.hashCode(new Object[]{word, probabilityInfo});
    }
}
