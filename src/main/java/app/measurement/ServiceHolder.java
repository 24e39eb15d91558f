/*
 * Wraps a single HostedService, which is passed to Checks.checkNotNull before it is stored in a
 * final field.
 */
package app.measurement;

import app.common.Checks;

public final class ServiceHolder {
    public final HostedService service;

    public ServiceHolder(HostedService hostedService) {
        Checks.checkNotNull(hostedService);
        this.service = hostedService;
    }
}
