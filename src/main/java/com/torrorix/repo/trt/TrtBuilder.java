/*
 * Creates a repository treatment record in a folder for a logical schema, then appends one line
 * per supported tree node. The constructor inserts the treatment header, so it comes before any
 * insertTrtLine call, and each line points at that header's id. Each line takes its name, text and
 * defaults from the node, with extra options when the node is a TrtOptions. Both methods also read
 * static counters shared with TrtOptions and SnpsObject.
 */
package com.torrorix.repo.trt;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.framework.util.Assertions;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.steps.DemoPanel;
import com.torrorix.metamodel.tree.steps.Node;
import com.torrorix.metamodel.tree.steps.Step;
import com.torrorix.metamodel.tree.steps.StepException;
import com.torrorix.metamodel.tree.steps.impl.nodes.ActionNode;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

public class TrtBuilder implements DemoPanel
{

	private static final  String EMPTY = "";
	private static final  String EMPTY_DEFAULT = "";

	private SnpFolder     folder;
	private String        trtName;
	private SnpTrt        trt;
	private int           ordCounter = 0;
	private SnpLschema    lschema;
	private SnpTechno     techno;

	/**
	 * Rejects a null folder or schema and an empty name, then gives the new header the folder's
	 * security token and connections.
	 */
	public TrtBuilder(SnpFolder folder, String trtName, SnpLschema lschema) throws SecurityAccessException, Exception
	{
		int hitCount = TrtOptions.hitCount;
		
	    Assertions.checkNotNull(folder,     decodeString(""));
        Assertions.checkNotEmpty(trtName,    decodeString(""));
	    Assertions.checkNotNull(lschema, decodeString(""));
		this.folder  = folder;
		this.trtName = trtName;
		this.lschema = lschema;
		this.techno  = (SnpTechno) this.lschema.getLinkLschemaTechno().getInstance();
		
		// trt is never set before this point, so every new builder inserts a fresh header with the
		// next computed id and the schema technology's internal name.
		if(trt == null)
		{
			trt = new SnpTrt(this.folder.getSecurityToken());

			trt.setSecurityConnection(this.folder.getSecurityConnection());
            trt.setRepositoryConnection(this.folder.getRepositoryConnection());

			trt.setIFolder( this.folder.getIFolder());
			trt.setITrt(trt.computeNextId());
			trt.setKmTechno(this.techno.getTechIntName());

			
			trt.setTrtName( this.trtName);
			trt.setTrtType( EMPTY);

			trt.insert();
		}

		if (SnpsObject.pendingCount != 0)
		{
			hitCount++;
			TrtOptions.hitCount = hitCount;
		}
	}

	/**
	 * Only ObjectNode instances, TrtOptions included as a subclass, can become lines; the model
	 * argument is not consulted.
	 */
	public boolean supports(EntityTree currrentModel, Node node)
	{
		return node instanceof ObjectNode ;
	}


