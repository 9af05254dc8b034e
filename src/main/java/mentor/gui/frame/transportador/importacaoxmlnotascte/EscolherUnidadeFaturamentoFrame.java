/*
 * Modal dialog that lists existing billing units and lets the user pick one. The caller receives
 * the pick through the static getInstance. getInstance clears a static result field, builds the
 * dialog and fills its table, then shows it. Because the dialog is modal, setVisible does not
 * return until the dialog is disposed, and then getInstance returns whatever the button handler
 * stored. The result lives in a static field, so all uses share it and only one choice can be
 * pending at a time.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.transportador.importacaoxmlnotascte.model.EscolherUnidadeColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.EscolherUnidadeTableModel;

public class EscolherUnidadeFaturamentoFrame extends javax.swing.JDialog implements ActionListener {

    /**
     * Holds the selection between the button handler and getInstance; it is static, so it is
     * shared by every dialog instance.
     */
    private static UnidadeFatTransporte unidadeEscolhida = null;

    public EscolherUnidadeFaturamentoFrame(List<UnidadeFatTransporte> unidadeExistentes) {
        // Modal on the shared hidden owner frame, so setVisible in getInstance blocks until the
        // dialog is disposed.
        super((JFrame) null, true);
        // Order matters here: the table model is installed by initTable only after initComponents
        // has created the table, and the rows are added afterwards.
        initComponents();
        initListeners();
        initTable();
        popularTabela(unidadeExistentes);
    }

    /**
     * Returns the unit picked in the dialog, or null if the dialog was closed without using the
     * button; remDest becomes the window title.
     */
    public static UnidadeFatTransporte getInstance(List<UnidadeFatTransporte> unidadeExistentes, String remDest) {
        // closing the dialog without choosing must not return an earlier choice
        unidadeEscolhida = null;
        EscolherUnidadeFaturamentoFrame e = new EscolherUnidadeFaturamentoFrame(unidadeExistentes);
        e.setSize(1000, 400);
        e.setLocationRelativeTo(null);
        e.setTitle(remDest);
        // Blocks here because the dialog is modal; the line below runs only after dispose or after
        // the window is closed.
        e.setVisible(true);
        return unidadeEscolhida;
    }

    @SuppressWarnings (value = "unchecked")

    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        btnUsarUnidade = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblUnidades = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        btnUsarUnidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnUsarUnidade.setText("Usar unidade");
        btnUsarUnidade.setMaximumSize(new Dimension(120, 20));
        btnUsarUnidade.setMinimumSize(new Dimension(120, 20));
        btnUsarUnidade.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnUsarUnidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Já existem unidades de faturamento cadastradas! Selecione uma para ser usada:");
        contatoLabel1.setPreferredSize(new Dimension(600, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        jScrollPane4.setMaximumSize(new Dimension(452, 209));
        jScrollPane4.setMinimumSize(new Dimension(452, 209));
        jScrollPane4.setPreferredSize(new Dimension(452, 209));
        jScrollPane4.setRequestFocusEnabled(false);

        // Placeholder four-column model that initTable replaces straight away with the units table
        // model and column model.
        tblUnidades.setModel(new DefaultTableModel(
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
        tblUnidades.setPreferredScrollableViewportSize(new Dimension(452, 209));
        jScrollPane4.setViewportView(tblUnidades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(jScrollPane4, gridBagConstraints);

    }

    private void initTable() {
        // Starts from an empty list; popularTabela then adds the real rows.
        tblUnidades.setModel(new EscolherUnidadeTableModel(new ArrayList()));
        tblUnidades.setColumnModel(new EscolherUnidadeColumnModel());
    }

    private ContatoButton btnUsarUnidade;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane4;
    private ContatoTable tblUnidades;

    @Override
    public void actionPerformed(ActionEvent e) {

        // Only the "Usar unidade" button is registered with this listener, so any other source is
        // ignored.
        if (e.getSource().equals(btnUsarUnidade)) {
            usarUnidade();
        }

    }

    private void popularTabela(List<UnidadeFatTransporte> unidadeExistentes) {
        // Adds the given units as table rows; the meaning of the false flag depends on
        // ContatoTable.
        tblUnidades.addRows(unidadeExistentes, false);
    }

    private void usarUnidade() {

        // With no row selected the click does nothing and the dialog stays open, so the user must
        // select a row or close the window.
        if (tblUnidades.getSelectedObject() != null) {
            unidadeEscolhida = (UnidadeFatTransporte) tblUnidades.getSelectedObject();
            dispose();
        }

    }

    /**
     * Clears the choice and closes the dialog, which makes getInstance return null.
     */
    private void usarNovaUnidade() {
        unidadeEscolhida = null;
        dispose();
    }

    private void initListeners() {
        btnUsarUnidade.addActionListener(this);
    }

}
