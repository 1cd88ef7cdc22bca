package ui.hashtag;

/**
 * Entry of the hashtag tag list: a tag or the count of further tags.
 */
public interface ListItem {
}
