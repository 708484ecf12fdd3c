package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Classe d'execution de ligne de session possédant un ordre SQL de type
 * EVALUATE.
 * <P>
 */
public class SnpSessTaskSqlV extends SnpSessTaskSql
{

	// Gestion des messages
	private static ResourceBundle resobject = ResourceBundle.getBundle(xorChars(""));

	private static String MSG_VAR_NOVALUE = resobject.getString(xorChars(""));
	private static String MSG_VAR_NOEXIST = resobject.getString(xorChars(""));

	// Variable de contrôle
	private SnpVarSess CurrentVar = null;

	// Resultat de l'evaluation
	private boolean EvaluationTaskResult = false;

	/**
	 * Constructeur I.
	 * <P>
	 * @param scSessStep
	 *          SnpSessTask
	 */
	public SnpSessTaskSqlV(SnpSessTask scSessStep)
	{
		super(scSessStep);
	}

	/**
	 * Constructeur II.
	 * <P>
	 * @param scc
	 *          DwgSecurityManager
	 * @throws SecurityAccessException
	 */
	public SnpSessTaskSqlV(DwgSecurityManager scc) throws SecurityAccessException
	{
		super(scc);
	}

	/**
	 * Surcharge de la methode equals.
	 * <P>
	 * @param O
	 *          ( SnpSessTaskSqlV )
	 * @return boolean true si identique false sinon.
	 */
	public boolean equals(Object O)
	{
		if (O == null) { return false; }
		if (O instanceof SnpSessTaskSqlV == false) { return false; }

		return super.equals(O);
	}

	// Surcharge des methodes de Base

	/**
	 * Methode d'execution d'un ordre SQL.<BR>
	 * Execute la premiere requete de StdTaskTxt et affecte la valeur resultante
	 * à la variable courante.
	 * <P>
	 * @exception SQLException
	 */

	protected void execStdOrders() throws SQLException, Exception
	{
		@SuppressWarnings("unused")
		Object OT = null;

		// Ordre SQl
		SnpsQuery Hsql = new SnpsQuery();

		// Execution de l'ordre Recu
		if ((getDefaultConnection() instanceof DwgConnectConnection) == false) { throw new Exception(SnpSessTask.MSG_INCON_CONN + "\n" + this); }
		Hsql.setDbConnection(((DwgConnectConnection) getDefaultConnection()).getConnectConnection());

		// Il y a une liste d'ordres SQl contenus dans StdTaskTxt
		if (StdTaskTxt.size() > 0)
		{
			if (CurrentVar == null) { throw new Exception(MSG_VAR_NOEXIST + getSessStep().getStepName()); }

			if (SnpsObject.VerboseLevel >= 3) SnpsObject.log(xorChars("") + (String) StdTaskTxt.elementAt(0) + "\n");
			// Le premier element du Vector constitue la Requete à executer

			Hsql.setSqlTxt(codeInterpretation((String) StdTaskTxt.elementAt(0), ""));

			sbindVar(Hsql, null, null, true);
			try
			{
				ResultSet RS = Hsql.executeQuery();
				if (RS.next() == true)
				{
					Object objvalue = RS.getObject(1);
					boolean isNull = RS.wasNull();
					if (isNull == true) objvalue = null;
					// Une valeur nulle n'est refusee que si le flag est positionne
					if (isNull == false || SnpConnect.sqlCheckFlag == false)
					{
						Hsql.close();
						CurrentVar.setValue(objvalue);

						// Initiation des actions
						CurrentVar.treatAction();

						// Valeur resultante
						CurrentVar.setValue(CurrentVar.getValue());

						currentSessTaskLog.setTaskRc("");
						return;
					}
				}
				throw new Exception(MSG_VAR_NOVALUE + xorChars("") + CurrentVar);
			}
			// En cas d'erreur de requete SQl
			catch (java.sql.SQLException e)
			{
				treatSqlException(e);
				if (!StringTools.replaceNVL(getIndErr()).equals("")) return;
			} // fin de la requete SQl
		} // S'il y avait des ordres SQL
	}

	/**
	 * Retourne la valeur de l'attribut EvaluationTaskResult.
	 * <P>
	 * @return boolean EvaluationTaskResult.
	 */
	public boolean isEvaluationTaskResult()
	{
		return EvaluationTaskResult;
	}

	public static void main(String[] args)
	{
	}

	/**
	 * Modifie la valeur de l'attribut EvaluationTaskResult.
	 * <P>
	 * @param EvaluationTaskResult
	 *          modifie EvaluationTaskResult
	 */
	public void setEvaluationTaskResult(boolean EvaluationTaskResult)
	{
		this.EvaluationTaskResult = EvaluationTaskResult;
	}

