/*
 * Swing record screen that copies a BusinessIntelligence to and from its fields, its tabs and two
 * tables. currentObjectToScreen fills the header fields, each query panel and the file and
 * resource tables. screenToCurrentObject reads them back, taking a query only from the panel that
 * matches the kind chosen in the combo box. The new and edit actions make the object model panel
 * load its classes, and the options menu hands the current BI to the repository or central send
 * dialogs. The add and remove buttons of both tables go through actionPerformed, and resources are
 * picked through a search of nodes.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceInfParam;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceNodo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsArqXMLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsHQLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsObjetosFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsSQLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.BINodoColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.BINodoTableModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBIColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBITableModel;
import mentor.gui.frame.businessintelligence.bi.remotebi.EnviarBIFrame;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Record screen of a business intelligence: its description, kind and responsible person, the
 * query of each kind (HQL, SQL, object model, XML file) in the panels of its tabs, its report
 * files and the menu resources it belongs to; its options send the BI to the repository or, by
 * EnviarBIFrame, to the BI central.
 */
public class BusinessIntelligenceFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private ContatoButton btnAdicionarArquivo;
    private ContatoButton btnAdicionarNodo;
    private ContatoButton btnRemoverArquivo;
    private ContatoButton btnRemoverNodo;
    private ContatoComboBox cmbTipoBI;
    private ContatoLabel lblClasseBICodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblTipoBI;
    private ContatoPanel pnlArquivos;
    private ContatoPanel pnlCabecalho;
    /**
     * One panel per query kind, each on its own tab. screenToCurrentObject reads only the one that
     * the chosen kind selects.
     */
    private BusinessIntConsArqXMLFrame pnlConsArqXML;
    private BusinessIntConsHQLFrame pnlConsHQL;
    private BusinessIntConsObjetosFrame pnlConsObjetos;
    private BusinessIntConsSQLFrame pnlConsSQL;
    private ContatoPanel pnlNodos;
    private PessoaSearchFrame pnlPessoaResponsavel;
    private JScrollPane scrollArquivos;
    private JScrollPane scrollNodos;
    private JScrollPane scrollObservacao;
    private ContatoTabbedPane tabBI;
    private ContatoTable tblArquivos;
    private ContatoTable tblNodos;
    private ContatoTextField txtClasseBICodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    public BusinessIntelligenceFrame() {
        // initComponents must run first, because initFields sets models and listeners on the
        // components it creates.
        initComponents();
        initFields();
    }

    /**
     * Lays the screen out in a GridBagLayout. Rows 0 to 9 hold the header, description, kind,
     * class code, responsible person and observation. Row 10 holds the tab pane, the only row
     * given vertical weight, so it takes the extra height.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        pnlCabecalho = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblTipoBI = new ContatoLabel();
        cmbTipoBI = new ContatoComboBox();
        lblClasseBICodigo = new ContatoLabel();
        txtClasseBICodigo = new ContatoTextField();
        pnlPessoaResponsavel = new PessoaSearchFrame();
        lblObservacao = new ContatoLabel();
        scrollObservacao = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        tabBI = new ContatoTabbedPane();
        pnlConsHQL = new BusinessIntConsHQLFrame();
        pnlConsSQL = new BusinessIntConsSQLFrame();
        pnlConsObjetos = new BusinessIntConsObjetosFrame();
        pnlConsArqXML = new BusinessIntConsArqXMLFrame();
        pnlArquivos = new ContatoPanel();
        scrollArquivos = new JScrollPane();
        tblArquivos = new ContatoTable();
        btnAdicionarArquivo = new ContatoButton();
        btnRemoverArquivo = new ContatoButton();
        pnlNodos = new ContatoPanel();
        scrollNodos = new JScrollPane();
        tblNodos = new ContatoTable();
        btnAdicionarNodo = new ContatoButton();
        btnRemoverNodo = new ContatoButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCabecalho.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCabecalho, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 18));
        txtDescricao.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblTipoBI.setText("Tipo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblTipoBI, gridBagConstraints);

        cmbTipoBI.setMinimumSize(new Dimension(300, 20));
        cmbTipoBI.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoBI, gridBagConstraints);

        lblClasseBICodigo.setText("Classe BI (código)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblClasseBICodigo, gridBagConstraints);

        txtClasseBICodigo.setMinimumSize(new Dimension(500, 18));
        txtClasseBICodigo.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtClasseBICodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoaResponsavel, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        scrollObservacao.setMinimumSize(new Dimension(500, 50));
        scrollObservacao.setPreferredSize(new Dimension(500, 50));
        txtObservacao.setColumns(20);
        txtObservacao.setRows(3);
        scrollObservacao.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(scrollObservacao, gridBagConstraints);

        // Tabs in order: the four query panels, then the file table and the resource table built
        // below.
        tabBI.addTab("Consulta HQL", pnlConsHQL);
        tabBI.addTab("Consulta SQL", pnlConsSQL);
        tabBI.addTab("Objetos", pnlConsObjetos);
        tabBI.addTab("Arquivo XML", pnlConsArqXML);

        scrollArquivos.setMinimumSize(new Dimension(700, 200));
        scrollArquivos.setPreferredSize(new Dimension(700, 200));
        scrollArquivos.setViewportView(tblArquivos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlArquivos.add(scrollArquivos, gridBagConstraints);

        btnAdicionarArquivo.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlArquivos.add(btnAdicionarArquivo, gridBagConstraints);

        btnRemoverArquivo.setText("Remover");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlArquivos.add(btnRemoverArquivo, gridBagConstraints);

        tabBI.addTab("Arquivos", pnlArquivos);

        scrollNodos.setMinimumSize(new Dimension(500, 200));
        scrollNodos.setPreferredSize(new Dimension(500, 200));
        scrollNodos.setViewportView(tblNodos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlNodos.add(scrollNodos, gridBagConstraints);

        btnAdicionarNodo.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlNodos.add(btnAdicionarNodo, gridBagConstraints);

        btnRemoverNodo.setText("Remover");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlNodos.add(btnRemoverNodo, gridBagConstraints);

        tabBI.addTab("Recursos", pnlNodos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tabBI, gridBagConstraints);
    }

    /**
     * The files table has its load (column 6) and export (column 7) buttons, which FilesBITableModel
     * answers; the resources table lists the nodes of the BI's information.
     */
    private void initFields() {
        // The combo holds the enum constants themselves, which is why screenToCurrentObject can
        // cast the selected item back to EnumConstBITipoGeracao.
        cmbTipoBI.setModel(new DefaultComboBoxModel(EnumConstBITipoGeracao.values()));

        // The same FilesBITableModel instance is both the table's model and the listener of both
        // button columns, so a button click is handled by the model that holds the rows.
        FilesBITableModel filesModel = new FilesBITableModel(new ArrayList());
        tblArquivos.setModel(filesModel);
        tblArquivos.setColumnModel(new FilesBIColumnModel());
        new ContatoButtonColumn(tblArquivos, 6, "Carregar").setButtonColumnListener(filesModel);
        new ContatoButtonColumn(tblArquivos, 7, "Exportar").setButtonColumnListener(filesModel);

        // Marked read-only, so resource rows change only through the add and remove buttons
        // handled in actionPerformed.
        tblNodos.setModel(new BINodoTableModel(new ArrayList()));
        tblNodos.setColumnModel(new BINodoColumnModel());
        tblNodos.setReadOnly();

        btnAdicionarArquivo.addActionListener(this);
        btnRemoverArquivo.addActionListener(this);
        btnAdicionarNodo.addActionListener(this);
        btnRemoverNodo.addActionListener(this);
    }

    /**
     * After the base setup, has the object model panel prepare itself. iniciarClasses repeats this
     * same call for new and edited records.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlConsObjetos.afterShow();
    }

    /**
     * Does nothing when no BI is current. The kind shown comes from getTipo, which yields null,
     * and so no selection, for a stored kind that no constant matches.
     */
    @Override
    public void currentObjectToScreen() {
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            txtObservacao.setText(vo.getObservacao());
            txtClasseBICodigo.setText(vo.getClasseBICodigo());
            cmbTipoBI.setSelectedItem(getTipo(vo));
            // The responsible person panel shows the BI's Pessoa, and screenToCurrentObject later
            // reads it back as that panel's current object.
            pnlPessoaResponsavel.setAndShowCurrentObject(vo.getPessoaResponsavel());

            // The query panels keep the tree or object last shown when given none.
            pnlConsHQL.clearScreen();
            pnlConsHQL.showConsultas(vo.getBusinessIntConsHQL());
            pnlConsSQL.clearScreen();
            pnlConsSQL.showConsultas(vo.getBusinessIntConsSQL());
            pnlConsArqXML.clearScreen();
            pnlConsArqXML.setBusinessIntConsSQL(vo.getBusinessIntConsArq());
            pnlConsObjetos.clear();
            pnlConsObjetos.setBIObjetos(vo.getBusinessIntelligenceObjetos());

            tblArquivos.addRows(vo.getBusinessIntelligenceFiles(), false);
            tblNodos.addRows(vo.getBusinessIntelligenceInf() != null ? vo.getBusinessIntelligenceInf().getNodos() : null, false);
        }
    }

    /**
     * The BI keeps the query of the kind chosen; the values the repository gives it (numbers,
     * versions, serial) stay as they were read.
     */
    @Override
    public void screenToCurrentObject() {
        // Writes into the current BI when there is one, so anything not set below, such as the
        // queries of kinds not chosen, keeps its loaded value. Otherwise a new
        // BusinessIntelligence is built.
        BusinessIntelligence vo = currentObject != null ? (BusinessIntelligence) currentObject : new BusinessIntelligence();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacao(txtObservacao.getText());
        vo.setClasseBICodigo(txtClasseBICodigo.getText());
        vo.setPessoaResponsavel((Pessoa) pnlPessoaResponsavel.getCurrentObject());

        EnumConstBITipoGeracao tipo = (EnumConstBITipoGeracao) cmbTipoBI.getSelectedItem();
        // The kind is stored as the enum's number widened to double: a constant valued 2 saves
        // 2.0, which getTipo maps back through shortValue. No selection saves null.
        vo.setTipoBI(tipo != null ? tipo.getValue().doubleValue() : null);
        // Only the panel of the chosen kind is read. HQL and SQL each copy one query. The object
        // kind copies both its object model, built for this BI, and the XML file query. Any other
        // non-null kind copies only the XML file query, and a null kind copies no query.
        if (tipo == EnumConstBITipoGeracao.TIPO_GERACAO_BI_HIBERNATE) {
            vo.setBusinessIntConsHQL(pnlConsHQL.getBusinessIntConsHQL());
        } else if (tipo == EnumConstBITipoGeracao.TIPO_GERACAO_BI_SQL) {
            vo.setBusinessIntConsSQL(pnlConsSQL.getBusinessIntConsSQL());
        } else if (tipo == EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS) {
            vo.setBusinessIntelligenceObjetos(pnlConsObjetos.getBusinessObjetos(vo));
            vo.setBusinessIntConsArq(pnlConsArqXML.getBusinessIntConsSQL());
        } else if (tipo != null) {
            vo.setBusinessIntConsArq(pnlConsArqXML.getBusinessIntConsSQL());
        }

        // The tables keep lists of their own, which clearing the screen empties: the BI's lists
        // take their rows.
        vo.getBusinessIntelligenceFiles().clear();
        vo.getBusinessIntelligenceFiles().addAll(tblArquivos.getObjects());
        // A BI with no information object gets a new BusinessIntelligenceInfParam to hold the
        // nodes, and it is attached below even when the resource table is empty.
        BusinessIntelligenceInfParam inf = vo.getBusinessIntelligenceInf() != null ? vo.getBusinessIntelligenceInf() : new BusinessIntelligenceInfParam();
        inf.getNodos().clear();
        inf.getNodos().addAll(tblNodos.getObjects());
        vo.setBusinessIntelligenceInf(inf);
        // Assigning back makes a newly built BI the current object that isValidBeforeSave and
        // processOption then read.
        currentObject = vo;
    }

    /**
     * Finds the constant whose value equals the stored kind truncated to short, so 3.0 matches the
     * constant valued 3. A null kind, or a value that no constant has, returns null.
     */
    private EnumConstBITipoGeracao getTipo(BusinessIntelligence vo) {
        if (vo.getTipoBI() != null) {
            for (EnumConstBITipoGeracao t : EnumConstBITipoGeracao.values()) {
                if (t.getValue() == vo.getTipoBI().shortValue()) {
                    return t;
                }
            }
        }
        return null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBusinessIntelligence();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Reads the BI object, not the text field, so it checks what screenToCurrentObject last
     * copied. A description that validateRequired rejects shows an error, moves focus to the field
     * and fails; nothing else is required.
     */
    @Override
    public boolean isValidBeforeSave() {
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * On top of the base clear, empties the HQL, SQL and XML panels. The object model panel is
     * emptied in currentObjectToScreen instead.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlConsHQL.clearScreen();
        pnlConsSQL.clearScreen();
        pnlConsArqXML.clearScreen();
    }

    /**
     * Clearing the screen empties the object model panel's class list, which a new BI, or one
     * without an object model, reads again.
     */
    @Override
    public void newAction() throws ExceptionService {
        iniciarClasses();
    }

    @Override
    public void editAction() throws ExceptionService {
        // An edited BI reloads the classes only when the object model panel has no class model
        // yet, so a loaded one is kept.
        if (pnlConsObjetos.getClasseModeloBI() == null) {
            iniciarClasses();
        }
    }

    /**
     * Lets the new and edit actions, which may only throw ExceptionService, report a
     * FrameDependenceException from afterShow with the same message.
     */
    private void iniciarClasses() throws ExceptionService {
        try {
            pnlConsObjetos.afterShow();
        } catch (FrameDependenceException ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Dispatches on the button that fired. A file row starts as an empty BusinessIntelligenceFiles
     * to be filled in the table, while resources come from the node search.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarArquivo)) {
            tblArquivos.addRow(new BusinessIntelligenceFiles());
        } else if (e.getSource().equals(btnRemoverArquivo)) {
            // Both remove buttons drop every selected row from the table's model. The BI's own
            // lists change only when screenToCurrentObject copies the tables back.
            tblArquivos.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnAdicionarNodo)) {
            adicionarNodos();
        } else if (e.getSource().equals(btnRemoverNodo)) {
            tblNodos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Opens finderLista over the Nodo DAO, and a null result adds nothing. Each chosen Nodo is
     * wrapped in a new BusinessIntelligenceNodo with no check against rows already listed, so
     * picking a node twice gives two rows.
     */
    private void adicionarNodos() {
        List nodos = finderLista(DAOFactory.getInstance().getDAONodo());
        if (nodos == null) {
            return;
        }
        for (Object o : nodos) {
            BusinessIntelligenceNodo n = new BusinessIntelligenceNodo();
            n.setNodo((Nodo) o);
            tblNodos.addRow(n);
        }
    }

    /**
     * Option ids 1 and 2 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar BI ao Repositório"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Enviar BI à Central"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Both options need a current BI; without one the screen shows an info message and stops.
        // An id other than 1 or 2 is ignored.
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro, selecione um BI.");
            return;
        }
        if (option.getIdOption() == 1) {
            EnviarBIRepositorioFrame.showDialog((BusinessIntelligence) currentObject);
        } else if (option.getIdOption() == 2) {
            EnviarBIFrame.showDialog((BusinessIntelligence) currentObject);
        }
    }
}
