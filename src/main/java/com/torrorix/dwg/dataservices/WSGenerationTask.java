package com.torrorix.dwg.dataservices;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.res.SnpResObject;
import com.torrorix.tools.progress.FormattedTextListener;
import com.torrorix.tools.progress.TextListener;

/**
 * This class is the encapsulation of a service generation task.
 */
public class WSGenerationTask {
    private boolean runFirstStep;

    private boolean runSecondStep;

    private boolean runThirdStep;

    private IWSGenerator generator;

    /**
     * Default constructor.
     * 
     * @param generator
     *          the generator object that will be used by this task to run the
     *          steps it has been triggered for.
     * @param runFirstStep
     *          <code>true</code> for running the first step.
     * @param runSecondStep
     *          <code>true</code> for running the second step.
     * @param runThirdStep
     *          <code>true</code> for running the third step.
     */
    public WSGenerationTask(IWSGenerator generator, boolean runFirstStep,
            boolean runSecondStep, boolean runThirdStep) {
        this.runFirstStep = runFirstStep;
        this.runSecondStep = runSecondStep;
        this.runThirdStep = runThirdStep;
        this.generator = generator;
    }

    public void execute(TextListener listener) throws SecurityAccessException {
        String header = SnpResObject.getString(decrypt(""));
        if (runFirstStep) {
            generator.generate(new FormattedTextListener(listener, header));
        }
        if (runSecondStep) {
            generator.build(new FormattedTextListener(listener, header));
        }
        if (runThirdStep) {
            generator.deploy(new FormattedTextListener(listener, header));
        }
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 59 : i % 5 == 1 ? 117 : i % 5 == 2 ? 70
                    : i % 5 == 3 ? 53 : 3);
        return new String(cs);
    }
}
