// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal.adapter

import com.stripe.core.bbpos.BbposDeviceController
import com.stripe.core.bbpos.BbposReaderUpdateController
import com.stripe.core.featureflag.FeatureFlagsRepository
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener
import com.stripe.core.time.Clock
import com.stripe.core.transaction.SettingsRepository
import com.stripe.core.transaction.TransactionManager
import com.stripe.readerconnection.ConnectionManager
import com.stripe.readerupdate.UpdateClient
import com.stripe.readerupdate.UpdateInstaller
import com.stripe.readerupdate.UpdateManager
import com.stripe.stripeterminal.BluetoothBondStateReceiverManager
import com.stripe.stripeterminal.ConnectionTokenManager
import com.stripe.stripeterminal.SessionTokenManager
import com.stripe.stripeterminal.UsbPermissionReceiverManager
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.ApplicationInformation
import com.stripe.stripeterminal.transaction.TransactionStateMachine
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher

class BbposBluetoothAdapter(
    apiClient: ApiClient,
    updateClient: UpdateClient,
    connectionTokenManager: ConnectionTokenManager,
    sessionTokenManager: SessionTokenManager,
    scheduler: Scheduler,
    dispatcher: CoroutineDispatcher,
    connectionManager: ConnectionManager,
    transactionManager: TransactionManager,
    updateManager: UpdateManager,
    configurationListener: ReactiveConfigurationListener,
    emvTransactionListener: ReactiveEmvTransactionListener,
    magstripeTransactionListener: ReactiveMagstripeTransactionListener,
    readerStatusListener: ReactiveReaderStatusListener,
    updateListener: ReactiveReaderUpdateListener,
    updateInstaller: UpdateInstaller,
    statusManager: TerminalStatusManager,
    transactionStateMachine: TransactionStateMachine,
    settingsRepository: SettingsRepository,
    bluetoothBondStateReceiverManager: BluetoothBondStateReceiverManager,
    featureFlagsRepository: FeatureFlagsRepository,
    readerUpdateController: BbposReaderUpdateController,
) {
    class DiscoverBluetoothReadersOperation {
        companion object {
            @JvmStatic
            fun handleDiscoveredReaders(
                readers: List<*>,
                adapter: BbposBluetoothAdapter,
                operation: DiscoverBluetoothReadersOperation,
            ) {}
        }
    }
}

class SimulatedIpAdapter(clock: Clock, statusManager: TerminalStatusManager, apiClient: ApiClient)

class SimulatedBluetoothAdapter(
    clock: Clock,
    statusManager: TerminalStatusManager,
    apiClient: ApiClient,
    applicationInformation: ApplicationInformation,
)

class SimulatedUsbAdapter(
    clock: Clock,
    statusManager: TerminalStatusManager,
    apiClient: ApiClient,
    applicationInformation: ApplicationInformation,
)

class BbposUsbAdapter(
    apiClient: ApiClient,
    updateClient: UpdateClient,
    connectionTokenManager: ConnectionTokenManager,
    sessionTokenManager: SessionTokenManager,
    scheduler: Scheduler,
    dispatcher: CoroutineDispatcher,
    connectionManager: ConnectionManager,
    transactionManager: TransactionManager,
    updateManager: UpdateManager,
    configurationListener: ReactiveConfigurationListener,
    emvTransactionListener: ReactiveEmvTransactionListener,
    magstripeTransactionListener: ReactiveMagstripeTransactionListener,
    readerStatusListener: ReactiveReaderStatusListener,
    updateListener: ReactiveReaderUpdateListener,
    updateInstaller: UpdateInstaller,
    statusManager: TerminalStatusManager,
    transactionStateMachine: TransactionStateMachine,
    settingsRepository: SettingsRepository,
    deviceController: BbposDeviceController,
    usbPermissionReceiver: UsbPermissionReceiverManager,
    featureFlagsRepository: FeatureFlagsRepository,
    readerUpdateController: BbposReaderUpdateController,
)
