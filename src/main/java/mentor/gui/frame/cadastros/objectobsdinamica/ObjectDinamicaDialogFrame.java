/*
 * Opens a non-modal dialog where the user picks fields of a mapped entity class and inserts tokens
 * for them into a given text component. showDialog builds the dialog, hands the embedded panel its
 * target text component, starting class and lock flag, then calls afterShow so the class list is
 * loaded before the dialog appears beside the component.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.main.MainFrame;

public class ObjectDinamicaDialogFrame extends JDialog{

	private mentor.gui.frame.cadastros.objectobsdinamica.ObjectDinamicaPanelFrame objectDinamicaPanelFrame1;

	public ObjectDinamicaDialogFrame(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {

		objectDinamicaPanelFrame1 = new mentor.gui.frame.cadastros.objectobsdinamica.ObjectDinamicaPanelFrame();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		getContentPane().setLayout(new GridBagLayout());

		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		getContentPane().add(objectDinamicaPanelFrame1, gridBagConstraints);

		pack();
	}

	/**
	 * Shortcut with no starting class and the class list left editable, so no class is
	 * preselected.
	 */
	public static void showDialog(JTextComponent component) throws FrameDependenceException {
		showDialog(component, null, false);
	}

	public static void showDialog(JTextComponent component, Class base, boolean bloquearOrigem) throws FrameDependenceException {
		// The owner is the main frame and modal is false, so setVisible returns at once and the
		// user can keep editing the target text while the dialog is open.
		ObjectDinamicaDialogFrame dialog = new ObjectDinamicaDialogFrame(MainFrame.getInstance(), false);
		dialog.objectDinamicaPanelFrame1.setTxtObservacao(component);
		// setClass runs before afterShow fills the class list, which is why afterShow applies the
		// selection again.
		dialog.objectDinamicaPanelFrame1.setClass(base);
		dialog.objectDinamicaPanelFrame1.setBloquearOrigem(bloquearOrigem);
		dialog.objectDinamicaPanelFrame1.afterShow();
		dialog.setLocationRelativeTo(component);

		// Overrides the centring just above: the dialog opens beside the text component, its left
		// edge at the component's right edge. The point is converted to screen coordinates.
		java.awt.Point posicao = new java.awt.Point(component.getWidth(), 0);
		javax.swing.SwingUtilities.convertPointToScreen(posicao, component);
		dialog.setLocation(posicao);

		dialog.setVisible(true);
	}
}
