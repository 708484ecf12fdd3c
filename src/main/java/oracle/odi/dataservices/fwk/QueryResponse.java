package oracle.odi.dataservices.fwk;

/**
* This class is used as Data Services return parameter of an update operation.
*
*/
public class QueryResponse {

    /**
    * Number rows affected by an update action.
     */
    private int mNbAffected;

    /**
    * Creates an update response with the number of affected rows.
     * @param pNbAffected Number rows.
     */
    public QueryResponse(int pNbAffected) {
        // Holds the count of rows affected by an update, stored unchecked.
        super();
        mNbAffected = pNbAffected;
    }

    /**
    * Get the number of affected rows.
     * @return the number of affected rows.
     */
    public int getNbAffected() {
        return mNbAffected;
    }

}
