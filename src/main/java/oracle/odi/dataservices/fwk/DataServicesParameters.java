package oracle.odi.dataservices.fwk;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
* Class to isolate :
* method that checks if a Method is a Data Service
* Objects Classes for the input and output parameters for Data Services methods 
*
*/
public class DataServicesParameters {
	/** List of valid classes as DataService input parameters */
	private static final List VALID_INPUT_CLASSES = Arrays.asList(
		new Class[] {
			oracle.odi.dataservices.fwk.ManagedEntity.class,
			oracle.odi.dataservices.fwk.ManagedEntityList.class,
			oracle.odi.dataservices.fwk.QueryFilter.class,
			oracle.odi.dataservices.fwk.UpdateFilter.class,
			oracle.odi.dataservices.fwk.CDCQuery.class,
			oracle.odi.dataservices.fwk.DataServiceVoid.class
		}
	);

	/** List of valid classes as DataService return parameters */
	private static final List VALID_OUTPUT_CLASSES = Arrays.asList(
		new Class[] {
			oracle.odi.dataservices.fwk.ManagedEntity.class,
			oracle.odi.dataservices.fwk.ManagedEntityList.class,
			oracle.odi.dataservices.fwk.QueryResponse.class,
			oracle.odi.dataservices.fwk.CDCManagedEntityList.class,
			oracle.odi.dataservices.fwk.DataServiceVoid.class
		}
	);
	
	/**
	 * Checks if a Class is a Valid Input parameter of a Data Service method
	 * @param aParamClass Class instantiated
	 * @return true if the class is a valid input for a Data Service method, false otherwise.
	 */
	public static boolean isValidInputParam(Class aParamClass) {
		// List.contains compares with equals, so only the exact listed class matches. Subclasses
		// and primitives are rejected.
		return VALID_INPUT_CLASSES.contains(aParamClass);
	}

	/**
	 * Checks if a Class is a Valid Output parameter of a Data Service method
	 * @param aParamClass Class instantiated
	 * @return true if the class is a valid output for a Data Service method, false otherwise.
	 */
	public static boolean isValidOutputParam(Class aParamClass) {
		// An exact match is needed here as well. void.class is not listed, so a method returns
		// DataServiceVoid when it has no result.
		return VALID_OUTPUT_CLASSES.contains(aParamClass);
	}
    
    /**
     * Checks if a Method is a DataService method
     * @param pDataServiceMethod Method to be tested
     * @return true if the method follows the rules of a Data Service.
     */
    public static boolean isDataServicesValidMethod(Method pDataServiceMethod) {
        // Is public
        if (Modifier.isPublic(pDataServiceMethod.getModifiers())) {
            // A valid method is public, takes exactly one parameter of an input class, and returns
            // an output class. Static versus instance and declared exceptions are not checked. For
            // example, a method taking UpdateFilter and returning QueryResponse passes.
            Class[] lParamsType = pDataServiceMethod.getParameterTypes();
            // One input parameter X
            if ((lParamsType.length != 1) || 
                // X must be among the Valid Input Classes.
                !isValidInputParam(lParamsType[0]) || 
                // Return parameter must be among Valid Output Classes 
                !isValidOutputParam(pDataServiceMethod.getReturnType())) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }
}
