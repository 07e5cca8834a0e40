package com.pridevio.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: Android starts QYMainActivity, and this plays the game's C# side. It sets a proxy that
 * prints every answer, then reads C# calls from the file named by -Dcommands, one a line
 * (FuncName, then its JSON or nothing), and hands each to ExecCmd. Kept out of the default run:
 * mvn test -Dtest=UnityHostExample -Dcommands=src/test/java/com/pridevio/game/sample-commands.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		QYMainActivity game = Robolectric.buildActivity(QYMainActivity.class).setup().get();
		game.SetProxy((func, json) -> System.out.println("Proxy " + func + " " + json));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")), StandardCharsets.UTF_8)) {
			if (line.isBlank()) {
				continue;
			}
			String[] call = line.trim().split(" ", 2);
			System.out.println("ExecCmd " + call[0] + " " + (call.length > 1 ? call[1] : ""));
			game.ExecCmd(call[0], call.length > 1 ? call[1] : "");
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
