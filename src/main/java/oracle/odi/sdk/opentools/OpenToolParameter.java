package oracle.odi.sdk.opentools;

/**
 * This class implements the interface used to describe OpenTool parameters.
 */
public class OpenToolParameter implements IOpenToolParameter
{
   /**
    * The code is the key that OpenToolAbstract.getParameterValue matches with equals.
    */
   private String mCode;
   private String mName;
   private String mHelp;
   /**
    * No constructor sets the value, so it stays null until setValue is called.
    */
   private Object mValue;
   private boolean mMandatory;

  /**
   * Constructor
   */
  public OpenToolParameter(String code, String name, String help, boolean mandatory) {
     this.mCode = code;
     this.mName = name;
     this.mHelp = help;
     this.mMandatory = mandatory;
  }

   
  /**
   * Constructor
   */
  public OpenToolParameter(String code, String name) {
     // Parameters built this way are always mandatory and get a fixed default help text.
     this.mCode          = code;
     this.mName          = name;
     this.mHelp          = "no help for this parameter";
     this.mMandatory     = true;    
  }


  /**
   * Constructor
   */
  public OpenToolParameter(String code) {
     // The code also serves as the display name.
     this.mCode = code;
     this.mName = code;
     this.mHelp = "no help for this parameter";
     this.mMandatory = true;
  }
  
  /**
    * Get the parameter's code.
    */

  public String getCode() {
     return mCode;
  }

  /**
    *If necessary, modify the parameter's code
    */
  public void setCode(String code) {
     // Changing the code changes which lookups in getParameterValue find this parameter. No setter
     // validates its input.
     this.mCode = code;
  }

  /**
   * Get a description of the parameter.
   */
  public String getHelp() {
     return mHelp;
  }

  /**
    *If necessary, modify the help line
    */
  public void setHelp(String help) {
    this.mHelp = help;
  }

  /**
    * Is the parameter mandatory: true of false ?
		 */
		public boolean isMandatory() {
        return mMandatory;
     }

  /**
   *If necessary, modify the mandatory status of the parameter
   */
  public void setMandatory(boolean mandatory) {
     this.mMandatory = mandatory;
  }

  /**
    * Return the name of the parameter.
    */
   public String getName() {
			  return mName;
		  }

  /**
    *If necessary, modify the parameter's name
    */
  public void setName(String name) {
    this.mName = name;
  }

   /**
    * Returns the parameter value.
    */

   public Object getValue() {
      return (mValue);
   }

  /**
   * Sets the parameter value
   */
  public void setValue(Object value) {
     this.mValue = value;
  }
}
