package world;

import blocks.Block;

import com.fasterxml.jackson.databind.ObjectMapper;

import files.GameDirectoryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.lwjgl.util.vector.Vector3f;

/**
 * Writes the blocks and the player position as two gzip-compressed JSON files under the game
 * directory's worlds folder.
 */
public class WorldSaver {
    private static final ObjectMapper objectMapper = new ObjectMapper();

    public static void saveWorld(List<Block> blocks, String worldName, Vector3f playerPosition) {
        // Get the game directory
        String gameDirectory = GameDirectoryManager.getGameDirectory();
        
        // Construct the worlds directory path
        String worldsDirectory = gameDirectory + File.separator + "worlds";
        
        // Ensure the worlds directory exists
        File worldsDir = new File(worldsDirectory);
        // The folder is created only when missing; if that fails nothing is written and no file is
        // touched.
        if (!worldsDir.exists()) {
            if (!worldsDir.mkdirs()) {
                System.err.println("Failed to create worlds directory: " + worldsDirectory);
                return;
            }
        }

        // Construct the file paths
        String worldFilePath = worldsDirectory + File.separator + worldName + ".json.gz";
        // The player file sits beside the world file, so one worldName names both.
        String playerFilePath = worldsDirectory + File.separator + worldName + "_player.json.gz";

        // Each block is saved through getBlockInfo rather than as the Block object itself.
        List<Object> blockInfos = new ArrayList<>();
        for (Block block : blocks) {
            blockInfos.add(block.getBlockInfo());
        }

        // Both files are written beside the saved ones first, and replace them only once both are
        // whole, so a failed write leaves the last save as it was. Resources close in reverse
        // order, so each gzip trailer is flushed before its file closes.
        try (FileOutputStream worldFileOutputStream = new FileOutputStream(worldFilePath + ".tmp");
             GZIPOutputStream worldGzipOutputStream = new GZIPOutputStream(worldFileOutputStream);
             FileOutputStream playerFileOutputStream = new FileOutputStream(playerFilePath + ".tmp");
             GZIPOutputStream playerGzipOutputStream = new GZIPOutputStream(playerFileOutputStream)) {

            objectMapper.writeValue(worldGzipOutputStream, blockInfos);
            objectMapper.writeValue(playerGzipOutputStream, playerPosition);
        } catch (IOException e) {
            // A write error is only printed, and the last save stays in place.
            e.printStackTrace();
            return;
        }
        try {
            Files.move(Paths.get(worldFilePath + ".tmp"), Paths.get(worldFilePath), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("World saved: " + worldFilePath);
            Files.move(Paths.get(playerFilePath + ".tmp"), Paths.get(playerFilePath), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("Player information saved: " + playerFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
