package oracle.odi.dataservices.fwk;

/**
 * Exception for invalid Data Services response.
 */
public class InvalidOutputMessageException extends DataServiceException {
    /**
    * Constructs a InvalidOutputMessageException.
     * @param s The detail message.
     */
    public InvalidOutputMessageException(String s) {
        super(s);
    }

    /**
     * The message is taken from the cause's toString, as in DataServiceException.
     */
    public InvalidOutputMessageException(Throwable cause) {
        super(cause);
    }
    
    public InvalidOutputMessageException(String pMessage, Throwable cause) {
        super(pMessage, cause);
    }
}
