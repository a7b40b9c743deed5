/*
 * Declares a class with no fields and no methods of its own.
 */
package com.galdavex.twitchminecraft;

public class ColorFillResponse {
}
