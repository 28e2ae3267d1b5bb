package de.dalrivex.screen.model.core;

/**
 * A check box for a boolean variable.
 *
 * @model
 */
public interface CheckBox extends ConnectedMessageElement {
}
