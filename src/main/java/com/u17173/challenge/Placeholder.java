/*
 * Declares an empty class with no fields or methods.
 */
package com.u17173.challenge;

public class Placeholder {

}
