package mentor.gui.frame.framework.wait;

import javax.swing.SwingUtilities;

/**
 * Shows the wait dialog from its own thread, because the modal setVisible call blocks until the
 * dialog is closed.
 */
public class ThreadWaitFrame extends Thread {

	WaitFrame f = null;
	private ThreadExecuteWithWait e;
	
	public ThreadWaitFrame(ThreadExecuteWithWait e, String message) {
		// The dialog is built in the constructor, before run is called, so setMessage and
		// terminate work at once.
		f = new WaitFrame(this);
		if (message!=null) {
			f.getLblStatus().setText(message);
		}
		this.e = e;
	}
	
	public void setMessage(String msg) {
		f.getLblStatus().setText(msg);
	}
	
	public void terminate() {
		if (f != null) {
			f.terminate();
			f.setVisible(false);
			f.dispose();
		}
	}
	
	public void terminateAll() {		
		interrupt();
		
	}
		
	
	@Override
	public void run() {
		try {
			// Shown on the event thread, where its dispose runs too: shown from this thread, a task
			// that ended at once disposed it before setVisible had entered the modal loop, and the
			// windows it had blocked stayed blocked (the main window never took the focus again).
			// A dialog the task has already disposed is not shown.
			SwingUtilities.invokeAndWait(() -> {
				if (f.isDisplayable()) {
					f.setLocationRelativeTo(null);
					f.toFront();
					// Modal, so this blocks until the dialog is disposed; run then ends.
					f.setVisible(true);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			terminate();
		}
	}

	public WaitFrame getWaitFrame() {
		return f;
	}
	
	public ThreadExecuteWithWait getE() {
		return e;
	}
	public void setE(ThreadExecuteWithWait e) {
		this.e = e;
	}
	
}
