/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.u17173.challenge.data;

public interface DataSource {

}
