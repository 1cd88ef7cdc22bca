/*
 * Declares an empty class whose only member is a bare companion object.
 */
package app.defaults

class ArgumentDefaults {
    companion object
}
