'use strict';
/*
 * A driver's delivery orders: the order list and the pickup/delivery confirmation.
 *
 * state.orders holds each order with its branch and customer inline and its driver as an id
 * (driverId, a state.drivers _id). delieveryStatus (the server's spelling) moves
 * confirmed -> picked -> delievered, one step per confirmation. The "appdriver" paths send no
 * token; the driverId in the body must be the order's driver or that driver's manager (clientId).
 * Outcomes travel in the body's status with HTTP 200, as the app reads them.
 */

const STEPS = ['confirmed', 'picked', 'delievered'];
const DONE_MESSAGE = { picked: 'Order picked up', delievered: 'Order delivered' };

module.exports = function register(api) {
    const { state, now, text, answer } = api;

    state.orders = state.orders || [];

    function driverOf(order) {
        return state.drivers.find((d) => d._id === order.driverId) || null;
    }

    function mayHandle(requesterId, order) {
        const driver = driverOf(order);
        return requesterId === order.driverId || (driver !== null && requesterId === driver.clientId);
    }

    function totals(order) {
        const items = order.items || [];
        return {
            totalQuantity: items.reduce((n, item) => n + item.quantity, 0),
            totalPrice: Math.round(items.reduce((sum, item) => sum + item.quantity * item.price, 0) * 100) / 100,
        };
    }

    // JSON names as in model/GetTodayOrder/Datum.java.
    function listView(order) {
        const driver = driverOf(order);
        const names = driver ? driver.driverName.split(' ') : [''];
        return {
            _id: order._id,
            branchId: order.branch,
            appUserId: order.appUser,
            otp: order.otp,
            delieveryStatus: order.delieveryStatus,
            ...totals(order),
            driverId: { _id: order.driverId, firstName: names[0], lastName: names.slice(1).join(' ') },
            resDeliveryTime: order.resDeliveryTime,
            handOverTime: order.handOverTime || null,
            DriverEarningInThisOrder: { earning: order.earning, isPaid: order.earningPaid },
            address: order.appUser.address,
            items: order.items,
            transaction: order.transaction,
            appOrderDeliveryTime: order.appOrderDeliveryTime || null,
            confirmedAt: order.confirmedAt,
            createdAt: order.createdAt,
        };
    }

    // Body: driverId (the driver, or the driver's manager for all of the manager's drivers) and
    // orderStatus: "delievered" lists delivered orders, anything else the open ones.
    api.post('appdriver/appdriverallorders', (req) => {
        const body = req.body || {};
        const requesterId = text(body.driverId);
        if (!requesterId) {
            return answer(400, 'driverId is required');
        }
        const delivered = text(body.orderStatus) === 'delievered';
        const orders = state.orders
            .filter((o) => mayHandle(requesterId, o) && (o.delieveryStatus === 'delievered') === delivered)
            .sort((a, b) => Date.parse(b.createdAt) - Date.parse(a.createdAt));
        const mine = state.orders.filter((o) => mayHandle(requesterId, o) && o.delieveryStatus === 'delievered');
        const sum = (list) => Math.round(list.reduce((s, o) => s + o.earning, 0) * 100) / 100;
        return answer(200, orders.length ? 'Orders found' : 'No orders', {
            data: {
                earning: { totalEarning: sum(mine), pendingEarning: sum(mine.filter((o) => !o.earningPaid)) },
                earningId: requesterId,
                orderStatus: delivered ? 'delievered' : 'pending',
                totalOrders: orders.length,
                data: orders.map(listView),
            },
        });
    });

    api.post('appdriver/appdriverconfirm', (req) => {
        const body = req.body || {};
        const wanted = text(body.orderStatus);
        const order = state.orders.find((o) => o._id === text(body.orderId));
        if (!order) {
            return answer(404, 'Order not found');
        }
        if (!mayHandle(text(body.driverId), order)) {
            return answer(403, 'This order belongs to another driver');
        }
        const from = STEPS.indexOf(order.delieveryStatus);
        const to = STEPS.indexOf(wanted);
        if (to < 1) {
            return answer(400, 'orderStatus must be picked or delievered');
        }
        if (to <= from) {
            return answer(409, `Order is already ${order.delieveryStatus}`);
        }
        if (to > from + 1) {
            return answer(409, `Order is ${order.delieveryStatus}; it must be ${STEPS[to - 1]} first`);
        }
        order.delieveryStatus = wanted;
        order.updatedAt = now();
        if (wanted === 'picked') {
            order.handOverTime = order.updatedAt;
        } else {
            order.appOrderDeliveryTime = order.updatedAt;
        }
        return answer(200, DONE_MESSAGE[wanted]);
    });
};
