/*
 * Describes one parameter of an API function and hands its value list to the combos. The list
 * comes either from a fixed list given at construction or, when a source object and a method name
 * were given, from a MethodInvoker call made on every getComboList request. The single Type field
 * serves both getTransformType and setEditorType, so the editor kind and the command-line
 * transformation never differ.
 */
package com.torrorix.dwg.function;

import java.util.List;

/**
 *	<p>Description d'un parametre d'une fonction de l'API : code, libelle, aide,
 *	type d'edition (qui regit aussi sa place dans la ligne de commande), caractere
 *	obligatoire et liste de valeurs pour les combos.</p>
 *
 */
public class SnpsFunctionParam
{
	/** Code du parametre, tel qu'il apparait dans la ligne de commande. */
	private String Code;

	/** Libelle du parametre. */
	private String Name;

	/** Aide du parametre. */
	private String Help;

	/** Type du parametre (editeur et transformation dans la ligne de commande). */
	private int Type;

	/** Parametre obligatoire. */
	private boolean Mandatory;

	/** Liste des valeurs (List de [libelle, valeur]) pour les combos. */
	private List ComboList;

	/** Objet et nom du getter fournissant la liste des valeurs a la demande. */
	private MethodInvoker ComboInvoker;
	/**
	 * Used only together with ComboInvoker, and ignored while that is null.
	 */
	private String ComboMethod;

	/**
	 * Leaves every field unset (null, false, zero) for subclasses to fill through the protected
	 * setters.
	 */
	public SnpsFunctionParam()
	{
	}

	public SnpsFunctionParam(String code, String name, String help, int type, boolean mandatory)
	{
		Code = code;
		Name = name;
		Help = help;
		Type = type;
		Mandatory = mandatory;
	}

	public SnpsFunctionParam(String code, String name, String help, int type, boolean mandatory, List comboList)
	{
		this(code, name, help, type, mandatory);
		ComboList = comboList;
	}

	/**
	 * La liste des valeurs est lue a la demande par le getter de l'objet source
	 * dont le nom (sans prefixe) est donne.
	 */
	public SnpsFunctionParam(String code, String name, String help, int type, boolean mandatory, Object source, String methodName)
	{
		this(code, name, help, type, mandatory);
		// The invoker wraps the source, so the list is not read here but at each getComboList
		// call.
		ComboInvoker = new MethodInvoker(source);
		ComboMethod = methodName;
	}

	public String getCode()
	{
		return Code;
	}

	protected void setCode(String code)
	{
		Code = code;
	}

	public String getName()
	{
		return Name;
	}

	protected void setName(String name)
	{
		Name = name;
	}

	public String getDescription()
	{
		return Help;
	}

	protected void setHelp(String help)
	{
		Help = help;
	}

	public int getTransformType()
	{
		return Type;
	}

	protected void setEditorType(int type)
	{
		Type = type;
	}

	public boolean isMandatory()
	{
		return Mandatory;
	}

	protected void setMandatory(boolean mandatory)
	{
		Mandatory = mandatory;
	}

	public List getComboList()
	{
		if (ComboInvoker != null)
		{
			// The invoker takes precedence: while it is set, a list given through setComboList is
			// never returned, and each call reads the list anew without caching.
			return (List) ComboInvoker.invokeNoArgMethod(ComboMethod);
		}
		return ComboList;
	}

	protected void setComboList(List comboList)
	{
		ComboList = comboList;
	}
}
