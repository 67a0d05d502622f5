/*
 * Stand-in for an obfuscated library interface that ActivityLakshmi implements and calls nothing of.
 */
package c.i.a.a;

public interface a_2 {
}
