package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModFolder;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.res.SnpResReport;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.DwgRepositoryConnectionParameters;
import com.torrorix.tools.connection.DwgRepositoryConnectionsCreator;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Report listant les sous-modèles d'un dossier.
 */

public class DwgModFolderReport extends SnpsReport {

    protected static final String descriptionLabel = SnpResReport.getString(decodeString(""));

    /**
     * En-tête de la colonne des noms de modèles.
     */
    private static final String nameHeader = SnpResReport.getString(decodeString(""));

    /**
     * En-tête de la colonne des textes de modèles.
     */
    private static final String textHeader = SnpResReport.getString(decodeString(""));

    /**
     * Le dossier de modèle rapporté.
     */
    private SnpModFolder modFolder;

    /**
     * @param anModFolder le dossier de modèle décrit dans le rapport.
     * @param anReportDocument le document cible pour le rapport.
     */
    protected DwgModFolderReport(SnpModFolder anModFolder, SnpsDocument anReportDocument) {
        super(anReportDocument);
        this.modFolder = anModFolder;
    }

    protected int getChapterCount() throws SnpsReportException {
        return 1;
    }

    protected String getReportTitle() {
        return SnpResReport.getString(decodeString(""));
    }

    public List getRenderedChapters() throws SnpsReportException {
        try {

            // Prepare les chapitres
            List result = new ArrayList(1);

            SnpsChapter a_Chapter = new SnpsDefaultChapter(
                    new StringBuffer(String
                            .valueOf(SnpResReport.getString(decodeString(""))))
                            .append(" ").append(modFolder.getModFolderName())
                            .toString());

            // 1a] Prépare les informations sur la création du folder
            SnpsSectionList a_SectionList = new SnpsDefaultSectionList();
            a_SectionList.setLeading(10.0F);
            if (getProgressListener() != null) {
                getProgressListener().advanceWithMessage(
                        SnpResReport.getString(decodeString("")));
            }
            a_SectionList.addSection(createInfoSection());

            // 2a] Prépare la section contenant les marqueurs disponibles pour
            // ce dossier
            SnpsMarkersSection a_MarkerSection = SnpsReport
                    .createMarkersSection(modFolder);
            if (a_MarkerSection != null) {
                a_SectionList.addSection(a_MarkerSection);
            }

            // 3a] Liste les modèles contenus dans ce dossier de modèle
            SnpsSection a_ModelSection = createModelSection();
            if (a_ModelSection != null) {
                a_SectionList.addSection(a_ModelSection);
            }

            a_Chapter.addComponent(a_SectionList);

            // 2b] Recherche la liste de tous les sous-dossiers du dossier de
            // modèle en cours.
            Iterator it = modFolder.getLinkModFolderSubModFolder()
                    .getInstanceLst().iterator();
            while (it.hasNext()) {
                SnpModFolder nextSubFolder = (SnpModFolder) it.next();
                DwgModFolderReport a_SubFolderReport = getInstance(nextSubFolder);
                List a_SubFolderChapterList = a_SubFolderReport
                        .getRenderedChapters();
                a_Chapter.addComponentList(a_SubFolderChapterList);
            }
            result.add(a_Chapter);
            return result;
        } catch (Exception ex) {
            throw new SnpsReportException(ex);
        }
    }

    /**
     * Crée une section contenant les informations non versionnées sur le
     * dossier (ses créateurs et sa description).
     * 
     * @return la section construite.
     * @throws Exception en cas d'erreur à la construction.
     */
    protected SnpsSection createInfoSection() throws Exception {
        SnpsSection result = new SnpsDefaultSection();
        List a_UnVersionedComponents = new ArrayList();
        a_UnVersionedComponents.add(new SnpsDefaultCreateInfos(modFolder.getFirstUser(),
                modFolder.getFirstDate(), modFolder.getLastUser(),
                modFolder.getLastDate()));

        // Description.
        SnpsAttributeValueArray a_DescriptionHelper = new SnpsDefaultAttributeValueArray(1, 1.0F, 9.0F);

        a_DescriptionHelper
                .setContent(new String[][] { { descriptionLabel,
                        modFolder.getDescription() } });
        a_UnVersionedComponents.add(a_DescriptionHelper);

        result.addElement(a_UnVersionedComponents);
        return result;
    }

