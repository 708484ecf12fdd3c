package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Classe mere de l'interpreteur de modele generalise.
 */
public abstract class TemplateList extends Vector
{
    protected SnpTechno techno;

    /**
     * Constructor for the TemplateList object
     */
    public TemplateList()
    {
        super();
        techno = null;
    }

    /**
     * Constructor for the TemplateList object
     * 
     * @param size
     */
    public TemplateList(int size)
    {
        super(size);
    }

    /**
     * Constructor for the TemplateList object
     * 
     * @param size
     * @param increment
     */
    public TemplateList(int size, int increment)
    {
        super(size, increment);
    }

    /**
     * Constructor for the TemplateList object
     * 
     * @param iBefore
     */
    public TemplateList(Collection iBefore)
    {
        super(iBefore);
    }

    /**
     * Parcourt les tokens des options.
     * 
     * @param iOptions
     */
    private void parseTokens(String iOptions)
    {
        if (iOptions != null)
        {
            // Chaque token
            for (StringTokenizer mTokens = new StringTokenizer(iOptions, ""); mTokens.hasMoreTokens();)
            {
                // Pour chacun, la description
                StringTokenizer mDescription = new StringTokenizer(mTokens.nextToken(), "");
                mDescription.hasMoreTokens();
                mDescription.hasMoreTokens();
            }
        }
    }

    /**
     * Obtient la techno a l'interieur du template.
     * 
     * @return La technologie
     */
    public SnpTechno getTechno()
    {
        return techno;
    }

    /**
     * Initialise la technologie decrivant le resultat.
     * 
     * @param iTechno
     *            Techno
     */
    public void setTechno(SnpTechno iTechno)
    {
        techno = iTechno;
    }

    /**
     * Traduit un modele. Renvoie null dans cette classe.
     * 
     * @param iSyn
     *            entete
     * @param iPat
     *            Pattern modele.
     * @param iSep
     *            separateur d'items.
     * @param iTrail
     *            fin
     * @return ecriture de la template
     * @throws SnpsSimpleMessageException
     * @throws SecurityAccessException
     */
    public String translate(String iSyn, String iPat, String iSep, String iTrail)
            throws SecurityAccessException, SnpsSimpleMessageException
    {
        return null;
    }

    /**
     * Traduction d'un modele utilisant des options, par une nouvelle instance
     * de la meme classe.
     * 
     * @param iHead
     *            entete
     * @param iPattern
     *            Pattern modele.
     * @param iSep
     *            separateur d'items.
     * @param iTrail
     *            fin
     * @param iOptions
     *            options
     * @return ecriture de la template
     * @throws SnpsSimpleMessageException
     * @throws SecurityAccessException
     */
    public String translateUsing(String iHead, String iPattern, String iSep, String iTrail, String iOptions)
            throws SecurityAccessException, SnpsSimpleMessageException
    {
        // Cree une nouvelle instance de la meme classe
        TemplateList mTemplate = null;
        try
        {
            mTemplate = (TemplateList) this.getClass().newInstance();
        }
        catch (InstantiationException e)
        {
        }
        catch (IllegalAccessException e)
        {
        }
        // Lecture des options
        parseTokens(iOptions);
        // Parcourt les elements sans traitement
        for (int i = 0; i < this.size(); i++)
        {
        }
        // Traduction
        return mTemplate.translate(iHead, iPattern, iSep, iTrail);
    }

    /**
     * Construit le texte a partir de l'entete, du pattern de chaque element, du
     * separateur et de la fin.
     * 
     * @return le texte construit
     */
    public String buildText(String iHead, String iPattern, String iSep, String iTrail)
    {
        StringBuffer written = new StringBuffer();
        written.append(expandTemplate(null, iHead));
        for (int i = 0; i < this.size(); i++)
        {
            if (i != 0)
            {
                written.append(expandTemplate(this.elementAt(i), iSep));
            }
            written.append(expandTemplate(this.elementAt(i), iPattern));
        }
        return written.append(expandTemplate(null, iTrail)).toString();
    }

    /**
     * Methode chargee de traduire le pattern.
     * 
     * @param iItem
     *            Element du vecteur.
     * @param iDirective
     *            Pattern utilise.
     */
    private String expandTemplate(Object iItem, String iDirective)
    {
        StringBuffer mResult = new StringBuffer();
        // Index debut
        int tStartIndex = 0;
        // Index Token dans le Pattern
        int mTokenIndex;
        // Parcours le template
        while ((mTokenIndex = iDirective.indexOf("", tStartIndex)) != -1)
        {
            // Compile le texte precedent le delimiteur
            if (tStartIndex != mTokenIndex)
            {
                mResult.append(iDirective.substring(tStartIndex, mTokenIndex));
            }
            // Trouve la fin du token
            int tEndIndex = iDirective.indexOf("", mTokenIndex + 1);
            if (tEndIndex != -1)
            {
                // Un saut de ligne pour ce token, les autres sont ignores
                if (iDirective.substring(mTokenIndex + 1, tEndIndex).equals(xorDecodeText("")))
                {
                    mResult.append("\n");
                }
                // Position de la derniere valeur de la boucle
                tStartIndex = tEndIndex + 1;
            }
            else
            {
                // Delimiteurs non valides
                System.out.println(xorDecodeText(""));
                tStartIndex = mTokenIndex;
            }
        }
        // Ajout texte en fin de ligne
        if (tStartIndex != iDirective.length())
        {
            mResult.append(iDirective.substring(tStartIndex, iDirective.length()));
        }
        return mResult.toString();
    }

    private static String xorDecodeText(String iText)
    {
        char[] c = iText.toCharArray();
        int x = 0;
        int i;
        for (i = 0; i < c.length; i++)
        {
            x = c[i];
            switch (i % 5)
            {
                case 0:
                    x = x ^ '|';
                    break;
                case 1:
                    x = x ^ '}';
                    break;
                case 2:
                    x = x ^ 'L';
                    break;
                case 3:
                    x = x ^ '*';
                    break;
                default:
                    x = x ^ 'B';
                    break;
            }
            c[i] = (char) x;
        }
        return new String(c);
    }
}
