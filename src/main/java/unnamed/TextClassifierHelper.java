/*
 * Holds a TextView and a text classifier field; the nested Api28Impl looks up the
 * TextClassificationManager system service from the view's context and returns its classifier.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.util.Objects;

public final class TextClassifierHelper {
	public TextView textView;
	public android.view.textclassifier.TextClassifier textClassifier;

	public TextClassifierHelper(TextView textView) {
		// A null view fails here with NullPointerException at construction rather than at first
		// use.
		this.textView = Objects.requireNonNull(textView);
	}

	public static final class Api28Impl {
		/** Returns the system text classifier, or the no-op one when the manager is unavailable. */
		public static TextClassifier obtainTextClassifier(TextView textView) {
			// getSystemService with a class argument returns null when the service is absent,
			// which selects the NO_OP fallback below.
			final TextClassificationManager directServiceManager = textView.getContext().getSystemService(TextClassificationManager.class);
			if (directServiceManager != null) {
				return directServiceManager.getTextClassifier();
			} else {
				return TextClassifier.NO_OP;
			}
		}
	}
}
