package com.fendato.days.network

import com.fendato.core_network.ResultState
import com.fendato.days.common.util.UserPrefs
import com.fendato.days.module.login.PhoneCodeFragmentVM
import com.fendato.days.testing.Harness
import com.fendato.days.testing.Harness.waitFor

/**
 * Signs [phone] in as a user does on the phone-login screen: send the code, wait until the screen has
 * the answer (it keeps the msgId that login sends back), type the code the server logged, log in.
 * (Harness.signIn types the code as soon as it is logged, which can be before msgId has arrived.)
 */
fun signInWithSmsCode(phone: String) {
    val backend = Harness.useBackend()
    val seen = backend.logLines().size
    val vm = PhoneCodeFragmentVM()
    vm.phoneNumber.value = phone
    vm.sendVerificationCode()
    val sent = waitFor("code sent to $phone") { vm.sendSmsResult.value?.takeUnless { it is ResultState.Loading } }
    check(sent is ResultState.Success) { "sending the code failed: $sent" }
    val code = backend.logLines().drop(seen).last { it.startsWith("SMS to $phone (login): code ") }.substringAfterLast(' ')
    vm.setVerificationCode(code)
    val login = waitFor("login of $phone") { vm.loginResult.value?.takeUnless { it is ResultState.Loading } }
    check(login is ResultState.Success) { "login of $phone failed: $login" }
    check(UserPrefs.isLoggedIn())
}
