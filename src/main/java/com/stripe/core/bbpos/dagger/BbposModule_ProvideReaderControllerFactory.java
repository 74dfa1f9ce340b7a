/*
 * Builds a ReaderController by handing a BbposReaderController to
 * BbposModule.provideReaderController. The instance method get() obtains that argument from the
 * stored a_2 field, while the static create and provideReaderController methods let callers build
 * the factory or run the module call directly. Each result goes through ke.d_2.c0 before it is
 * returned.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderController;
import com.stripe.core.hardware.ReaderController;

import jc.d_2;

import pd.a_2;

public final class BbposModule_ProvideReaderControllerFactory implements d_2<ReaderController> {
  private final BbposModule module;

  private final a_2<BbposReaderController> bbposReaderControllerProvider;

  public BbposModule_ProvideReaderControllerFactory(BbposModule module,
      a_2<BbposReaderController> bbposReaderControllerProvider) {
    this.module = module;
    this.bbposReaderControllerProvider = bbposReaderControllerProvider;
  }

  public static BbposModule_ProvideReaderControllerFactory create(BbposModule module,
      a_2<BbposReaderController> bbposReaderControllerProvider) {
    return new BbposModule_ProvideReaderControllerFactory(module, bbposReaderControllerProvider);
  }

  public static ReaderController provideReaderController(BbposModule module,
      BbposReaderController bbposReaderController) {
    ReaderController readerController = module.provideReaderController(bbposReaderController);
    ke.d_2.c0(readerController);
    return readerController;
  }

  @Override
  public ReaderController get() {
    // The argument is fetched again on every call, and the module method runs again; any reuse of
    // instances is decided by the module or by the a_2 field, not here.
    return provideReaderController(module, bbposReaderControllerProvider.get());
  }
}
