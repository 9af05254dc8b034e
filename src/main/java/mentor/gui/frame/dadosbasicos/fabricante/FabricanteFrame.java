/*
 * Swing editing panel for one Fabricante record. It shows a header with identifier, company and
 * registration date, plus three tabs: the descriptive fields, a table of supplier links, and an
 * "Outros" tab with URI and synchronization code. currentObjectToScreen copies a loaded Fabricante
 * into the widgets. screenToCurrentObject builds a new Fabricante from them and points every
 * supplier link back at it. isValidBeforeSave then checks the name on whatever currentObject
 * holds, so the screen must be copied into the object before validation. Supplier links are added
 * through a finder limited to active suppliers, skipping ones already in the table, and are
 * removed by deleting the selected rows.
 */
package mentor.gui.frame.dadosbasicos.fabricante;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.FabricanteFornecedor;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fabricante.model.FornecedorColumnModel;
import mentor.gui.frame.dadosbasicos.fabricante.model.FornecedorTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Serves as the ActionListener for its own two supplier buttons; initFields registers it, and
 * actionPerformed tells them apart by event source.
 */
public class FabricanteFrame extends BasePanel implements ActionListener {

    private static final TLogger logger = TLogger.get(FabricanteFrame.class);
    private ContatoButton btnAdicionarFornecedor;
    private ContatoButton btnRemoverFornecedor;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblDescricao3;
    private ContatoLabel lblDescricao4;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlDescricao;
    private ContatoPanel pnlFabricante;
    private ContatoPanel pnlFornecedores;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlOperacoesFornecedor;
    private JScrollPane scrollFornecedores;
    private ContatoTabbedPane tabbedFabricante;
    /**
     * Each row holds one FabricanteFornecedor link. The table is what screenToCurrentObject reads
     * to fill the record's supplier list, so it must hold only links meant to be saved.
     */
    private MentorTable tblFornecedores;
    private ContatoTextField txtCodigoSincronizacao;
    private DataCadastroTextField txtDataCadastro;
    /**
     * Bound to the Fabricante's nome, not to a separate description property; it is the field
     * validation reports on and focuses.
     */
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoAdObs;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextField txtURI;

