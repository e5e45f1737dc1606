/*
 * Empty event class; its type is the only signal it carries.
 */
package com.belranix.studyhometeacher.event;

public class StateEvent {
}
