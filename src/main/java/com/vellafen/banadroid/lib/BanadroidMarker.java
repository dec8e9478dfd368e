/*
 * Declares an empty interface, visible only inside this package, with no members.
 */
package com.vellafen.banadroid.lib;

interface BanadroidMarker {

}
