/*
 * Lists the upgrade states, from maintained and offline through forced upgrade.
 */
package mo.gov.dsalapp.react.manager

enum class UpgradeStatus {
    MAINTAINED, OFFLINE, NO_UPGRADE, UPGRADE, FORCED_UPGRADE
}
