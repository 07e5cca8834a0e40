package com.pridevio.game;

/**
 * Implemented by the game's C# side and handed in through QYMainActivity.SetProxy; every result
 * reaches C# through Proxy.
 */
public interface CSharpProxy {
	void Proxy(String func, String json);
}
