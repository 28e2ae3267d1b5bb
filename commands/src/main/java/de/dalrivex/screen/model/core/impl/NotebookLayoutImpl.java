/*
 * Exposes a notebook layout's panes as the model's own "notebookPanes" list, so changes to the
 * returned list change the layout.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import org.eclipse.emf.common.util.EList;

/**
 * An implementation of the model object '<em><b>NotebookLayout</b></em>'.
 */
public class NotebookLayoutImpl extends ElementImpl implements NotebookLayout {
	@Override
	public EList<NotebookPane> getNotebookPanes() {
		return list("notebookPanes");
	}
}
