/*
 * Declares an empty final class that has no fields or methods.
 */
package com.ElroLia.Hotel;

public final class AppPlaceholder {
}
