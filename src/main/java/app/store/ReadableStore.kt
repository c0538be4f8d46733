/*
 * Combines Readable and Function into one store type producing R values.
 */
package app.store

interface ReadableStore<R> : Readable<R>, Function<R>