    /**
     * Crée une section contenant la liste des modèles contenus par ce dossier.
     * 
     * @return la section construite (null si aucun modèle contenu).
     * @throws Exception en cas d'erreur à la construction.
     */
    protected SnpsSection createModelSection() throws Exception {
        Collection a_ModFolderModelCollection = modFolder
                .getLinkModFolderModel().getInstanceLst();
        if (a_ModFolderModelCollection.isEmpty()) {
            return null;
        }

        SnpsSection result = new SnpsDefaultSection();
        result.setTitle(SnpResReport.getString(decodeString("")));
        final String[] aColumnheaders = {nameHeader, textHeader};

        List aContainedElements = new ArrayList();
        Iterator it = a_ModFolderModelCollection.iterator();
        while (it.hasNext()) {
            SnpModel nextModel = (SnpModel) it.next();
            final String[] anContainedElement = new String[aColumnheaders.length];
            anContainedElement[0] = nextModel.getModName();
            anContainedElement[1] = nextModel.getModText();
            aContainedElements.add(anContainedElement);
        }
        SnpsHeaderedTable a_HeaderedTable = new SnpsDefaultTable(
                aColumnheaders, new float[] {20, 80});
        a_HeaderedTable.setContent((String[][]) aContainedElements
                .toArray(new String[0][0]));
        result.addElement(a_HeaderedTable);
        return result;
    }

    public static void main(String[] args) {
        try {
            try {
                System.out.println(decodeString(""));
                DwgRepositoryConnectionsHolder conns = DwgRepositoryConnectionsCreator
                        .connectWork(
                                new DwgRepositoryConnectionParameters(
                                        decodeString(""),
                                        decodeString(""),
                                        decodeString(""), "",
                                        decodeString(""),
                                        decodeString("")),
                                decodeString(""), false,
                                decodeString(""));
                DwgModFolderReport a_Report = DwgModFolderReport.getInstance(
                        (SnpModFolder) GeneratedSnpModFolder.getObjectByIdent(
                                new SnpsParam[] {new SnpsParam(new DbInt(
                                        29001L, false), 2)},
                                conns.getRepositoryConnection(), conns
                                        .getSecurityConnection(), conns
                                        .getSecurityToken()),
                        new FileOutputStream(decodeString("")));
                a_Report.setProgressListener(new ConsoleProgressListener());
                System.out.println(decodeString(""));
                a_Report.render();
                System.out.println(decodeString(""));
                System.exit(0);
            } catch (SnpsReportException ex) {
                throw ex.getExceptionSource();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Retourne un rapport sur le dossier <code>aModelFolder</code>, sans
     * document cible. Sert à décrire les sous-dossiers de manière récursive.
     * 
     * @param aModelFolder le dossier à décrire.
     * @return le rapport.
     */
    public static DwgModFolderReport getInstance(SnpModFolder aModelFolder)
            throws SnpsReportException {
        try {
            return new DwgModFolderReport(aModelFolder, null);
        } catch (Exception ex) {
            throw new SnpsReportException(ex);
        }
    }

    /**
     * Retourne un rapport sur le dossier, écrit dans le flux donné.
     * 
     * @param aModelFolder le dossier pour lequel on édite le rapport.
     * @param anOutputStream le flux de sortie pour la génération du document.
     */
    public static DwgModFolderReport getInstance(SnpModFolder aModelFolder,
            OutputStream anOutputStream) throws SnpsReportException {

        try {
            // Generation du document comme tel
            SnpsDefaultDocument a_DocumentHelper = new SnpsDefaultDocument();
            SnpsWriter.createWriter(1, a_DocumentHelper, anOutputStream);

            DwgModFolderReport result = new DwgModFolderReport(aModelFolder,
                    a_DocumentHelper);
            result.setHeaderText(SnpResReport.getString(decodeString("")) //$NON-NLS-1$
            );
            return result;
        } catch (Exception e) {
            throw new SnpsReportException(e);
        }
    }

    private static String decodeString(String s) {
        char[] ca = s.toCharArray();
        int len = ca.length;
        for (int i = 0; i < len; i++) {
            switch ((char) i % 5) {
                case 0:
                    ca[i] ^= 60;
                    break;
                case 1:
                    ca[i] ^= 87;
                    break;
                case 2:
                    ca[i] ^= 18;
                    break;
                case 3:
                    ca[i] ^= 4;
                    break;
                default:
                    ca[i] ^= 126;
                    break;
            }
        }
        return new String(ca);
    }

}
