/*
 * Enum constants in declaration order: ordinal 0 is INPUT_PASSWORD, ordinal 1 is INPUT_CODE.
 */
package com.fendato.days.module.account

/**
 * 设置/重置密码流程的阶段：先输入新密码，再输入验证码。
 */
enum class PasswordResetStage {
    INPUT_PASSWORD,
    INPUT_CODE
}
