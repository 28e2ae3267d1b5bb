package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.ConnectedMessageElement;

/**
 * An implementation of the model object '<em><b>ConnectedMessageElement</b></em>'.
 */
public class ConnectedMessageElementImpl extends ConnectedElementImpl implements ConnectedMessageElement {
}