    /**
     * The order is required: initComponents creates every widget, and initFields and initTables
     * configure tblFornecedores and the buttons, which would still be null if they ran first.
     */
    public FabricanteFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Builds the widget tree with GridBagLayout. The header goes in the panel's first row and the
     * tab pane in row 1; the tab pane has weight 1.0 both ways and fill BOTH, so it takes all
     * extra space when the panel grows.
     */
    private void initComponents() {

        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        tabbedFabricante = new ContatoTabbedPane();
        pnlFabricante = new ContatoPanel();
        pnlDescricao = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        lblDescricao3 = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        lblDescricao4 = new ContatoLabel();
        txtDescricaoAdObs = new ContatoTextField();
        pnlFornecedores = new ContatoPanel();
        scrollFornecedores = new JScrollPane();
        tblFornecedores = new MentorTable();
        pnlOperacoesFornecedor = new ContatoPanel();
        btnAdicionarFornecedor = new ContatoButton();
        btnRemoverFornecedor = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        lblDescricao1 = new ContatoLabel();
        txtCodigoSincronizacao = new ContatoTextField();
        txtURI = new ContatoTextField();
        lblDescricao2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 1 of the header is left empty, and the 200-pixel left inset pushes the
        // registration date well to the right of the identifier field.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(pnlHeader, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Fabricante");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The document is built with limit 40 here, while the nome fantasia and observation fields
        // use 250 and the two "Outros" fields use 100.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDescricao.add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDescricao.add(lblDescricao, gridBagConstraints);

        lblDescricao3.setText("Descrição adicinal/Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDescricao.add(lblDescricao3, gridBagConstraints);

        txtNomeFantasia.setToolTipText("Descrição do Fabricante");
        txtNomeFantasia.setMinimumSize(new Dimension(300, 18));
        txtNomeFantasia.setPreferredSize(new Dimension(300, 18));
        txtNomeFantasia.putClientProperty("ACCESS", 1);
        txtNomeFantasia.setDocument(new FixedLengthDocument(250));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDescricao.add(txtNomeFantasia, gridBagConstraints);

        // The rows in pnlDescricao are 0, 1, 2, 5, 7 and 8. GridBagLayout gives empty rows no
        // height, so the gaps at 3, 4 and 6 add no space and the labels sit right above their
        // fields.
        lblDescricao4.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDescricao.add(lblDescricao4, gridBagConstraints);

        txtDescricaoAdObs.setToolTipText("Descrição do Fabricante");
        txtDescricaoAdObs.setMinimumSize(new Dimension(300, 18));
        txtDescricaoAdObs.setPreferredSize(new Dimension(300, 18));
        txtDescricaoAdObs.putClientProperty("ACCESS", 1);
        txtDescricaoAdObs.setDocument(new FixedLengthDocument(250));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDescricao.add(txtDescricaoAdObs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFabricante.add(pnlDescricao, gridBagConstraints);

        tabbedFabricante.addTab("Fabricante", pnlFabricante);

        // This 4x4 "Title" model is only a placeholder; initTables, called from the constructor,
        // replaces it with FornecedorTableModel and FornecedorColumnModel.
        tblFornecedores.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollFornecedores.setViewportView(tblFornecedores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFornecedores.add(scrollFornecedores, gridBagConstraints);

        // The icon is resolved from the classpath root, so find.png and delete.png must be
        // packaged under /images for construction to succeed.
        btnAdicionarFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        // The button is labelled "Pesquisar", but its action opens the supplier finder and adds
        // the picked suppliers to the table.
        btnAdicionarFornecedor.setText("Pesquisar");
        btnAdicionarFornecedor.setMaximumSize(new Dimension(120, 20));
        btnAdicionarFornecedor.setMinimumSize(new Dimension(120, 20));
        btnAdicionarFornecedor.setPreferredSize(new Dimension(120, 20));
        pnlOperacoesFornecedor.add(btnAdicionarFornecedor, new GridBagConstraints());

        btnRemoverFornecedor.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverFornecedor.setText("Remover");
        btnRemoverFornecedor.setMaximumSize(new Dimension(120, 20));
        btnRemoverFornecedor.setMinimumSize(new Dimension(120, 20));
        btnRemoverFornecedor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOperacoesFornecedor.add(btnRemoverFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFornecedores.add(pnlOperacoesFornecedor, gridBagConstraints);

        tabbedFabricante.addTab("Fornecedores", pnlFornecedores);

        lblDescricao1.setText("URI - Ecommerce");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblDescricao1, gridBagConstraints);

        txtCodigoSincronizacao.setToolTipText("Descrição do Fabricante");
        txtCodigoSincronizacao.setMinimumSize(new Dimension(300, 18));
        txtCodigoSincronizacao.setPreferredSize(new Dimension(300, 18));
        txtCodigoSincronizacao.putClientProperty("ACCESS", 1);
        txtCodigoSincronizacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoSincronizacao, gridBagConstraints);

        txtURI.setToolTipText("Descrição do Fabricante");
        txtURI.setMinimumSize(new Dimension(300, 18));
        txtURI.setPreferredSize(new Dimension(300, 18));
        txtURI.putClientProperty("ACCESS", 1);
        txtURI.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtURI, gridBagConstraints);

        lblDescricao2.setText("Código de Sincronização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblDescricao2, gridBagConstraints);

        // In this tab the URI field is at row 1 under its label at row 0, and the synchronization
        // code field is at row 4 under its label at row 2.
        tabbedFabricante.addTab("Outros", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        add(tabbedFabricante, gridBagConstraints);

    }

    /**
     * Does nothing when currentObject is null, leaving the widgets as they were. The update date
     * goes into the panel's own state rather than a widget, so screenToCurrentObject can copy it
     * back unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Fabricante vo = (Fabricante) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Loaded links go in through addRowsWithoutValidation, not through the addRow path
            // that the finder uses.
            tblFornecedores.addRowsWithoutValidation(vo.getFornecedores(), false);
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
            txtURI.setText(vo.getResourceURI());
            txtDescricaoAdObs.setText(vo.getDescricaoAdicional());
            txtNomeFantasia.setText(vo.getNomeFantasia());
        }
    }

    /**
     * Always creates a fresh Fabricante instead of changing the previous currentObject. A property
     * not copied here is therefore not carried into the object that gets saved.
     */
    @Override
    public void screenToCurrentObject() {
        Fabricante vo = new Fabricante();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The name is stored in upper case, so "acme tools" is saved as "ACME TOOLS"; a null text
        // stays null.
        vo.setNome(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setFornecedores(tblFornecedores.getObjects());
        // Links added from the finder are created without a fabricante, and loaded links point at
        // the older instance. This loop makes every link in the list point at the new object.
        for (FabricanteFornecedor f : vo.getFornecedores()) {
            f.setFabricante(vo);
        }
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        vo.setCodSincronizacao(txtCodigoSincronizacao.getText());
        vo.setResourceURI(txtURI.getText());
        vo.setDescricaoAdicional(txtDescricaoAdObs.getText());
        vo.setNomeFantasia(txtNomeFantasia.getText());
        currentObject = vo;
    }

    /**
     * Supplies the DAO the base panel uses to persist and load Fabricante records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOFabricante();
    }

    /**
     * Checks only the name, read from currentObject rather than from the widget. Each failure
     * shows a message, puts focus back on the description field and returns false, which stops the
     * save. Example: a blank name fails the first check; a 101-character name passes the first and
     * fails the second.
     */
    @Override
    public boolean isValidBeforeSave() {
        Fabricante vo = (Fabricante) currentObject;
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getNome() != null && vo.getNome().length() > 100) {
            ContatoDialogsHelper.showError("Nome do fabricante deve possuir no máximo 100 caracteres!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Puts the cursor on the description field, the first field the user fills in.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Works on the Fabricante in currentObject, so that must be set before this runs.
     * getIdentificador is called directly on each link's Fornecedor, so every link is expected to
     * carry a supplier.
     */
    @Override
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        Fabricante vo = (Fabricante) currentObject;
        // touches each supplier so it gets loaded
        for (FabricanteFornecedor fabricanteFornecedor : vo.getFornecedores()) {
            fabricanteFornecedor.getFornecedor().getIdentificador();
        }
    }

    /**
     * Multiple-interval selection lets Remover delete several links at once. The duplicate check
     * is turned on with both flags set to TRUE.
     */
    private void initFields() {
        tblFornecedores.setReadWrite();
        tblFornecedores.setCheckDuplicateObjects(Boolean.TRUE, Boolean.TRUE);
        tblFornecedores.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        btnAdicionarFornecedor.addActionListener(this);
        btnRemoverFornecedor.addActionListener(this);
    }

    /**
     * Starts the supplier table empty, with the model and columns that show FabricanteFornecedor
     * rows; this replaces the placeholder model set in initComponents.
     */
    private void initTables() {
        tblFornecedores.setModel(new FornecedorTableModel(new ArrayList()));
        tblFornecedores.setColumnModel(new FornecedorColumnModel());
    }

    /**
     * After the base clone, the synchronization code and URI are cleared, so the copy starts
     * without the external identifiers of the record it came from; every other field keeps its
     * cloned value.
     */
    @Override
    public void cloneObject() throws ExceptionService, Exception, Exception {
        super.cloneObject();
        txtCodigoSincronizacao.clear();
        txtURI.clear();
    }

    /**
     * Events from any other source are ignored; the two buttons are the only components registered
     * with this listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarFornecedor)) {
            adicionarFornecedor();
        } else if (e.getSource().equals(btnRemoverFornecedor)) {
            // Removes every selected row from the table model. The links only leave the record
            // when screenToCurrentObject next rebuilds it from the table.
            tblFornecedores.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Opens the finder over the supplier DAO, filtered to ativo equal to the SIM value as a Short,
     * so only active suppliers can be picked. When the finder reports no data, the table is left
     * unchanged.
     */
    private void adicionarFornecedor() {
        List<Fornecedor> listFornecedor = (List<Fornecedor>) FinderFrame.find(DAOFactory.getInstance().getDAOFornecedor(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        if (ToolMethods.isWithData(listFornecedor)) {
            setarDadosTabelaFornecedor(listFornecedor);
        }
    }

    /**
     * Wraps each chosen supplier in a new FabricanteFornecedor whose fabricante stays unset until
     * screenToCurrentObject. Suppliers already linked are skipped. Example: the table holds A and
     * the user picks A and B, so only a link for B is added.
     */
    private void setarDadosTabelaFornecedor(List<Fornecedor> listFornecedor) {
        for (Fornecedor f : listFornecedor) {
            // The flag starts true and is cleared only when the supplier is already in the table.
            Boolean podeAdicionar = true;
            if (verificarExisteFornecedor(f)) {
                podeAdicionar = false;
            }
            if (podeAdicionar) {
                FabricanteFornecedor fabricanteFornecedor = new FabricanteFornecedor();
                fabricanteFornecedor.setFornecedor(f);
                tblFornecedores.addRow(fabricanteFornecedor);
            }

        }
    }

    /**
     * Scans the table's current links in order and returns true at the first match, or false when
     * none match, including when the table is empty. The check runs once per chosen supplier, so
     * its cost grows with the table size times the selection size.
     */
    private boolean verificarExisteFornecedor(Fornecedor f) {
        for (FabricanteFornecedor fabricanteFornecedor : (List<FabricanteFornecedor>) tblFornecedores.getObjects()) {
            // The supplier of the existing link is compared to the chosen supplier through
            // isEquals, not through equals on the link.
            if (isEquals(fabricanteFornecedor.getFornecedor(), f)) {
                return true;
            }
        }
        return false;
    }

}
