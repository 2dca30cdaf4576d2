/*
 * Holds the intent action strings used to signal network, machine and app-exit events.
 */
package base;

public class ActionConstant {

	public static final String INTERNET_EXCEPTION_ACTION = "base.activity.internet.exception";
	public static final String INTERNET_MACHINE_ACTION = "base.activity.machine.exception";
	public static final String EXIT_APP_ACTION = "com.zbsw.exit_app";
}
