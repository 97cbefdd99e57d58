/*
 * Declares a class with a private constructor and no members.
 */
package mo.gov.dsalapp.react.manager

class RnCallbackManager private constructor() {

}
