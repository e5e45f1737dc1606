/*
 * Declares an empty utility class with no fields or methods.
 */
package com.belranix.studyhometeacher.utils;

public class IdcardUtils {
}
