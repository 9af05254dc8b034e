/*
 * Edits a client group used by reports, made of a description and a table of client entries.
 * currentObjectToScreen fills the identifier, description and table from a loaded group.
 * screenToCurrentObject builds a new group from those widgets and links every row back to it, and
 * isValidBeforeSave then checks that object. The search button appends chosen clients that are not
 * listed yet, and the remove button deletes the selected rows.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclientesrel;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GrupoClientesRel;
import com.touchcomp.basementor.model.vo.GrupoClientesRelCli;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclientesrel.model.GrupoClientesRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclientesrel.model.GrupoClientesRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The panel is the listener for both of its buttons and tells them apart by the event source in
 * actionPerformed.
 */
public class GrupoClientesRelFrame extends BasePanel implements ActionListener {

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
     * initComponents has to run first, because initFields uses the table and buttons it creates
     * and would hit null fields if it ran earlier.
     */
    public GrupoClientesRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Swaps the placeholder table model for the group's own table and column models, makes the
     * table editable, and registers this panel on both buttons.
     */
    private void initFields() {
        tblDados.setModel(new GrupoClientesRelTableModel(null));
        tblDados.setColumnModel(new GrupoClientesRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // This four-by-four model is only a placeholder, and initFields replaces it right after
        // construction.
        tblDados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblDados);

        // The table sits in row 5. It is the only component here with nonzero weights, so with
        // fill BOTH it takes all of the panel's spare width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The search and remove buttons share one panel, placed in row 4 between the description
        // field and the table.
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        // Setting the minimum size equal to the preferred size gives the layout no smaller size to
        // fall back to when space is tight.
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Does nothing when there is no current group. Otherwise it shows its identifier and
     * description and appends its client entries to the table.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoClientesRel vo = (GrupoClientesRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getClientes(), false);
        }
    }

    /**
     * Always builds a new group rather than editing the loaded one, so the saved object holds only
     * what is on screen: the identifier, the upper-cased description and the table's rows. Each
     * row is then pointed at this new group so the entries refer to their parent.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoClientesRel vo = new GrupoClientesRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setClientes(tblDados.getObjects());
        vo.getClientes().forEach(i -> i.setGrupoClientesRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoClientesRel();
    }

    /**
     * Focus starts on the description, not on the identifier.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks the object produced by screenToCurrentObject, first the description and then the
     * client list. It returns at the first failure, so at most one message appears per attempt,
     * and it reaches the end only when both checks pass.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoClientesRel vo = (GrupoClientesRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getClientes(), "Informe ao menos um cliente.");
        if (!ret) {
            return false;
        }
        return ret;
    }

    /**
     * Events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the client finder and adds one row for each chosen client that no existing row holds,
     * comparing with equals on the client. If the table has clients A and B and the finder returns
     * B and C, only a row for C is added. An empty result leaves the table as it is.
     */
    private void pesquisar() {
        List<Cliente> pesq = finderLista(CoreDAOFactory.getInstance().getDAOCliente());
        List<GrupoClientesRelCli> emps = tblDados.getObjects();
        for (Cliente cli : pesq) {
            // The lookup only checks the rows that were already in the table before this search.
            Optional<GrupoClientesRelCli> found = emps.stream().filter(e -> e.getCliente().equals(cli)).findFirst();
            if (!found.isPresent()) {
                GrupoClientesRelCli gr = new GrupoClientesRelCli();
                gr.setCliente(cli);
                tblDados.addRow(gr);
            }
        }
    }

}
