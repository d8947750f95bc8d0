package com.lanroren.catalogue.datamodel.orders

/**
 * Only delivered, canceled, not-collected and collected statuses count as past.
 */
fun OrderStatusEnum.isPast(): Boolean {
    return this == OrderStatusEnum.STATUS_DELIVERED ||
            this == OrderStatusEnum.STATUS_CANCELED ||
            this == OrderStatusEnum.STATUS_NOT_COLLECTED ||
            this == OrderStatusEnum.STATUS_COLLECTED
}
