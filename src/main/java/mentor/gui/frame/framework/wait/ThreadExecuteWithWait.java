/*
 * Runs a task on its own thread while a wait dialog is shown from a second thread. The latest run
 * is kept in a static field, so the static methods can change the dialog's message or stop the
 * run. execute builds the runner, starts the dialog thread and then starts the task thread. When
 * the task ends, run closes the dialog, whether the task finished or threw. Each execute call
 * replaces the static reference, so the static methods reach only the most recent run.
 */
package mentor.gui.frame.framework.wait;

public class ThreadExecuteWithWait extends Thread {

	private ExecuteWithWait execute;	
	private static ThreadExecuteWithWait instance;
	private ThreadWaitFrame twf;
	
	/**
	 * MEtodo de encerramento da Thread
	 */
	static void terminate() {
		if (instance != null) {
			try {
				instance.interrupt();
				instance.stop();
				instance.twf.terminate();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Contrutor da classe
	 * 
	 * @param execute
	 */
	public ThreadExecuteWithWait(ExecuteWithWait execute) {
		this.execute = execute;
	}

	
	/**
	 * Atualiza a mensagem da janela de espera.
	 * 
	 * @param newMessage
	 */
	public static void updadeMessage(String newMessage) {
		// Does nothing when no run has started, the dialog is gone or the message is null;
		// setMessage passes null straight on.
		if (instance != null && instance.twf != null && instance.twf.getWaitFrame() != null && newMessage != null) {
			instance.twf.getWaitFrame().getLblStatus().setText(newMessage);
		}
	}
	
	public static void setMessage(String msg) {
		if (instance!=null && instance.twf!=null) {
			instance.twf.setMessage(msg);
		}
	}
	
	public static void execute(ExecuteWithWait execute) {
		execute(execute,null);
	}
	
	
	/**
	 * Método executor da Thread
	 * 
	 * @param execute
	 */
	public static void execute(ExecuteWithWait execute, String message) {
		instance = new ThreadExecuteWithWait(execute);
		if (instance.twf != null)
			instance.twf.terminate();
		// Assigned before the task thread starts, so run's finally block and the static message
		// methods always find a dialog.
		instance.twf = new ThreadWaitFrame(instance, message);
		instance.runTwf(instance.twf);
		instance.start();
	}
	
	public void runTwf(ThreadWaitFrame twf) {
		this.twf = twf;
		twf.start();
	}

	// Implementação da thread
	@Override
	public void run() {
		try {				
			getExecute().execute();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally so the dialog closes even when the task throws.
			twf.terminate();
		}
	}

	public ExecuteWithWait getExecute() {
		return execute;
	}
	
	public static class execute {		
	}
	
}
