/*
 * Holds an app id, its UpgradeStatus and two mutable message strings.
 */
package mo.gov.dsalapp.react.manager

data class UpgradeInfo(val appId: String, val status: UpgradeStatus, var messageTc: String, var messageEn: String)
