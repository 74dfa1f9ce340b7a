// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.readerupdate

import com.stripe.core.device.DeviceInfoRepository
import com.stripe.core.featureflag.FeatureFlagsRepository
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener
import com.stripe.core.hardware.updates.ReaderUpdateController
import com.stripe.readerupdate.healthreporter.ProgressStatusInstallHealthReporter
import com.stripe.readerupdate.healthreporter.UpdateEndToEndHealthReporter
import com.stripe.readerupdate.healthreporter.UpdateStepHealthReporter
import com.stripe.proto.api.armada.ArmadaApi
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

class UpdateSummary(val state: UpdateState? = null)

enum class UpdateState { CHECKING_FOR_UPDATE }

class TmsIngester

class UpdateClient(
    armadaApi: ArmadaApi,
    okHttpClient: OkHttpClient,
    deviceInfoRepository: DeviceInfoRepository,
    featureFlagRepository: FeatureFlagsRepository,
)

class ArmadaIngester(updateClient: UpdateClient, readerProvider: Provider<Reader>, featureFlagsRepository: FeatureFlagsRepository)

class ArmadaMonitor(updateClient: UpdateClient, deviceInfoRepository: DeviceInfoRepository, readerProvider: Provider<Reader>)

class TmsMonitor(
    updateController: ReaderUpdateController,
    updateListener: ReactiveReaderUpdateListener,
    scheduler: Scheduler,
    deviceInfoRepository: DeviceInfoRepository,
)

class BbposApplicator(
    io: CoroutineDispatcher,
    scheduler: Scheduler,
    readerProvider: Provider<Reader>,
    updateListener: ReactiveReaderUpdateListener,
    statusListener: ReactiveReaderStatusListener,
    configurationHandler: ConfigurationHandler,
    updateController: ReaderUpdateController,
    readerConnectionController: ReaderConnectionController,
    deviceInfoRepository: DeviceInfoRepository,
)

class UpdateInstaller

class UpdateManager

class BbposTmsUpdater(
    monitor: TmsMonitor,
    ingester: TmsIngester,
    applicator: BbposApplicator,
    endToEndHealthReporter: UpdateEndToEndHealthReporter,
    stepHealthReporter: UpdateStepHealthReporter,
    installHealthReporter: ProgressStatusInstallHealthReporter,
)

class BbposUpdater(
    monitor: ArmadaMonitor,
    ingester: ArmadaIngester,
    applicator: BbposApplicator,
    endToEndHealthReporter: UpdateEndToEndHealthReporter,
    stepHealthReporter: UpdateStepHealthReporter,
    installHealthReporter: ProgressStatusInstallHealthReporter,
)
