package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Groupline;

/**
 * An implementation of the model object '<em><b>Groupline</b></em>'.
 */
public class GrouplineImpl extends ElementImpl implements Groupline {
}
