package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Label;

/**
 * An implementation of the model object '<em><b>Label</b></em>'.
 */
public class LabelImpl extends ElementImpl implements Label {
}
