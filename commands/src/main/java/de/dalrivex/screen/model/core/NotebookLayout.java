package de.dalrivex.screen.model.core;

import org.eclipse.emf.common.util.EList;

/**
 * A layout that shows its panes as notebook tabs.
 *
 * @model
 */
public interface NotebookLayout extends Layouter {
	/**
	 * Returns the panes, in tab order.
	 *
	 * @model
	 */
	EList<NotebookPane> getNotebookPanes();
}
