package oracle.odi.dataservices.fwk;

/**
 * Holds the namespace, entity name and column metadata, and builds the schema and WSDL namespaces
 * from that one namespace.
 */
public class DataServiceMeta {

    /** XML Namespace of this Data Service. */
    private String mServiceNamespace;

    /** Managed Entity Name. */
    private String mManagedEntityName;

    /** Columns Meta-data */
    private ColumnsMeta mColumnsMeta;

    /**
    * Creates a Data Service Meta-data.
    * @param pServiceNamespace XML namespace of this Data Service
    * @param pManagedEntityName Managed entity Name
    * @param pColumnsMeta Columns Meta-data
     */
    public DataServiceMeta(String pServiceNamespace, String pManagedEntityName, ColumnsMeta pColumnsMeta) {
        super();
        mServiceNamespace = pServiceNamespace;
        mManagedEntityName = pManagedEntityName;
        mColumnsMeta = pColumnsMeta;
    }

    /**
    * Get Columns Meta-data.
     * @return Returns columnsMeta.
     */
    public ColumnsMeta getColumnsMeta() {
        return mColumnsMeta;
    }

    /**
    * Get Managed Entity Name.
     * @return Returns mManagedEntityName.
     */
    public String getManagedEntityName() {
        return mManagedEntityName;
    }

    /**
    * Get Service Namespace.
     * @return Returns mServiceNamespace.
     */
    public String getServiceNamespace() {
        return mServiceNamespace;
    }
    
    /**
    * Get Service Schema Namespace.
     * @return Returns Schema Namespace.
     */
    public String getServiceSchemaNamespace() {
        // Built by appending a suffix: "ns" gives "ns/schema". A null namespace gives
        // "null/schema".
        return mServiceNamespace + "/schema";
    }
    
    /**
     * Get Service WSDL Namespace.
      * @return Returns WSDL Namespace.
      */
     public String getServiceWSDLNamespace() {
         // Built by appending a suffix: "ns" gives "ns/wsdl".
         return mServiceNamespace + "/wsdl";
     }
     
}