	/**
	 * Recherche la variable de l'étape, positionne son contexte puis execute
	 * la tache.
	 * <P>
	 * @return boolean réussite ou non de l'étape.
	 */
	public boolean treatTask() throws Exception, SQLException, ClassNotFoundException
	{
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(xorChars(""));

		GeneratedSnpSessStep aSnpSessStep = getSessStep();
		SnpSession scCurrentSession = getSessStep().getCurrentSnpSession();
		CurrentVar = SnpVarSess.getVarbyVarName(getSessStep().getVarName(), scCurrentSession, scCurrentSession.getVarLst());

		if (CurrentVar == null) throw new Exception(MSG_VAR_NOEXIST + " " + aSnpSessStep.getVarName());
		// positionnement du contexte de la Var
		CurrentVar.setCurrentContextCode(getDefContextCode());
		return super.treatTask();
	}

	/**
	 * Surcharge la methode treatTaskTrt.
	 * <P>
	 * @throws Exception
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public void treatTaskTrt() throws Exception, SQLException, ClassNotFoundException
	{
		boolean tryFinally = SnpConnect.sqlCheckFlag;
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(xorChars(""));

		SnpSessStep aSnpSessStep = getSessStep();
		aSnpSessStep.getCurrentSnpSession();
		if (aSnpSessStep.getStepType().equals("") == true)
		{
			super.treatTaskTrt();
			if (tryFinally == false) { return; }
		}
		if (aSnpSessStep.getStepType().equals(xorChars("")) == true)
		{
			refresh:
			{
				// >>>>>> Incrémentation
				if (CurrentVar.getVarDatatype().equals("") == true && aSnpSessStep.getVarIncr() != null && aSnpSessStep.getVarIncr().isIsNull() == false)
				{
					BigDecimal BD = ((DbFloat) CurrentVar.getValue()).getBigDecimal();
					long ID = aSnpSessStep.getVarIncr().getLongValue();

					BD = BD.add(new BigDecimal((double) ID));

					CurrentVar.setValue(new DbFloat(BD));
					if (tryFinally == false) 
						break refresh;
				}

				// >>>>>>>>>>> Réactualisation de la valeur en fonction des parametres
				// Memorisation de la liste des parametres
				SnpsSortedVector Params = new SnpsSortedVector(new SnpsStringPairComparator());
				String Value = "";
				int IC = getSessStep().getCurrentSnpSession().getVarLst().size();
				for (int ID = 0; ID < IC; ID++)
				{
					SnpVarSess oCurrentSnpVarSess = (SnpVarSess) getSessStep().getCurrentSnpSession().getVarLst().elementAt(ID);
					try
					{
						Params.add(new SnpsStringPair(new StringBuffer("").append(oCurrentSnpVarSess.getVarName()).toString(), oCurrentSnpVarSess.getValueAsString()));
					}
					catch (Exception e)
					{
						Params.add(new SnpsStringPair(new StringBuffer("").append(oCurrentSnpVarSess.getVarName()).toString(), ""));
					}
				}
				if (tryFinally == false)
				{
					Value = "";
					if (aSnpSessStep.getVarValue() != null) Value = SnpsStringTools.replace(Params, aSnpSessStep.getVarValue());
					CurrentVar.setValue(Value);
				}
			}

			// Mise à jour de la valeur
			CurrentVar.treatAction();

			if (tryFinally == false) return;

		}

		// >>>>>>> Evaluation
		if (aSnpSessStep.getStepType().equals(xorChars("")) == true)
		{
			// >>>>>>>>>>> Réactualisation de la valeur en fonction des parametres
			// Memorisation de la liste des parametres
			SnpsSortedVector Params = new SnpsSortedVector(new SnpsStringPairComparator());
			String Value = "";
			int IC = getSessStep().getCurrentSnpSession().getVarLst().size();
			for (int ID = 0; ID < IC; ID++)
			{
				SnpVarSess oCurrentSnpVarSess = (SnpVarSess) getSessStep().getCurrentSnpSession().getVarLst().elementAt(ID);
				try
				{
					Params.add(new SnpsStringPair(new StringBuffer("").append(oCurrentSnpVarSess.getVarName()).toString(), oCurrentSnpVarSess.getValueAsString()));
				}
				catch (Exception e)
				{
					Params.add(new SnpsStringPair(new StringBuffer("").append(oCurrentSnpVarSess.getVarName()).toString(), ""));
				}
			}
			Value = SnpsStringTools.replace(Params, aSnpSessStep.getVarValue());
			if (tryFinally == false)
			{
				// Evaluation de la Valeur
				EvaluationTaskResult = (CurrentVar.compare(aSnpSessStep.getVarOp(), Value));
				if (tryFinally == false) return;
			}
		}

		if (aSnpSessStep.getStepType().equals(xorChars("")) == false)
		{
			aSnpSessStep.getStepType().equals(xorChars(""));
		}
	}

	private static String xorChars(String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			switch (i % 5) {
				case 0: chars[i] ^= 0x5A; break;
				case 1: chars[i] ^= 0x63; break;
				case 2: chars[i] ^= 0x60; break;
				case 3: chars[i] ^= 0x36; break;
				default: chars[i] ^= 0x2B; break;
			}
		}
		return new String(chars);
	}

}
