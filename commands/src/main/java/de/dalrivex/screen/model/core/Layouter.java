package de.dalrivex.screen.model.core;

/**
 * An element that arranges other elements: a grid, notebook or split layout.
 *
 * @model abstract="true"
 */
public interface Layouter extends Element {
}
