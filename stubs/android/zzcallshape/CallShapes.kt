// TEMPORARY call-shape check by helper STUBS; deleted before the report.
package zzcallshape

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bitvale.switcher.SwitcherX
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.tomer.fadingtextview.FadingTextView
import net.csdn.roundview.RoundImageView
import net.csdn.roundview.RoundTextView
import rxhttp.awaitResult
import rxhttp.toAwait
import rxhttp.toDownloadFlow
import rxhttp.wrapper.annotation.DefaultDomain
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import java.io.File

class Desc : OnPermissionDescription {
    override fun askWhetherRequestPermission(activity: Activity, requestList: List<IPermission>, continueRequestRunnable: Runnable, breakRequestRunnable: Runnable) = continueRequestRunnable.run()
    override fun onRequestPermissionStart(activity: Activity, requestList: List<IPermission>) {}
    override fun onRequestPermissionEnd(activity: Activity, requestList: List<IPermission>) {}
}

class App2 : Application() {
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { _, _ -> app.theme.LottieHeader(this) }
        XXPermissions.setPermissionDescription(Desc::class.java)
    }
}

class Act : AppCompatActivity() {
    var agentWeb: AgentWeb? = null
    fun a(parent: ViewGroup, url: String?) {
        if (XXPermissions.isGrantedPermission(this, PermissionLists.getPostNotificationsPermission())) return
        XXPermissions.with(this).permission(PermissionLists.getPostNotificationsPermission()).request { grantedList, deniedList -> }
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(parent, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setMainFrameErrorView(12, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(url)
        agentWeb!!.webCreator.webView.apply { overScrollMode = View.OVER_SCROLL_NEVER; isVerticalScrollBarEnabled = false }
        agentWeb?.urlLoader?.reload()
        if (agentWeb?.back() == true) return
        agentWeb?.webLifeCycle?.onPause(); agentWeb?.webLifeCycle?.onResume(); agentWeb?.webLifeCycle?.onDestroy()
    }
    class WebViewClientImpl : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = super.shouldOverrideUrlLoading(view, request)
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap) {}
    }
    class WebViewChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) { super.onReceivedTitle(view, title) }
    }
}

fun Fragment.requestPermission(permission: IPermission, onGranted: () -> Unit) {
    XXPermissions.with(this).permission(permission).request { grantedList, deniedList -> if (deniedList.isEmpty()) onGranted() }
}

fun frag(fragment: Fragment, tabs: DslTabLayout, viewPager: ViewPager2, sw: SwitcherX, f: FadingTextView, r: RoundTextView, ri: RoundImageView, list: List<String>) {
    XXPermissions.with(fragment)
        .permission(PermissionLists.getReadMediaImagesPermission())
        .permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
        .request(object : OnPermissionCallback {
            override fun onResult(grantedList: MutableList<IPermission>, deniedList: MutableList<IPermission>) {
                XXPermissions.startPermissionActivity(fragment.requireActivity(), PermissionLists.getCameraPermission(),)
                XXPermissions.startPermissionActivity(fragment.requireActivity(), arrayOf(PermissionLists.getCameraPermission()))
            }
        })
    fragment.requestPermission(PermissionLists.getCameraPermission(), {})
    XXPermissions.isGrantedPermission(fragment.requireContext(), PermissionLists.getPostNotificationsPermission())
    val p: IPermission = PermissionLists.getCameraPermission()
    val n: String = p.permissionName; val g = p.permissionGroup ?: ""
    tabs.setupViewPager(ViewPager2Delegate(viewPager, tabs, false))
    tabs.setTabDefaultIndex(1)
    tabs.removeAllViews(); tabs.addView(TextView(tabs.context))
    tabs.observeIndexChange { fromIndex, toIndex, fromClick, fromInitiative -> if (fromInitiative && fromIndex != toIndex) viewPager.setCurrentItem(toIndex, true) }
    if (tabs.currentItemIndex != 1) tabs.setCurrentItem(1, true)
    sw.setChecked(true); sw.setChecked(false, false); sw.setOnCheckedChangeListener { isChecked -> println(isChecked) }
    val c: Boolean = sw.isChecked
    f.setText("x"); f.pause(); f.setTexts(list.toTypedArray()); f.resume()
    r.setStrokeColor(1); r.delegate.setBackgroundColor(2); ri.setBackgroundColor(3)
}

fun mmkv() {
    MMKV.initialize(App2())
    val m: MMKV = MMKV.defaultMMKV()!!; val k = MMKV.mmkvWithID("app")
    val b: Boolean = k.encode("first", true); m.decodeString("a", null) ?: return
    m.decodeInt("a", 0); m.decodeLong("a", 0L); m.decodeFloat("a", 0f); m.decodeBool("a", false); m.removeValueForKey("a")
    val s: String? = null; m.encode("x", s)
}

fun ml(context: Context, uri: Uri) {
    val image = InputImage.fromFilePath(context, uri)
    val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    val scanner = BarcodeScanning.getClient(options)
    scanner.process(image)
        .addOnSuccessListener { barcodes -> val results = barcodes.mapNotNull { it.rawValue } }
        .addOnFailureListener { e -> println(e) }
        .addOnCompleteListener { try { scanner.close() } catch (e: Exception) {} }
}

object Api { @DefaultDomain const val SERVER_URL = "https://x/" }

suspend fun up(file: File): Await<String> = RxHttp.putBody("u").addHeader("Content-Type", "image/jpg").addHeader("User-Agent", "x").setBody(file).toAwait<String>()
suspend fun up2(file: File) {
    val result = up(file).awaitResult()
    result.fold(onSuccess = { println(it) }, onFailure = { println(it.message) })
    RxHttp.putBody("u").addHeader("a", "b").setBody(file).toAwait<String>().await()
    RxHttp.get("d").toDownloadFlow("/tmp/x").collect { path -> println(path) }
}
