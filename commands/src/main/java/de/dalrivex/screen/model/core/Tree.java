package de.dalrivex.screen.model.core;

/**
 * A tree view.
 *
 * @model
 */
public interface Tree extends Element {
}
