package com.torrorix.tools.connection;

import com.torrorix.tools.core.connection.ConnectionSpec2;

/**
 * The Class ConnectionFactory2.
 *
 * <p> Convertisseur des paramètres de connexion fournis via un objet {@link ConnectionSpec2}
 * en un objets {@link DwgRepositoryConnectionsHolder}</p>.
 * 
 * <p>Les paramètres de la connexion au référentiel sont fournis via un  {@link ConnectionSpec2}.</p>
 */
public class ConnectionFactory2 {

	/**
	 * Cree les parametres JDBC à partir des parametres de la connexion.
	 * 
	 * @param pSpec les informations de connexion au référentiel
	 * 
	 * @return les parametres JDBC
	 */
	public static DwgJdbcConnectionParameters toJdbcParameters(
			ConnectionSpec2 pSpec) {
		return new DwgJdbcConnectionParameters(pSpec.getSecondaryPassword(),
				pSpec.getSecondaryUser(), pSpec.getSecondaryCatalog(),
				pSpec.getSecondaryDriver());

	}

	/**
	 * Cree une structure contenant les connexions à un référentiel maître.
	 * 
	 * @param pSpec les informations de connexion au référentiel
	 * 
	 * @return la structure contenant les Connection nécessaires
	 * 
	 * @throws Exception erreur 
	 */
	public static DwgRepositoryConnectionsHolder createMasterHolder(
			ConnectionSpec2 pSpec) throws Exception {

		DwgRepositoryConnectionParameters masterRepositoryParams = new DwgRepositoryConnectionParameters(
				toJdbcParameters(pSpec), xorDecode(""),
				xorDecode(""));

		return DwgRepositoryConnectionsCreator.connectMaster(
				masterRepositoryParams, false, xorDecode(""));

	}

	/**
	 * Cree une structure contenant les connexions à un référentiel de travail.
	 * 
	 * @param pSpec les informations de connexion au référentiel
	 * 
	 * @return la structure contenant les Connection nécessaires
	 * 
	 * @throws Exception erreur
	 */
	public static DwgRepositoryConnectionsHolder createWorkHolder(
			ConnectionSpec2 pSpec) throws Exception {

		DwgRepositoryConnectionParameters masterRepositoryParams = new DwgRepositoryConnectionParameters(
				toJdbcParameters(pSpec), xorDecode(""), xorDecode(""));

		return DwgRepositoryConnectionsCreator.connectWork(
				masterRepositoryParams, xorDecode(""), false,  xorDecode(""));

	}

	private static String xorDecode(String chaine) {
		int[] tabCode = {117, 1, 97, 56, 61};
		char[] tabChar = chaine.toCharArray();
		int laChar = tabChar.length;
		for (int i = 0; i < laChar; i++) {
			tabChar[i] = (char) (tabChar[i] ^ tabCode[i % 5]);
		}
		return new String(tabChar);
	}
	
}
