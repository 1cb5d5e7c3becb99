package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Interface for elements that can potentially have annotations.
 */
public interface Annotated
{
    /**
     * Callers get the element's annotations as a List to iterate or index.
     */
    List<Annotation> getAnnotations();
}
