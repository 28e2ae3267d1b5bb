package de.dalrivex.screen.model.core;

/**
 * A table; it holds {@link Column}s.
 *
 * @model
 */
public interface Table extends ElementContainer {
}
