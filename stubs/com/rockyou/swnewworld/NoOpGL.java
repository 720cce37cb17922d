package com.rockyou.swnewworld;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for the device's GPU: a GL20 that draws nothing. Every call answers 0, false, an empty
 * string or null, except that shaders and programs are created and report that they compiled and linked, so that
 * LibGDX's SpriteBatch and Stage can be built.
 */
public class NoOpGL {

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) return name.equals("glCreateShader") || name.equals("glCreateProgram") ? 1 : 0;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            if (type == String.class) return "";
            return null;
        });
    }
}
