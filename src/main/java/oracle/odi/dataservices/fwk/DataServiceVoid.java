package oracle.odi.dataservices.fwk;

/**
 * Result of a Data Service operation that returns nothing.
 */
public class DataServiceVoid {
}
