package oracle.odi.dataservices.fwk;

/**
* This class is used by Data Services on entry of Query Operation.
*
*/
public class QueryFilter {

    /** Maximum rows returned. */
    private Integer mMaxRowCount = null;
    /** Order By Expression. */
    private String mOrderByExpression = null;
    /** Managed Entity used as equality filter. */
    private ManagedEntity mWhereEntity = null;
    /** Additional filtering expression passed to the SQL query */
    private String mAdditionalWhereExpression = null;

    /**
    * Creates a Query Filters
     * @param pWhereEntity Equal filter
     * @param pAdditionalWhereExpression Additional SQL query
     * @param pOrderByExpression Order By Expression
     * @param pMaxRowCount Max rows returned
     */
    public QueryFilter(ManagedEntity pWhereEntity, String pAdditionalWhereExpression, String pOrderByExpression, Integer pMaxRowCount) {
        // All four values are stored as given, with no checks. The argument order is where entity,
        // extra where text, order by text, then row limit.
        super();
        mWhereEntity = pWhereEntity;
        mAdditionalWhereExpression = pAdditionalWhereExpression;
        mMaxRowCount = pMaxRowCount;
        mOrderByExpression = pOrderByExpression;
    }

    /**
    * Get the maximum number of rows returned.
     * @return maximum number of rows returned.
     */
    public Integer getMaxRowCount() {
        return mMaxRowCount;
    }

    /**
    * Get the columns to be ordered.
     * @return columns to be ordered.
     */
    public String getOrderByExpression() {
        return mOrderByExpression;
    }

    /**
    * Get the extra SQL Where expression.
     * @return Extra SQL Where expression.
     */
    public String getAdditionalWhereExpression() {
        return mAdditionalWhereExpression;
    }

    /**
    * Get the where equal ManagedEntity.
     * @return where equal ManagedEntity.
     */
    public ManagedEntity getWhereEntity() {
        return mWhereEntity;
    }

}
