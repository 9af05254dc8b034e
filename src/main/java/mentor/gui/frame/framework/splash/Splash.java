/*
 * Shows a borderless, always-on-top startup window with a scaled logo, a progress bar and two
 * footer labels, all driven through one static instance. startSplash builds, centres and shows it,
 * and the constructor starts a background thread that advances the bar while loading goes on.
 * setLabel changes the status text meanwhile, and finishSplash fills the bar, stops that thread,
 * shows "Loaded..." for 300 ms, then hides and disposes the window. Before startSplash both
 * finishSplash and setLabel do nothing.
 */
package mentor.gui.frame.framework.splash;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class Splash extends JWindow {

	/**
	 * Replaced on each startSplash call and not cleared by finishSplash, so the static methods
	 * always act on the most recent window.
	 */
	private static Splash splash;

	private ContatoPanel jContentPane = null;

	private ContatoLabel lbl = null;

	private ContatoPanel pnlRodape = null;

	private ContatoLabel lblDescricao = null;

	private JProgressBar progress = null;

	private ContatoLabel lblLoading = null;

	private LoadThread t = null;

	/**
	 * This is the default constructor
	 */
	public Splash() {
		super();
		initialize();
		// The thread starts only after initialize has built the progress bar, so its updates never
		// see a null bar.
		t = new LoadThread();
		t.start();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(500, 240);
		this.setPreferredSize(new Dimension(500, 320));
		this.setContentPane(getJContentPane());
		this.setAlwaysOnTop(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return contato.swing.ContatoPanel
	 */
	private ContatoPanel getJContentPane() {
		if (jContentPane == null) {
			
			// Muda a imagem do componente "lbl"
			lbl = new ContatoLabel();
			lbl.setText("");
			lbl.setHorizontalTextPosition(SwingConstants.CENTER);
			lbl.setHorizontalAlignment(SwingConstants.CENTER);
			// The logo is loaded from the classpath root.
			Image image = Toolkit.getDefaultToolkit().createImage((this.getClass().getResource("/images/mentor_logo.png")));
			lbl.setIcon(new ImageIcon(image.getScaledInstance(700, 448, Image.SCALE_SMOOTH)));
			
			jContentPane = new ContatoPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(lbl, BorderLayout.CENTER);
			jContentPane.add(getPnlRodape(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes pnlRodape
	 * 
	 * @return contato.swing.ContatoPanel
	 */
	private ContatoPanel getPnlRodape() {
		if (pnlRodape == null) {
			GridBagConstraints constraintsLoading = new GridBagConstraints();
			constraintsLoading.gridx = 0;
			constraintsLoading.insets = new Insets(0, 5, 0, 0);
			constraintsLoading.gridy = 1;
			lblLoading = new ContatoLabel();
			lblLoading.setText("Loading...");
			lblLoading.setFont(new Font("Dialog", Font.BOLD, 12));
			GridBagConstraints constraintsDescricao = new GridBagConstraints();
			constraintsDescricao.insets = new Insets(0, 0, 0, 0);
			constraintsDescricao.gridy = 1;
			constraintsDescricao.fill = GridBagConstraints.NONE;
			constraintsDescricao.anchor = GridBagConstraints.EAST;
			constraintsDescricao.gridx = 1;
			GridBagConstraints constraintsProgress = new GridBagConstraints();
			constraintsProgress.insets = new Insets(0, 20, 0, 20);
			constraintsProgress.gridy = 0;
			constraintsProgress.fill = GridBagConstraints.HORIZONTAL;
			constraintsProgress.gridwidth = 2;
			constraintsProgress.weightx = 1.0;
			constraintsProgress.gridx = 0;
			lblDescricao = new ContatoLabel();
			lblDescricao.setText("Exemplo Software - Copyright 2010");
			lblDescricao.setFont(new Font("Dialog", Font.PLAIN, 10));
			pnlRodape = new ContatoPanel();
			pnlRodape.setLayout(new GridBagLayout());
			// Under BorderLayout.SOUTH the width of 10 is ignored and the panel is stretched
			// across, so only the height of 35 counts.
			pnlRodape.setPreferredSize(new Dimension(10, 35));
			pnlRodape.add(getProgress(), constraintsProgress);
			pnlRodape.add(lblDescricao, constraintsDescricao);
			pnlRodape.add(lblLoading, constraintsLoading);
		}
		return pnlRodape;
	}

	/**
	 * This method initializes progress
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getProgress() {
		if (progress == null) {
			progress = new JProgressBar();
			Color progressColor = new Color(128, 130, 133);
			progress.setForeground(progressColor);
			progress.setBackground(Color.WHITE);
			progress.setStringPainted(true);
			// An empty string keeps the bar from painting its percentage text.
			progress.setString("");
			progress.setPreferredSize(new Dimension(300, 20));
			// With the default range of 0 to 100 and one step every 200 ms, the bar reaches its
			// end after about 20 seconds and then stays full, since values past the maximum are
			// clamped.
			progress.setValue(0);
		}
		return progress;
	}

	private void close() {
		// Filled here as well, so the bar ends full even if the thread stopped early.
		progress.setValue(progress.getMaximum());
		if (t.isAlive()) {
			// The flag is volatile, so the loader thread sees it, but it is checked only between
			// sleeps. The thread can therefore make one more update after this line.
			t.terminate = true;
		}
		try {
			lblLoading.setText("Loaded...");
			// This blocks the calling thread, leaving "Loaded..." and the full bar in place for
			// 300 ms before the window goes away.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		setVisible(false);
		dispose();
	}

	// Implementa a Barra de Progresso em uma Thread Diferente.
	private class LoadThread extends Thread {

		private volatile boolean terminate = false;

		@Override
		public void run() {
			// The flag is cleared on each run, before the loop reads it.
			this.terminate = false;
			while (!terminate) {
				// The else branch is reached only if the flag is set between the loop test and
				// this check.
				if (!terminate) {
					progress.setValue(progress.getValue() + 1);
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					progress.setValue(progress.getMaximum());
					break;
				}
			}
		}

	}

	public static void startSplash() {
		splash = new Splash();
		splash.setAlwaysOnTop(true);
		splash.setLocationRelativeTo(null);
		splash.setVisible(true);
	}

	public static void finishSplash() {
		if (splash != null) {
			splash.close();
		}
	}
	
	public static void setLabel(String txt){
		if (splash != null) {
			splash.lblLoading.setText(txt);
		}
	}
	
}
