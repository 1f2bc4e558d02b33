/*
 * Integration tests for the packaged plugin. Before each test the server folder is emptied and the
 * jar is copied in. A separate server JVM is started from stubs/target/server.jar, and scripted
 * console lines (connect, move, shoot, tick, board, sign, quit and player commands) are piped to
 * it. The printed lines are then checked in order. A test may run the server more than once on the
 * same folder, so saved arena files carry over from one run to the next.
 */
package gmail.Sobky.OneShot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Runs the packaged plugin in the stand-in server of stubs/, in target/test-server, as players and
 * an admin would play it through the server's console lines.
 */
class OneShotTest {
	static final Path SERVER = Path.of("target/test-server");

	/* An admin sets up the arena: lobby, two spawns, the main lobby and a short lobby time */
	static String setUp(String arena) {
		// %1$s reuses the one arena argument everywhere. The lobby is at 10 64 10 with yaw 90 and
		// pitch 5, both spawns are at 100 64 100, and the main lobby is at 0 70 0.
		return """
				connect admin
				admin /os create %1$s
				admin /os set %1$s lobbyTime 3
				admin /os set %1$s killsToWin 2
				admin /os set %1$s reward 50
				move admin world 10 64 10 90 5
				admin /os setlobby %1$s
				move admin world 100 64 100
				admin /os addspawn %1$s
				admin /os addspawn %1$s
				move admin world 0 70 0
				admin /os setmainlobby
				""".formatted(arena);
	}

	/**
	 * Two players reach the default minPlayers of 2. With lobbyTime 3, the timer runs at ticks 0,
	 * 20, 40 and 60 (3, 2, 1, 0), so tick 80 is past the game's start.
	 */
	static final String JOIN = """
			connect bob
			connect carl
			bob /os join a1
			carl /os join a1
			tick 80
			""";

