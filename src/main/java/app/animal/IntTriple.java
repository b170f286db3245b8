/*
 * Mutable holder for three public int values, each starting at zero.
 */
package app.animal;

public final class IntTriple {
            public int first, second, third;
        }
