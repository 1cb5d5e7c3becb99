/*
 * Abstract base that joins BaseEntity with EntityContract and adds no members.
 */
package unnamed;

public abstract class AbstractBase extends BaseEntity implements EntityContract {
}
