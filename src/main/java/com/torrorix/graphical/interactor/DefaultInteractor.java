package com.torrorix.graphical.interactor;

import com.torrorix.interaction.InteractionType;
import com.torrorix.interaction.Option;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.language.translator.SnpsTranslatorLang;

import java.awt.Component;

/**
 * Cette classe produit des intercateurs par defaut
 */
public class DefaultInteractor implements SnpsInteractor
{
	public static int controlFlag;

	/**
	 * Renvoie l'interacteur de secours fourni par le traducteur.
	 * @param owner_p
	 *            Composant possedant l'interacteur
	 */
	public static SnpsInteractor getInteractor(Component owner_p)
	{
		return SnpsTranslatorLang.getFailSafeInteractor();
	}

	/**
	 * Ne fait rien et renvoie null.
	 * @param interaction_p
	 *            Interaction a lancer
	 */
	public Option interact(InteractionType interaction_p)
	{
		return null;
	}
}
