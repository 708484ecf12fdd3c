package oracle.odi.dataservices.fwk;

/**
 * Abstracts a Change Data Capture Query.
 * The Change Data Capture Query returns the whole list of Managed Entities that have been modified since the last 
 * time they have been captured by the current Subscriber.
 *
 */
public class CDCQuery {
    /** Subscriber name. Change Data Captured for this subscriber will be returned and then purged. */
    private String mSubscriberName = null;
    /** Limit the number of rows returned in this CDC Query */
    private Integer mMaxRowCount = null;

    /**
    * Creates a CDCQuery
     * @param pSubscriberName Subscriber for this query
     * @param pMaxRowCount max row count for this query. null means no limit.
     */
    public CDCQuery(String pSubscriberName, Integer pMaxRowCount) {
        // Both values are stored as given, with no checks. A null max row count means no limit.
        super();
        mSubscriberName = pSubscriberName;
        mMaxRowCount = pMaxRowCount;
    }

    /**
    * Get the max row count limit..
     * @return  the max row count limit.
     */
    public Integer getMaxRowCount() {
        return mMaxRowCount;
    }

    /**
    * Get the subscriber for this query.
     * @return  the subscriber for this query.
     */
    public String getSubscriberName() {
        return mSubscriberName;
    }

}
