/*
 * Finds mod scripts in the "mods" folder of the game directory and runs each one with Groovy. Each
 * script gets the world and a set of helper closures in its binding. loadMods is the entry point:
 * it filters the folder by extension and passes each file to executeGroovyScript, which builds a
 * fresh binding for every file, so scripts share no variables through it. Scripts register
 * closures through addUpdateClosure, and updateMods runs them in registration order each time it
 * is called.
 */
package mod;

import blocks.Block;
import blocks.CustomBlock;

import files.GameDirectoryManager;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.GroovyShell;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.runtime.DefaultGroovyMethods;

import world.World;

public class ModInterface {

	 /**
	  * Shared by every loaded script. Each addUpdateClosure call appends one entry, nothing here
	  * removes any, and updateMods runs them in insertion order.
	  */
	 private static List<Closure<Void>> updateClosures = new ArrayList<>();
	 
	    public static void loadMods(World world) {
	        String modsDirectoryPath = GameDirectoryManager.getGameDirectory() + File.separator + "mods";
	        File modsDirectory = new File(modsDirectoryPath);

	        // A missing "mods" folder, or a plain file with that name, loads no mods and reports
	        // nothing.
	        if (modsDirectory.exists() && modsDirectory.isDirectory()) {
	            File[] modFiles = modsDirectory.listFiles(new FilenameFilter() {
	                public boolean accept(File dir, String name) {
	                    String lowercaseName = name.toLowerCase();
	                    // The match ignores case, so "Test.GROOVY" is accepted. Every accepted
	                    // file goes to the same script evaluation whatever its extension.
	                    return lowercaseName.endsWith(".groovy") || lowercaseName.endsWith(".iwmod")|| lowercaseName.endsWith(".iwmodformat")|| lowercaseName.endsWith(".zip")|| lowercaseName.endsWith(".jar")|| lowercaseName.endsWith(".gy");
	                }
	            });

	            // listFiles returns null when the folder cannot be read, hence the null check. Its
	            // order is not guaranteed, so the order in which mods load can differ between
	            // platforms.
	            if (modFiles != null && modFiles.length > 0) {
	                for (File modFile : modFiles) {
	                    executeGroovyScript(world, modFile);
	                }
	            }
	        }
	    }

	    public static void addUpdateClosure(Closure<Void> updateClosure) {
	        updateClosures.add(updateClosure);
	    }

	    public static void updateMods() {
	        for (Closure<Void> closure : updateClosures) {
	            // If one closure throws, the loop stops, the closures after it do not run in that
	            // call, and the exception reaches the caller.
	            closure.call();
	        }
	    }

	    private static void executeGroovyScript(World world, File scriptFile) {
	        try {
	            // The binding is new for each file, so a variable one script sets is not visible
	            // to the next.
	            Binding binding = new Binding();
	            binding.setVariable("world", world);
	            // The aliases must be in the binding before the shell is built and evaluates the
	            // script, so the script can resolve those names.
	            configureAliases(binding);
	            GroovyShell shell = new GroovyShell(binding);
	            shell.evaluate(scriptFile);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }

	    private static void configureAliases(Binding binding) {
	        // Returns its first argument as given, with no conversion, so int(3.7) yields 3.7.
	        binding.setVariable("int", new Closure<Object>(null) {
	            public Object doCall(Object[] args) {
	                return args[0];
	            }
	        });

	        // Prints only the first argument and then a blank line. Any further arguments are
	        // ignored.
	        binding.setVariable("puts", new Closure<Object>(null) {
	            public Object doCall(Object[] args) {
	                System.out.println(args[0]);
	                System.out.println();
	                return null;
	            }
	        });
	        
	        // Console is java.io.Console to a script, so the helper becomes its static WriteLine,
	        // which a script calls as Console.WriteLine(text).
	        GroovyObject console = (GroovyObject) DefaultGroovyMethods.getMetaClass(java.io.Console.class);
	        ((GroovyObject) console.getProperty("static")).setProperty("WriteLine", new Closure<Object>(null) {
	            public Object doCall(Object[] args) {
	                System.out.println(args[0]);
	                System.out.println();
	                return null;
	            }
	        });

	        // The name is looked up in the blocks package, so "Stone" resolves to blocks.Stone.
	        // That class needs a constructor taking four ints, and the fourth is passed as 0. The
	        // block is placed through the static World.setBlock, not through the bound world. An
	        // unknown class, a missing constructor or a class that is not a Block is printed, and
	        // the closure returns null.
	        binding.setVariable("spawnBlock", new Closure<Void>(null) {
	            @SuppressWarnings({ "rawtypes", "unchecked", "null" })
	            public Void doCall(String blockClassName, int x, int y, int z) {
	                try {
	                    Class<?> blockClass = Class.forName("blocks." + blockClassName);
	                    Block block = (Block) blockClass.getDeclaredConstructor(int.class, int.class, int.class, int.class).newInstance(x, y, z, 0);
	                    World.setBlock(x, y, z, block);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	                return null;
	            }
	        });

	        binding.setVariable("constructBlock", new Closure<Object>(null) {
	            @SuppressWarnings({ "rawtypes", "unchecked" })
	            public Object doCall(Object[] args) {
	            	
	            	// Image paths are relative to the mods folder: with args[5] = "tex/a.png" the
	            	// path becomes <game dir>/mods/tex/a.png.
	            	String modDirectory = GameDirectoryManager.getGameDirectory() + File.separator + "mods" + File.separator;

	            	String imagePath = modDirectory + args[5].toString();
	            	
	                // Ten positional arguments are required. The numeric ones accept any Number
	                // and are truncated by intValue, so 2.9 becomes 2. args[0] must be a String or
	                // the cast throws.
	                CustomBlock customBlock = new CustomBlock(
	                    (String) args[0],                             // Block Name
	                    ((Number) args[1]).intValue(),                // xPos
	                    ((Number) args[2]).intValue(),                // yPos
	                    ((Number) args[3]).intValue(),                // zPos
	                    ((Number) args[4]).intValue(),                // BlockID
	                    imagePath,                                    // Image path
	                    ((Number) args[6]).intValue(),                // u
	                    ((Number) args[7]).intValue(),                // v
	                    ((Number) args[8]).intValue(),                // width
	                    ((Number) args[9]).intValue()                 // height
	                );
	                
					customBlock.setName((String) args[0]);
	                
	                // The block is rendered once, straight away, with argument 1. It is not added
	                // to the world here.
	                customBlock.render(1);
	                
					return null;
	            }
	        });

	    }
}
