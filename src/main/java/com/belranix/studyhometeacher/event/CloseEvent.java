/*
 * Empty event class; only its type carries meaning, with no data attached.
 */
package com.belranix.studyhometeacher.event;

public class CloseEvent {
}
