/*
 * Enumerates callback identifiers, with LOGIN as its only constant.
 */
package mo.gov.dsalapp.react.manager

enum class RnCallbackId {
    LOGIN
}
