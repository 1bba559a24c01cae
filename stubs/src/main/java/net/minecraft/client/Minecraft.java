// Stand-in of the Minecraft/Forge host.
package net.minecraft.client;

public final class Minecraft
{
    private static Minecraft instance;
    private final User user;

    public Minecraft(User user)
    {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance()
    {
        return instance;
    }

    public User getUser()
    {
        return user;
    }

    public record User(String name)
    {
        public String getName()
        {
            return name;
        }
    }
}
