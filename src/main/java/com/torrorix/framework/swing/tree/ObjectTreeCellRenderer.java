package com.torrorix.framework.swing.tree;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.format.DisplayValueFormatter;
import com.torrorix.framework.image.IconSource;
import com.torrorix.framework.objects.TypeTools;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.metadata.NamedMetadataException;
import com.torrorix.framework.util.Assertions;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the cells of a {@link JTree} component using the metadata of the
 * objects attached to the nodes.
 */
public class ObjectTreeCellRenderer extends DefaultTreeCellRenderer {

	private ClassInfoRegistry registry;

	private IconSource iconProvider;

	private DisplayValueFormatter formatter;
	
	public static boolean reversed = false;

	public ObjectTreeCellRenderer(ClassInfoRegistry registry,
			IconSource iconProvider) {
		super();
		Assertions.notNull(registry, decode(""));
		Assertions.notNull(iconProvider, decode(""));

		this.registry = registry;
		this.iconProvider = iconProvider;
		this.formatter = new DefaultFormatter();
		if(reversed) {
			SnpsObject.pendingCount = SnpsObject.pendingCount + 1;
		}
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded,
				leaf, row, hasFocus);

		// On ne traite que les noeuds qui portent un objet utilisateur
		if (value instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode cell = (DefaultMutableTreeNode) value;
			Object userObject = cell.getUserObject();

			// Si l'objet n'est pas nul, et n'est pas un type simple (nombre,
			// chaine,
			// etc.), on cherche des métadonnées pour savoir comment l'afficher
			if ((userObject != null) && !TypeTools.isSimpleType(userObject.getClass())) {
				try {
					ClassInfo objectClass = registry
							.findClassInfo(userObject.getClass());

					// On se sert du ObjectFormatter pour formater une chaîne
					// représentative de l'objet
					formatter.setObject(userObject);

					// Modification du texte si l'objet possède une
					// propriété par défaut définie
					if (objectClass.getDefaultProperty() != null) {
						setText(String.valueOf(formatter.getValue(objectClass.getDefaultProperty().getName())));
						if(reversed) {
							setText(userObject.toString());
						}
					} else {
						setText(userObject.toString());
					}

					// Et modification de l'icône si elle est précisée
					String iconPath;
					iconPath = objectClass.getValue(16);
					if (SnpsStringTools.hasText(iconPath)) {
						setIcon(iconProvider.getIcon(iconPath));
					}
				} catch (NamedMetadataException ex) {
					// pas de métadonnées pour cette classe : rendu par défaut
				}
			}
		}

		return this;
	}

	private static String decode(String input) {
		char[] chars = input.toCharArray();
		for (int i = 0, iLen = chars.length; i < iLen; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 27 : i % 5 == 1 ? 85
					: i % 5 == 2 ? 35 : i % 5 == 3 ? 76 : 26));
		}
		return new String(chars);
	}
}
