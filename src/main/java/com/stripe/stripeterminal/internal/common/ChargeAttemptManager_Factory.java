/*
 * Supplies ChargeAttemptManager objects to Dagger; the manager needs no dependencies, so each
 * get() simply constructs a new one.
 */
package com.stripe.stripeterminal.internal.common;

import dagger.internal.Factory;

public final class ChargeAttemptManager_Factory implements Factory<ChargeAttemptManager> {
  @Override
  public ChargeAttemptManager get() {
    return newInstance();
  }

  public static ChargeAttemptManager_Factory create() {
    // Every call returns the same factory, which the JVM creates lazily when InstanceHolder is
    // first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static ChargeAttemptManager newInstance() {
    return new ChargeAttemptManager();
  }

  public static final class InstanceHolder {
    private static final ChargeAttemptManager_Factory INSTANCE = new ChargeAttemptManager_Factory();

    private InstanceHolder() {}
  }
}
