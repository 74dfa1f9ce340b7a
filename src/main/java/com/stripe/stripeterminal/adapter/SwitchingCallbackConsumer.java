/*
 * Adapts a single-method callback (accept) to handlers chosen by an integer tag, but the target is
 * an untyped Object that each branch casts. Tags 0 to 24 treat the target as a BbposAdapter. The
 * default branch treats it as a q_2 and passes it, with the value, to the static handler named
 * completeOnSuccess. The tag and the target type must therefore be paired correctly at
 * construction, or the cast throws ClassCastException.
 */
package com.stripe.stripeterminal.adapter;

import cd.c_2;

import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.status.ReaderInfo;
import com.stripe.stripeterminal.external.models.TerminalException;

import java.util.Map;
import java.util.Set;

import qd.o_2;

import ug.q_2;

// Routes each received value to the handler selected by tag.
public final class SwitchingCallbackConsumer implements c_2 {
  public final int tag;

  /**
   * Declared as Object so that one consumer type can hold either a BbposAdapter or a q_2. Nothing
   * checks the type until accept casts it.
   */
  public final Object target;

  public SwitchingCallbackConsumer(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }

  @Override
  public final void accept(Object value) throws TerminalException {
    int tag = this.tag;
    Object target = this.target;
    switch (tag) {
      case 0: BbposAdapter.handleMap((BbposAdapter) target, (Map) value); return;
      // Tags 1 to 6 and 12 to 24 all route a Throwable to onUnexpectedFailure; only tags 0 and 7
      // to 11 reach typed handlers.
      case 1: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 2: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 3: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 4: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 5: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 6: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 7: BbposAdapter.handleReader((BbposAdapter) target, (Reader) value); return;
      case 8: BbposAdapter.handleReaderInfo((BbposAdapter) target, (ReaderInfo) value); return;
      case 9: BbposAdapter.handleSet((BbposAdapter) target, (Set) value); return;
      case 10: BbposAdapter.handleEvent((BbposAdapter) target, (o_2) value); return;
      case 11: BbposAdapter.handleResult((BbposAdapter) target, (o_2) value); return;
      case 12: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 13: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 14: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 15: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 16: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 17: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 18: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 19: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 20: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 21: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 22: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 23: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      case 24: ((BbposAdapter) target).onUnexpectedFailure((Throwable) value); return;
      // Any tag outside 0 to 24 lands here, for example 25 or -1, and requires the target to be a
      // q_2 rather than a BbposAdapter.
      default: BbposAdapter$StartSessionOperation$startSession$2.completeOnSuccess((q_2) target, (o_2) value); return;
    }
  }
}
