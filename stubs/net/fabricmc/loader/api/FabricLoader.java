// Stand-in for Fabric Loader: the loaded mods are the comma-separated ids in the system property stub.mods.
package net.fabricmc.loader.api;

import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    public boolean isModLoaded(String id) { return List.of(System.getProperty("stub.mods", "").split(",")).contains(id); }
}
