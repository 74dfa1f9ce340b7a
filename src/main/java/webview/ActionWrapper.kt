/*
 * Wraps a no-argument lambda as a function object; invoking the object runs the lambda.
 */
package webview

class ActionWrapper(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
