package com.belranix.studyhometeacher.event;

/**
 * 刷新钱包数据
 */
public class RefreWalletEvent {
}
