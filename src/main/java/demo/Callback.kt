package demo

/** What TestActivity.invokeCallback calls back. */
fun interface Callback {
    fun call()
}
