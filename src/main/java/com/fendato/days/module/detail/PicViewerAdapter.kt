/*
 * Shows a list of PicUrl entries as full pictures, each loaded through Coil into ivPinchView with
 * a loading indicator over it. ListAdapter diffs each submitted list with PicUrlDiffCallback, so
 * rows whose url is unchanged keep their holder. onBindViewHolder hands each item to
 * PicViewHolder.bindPic. That method shows the indicator and loads uri when it is non-null, else
 * url. The request listener hides the indicator on success or error.
 */
package com.fendato.days.module.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.crossfade
import com.fendato.days.data.model.PicUrl
import com.fendato.days.databinding.ItemPicViewerBinding

class PicViewerAdapter : ListAdapter<PicUrl, PicViewerAdapter.PicViewHolder>(PicUrlDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemPicViewerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        val picUrl = getItem(position)
        holder.bindPic(picUrl)
    }

    class PicViewHolder(private val binding: ItemPicViewerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindPic(picUrl: PicUrl) {
            // Shown before the request starts, so a recycled holder never presents the previous
            // picture without the indicator.
            binding.loadingView.isVisible = true
            // A non-null uri takes precedence; url is used only when uri is null.
            if (picUrl.uri != null) {
                binding.ivPinchView.load(picUrl.uri) {
                    crossfade(true)
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                            binding.loadingView.isVisible = true
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            binding.loadingView.isGone = true
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            binding.loadingView.isGone = true
                        }

                        override fun onCancel(request: ImageRequest) {
                        }
                    })
                }
            } else {
                // Same request setup as the uri branch, with only the data source changed.
                binding.ivPinchView.load(picUrl.url) {
                    crossfade(true)
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                            binding.loadingView.isVisible = true
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            binding.loadingView.isGone = true
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            binding.loadingView.isGone = true
                        }

                        override fun onCancel(request: ImageRequest) {
                        }
                    })
                }
            }
        }
    }
}
