// Stand-in of the Minecraft/Forge host.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class ForgeConfigSpec
{
    private final List<BooleanValue> values;

    private ForgeConfigSpec(List<BooleanValue> values)
    {
        this.values = values;
    }

    /** Reads the file; a key it lacks, or holds no boolean under, is written with its default and comment. */
    public void load(Path file) throws IOException
    {
        // Forge loads a spec through its own config tracker. This load reads and corrects the file
        // by itself and handles only boolean values.
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build())
        {
            config.load();
            for (BooleanValue value : values)
            {
                if (!(config.get(value.key) instanceof Boolean))
                {
                    config.set(value.key, value.defaultValue);
                }
                config.setComment(value.key, value.comment);
                value.value = config.get(value.key);
            }
            config.save();
        }
    }

    public static final class Builder
    {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment)
        {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue)
        {
            BooleanValue value = new BooleanValue(key, comment, defaultValue);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build()
        {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static final class BooleanValue
    {
        private final String key;
        private final String comment;
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(String key, String comment, boolean defaultValue)
        {
            this.key = key;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        /**
         * Returns false until load has run, whereas Forge's ConfigValue.get throws an
         * IllegalStateException.
         */
        public boolean get()
        {
            return value;
        }
    }
}
