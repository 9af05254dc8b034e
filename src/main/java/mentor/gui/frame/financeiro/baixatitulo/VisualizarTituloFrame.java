/*
 * A modal dialog that shows one Titulo for review: its person, emission, competence and due dates
 * and its value appear in locked fields, and its management accounting entries appear in an
 * editable table. The titulo is kept in a static field. The constructor that takes a Titulo stores
 * it, fills the form and locks the header. The Confirmar button copies the table rows back onto
 * that titulo and disposes the dialog. showDialogs opens the dialog modally and returns the same
 * static titulo once the dialog is disposed.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;

public class VisualizarTituloFrame extends JDialog implements ActionListener {

    /**
     * Static, so one value is shared by every instance of this dialog. The constructor taking a
     * Titulo overwrites it, and showDialogs reads it back after the modal dialog closes, so two
     * dialogs alive at once would see the same titulo.
     */
    private static Titulo titulo;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane3;
    private ContatoTable tblLancCtbGerencial;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtPessoa;
    private ContatoDoubleTextField txtValorTitulo;

    /**
     * Builds an empty, locked form. The static titulo keeps whatever an earlier construction
     * stored, and Confirmar on this dialog would write into that one.
     */
    public VisualizarTituloFrame() {
        initComponents();
        initTable();

        desabilitarCampos();
    }

    /**
     * initTable must run before preencherTitulo so the rows go into the entries model rather than
     * the placeholder model. The header fields are disabled only after they have been filled.
     */
    public VisualizarTituloFrame(Titulo t) {
        initComponents();
        initTable();

        titulo = t;
        preencherTitulo();

        desabilitarCampos();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtPessoa = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCompetencia = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtValorTitulo = new ContatoDoubleTextField();
        contatoButton1 = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblLancCtbGerencial = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();

        // Grid plan: labels sit in row 2 and their fields in row 3, across columns 0 to 4. The
        // confirm button sits in row 0 across columns 1 and 2, and the table fills row 4 across
        // all five columns. Row 1 holds nothing, so GridBagLayout gives it no height.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Pessoa");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPessoa, gridBagConstraints);

        contatoLabel2.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataVencimento, gridBagConstraints);

        contatoLabel5.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorTitulo, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Confirmar");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoButton1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(702, 402));
        jScrollPane3.setPreferredSize(new Dimension(702, 402));

        // A placeholder model with four empty rows. initTable replaces it right after
        // initComponents, so these titles never reach the screen.
        tblLancCtbGerencial.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblLancCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These are the only nonzero weights in the dialog, so any extra width and height the
        // window gets goes to the table's scroll pane.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(contatoPanel1, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        confirmarDadosTitulo();
    }

    private void initTable() {
        // Starts the entries model from an empty list; preencherTitulo adds the titulo's rows
        // later. The column model and setReadWrite make the table editable.
        tblLancCtbGerencial.setModel(new TituloLancCtbGerencialTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The whole table is repainted after each stored edit, not just the edited cell.
                super.setValueAt(aValue, row, column);
                tblLancCtbGerencial.repaint();
            }
        });
        tblLancCtbGerencial.setColumnModel(new TituloLancCtbGerencialColumnModel());
        tblLancCtbGerencial.setReadWrite();
        tblLancCtbGerencial.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
            }
        });
        // Columns 3 and 6 become "Pesquisar" button cells whose clicks go to the table model. The
        // cast needs the model installed above to implement ContatoButtonColumnListener, otherwise
        // it throws ClassCastException here. It also has to follow setModel, or getModel would
        // return the placeholder.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancCtbGerencial, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancCtbGerencial.getModel());
        bt = new ContatoButtonColumn(tblLancCtbGerencial, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancCtbGerencial.getModel());
    }

    /**
     * Although this is an instance method, it does not use its own instance; it builds a new
     * dialog for the given titulo. setModal(true) before setVisible(true) makes setVisible block
     * until dispose, so the return reads the static field only after the user is done. The titulo
     * comes back whether the user confirmed or just closed the window; only Confirmar replaces its
     * entries list.
     */
    public Titulo showDialogs(Titulo titulo) {
        VisualizarTituloFrame dialog = new VisualizarTituloFrame(titulo);
        dialog.setSize(800, 550);
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);
        dialog.setVisible(true);
        return VisualizarTituloFrame.titulo;
    }

    /**
     * Only the header fields are disabled. The table stays editable, so its entries are the only
     * part of the titulo the user can change.
     */
    private void desabilitarCampos() {
        txtPessoa.setEnabled(false);
        txtDataCompetencia.setEnabled(false);
        txtDataEmissao.setEnabled(false);
        txtDataVencimento.setEnabled(false);
        txtValorTitulo.setEnabled(false);
    }

    /**
     * Precondition: the titulo and its pessoa must be non-null, since getPessoa().getNome() is
     * dereferenced directly.
     */
    private void preencherTitulo() {
        txtDataCompetencia.setCurrentDate(titulo.getDataCompetencia());
        txtDataEmissao.setCurrentDate(titulo.getDataEmissao());
        txtDataVencimento.setCurrentDate(titulo.getDataVencimento());
        txtPessoa.setText(titulo.getPessoa().getNome());
        txtValorTitulo.setDouble(titulo.getValor());
        tblLancCtbGerencial.addRows(titulo.getLancCtbGerencial(), true);
    }

    /**
     * Replaces the titulo's entries list with the objects currently in the table, edits included.
     * dispose then releases the blocked setVisible call in showDialogs.
     */
    private void confirmarDadosTitulo() {
        titulo.setLancCtbGerencial(tblLancCtbGerencial.getObjects());
        dispose();
    }

    public void actionPerformed(ActionEvent e) {
    }
}
