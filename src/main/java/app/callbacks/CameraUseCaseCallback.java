package app.callbacks;

import usecase.UseCaseEvent;

import config.Config;
import config.Option;

/**
 * Config that carries the callback notified of use case events.
 */
public interface CameraUseCaseCallback extends Config {
    /**
     * Lookup key under which a config stores the use case event callback.
     */
    Option USE_CASE_EVENT_CALLBACK_KEY =
            new Option("camerax.core.useCaseEventCallback", UseCaseEvent.class, null);

    void onUseCaseEvent();
}
