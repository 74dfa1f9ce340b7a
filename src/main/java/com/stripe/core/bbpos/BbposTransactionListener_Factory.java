/*
 * Factory for BbposTransactionListener that implements d_2 and keeps six a_2 fields. get resolves
 * only four of them: the magstripe listener, kernel interface, configuration listener and reader
 * status listener are read with get(). The reader controller field is passed through c_2.a, and
 * the connected reader field is handed over as the a_2 object itself. newInstance then passes the
 * six values unchanged to the listener's constructor.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import jc.c_2;
import jc.d_2;

import pd.a_2;

public final class BbposTransactionListener_Factory implements d_2<BbposTransactionListener> {
  private final a_2<BbposReaderController> readerControllerProvider;

  private final a_2<MagstripeTransactionListener> magstripeListenerProvider;

  private final a_2<CombinedKernelInterface> kernelInterfaceProvider;

  private final a_2<ConfigurationListener> configurationListenerProvider;

  private final a_2<ReaderStatusListener> readerStatusListenerProvider;

  /**
   * Declared with the same a_2 type as the other fields, but get forwards it as it is.
   */
  private final a_2<Reader> connectedReaderProvider;

  /**
   * Stores all six fields without reading any of them.
   */
  public BbposTransactionListener_Factory(
      a_2<BbposReaderController> readerControllerProvider,
      a_2<MagstripeTransactionListener> magstripeListenerProvider,
      a_2<CombinedKernelInterface> kernelInterfaceProvider,
      a_2<ConfigurationListener> configurationListenerProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<Reader> connectedReaderProvider) {
    this.readerControllerProvider = readerControllerProvider;
    this.magstripeListenerProvider = magstripeListenerProvider;
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.connectedReaderProvider = connectedReaderProvider;
  }

  @Override
  public BbposTransactionListener get() {
    // The connected reader field is not read here, so the listener receives the a_2 itself rather
    // than a Reader.
    return newInstance(c_2.a(readerControllerProvider), magstripeListenerProvider.get(), kernelInterfaceProvider.get(), configurationListenerProvider.get(), readerStatusListenerProvider.get(), connectedReaderProvider);
  }

  public static BbposTransactionListener_Factory create(
      a_2<BbposReaderController> readerControllerProvider,
      a_2<MagstripeTransactionListener> magstripeListenerProvider,
      a_2<CombinedKernelInterface> kernelInterfaceProvider,
      a_2<ConfigurationListener> configurationListenerProvider,
      a_2<ReaderStatusListener> readerStatusListenerProvider,
      a_2<Reader> connectedReaderProvider) {
    return new BbposTransactionListener_Factory(readerControllerProvider, magstripeListenerProvider, kernelInterfaceProvider, configurationListenerProvider, readerStatusListenerProvider, connectedReaderProvider);
  }

  /**
   * The first parameter is declared as ic.a_2, not the pd.a_2 used by the fields, so get compiles
   * only because c_2.a returns a value assignable to that type. Callers of newInstance must supply
   * an ic.a_2 as well.
   */
  public static BbposTransactionListener newInstance(
      ic.a_2<BbposReaderController> readerControllerProvider,
      MagstripeTransactionListener magstripeListener, CombinedKernelInterface kernelInterface,
      ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener,
      a_2<Reader> connectedReaderProvider) {
    return new BbposTransactionListener(readerControllerProvider, magstripeListener, kernelInterface, configurationListener, readerStatusListener, connectedReaderProvider);
  }
}
