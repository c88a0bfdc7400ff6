package graphics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.newdawn.slick.util.ResourceLoader;

/**
 * A GLSL program built from shader files, found on the classpath or under the working directory.
 * Every call needs a current OpenGL context. Compile and link logs are printed when they fail.
 */
public class OpenGL2_ShaderProgram {
	private int programId;

	public void attachShaderFromFile(String fileName, int shaderType) {
		if (programId == 0) {
			programId = GL20.glCreateProgram();
		}
		String source;
		try (InputStream in = ResourceLoader.getResourceAsStream(fileName)) {
			source = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		int shaderId = GL20.glCreateShader(shaderType);
		GL20.glShaderSource(shaderId, source);
		GL20.glCompileShader(shaderId);
		if (GL20.glGetShaderi(shaderId, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
			System.err.println("Shader " + fileName + " did not compile: " + GL20.glGetShaderInfoLog(shaderId, 4096));
		}
		GL20.glAttachShader(programId, shaderId);
	}

	public void link() {
		GL20.glLinkProgram(programId);
		if (GL20.glGetProgrami(programId, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
			System.err.println("Shader program did not link: " + GL20.glGetProgramInfoLog(programId, 4096));
		}
	}

	public void use() {
		GL20.glUseProgram(programId);
	}
}
