package com.cyneria.iq.mobil.provider.network.model.response.content;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.Products;

import java.util.List;

/**
 * Answer of getmodulecontent: one page of a module's products.
 */
public class ModuleContentResponse extends BaseResponse {

    private List<Products> products;

    public List<Products> getProducts() {
        return products;
    }
}
