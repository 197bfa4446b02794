// Stand-in for the Bukkit server and its console, which holds every permission.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.ConsoleHandler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

    private static final Logger log = Logger.getLogger("Minecraft");

    static {
        log.setUseParentHandlers(false);
        log.addHandler(new ConsoleHandler() {
            public void publish(LogRecord record) {
                System.out.println(record.getMessage());
            }
        });
    }

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private Map<String, Map<String, String>> commands;
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        new File("plugins").mkdir();
        Server server = new Server(new File("plugins"));
        server.start();
        Scanner in = new Scanner(System.in);
        String line;
        while(in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"))
            server.console(line);
        server.stop();
    }

    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Only one plug-in is loaded, the class named as main in plugin.yml on the classpath;
        // Bukkit instead loads every plug-in jar in the plugins folder.
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void console(String line) {
        String[] words = line.trim().split("\\s+");
        if(words[0].equals("join") && words.length > 1) {
            Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
            players.put(player.getName(), player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
            return;
        }
        int first = words[0].startsWith("/") ? 0 : 1;
        CommandSender sender = first == 0 ? this : players.get(words[0]);
        String label = words.length > first ? words[first].substring(1) : "";
        if(sender == null || !commands.containsKey(label))
            System.out.println("Unknown: " + line);
        else if(!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, first + 1, words.length)))
            System.out.println(commands.get(label).get("usage").replace("<command>", label));
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * This is an exact match on the name among every player who has joined; Bukkit's getPlayer
     * matches a name prefix among online players.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }
}
