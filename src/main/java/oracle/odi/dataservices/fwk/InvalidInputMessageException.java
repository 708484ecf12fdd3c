package oracle.odi.dataservices.fwk;

/**
 * Exception for invalid Data Services input message.
 */
public class InvalidInputMessageException extends DataServiceException {

	/**
	 * Constructs a InvalidInputMessageException.
	 * @param s The detail message.
	 */
	public InvalidInputMessageException(String s) {
		super(s);
	}


	/**
	 * The message is taken from the cause's toString, as in DataServiceException.
	 */
	public InvalidInputMessageException(Throwable cause) {
		super(cause);
	}
	
	public InvalidInputMessageException(String pMessage, Throwable cause) {
		super(pMessage, cause);
	}
    
}
