package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Tree;

/**
 * An implementation of the model object '<em><b>Tree</b></em>'.
 */
public class TreeImpl extends ElementImpl implements Tree {
}
