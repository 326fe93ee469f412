package com.dranotix.partner.domain;

import com.dranotix.partner.domain.exceptions.NoInventoryException;
import com.dranotix.partner.domain.models.PollingResponse;

import java.util.logging.Logger;

/**
 * Subclasses perform the actual request in poll. This class only adds the wait before it.
 */
public abstract class PollHelper {

    private Logger logger;

    public PollHelper(Logger logger) {
        this.logger = logger;
    }

    /**
     * Blocks the calling thread for the wait, then polls once. If interrupted during the wait it
     * skips the poll and returns null.
     */
    public PollingResponse schedulePoll(PollingResponse pollingResponse, boolean forceAnotherPoll)
            throws NoInventoryException {
        PollingResponse pollingInformation = null;
        try {
            logger.info("polling for " + pollingResponse.getClass().getName() + ". Waiting " +
                    pollingResponse.wait + " seconds.");
            // Converts seconds to milliseconds, so a wait of 3 sleeps 3000 ms. A negative value
            // makes Thread.sleep throw IllegalArgumentException, which is not caught here.
            Thread.sleep(pollingResponse.wait * 1000);
            // Passes the incoming response's runtime class so poll is asked for the same subtype.
            pollingInformation = poll(pollingResponse.pollingUrl, pollingResponse.getClass(), forceAnotherPoll);
        } catch (InterruptedException ex) {
            logger.warning("Exception while polling. " + ex.getMessage());
        }
        return pollingInformation;
    }

    /**
     * poll the given url for a response of the given type
     * @param url polling url
     * @param clazz polling class entity
     * @param forceAnotherPoll whether another poll is forced
     * @return polling entity
     * @throws NoInventoryException if thrown while polling
     */
    protected abstract <T extends PollingResponse> PollingResponse poll(String url, Class<T> clazz, boolean forceAnotherPoll)
            throws NoInventoryException;
}