	@BeforeEach
	void emptyServerFolder() throws Exception {
		if (Files.exists(SERVER)) {
			try (Stream<Path> files = Files.walk(SERVER)) {
				// Reverse order deletes the deepest paths first, so each directory is empty by the
				// time it is deleted.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		Files.createDirectories(SERVER.resolve("plugins"));
		// Files.copy without options fails if the target exists, which is why the folder is
		// emptied first.
		Files.copy(Path.of("target/OneShot.jar"), SERVER.resolve("plugins/OneShot.jar"));
	}

	/* Writes the plugin's config.yml with each key of keysAndValues set to the value after it */
	static void config(String... keysAndValues) throws Exception {
		String config = Files.readString(Path.of("src/main/resources/config.yml"));
		for (int i = 0; i < keysAndValues.length; i += 2) {
			// The key is used as a regex and replaceFirst changes only its first line; for
			// example, ("database", "file") turns the first "database: ..." into "database: file".
			config = config.replaceFirst(keysAndValues[i] + ": .*", keysAndValues[i] + ": " + keysAndValues[i + 1]);
		}
		Files.createDirectories(SERVER.resolve("plugins/OneShot"));
		// This is written before the server starts, so the plugin's saveDefaultConfig keeps this
		// file instead of writing its own.
		Files.writeString(SERVER.resolve("plugins/OneShot/config.yml"), config);
	}

	static Process start() throws Exception {
		// Merging stderr into stdout lets run() see printed stack traces.
		return new ProcessBuilder("java", "-jar", new File("stubs/target/server.jar").getAbsolutePath())
				.directory(SERVER.toFile()).redirectErrorStream(true).start();
	}

	/* Types the console lines and stop, and returns what the server printed */
	static String finish(Process server, String lines) throws Exception {
		// Closing stdin after "stop" ends the script; readAllBytes then blocks until the server
		// exits.
		server.getOutputStream().write((lines + "stop\n").getBytes());
		server.getOutputStream().close();
		String output = new String(server.getInputStream().readAllBytes());
		server.waitFor();
		return output;
	}

	/* Starts the stand-in server, types the console lines and stop, and returns what it printed */
	static String run(String lines) throws Exception {
		String output = finish(start(), lines);
		// Any text containing "Exception" fails the test, whatever assertion follows.
		assertFalse(output.contains("Exception"), output);
		return output;
	}

	/* Fails unless lines starting so stand in the output in this order */
	static void assertInOrder(String output, String... lines) {
		int from = 0;
		for (String line : lines) {
			// (?m)^ ties each expected text to the start of a line, and find(from) searches only
			// after the previous match, which makes the order count.
			Matcher matcher = Pattern.compile("(?m)^" + Pattern.quote(line)).matcher(output);
			assertTrue(matcher.find(from), "no '" + line + "' after " + from + " in\n" + output);
			from = matcher.end();
		}
	}

	@Test
	void enablesFromItsOwnFilesAndAnswersItsCommand() throws Exception {
		assertInOrder(run("/oneshot\n"), "[OneShot] enabling OneShot.jar", "console: [OneShot] /oneshot join <arena>");
		assertTrue(Files.exists(SERVER.resolve("plugins/OneShot/config.yml")));
	}

	@Test
	void arenaSetUpComesBackAfterARestart() throws Exception {
		// The first run builds the arena and checks its error replies; the second run starts a
		// fresh server on the same folder, so joining works only from the saved files.
		assertInOrder(run(setUp("a1") + "admin /os set a1 minPlayers two\nadmin /os set a1 size 3\n"),
				"admin: [OneShot] Arena a1 was created.", "admin: [OneShot] lobbyTime of a1 is now 3.",
				"admin: [OneShot] The lobby of a1 was set.", "admin: [OneShot] Spawn point 2 of a1 was added.",
				"admin: [OneShot] The main lobby was set.", "admin: [OneShot] two is not a number.",
				"admin: [OneShot] Unknown setting size.");
		assertInOrder(run(JOIN + "bob /os leave\n"), "bob is teleported to world 10.0 64.0 10.0 90.0 5.0",
				"carl is teleported to world 10.0 64.0 10.0 90.0 5.0", "bob is teleported to world 100.0 64.0 100.0",
				"bob is teleported to world 0.0 70.0 0.0");
	}

	@Test
	void twoPlayersStartAGameThatAThirdCannotJoin() throws Exception {
		// The shot is fired in the lobby, so it is cancelled without a kill; dan is refused
		// because the game has already started.
		assertInOrder(run(setUp("a1") + "connect dan\n" + JOIN.replace("tick", "board carl\nshoot bob carl\ntick") + "board bob\ndan /os join a1\n"),
				"carl's board: OneShot", "  Players: 2", "carl takes no damage", "bob hears", "bob: [OneShot] The game starts in 3 s.",
				"carl: [OneShot] The game starts in 1 s.", "bob gets [1 BOW, 1 ARROW]", "bob is teleported to world 100.0",
				"carl gets [1 BOW, 1 ARROW]", "carl is teleported to world 100.0", "bob's board: OneShot 5:00",
				"dan: [OneShot] The game in a1 has already started.");
	}

	@Test
	void leavingStopsTheCountdown() throws Exception {
		// Carl leaves at tick 30, during the countdown. Bob alone is below minPlayers 2, so the
		// timer stops and no bow is ever handed out.
		String output = run(setUp("a1") + JOIN.replace("tick 80", "tick 30\ncarl /os leave\nboard bob\ntick 100"));
		assertInOrder(output, "  Players: 1", "bob: [OneShot] Not enough players, the countdown stopped.");
		assertFalse(output.contains("BOW"));
	}

	@Test
	void aGameEndsAtKillsToWinAndRewardsTheWinner() throws Exception {
		config("allowRewardCmds", "true", "enableVault", "true");
		// After two kills bob reaches killsToWin 2. The reward commands and the economy payment
		// follow, and dan's later join shows the arena is open again.
		assertInOrder(run(setUp("a1") + JOIN + "shoot bob carl\nshoot carl bob\nboard bob\nshoot bob carl\ntick 120\n"
				+ "connect dan\ndan /os join a1\n"), "bob: [OneShot] You killed carl.", "carl: [OneShot] bob killed you.",
				"bob's board: OneShot", "  bob: 1", "bob sees the title: Game over", "carl sees the title: Game over",
				"console runs: give bob diamond 1", "economy: 50.0 to bob, balance 50.0", "bob: [OneShot] You got 50$",
				"carl sees the title: bob / has won the game", "bob is teleported to world 0.0 70.0 0.0",
				"carl is teleported to world 0.0 70.0 0.0", "dan: [OneShot] You joined a1.");
	}

	@Test
	void aGameWithTooFewPlayersEndsWithNoWinner() throws Exception {
		// Carl's quit leaves one player, so the game ends without naming a winner.
		String output = run(setUp("a1") + JOIN + "quit carl\ntick 120\n");
		assertInOrder(output, "carl is teleported to world 0.0 70.0 0.0", "bob: [OneShot] Not enough players are left",
				"bob is teleported to world 0.0 70.0 0.0");
		assertFalse(output.contains("won the game"));
	}

	@Test
	void theArenaSignFollowsTheGame() throws Exception {
		String sign = "sign at world 5.0 64.0 5.0 0.0 0.0: [OneShot] | a1 | ";
		// The a2 sign names no arena, so its status and count stay blank; the a1 sign goes through
		// WAITING, INGAME and ENDING, then back to WAITING at 0/8.
		assertInOrder(run(setUp("a1") + "sign admin 5 64 5 [OneShot] a1\nsign admin 6 64 5 [OneShot] a2\n" + JOIN
				+ "shoot bob carl\nshoot bob carl\ntick 120\n"), sign + "WAITING | 0/8",
				"admin: [OneShot] There is no arena a2", "sign at world 6.0 64.0 5.0 0.0 0.0: [OneShot] | a2 |  | ",
				sign + "WAITING | 1/8", sign + "WAITING | 2/8", sign + "INGAME | 2/8", sign + "ENDING | 2/8",
				sign + "WAITING | 0/8");
	}

	@ParameterizedTest
	@ValueSource(strings = { "file", "mysql" })
	void statsAreKeptAfterAGame(String database) throws Exception {
		// The same game must give the same stats in both storages; for example, bob has 2 kills
		// and 1 death.
		config("database", database);
		assertInOrder(run(setUp("a1") + JOIN + "shoot bob carl\nshoot carl bob\nshoot bob carl\ntick 120\n"
				+ "bob /os stats\ncarl /os stats\nconnect dan\ndan /os stats\n"), "bob: --- OneShot stats ---",
				"bob: Played games: 1", "bob: Won games: 1", "bob: Kills: 2", "bob: Deaths: 1", "carl: Played games: 1",
				"carl: Won games: 0", "carl: Kills: 1", "carl: Deaths: 2", "dan: --- OneShot stats ---",
				"dan: You have no stats yet.");
	}

	@Test
	void statsOffOrAFailedMySQLConnection() throws Exception {
		config("database", "none");
		assertInOrder(run("connect dan\ndan /os stats\n"), "dan: [OneShot] Stats are turned off.");
		// With a wrong password the plugin disables itself, so the server reports /oneshot as an
		// unhandled console command.
		config("database", "mysql", "password", "wrong");
		assertInOrder(run("/oneshot\n"), "[OneShot] Problem with connection to MySQL", "console runs: oneshot");
		config("database", "mysql");
		Process server = start();
		server.getOutputStream().write("connect dan\n".getBytes());
		server.getOutputStream().flush();
		String online = "";
		// Reads one byte at a time until dan is online, so the database connections are cut only
		// after startup; finish() then reads the rest.
		for (int c; !online.endsWith("dan is online\n") && (c = server.getInputStream().read()) >= 0;) {
			online += (char) c;
		}
		// Ends the plugin's MySQL sessions from outside; both stats calls afterwards must answer
		// without a NullPointerException.
		new ProcessBuilder("mysql", "-e", "KILL USER oneshot").inheritIO().start().waitFor();
		String output = finish(server, "dan /os stats\ndan /os stats\n");
		assertFalse(output.contains("NullPointerException"), output);
		assertInOrder(output, "dan: --- OneShot stats ---", "dan: You have no stats yet.");
	}

	@Test
	void gamesInArenasWithOverlappingNamesKeepToTheirOwnPlayers() throws Exception {
		// arena1 is a prefix of arena10, and the test checks that the end of arena1's game leaves
		// arena10's players untouched.
		String output = run(setUp("arena1") + setUp("arena10") + """
				connect bob
				connect carl
				connect dan
				connect eve
				bob /os join arena10
				carl /os join arena10
				dan /os join arena1
				board dan
				eve /os join arena1
				tick 80
				shoot dan eve
				shoot dan eve
				shoot dan eve
				tick 120
				board bob
				""");
		// dan's board counts only arena1's player, and bob's clock still reads about four minutes
		// after arena1 has ended.
		assertInOrder(output, "dan's board: OneShot", "  Players: 1", "dan sees the title: Game over",
				"eve: [OneShot] dan won the game in arena1.", "dan is teleported to world 0.0 70.0 0.0",
				"bob's board: OneShot 4:");
		assertFalse(output.contains("bob sees the title") || output.contains("bob is teleported to world 0.0"));
	}
}
