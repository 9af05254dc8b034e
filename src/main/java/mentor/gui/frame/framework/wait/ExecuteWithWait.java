/*
 * Single-method callback holding the work run behind the wait dialog.
 */
package mentor.gui.frame.framework.wait;

public interface ExecuteWithWait {
	public void execute();	
}
