package de.dalrivex.screen.model.core;

/**
 * One pane of a {@link SplitLayout}.
 *
 * @model
 */
public interface SplitPane extends ElementContainer {
}
