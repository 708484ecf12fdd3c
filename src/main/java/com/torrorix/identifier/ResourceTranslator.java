/*
 * Translates identifiers by asking a UniqueNameGenerator for a name that is unique within an
 * EntityTree; normalize returns its input unchanged.
 */
package com.torrorix.identifier;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.UniqueNameGenerator;

public class ResourceTranslator implements StringTranslator
{
  private UniqueNameGenerator source;
  private EntityTree target;

  public ResourceTranslator (UniqueNameGenerator types, EntityTree context)
  {
    setSource(types);
    setTarget(context);
  } //ResourceTranslator()

  /**
   * @return java.lang.String
   */
  public String normalize (String identifier)
  {
    return identifier;
  } //normalize()

  /**
   * @return java.lang.String
   */
  public String translate (String identifier)
  {
    // The generator and the tree are read on each call, so setSource and setTarget apply from the
    // next translate on; a null generator throws NullPointerException.
    return getSource().uniqueName(getTarget(), identifier);
  } //translate()

  /**
   *
   * @param newSource com.torrorix.metamodel.tree.UniqueNameGenerator
   */
  public void setSource (UniqueNameGenerator newSource)
  {
    source = newSource;
  } //setSource()

  /**
   * @return UniqueNameGenerator
   */
  private UniqueNameGenerator getSource ()
  {
    return source;
  } //getSource()

  /**
   *
   * @param newTarget com.torrorix.metamodel.tree.EntityTree
   */
  public void setTarget (EntityTree newTarget)
  {
    target = newTarget;
  } //setTarget()

  /**
   * @return EntityTree
   */
  private EntityTree getTarget ()
  {
    return target;
  } //getTarget()
} //ResourceTranslator
