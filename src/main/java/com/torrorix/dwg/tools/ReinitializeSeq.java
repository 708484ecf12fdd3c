/*
 * Sets the standard position of a named sequence for one context. actionExecute looks up the
 * SnpSeqData row by sequence name and context code and updates its position. When the lookup
 * reports the row as inexistent, it inserts a new row with the same values. Parameters arrive
 * through actionSetProperty, and main feeds them from the command line. verifyProperty demands a
 * name, a context and a non-null position, checked in that order.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpSeqData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqData;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * 
 * Reinitialisation des sequences SNP_SEQ_DATA
 */
public class ReinitializeSeq
	extends SnpsFunctionBaseRepositoryConnected
{

	// R\u00E9cup\u00E9ration de la ressource
	private static ResourceBundle resfunction =
		ResourceBundle.getBundle("com/torrorix/res/function");

	//	 ***************
	//	 Nom des param\u00E8tres
	//	 ***************
	private static String PARAM_SEQ_NAME = "-SEQ_NAME";
	/**
	 * Like PARAM_SEQ_NAME, these must stay upper case, because incoming names are upper-cased
	 * before comparison.
	 */
	private static String PARAM_CONTEXT = "-CONTEXT";
	private static String PARAM_STD_POS = "-STD_POS";

	//	 ************************************************************
	//	 Libell\u00E9 et aides des param\u00E8tres cliquables
	//	 ************************************************************
	private static String PARAM_SEQ_NAME_LABEL =
		ReinitializeSeq.resfunction.getString("REINITIALIZESEQ_SEQ_NAME_L");
	/**
	 * The label and help keys are resolved once at class load; a missing key fails class
	 * initialization.
	 */
	private static String PARAM_CONTEXT_LABEL =
		ReinitializeSeq.resfunction.getString("REINITIALIZESEQ_CONTEXT_LA");
	private static String PARAM_STD_POS_LABEL =
		ReinitializeSeq.resfunction.getString("REINITIALIZESEQ_STD_POS_LA");
	private static String PARAM_SEQ_NAME_HELP = ReinitializeSeq.resfunction.getString(
		"REINITIALIZESEQ_SEQ_NAME_H"
	);

	private static String PARAM_CONTEXT_HELP =
		ReinitializeSeq.resfunction.getString("REINITIALIZESEQ_CONTEXT_HE");
	private static String PARAM_STD_POS_HELP =
		ReinitializeSeq.resfunction.getString("REINITIALIZESEQ_STD_POS_HE");

	//	 **************************
	//	 D\u00E9claration des param\u00E8tres
	//	 **************************
	private String SeqName;
	/**
	 * Position is kept as text and parsed as a float in actionExecute.
	 */
	private String Context;
	private String StdPos;
    
	/**
	 * Ex\u00E9cution de la fonction
	 */
	public void actionExecute() throws Exception
	{
    // A null position is treated as 0 instead of failing.
    if (StdPos == null)
    {
      StdPos = "0";
    }
		// Parsing as a float and then truncating accepts decimals: "12.9" gives 12 and "-1.5"
		// gives -1. A non-numeric or empty value throws NumberFormatException before any database
		// access.
		int vStdPos = Float.valueOf(this.StdPos).intValue();
		try
		{
			// The row is identified by both SEQ_NAME and CONTEXT_CODE, so the same sequence name
			// can hold separate positions per context.
			SnpSeqData vSeq =
				(SnpSeqData) GeneratedSnpSeqData.getObjectByIdent(
					new SnpsParam[] {
						new SnpsParam(SeqName, Types.VARCHAR, "SEQ_NAME"),
						new SnpsParam(Context, Types.VARCHAR, "CONTEXT_CODE")	},
					this.getRepositoryConnection(),
					this.getSecurityConnection(),
					this.getSecurityToken());
			// Only the standard position is changed on an existing row before update writes it
			// back.
			vSeq.setStdPos(new DbInt((long)vStdPos, false));
			vSeq.update();
		}
		catch (SnpsInexistantObjectException e)
		{
			// The new object gets both connections before insert, and receives the same name,
			// context and position that an update would have written.
			SnpSeqData vSeq = new SnpSeqData(this.getSecurityToken());
			vSeq.setRepositoryConnection(this.getRepositoryConnection());
			vSeq.setSecurityConnection(this.getSecurityConnection());
			vSeq.setSeqName(SeqName);
			vSeq.setContextCode(Context);
			vSeq.setStdPos(new DbInt((long)vStdPos, false));
			vSeq.insert();
		}
	}

	/**
	 * R\u00E9cup\u00E9ration de la valeur d'un param\u00E8tre
	 */
	public Object actionGetProperty(String name) throws Exception
	{
		// Unlike actionSetProperty, this lookup does not trim, so a name with surrounding spaces
		// can be set but reads back as null.
		if (name.toUpperCase().equals(ReinitializeSeq.PARAM_SEQ_NAME))
		{
			return SeqName;
		}
		else
			if (name.toUpperCase().equals(ReinitializeSeq.PARAM_CONTEXT))
		{
			return Context;
		}
		else
			if (name.toUpperCase().equals(ReinitializeSeq.PARAM_STD_POS))
		{
			return StdPos;
		}
		return null;
	}

	/**
	 * R\u00E9cup\u00E9ration du r\u00E9sultat de la fonction
	 */
	public void actionGetResult() throws Exception
	{
	}

	/**
	 * Affectation d'un param\u00E8tre \u00E0 la neutrino
	 */
	public boolean actionSetProperty(String name, String value)
	{

		// Returns true only for one of the three known names, so a caller can detect an unknown
		// parameter.
		boolean vReturn=false;

		if (name.toUpperCase().trim().equals(ReinitializeSeq.PARAM_SEQ_NAME))
		{
			this.SeqName = value;
			vReturn = true;
		}
		else
		if (name.toUpperCase().trim().equals(ReinitializeSeq.PARAM_CONTEXT))
			{
				this.Context = value;
				vReturn = true;
			}
		else
		if (name.toUpperCase().trim().equals(ReinitializeSeq.PARAM_STD_POS))
				{
					this.StdPos = value;
					vReturn = true;
				}

		return(vReturn);
	}

	/**
	 * R\u00E9cup\u00E9ration de la liste des param\u00E8tres a la neutrino
	 */
	public List getFunctionParams()
	{
		List vReturn = new ArrayList();
		// Sequence name and context use kind 2 with value maps from ComboHelper, while the
		// position uses kind 0 with no map.
		vReturn.add(
			new SnpsFunctionParam(
				ReinitializeSeq.PARAM_SEQ_NAME,
				ReinitializeSeq.PARAM_SEQ_NAME_LABEL,
				ReinitializeSeq.PARAM_SEQ_NAME_HELP,
				2,
				true,
				ComboHelper.getSequenceMap()));
		vReturn.add(
			new SnpsFunctionParam(
				ReinitializeSeq.PARAM_CONTEXT,
				ReinitializeSeq.PARAM_CONTEXT_LABEL,
				ReinitializeSeq.PARAM_CONTEXT_HELP,
				2,
				true,
				ComboHelper.getContextMap()));
		vReturn.add(
			new SnpsFunctionParam(
				ReinitializeSeq.PARAM_STD_POS,
				ReinitializeSeq.PARAM_STD_POS_LABEL,
				ReinitializeSeq.PARAM_STD_POS_HELP,
				0,
				true));
		return vReturn;
	}

  /**
   * Exit status is 0 on success and 1 after printing the stack trace; System.exit in finally
   * always ends the JVM.
   */
  public static void main(String[] args)
  {
    int vStatus = 0;
    try
    {
      ReinitializeSeq vObj = new ReinitializeSeq();
      vObj.setParameters(SnpsObject.treatCommandLine(args, '='));
      vObj.execute();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      vStatus = 1;
    }
    finally
    {
      System.exit(vStatus);
    }
  }
	

	/**
	 * Contr\u00F4le de la pr\u00E9sence de param\u00E8tres obligatoires
	 */
	public void verifyProperty() throws SnpsMissingParametersException
	{
		// Checks stop at the first failure, so only one missing parameter is reported at a time;
		// an empty position passes here because only null is rejected, and then fails when parsed.
		if (SnpsStringTools.replaceNVL(this.SeqName).equals(""))
		{
			throw new SnpsMissingParametersException(
				com
					.torrorix
					.res
					.SnpResObject
					.getString("SnpsReinitializeSeq.MandatoryFieldVar"));
		}
		else
			if (SnpsStringTools.replaceNVL(this.Context).equals(""))
		{
			throw new SnpsMissingParametersException(
				com
					.torrorix
					.res
					.SnpResObject
					.getString("SnpsReinitializeSeq.MandatoryFieldCtx"));
		}
		else
			if (StdPos == null)
		{
			throw new SnpsMissingParametersException(
				com
					.torrorix
					.res
					.SnpResObject
					.getString("SnpsReinitializeSeq.MandatoryPosition"));
		}
	}

}
