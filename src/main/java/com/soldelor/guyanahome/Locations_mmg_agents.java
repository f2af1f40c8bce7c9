package com.soldelor.guyanahome;

/**
 * Mobile Money Agents: a page on the app's portal, shown as useful_info shows its own.
 */
public class Locations_mmg_agents extends useful_info {

    public Locations_mmg_agents() {
        super("Mobile Money Agents", "https://portal.example/guyanahome/Locations_mmg_agents.html");
    }
}
