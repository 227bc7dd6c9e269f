package com.jt.junying.bean;

/**
 * Express tracking of a shipment.
 */
public class LogisticsData {
}
