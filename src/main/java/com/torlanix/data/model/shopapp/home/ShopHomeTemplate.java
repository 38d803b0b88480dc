package com.torlanix.data.model.shopapp.home;

/**
 * The shop home's template that ShopHomeTemplateHolder keeps. The first commit only holds it (no
 * file reads a field of it), so it names none.
 */
public final class ShopHomeTemplate {
}
