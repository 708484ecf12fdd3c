package oracle.odi.dataservices.fwk;

public class UpdateFilter {

    /** Query Filter applied to this update. */
    private QueryFilter mQueryFilter;
    /** Managed Entity that contains the data to be updated */
    private ManagedEntity mManagedEntity;

    /**
    * Creates an Update Filter
     * @param pManagedEntity update Managed Entity
     * @param pQueryFilter Where Filter to be applied to the Update SQL Statement.
     */
    public UpdateFilter(ManagedEntity pManagedEntity, QueryFilter pQueryFilter) {
        // Arguments come in the order entity then filter, and both are stored as given. Null is
        // not rejected.
        super();
        mQueryFilter = pQueryFilter;
        mManagedEntity = pManagedEntity;
    }

    /**
    * Get the update ManagedEntity.
     * @return the update ManagedEntity.
     */
    public ManagedEntity getManagedEntity() {
        return mManagedEntity;
    }

    /**
    * Get the Where Query Filter.
     * @return The Where Query Filter.
     */
    public QueryFilter getQueryFilter() {
        return mQueryFilter;
    }

}
