// Stand-in for Bukkit's Configuration: a YAML file, read and written with SnakeYAML.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration extends ConfigurationNode {

    private final File file;
    private String header;

    public Configuration(File file) {
        super(new LinkedHashMap<String, Object>());
        this.file = file;
    }

    public void load() {
        // A missing or unreadable file throws here; Bukkit's load catches the IOException and
        // starts from an empty root.
        try(Reader in = new FileReader(file)) {
            Map<String, Object> loaded = new Yaml().load(in);
            root = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
        } catch(IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(Writer out = new FileWriter(file)) {
            if(header != null)
                out.write(header + "\n");
            new Yaml(options).dump(root, out);
        } catch(IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
