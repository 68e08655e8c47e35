/*
 * Declares no methods; FittlerManager keeps a list of this type.
 */
package com.selrifen.sdqlds.clearservice;

public interface HandleFIleListener {
}
