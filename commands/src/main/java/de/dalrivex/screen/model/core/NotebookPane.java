package de.dalrivex.screen.model.core;

/**
 * One tab of a {@link NotebookLayout}; the label is the tab text.
 *
 * @model
 */
public interface NotebookPane extends ElementContainer, HasMessage {
}
