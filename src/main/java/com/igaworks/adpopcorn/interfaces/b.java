package com.igaworks.adpopcorn.interfaces;

/** The SDK's configuration, as the app hands it to the core. */
public interface b {
}
