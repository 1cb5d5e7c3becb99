package com.cyneria.iq.mobil.provider.network.model;

/**
 * One package of a package page (PackageDetailModel's package list). Nothing reads its fields yet.
 */
public class PackageModel {
}
