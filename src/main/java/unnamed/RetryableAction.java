/*
 * Action subtype that redeclares perform with no arguments or result.
 */
package unnamed;

public interface RetryableAction extends Action {

    @Override
    void perform();
}
