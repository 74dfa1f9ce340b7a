/*
 * Defers handling of a discovered-reader list by capturing the list, the adapter and the operation
 * at creation, then passing all three to the operation's static handler when run on whatever
 * thread receives the runnable.
 */
package com.stripe.stripeterminal.adapter;

import java.util.ArrayList;
import java.util.List;

public final class DiscoverBluetoothReadersRunnable implements Runnable {
  public final List readers;

  public final BbposBluetoothAdapter adapter;

  public final BbposBluetoothAdapter.DiscoverBluetoothReadersOperation operation;

  public DiscoverBluetoothReadersRunnable(ArrayList readers, BbposBluetoothAdapter adapter,
      BbposBluetoothAdapter.DiscoverBluetoothReadersOperation operation) {
    this.readers = readers;
    this.adapter = adapter;
    this.operation = operation;
  }

  @Override
  public final void run() {
    BbposBluetoothAdapter.DiscoverBluetoothReadersOperation.handleDiscoveredReaders(readers, adapter, operation);
  }
}
