package oracle.odi.sdk.opentools;

/**
 * Abstract class to help implementing interface IOpenTool.
 */
public abstract class OpenToolAbstract implements IOpenTool {
  /**
   * Return the value of the parameter whose code is provided, searched in getParameters().
   *
   * @param code parameter code
   * @return parameter value
   */
  protected final Object getParameterValue(String code)
    throws IllegalArgumentException {
    //go through the list of parameters to find the one with the right code 
    IOpenToolParameter[] parameters = getParameters();
    // getParameters() is called on every lookup and searched linearly. If codes are duplicated,
    // the first match wins.
    for (int i = 0;i<parameters.length;i++) {
      // A parameter whose code is null raises NullPointerException here. A null argument never
      // matches, so it ends in IllegalArgumentException.
      if (parameters[i].getCode().equals(code)) {
        // This returns null if no value has been set on the parameter.
        return parameters[i].getValue();
      }
    }
    //error: the parameter has not been found -> IllegalArgumentException
    throw new IllegalArgumentException(code);
  }

  /**
   * Execute action.
   *
   * @exception OpenToolExecutionException
   */
  public abstract void execute() throws OpenToolExecutionException;

  /**
   * Return the expected syntax.
   *
   * @return syntax
   */
  public abstract String getSyntax();

  /**
   * Return the description.
   *
   * @return the description of the action
   */
  public abstract String getDescription();

  /**
   * Return the version value 
   *
   * @return the version of the action 
   */
  public abstract String getVersion();

  /**
   * Return the Provider
   *
   * @return the provider of the tool.
   */
  public abstract String getProvider();

  /**
   * Get the icon associated to this tool
   * @param size desired size
   * @return path to get the icon
   */
  public abstract String getIcon(int size);

  /**
   * Get the tool parameters
   * @return array of tool parameters.
   */
  public abstract IOpenToolParameter[] getParameters();
}
