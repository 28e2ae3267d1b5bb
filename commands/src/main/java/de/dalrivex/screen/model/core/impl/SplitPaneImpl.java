package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.SplitPane;

/**
 * An implementation of the model object '<em><b>SplitPane</b></em>'.
 */
public class SplitPaneImpl extends ElementContainerImpl implements SplitPane {
}
