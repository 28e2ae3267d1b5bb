package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Table;

/**
 * An implementation of the model object '<em><b>Table</b></em>'.
 */
public class TableImpl extends ElementContainerImpl implements Table {
}
