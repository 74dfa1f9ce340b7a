/*
 * Builds BbposUpdater from an ArmadaMonitor, an ArmadaIngester, a BbposApplicator and three health
 * reporter types. All six providers are resolved on every get(), so each updater receives its
 * parts as the providers give them at that moment; no provider is passed through. Compared with
 * BbposTmsUpdater_Factory, only the monitor and ingester types differ, Armada types here and Tms
 * types there, while the applicator and reporter types are the same.
 */
package com.stripe.readerupdate;

import com.stripe.readerupdate.healthreporter.ProgressStatusInstallHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateEndToEndHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateStepHealthReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposUpdater_Factory implements Factory<BbposUpdater> {
    private final Provider<ArmadaMonitor> monitorProvider;
    private final Provider<ArmadaIngester> ingesterProvider;
    private final Provider<BbposApplicator> applicatorProvider;
    private final Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider;
    private final Provider<UpdateStepHealthReporter> stepHealthReporterProvider;
    private final Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider;

    /**
     * Storing providers rather than instances defers building the monitor, ingester, applicator
     * and reporters until get() runs.
     */
    public BbposUpdater_Factory(Provider<ArmadaMonitor> monitorProvider, Provider<ArmadaIngester> ingesterProvider, Provider<BbposApplicator> applicatorProvider, Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider, Provider<UpdateStepHealthReporter> stepHealthReporterProvider, Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider) {
        this.monitorProvider = monitorProvider;
        this.ingesterProvider = ingesterProvider;
        this.applicatorProvider = applicatorProvider;
        this.endToEndHealthReporterProvider = endToEndHealthReporterProvider;
        this.stepHealthReporterProvider = stepHealthReporterProvider;
        this.installHealthReporterProvider = installHealthReporterProvider;
    }

    @Override
    public BbposUpdater get() {
        // Java evaluates these arguments left to right, so the providers are asked in argument
        // order: monitor first, install reporter last. All six are resolved; none is forwarded as
        // a Provider.
        return newInstance(monitorProvider.get(), ingesterProvider.get(), applicatorProvider.get(), endToEndHealthReporterProvider.get(), stepHealthReporterProvider.get(), installHealthReporterProvider.get());
    }

    public static BbposUpdater_Factory create(Provider<ArmadaMonitor> monitorProvider, Provider<ArmadaIngester> ingesterProvider, Provider<BbposApplicator> applicatorProvider, Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider, Provider<UpdateStepHealthReporter> stepHealthReporterProvider, Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider) {
        return new BbposUpdater_Factory(monitorProvider, ingesterProvider, applicatorProvider, endToEndHealthReporterProvider, stepHealthReporterProvider, installHealthReporterProvider);
    }

    /**
     * Builds an updater directly from ready instances, bypassing the providers entirely.
     */
    public static BbposUpdater newInstance(ArmadaMonitor monitor, ArmadaIngester ingester, BbposApplicator applicator, UpdateEndToEndHealthReporter endToEndHealthReporter, UpdateStepHealthReporter stepHealthReporter, ProgressStatusInstallHealthReporter installHealthReporter) {
        return new BbposUpdater(monitor, ingester, applicator, endToEndHealthReporter, stepHealthReporter, installHealthReporter);
    }
}
