/*
 * Shows one card's detail screen: it takes a Card from the retained CardDetailFragmentVM or, the
 * first time, from the arguments, then binds its title, target time and one of four display
 * styles, and hosts a pager below. The more-menu sheet sends archive, hide, their reversals and
 * delete through confirm dialogs to RequestCardVM, whose five LiveData results become toasts,
 * error dialogs and EventBus events. While started, it receives updates for the same card over
 * EventBus. Style 3 runs a per-second countdown on a main-looper Handler that onPause stops,
 * onResume restarts and onDestroyView discards.
 */
package com.fendato.days.module.detail

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.dialog.CardActionSheet
import app.dialog.ConfirmDialog
import app.res.StringResIds
import app.res.StringResources
import app.countdown.CardStatusBinder
import app.countdown.CircleProgressBinder
import app.countdown.CountdownBinder
import app.countdown.CountdownFormatter
import app.ui.ext.setOnDebouncedClickListener
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.showActivityToast
import app.util.showConfirmDialog
import app.util.showConfirmDialogNoCancel
import app.util.showForcedConfirmDialog
import app.util.showHintDialog
import com.blankj.utilcode.util.BarUtils
import com.fendato.core_network.AppException
import com.fendato.core_network.ResultState
import com.fendato.core_network.parseState
import com.fendato.days.base.BaseFragment
import com.fendato.days.common.event.CardArchiveEvent
import com.fendato.days.common.event.CardDeleteEvent
import com.fendato.days.common.event.CardHideEvent
import com.fendato.days.common.event.CardUpdateEvent
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.common.util.applyFontFromSettings
import com.fendato.days.data.model.Card
import com.fendato.days.databinding.FragmentCardDetailBinding
import com.fendato.days.viewmodel.request.RequestCardVM
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class CardDetailFragment : BaseFragment<CardDetailFragmentVM, FragmentCardDetailBinding>() {


    /**
     * Held so onDestroyView can remove this exact listener instance from the app bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Held so onDestroyView can unregister this exact callback from the pager.
     */
    private var pageListener: ViewPager2.OnPageChangeCallback? = null
    /**
     * The FAB's base bottom margin from the layout, captured once; the insets listener always adds
     * the bar inset to this base, so repeated inset passes do not keep growing the margin.
     */
    private var bottomInset = 0
    /**
     * Created lazily by startCountdown; CountdownTask reads this field on every tick to reschedule
     * itself, so setting it to null ends the loop.
     */
    private var countdownHandler: Handler? = null
    private val requestVmLazy by viewModels<RequestCardVM>()

    private fun getRequestVM(): RequestCardVM {
        return requestVmLazy
    }

    /**
     * The card on screen, replaced by onCardUpdated; while null, share, add and the menu's archive
     * and hide requests do nothing.
     */
    private var card: Card? = null

    fun getCard(): Card? {
        return card
    }

    /**
     * The type stored in the view model from the "get_type" argument; passed to the action sheet
     * and to CardDeleteEvent.
     */
    val getTypeValue: Int
        get() = mViewModel.getType

    /**
     * All five request results are observed with viewLifecycleOwner, so they are delivered only
     * while the view exists, and each one goes through its own parseState handler below.
     */
    override fun createObserver() {
        super.createObserver()
        requestVmLazy.archiveDataState.observe(
            viewLifecycleOwner,
            Observer<ResultState<String>> { resultState: ResultState<String> ->
                this@CardDetailFragment.onArchiveResult(
                    resultState
                )
            })

        requestVmLazy.cancelArchiveDataState.observe(
            viewLifecycleOwner,
            Observer<ResultState<String>> { resultState: ResultState<String> ->
                this@CardDetailFragment.onCancelArchiveResult(
                    resultState
                )
            })

        requestVmLazy.hideDataState.observe(
            viewLifecycleOwner,
            Observer<ResultState<String>> { resultState: ResultState<String> ->
                this@CardDetailFragment.onHideResult(
                    resultState
                )
            })
        requestVmLazy.cancelHideDataState.observe(
            viewLifecycleOwner,
            Observer<ResultState<String>> { resultState: ResultState<String> ->
                this@CardDetailFragment.onCancelHideResult(
                    resultState
                )
            })
        requestVmLazy.deleteDataState.observe(
            viewLifecycleOwner,
            Observer<ResultState<String>> { resultState: ResultState<String> ->
                this@CardDetailFragment.onDeleteResult(
                    resultState
                )
            })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackIconClick(mViewBind.ivClose)
        offsetListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                this@CardDetailFragment.onAppBarOffsetChanged(
                    appBarLayout,
                    verticalOffset
                )
            }
        mViewBind.appbarLayout.addOnOffsetChangedListener(offsetListener!!)
        addLoadingObserve(getRequestVM())
        // After the view is recreated, the view model already holds the card, including any edit
        // applied by onCardUpdated, so that copy wins over the possibly stale arguments.
        if (mViewModel.isInitialized()) {
            card = mViewModel.card.value
            card?.let { bindCard(it) }
        } else {
            val card =
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments?.getParcelable("card", Card::class.java)
                } else {
                    arguments?.getParcelable<Card>("card")
                }
            // Bundle.getInt returns 0 for a missing key, so the default of 1 applies only when
            // there is no arguments bundle at all.
            val type = arguments?.getInt("get_type") ?: 1
            // With no card argument, nothing is bound and the view model stays uninitialized,
            // leaving the screen without content.
            if (card != null) {
                this.card = card
                mViewModel.setCard(card)
                mViewModel.getType = type
                bindCard(card)
            }
        }
        mViewBind.tvEdit.setOnDebouncedClickListener { view: View? ->
            this@CardDetailFragment.onEditClick(view!!)
        }

        // The add button is shown only on the pager's first page and hidden on every other page.
        pageListener =
            object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position == 0) {
                        mViewBind.fabAdd.show()
                    } else {
                        mViewBind.fabAdd.hide()
                    }
                }
            }
        mViewBind.viewpager.registerOnPageChangeCallback(pageListener!!)
        mViewBind.fabAdd.setOnDebouncedClickListener { view: View? ->
            onAddClick(
                view!!
            )
        }
        mViewBind.ivMore.setOnDebouncedClickListener { view: View? ->
            showMoreMenu(
                view!!
            )
        }
        mViewBind.ivShare.setOnDebouncedClickListener { view: View? ->
            onShareClick(
                view!!
            )
        }
    }

    /**
     * Does nothing until a card is known; otherwise opens the add flow for this card's objectId.
     */
    private fun openAddFlow() {
        val current = getCard()
        if (current == null) return
        navigationViewModel.navigateToAddFlow(current.objectId)
    }

    /**
     * Ignores updates for other cards. It stores the new card in the view model too, so a
     * recreated view shows it. Ownership visibility and the pager adapter are not rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardUpdated(event: CardUpdateEvent) {
        if (card == null || card!!.objectId != event.card.objectId) {
            return
        }
        mViewModel.setCard(event.card)
        card = event.card
        mViewBind.tvTitle.text = event.card.name
        mViewBind.tvToolbarTitle.text = event.card.name
        mViewBind.tvTimeTarget.text = event.card.targetTimeStr
        bindCardStyle(event.card)
    }

    /**
     * Resets every style-specific view, so each style branch only turns on what it needs. No
     * branch here makes tvDaysText visible; only style 1 hands it to CardStatusBinder.
     */
    private fun hideDaysViews() {
        mViewBind.tvDaysNum.visibility = View.GONE
        mViewBind.tvHint1.visibility = View.GONE
        mViewBind.tvDaysNum1.visibility = View.GONE
        mViewBind.countLayout.visibility = View.GONE
        mViewBind.tvDaysText.visibility = View.GONE
    }

    /**
     * Style types 1 to 4 each pick a binder. Any other value leaves all the days views hidden,
     * with only tvHint and viewColor untouched.
     */
    private fun bindCardStyle(card: Card) {
        hideDaysViews()
        when (card.styleType) {
            1 -> {
                mViewBind.tvHint1.visibility = View.VISIBLE
                CardStatusBinder.bindCard(
                    card.targetTime,
                    mViewBind.tvDaysNum,
                    mViewBind.tvDaysText,
                    mViewBind.tvHint,
                    mViewBind.tvHint1,
                    mViewBind.viewColor,
                    requireContext(),
                )
            }

            2 -> {
                mViewBind.tvHint1.visibility = View.VISIBLE
                CountdownBinder.bindCountdown(
                    card.targetTime,
                    mViewBind.tvDaysNum1,
                    mViewBind.tvHint,
                    mViewBind.tvHint1,
                    mViewBind.viewColor,
                    requireContext(),
                    false,
                )
            }

            3 -> {
                mViewBind.countLayout.visibility = View.VISIBLE
                // Draws the countdown at once; startCountdown then refreshes it every second, with
                // the first tick after 100 ms.
                CountdownFormatter.updateCountdown(
                    card.targetTime,
                    mViewBind.tvDays,
                    mViewBind.tvHour,
                    mViewBind.tvMinute,
                    mViewBind.tvSecond,
                    mViewBind.tvHint,
                    mViewBind.viewColor,
                    requireContext(),
                )
                startCountdown(card.targetTime)
            }

            4 -> {
                mViewBind.tvHint1.visibility = View.VISIBLE
                mViewBind.tvDaysNum.visibility = View.VISIBLE
                CircleProgressBinder.bindCard(
                    card,
                    null,
                    mViewBind.viewColor,
                    mViewBind.tvDaysNum,
                    mViewBind.tvHint,
                    mViewBind.tvHint1,
                    requireContext(),
                )
            }
        }
    }

    /**
     * Pending ticks are cleared first, so calls from onResume or a card update never leave two
     * loops posting at once.
     */
    private fun startCountdown(targetTime: Long) {
        countdownHandler?.removeCallbacksAndMessages(null)
        if (countdownHandler == null) {
            countdownHandler = Handler(Looper.getMainLooper())
        }
        countdownHandler?.postDelayed(CountdownTask(targetTime, this), 100)
    }

    // Refreshes the countdown views once per second until the handler is cleared.
    private class CountdownTask(private val targetTime: Long, private val fragment: CardDetailFragment) : Runnable {
        /**
         * Formats the remaining time into the four fields. The hint gets both the raw difference,
         * which turns negative once the target has passed, and the millisUntil value. The task
         * then reposts itself one second later through the fragment's current handler.
         */
        override fun run() {
            val id = CountdownFormatter.millisUntil(targetTime)
            CountdownFormatter.showDuration(
                id,
                fragment.mViewBind.tvDays,
                fragment.mViewBind.tvHour,
                fragment.mViewBind.tvMinute,
                fragment.mViewBind.tvSecond,
            )
            val now = System.currentTimeMillis()
            CountdownFormatter.updateHint(
                targetTime - now,
                id,
                fragment.mViewBind.tvHint,
                fragment.mViewBind.viewColor,
                fragment.requireContext(),
            )
            // Reading the field on every tick, instead of capturing the handler, means nulling it
            // in onDestroyView stops the loop even if a tick is already running.
            val handler = fragment.countdownHandler
            handler?.postDelayed(this, 1000)
        }
    }

    /**
     * Sets the owner-only actions, the texts and the style. The pager adapter is built only when
     * the pager has none, so it keeps the card it was first given.
     */
    private fun bindCard(card: Card) {
        // The current user's own cards get the edit and more actions; others show the shared badge.
        if ((card.sourceObjectId.length <= 0 || card.sourceUser == null) && (card.user == null || card.user?.objectId == UserPrefs.getObjectId())) {
            mViewBind.tvShared.setGone()
            mViewBind.ivMore.setVisible()
            mViewBind.tvEdit.setVisible()
        } else {
            mViewBind.tvShared.setVisible()
            mViewBind.ivMore.setGone()
            // Invisible rather than gone, so the edit slot keeps its space in the toolbar layout.
            mViewBind.tvEdit.setInvisible()
        }
        mViewBind.tvTitle.text = card.name
        mViewBind.tvTitle.applyFontFromSettings(StringResIds.cardTitle)
        mViewBind.tvToolbarTitle.text = card.name
        mViewBind.tvTimeTarget.text = card.targetTimeStr
        bindCardStyle(card)
        if (mViewBind.viewpager.adapter == null) {
            mViewBind.viewpager.adapter =
                CardPagerAdapter(this, card)
        }
    }

    /**
     * parseState sends a success String to the first lambda and an AppException to the second; the
     * other four result handlers follow the same shape.
     */
    private fun onArchiveResult(resultState: ResultState<String>) {
        parseState<String>(
            resultState,
            { value: String -> this.onArchiveSuccess(value) },
            { value: AppException ->
                this.onArchiveError(value)
            })
    }

    private fun onArchiveSuccess(value: String) {
        showActivityToast(this, getString(StringResources.archiveSuccess))
        // The first argument is 0 for archive and 1 for restore, matching the 0 and 1 sent with
        // actionArchiveReq; value is the result's String payload.
        EventBus.getDefault().post(CardArchiveEvent(0, value))
    }

    private fun onArchiveError(value: AppException) {
        showForcedConfirmDialog(
            this,
            getString(StringResources.errorTitle),
            value.errorMsg,
            getString(StringResources.errorConfirm)
        ) { this@CardDetailFragment.onArchiveDialogDismissed() }
    }

    /**
     * Nothing follows the error dialog; the screen stays on the card as it was.
     */
    private fun onArchiveDialogDismissed() {
    }

    private fun onCancelArchiveResult(resultState: ResultState<String>) {
        parseState<String>(
            resultState,
            { value: String -> this.onCancelArchiveSuccess(value) },
            { value: AppException ->
                this.onCancelArchiveError(value)
            })
    }

    private fun onCancelArchiveSuccess(value: String) {
        showActivityToast(this, getString(StringResources.restoreSuccess))
        EventBus.getDefault().post(CardArchiveEvent(1, value))
    }

    private fun onCancelArchiveError(value: AppException) {
        showForcedConfirmDialog(
            this,
            getString(StringResources.errorTitle),
            value.errorMsg,
            getString(StringResources.errorConfirm)
        ) { this@CardDetailFragment.onCancelArchiveDismissed() }
    }

    private fun onCancelArchiveDismissed() {
    }

    private fun onHideResult(resultState: ResultState<String>) {
        parseState<String>(
            resultState,
            { value: String -> this.onHideSuccess(value) },
            { value: AppException ->
                this.onHideError(value)
            })
    }

    private fun onHideSuccess(value: String) {
        showActivityToast(this, getString(StringResources.hideSuccess))
        // The first argument is 0 here and 1 in onCancelHideSuccess, matching the second argument
        // of actionHideReq.
        EventBus.getDefault().post(CardHideEvent(0, value))
    }

    private fun onHideError(value: AppException) {
        showForcedConfirmDialog(
            this,
            getString(StringResources.errorTitle),
            value.errorMsg,
            getString(StringResources.errorConfirm)
        ) { this@CardDetailFragment.onHideErrorDismissed() }
    }

    private fun onHideErrorDismissed() {
    }

    private fun onCancelHideResult(resultState: ResultState<String>) {
        parseState<String>(
            resultState,
            { value: String -> this.onCancelHideSuccess(value) },
            { value: AppException ->
                this.onCancelHideError(value)
            })
    }

    private fun onCancelHideSuccess(value: String) {
        showActivityToast(this, getString(StringResources.restoreSuccess))
        EventBus.getDefault().post(CardHideEvent(1, value))
    }

    private fun onCancelHideError(value: AppException) {
        showForcedConfirmDialog(
            this,
            getString(StringResources.errorTitle),
            value.errorMsg,
            getString(StringResources.errorConfirm)
        ) { this@CardDetailFragment.onCancelHideErrorDismissed() }
    }

    private fun onCancelHideErrorDismissed() {
    }

    private fun onDeleteResult(resultState: ResultState<String>) {
        parseState<String>(
            resultState,
            { value: String -> this.onDeleteSuccess(value) },
            { value: AppException ->
                this.onDeleteError(value)
            })
    }

    /**
     * The delete event is posted before navigating back, so subscribers drop the card while this
     * screen is leaving.
     */
    private fun onDeleteSuccess(value: String) {
        EventBus.getDefault().post(CardDeleteEvent(value, getTypeValue))
        showActivityToast(this, getString(StringResources.deleteSuccess))
        navigationViewModel.navigateBack()
    }

    private fun onDeleteError(value: AppException) {
        showForcedConfirmDialog(
            this,
            getString(StringResources.errorTitle),
            value.errorMsg,
            getString(StringResources.errorConfirm)
        ) { this@CardDetailFragment.onDeleteErrorDismissed() }
    }

    private fun onDeleteErrorDismissed() {
    }

    private fun showMoreMenu(view: View) {
        // Choices from the sheet go to CardMenuListener, which keeps the fragment so it can reach
        // the card and the request view model.
        val sheet = CardActionSheet(requireContext(), getTypeValue)
        sheet.setListener(CardMenuListener(this))
        sheet.show()
    }

    private class CardMenuListener(private val fragment: CardDetailFragment) : CardActionSheet.CardActionListener {
        override fun onArchive() {
            val dialog =
                ConfirmDialog(
                    fragment.requireContext(),
                )
            // The card is read when the user confirms, not when the dialog opens, so the latest
            // updated card is sent; if it is null, no request is made.
            dialog.setListener(object : ConfirmDialog.OnConfirmListener { override fun onConfirm() { fragment.getCard()?.let { card -> fragment.getRequestVM().actionArchiveReq(10, 0, card) } } })
            dialog.setInfoText(fragment.getString(StringResources.archiveInfo))
            dialog.setConfirmText(fragment.getString(StringResources.archiveConfirm))
            dialog.show()
        }

        /**
         * Restores an archived card with the same request as onArchive, but with 1 as the second
         * argument; the dialog has no cancel button.
         */
        override fun onUnarchive() {
            showConfirmDialogNoCancel(
                fragment,
                fragment.getString(StringResources.confirmTitle),
                fragment.getString(StringResources.unarchiveMessage),
                fragment.getString(StringResources.confirmLabel)
            )
            {
                fragment.getCard()?.let { card -> fragment.getRequestVM().actionArchiveReq(10, 1, card) }
            }
        }

        override fun onHide() {
            // Hiding is available only to pro users; other users see a hint whose confirm button
            // opens the pro screen, and no request is sent.
            if (!UserPrefs.isPro()) {
                fragment.showHintDialog(
                    fragment.getString(StringResources.proRequired),
                    object : ConfirmDialog.OnConfirmListener { override fun onConfirm() { fragment.navigationViewModel.navigateToPro() } }
                )
                return
            }
            val dialog =
                ConfirmDialog(
                    fragment.requireContext(),
                )
            dialog.setListener(object : ConfirmDialog.OnConfirmListener { override fun onConfirm() { fragment.getCard()?.let { card -> fragment.getRequestVM().actionHideReq(11, 0, card) } } })
            dialog.setInfoText(fragment.getString(StringResources.hideInfo))
            dialog.setConfirmText(fragment.getString(StringResources.hideConfirm))
            dialog.show()
        }

        override fun onUnhide() {
            showConfirmDialogNoCancel(
                fragment,
                fragment.getString(StringResources.confirmTitle),
                fragment.getString(StringResources.unhideMessage),
                fragment.getString(StringResources.confirmLabel)
            )
            {
                fragment.getCard()?.let { card -> fragment.getRequestVM().actionHideReq(11, 1, card) }
            }
        }

        override fun onDelete() {
            // Unlike the other actions, delete captures the card when the menu item is chosen, and
            // returns at once if there is none.
            val card = fragment.getCard() ?: return
            showConfirmDialog(
                fragment,
                fragment.getString(StringResources.confirmTitle),
                fragment.getString(StringResources.deleteMessage),
                fragment.getString(StringResources.deleteConfirm),
                fragment.getString(StringResources.cancelLabel),
                { fragment.getRequestVM().deleteReq(card) },
                { }
            )
        }
    }

    /**
     * Does nothing while no card is bound.
     */
    private fun onShareClick(view: View) {
        if (card != null) {
            navigationViewModel.navigateToShareCard(card!!)
        }
    }


    private fun onAddClick(view: View) {
        openAddFlow()
    }

    private fun onEditClick(view: View) {
        // Passes the current card even when it is null.
        navigationViewModel.navigateToEditCard(card)
    }


    /**
     * Pushes the toolbar and info block below the status bar. The FAB's bottom margin is set to
     * the stored base plus the bottom system bar inset, for example 16 + 48 = 64.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.toolbar)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.layoutInfo)
        // The base is taken only while still 0; the field outlives the view, so a recreated view
        // does not re-read a margin the listener already enlarged.
        if (bottomInset == 0) {
            val params = mViewBind.fabAdd.layoutParams as ViewGroup.MarginLayoutParams
            bottomInset = params.bottomMargin
        }
        ViewCompat.setOnApplyWindowInsetsListener(mViewBind.fabAdd) { v, insets ->
            val bars =
                insets.getInsets(
                    WindowInsetsCompat.Type.systemBars(),
                )
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomInset + bars.bottom
            v.layoutParams = params
            // Returning CONSUMED stops these insets from being passed further down to the FAB's
            // children.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Uses the collapsed fraction |offset| / totalScrollRange. With a range of 400 and an offset
     * of -340, the fraction is 0.85, which is above 0.8, so the toolbar title shows and the info
     * block's alpha is 1 - 0.85 = 0.15.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (abs(verticalOffset).toFloat() / mViewBind.appbarLayout.totalScrollRange.toFloat() > 0.8) {
            mViewBind.tvToolbarTitle.setVisible()
        } else {
            mViewBind.tvToolbarTitle.setInvisible()
        }
        mViewBind.layoutInfo.alpha = (1 - abs(verticalOffset)
            .toFloat() / appBarLayout.totalScrollRange.toFloat())
    }

    /**
     * Listeners and the countdown are removed while mViewBind is still reachable, before the base
     * class tears the view down; nulling the handler also stops any task that is mid-run.
     */
    override fun onDestroyView() {
        if (offsetListener != null) {
            mViewBind.appbarLayout.removeOnOffsetChangedListener(offsetListener)
        }
        offsetListener = null
        if (pageListener != null) {
            mViewBind.viewpager.unregisterOnPageChangeCallback(pageListener!!)
        }
        pageListener = null
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
        super.onDestroyView()
    }

    /**
     * Stops the ticks but keeps the handler, so onResume can post to it again.
     */
    override fun onPause() {
        super.onPause()
        countdownHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Only style 3 has a live countdown to restart; for other styles, or with no card, this
     * returns.
     */
    override fun onResume() {
        super.onResume()
        if (card?.styleType != 3) {
            return
        }
        startCountdown(card!!.targetTime)
    }

    /**
     * Registering in onStart and unregistering in onStop means card updates arrive only while the
     * fragment is started; a non-sticky update posted while stopped is not delivered.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The "card" and "get_type" keys must match the ones initView reads; getType becomes
         * getTypeValue through the view model.
         */
        fun newInstance(card: Card, getType: Int): CardDetailFragment {
            val fragment =
                CardDetailFragment()
            val args = Bundle()
            args.putParcelable("card", card)
            args.putInt("get_type", getType)
            fragment.arguments = args
            return fragment
        }
    }
}
