/*
 * Placeholder panel saying that a report has moved to the BI area, with two labels stacked in a
 * grid-bag layout.
 */
package mentor.gui.frame.framework.web;

import javax.swing.JPanel;

public class WEBRelatorioMigradoBIFrame extends JPanel {

	public WEBRelatorioMigradoBIFrame() {
		initComponents();
		// Stores the value as an autoboxed Integer under the client property key "ACCESS".
		putClientProperty("ACCESS", -10);
	}

	private void initComponents() {
		contatoLabel1 = new contato.swing.ContatoLabel();
		contatoLabel2 = new contato.swing.ContatoLabel();

		setLayout(new java.awt.GridBagLayout());

		contatoLabel1.setText("Este relatório foi migrado para o BI (Business Intelligence)");
		contatoLabel1.setFont(new java.awt.Font("Segoe UI", 0, 24));
		// Default constraints put this label in the first cell, centred. Zero weights keep the
		// whole grid in the middle of the panel.
		add(contatoLabel1, new java.awt.GridBagConstraints());

		contatoLabel2.setText("Baixe este relatorio de nosso repositorio em Nuvem de relatórios (747 - BI) ");
		contatoLabel2.setFont(new java.awt.Font("Segoe UI", 0, 24));
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// Row 1 with an 11-pixel top gap places this label just under the first one.
		gridBagConstraints.insets = new java.awt.Insets(11, 0, 0, 0);
		add(contatoLabel2, gridBagConstraints);
	}

	// Variables declaration - do not modify
	private contato.swing.ContatoLabel contatoLabel1;
	private contato.swing.ContatoLabel contatoLabel2;
	// End of variables declaration
}
