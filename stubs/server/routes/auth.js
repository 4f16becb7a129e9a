'use strict';
/*
 * Sign-in, forgotten password, subscription plans and payment, job types.
 *
 * Accounts are state.managers. A manager's password is kept as plain text: this is a local
 * stand-in only. OTPs live in state.passwordResets keyed by account id.
 */

const crypto = require('crypto');

const OTP_TTL_MS = 10 * 60 * 1000;
const OTP_MAX_ATTEMPTS = 5;
const GST_RATE = 0.18;

module.exports = function register(api) {
    const { state, auth, now, text, digits, answer } = api;

    state.managers = state.managers || [];
    state.plans = state.plans || [];
    state.jobTypes = state.jobTypes || [];
    state.passwordResets = state.passwordResets || {};

    function round2(n) {
        return Math.round(n * 100) / 100;
    }

    function isSubscribed(account) {
        if (account.subscribed !== true) {
            return false;
        }
        const endsAt = account.subscription && account.subscription.endsAt;
        return !endsAt || Date.parse(endsAt) > Date.now();
    }

    // JSON names as in model/login/User.java.
    function publicUser(account) {
        return {
            id: account.id,
            organizationName: account.organizationName || '',
            contactPerson: account.contactPerson || '',
            email: account.email || '',
            category: account.category || '',
            categoryCode: account.categoryCode || '',
            profilePic: account.profilePic || '',
            isSubscribed: isSubscribed(account),
        };
    }

    function findByEmail(email) {
        const wanted = text(email).toLowerCase();
        if (!wanted) {
            return null;
        }
        return state.managers.find((m) => text(m.email).toLowerCase() === wanted) || null;
    }

    // Equal digits, or the same number with or without a country code in front.
    function samePhone(a, b) {
        if (!a || !b) {
            return false;
        }
        if (a === b) {
            return true;
        }
        const shorter = a.length < b.length ? a : b;
        const longer = a.length < b.length ? b : a;
        return shorter.length >= 8 && longer.endsWith(shorter);
    }

    function findByPhone(phone) {
        const wanted = digits(phone);
        if (!wanted) {
            return null;
        }
        return state.managers.find((m) => samePhone(digits(m.phone), wanted)) || null;
    }

    // The forgotten-password screens send an e-mail or a phone number in any of these keys.
    function findAccount(body) {
        const email = text(body.email);
        if (email.includes('@')) {
            return findByEmail(email);
        }
        const phone = text(body.phoneNumber) || text(body.phone) || text(body.mobile) || email;
        return findByPhone(phone);
    }

    function randomOrderId() {
        return 'order_' + crypto.randomBytes(7).toString('hex');
    }

    function publicOrder(order) {
        return {
            id: order.id,
            entity: 'order',
            amount: order.amount,
            amount_paid: order.amount_paid,
            amount_due: order.amount_due,
            currency: order.currency,
            receipt: order.receipt,
            status: order.status,
            created_at: order.created_at,
            notes: { planId: order.planId, durationId: order.durationId, userId: order.userId },
        };
    }

    // ---------------------------------------------------------------- login

    api.post('client/auth/login', (req) => {
        const body = req.body || {};
        const email = text(body.email);
        const password = text(body.password);
        if (!email || !password) {
            return answer(400, 'Email and password are required');
        }
        const account = findByEmail(email);
        if (!account || account.password !== password) {
            return answer(401, 'Invalid email or password');
        }
        account.lastLoginAt = now();
        account.deviceType = text(body.deviceType) || text(body.deciceType) || account.deviceType || '';
        if (text(body.deviceToken)) {
            account.deviceToken = text(body.deviceToken);
        }
        const token = auth.issueToken(account, 'manager');
        return answer(200, 'Login successful', { data: { token, user: publicUser(account) } });
    });

    // ---------------------------------------------------------------- forgotten password

    api.post('appdriver/forgetpassword', (req) => {
        const body = req.body || {};
        if (!text(body.email) && !text(body.phoneNumber) && !text(body.phone) && !text(body.mobile)) {
            return answer(400, 'E-mail or phone number is required');
        }
        const account = findAccount(body);
        if (!account) {
            return answer(404, 'No account found for this e-mail or phone number');
        }
        const otp = String(crypto.randomInt(1000, 10000));
        state.passwordResets[account.id] = {
            otp,
            expiresAt: new Date(Date.now() + OTP_TTL_MS).toISOString(),
            attempts: 0,
            createdAt: now(),
        };
        return answer(200, 'OTP sent to your registered phone number', {
            data: { otp, phone: account.phone || '', email: account.email || '' },
        });
    });

    // ---------------------------------------------------------------- reset password

    api.post('appdriver/resetforgetpassword', (req) => {
        const body = req.body || {};
        const otp = text(body.otp);
        const password = text(body.password);
        const account = findAccount(body);
        if (!account) {
            return answer(400, 'No account found for this e-mail or phone number');
        }
        if (!otp) {
            return answer(400, 'OTP is required');
        }
        if (!password) {
            return answer(400, 'New password is required');
        }
        const pending = state.passwordResets[account.id];
        if (!pending) {
            return answer(400, 'No OTP was requested for this account');
        }
        if (Date.parse(pending.expiresAt) <= Date.now()) {
            delete state.passwordResets[account.id];
            return answer(400, 'OTP has expired, please request a new one');
        }
        if (pending.otp !== otp) {
            pending.attempts += 1;
            if (pending.attempts >= OTP_MAX_ATTEMPTS) {
                delete state.passwordResets[account.id];
                return answer(400, 'Too many wrong OTPs, please request a new one');
            }
            return answer(400, 'Invalid OTP');
        }
        account.password = password;
        account.passwordChangedAt = now();
        delete state.passwordResets[account.id];
        auth.revokeTokens(account.id);
        return answer(200, 'Password changed successfully');
    });

    // ---------------------------------------------------------------- subscription

    api.get('client/subscription/plans', (req) => {
        const code = text(req.query.categoryCode);
        if (!code) {
            return answer(400, 'categoryCode is required', { data: [] });
        }
        const plans = state.plans
            .filter((p) => text(p.categoryCode).toLowerCase() === code.toLowerCase() && p.isActive !== false)
            .map((p) => ({
                id: p.id,
                name: p.name,
                description: p.description || '',
                categoryCode: p.categoryCode,
                hasOffer: p.hasOffer === true,
                offerTag: p.offerTag || '',
                pricing: (p.pricing || []).map((d) => ({
                    id: d.id,
                    durationName: d.durationName,
                    durationInMonths: d.durationInMonths,
                    price: d.price,
                    discountedPrice: d.discountedPrice === undefined ? d.price : d.discountedPrice,
                })),
            }));
        return answer(200, plans.length ? `${plans.length} plan(s) for ${code}` : `No plans for category ${code}`,
            { data: plans });
    });

    api.post('client/subscription/payment', (req) => {
        const body = req.body || {};
        const user = req.user;
        const planId = text(body.planId);
        const durationId = text(body.durationId);
        const fail = (message) => answer(400, message);
        if (!planId || !durationId) {
            return fail('planId and durationId are required');
        }
        if (text(body.userId) && text(body.userId) !== user.id) {
            return fail('userId does not match the signed-in account');
        }
        const plan = state.plans.find((p) => p.id === planId && p.isActive !== false);
        if (!plan) {
            return fail('Plan not found');
        }
        const categoryCode = text(body.categoryCode) || text(user.categoryCode);
        if (categoryCode && text(plan.categoryCode).toLowerCase() !== categoryCode.toLowerCase()) {
            return fail(`Plan ${plan.name} is not offered for category ${categoryCode}`);
        }
        const duration = (plan.pricing || []).find((d) => d.id === durationId);
        if (!duration) {
            return fail('Duration not found for this plan');
        }
        const basePrice = plan.hasOffer === true && duration.discountedPrice !== undefined
            ? Number(duration.discountedPrice)
            : Number(duration.price);
        const gst = basePrice * GST_RATE;
        const total = basePrice + gst;
        const amount = Math.round(total * 100);
        const order = {
            id: randomOrderId(),
            amount,
            amount_paid: 0,
            amount_due: amount,
            currency: 'INR',
            receipt: 'rcpt_' + crypto.randomBytes(5).toString('hex'),
            status: 'created',
            created_at: Math.floor(Date.now() / 1000),
            userId: user.id,
            planId: plan.id,
            durationId: duration.id,
            basePrice: round2(basePrice),
            gst: round2(gst),
            total: round2(total),
        };
        return answer(200, 'Payment order created', {
            data: {
                order: publicOrder(order),
                breakdown: { basePrice: order.basePrice, gst: order.gst, total: order.total },
            },
        });
    }, { auth: true });

    // ---------------------------------------------------------------- job types

    api.get('appdriver/jobTypes', () => answer(200, `${state.jobTypes.length} job type(s)`,
        { data: state.jobTypes.slice() }));
};
