/*
 * Declares one fetch call that takes two strings and may throw FetchException.
 */
package app.config;

import app.errors.FetchException;

public interface ParamsFetcher {
    Object fetchParams(String first, String second, wi.d_2<? super RemoteParams> continuation) throws FetchException;
}
