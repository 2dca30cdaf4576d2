/*
 * Declares an empty class with no fields or methods.
 */
package tools;

public class SetTextDrawable {
}
