/*
 * Enum with one constant holding a command array that asks which for su.
 */
package unnamed;

public enum RootCheckCommand {
    check_su_binary(new String[]{"/system/xbin/which", "su"});

    public String[] command;

    private RootCheckCommand(String[] command) {
        this.command = command;
    }
}
