/*
 * Shows the payment obligations (ItemObrigIcmsDifalRecolher) of a list of
 * ApuracaoIcmsDifalOrigemDestinoUF records in one editable table, inside a modal dialog. The
 * static showApuracoes builds the dialog, blocks while it is visible, and returns the list it was
 * given. The table rows are the same item objects held in each record's obligation list, so edits
 * made through the table model land directly in those records, and Confirmar only has to close the
 * dialog. Cancelar instead gives every record a new empty obligation list before closing.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.fiscal.apuracaoicmsdifal.model.ObrigIcmsRecolherDifalColumnModel;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.model.ObrigicmsRecolherDifalTableModel;
import mentor.gui.frame.framework.main.MainFrame;

public class ObrigIcmsRecolherDifalPanel extends JDialog {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The same list object the caller passed in, not a copy; showApuracoes returns it after the
     * dialog closes, and cancelar replaces the obligation lists of its elements.
     */
    List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes = null;

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private ContatoTable tblObrigacoes;

    /**
     * Order matters: initComponents creates tblObrigacoes, initTable then reconfigures it, and
     * rows can only be added once the final model is in place. apuracoes must not be null, because
     * the loop below iterates it.
     */
    public ObrigIcmsRecolherDifalPanel(Frame parent, boolean modal, List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        super(parent, modal);
        initComponents();
        this.apuracoes = apuracoes;
        initTable();
        List<ItemObrigIcmsDifalRecolher> obrigacoes = new ArrayList<ItemObrigIcmsDifalRecolher>();
        // addAll copies references, so each row is the same item held by its record; for example,
        // two records with 2 and 3 obligations give a five-row table whose edits change those five
        // objects in place.
        for (ApuracaoIcmsDifalOrigemDestinoUF a : apuracoes) {
            obrigacoes.addAll(a.getObrigacoesRecolher());
        }
        tblObrigacoes.addRows(obrigacoes, false);
    }

    /**
     * Replaces the placeholder model from initComponents with the obligation table model, created
     * with a null list, and with the six-column layout that supplies the combo editors for columns
     * 4 and 5.
     */
    private void initTable() {
        tblObrigacoes.setModel(new ObrigicmsRecolherDifalTableModel(null));
        tblObrigacoes.setColumnModel(new ObrigIcmsRecolherDifalColumnModel());
        tblObrigacoes.setReadWrite();
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jScrollPane1 = new JScrollPane();
        tblObrigacoes = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();

        // Closing through the window's close box disposes the dialog without calling cancelar, so
        // the obligation lists keep whatever was edited.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(700, 250));
        jScrollPane1.setPreferredSize(new Dimension(700, 250));

        // Empty placeholder model; initTable replaces it in the constructor.
        tblObrigacoes.setModel(new DefaultTableModel(new Object [][] { {},
            {},
            {},
            {}},
            new String []{

            }
        ));
        tblObrigacoes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblObrigacoesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblObrigacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(125, 25));
        btnConfirmar.setPreferredSize(new Dimension(125, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(105, 20));
        btnCancelar.setMinimumSize(new Dimension(125, 25));
        btnCancelar.setPreferredSize(new Dimension(125, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tblObrigacoesMouseClicked(MouseEvent evt) {// GEN-FIRST:event_tblObrigacoesMouseClicked
    }//GEN-LAST:event_tblObrigacoesMouseClicked

    private void btnConfirmarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnConfirmarActionPerformed
        confirmarTransacao();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnCancelarActionPerformed
        cancelar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Only closes the dialog, because the table model's setValueAt has already written every edit
     * into the items.
     */
    private void confirmarTransacao() {
        this.dispose();
    }

    /**
     * Blocks until the dialog closes, because it is modal. It returns the same list it was given,
     * either keeping the edits or with every obligation list emptied on cancel. A null owner makes
     * Swing use its shared hidden frame.
     */
    public static List<ApuracaoIcmsDifalOrigemDestinoUF> showApuracoes(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        ObrigIcmsRecolherDifalPanel cc = new ObrigIcmsRecolherDifalPanel(null, true, apuracoes);
        // Sizes the dialog to the size MainFrame reports for the screen, and centres it on the
        // screen, because the argument to setLocationRelativeTo is null.
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);

        return cc.apuracoes;
    }

    /**
     * Assigns a fresh empty ArrayList to each record instead of clearing the old list, so the
     * records no longer hold the items even though the table rows still reference them.
     */
    private void cancelar() {
        if (apuracoes != null) {
            for (ApuracaoIcmsDifalOrigemDestinoUF a : apuracoes) {
                a.setObrigacoesRecolher(new ArrayList<ItemObrigIcmsDifalRecolher>());
            }
        }
        this.dispose();
    }
}
