package com.cyneria.iq.mobil.provider.view.web;

/**
 * Card-subscription screen reused unchanged, including its PaymentOk handling and tracking.
 */
public class OttPackagesActivity extends CardSubscribeActivity {
}
