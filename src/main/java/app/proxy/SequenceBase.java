package app.proxy;

/**
 * Base of the sequence helper classes.
 */
public class SequenceBase {
}
