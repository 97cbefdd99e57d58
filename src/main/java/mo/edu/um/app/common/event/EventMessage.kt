/*
 * Immutable event that carries a single EventCode, such as onAppMessage.
 */
package mo.edu.um.app.common.event

class EventMessage(val code: EventCode)
