package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Firestore's ServerTimestamp annotation (firebase-firestore, not served): when a
 * Date field that carries it is null, the in-memory Firestore stand-in writes the time of the
 * write in its place.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
