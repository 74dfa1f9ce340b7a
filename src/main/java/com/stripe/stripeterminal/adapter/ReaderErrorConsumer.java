/*
 * Lets one consumer type serve two different reader-error handlers, fixing which one at
 * construction; a value that is not a ReaderException fails the cast before either handler runs.
 */
package com.stripe.stripeterminal.adapter;

import cd.c_2;

import com.stripe.core.hardware.status.ReaderException;

import ug.q_2;

// Passes a reader exception to the operation selected by tag.
public final class ReaderErrorConsumer implements c_2 {
  public final int tag;

  public final q_2 operation;

  public ReaderErrorConsumer(q_2 operation, int tag) {
    this.tag = tag;
    this.operation = operation;
  }

  @Override
  public final void accept(Object value) {
    int tag = this.tag;
    q_2 operation = this.operation;
    switch (tag) {
      case 0: BbposAdapter$CheckForUpdateOperation$checkTmsTargetVersion$2.handleReaderException(operation, (ReaderException) value); return;
      // Tag 0 selects the update-check handler; any other tag, not only 1, selects the
      // session-start one.
      default: BbposAdapter$StartSessionOperation$startSession$2.failOnReaderException(operation, (ReaderException) value); return;
    }
  }
}
