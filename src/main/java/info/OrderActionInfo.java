/*
 * Holds an action and its title; it has setters only.
 */
package info;

public class OrderActionInfo {
	String action, title;

	public void setAction(String action) {
		this.action = action;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
