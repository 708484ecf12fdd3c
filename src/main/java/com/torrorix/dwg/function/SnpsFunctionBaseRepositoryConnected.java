/*
 * Holds, for repository functions, the name of the target work repository and whether the function
 * requires it; both are plain fields read and written without checks.
 */
package com.torrorix.dwg.function;

/**
 *	<p>Classe de base des fonctions de l'API qui travaillent sur le repository :
 *	les connexions au repository et le token securite leur sont donnes par
 *	l'appelant (agent ou client) avant l'execution. Le nom du work repository
 *	vise peut etre donne en parametre.</p>
 *
 */
public abstract class SnpsFunctionBaseRepositoryConnected
	extends SnpsFunctionBase
{
	/** Parametre : nom du work repository. */
	protected static final String PARAM_WORK_REP_NAME = "-WORK_REP_NAME";

	/** Nom du work repository. */
	private String WorkRepositoryName;

	/** Le nom du work repository est obligatoire pour la fonction. */
	private boolean WorkRepositoryNameMandatory = true;

	public SnpsFunctionBaseRepositoryConnected()
	{
		super();
	}

	public String getWorkRepositoryName()
	{
		return WorkRepositoryName;
	}

	public void setWorkRepositoryName(String workRepositoryName)
	{
		WorkRepositoryName = workRepositoryName;
	}

	public boolean isWorkRepositoryNameMandatory()
	{
		return WorkRepositoryNameMandatory;
	}

	/**
	 * Protected, so only subclasses can lower the default of true set at construction.
	 */
	protected void setWorkRepositoryNameMandatory(boolean mandatory)
	{
		WorkRepositoryNameMandatory = mandatory;
	}
}
