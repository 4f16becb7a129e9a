/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.selreto.manager.model.OrderConfirm;

public class Card {
}
