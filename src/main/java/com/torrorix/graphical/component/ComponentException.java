/*
 * Checked exception with no state, built only through its implicit constructor.
 */
package com.torrorix.graphical.component;

public class ComponentException extends Exception
{

}
