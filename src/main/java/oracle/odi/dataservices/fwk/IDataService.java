package oracle.odi.dataservices.fwk;

/**
 * Interface of a Data Service: its operations are its public methods, described by its
 * meta-data.
 */
public interface IDataService {
    /**
     * Get the meta-data of this Data Service.
     * @return Data Service meta-data.
     */
    public DataServiceMeta getMetaData();
}
