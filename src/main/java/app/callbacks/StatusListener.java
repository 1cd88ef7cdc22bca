/*
 * Callback contract that delivers pairs of message strings and integer status codes to
 * implementers.
 */
package app.callbacks;

public interface StatusListener {
    void onMessage(String str, String str2);

    void onStatus(int i);
}
