package com.galdavex.twitchminecraft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TwitchCommandTabCompleter implements TabCompleter {

    private static final List<String> ACTIONS = Arrays.asList("logon", "list", "paste");
    private static final List<String> MATERIALS = Arrays.asList("wool", "glass", "concrete");

    /**
     * Offers the actions for the first argument and the materials for the third argument of paste,
     * those that start with what was typed. Nothing otherwise.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        final List<String> options;
        if (args.length == 1) {
            options = ACTIONS;
        } else if (args.length == 3 && args[0].equals("paste")) {
            options = MATERIALS;
        } else {
            return Collections.emptyList();
        }
        final String typed = args[args.length - 1];
        return options.stream().filter(option -> option.startsWith(typed)).collect(Collectors.toList());
    }
}
