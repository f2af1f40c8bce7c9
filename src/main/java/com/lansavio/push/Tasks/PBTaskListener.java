package com.lansavio.push.Tasks;

/**
 * Callback for a finished PBRequestTask, called on the main thread.
 */
public interface PBTaskListener {

    /**
     * The server answered 200 or 201.
     */
    void PBSuccess();

    /**
     * The request failed or the server answered with another status.
     *
     * @param message the error text
     */
    void PBError(String message);
}
