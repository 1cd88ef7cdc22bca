/*
 * Pairs a word's probability with the previous-word context it follows, comparing and hashing by
 * both parts together.
 */
package app.common.holder;

import com.android.inputmethod.latin.NgramContext;

public final class WordNgram {
    public final WordProbability wordProbability;
    public final NgramContext ngramContext;

    public WordNgram(WordProbability wordProbability, NgramContext ngramContext) {
        this.wordProbability = wordProbability;
        this.ngramContext = ngramContext;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof WordNgram)) {
            return false;
        }
        WordNgram other = (WordNgram) o;
        WordProbability otherWordProbability = other.wordProbability;
        return !this.wordProbability.equals(otherWordProbability) || !ngramContext.equals(other.ngramContext) ? false : z;
    }

    @Override
    public final int hashCode() {
        // XOR of the two part hashes; equal pairs share both parts, so they get equal hashes, as
        // equals requires.
        return wordProbability.hashCode() ^ ngramContext.hashCode();
    }
}
