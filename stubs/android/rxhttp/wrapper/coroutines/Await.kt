// Stand-in for RxHttp's Await (rxhttp.wrapper.coroutines, not served by any registry): a request
// that runs when awaited.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
