package search;

/**
 * Event posted by a search result's share popup: the WeChat title and the share type (0 friend,
 * 1 moments). MainActivity takes a map snapshot and shares it.
 */
public final class ShareMessage {
    public String title;
    public int type;
}
