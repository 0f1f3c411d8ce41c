/*
 * Fieldless event: it carries no data, so only its arrival matters.
 */
package com.fendato.days.common.event

class CardHomeRefreshEvent {}
