/*
 * Shows a modal dialog that asks for a start date and an end date and returns them to the caller
 * in a map. showDialog builds the dialog, makes it modal and shows it, so the call blocks until
 * the dialog is disposed or hidden, and then returns the map. The button click is routed through
 * actionPerformed to sendDataAgendamento. That method fills the map under "dataInicial" and
 * "dataFinal" only after validarDatas accepts both dates, then disposes the dialog. If the window
 * is closed any other way, the caller gets an empty map.
 */
package mentor.gui.frame.gestaoprojetos.projetos;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;

public class ProjetoDataAgendamentoFrame extends JDialog implements ActionListener{
    
    /**
     * Result map shared with showDialog. It stays empty unless validation passes, so callers can
     * test for missing keys to detect a cancelled dialog.
     */
    HashMap h = new HashMap();
    
    public ProjetoDataAgendamentoFrame() {
        initComponents();
        initFields();
    }
    
    private void initFields() {
        // The dialog registers itself as the listener, so actionPerformed must filter events by
        // their source.
        btnDatasSelecionadas.addActionListener(this);
    }

    private void initComponents() {
        txtDataInicial = new ContatoDateTextField();// dataIni  
        txtDataFinal = new ContatoDateTextField();//dataFinal
        contatoLabel1 = new ContatoLabel();//DataIni
        contatoLabel2 = new ContatoLabel();//DataFinal
        btnDatasSelecionadas = new ContatoButton();//Datas Selecionadas
        
        getContentPane().setLayout(new GridBagLayout());
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtDataInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtDataFinal, gridBagConstraints);
        
        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);
        
        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);
        
        btnDatasSelecionadas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnDatasSelecionadas.setText("Datas Selecionadas");
        btnDatasSelecionadas.setMaximumSize(new java.awt.Dimension(147, 20));
        btnDatasSelecionadas.setMinimumSize(new java.awt.Dimension(147, 20));
        btnDatasSelecionadas.setPreferredSize(new java.awt.Dimension(147, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The button spans both date columns in row 2, below the two date fields in row 1 and the
        // labels in row 0.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(btnDatasSelecionadas, gridBagConstraints);
    }

public static HashMap showDialog() {
        ProjetoDataAgendamentoFrame p = new ProjetoDataAgendamentoFrame();
        p.setSize(500, 300);
        p.setLocationRelativeTo(null);
        // Modality must be set before setVisible so that setVisible blocks. Without it, h would be
        // returned at once, still empty.
        p.setModal(true);
        p.setVisible(true);
        return p.h;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the confirm button triggers submission; events from any other source are ignored.
        if (e.getSource().equals(btnDatasSelecionadas)) {
            sendDataAgendamento();
        }
    }
    
    private void sendDataAgendamento() {
        if(validarDatas()){
            // Both dates are stored together and only after validation, so a non-empty map always
            // holds a start date that is not after the end date.
            h.put("dataInicial", txtDataInicial.getCurrentDate());
            h.put("dataFinal", txtDataFinal.getCurrentDate());
            // Disposing ends the modal wait in showDialog, which then returns the filled map.
            dispose();
        }
    }
    
    /**
     * Checks run in order and stop at the first failure, which shows an error, moves focus to the
     * field to correct and returns false. For example, a start date of the 10th and an end date of
     * the 5th pass both null checks, but after() is true, so focus goes to the end field. Equal
     * dates pass because after() is strict.
     */
    private boolean validarDatas() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data Inicial Obrigatória.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data final Obrigatória.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data inicial deve ser menor ou igual a Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }    
    
    private ContatoButton btnDatasSelecionadas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
}
