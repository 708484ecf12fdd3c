/*
 * Serves Axis2 request-response calls by mapping the SOAP operation name to a public method of the
 * service implementation. The first body element is deserialized into the method's parameter type
 * using the service metadata, and the method is invoked reflectively. Its return value is
 * serialized into the body of a new default envelope, which is set on the response context.
 * Failures become SOAP faults through MakeFaultHelper.
 */
package oracle.odi.dataservices.fwk.axis2;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import oracle.odi.dataservices.fwk.DataServicesParameters;
import oracle.odi.dataservices.fwk.IDataService;
import oracle.odi.dataservices.fwk.InvalidInputMessageException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.receivers.AbstractInOutSyncMessageReceiver;

/*
 * The message receiver for server side invocations
 */
public class DataServicesMessageReceiver extends
  AbstractInOutSyncMessageReceiver {

  /**
   * Fault codes that mark a failure as caused by the caller or by the service itself.
   */
  private static final QName FAULT_CODE_SENDER = new QName("Client");
  private static final QName FAULT_CODE_RECEIVER = new QName("Server");

  /**
   * Called by the AXIS2 engine for invoking the service in a <b>request- response</b> mode
   */
  public void invokeBusinessLogic(MessageContext requestContext,
    MessageContext responseContext) throws AxisFault {

    IDataService ids = null;

    try {

      ids = (IDataService) getTheImplementationObject(requestContext);

      // Get the operation name.
      // An operation maps directly to our business method.
      // If an operation has the same name, as a method, then extract the method.

      AxisOperation axisOperation = requestContext
        .getOperationContext().getAxisOperation();

      if ((axisOperation.getName() != null)
        & (axisOperation.getName().getLocalPart() != null)) {

        // Find out the business method with the operation name
        String operationName = axisOperation.getName()
          .getLocalPart();

        // Lookup a method with the Name
        Method method = getDataServiceMethod(ids, operationName);

        if (method == null) {
          throw new AxisFault(
            "Can't find Method matching the Operation be sure WSDL and Java are synchronized",
            FAULT_CODE_SENDER);
        }

        SOAPEnvelope reqSoapEnveloppe = requestContext
          .getEnvelope();

        SOAPBody body = reqSoapEnveloppe.getBody();

        OMElement firstChild = body.getFirstElement();

        // Deserialization
        OMDeserializer omDeser = new OMDeserializer(ids
          .getMetaData());

        // Only the first parameter type is used, so a matching method takes the whole input
        // message as its one argument.
        Object inputMessage = omDeser.deserializeOMElement(method
          .getParameterTypes()[0], firstChild);

        Object result = method.invoke(ids, inputMessage);

        // Serialization
        OMSerializer omSer = new OMSerializer(ids.getMetaData(),
          getSOAPFactory(requestContext));

        OMElement resultEl = omSer.serializeOMElement(method
          .getReturnType(), result);

        SOAPEnvelope newSoapEnveloppe = getSOAPFactory(
          requestContext).getDefaultEnvelope();

        newSoapEnveloppe.getBody().addChild(resultEl);

        responseContext.setEnvelope(newSoapEnveloppe);

      }

    } catch (InvalidInputMessageException iime) {

      // Input errors raised in this block, such as during deserialization, get the Client code.
      // One thrown inside the invoked method arrives wrapped in InvocationTargetException, so it
      // falls to the Server branch below.
      throw MakeFaultHelper.makeFault(iime, FAULT_CODE_SENDER,
        getSOAPFactory(requestContext));

    } catch (Exception e) {

      throw MakeFaultHelper.makeFault(e, FAULT_CODE_RECEIVER,
        getSOAPFactory(requestContext));

    }

  }

  /*
   * Try to find a method that matches with an operation, return the corresponding java.lang.reflect.Method
   * Return null if can not be found
   */
  private Method getDataServiceMethod(IDataService ids,
    String operation) {

    // getMethods covers public methods, inherited ones included, in no set order, so among
    // overloads with the same name the first one that passes the validity check is used.
    Method[] methods = ids.getClass().getMethods();

    for (int i = 0; i < methods.length; i++) {
      Method aMethod = methods[i];

      if (aMethod.getName().equals(operation)) {
        // Check if it's a candidate method
        if (DataServicesParameters.isDataServicesValidMethod((aMethod))) {
          return aMethod;
        }
      }
    }

    return null;

  }

}
