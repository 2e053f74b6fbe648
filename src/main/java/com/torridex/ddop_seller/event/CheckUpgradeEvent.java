package com.torridex.ddop_seller.event;

/**
 * 检查app upgrade
 */

public class CheckUpgradeEvent {
}
