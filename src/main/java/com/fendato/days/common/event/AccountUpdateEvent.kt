package com.fendato.days.common.event

// 账户信息更新
class AccountUpdateEvent {}
