/*
 * Runs a fixed command from SHELL_CMD and collects its standard output line by line;
 * check_su_binary asks which for the su binary.
 */
package com.solralix.exo.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ExecShell {

	public enum SHELL_CMD {
		check_su_binary(new String[]{"which", "su"});

		String[] command;

		SHELL_CMD(String[] command) {
			this.command = command;
		}
	}

	/** Runs the command; returns its output lines, or null when it prints nothing or can't run. */
	public ArrayList<String> executeCommand(SHELL_CMD shellCmd) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			// The array form passes each word as its own argument without a shell, and only
			// standard output is read, so error text is not collected.
			Process process = Runtime.getRuntime().exec(shellCmd.command);
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				lines.add(line);
			}
			in.close();
		} catch (IOException e) {
			return null;
		}
		return lines.isEmpty() ? null : lines;
	}
}
