/*
 * Builds a ReaderUpdateController by passing a BbposReaderUpdateController to
 * BbposModule.provideUpdateController. get() obtains the argument from the stored a_2 field and
 * routes it through the static provideUpdateController, which callers with an argument already in
 * hand can also use directly. The module's result is passed to ke.d_2.c0, and then that same
 * reference is returned.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposReaderUpdateController;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import jc.d_2;

import pd.a_2;

public final class BbposModule_ProvideUpdateControllerFactory implements d_2<ReaderUpdateController> {
  private final BbposModule module;

  private final a_2<BbposReaderUpdateController> bbposReaderUpdateControllerProvider;

  public BbposModule_ProvideUpdateControllerFactory(BbposModule module,
      a_2<BbposReaderUpdateController> bbposReaderUpdateControllerProvider) {
    this.module = module;
    this.bbposReaderUpdateControllerProvider = bbposReaderUpdateControllerProvider;
  }

  public static BbposModule_ProvideUpdateControllerFactory create(BbposModule module,
      a_2<BbposReaderUpdateController> bbposReaderUpdateControllerProvider) {
    return new BbposModule_ProvideUpdateControllerFactory(module, bbposReaderUpdateControllerProvider);
  }

  public static ReaderUpdateController provideUpdateController(BbposModule module,
      BbposReaderUpdateController bbposReaderUpdateController) {
    ReaderUpdateController updateController = module.provideUpdateController(bbposReaderUpdateController);
    ke.d_2.c0(updateController);
    return updateController;
  }

  @Override
  public ReaderUpdateController get() {
    // Nothing is cached: each get() fetches a new argument from the a_2 field and invokes the
    // module method again.
    return provideUpdateController(module, bbposReaderUpdateControllerProvider.get());
  }
}
