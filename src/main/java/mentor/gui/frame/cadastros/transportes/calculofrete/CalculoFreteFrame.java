/*
 * Provides the edit panel for a freight-calculation record (CalculoFrete), with header fields, a
 * table of carriers, a table of named constants and a nested sub-panel that holds the record's
 * calculation tables. currentObjectToScreen fills the widgets from the loaded record.
 * screenToCurrentObject builds a fresh record from them and links every table and constant back to
 * it. isValidBeforeSave reads currentObject, so it depends on screenToCurrentObject having run
 * first. The update timestamp is kept in a field between loading and saving, and an option-menu
 * action replaces the navigation list with the records whose tables match a chosen client.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.ConstantsCalcColumnModel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.ConstantsCalcTableModel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.TransportadorColumnModel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.TransportadorTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOTransportador;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as the ActionListener for the two carrier buttons only; the constant buttons use their own
 * anonymous listeners. The OptionMenuClass side supplies the client search.
 */
public class CalculoFreteFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Holds the loaded record's update timestamp. screenToCurrentObject creates a new CalculoFrete
     * each time, so without this field the timestamp would be lost on save. clearScreen resets it
     * to null for new records.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(CalculoFreteFrame.class);
    /**
     * Created in initPropComponents rather than initComponents. Its list is the source of the
     * record's TabelaCalculoFrete entries.
     */
    private TabelaCalculoFreteFrame pnlSubTabCalculoFrete;
    private ContatoButton btnAdicionarConstantes;
    private ContatoButton btnPesquisarTransportador;
    private ContatoButton btnRemoverConstantes;
    private ContatoButton btnRemoverTransportador;
    private ContatoButtonGroup buttonTipoFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoTabbedPane tabCalculoFrete;
    private ContatoTable tblConstantes;
    private ContatoTable tblTransportador;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * The order matters: initComponents creates the widgets, initPropComponents then wires
     * listeners and adds the fourth tab to them, and initTables swaps the placeholder table models
     * for the real ones.
     */
    public CalculoFreteFrame() {
        initComponents();
        initPropComponents();
        initTables();
    }

    private void initTables() {
        // Replaces the DefaultTableModel placeholders set in initComponents. The carrier model
        // starts from an empty list, while the constants model receives null.
        tblTransportador.setModel(new TransportadorTableModel(new ArrayList()));
        tblTransportador.setColumnModel(new TransportadorColumnModel());
        tblTransportador.setReadWrite();

        tblConstantes.setModel(new ConstantsCalcTableModel(null));
        tblConstantes.setColumnModel(new ConstantsCalcColumnModel());
        tblConstantes.setReadWrite();
    }

    /**
     * Builds the form layout. The "Dados", "Transportadoras" and "Constantes" tabs are added here,
     * and "Tabelas de Cálculo" is appended later by initPropComponents.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        buttonTipoFrete = new ContatoButtonGroup();
        tabCalculoFrete = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarTransportador = new ContatoButton();
        btnRemoverTransportador = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblTransportador = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblConstantes = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnRemoverConstantes = new ContatoButton();
        btnAdicionarConstantes = new ContatoButton();

        setLayout(new GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 3);
        contatoPanel4.add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 3);
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 3);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel4.add(txtEmpresa, gridBagConstraints);

        tabCalculoFrete.addTab("Dados", contatoPanel4);

        btnPesquisarTransportador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTransportador.setText("Pesquisar");
        btnPesquisarTransportador.setMinimumSize(new Dimension(118, 20));
        btnPesquisarTransportador.setPreferredSize(new Dimension(118, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnPesquisarTransportador, gridBagConstraints);

        btnRemoverTransportador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverTransportador.setText("Remover");
        btnRemoverTransportador.setMinimumSize(new Dimension(118, 20));
        btnRemoverTransportador.setPreferredSize(new Dimension(118, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        contatoPanel1.add(btnRemoverTransportador, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(600, 402));
        jScrollPane3.setPreferredSize(new Dimension(600, 402));

        // This four-row placeholder model lasts only until initTables installs
        // TransportadorTableModel.
        tblTransportador.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblTransportador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        tabCalculoFrete.addTab("Transportadoras", contatoPanel1);

        tblConstantes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblConstantes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnRemoverConstantes.setText("Remover");
        // The constant buttons forward to the no-argument handlers below. The carrier buttons are
        // routed through actionPerformed instead.
        btnRemoverConstantes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverConstantesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(btnRemoverConstantes, gridBagConstraints);

        btnAdicionarConstantes.setText("Adicionar");
        btnAdicionarConstantes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarConstantesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(btnAdicionarConstantes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        tabCalculoFrete.addTab("Constantes", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabCalculoFrete, gridBagConstraints);
    }

    private void btnAdicionarConstantesActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarConstantesActionPerformed();
    }

    private void btnRemoverConstantesActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverConstantesActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left unchanged.
        if (currentObject != null) {

            CalculoFrete vo = (CalculoFrete) currentObject;

            // The identifier is written only when it is positive, so a null or zero id leaves the
            // field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // Calls toString on the company without a null check, so the loaded record is expected
            // to have a company.
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());

            tblConstantes.addRows(vo.getConstantsCalcFrete(), false);
            tblTransportador.addRows(vo.getTransportadores(), false);

            // Gives the sub-panel the record's tables and moves it to the first one so a table is
            // shown at once.
            pnlSubTabCalculoFrete.setList(vo.getTabelaCalculoFrete());
            pnlSubTabCalculoFrete.first();

            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the properties set below reach
        // currentObject. The timestamp is restored from the field.
        CalculoFrete vo = new CalculoFrete();

        // A new record keeps a null identifier because the id is copied only when it is positive.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setTransportadores(tblTransportador.getObjects());
        // Both helpers set the back-reference to this new vo on each child before the lists are
        // assigned.
        vo.setTabelaCalculoFrete(getTabelasCalculoFrete(vo));
        vo.setConstantsCalcFrete(getConstantsCalcFrete(vo));
        vo.setDataAtualizacao(dataAtualizacao);

        currentObject = vo;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Forwards afterShow to the nested sub-panel so it runs its own setup as well.
        pnlSubTabCalculoFrete.afterShow();
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCalculoFreteDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source. Events from any other source are ignored.
        if (e.getSource().equals(btnPesquisarTransportador)) {
            findTransportador();
        } else if (e.getSource().equals(btnRemoverTransportador)) {
            removerTransportador();
        }
    }

    /**
     * Registers this panel as the listener for the carrier buttons and appends the
     * calculation-tables sub-panel as the last tab.
     */
    private void initPropComponents() {
        btnPesquisarTransportador.addActionListener(this);
        btnRemoverTransportador.addActionListener(this);
        pnlSubTabCalculoFrete = new TabelaCalculoFreteFrame();
        tabCalculoFrete.addTab("Tabelas de Cálculo", pnlSubTabCalculoFrete);
    }

    @Override
    public void clearScreen() {
        // Sets defaults for a new record: today's date, the logged-in company, no timestamp, and
        // an empty sub-panel with no selected table.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        this.dataAtualizacao = null;

        pnlSubTabCalculoFrete.setList(new ArrayList());
        pnlSubTabCalculoFrete.setCurrentObject(null);
    }

    /**
     * Opens a finder restricted to active carriers. Each selected carrier already present in the
     * table is skipped and the rest are appended. For example, if the table holds A and the finder
     * returns A and B, then B is added and the error is shown once.
     */
    private void findTransportador() {
        boolean show = true;
        List dados = new ArrayList();
        DAOTransportador daoTransportador = DAOFactory.getInstance().getDAOTransportador();

        List transp = FinderFrame.find(daoTransportador, ToolMethods.toList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        for (Object o : transp) {
            Transportador t = (Transportador) o;
            if (isValidTransportador(t)) {
                dados.add(t);
            } else {
                show = false;
            }
        }

        if (!show) {
            // Shown once after the loop, no matter how many carriers were skipped.
            DialogsHelper.showError("Alguns Transportadores não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblTransportador.addRows(dados, true);
    }

    /**
     * Returns false when any row already equals the carrier, using Transportador.equals. An empty
     * table therefore accepts every carrier.
     */
    private boolean isValidTransportador(Transportador t) {
        for (Object o : tblTransportador.getObjects()) {
            Transportador p = (Transportador) o;
            if (p.equals(t)) {
                return false;
            }
        }

        return true;
    }

    private void removerTransportador() {
        tblTransportador.deleteSelectedRowsFromStandardTableModel(true);
    }

    //Validações
    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order: description, presence of tables, duplicates inside each
        // table, then constants. The first failure shows its message and returns false.
        boolean retValue = true;

        CalculoFrete vo = (CalculoFrete) currentObject;

        if (vo == null) {
            return false;
        }

        //Valida Descrição
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        //Valida Tabelas de Cálculo
        retValue = vo.getTabelaCalculoFrete() != null && !vo.getTabelaCalculoFrete().isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos uma tabela de cálculo de frete.");
            return false;
        } else {
            // isEmpty is called on the origin-city, destination-city and client lists of every
            // table, so these lists are expected to be non-null.
            for (TabelaCalculoFrete t : vo.getTabelaCalculoFrete()) {
                if (!t.getCidades().isEmpty()) {
                    List<Cidade> cidadeOrigem = verificarCidadesDuplicadas(t.getCidades());
                    if (!cidadeOrigem.isEmpty()) {
                        // The message lists each duplicated city once, in the form of the list's
                        // toString.
                        DialogsHelper.showError("Cidade Origem Duplicados, verifique: " + cidadeOrigem.toString());
                        return false;
                    }
                }
                if (!t.getCidadesDestino().isEmpty()) {
                    List<Cidade> cidadeDestino = verificarCidadesDuplicadas(t.getCidadesDestino());
                    if (!cidadeDestino.isEmpty()) {
                        DialogsHelper.showError("Cidade Destino Duplicados, verifique: " + cidadeDestino.toString());
                        return false;
                    }
                }
                if (!t.getCliente().isEmpty()) {
                    List<Cliente> cliente = verificarClienteDuplicadas(t.getCliente());
                    if (!cliente.isEmpty()) {
                        DialogsHelper.showError("Cliente Duplicados, verifique: " + cliente.toString());
                        return false;
                    }
                }
            }
        }

        //Valida Constantes
        retValue = validarConstants(vo.getConstantsCalcFrete());
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    //Métodos das Constantes
    private void btnAdicionarConstantesActionPerformed() {
        // Appends a blank constant. Saving is refused until its description and value are filled
        // in and the value parses as a number.
        ConstantsCalcFrete c = new ConstantsCalcFrete();
        tblConstantes.addRow(c);
    }

    private void btnRemoverConstantesActionPerformed() {
        tblConstantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * For each constant in order it checks for a non-blank description, a non-blank value, and a
     * value that Double.valueOf accepts, and it stops at the first failure. For example, "1.5"
     * passes but "1,5" throws and is reported as invalid; surrounding spaces are tolerated by
     * Double.valueOf.
     */
    private boolean validarConstants(List<ConstantsCalcFrete> constantsCalcFrete) {
        boolean retValue = true;

        for (Object o : constantsCalcFrete) {
            ConstantsCalcFrete c = (ConstantsCalcFrete) o;

            //Descriçao
            retValue = (c.getDescricao() != null && c.getDescricao().trim().length() > 0);
            if (!retValue) {
                DialogsHelper.showError("Informe a Descrição da Constante.");
                return false;
            }

            //Valor
            retValue = (c.getValor() != null && c.getValor().trim().length() > 0);
            if (!retValue) {
                DialogsHelper.showError("Informe o valor da Constante " + c.getDescricao());
                return false;
            }

            //Valida número
            try {
                Double.valueOf(c.getValor());
            } catch (Exception ex) {
                DialogsHelper.showError("Valor da Constante " + c.getDescricao() + " é inválido");
                return false;
            }

        }

        return retValue;
    }

    //Vincula constantes e tabelas ao cálculo de frete
    private List<ConstantsCalcFrete> getConstantsCalcFrete(CalculoFrete vo) {
        // Sets the back-reference to the new record on every row object and then returns the
        // table's objects.
        for (Object o : tblConstantes.getObjects()) {
            ConstantsCalcFrete c = (ConstantsCalcFrete) o;
            c.setCalculoFrete(vo);
        }

        return tblConstantes.getObjects();
    }

    private List<TabelaCalculoFrete> getTabelasCalculoFrete(CalculoFrete vo) {
        // Does the same for the sub-panel's tables: each one is linked to the new record before
        // the list is returned.
        for (Object o : pnlSubTabCalculoFrete.getList()) {
            ((TabelaCalculoFrete) o).setCalculoFrete(vo);
        }

        return pnlSubTabCalculoFrete.getList();
    }

    @Override
    public List getOptions() {
        // Offers a single option with id 1. processOption does not check the id.
        List l = new ArrayList<>();

        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por cliente"));

        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Lets the user pick one active client. If no client is returned, nothing happens.
        Cliente cliente = (Cliente) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        if (cliente != null) {
            try {
                // Asks the CTe service operation "buscarTabelaFreteCliente" for the calculation
                // tables tied to the client, passing the client as the "cliente" attribute.
                List<TabelaCalculoFrete> listTabelaCalculoFrete = (List<TabelaCalculoFrete>) ServiceFactory.getCteService().execute(CoreRequestContext.newInstance().setAttribute("cliente", cliente), "buscarTabelaFreteCliente");
                List<CalculoFrete> listCalculoFrete = new ArrayList<>();

                // Each CalculoFrete is added once, even when several of its tables match the
                // client.
                for (TabelaCalculoFrete t : listTabelaCalculoFrete) {
                    if (!listCalculoFrete.contains(t.getCalculoFrete())) {
                        listCalculoFrete.add(t.getCalculoFrete());
                    }
                }

                // Replaces the panel's navigation list with the matching records and shows the
                // first one.
                this.setList(listCalculoFrete);
                this.first();
                ManageComponents.manageComponentsState(this, 0, true);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as tabelas do cliente.");
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // If the save fails and the exception chain mentions the unique constraint on the
        // description, focus moves to the description field and a readable duplicate-description
        // error is thrown. Any other failure is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CALCULO_FRETE_DESCRICAO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Calculo de Frete cadastrada com a mesma descrição!");
            }
            throw ex;
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is refused with an information message, and the current record is not touched.
        DialogsHelper.showInfo("Este recurso não pode ser clonado!");
    }

    /**
     * Counts each city against the whole list using equals, which takes quadratic time. Cities
     * that appear more than once are returned once each, in order of first appearance. For
     * example, [X, Y, X, X] gives X a count of 3 and Y a count of 1, so the result is [X].
     */
    private List<Cidade> verificarCidadesDuplicadas(List<Cidade> c) {
        List<Cidade> listCidade = new ArrayList<>();

        for (Cidade cidade : c) {
            int count = 0;

            for (Cidade cidade1 : c) {
                if (cidade.equals(cidade1)) {
                    count++;
                }
            }
            if (count > 1 && !listCidade.contains(cidade)) {
                listCidade.add(cidade);
            }
        }
        return listCidade;
    }

    /**
     * Works like verificarCidadesDuplicadas but for clients. It returns each client that appears
     * more than once, once each, and an empty list when there are no repeats.
     */
    private List<Cliente> verificarClienteDuplicadas(List<Cliente> c) {
        List<Cliente> listCliente = new ArrayList<>();

        for (Cliente cliente : c) {
            int count = 0;

            for (Cliente cliente1 : c) {
                if (cliente.equals(cliente1)) {
                    count++;
                }
            }
            if (count > 1 && !listCliente.contains(cliente)) {
                listCliente.add(cliente);
            }
        }
        return listCliente;
    }
}
