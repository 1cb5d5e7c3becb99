/*
 * Command whose action name is always the fixed string "applyCredential".
 */
package unnamed;

public final class ApplyCredentialCommand extends BaseCommand {

    @Override
    public final String getActionName() {
        return "applyCredential";
    }
}
