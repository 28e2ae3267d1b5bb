package de.dalrivex.screen.model.core;

/**
 * A text on the screen.
 *
 * @model
 */
public interface Label extends Element, HasMessage {
}
