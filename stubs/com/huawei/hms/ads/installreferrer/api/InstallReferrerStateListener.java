// Stand-in for Huawei's install-referrer listener (Huawei's ads-installreferrer is not served).
// Branch 5.2.0 loads this type while it reads install referrers, even when Huawei's referrer
// client is absent (its client check keeps the Huawei path unused); nothing here implements or
// calls it.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
}
