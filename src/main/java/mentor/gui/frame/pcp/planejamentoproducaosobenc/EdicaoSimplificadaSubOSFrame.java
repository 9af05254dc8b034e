/*
 * Swing panel that shows one production service order in a top table and its subdivisions (SubOS)
 * in a lower table, where the user can remove or clone subdivisions. setCurrentObject stores the
 * order, points each subdivision back to it, adds the order as a row and selects it. That
 * selection fires the listener installed in initFields, which loads the selected order's
 * subdivision list into the lower table. All three buttons report to this panel's actionPerformed,
 * which picks the action by event source. Cloning reaches the subdivision list through each
 * subdivision's parent reference, so it depends on the relinking done in setCurrentObject.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.controller.action.CloneAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.OSPlanProdSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.OSPlanProdSobEncTableModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.SubOSPlanProdSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.SubOSPlanProdSobEncTableModel;

/**
 * Implements ActionListener so one handler, registered in initFields, serves the three buttons
 * instead of one anonymous listener each.
 */
public class EdicaoSimplificadaSubOSFrame extends JPanel implements ActionListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Order last passed to setCurrentObject or the setter; null until then, and read only through
     * the getter in this class.
     */
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    /**
     * Creates new form EdicaoSimplificadaSubOSFrame
     */
    public EdicaoSimplificadaSubOSFrame() {
        initComponents();
        // Must run after initComponents, because it installs models and listeners on the tables
        // and buttons that initComponents creates; the other order would throw
        // NullPointerException.
        initFields();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblSubOS = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblOS = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        contatoLabel2 = new ContatoLabel();
        btnClonar = new ContatoButton();
        btnSetarDtSequencia = new ContatoButton();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        tblSubOS.setModel(new DefaultTableModel(new Object[][]{ {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblSubOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The order table holds a single order row here, so its scroll pane is fixed at 110 px
        // high while the subdivision table below takes the extra space through its weights.
        jScrollPane2.setMinimumSize(new Dimension(452, 110));
        jScrollPane2.setPreferredSize(new Dimension(452, 110));

        tblOS.setModel(new DefaultTableModel(new Object[][]{ {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblOS.setMinimumSize(new Dimension(60, 140));
        tblOS.setPreferredSize(new Dimension(300, 140));
        jScrollPane2.setViewportView(tblOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        contatoLabel2.setText("SubOS:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        btnClonar.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnClonar.setText("Clonar");
        btnClonar.setMinimumSize(new Dimension(85, 20));
        btnClonar.setPreferredSize(new Dimension(85, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnClonar, gridBagConstraints);

        btnSetarDtSequencia.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnSetarDtSequencia.setText("Setar Dt Seq.");
        btnSetarDtSequencia.setMinimumSize(new Dimension(140, 20));
        btnSetarDtSequencia.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnSetarDtSequencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel1.setText("OS");
        contatoLabel1.setFont(new Font("Tahoma", 0, 10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void initFields() {
        // All three buttons share this panel as listener, so every click arrives at
        // actionPerformed.
        btnClonar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSetarDtSequencia.addActionListener(this);

        // Starts with no data; rows are added later by setCurrentObject or setOrdemServicoProd.
        tblOS.setModel(new OSPlanProdSobEncTableModel(null));
        tblOS.setColumnModel(new OSPlanProdSobEncColumnModel());
        tblOS.setReadWrite();

        // Keeps the lower table in step with the upper one: a selected order shows its
        // subdivisions, and no selection (for example after clearScreen) empties it.
        tblOS.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) tblOS.getSelectedObject();
                if (os != null) {
                    tblSubOS.addRows(os.getSubDivisoesOS(), false);
                } else {
                    tblSubOS.clear();
                }
            }
        });

        tblSubOS.setModel(new SubOSPlanProdSobEncTableModel(null));
        tblSubOS.setColumnModel(new SubOSPlanProdSobEncColumnModel());
        tblSubOS.setReadWrite();
        // With no row sorter, the subdivision rows are shown in the order of the list they were
        // loaded from, so a clone appears after the existing subdivisions.
        tblSubOS.setRowSorter(null);

    }

    /**
     * Unlike setCurrentObject, this neither stores the order in the field, relinks its
     * subdivisions nor selects the row, so clonarSubOS can fail on subdivisions whose parent
     * reference is unset.
     */
    public void setOrdemServicoProd(OrdemServicoProdSobEnc os) {
        tblOS.clear();
        tblOS.addRow(os);
    }

    void afterShow() {
    }

    /**
     * Steps run in this order: store the order, empty both tables, relink subdivisions, add the
     * order row, then select it so the listener fills the subdivision table. With null, the field
     * becomes null and both tables stay empty.
     */
    public void setCurrentObject(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        setOrdemServicoProdSobEnc(ordemServicoProdSobEnc);
        clearScreen();
        if (ordemServicoProdSobEnc != null) {
            // Sets each subdivision's parent to this order object; clonarSubOS later reaches the
            // list to extend through sub.getOrdemServicoProdSobEnc().
            for (SubdivisaoOSProdSobEnc s : ordemServicoProdSobEnc.getSubDivisoesOS()) {
                s.setOrdemServicoProdSobEnc(ordemServicoProdSobEnc);
            }
            tblOS.addRow(ordemServicoProdSobEnc);
            // Selecting row 0 fires the selection listener, which loads the subdivision table.
            tblOS.setSelectRows(0, 0);
        }
    }

    public void clearScreen() {
        tblOS.clear();
        tblSubOS.clear();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Picks the action by which button fired the event; events from any other source are
        // ignored.
        if (e.getSource().equals(btnRemover)) {
            removerSubOS();
        } else if (e.getSource().equals(btnClonar)) {
            clonarSubOS();
        } else if (e.getSource().equals(btnSetarDtSequencia)) {
            setarDataSequencia();
        }
    }

    private void removerSubOS() {
        // Works only on the rows selected in the subdivision table; this method does not touch the
        // stored order's subdivision list itself.
        tblSubOS.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Clones the selected subdivision with CloneAction, appends the copy to the parent order's
     * list and reloads the table from that list. If nothing is selected it shows a notice and
     * stops; any exception is printed, logged and shown as an error dialog.
     */
    private void clonarSubOS() {
        try {
            SubdivisaoOSProdSobEnc sub = (SubdivisaoOSProdSobEnc) tblSubOS.getSelectedObject();
            if (sub == null) {
                DialogsHelper.showInfo("Selecione uma SubOS para clonar.");
                return;
            }
            SubdivisaoOSProdSobEnc ret = (SubdivisaoOSProdSobEnc) new CloneAction().clone(sub);
            // Reaches the list through the subdivision's parent reference; if that reference is
            // null a NullPointerException is thrown here and handled by the catch below.
            sub.getOrdemServicoProdSobEnc().getSubDivisoesOS().add(ret);
            tblSubOS.addRows(sub.getOrdemServicoProdSobEnc().getSubDivisoesOS(), false);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao clonar a SubOS.");
        }
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdLinProd) {
        this.ordemServicoProdSobEnc = ordemServicoProdLinProd;
    }

    private void setarDataSequencia() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnClonar;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnSetarDtSequencia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblOS;
    private ContatoTable tblSubOS;
    // End of variables declaration//GEN-END:variables
}
