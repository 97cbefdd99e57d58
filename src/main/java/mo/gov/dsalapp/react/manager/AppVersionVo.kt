/*
 * Holds whether an update applies, plus an AppVersion that may be null.
 */
package mo.gov.dsalapp.react.manager

import mo.gov.dsalapp.data.domain.AppVersion

data class AppVersionVo(val update: Boolean, val appVersion: AppVersion?)
