package oracle.odi.dataservices.fwk.internal;

import javax.xml.namespace.QName;

import oracle.odi.dataservices.fwk.DataServiceMeta;

/**
 * The QName convention class. Centralizes the QName convention implemented by Oracle Data
 * Services.
 * 
 */
public class DataServicesQNames {

    private static final QName XSI_NIL_QNAME = new QName("http://www.w3.org/2001/XMLSchema-instance",
        "nil");

    private DataServiceMeta mDataServiceMeta;

    public DataServicesQNames(DataServiceMeta dataServiceMeta) {
        mDataServiceMeta = dataServiceMeta;
    }

    /**
     * return the name of the entity Class without the package
     * 
     * @param clazz The entity class
     * @return A string corresponding to the resource name
     */
    public String getLocalName(Class clazz) {
        // Only the part after the last dot is kept, e.g. "a.b.FooManagedEntityList" becomes
        // "FooManagedEntityList". A nested class keeps its "Outer$Inner" form because getName
        // separates it with '$'.
        StringBuffer localNameBuf = new StringBuffer(clazz.getName());
        int lastDotPosition = localNameBuf.lastIndexOf(".");
        if (lastDotPosition != -1) {
            localNameBuf.delete(0, lastDotPosition + 1);
        }
        String str = "ManagedEntity";

        // Replace the ManagedEntity part with the managed entity name
        int index = localNameBuf.indexOf(str);
        if (index != -1) {
            // Only the first "ManagedEntity" is replaced. With managed entity name "Order",
            // "FooManagedEntityList" becomes "FooOrderList".
            localNameBuf.replace(index, index + str.length(), mDataServiceMeta.getManagedEntityName());
        }

        return localNameBuf.toString();

    }

    /**
     * return the QName of the entity Class: without namespace for a fault message, otherwise in the
     * service schema namespace
     * 
     * @param clazz The entity class
     * @param isFaultMessageQName boolean value to know if the QName is for a faultMessage
     * @return the QName for the specified class
     */
    public QName getQName(Class clazz, boolean isFaultMessageQName) {
        if (isFaultMessageQName) {
            // Fault message QNames have an empty namespace. All other QNames use the service
            // schema namespace.
            return new QName(getLocalName(clazz));
        } else {
            return new QName(mDataServiceMeta.getServiceSchemaNamespace(), getLocalName(clazz));
        }
    }

    public QName getXsiNilQName() {
        return XSI_NIL_QNAME;
    }

}
