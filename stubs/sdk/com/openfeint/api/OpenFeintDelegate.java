/* Stand-in for OpenFeint's delegate, which the game leaves as it comes. */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
