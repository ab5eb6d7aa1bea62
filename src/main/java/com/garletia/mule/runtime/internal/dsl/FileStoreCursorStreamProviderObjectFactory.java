/*
 * Creates a byte CursorStreamProviderFactory by packing the configured in-memory size, its unit
 * and the eager-read flag into a FileStoreCursorStreamConfig, then handing that config to the byte
 * streaming manager.
 */
package com.garletia.mule.runtime.internal.dsl;

import com.garletia.mule.runtime.core.internal.streaming.bytes.EEByteStreamingManager;

import org.mule.runtime.api.util.DataSize;
import org.mule.runtime.api.util.DataUnit;
import org.mule.runtime.config.api.factories.streaming.AbstractCursorProviderObjectFactory;
import org.mule.runtime.core.api.streaming.bytes.CursorStreamProviderFactory;
import org.mule.runtime.core.api.streaming.bytes.FileStoreCursorStreamConfig;

public class FileStoreCursorStreamProviderObjectFactory extends AbstractCursorProviderObjectFactory<CursorStreamProviderFactory> {

  /**
   * Counted in dataUnit rather than bytes, so a value of 512 with DataUnit.KB yields a DataSize of
   * 512 KB.
   */
  private final int maxInMemorySize;
  private final DataUnit dataUnit;
  private final boolean eagerRead;

  public FileStoreCursorStreamProviderObjectFactory(int maxInMemorySize,
                                                    DataUnit dataUnit,
                                                    boolean eagerRead) {
    this.maxInMemorySize = maxInMemorySize;
    this.dataUnit = dataUnit;
    this.eagerRead = eagerRead;
  }

  @Override
  public CursorStreamProviderFactory doGetObject() throws Exception {
    FileStoreCursorStreamConfig config = new FileStoreCursorStreamConfig(new DataSize(maxInMemorySize, dataUnit),
                                                                         eagerRead);
    // The cast requires the inherited streamingManager to return an EEByteStreamingManager from
    // forBytes(). Any other implementation makes doGetObject throw a ClassCastException.
    EEByteStreamingManager byteStreamingManager = (EEByteStreamingManager) streamingManager.forBytes();
    return byteStreamingManager.getFileStoreCursorStreamProviderFactory(config);
  }
}
