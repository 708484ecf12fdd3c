package com.torrorix.graphical.frame.listeners;

/**
 * Capsule pour la désignation d'un certain couple "intitulé" / "définition"
 * de variable (attribués dans cet ordre selon les paramètres dans le constructeur).
 */
class VariableDescriptor {
	public VariableDescriptor(String varName, String value) {
		($name) = varName;
		($value) = value;
   	}

   	public String getValue() {
	   	return ($value);
   	}

	public String getName() {return ($name);}

	private String $value;
	private String $name;
}
