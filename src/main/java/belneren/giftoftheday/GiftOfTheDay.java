/*
 * Gives each permitted player a random item gift on their first join of each calendar day, and
 * lets admins reset or re-grant it by command. onEnable creates players.yml and gifts.yml with
 * defaults, then loads the weight keys under Gifts into shared static totals. Each weight key
 * groups item ids, and each item id has a distribution name and an amount. On join,
 * hasPlayerReceivedGift reads and updates the player's stored date, and givePlayerGift then picks
 * a weighted group, a random item within it and a random amount. GetItemId sets selectedRoll and
 * PlayerRoll, so it must run before givePlayerGift builds the config path and log line.
 */
package belneren.giftoftheday;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;
import org.bukkit.util.config.ConfigurationNode;

public class GiftOfTheDay extends JavaPlugin{
        
    /**
     * Standard deviation, in items, of the "normal" amount distribution around the configured
     * amount.
     */
    private final static double sigma = 10;
    private final static String pluginVersion = "V 1.0";
    
    private GOTDPlayerListener playerListener = new GOTDPlayerListener(this);
    /**
     * Raw dice value from the last GetItemId call, kept only for the log line in givePlayerGift.
     */
    private int PlayerRoll = -1;
    /**
     * Weight key of the group chosen by the last GetItemId call; givePlayerGift reads it to build
     * the config path.
     */
    private String selectedRoll = "";
    
    private static Configuration playersData;
    private static Configuration giftsData;
    /**
     * Sum of all group weights; dice rolls fall in 0..maxRandom inclusive.
     */
    private static int maxRandom = 0;
    /**
     * Group weights in the order the Gifts node returns its keys; GetItemId walks them in this
     * order.
     */
    private static ArrayList<Integer> rollNumbers = new ArrayList<Integer>();
    
