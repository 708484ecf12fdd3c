package oracle.odi.sdk.opentools;

/**
 * Interface used to describe OpenTool parameters.
 */
public interface IOpenToolParameter
{
  /**
    * Get the parameter's code.
    */
  public String getCode();

  /**
   * Get a description of the parameter.
   */
  public String getHelp();

  /**
    * Is the parameter mandatory: true of false ?
    */
  public boolean isMandatory();

  /**
    * Return the name of the parameter.
    */
  public String getName();

  /**
    * Returns the parameter value.
    */
  public Object getValue();

  /**
   * Sets the parameter value
   */
  public void setValue(Object value);
}
