package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.CheckBox;

/**
 * An implementation of the model object '<em><b>CheckBox</b></em>'.
 */
public class CheckBoxImpl extends ConnectedMessageElementImpl implements CheckBox {
}
