// Stand-in for RxHttp's @DefaultDomain (rxhttp.wrapper.annotation, not served by any registry). The
// real one feeds rxhttp-compiler, which is not run here; the app passes full URLs to RxHttp.
package rxhttp.wrapper.annotation

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class DefaultDomain
