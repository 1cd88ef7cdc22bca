// Stands in for the keyboard engine's word-before entry of an NgramContext (AOSP LatinIME's
// NgramContext.WordInfo, served by no registry here): a word, or the start of a sentence.
package ngram;

import java.util.Objects;

public final class PrevWord {
    /** The start of a sentence: no word before. */
    public static final PrevWord NONE = new PrevWord(null, true);

    public final String word;
    public final boolean beginningOfSentence;

    public PrevWord(String word) {
        this(word, false);
    }

    private PrevWord(String word, boolean beginningOfSentence) {
        this.word = word;
        this.beginningOfSentence = beginningOfSentence;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrevWord && beginningOfSentence == ((PrevWord) o).beginningOfSentence
                && Objects.equals(word, ((PrevWord) o).word);
    }

    @Override
    public int hashCode() {
        return Objects.hash(word, beginningOfSentence);
    }
}
