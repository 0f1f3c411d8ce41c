package com.fendato.days.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.state.PageState
import com.fendato.core_network.ResultState
import com.fendato.days.data.model.Card
import com.fendato.days.module.cards.CardsFragmentVM
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.waitFor
import com.fendato.days.viewmodel.request.RequestCardVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Over real HTTP to the backend replacement, through ApiServiceProvider and the app's view models:
 * log in with the SMS code from the server's log, create a card, find it in the home list, delete it;
 * and without a token the server's 222 arrives on the app's error path.
 */
@RunWith(RobolectricTestRunner::class)
class BackendRoundTripTest {

    @Before
    fun setUp() {
        Harness.useBackend()
        Harness.signOut()
    }

    /** The next value [live] gets after [action], once it is no longer Loading. */
    private fun <T : Any> next(live: LiveData<T>, action: () -> Unit): T {
        val seen = mutableListOf<T>()
        live.observeForever { seen += it }
        action()
        return waitFor("result") { seen.lastOrNull()?.takeUnless { it is ResultState.Loading } }
    }

    private fun homeList(home: CardsFragmentVM): PageState<Card> =
        next(home.pageDataState) { home.getCardList(true) }

    @Test
    fun phoneLoginCreateListAndDeleteACard() {
        val phone = "139" + (10_000_000..99_999_999).random()
        Harness.signIn(phone) // PhoneCodeFragmentVM: send code, code from the server's log, login

        val cards = RequestCardVM()
        val name = "Trip $phone"
        val created = next(cards.createDataState) {
            cards.createReq(Card(name = name, targetTime = 1_900_000_000_000, startTime = 1_700_000_000_000))
        }
        val card = (created as ResultState.Success).data
        assertTrue(card.objectId.isNotEmpty())

        val home = CardsFragmentVM(SavedStateHandle())
        val page = homeList(home)
        assertTrue(page.isSuccess)
        val listed = page.data.single { it.objectId == card.objectId }
        assertEquals(name, listed.name)
        assertEquals(1_900_000_000_000, listed.targetTime)

        val deleted = next(cards.deleteDataState) { cards.deleteReq(listed) }
        assertEquals(ResultState.Success(card.objectId), deleted)
        assertFalse(homeList(home).data.any { it.objectId == card.objectId })
    }

    @Test
    fun withoutTokenTheServerAnswers222OnTheErrorPath() {
        val cards = RequestCardVM()
        val result = next(cards.createDataState) { cards.createReq(Card(name = "no token")) }
        assertEquals(222, (result as ResultState.Error).error.errCode)

        val page = homeList(CardsFragmentVM(SavedStateHandle()))
        assertFalse(page.isSuccess)
        assertEquals(result.error.errorMsg, page.message)
    }
}
