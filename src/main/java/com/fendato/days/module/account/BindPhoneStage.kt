package com.fendato.days.module.account

/**
 * 绑定/换绑手机号流程的阶段。
 * A first binding goes FIRST_PHONE -> FIRST_CODE; a change goes CURRENT_PHONE -> CURRENT_CODE ->
 * NEW_PHONE -> NEW_CODE.
 */
enum class BindPhoneStage {
    INPUT_FIRST_PHONE,
    INPUT_FIRST_CODE,
    INPUT_CURRENT_PHONE,
    INPUT_CURRENT_CODE,
    INPUT_NEW_PHONE,
    INPUT_NEW_CODE
}
