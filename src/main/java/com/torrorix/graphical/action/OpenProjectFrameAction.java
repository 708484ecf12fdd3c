/*
 * An action that opens a ConnectionFrame in variant 1, handing it the split frame's repository
 * connection, security connection and security token. Apart from the resource-backed description,
 * the display getters return null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ConnectionFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * <p>Title: OpenProjectFrameAction </p>
 * <p>Description: Open the project action</p>
 */
public class OpenProjectFrameAction
extends BaseAction
{
	
	public OpenProjectFrameAction(SnpsSplitFrame splitFrame)
	{
		super(splitFrame);
	}

   /**
    * default constructor
    */
	public OpenProjectFrameAction()
	{
	}
	
	

	public String getCommandName()
	{
		return null;
	}

	
	
	public ImageIcon getIcon()
	{
		return null;
	}
	
	

	public String getDescription()
	{
		return SnpResEditFrame.getString(decode(""));
	}
	
	

	public String getLabel()
	{
		return null;
	}
	
	

	public void actionPerformed(ActionEvent actionEvent) 
	{
		// The 1 selects the ConnectionFrame variant, as 3 and 4 do in the schema and log actions.
		// The security connection must be non-null, because its token is read inline.
		ConnectionFrame frameDialog = new ConnectionFrame(this.frame, 1, this.frame.getRepositoryConnection(), this.frame.getSecurityConnection(), this.frame.getSecurityConnection().getSecurityToken());	
		frameDialog.show();
	}


	// XOR-decodes an embedded string
	private static String decode(String key)
	{
		// The loop XORs character j with KEYS[j % 5]. Running decode again on the output restores
		// the original text.
		char ac[] = key.toCharArray();
		for(int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char)(ac[j] ^ KEYS[j % 5]);

	    return new String(ac);
	}
	/**
	 * These are the five cyclic keys that decode uses in this class.
	 */
	private static final int KEYS[] = {
		94, 105, 48, 114, 12
	};
}
