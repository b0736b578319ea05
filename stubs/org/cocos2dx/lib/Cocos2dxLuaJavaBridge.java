// Stand-in for the Cocos2d-x engine's Lua-Java bridge: a call of a Lua global function is written to the log under "lua".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static void callLuaGlobalFunctionWithString(String functionName, String value) {
		Log.i("lua", functionName + " " + value);
	}
}
