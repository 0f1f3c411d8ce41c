package com.fendato.days.common.event

// 所有消息已阅读
class AllMessageReadEvent {}
