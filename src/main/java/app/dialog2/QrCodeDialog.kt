/*
 * Shows a bottom sheet with a QR code built from a string, an optional hint and album details, and
 * can save the captured layout to the gallery. newInstance puts all three values into the
 * arguments Bundle, onCreate reads them back into fields, and onViewCreated draws only the ones
 * that are non-null. onStart sizes the window and registers the show listener, which makes the
 * sheet 85% of the screen height, expanded but draggable and hideable. The save button hands the
 * layoutCapture view to LayoutImageSaver and reports the outcome with a toast.
 */
package app.dialog2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.theme.ToastUtils
import app.res.DrawableResIds
import app.ui.ext.setOnDebouncedClickListener

import coil3.load
import coil3.request.crossfade

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.fendato.days.common.util.LayoutImageSaver
import com.fendato.days.data.model.Album
import com.fendato.days.databinding.DialogQrBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder

import java.nio.charset.StandardCharsets

import app.res.ViewResIds

class QrCodeDialog : BottomSheetDialogFragment() {

    private var binding: DialogQrBinding? = null

    /**
     * Restored from arguments in onCreate, so they survive the fragment being recreated; a null
     * value leaves the matching view as the layout defines it.
     */
    private var qrContent: String? = null
    private var hint: String? = null
    private var album: Album? = null

    private val getBinding get() = binding!!

    companion object {
        /**
         * Any of the three may be null; the Bundle stores the null and onCreate reads null back.
         */
        fun newInstance(qrContent: String?, hint: String?, album: Album?): QrCodeDialog {
            return QrCodeDialog().apply {
                arguments = Bundle().apply {
                    putString("arg_qr", qrContent)
                    putString("arg_hint", hint)
                    putParcelable("arg_album", album)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            qrContent = it.getString("arg_qr")
            hint = it.getString("arg_hint")
            // API 33 and later use the typed getParcelable; older releases fall back to the
            // deprecated untyped call.
            album = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("arg_album", Album::class.java)
            else
                @Suppress("DEPRECATION") it.getParcelable("arg_album")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogQrBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding

        binding.tvSave.setOnDebouncedClickListener {
            onSaveClick(binding)
        }

        binding.ivClose.setOnDebouncedClickListener {
            onCloseClick()
        }

        qrContent?.let { showQrCode(it) }
        hint?.let { getBinding.tvHint.text = it }

        album?.let { album ->
            bindAlbum(album)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        // Before super.onStart, which shows the dialog: a show listener set after it misses
        // that showing.
        setupWindow()
        super.onStart()
    }

    private fun onSaveClick(binding: DialogQrBinding) {
        // The millisecond timestamp gives each save its own file name, unless two saves start
        // within the same millisecond.
        val fileName = "InviteCode_${System.currentTimeMillis()}"

        // Captures the layoutCapture view as it is drawn at click time; the result arrives through
        // the success or the error callback.
        LayoutImageSaver.saveLayoutToGallery(
            requireContext(),
            binding.layoutCapture,
            fileName,
            { uri -> onSaveSuccess(uri) },
            { exception -> onSaveError(exception) }
        )
    }

    private fun onSaveSuccess(uri: Uri) {
        ToastUtils.info(requireContext(), "已保存到相册").show()
    }

    private fun onSaveError(exception: Exception) {
        ToastUtils.error(requireContext(), "保存失败：${exception.message}").show()
        LogUtils.e("保存失败：${exception.message}")
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun setupWindow() {
        // Makes the dialog window fill the screen in both directions before the sheet inside it is
        // sized.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val screenHeight = ScreenUtils.getScreenHeight()

        dialog?.setOnShowListener {
            val bottomSheet =
                (dialog)?.findViewById<View>(ViewResIds.bottomSheetContainer) as? FrameLayout
                    ?: return@setOnShowListener

            context?.let {
                bottomSheet.setBackgroundResource(DrawableResIds.sheetBackground)
            }

            // The sheet takes 85% of the screen height and opens expanded
            val sheetHeight = (screenHeight * 0.85).toInt()
            bottomSheet.layoutParams.height = sheetHeight
            bottomSheet.layoutParams = bottomSheet.layoutParams

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // A peek height equal to the sheet height means a collapsed sheet would still show the
            // full 85%; on a 2400 px screen both are 2040 px. Hideable and draggable let the user
            // swipe the sheet away, unlike the policy sheet.
            behavior.setPeekHeight(sheetHeight)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setSkipCollapsed(true)
            behavior.setHideable(true)
            behavior.setDraggable(true)
        }
    }

    private fun bindAlbum(album: Album) {
        getBinding.tvTitle.text = album.name

        // GONE also removes the description's space from the layout, so no blank gap is left.
        if (album.info.isEmpty()) {
            getBinding.tvDescription.visibility = View.GONE
        } else {
            getBinding.tvDescription.visibility = View.VISIBLE
            getBinding.tvDescription.text = album.info
        }

        // An empty cover URL loads the placeholder drawable instead, so the image view always gets
        // a source.
        if (album.coverUrl.isNotEmpty()) {
            getBinding.ivCover.load(album.coverUrl) {
                crossfade(true)
            }
        } else {
            getBinding.ivCover.load(DrawableResIds.coverPlaceholder)
        }
    }

    private fun showQrCode(content: String) {
        // 800 is the edge in pixels of the square bitmap; a null result shows a toast and leaves
        // ivQr unchanged.
        val bitmap = encodeQrCode(content, 800)
        if (bitmap == null) {
            ToastUtils.info(requireContext(), "生成二维码失败").show()
            return
        }

        getBinding.ivQr.load(bitmap) {
            crossfade(true)
        }
    }

    private fun encodeQrCode(content: String, size: Int): Bitmap? {
        return try {

            // UTF-8 lets non-ASCII content such as Chinese text be encoded, and MARGIN 1 keeps the
            // border around the code to one module.
            val hints: Map<EncodeHintType, Any> = mapOf(
                EncodeHintType.CHARACTER_SET to StandardCharsets.UTF_8.name(),
                EncodeHintType.MARGIN to 1
            )
            val barcodeEncoder = BarcodeEncoder()
            barcodeEncoder.encodeBitmap(content, com.google.zxing.BarcodeFormat.QR_CODE, size, size, hints)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
