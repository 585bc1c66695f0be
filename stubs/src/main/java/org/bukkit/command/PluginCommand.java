// Stand-in for the Bukkit API: only what the MaxSlots plugin and the stand-in server call (see README).
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usageMessage) {
        super(name, usageMessage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender gets the usage text. Exceptions pass to the caller. */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean handled = executor != null && executor.onCommand(sender, this, commandLabel, args);
        if (!handled && usageMessage != null && !usageMessage.isEmpty()) {
            sender.sendMessage(usageMessage.replace("<command>", commandLabel));
        }
        return handled;
    }
}
