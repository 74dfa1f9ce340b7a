package com.stripe.core.stripeterminal.log;

import com.stripe.proto.api.gator.GatorApi;

import jc.d_2;

import pd.a_2;

/**
 * Each get() reads all three providers again and constructs a new DeviceRoleLogUploader.
 */
public final class DeviceRoleLogUploader_Factory implements d_2<DeviceRoleLogUploader> {
  private final a_2<String> deviceUuidProvider;

  private final a_2<String> roleProvider;

  private final a_2<GatorApi> gatorApiProvider;

  public DeviceRoleLogUploader_Factory(a_2<String> deviceUuidProvider,
      a_2<String> roleProvider, a_2<GatorApi> gatorApiProvider) {
    this.deviceUuidProvider = deviceUuidProvider;
    this.roleProvider = roleProvider;
    this.gatorApiProvider = gatorApiProvider;
  }

  public static DeviceRoleLogUploader_Factory create(a_2<String> deviceUuidProvider,
      a_2<String> roleProvider, a_2<GatorApi> gatorApiProvider) {
    return new DeviceRoleLogUploader_Factory(deviceUuidProvider, roleProvider, gatorApiProvider);
  }

  /**
   * deviceUuid and role are both String. Swapping them here or in get() still compiles but passes
   * each value in the other's place.
   */
  public static DeviceRoleLogUploader newInstance(String deviceUuid, String role,
      GatorApi gatorApi) {
    return new DeviceRoleLogUploader(deviceUuid, role, gatorApi);
  }

  @Override
  public DeviceRoleLogUploader get() {
    return newInstance(deviceUuidProvider.get(), roleProvider.get(), gatorApiProvider.get());
  }
}
