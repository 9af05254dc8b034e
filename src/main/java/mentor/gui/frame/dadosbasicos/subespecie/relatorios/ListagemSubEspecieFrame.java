/*
 * Lays out a panel where the user gives an identifier range and prints the sub-species listing for
 * that range. Pressing the button runs gerarListagem. It goes on only when the main body panel is
 * in state 0. It rejects an empty bound or a final bound below the initial one, and otherwise
 * hands both bounds to printList. printList puts the bounds and the result of the embedded
 * CompletaFechoRelatorioFrame into a parameter map for ListagemSubEspecie.jasper. A report failure
 * is logged and shown as an error dialog, and the panel stays as it was.
 */
package mentor.gui.frame.dadosbasicos.subespecie.relatorios;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

public class ListagemSubEspecieFrame extends ContatoPanel {

    private ContatoButton button2;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoPanel jPanel2;
    private ContatoLongTextField txtIdentificadorFinal;
    /**
     * Lower bound of the identifier range; it must be filled and may not exceed
     * txtIdentificadorFinal, though equal values are accepted.
     */
    private ContatoLongTextField txtIdentificadorInicial;

    
    public ListagemSubEspecieFrame() { 
        initComponents();
        // Left alone by the screen states, as the other listings of the menu: shown in the body
        // (state 0, the one gerarListagem asks for) its fields and button stay enabled.
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel2 = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        txtIdentificadorInicial = new ContatoLongTextField();
        jLabel2 = new ContatoLabel();
        txtIdentificadorFinal = new ContatoLongTextField();
        button2 = new ContatoButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        // The labels and fields are added with default relative positions, so they line up in row
        // 0, columns 0 to 3; the rows below are placed explicitly.
        jLabel1.setText("Identificador Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(jLabel1, gridBagConstraints);

        txtIdentificadorInicial.setMinimumSize(new java.awt.Dimension(70, 18));
        txtIdentificadorInicial.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(txtIdentificadorInicial, gridBagConstraints);

        jLabel2.setText("Identificador Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(jLabel2, gridBagConstraints);

        txtIdentificadorFinal.setMinimumSize(new java.awt.Dimension(70, 18));
        txtIdentificadorFinal.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(txtIdentificadorFinal, gridBagConstraints);

        button2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        button2.setText("Gerar Listagem");
        button2.setMinimumSize(new java.awt.Dimension(136, 20));
        button2.setPreferredSize(new java.awt.Dimension(136, 20));
        button2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                button2ActionPerformed(evt);
            }
        });
        // The button sits in row 6, under the closing component that spans rows 1 to 5, and covers
        // the same four columns so it is centred under the form.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(button2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel2.add(completaFechoRelatorioFrame1, gridBagConstraints);

        // A weighty of 1.0 with a NORTH anchor gives the spare vertical space to this cell and
        // pins the whole form to its top edge.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(jPanel2, gridBagConstraints);
    }//GEN-END:initComponents

    private void button2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button2ActionPerformed
		gerarListagem();
    }//GEN-LAST:event_button2ActionPerformed

	private void gerarListagem() {
		// State 0 is the only accepted state; any other state shows an info message and prints
		// nothing.
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() == 0) {
			// The values are cast straight to Long, so an empty field gives null; that case is
			// reported to the user before the comparison below.
			Long idInicial = (Long) txtIdentificadorInicial.getValue();
			Long idFinal = (Long) txtIdentificadorFinal.getValue();
			if (idInicial == null || idFinal == null) {
				ContatoDialogsHelper.showError("Informe o Identificador Inicial e o Identificador Final.");
			} else if (idFinal < idInicial) {
				// Reached for a reversed range such as initial 10 and final 5; equal bounds such
				// as 7 and 7 pass this check and are printed.
				ContatoDialogsHelper.showError("Indenficador Final deve ser maior ou igual ao Identificador Inicial.");
			} else {
				printList(idInicial, idFinal);
			}
		} else {
			ContatoDialogsHelper.showInfo("O estado atual da tela não permite esta operação.");
		}
	}

    private void printList(Long idInicial, Long idFinal) {
        // The report gets its parameters by name, so these three keys are what it sees; FECHO
        // carries whatever the closing component returns at the moment of printing.
        HashMap hash = new HashMap();
        hash.put("ID_INICIAL", idInicial);
        hash.put("ID_FINAL", idFinal);
        hash.put("FECHO", getCompletaFechoRelatorioFrame1().getResult());
        try {
            RelatorioService.printReportLists(hash, "ListagemSubEspecie.jasper");
        } catch (ExceptionService ex) {
            // A failure arrives as ExceptionService: it is logged at SEVERE, and the user sees
            // only a generic message, not the exception text.
            Logger.getLogger(ListagemSubEspecieFrame.class.getName()).log(Level.SEVERE, null, ex);
            ContatoDialogsHelper.showError("Não foi possível gerar o Relatório!");
        }
    }

    /**
     * Exposes the embedded closing component; printList reads its result through this getter
     * rather than through the field.
     */
    public CompletaFechoRelatorioFrame getCompletaFechoRelatorioFrame1() {
        return completaFechoRelatorioFrame1;
    }

}
