package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.NotebookPane;

/**
 * An implementation of the model object '<em><b>NotebookPane</b></em>'.
 */
public class NotebookPaneImpl extends ElementContainerImpl implements NotebookPane {
}
