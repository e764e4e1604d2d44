/* Stand-in for OpenFeint's player. */
package com.openfeint.api.resource;

public class User {
}