    /**
     * Day-granular date string, so two joins on the same day produce identical strings.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private static Random rand = new Random(System.currentTimeMillis());
        
    @Override
    public void onEnable() {
               
        //setup
        PluginManager manager = getServer().getPluginManager();
        File playersDataFile = new File(getDataFolder() + File.separator + "players.yml");
        File giftsDataFile = new File(getDataFolder() + File.separator + "gifts.yml");
        boolean firstPlayerInit = false;
        boolean firstGiftInit = false;
        
        //events
        manager.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
        
        //configuration
        if(!getDataFolder().exists())
            getDataFolder().mkdir();
        // The flags set here record whether a file is new, so defaults are written only then and
        // never overwrite an existing file.
        if(!playersDataFile.exists())
        {
            try 
            {
                playersDataFile.createNewFile();
                firstPlayerInit = true;
            } 
            catch(IOException ex)
            {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occur while creating players data file");
                ex.printStackTrace();
            }
            catch (Exception ex)
            {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Unknow error occur");
                ex.printStackTrace();
            } 
        }
        
        if(!giftsDataFile.exists())
        {
            try 
            {
                giftsDataFile.createNewFile();
                firstGiftInit = true;
            } 
            catch(IOException ex)
            {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Error occur while creating rewards data file");
                ex.printStackTrace();
            }
            catch (Exception ex)
            {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Unknow error occur");
                ex.printStackTrace();
            } 
        }
        
        // Configurations are built even if file creation failed, so later load/save calls still
        // have an object to work on.
        playersData = new Configuration(playersDataFile);
        giftsData = new Configuration(giftsDataFile);
        
        if(firstPlayerInit)
        {
            playersData.setHeader("#This file hold players data");
            playersData.setProperty("Players", null);
            playersData.save();
        }
        
        if(firstGiftInit)
        {
            giftsData.setHeader("#This file hold configuration for rewards");
            giftsData.setProperty("Gifts", null);
            // Default config: one group of weight 100 holding item id 1, with a linear amount
            // below 32.
            giftsData.setProperty("Gifts.100.1.distribution", "linear");
            giftsData.setProperty("Gifts.100.1.amount", 32);
            giftsData.save();
        }
        
        LoadGiftConfig();
        
        Logger.getLogger("Minecraft").info( String.format("GiftOfTheDay %s loaded", pluginVersion));
    }

     
    
    
    @Override
    public void onDisable() {
       Logger.getLogger("Minecraft").info( String.format("GiftOfTheDay %s unloaded", pluginVersion));
    }
        
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Exactly one argument, the target player's name, is required; otherwise the sender is
        // told the arguments are bad.
        if(args != null && args.length == 1)
        {
            Player player = getServer().getPlayer(args[0]);
            
            // The permission check comes before the player check, so senders without gotd.admin
            // learn nothing about which players are online.
            if(!sender.hasPermission("gotd.admin"))
            {
                sender.sendMessage("You are not allowed to do this.");
                return true;
            }
            
            if(player == null)
            {
                sender.sendMessage(String.format("Player %s doesn't exist", args[0]));
                return true;
            }
            
            if(command.getName().equalsIgnoreCase("resetgift"))
            {
                playersData.load();
                // "00/00" can never equal a yyyy/MM/dd date, so the player's next join counts as a
                // new day and yields a gift.
                playersData.setProperty(String.format("Players.%s", player.getName()), "00/00");
                playersData.save();
                
                sender.sendMessage(String.format("Gift of player %s has been reset", player.getName()));
                
                Logger.getLogger("Minecraft").info(String.format("Gift of player %s has been reset by %s", player.getName(), "someone"));
                
                return true;
            }
            
            // Grants a gift immediately without touching the stored date, so it does not affect
            // the next daily join.
            if(command.getName().equalsIgnoreCase("regift"))
            {
                givePlayerGift(player);
                return true;
            }
             
            // Returning false lets Bukkit show the command's usage message.
            return false;
        }
        else
        {
            sender.sendMessage("Bad command argument");
            return false;
        }
    }
    
    public void onPlayerJoin(Player player)
    {
        if(player.hasPermission("gotd.receive"))
        {
            String playerName = player.getName();
        
            // This check also records today's date as a side effect, so the gift is marked as
            // given before it is handed out.
            if(hasPlayerReceivedGift(playerName))
            {
                player.sendMessage("You already receive your gift today.");
            }
            else
            {
                givePlayerGift(player);
            }
        }
    }
    
    private void LoadGiftConfig()
    {
        giftsData.load();
        
        ConfigurationNode rollNode = giftsData.getNode("Gifts");
        
        for(String key : rollNode.getKeys())
        {
            // Each key under Gifts must parse as an integer weight; a non-numeric key throws
            // NumberFormatException and aborts onEnable.
            Integer i = Integer.parseInt(key);
            
            maxRandom += i;
            
            Logger.getLogger("Minecraft").log(Level.INFO, i.toString());
            
            rollNumbers.add(i);
        }
    }
    
    private boolean hasPlayerReceivedGift(String playerName)
    {
        boolean returnValue = true;
        playersData.load();
        
        Object o = playersData.getProperty("Players." + playerName);
              
        // A missing entry means a first-ever join: today is stored and a gift is due.
        if(o == null)
        {
            playersData.setProperty("Players." + playerName, dateFormat.format(new Date()));
            returnValue = false;
        }
        else
        {
            String lastDate = o.toString();
            String today = dateFormat.format(new Date());

            // Plain string comparison works because both values use the same date format; any
            // difference, even an older or malformed value, means a gift is due.
            if (lastDate.compareTo(today) != 0)
            {
                playersData.setProperty("Players." + playerName, today);
                returnValue = false;
            }
            else
            {
                returnValue = true;
            }
        }

        // Saves on every call, including when nothing changed.
        playersData.save();
        
        return returnValue;
    }
    
    private void givePlayerGift(Player player)
    {
        Integer itemId = GetItemId();
        String path = "Gifts."+selectedRoll+"."+itemId.toString();
        
        Logger.getLogger("Minecraft").info(String.format("Players %s rolls %d (%d max)", player.getName(), PlayerRoll, maxRandom + 1));
        
        String distributedMethod = giftsData.getProperty(path + ".distribution").toString();
        // The amount property must be stored as an integer, or this cast fails.
        int maxAmount = (Integer) giftsData.getProperty(path + ".amount");
                
        int amount = GetRandomAmount(distributedMethod, maxAmount);

        // Distributions can yield zero or less (linear gives 0..max-1, normal can go negative), so
        // every gift gives at least one item.
        if(amount <= 0)
            amount = 1;

        ItemStack item = new ItemStack(itemId, amount);
              
        // firstEmpty returns -1 when there is no free slot; the item is then dropped at the
        // player's feet so it is not lost.
        if(player.getInventory().firstEmpty() != -1)
        {
            player.getInventory().addItem(item);
        }
        else
        {
            player.getWorld().dropItem(player.getLocation(), item);
        }
        
        player.sendMessage(String.format("You received %d stack(s) of %s for logging in today.", amount, item.getType().name()));
    }
    
    private int GetItemId()
    {
        giftsData.load();
                
        // Weighted pick: subtract each group's weight from the roll until the roll is below the
        // current weight or the last group is reached. With weights 100 and 50 (maxRandom 150),
        // roll 99 picks 100, while roll 120 becomes 20 and picks 50; roll 150 also lands on the
        // last group.
        int diceRoll = rand.nextInt(maxRandom + 1);
        
        PlayerRoll = diceRoll;
        
        int i = 0;
        
        if(rollNumbers.size() != 1)
        {
            while( i < rollNumbers.size() - 1 && diceRoll >= rollNumbers.get(i))
            {
                diceRoll -= rollNumbers.get(i++);
            }
        }
        
        selectedRoll = rollNumbers.get(i).toString();
        
        ConfigurationNode rollNode = giftsData.getNode("Gifts." + selectedRoll);
        List<String> keys = rollNode.getKeys();
        
        // Within the chosen group, every item id key has equal chance.
        return Integer.parseInt(keys.get(rand.nextInt(keys.size())));
    }
    
    private int GetRandomAmount(String distributedMethod, Integer maxAmount)
    {
        if("normal".equals(distributedMethod))
        {
            // Box-Muller transform centred on maxAmount
            return (int) (maxAmount + Math.round(sigma * Math.sqrt(-2.0 * Math.log(rand.nextDouble())) * Math.cos(2.0 * Math.PI * rand.nextDouble())));
        }
        else if("exponential".equals(distributedMethod))
        {
            // e^u with u in [0,1) scales the amount by 1 to about 2.72, so 32 gives 32 to 86.
            return (int) (maxAmount * Math.exp(rand.nextDouble()));
        }
        else if("invertexponential".equals(distributedMethod))
        {
            // Exponential with mean maxAmount: u near 1 gives near 0, and small u gives large
            // amounts, e.g. u = 0.1 with 32 gives 73.
            return (int) (-maxAmount * Math.log(rand.nextDouble()));
        }
        else
        {
            // Any other name, including "linear", gives a uniform 0..maxAmount-1; nextInt throws
            // if maxAmount is not positive.
            return rand.nextInt(maxAmount);
        }
    }
}
