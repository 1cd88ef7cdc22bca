/*
 * Holds one dictionary word with its probability, flags and optional n-grams, built from raw
 * code-point arrays and parallel lists. The constructor turns code points into strings and
 * four-int arrays into ProbabilityInfo, and pairs each n-gram word with its context of previous
 * words. Entries sort by probability descending, then by word. equals compares the word,
 * probability, n-grams and three flags, hashCode a subset of those, cached, and toString renders a
 * multi-line dump.
 */
package app.common.holder;

import com.android.inputmethod.latin.NgramContext;
import com.android.inputmethod.latin.makedict.ProbabilityInfo;

import java.util.ArrayList;
import java.util.Arrays;

import ngram.PrevWord;
import text.CodePointUtils;
import format.ProbabilityFormatter;

public final class DictionaryEntry implements Comparable {
    /**
     * Zero means not yet computed, so an entry whose real hash is 0 recomputes it on every call;
     * every field it reads is final.
     */
    public int cachedHash = 0;
    public final String word;
    public final ProbabilityInfo probabilityInfo;
    public final boolean beginningOfSentence;
    public final boolean notAWord;
    public final boolean possiblyOffensive;
    public final boolean hasNgrams;
    /**
     * Either null or a non-empty list of WordNgram; an entry with no n-grams never holds an empty
     * list.
     */
    public final ArrayList ngrams;

    /**
     * probabilityValues and each n-gram probability array need at least four ints; the four lists
     * are read by the same index up to ngramWordsList's size, so the others must be at least that
     * long, and each flags array at least as long as its previous-words array.
     */
    public DictionaryEntry(int[] wordCodePoints, boolean notAWord, boolean possiblyOffensive, boolean hasNgrams,
            boolean beginningOfSentence, int[] probabilityValues, ArrayList prevWordsList, ArrayList prevWordFlagsList,
            ArrayList ngramWordsList, ArrayList ngramProbabilityList) {
        word = CodePointUtils.toString(wordCodePoints);
        int first = probabilityValues[0];
        int second = probabilityValues[1];
        int third = probabilityValues[2];
        int fourth = probabilityValues[3];
        probabilityInfo = new ProbabilityInfo(first, second, third, fourth);
        ArrayList ngramList = new ArrayList<>();
        this.beginningOfSentence = beginningOfSentence;
        this.notAWord = notAWord;
        this.possiblyOffensive = possiblyOffensive;
        this.hasNgrams = hasNgrams;
        int size = ngramWordsList.size();
        for (int index = 0; index < size; index++) {
            String wordString = CodePointUtils.toString((int[]) ngramWordsList.get(index));
            int[] ngramProbability = (int[]) ngramProbabilityList.get(index);
            int ngramFirst = ngramProbability[0];
            int ngramSecond = ngramProbability[1];
            int ngramThird = ngramProbability[2];
            int ngramFourth = ngramProbability[3];
            ProbabilityInfo ngramInfo = new ProbabilityInfo(ngramFirst, ngramSecond, ngramThird, ngramFourth);
            WordProbability wordProbability = new WordProbability(wordString, ngramInfo);
            int[][] prevWords = (int[][]) prevWordsList.get(index);
            boolean[] prevWordFlags = (boolean[]) prevWordFlagsList.get(index);
            PrevWord[] prevContext = new PrevWord[prevWords.length];
            for (int j = 0; j < prevWords.length; j++) {
                PrevWord prevWord;
                // A set flag makes that slot PrevWord.NONE, and its code points are never read.
                if (prevWordFlags[j]) {
                    prevWord = PrevWord.NONE;
                } else {
                    String prevString = CodePointUtils.toString(prevWords[j]);
                    prevWord = new PrevWord(prevString);
                }
                prevContext[j] = prevWord;
            }
            NgramContext context = new NgramContext(3, prevContext);
            ngramList.add(new WordNgram(wordProbability, context));
        }
        // Mapping an empty result to null means equals and hashCode see no n-grams the same way
        // whatever the input lists held.
        this.ngrams = ngramList.isEmpty() ? null : ngramList;
    }

    @Override
    public final int compareTo(Object o) {
        DictionaryEntry other = (DictionaryEntry) o;
        // Higher probabilityInfo.a sorts first: a=200 comes before a=150, and at equal a, "apple"
        // precedes "banana" by String order.
        int probability = probabilityInfo.a;
        int otherProbability = other.probabilityInfo.a;
        return probability < otherProbability ? 1 : probability > otherProbability ? -1 : word.compareTo(other.word);
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof DictionaryEntry)) {
            return false;
        }
        DictionaryEntry other = (DictionaryEntry) o;
        ProbabilityInfo otherProbabilityInfo = other.probabilityInfo;
        // beginningOfSentence takes no part in equality, so two entries differing only in that
        // flag are equal.
        if (probabilityInfo.equals(otherProbabilityInfo) && word.equals(other.word)) {
            ArrayList ngramsList = this.ngrams;
            ArrayList otherNgrams = other.ngrams;
            if ((ngramsList == null ? otherNgrams == null : ngramsList.equals(otherNgrams))
                    && notAWord == other.notAWord && possiblyOffensive == other.possiblyOffensive
                    && hasNgrams == other.hasNgrams) {
                return z;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (cachedHash == 0) {
            Boolean notAWordBoxed = notAWord;
            Boolean possiblyOffensiveBoxed = possiblyOffensive;
            ProbabilityInfo info = probabilityInfo;
            ArrayList ngramsList = this.ngrams;
            // hasNgrams is left out of the hash, which stays consistent with equals because equal
            // entries still agree on every hashed field; Arrays.hashCode accepts a null n-gram
            // list.
            cachedHash = Arrays.hashCode(new Object[]{word, info, ngramsList, notAWordBoxed, possiblyOffensiveBoxed});
        }
        return cachedHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" word=" + word);
        builder.append(",");
        builder.append(ProbabilityFormatter.format(probabilityInfo));
        if (beginningOfSentence) {
            builder.append(",beginning_of_sentence=true");
        }
        if (notAWord) {
            builder.append(",not_a_word=true");
        }
        if (possiblyOffensive) {
            builder.append(",possibly_offensive=true");
        }
        builder.append("\n");
        if (hasNgrams) {
            for (WordNgram wordNgram : (ArrayList<WordNgram>) this.ngrams) {
                builder.append(" ngram=" + wordNgram.wordProbability.word);
                builder.append(",");
                builder.append(ProbabilityFormatter.format(wordNgram.wordProbability.probabilityInfo));
                builder.append("\n");
                int i = 0;
                // Prints one line per previous-word slot from 0 up to ngramContext.b minus 1; with
                // b = 2 that gives prev_word[0] and prev_word[1], each followed by the
                // beginning-of-sentence marker when that slot has it set.
                while (true) {
                    NgramContext ngramContext = wordNgram.ngramContext;
                    if (i >= ngramContext.b) {
                        break;
                    }
                    StringBuilder builder9 = new StringBuilder("  prev_word[").append(i).append("]=");
                    int i1 = i + 1;
                    PrevWord[] prevWords = ngramContext.a;
                    int count = ngramContext.b;
                    builder.append(builder9.append(i1 > 0 && i1 <= count ? (Object) prevWords[i].word : (Object) null).toString());
                    if (i1 > 0 && i1 <= count ? prevWords[i].beginningOfSentence : false) {
                        builder.append(",beginning_of_sentence=true");
                    }
                    builder.append("\n");
                    i = i1;
                }
            }
        }
        return builder.toString();
    }
}
