/*
 * A modal dialog that lists row maps in a table so the user can tick rows, and returns the ticked
 * ones. The constructor builds the widgets and replaces the placeholder model with
 * TabelaCentroCustoTableModel and its column model. It then loads the caller's rows. showDialog()
 * clears the static result and shows the dialog modally. Ratear collects every row whose RATEAR
 * flag equals short 1 into a new list and disposes. Cancelar stores null and disposes.
 */
package mentor.gui.frame.financeiro.titulo.ratearmultiplos;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.financeiro.titulo.ratearmultiplos.model.TabelaCentroCustoColumnModel;
import mentor.gui.frame.financeiro.titulo.ratearmultiplos.model.TabelaCentroCustoTableModel;

public class TabelaCentroCustoFrame extends javax.swing.JDialog {
    
    private static final TLogger logger = TLogger.get(TabelaCentroCustoFrame.class);
    /**
     * Static result shared by all instances, read by showDialog() after the dialog closes. It
     * holds a List on Ratear, and null on Cancelar or if the window is closed another way.
     */
    private static List centroCusto = new ArrayList();
    
    /**
     * initTable must run before addRows so the rows go into the map-based model, not the
     * placeholder set in initComponents. Each element of cc must be a HashMap with a CentroCusto
     * under "CENTRO_CUSTO", because the table model casts it. The "RATEAR" entry must also be
     * present, because confirmarDados calls equals on it.
     */
    public TabelaCentroCustoFrame(List cc) {
        initComponents();
        initTable();
        tblCentroCusto.addRows(cc, true);
    }
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblCentroCusto = new ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAddCentroCusto = new contato.swing.ContatoButton();
        btnCancelarCentroCusto = new contato.swing.ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The minimum size is larger than the preferred size in both directions.
        jScrollPane1.setMinimumSize(new Dimension(375, 275));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));

        // Placeholder model with four empty rows. initTable replaces it in the constructor, so
        // these titles are never shown.
        tblCentroCusto.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblCentroCusto);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        // 2 is GridBagConstraints.HORIZONTAL, so the scroll pane stretches in width only.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnAddCentroCusto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));

        btnAddCentroCusto.setText("Ratear");

        btnAddCentroCusto.setPreferredSize(new Dimension(120, 20));

        btnAddCentroCusto.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                btnAddCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 10);
        contatoPanel1.add(btnAddCentroCusto, gridBagConstraints);

        btnCancelarCentroCusto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));

        btnCancelarCentroCusto.setText("Cancelar");

        btnCancelarCentroCusto.setPreferredSize(new Dimension(120, 20));

        btnCancelarCentroCusto.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                btnCancelarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }
    private void btnAddCentroCustoActionPerformed(java.awt.event.ActionEvent evt) {
        setCentroCusto();
    }
    private void btnCancelarCentroCustoActionPerformed(java.awt.event.ActionEvent evt) {
        cancelCentroCusto();
    }
    
    public static Object showDialog(List cc) {
        TabelaCentroCustoFrame i = new TabelaCentroCustoFrame(cc);
        // Cleared after construction but before setVisible. The constructor never touches the
        // field, so this order still makes a window closed by its frame return null, not the
        // previous call's list.
        centroCusto = null;
        i.setSize(600, 350);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);

        return centroCusto;
    }

    private void initTable() {
        // The model starts empty. The caller's rows arrive afterwards through addRows in the
        // constructor.
        tblCentroCusto.setModel(new TabelaCentroCustoTableModel(new ArrayList()));
        tblCentroCusto.setColumnModel(new TabelaCentroCustoColumnModel());
        tblCentroCusto.setReadWrite();
    }
    
    /**
     * Example: three rows with RATEAR 1, 0, 1 give a list of the first and third maps. An empty
     * table, or one with nothing ticked, gives an empty list rather than null. The caller can
     * therefore tell Ratear from Cancelar.
     */
    private List confirmarDados() {
        List aux = new ArrayList();
        if (! tblCentroCusto.getObjects().isEmpty()) {
            for (Object object : tblCentroCusto.getObjects()) {
                HashMap hash = (HashMap) object;
                // Short.equals only matches another Short, so the flag must be stored as a Short,
                // as the table model's setValueAt does. An Integer 1 would not match.
                if ((hash.get("RATEAR")).equals((short)1)) {
                    aux.add(hash);
                }
            }
        }
        return aux;
    }

    private void setCentroCusto() {
        // Written before dispose(), so showDialog() reads the list once setVisible returns.
        centroCusto = confirmarDados();
        dispose();
    }
    
    private void cancelCentroCusto() {
        centroCusto = null;
        dispose();
    }
    private contato.swing.ContatoButton btnAddCentroCusto;
    private contato.swing.ContatoButton btnCancelarCentroCusto;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblCentroCusto;
}
