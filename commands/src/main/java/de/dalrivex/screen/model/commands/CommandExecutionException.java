package de.dalrivex.screen.model.commands;

/**
 * This exception wraps exceptions thrown while executing or undoing a command.
 */
public class CommandExecutionException extends RuntimeException {

  /** The serial version UID for serialization. */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   * 
   * @param t
   *          the wrapped exception
   */
  public CommandExecutionException(final Throwable t) {
    // The original throwable stays reachable as the cause, so callers can inspect what failed
    // inside doExecute or doUndo.
    super(t);
  }

  /**
   * Constructor.
   * 
   * @param message
   *          the message
   */
  public CommandExecutionException(final String message) {
    // Used when there is no underlying throwable to wrap, only a description of the failure.
    super(message);
  }

}
