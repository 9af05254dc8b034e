/*
 * Report panel that prints the equipment listing for a range of identifiers. Two long fields take
 * the first and last identifier, and a CompletaFechoRelatorioFrame supplies the FECHO value. The
 * button runs gerarListagem, which checks the screen state and the range before printList builds
 * the parameter map and hands it to RelatorioService with ListagemEquipamento.jasper. Errors from
 * the report service are logged and shown as a dialog instead of being thrown.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.relatorios;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

public class ListagemEquipamentoFrame extends ContatoPanel {

    private ContatoButton button2;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoPanel jPanel2;
    private ContatoLongTextField txtIdentificadorFinal;
    private ContatoLongTextField txtIdentificadorInicial;

    public ListagemEquipamentoFrame() {
        initComponents();
        // The ACCESS marker of the other report screens: the menu's state management leaves this
        // panel alone, so its button stays enabled in the state it prints from.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Lays out the form inside jPanel2 on a grid. The two labels and two fields set no gridx or
     * gridy, so they line up left to right on one row in the order added. The
     * CompletaFechoRelatorioFrame spans five rows from row 1 across four columns, and the button
     * sits below it on row 6 across four columns.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel2 = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        txtIdentificadorInicial = new ContatoLongTextField();
        jLabel2 = new ContatoLabel();
        txtIdentificadorFinal = new ContatoLongTextField();
        button2 = new ContatoButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        jLabel1.setText("Identificador Inicial");
        // Each component gets a fresh GridBagConstraints, so the grid position, spans and anchor
        // set for one component do not carry over to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(txtIdentificadorInicial, gridBagConstraints);

        jLabel2.setText("Identificador Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel2.add(txtIdentificadorFinal, gridBagConstraints);

        button2.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        button2.setText("Gerar Listagem");
        // Minimum and preferred size are both 136 by 20, so the grid keeps the button at that size
        // instead of shrinking it when space runs short.
        button2.setMinimumSize(new Dimension(136, 20));
        button2.setPreferredSize(new Dimension(136, 20));
        button2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                button2ActionPerformed(evt);
            }
        });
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
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        jPanel2.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(jPanel2, gridBagConstraints);
    }

    private void button2ActionPerformed(ActionEvent evt) {
        gerarListagem();
    }

    private void gerarListagem() {
        // the listing is only allowed while the screen is in its initial state
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() == 0) {
            Long idInicial = (Long) txtIdentificadorInicial.getValue();
            Long idFinal = (Long) txtIdentificadorFinal.getValue();
            // Both fields are unboxed in the comparison, so an empty field that gives null is
            // reported with a message first.
            if (idInicial == null || idFinal == null) {
                ContatoDialogsHelper.showError("Informe o Identificador Inicial e o Identificador Final.");
            } else if (idFinal < idInicial) {
                ContatoDialogsHelper.showError("Indenficador Final deve ser maior ou igual ao Identificador Inicial.");
            } else {
                printList(idInicial, idFinal);
            }
        } else {
            // Any state other than 0 shows this message and prints nothing.
            ContatoDialogsHelper.showInfo("O estado atual da tela não permite esta operação.");
        }
    }

    private void printList(Long idInicial, Long idFinal) {
        // The map carries the range under ID_INICIAL and ID_FINAL and the
        // CompletaFechoRelatorioFrame result under FECHO. It is handed, together with the report
        // file name, to RelatorioService.printReportLists.
        HashMap hash = new HashMap();
        hash.put("ID_INICIAL", idInicial);
        hash.put("ID_FINAL", idFinal);
        hash.put("FECHO", getCompletaFechoRelatorioFrame1().getResult());
        try {
            RelatorioService.printReportLists(hash, "ListagemEquipamento.jasper");
        } catch (ExceptionService ex) {
            Logger.getLogger(ListagemEquipamentoFrame.class.getName()).log(Level.SEVERE, null, ex);
            ContatoDialogsHelper.showError("Não foi possível gerar o Relatório!");
        }
    }

    /**
     * Public accessor for the CompletaFechoRelatorioFrame panel; printList also goes through it to
     * read the FECHO value.
     */
    public CompletaFechoRelatorioFrame getCompletaFechoRelatorioFrame1() {
        return completaFechoRelatorioFrame1;
    }

}
