/*
 * Reports the pair of values once two linked picker columns settle.
 */
package callback

/**
 * 两列选择器联动后的取值回调
 */
fun interface OnDataChangedListener {
    fun invoke(firstValue: Int, secondValue: Int)
}
