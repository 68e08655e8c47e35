/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.selrifen.sdqlds.tools;

public class Category {
}