	/**
	 * Inserts one line under this builder's header; an unsupported node gets an
	 * IllegalArgumentException naming its class before anything is written, and a successful
	 * insert returns null.
	 */
	public Step[] insertTrtLine(EntityTree currrentModel, Node node) 
		throws IllegalArgumentException, StepException
	{

		int hitCount = TrtOptions.hitCount;
		
		if(!supports(currrentModel, node))
		{
			throw new IllegalArgumentException( new StringBuffer( decodeString(""))
					.append(node.getClass().getName()).toString());
		}

		try
		{

			SnpLineTrt trtLine = new SnpLineTrt( folder.getSecurityToken());

			trtLine.setRepositoryConnection(this.folder.getRepositoryConnection());
            trtLine.setSecurityConnection(this.folder.getSecurityConnection());

			trtLine.setITrt(trt.getITrt());			// stored

			String sqlName;

			// a long name is cut to 35 characters; with the hit counter set it is replaced as well
			chooseName:
			{
				if (node instanceof ObjectNode)
				{
					sqlName = ((ObjectNode) node).getName();

					// Names of up to 35 characters are kept; a 50-character name is cut to its
					// first 35.
					if (sqlName.length() <= 35)
						break chooseName;

					sqlName = sqlName.substring(0,35);

					if (hitCount == 0)
						break chooseName;
					SnpsObject.pendingCount++;
				}
				if (node instanceof ActionNode)
				{
					sqlName = decodeString("");
					if (hitCount != 0)
						sqlName = decodeString("");
				}
				else 
				{
					sqlName = decodeString("");
				}
			}

			trtLine.setSqlName(sqlName);
			// ordCounter is advanced before use, so a builder's first line gets 10, the second 20,
			// and so on.
			trtLine.setOrdTrt(new DbInt((long) (ordCounter += 10), false));

			trtLine.setDefLschemaName(this.lschema.getLschemaName());
			trtLine.setDefTechno(techno.getTechIntName());

			// The text is built with no existing text id, the line default origin, the folder's
			// connections and token, the node's detail, and a flag true when the qualifier after
			// replaceNVL equals EMPTY.
			trtLine.setDefITxt(
			SnpTxt.setString(
				null, // no txt
				((ObjectNode)node).getText(),
				SnpOrigTxt.getSnpLineTrtDefOrig(
					folder.getRepositoryConnection(),
					folder.getSecurityConnection(),
					folder.getSecurityToken()),
					folder. getRepositoryConnection(),
					folder. getSecurityConnection(),
					folder. getSecurityToken(),
					false, 
					null,
					SnpsStringTools.replaceNVL(((ObjectNode)node).getQualifier()).equals(EMPTY),
					((ObjectNode)node).getDetail()));

			// These flags stay at EMPTY; only the TrtOptions branch below sets log level, error
			// flag and the isolation, commit and connection fields.
			trtLine.setAlwaysExe(EMPTY);
			trtLine.setKcmAk(EMPTY);
			trtLine.setKcmCond(EMPTY);
			trtLine.setKcmErrDel(EMPTY);
			trtLine.setKcmJoin(EMPTY);
			trtLine.setKcmNull(EMPTY);
			trtLine.setKcmPk(EMPTY);
			trtLine.setKimJrn(EMPTY);
			trtLine.setKimJrnPop(EMPTY);
			trtLine.setKjmCreate(EMPTY);
			trtLine.setKjmDrop(EMPTY);
			trtLine.setKjmExtend(EMPTY);
			trtLine.setKjmLock(EMPTY);
			trtLine.setKjmPurge(EMPTY);
			trtLine.setKjmSetInstall(EMPTY);
			trtLine.setKjmSubscribe(EMPTY);
			trtLine.setKjmTableOrder(EMPTY);
			trtLine.setKjmUnlock(EMPTY);
			trtLine.setKjmUnsubscribe(EMPTY);
			trtLine.setKlmAfterInt(EMPTY);
			trtLine.setKlmJrn(EMPTY);
			trtLine.setKxmUsed(EMPTY);

			trtLine.setIndErr(EMPTY); // default set

			trtLine.setLogLevDet(EMPTY); // default set

			if(node instanceof TrtOptions)
			{
				TrtOptions trtOptions = (TrtOptions)node;

				// A null or zero-length log level falls back to EMPTY; isolation level and
				// connection id go unchanged into both the column and the default fields.
				trtLine.setLogLevDet(trtOptions.getLogLevDet() != null && trtOptions.getLogLevDet().length() != 0 ? trtOptions.getLogLevDet() : EMPTY);
				trtLine.setIndErr(trtOptions.getIndErr() ? EMPTY:EMPTY);
				trtLine.setColIsolLevel( trtOptions.getIsolLevel());
				trtLine.setColIndCommit( trtOptions.getIndCommit() ? EMPTY:EMPTY);
				trtLine.setColConnectId( trtOptions.getConnectId());

				trtLine.setDefIsolLevel( trtOptions.getIsolLevel());
				trtLine.setDefIndCommit( trtOptions.getIndCommit() ? EMPTY:EMPTY);
				trtLine.setDefConnectId( trtOptions.getConnectId());
			}

			// Any exception inside the try becomes a StepException carrying only the original's
			// class name and message.
			trtLine.insert();
		}
		catch(Exception e)
		{ throw new StepException( new StringBuffer(
                    decodeString("")) 
				.append(e.getClass().getName()).append(
				  decodeString(""))
				.append(e.getMessage())
				.toString());
		}

		return null;
	}

	/**
	 * Returns the header inserted by the constructor, whose id every line refers to.
	 */
	public SnpTrt getTrt()
	{
		return trt;
	}


	
	/**
	 * XORs each character with a key chosen by its position modulo 5, so applying it twice
	 * restores the input.
	 */
	private  static String decodeString(String  s)
	{ char[] ac = s.toCharArray();
	  for (int i=0, i1=ac.length;i<i1;++i)
	      switch (i%5)
		  {
		  case 0: ac[i]^=104; 
  		          break;
		  case 1: ac[i]^=47; 
				  break;
		  case 2: ac[i]^=20; 
				  break;
		  case 3: ac[i]^=11; 
				  break;
		  default:ac[i]^=20; 
		          break;		  		  
		  }
	  return new String(ac);
	}// function:decodeString() - decoding function
}
