/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornExtensionEventListener {
}
