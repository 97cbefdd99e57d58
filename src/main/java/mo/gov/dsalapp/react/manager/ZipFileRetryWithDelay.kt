/*
 * Builds RetryWithDelay with 3 and 200, and allows a retry only for
 * AppReactManager.ReactErrorException.
 */
package mo.gov.dsalapp.react.manager

import mo.gov.dsalapp.common.api.base.RetryWithDelay

class ZipFileRetryWithDelay internal constructor() : RetryWithDelay(3, 200) {

    override fun retry(throwable: Throwable): Boolean {
        return throwable is AppReactManager.ReactErrorException
    }
}
