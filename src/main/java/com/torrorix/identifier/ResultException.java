package com.torrorix.identifier;

import com.torrorix.metamodel.tree.EntityTree;

public class ResultException extends java.lang.Exception
{
  private EntityTree result;

  /**
   * @param result com.torrorix.metamodel.tree.EntityTree
   */
  public ResultException (EntityTree result)
  {
    setResult(result);
  } //ResultException()

  /**
   * @param errMsg java.lang.String
   */
  public ResultException (String errMsg)
  {
    super(errMsg);
  } //ResultException()

  /**
   *
   * @return com.torrorix.metamodel.tree.EntityTree
   */
  public EntityTree getResult ()
  {
    return result;
  } //getResult()

  /**
   *
   * @param newResult com.torrorix.metamodel.tree.EntityTree
   */
  private void setResult (EntityTree newResult)
  {
    result = newResult;
  } //setResult()
} //ResultException
