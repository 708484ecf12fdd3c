package com.torrorix.dwg.dataservices;

import com.torrorix.dwg.dataservices.axis2.WsArchiveGenerator;
import com.torrorix.dwg.dbobj.SnpModel;

/**
 * This class is the factory of generators.
 */
public class WSGeneratorFactory {
    /**
     * Creates the generator instance for the specified model.
     * 
     * @param model
     *          the model that will be given to the generator.
     * @return a new IWSGenerator instance.
     */
    public static IWSGenerator createGenerator(SnpModel model) {
        IWSGenerator result = new WsArchiveGenerator(model);
        return result;
    }
}
