/* Stand-in for PlayHaven's content. */
package com.playhaven.src.publishersdk.content;

public class PHContent {
}
