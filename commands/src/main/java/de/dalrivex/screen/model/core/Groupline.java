package de.dalrivex.screen.model.core;

/**
 * A line with a title that groups the elements below it.
 *
 * @model
 */
public interface Groupline extends Element, HasMessage {
}
