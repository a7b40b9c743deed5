/*
 * Guice wiring for the plugin: binds the canvas and credential managers as singletons, builds an
 * assisted-inject factory for websocket clients, and exposes the plugin's logger, data folder and
 * two config.yml URLs. The @Plugin qualifier and the "api-path" name keep the two String bindings
 * apart. Main builds the injector from this module in onEnable, after the default config has been
 * saved.
 */
package com.galdavex.twitchminecraft;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdavex.twitchminecraft.auth.CredentialManager;
import com.galdavex.twitchminecraft.auth.DefaultCredentialManager;
import com.galdavex.twitchminecraft.canvas.CanvasManager;
import com.galdavex.twitchminecraft.canvas.DefaultCanvasManager;
import com.galdavex.twitchminecraft.websocket.CrafterWebsocketClient;
import com.galdavex.twitchminecraft.websocket.WebsocketClient;
import com.galdavex.twitchminecraft.websocket.WebsocketClientFactory;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;

import java.io.File;
import java.util.logging.Logger;

import javax.inject.Named;
import javax.inject.Singleton;

import org.bukkit.plugin.java.JavaPlugin;

public class CrafterGuiceModule extends AbstractModule {

    private final JavaPlugin plugin;

    public CrafterGuiceModule(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    protected void configure() {
        // Singleton scope makes Main and TwitchCommandExecutor share one CanvasManager, so a
        // canvas stored by the command is the one Main pastes.
        bind(CanvasManager.class).to(DefaultCanvasManager.class).in(Singleton.class);
        bind(CredentialManager.class).to(DefaultCredentialManager.class).in(Singleton.class);
        // The factory's create takes the per-call URI and player used by the logon command and
        // returns a CrafterWebsocketClient.
        install(new FactoryModuleBuilder()
            .implement(WebsocketClient.class, CrafterWebsocketClient.class)
            .build(WebsocketClientFactory.class));
    }

    @Provides
    @Singleton
    @Plugin
    Logger getLogger() {
        return plugin.getLogger();
    }

    @Provides
    @Singleton
    @Plugin
    File getPluginDirectory() {
        return plugin.getDataFolder();
    }

    @Provides
    @Singleton
    @Plugin
    String getWebsocketPath() {
        // Base URL for websocket connections, from config.yml. The logon command appends the query
        // string to it.
        return plugin.getConfig().getString("websocket-path");
    }

    @Provides
    @Singleton
    @Named("api-path")
    String getApiPath() {
        // Base URL of the canvas service's HTTP API, from config.yml.
        return plugin.getConfig().getString("api-path");
    }

    /**
     * One mapper is shared by every class that injects it.
     */
    @Provides
    @Singleton
    ObjectMapper getObjectMapper() {
        return new ObjectMapper();
    }
}
