package oracle.odi.sdk.opentools;

/**
 * Interface of an Open Tool: a tool called by its syntax from a package step or the agent.
 */
public interface IOpenTool {
  /**
   * Execute action.
   *
   * @exception OpenToolExecutionException
   */
  public void execute() throws OpenToolExecutionException;

  /**
   * Return the expected syntax.
   *
   * @return syntax
   */
  public String getSyntax();

  /**
   * Return the description.
   *
   * @return the description of the action
   */
  public String getDescription();

  /**
   * Return the version value 
   *
   * @return the version of the action 
   */
  public String getVersion();

  /**
   * Return the Provider
   *
   * @return the provider of the tool.
   */
  public String getProvider();

  /**
   * Get the icon associated to this tool
   * @param size desired size
   * @return path to get the icon
   */
  public String getIcon(int size);

  /**
   * Get the tool parameters
   * @return array of tool parameters.
   */
  public IOpenToolParameter[] getParameters();
}
