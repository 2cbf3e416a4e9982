/*
 * Declares an empty final class with no fields or methods.
 */
package app.webshell.browser;

public final class ConstantsHolder
{
}
