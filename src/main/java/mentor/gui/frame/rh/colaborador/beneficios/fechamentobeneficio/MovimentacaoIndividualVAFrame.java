/*
 * Shows one FechamentoVAColaborador record in a modal dialog by placing a
 * FechamentoVAColaboradorFrame inside a scroll pane. showTipoCalculo builds a fresh dialog through
 * the private constructor, which attaches the embedded frame, runs its afterShow, clears it and
 * loads the record. The constructor also sets the embedded frame's list to that one record. The
 * dialog is then shown modally, and the throwaway owner window is disposed once the dialog closes.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio;

import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;

import contato.manage.ContatoManageComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import mentor.exception.FrameDependenceException;

public class MovimentacaoIndividualVAFrame extends javax.swing.JDialog {

    /**
     * Created with every instance, but only the private constructor puts it into scrollFec, so a
     * dialog built with the public constructor never displays it.
     */
    private FechamentoVAColaboradorFrame frame = new FechamentoVAColaboradorFrame();

    /**
     * Creates new form MovimentacaoIndividualVAFrame
     */
    public MovimentacaoIndividualVAFrame() {
        initComponents();
    }

    /**
     * initComponents must run first because scrollFec stays null until it creates the scroll pane
     * that receives the embedded frame.
     */
    private MovimentacaoIndividualVAFrame(JFrame parent, boolean modal, FechamentoVAColaborador fec) {
        super(parent, modal);
        initComponents();
        scrollFec.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        try {
            frame.afterShow();
        } catch (FrameDependenceException ex) {
            Logger.getLogger(MovimentacaoIndividualVAFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        frame.clearScreen();
        frame.setCurrentObject(fec);
        frame.currentObjectToScreen();
        // The list holds exactly this one record, so the embedded frame's list offers nothing
        // beyond it.
        List aux = new ArrayList();
        aux.add(fec);
        frame.setList(aux);
        ContatoManageComponents.manageButtonsState(0, frame.getToolbarItensBasicButtons1());
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollFec = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollFec, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Does not use this instance: it opens a new modal dialog, and setVisible blocks until the
     * user closes it. Only after that is the hidden JFrame, created solely to own the dialog,
     * disposed.
     */
    public void showTipoCalculo(FechamentoVAColaborador fec) {
        MovimentacaoIndividualVAFrame dialog = new MovimentacaoIndividualVAFrame(new javax.swing.JFrame(), true, fec);
        dialog.setBounds(0, 0, 1200, 650);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Movimentação Individual");
        dialog.setVisible(true);
        dialog.getOwner().dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoScrollPane scrollFec;
    // End of variables declaration//GEN-END:variables
}
