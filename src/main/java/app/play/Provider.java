/*
 * Supplies an object on each get call.
 */
package app.play;

public
interface Provider {
    Object get();
}
