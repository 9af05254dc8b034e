/*
 * Edit panel for a named group of suppliers used by reports, holding an identifier, a description
 * and a table of supplier link rows. currentObjectToScreen copies a loaded group into the fields
 * and table, and screenToCurrentObject builds a new group from them. isValidBeforeSave checks that
 * group before the base panel saves it through the DAO returned by getDAO. The search button
 * appends chosen suppliers that are not yet listed, and the remove button drops the selected rows.
 * State is held only in the Swing components and the inherited currentObject.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupofornecedoresrel;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoFornecedoresRel;
import com.touchcomp.basementor.model.vo.GrupoFornecedoresRelForn;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupofornecedoresrel.model.GrupoFornecedoresRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupofornecedoresrel.model.GrupoFornecedoresRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoFornecedoresRelFrame extends BasePanel implements ActionListener {

    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * The components must exist before initFields installs the models and listeners on them, so
     * initComponents is called first.
     */
    public GrupoFornecedoresRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Swaps the placeholder table model for the supplier group's model and column model, starting
     * with no rows, and routes both button clicks to actionPerformed.
     */
    private void initFields() {
        tblDados.setModel(new GrupoFornecedoresRelTableModel(null));
        tblDados.setColumnModel(new GrupoFornecedoresRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDados = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoButton();

        // Components are stacked in column 0: the identifier field in row 1, the description label
        // in row 2, its field in row 3, the button bar in row 4 and the table in row 5.
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        tblDados.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only the scroll pane has nonzero weights, so any extra space when resizing goes to the
        // table, which fill BOTH expands in both directions.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        // Fixing both minimum and preferred size at 120 by 25 stops the button bar from shrinking
        // the button.
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when there is no current object.
        GrupoFornecedoresRel vo = (GrupoFornecedoresRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getFornecedores(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call creates a new group from the screen. The description is upper-cased and the
        // supplier rows come straight from the table.
        GrupoFornecedoresRel vo = new GrupoFornecedoresRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setFornecedores(tblDados.getObjects());
        // Sets every link row's parent to this new group so the saved rows belong to it; a row
        // taken from an earlier group would otherwise still point there.
        vo.getFornecedores().forEach(i -> i.setGrupoFornecedoresRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return (CoreDAOFactory.getInstance()).getDAOGrupoFornecedoresRel();
    }

    @Override
    public void getFirstFocus() {
        // The cursor is placed in the description field when the panel opens.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Depends on screenToCurrentObject having set currentObject. The description is checked
        // before the supplier list and the method returns at the first failure, so a group with no
        // description and no suppliers only reports the description message.
        GrupoFornecedoresRel vo = (GrupoFornecedoresRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getFornecedores(), "Informe ao menos um fornecedor.");
        if (!ret) {
            return false;
        }
        // Reached only when both checks succeeded, so this returns true.
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The two buttons are told apart by comparing the event source; other sources are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Deletes the selected table rows; the group object picks up the change the next time
        // screenToCurrentObject runs.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // The suppliers returned by finderLista are checked against the rows the table held before
        // this search.
        List<Fornecedor> pesq = finderLista(CoreDAOFactory.getInstance().getDAOFornecedor());
        List<GrupoFornecedoresRelForn> emps = tblDados.getObjects();
        for (Fornecedor prod : pesq) {
            // Rows are matched by equals on the supplier. If the table holds X and the search
            // returns X and Y, only Y gets a new row.
            Optional<GrupoFornecedoresRelForn> found = emps.stream().filter(e -> e.getFornecedor().equals(prod)).findFirst();
            if (!found.isPresent()) {
                // The new row holds just the supplier; screenToCurrentObject sets its parent group
                // when the screen is read back.
                GrupoFornecedoresRelForn gr = new GrupoFornecedoresRelForn();
                gr.setFornecedor(prod);
                tblDados.addRow(gr);
            }
        }
    }

}
