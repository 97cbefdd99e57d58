/*
 * Codes carried by EventMessage; onAppMessage is the only one.
 */
package mo.edu.um.app.common.event

enum class EventCode {
    onAppMessage
}
