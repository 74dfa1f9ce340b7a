/*
 * Adapts a single-method callback (accept) to one of many BbposAdapter handlers, choosing the
 * handler by an integer tag fixed at construction. Each instance holds one adapter and one tag, so
 * a separate consumer is needed for each kind of value. Each accept call casts the incoming value
 * to the type its tag expects before forwarding it.
 */
package com.stripe.stripeterminal.adapter;

import cd.c_2;

import com.google.common.base.Optional;
import com.stripe.core.hardware.emv.AuthRequest;
import com.stripe.core.hardware.emv.CardStatus;
import com.stripe.core.hardware.emv.TransactionResult;
import com.stripe.core.hardware.magstripe.MagStripeReadResult;
import com.stripe.core.hardware.status.CancellationType;
import com.stripe.core.hardware.status.DisconnectCause;
import com.stripe.core.hardware.status.ReaderDisplayMessage;
import com.stripe.core.hardware.status.ReaderEvent;
import com.stripe.core.hardware.status.ReaderException;
import com.stripe.core.hardware.updates.ReaderUpdateException;

import java.util.EnumSet;

import qd.o_2;

// Routes each received value to the adapter handler selected by tag.
public final class BbposAdapterCallbackConsumer implements c_2 {
  /**
   * Selects the branch in accept. Values 0 to 23 have explicit cases, and any other value,
   * including negatives, falls through to the mag-stripe handler.
   */
  public final int tag;

  /**
   * Receives every forwarded call; the static handlers get it as their first argument.
   */
  public final BbposAdapter adapter;

  public BbposAdapterCallbackConsumer(BbposAdapter adapter, int tag) {
    this.tag = tag;
    this.adapter = adapter;
  }

  @Override
  public final void accept(Object value) {
    // Each case casts before calling, so a value that does not match its tag's expected type
    // throws ClassCastException before any handler runs.
    int tag = this.tag;
    BbposAdapter adapter = this.adapter;
    switch (tag) {
      // Tags 0 and 8 through 13 all go to onUnexpectedFailure. Tag 13 narrows the cast to
      // ReaderException, so a plain Throwable sent with tag 13 fails the cast instead of being
      // reported.
      case 0: adapter.onUnexpectedFailure((Throwable) value); return;
      case 1: BbposAdapter.handleUpdateException(adapter, (ReaderUpdateException) value); return;
      case 2: BbposAdapter.handleSignal(adapter, (o_2) value); return;
      case 3: BbposAdapter.handleFloatValue(adapter, (Float) value); return;
      case 4: BbposAdapter.handleNotice(adapter, (o_2) value); return;
      case 5: BbposAdapter.handleCardStatus(adapter, (CardStatus) value); return;
      case 6: BbposAdapter.handleUpdateError(adapter, (ReaderUpdateException) value); return;
      case 7: BbposAdapter.handleDisplayMessage(adapter, (ReaderDisplayMessage) value); return;
      case 8: adapter.onUnexpectedFailure((Throwable) value); return;
      case 9: adapter.onUnexpectedFailure((Throwable) value); return;
      case 10: adapter.onUnexpectedFailure((Throwable) value); return;
      case 11: adapter.onUnexpectedFailure((Throwable) value); return;
      case 12: adapter.onUnexpectedFailure((Throwable) value); return;
      case 13: adapter.onUnexpectedFailure((ReaderException) value); return;
      case 14: BbposAdapter.handleCancellation(adapter, (CancellationType) value); return;
      case 15: BbposAdapter.handleReaderEvent(adapter, (ReaderEvent) value); return;
      case 16: BbposAdapter.handleCallback(adapter, (o_2) value); return;
      case 17: BbposAdapter.handleTrigger(adapter, (o_2) value); return;
      case 18: BbposAdapter.handleEnumSet(adapter, (EnumSet) value); return;
      case 19: BbposAdapter.handleAuthRequest(adapter, (AuthRequest) value); return;
      case 20: BbposAdapter.handleOptional(adapter, (Optional) value); return;
      case 21: BbposAdapter.handleCardStatusChange(adapter, (CardStatus) value); return;
      case 22: BbposAdapter.handleTransactionResult(adapter, (TransactionResult) value); return;
      case 23: BbposAdapter.handleDisconnect(adapter, (DisconnectCause) value); return;
      // This is a default rather than a case 24, so tags 24, 99 and -1 all arrive here and must
      // each carry a MagStripeReadResult.
      default: BbposAdapter.handleMagStripeResult(adapter, (MagStripeReadResult) value); return;
    }
  }
}
