/*
 * Produces and deploys an Axis2 web-service archive for one data model by filling in
 * AbstractWSGenerator's hooks. generateSources extracts bundled resources into the output
 * directory. generateServices writes a manifest through XmlManifestWriter with one entry per
 * web-service table, plus a model entry when isJrnMethodEmpty holds. prepare packs whatever the
 * output directory holds at that moment into a jar named from the model code. deployConnect then
 * passes that jar, with the connection's Axis2 URL and credentials, to Axis2Deployer.
 */
package com.torrorix.dwg.dataservices.axis2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dataservices.AbstractWSGenerator;
import com.torrorix.dwg.dataservices.JarPackager;
import com.torrorix.dwg.dataservices.ResourcesExtractor;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class WsArchiveGenerator extends AbstractWSGenerator {
    
    public WsArchiveGenerator(SnpModel actModel) {
        super(actModel);
    }
            
    protected File getWsDir() {
        return new File(getOutputDir(), unscramble("")); //$NON-NLS-1$
    }

    protected File getTableWsdlFile(SnpTable snpTable) {
        try {
            return new File(getWsDir(), snpTable.getWsName()+unscramble(""))/*$NON-NLS-1$*/;
        } catch (SecurityAccessException e) {
            // The name lookup can be refused by access control. The checked exception is rethrown
            // unchecked so these getters keep a plain File signature.
            throw new SnpsRuntimeException(e);
        }
    }
    protected File getModelWsdlFile(SnpModel model) {
        try {
            return new File(getWsDir(), model.getWsName()+unscramble(""))/*$NON-NLS-1$*/;
        } catch (SecurityAccessException e) {
            throw new SnpsRuntimeException(e);
        }
    }

    protected void generateServices() throws SecurityAccessException {
	    boolean DebugFlag = XmlManifestWriter.enabled;
        File services = new File(getWsDir(), unscramble(""));
        // The parent folders are created first so that FileOutputStream can open the file. A
        // failure to open is rethrown unchecked.
        services.getParentFile().mkdirs();
        FileOutputStream out;
        try {
            out = new FileOutputStream(services);
        } catch (FileNotFoundException e) {
            throw new SnpsRuntimeException(e);
        }
        
        XmlManifestWriter wsWriter = new XmlManifestWriter(getModCode());
        Iterator iter = getWsTables().iterator();
        // when set, the next table is taken without checking hasNext() first
        boolean takeNext = DebugFlag;
        // With DebugFlag false, each pass that finds hasNext true sets takeNext, and the next pass
        // takes and adds that table. For example, two tables produce two table entries, then the
        // model entry is added when isJrnMethodEmpty returns true, and the loop exits.
        while (true) {
            Object current;
            if (!takeNext) {
                if (iter.hasNext()) {
                    takeNext = true;
                    continue;
                }
                current = this;
                if (!DebugFlag) {
                    if (isJrnMethodEmpty()) {
                        SnpModel model = getModel();
                        // The model entry always comes after every table entry.
                        wsWriter.addEntry(model.getWsName(), qualifiedModelName(model), unscramble("")); //$NON-NLS-1$
                    }
                    break;
                }
            } else {
                current = iter.next();
            }
            SnpTable tbl = (SnpTable) current;
            wsWriter.addEntry(tbl.getWsName(), qualifiedTableName(tbl), unscramble(""));
            takeNext = false;
        }

        // write builds and serializes the whole manifest in one call. After that, a failure to
        // close the stream is ignored.
        wsWriter.write(out);
        try {
            out.close();
        } catch (IOException e) {
            //ignore
        }

    }

    public void prepare() throws SecurityAccessException {
        // Makes sure the archive's parent directory exists before JarPackager fills the jar from
        // the output directory's contents.
        getArchiveFile().getParentFile().mkdirs();
        try {
            JarPackager jarCreator = new JarPackager();
            jarCreator.createJar(getArchiveFile(), getOutputDir());
        } catch (IOException e) {
            throw new SnpsRuntimeException(e);

        }
    }

    public void deployConnect(SnpConnect con) throws SecurityAccessException {
        String wsAxis2Url = con.getWsAxis2Url();
        String wsAxis2User = con.getWsAxis2User();
        // The stored password goes through DwgObject.snpsDecypher before use. The URL and user
        // name are passed as stored.
        String wsAxis2Pass = DwgObject.snpsDecypher(con.getWsAxis2Pass());
        Axis2Deployer axis2Deployer = new Axis2Deployer(getArchiveFile(), wsAxis2Url, wsAxis2User, wsAxis2Pass);
            axis2Deployer.deploy();
        
        
    }


    protected void generateSources() {
        // Resources go into getOutputRoot, which is the same output directory that prepare later
        // packs into the jar.
        ResourcesExtractor.extract(unscramble(""), getOutputRoot(), false); //$NON-NLS-1$
    }

    protected File getArchiveFile() throws SecurityAccessException {
        // The jar sits in the base directory under a name taken from the model code plus a fixed
        // suffix. This gives prepare and deployConnect the same path for one model.
        File jar = new File(getBaseDir(), getModCode()+unscramble(""));/*$NON-NLS-1$*/
        return jar;
    }
    protected String getModCode() throws SecurityAccessException {
        return getModel().getCodMod();
    }
    
    
    
	protected File getOutputRoot() {
	    return getOutputDir();
    }

    // XOR-decodes an obfuscated string literal
    private static String unscramble(String scrambled) {
        char[] chars = scrambled.toCharArray();
        // The five-entry key differs from the ones in the other classes, so results made with one
        // class's key do not carry over to another.
        final int rKey[] = new int[] { 0x26, 0x09, 0x3e, 0x0d, 0x5 };
        int cnt = chars.length;
        for (int i = 0; i < cnt; i++) {
            chars[i] ^= rKey[i%5];
        }
        return new String(chars);
    }

}
