/*
 * Payload-free event signalling that order data should update.
 */
package com.torridex.ddop_seller.event;

public class UpdateOrderEvent {
}
