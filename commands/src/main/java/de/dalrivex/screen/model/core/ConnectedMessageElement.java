package de.dalrivex.screen.model.core;

/**
 * A field connected to a variable that has a label of its own.
 *
 * @model
 */
public interface ConnectedMessageElement extends ConnectedElement, HasMessage {
}
