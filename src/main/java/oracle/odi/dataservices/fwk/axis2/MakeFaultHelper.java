/*
 * Builds Axis2 faults from exceptions by calling AxisFault's static makeFault through reflection,
 * then sets the given fault code and attaches the stack trace as a stackTrace detail element. The
 * reflective method is resolved once, preferring makeFault(Throwable) and falling back to
 * makeFault(Exception), and is kept in a shared static field.
 */
package oracle.odi.dataservices.fwk.axis2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;

public abstract class MakeFaultHelper {

  private static final String MAKE_FAULT_METHOD_NAME = "makeFault";

  /**
   * Resolved lazily under the class lock in getMakeFaultMethod; null until the first fault is
   * built.
   */
  protected static Method sMakeFaultMethod = null;

  /**
   * Class objects cached by getMakeFaultMethod on first use.
   */
  static Class axisFaultClass;

  static Class throwableClass;

  static Class exceptionClass;

  public static AxisFault makeFault(Exception aException, QName aFaultName,
    SOAPFactory aFactory) {
    return makeFaultUsingMakeFaultMethod(aException, aFaultName, aFactory);
  }

  public static AxisFault makeFaultUsingMakeFaultMethod(
    Exception aException, QName aFaultName, SOAPFactory aFactory) {
    Method m = getMakeFaultMethod();
    AxisFault result;
    try {
      // The method is static, so the target is null; the exception is the single argument and fits
      // either resolved signature.
      result = (AxisFault) m.invoke(null,
        aException);
      result.setFaultCode(aFaultName);
      addStacktraceInDetailElement(result, aFactory);
      return result;
    } catch (IllegalArgumentException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      // An error thrown by makeFault itself is rethrown unchecked, with that error as the cause
      // when there is one.
      if (e.getCause() != null) {
        throw new RuntimeException(e.getCause());
      } else {
        throw new RuntimeException(e);
      }
    }
  }

  private static synchronized Method getMakeFaultMethod() {
    // The check runs inside the synchronized method, so concurrent first calls resolve the method
    // only once.
    if (sMakeFaultMethod == null) {
      try {
        sMakeFaultMethod = (axisFaultClass == null ? axisFaultClass = (axisFaultClass = Class
          .forName("org.apache.axis2.AxisFault")) : axisFaultClass)
          .getMethod(
            MAKE_FAULT_METHOD_NAME,
            new Class[] { throwableClass == null ? throwableClass = (throwableClass = Class
              .forName("java.lang.Throwable"))
              : throwableClass });
      } catch (SecurityException e) {
        throw new RuntimeException(e);
      } catch (NoSuchMethodException e) {
        // Fall back to the makeFault(Exception) variant
        try {
          sMakeFaultMethod = (axisFaultClass == null ? axisFaultClass = (axisFaultClass = Class
            .forName("org.apache.axis2.AxisFault")) : axisFaultClass)
            .getMethod(
              MAKE_FAULT_METHOD_NAME,
              new Class[] { exceptionClass == null ? exceptionClass = (exceptionClass = Class
                .forName("java.lang.Exception"))
                : exceptionClass });
        } catch (SecurityException e1) {
          throw new RuntimeException(e1);
        } catch (NoSuchMethodException e1) {
          throw new RuntimeException(e1);
        } catch (ClassNotFoundException e1) {
          // A missing AxisFault or JDK class is reported as a linkage error rather than as a
          // runtime exception.
          throw new NoClassDefFoundError(e1.getMessage());
        }
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    return sMakeFaultMethod;
  }

    /*
     * Add the print of the calling stack as detail
     */
  public static void addStacktraceInDetailElement(AxisFault aAxisFault,
    OMFactory factory) {
    // The detail holds the cause's trace when there is one, else the fault's own, as one text node
    // under an element with an empty namespace and prefix.
    StringWriter sw = new StringWriter();

    // A fault raised by the receiver itself has no cause: its own trace is given
    Throwable cause = ((RemoteException) aAxisFault).getCause();
    (cause != null ? cause : aAxisFault).printStackTrace(new PrintWriter(sw));

    OMElement detailElement = factory.createOMElement("stackTrace", "", "");
    detailElement.addChild(factory.createOMText(sw.toString()));
    aAxisFault.setDetail(detailElement);
  }
}
