package c.i.a.a;

/**
 * Stand-in for an obfuscated library interface that ActivityLakshmi implements and calls nothing of.
 */
public interface a_2 {
}
