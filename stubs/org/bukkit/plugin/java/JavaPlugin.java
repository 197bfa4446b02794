// Stand-in for Bukkit's JavaPlugin: a plug-in with its server and data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File dataFolder;

    /**
     * Sets only the server and data folder; Bukkit's initialize also takes the loader,
     * description, jar file and class loader.
     */
    public void initialize(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
