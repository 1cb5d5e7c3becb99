package com.cyneria.iq.mobil.provider.network.model.request.base;

import java.io.Serializable;

/**
 * Common parent of the request bodies sent through the API interface. It adds no fields, so a
 * body holds only the keys of its own class.
 */
public class BaseRequest implements Serializable {
}
