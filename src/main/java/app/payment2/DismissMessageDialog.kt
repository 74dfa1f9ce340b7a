package app.payment2

class DismissMessageDialog(private val a: SubscriptionViewModel) : Function0<Unit> {
    override fun invoke() {
        // An empty dialogMessage is what MessageDialogText then renders as its text.
        a.dialogMessage.value = ""
    }
}
