/*
 * Holds no fields or methods, so an instance carries nothing beyond its type.
 */
package com.belranix.studyhometeacher.fragment;

public class RefreshNoneViewEvent {
}
