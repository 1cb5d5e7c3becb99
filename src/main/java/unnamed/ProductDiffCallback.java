/*
 * Tells DiffUtil how to compare Products. Both checks use null-safe equals, so an item whose
 * equals result changes is treated as removed and inserted rather than updated.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.cyneria.iq.models.Products;
import kotlin.jvm.internal.Intrinsics;

public final class   ProductDiffCallback extends DiffUtil.ItemCallback<Products> {
        @Override
        public final boolean areItemsTheSame(Products oldItem, Products newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areContentsTheSame(Products oldItem, Products newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
