/*
 * Edits delivery-control records (ControleEntrega), each made of a delivery date, a table of CTe
 * objects and a ConjuntoTransportador. The set is picked either through a finder dialog or by a
 * vehicle plate lookup that runs when the plate field loses focus, and
 * preencherConjuntoTransportador then shows it in read-only fields. The BasePanel framework moves
 * data to and from the screen with currentObjectToScreen and screenToCurrentObject. The fields
 * dataAtualizacao and conjuntoTransportador keep the parts of the record that no editable widget
 * holds between those two calls. Before a save, isValidBeforeSave checks the date, the CTe list
 * and the set, then asks the ControleEntrega service whether any listed CTe already belongs to
 * another record. A menu option loads records found by CTe number into the navigation list.
 */
package mentor.gui.frame.transportador.controleentrega;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.controleentrega.model.CteControleEntregaColumnModel;
import mentor.gui.frame.transportador.controleentrega.model.CteControleEntregaTableModel;
import mentor.gui.frame.transportador.controleentrega.model.VeiculosControleEntregaColumnModel;
import mentor.gui.frame.transportador.controleentrega.model.VeiculosControleEntregaTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class ControleEntregaFrame extends BasePanel implements ActionListener, FocusListener, MouseListener, OptionMenuClass {

    /**
     * Used only in the error path of verificarExisteCteControleEntrega, to log a failed service
     * call before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(ControleEntregaFrame.class);
    /**
     * Resolved from the Spring context once per panel instance and used only by the plate lookup
     * in pesquisarConjuntoTransportadorPlaca.
     */
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = Context.get(ServiceConjuntoTransportador.class);
    /**
     * Keeps the loaded record's update timestamp so screenToCurrentObject can copy it back
     * unchanged, since no widget shows it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * The set currently chosen for the record; the finder, the plate lookup and
     * currentObjectToScreen write it, and screenToCurrentObject reads it; null means none is
     * chosen and makes preencherConjuntoTransportador clear that section.
     */
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * The order matters: initComponents creates the widgets that initEvents and initTable
     * configure, and initTable replaces the placeholder table models set in initComponents.
     */
    public ControleEntregaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    private void initEvents() {
        // The CTe table's lookup uses the Cte DAO with a single filter, cteInfo.status equal to
        // 100, so only CTes passing that filter can be added through the insert button.
        tblCte.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCte(), Arrays.asList(new BaseFilter("cteInfo.status", EnumConstantsCriteria.EQUAL, (short) 100)));
        pnlTransportadorAgregado.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        pnlMotorista.setBaseDAO(CoreDAOFactory.getInstance().getDAOMotorista());
        // The set's fields are display-only; preencherConjuntoTransportador fills them from
        // conjuntoTransportador, and the user changes the set only through the search button or
        // the plate field.
        txtIdentificadorConjuntoTransportador.setReadOnly();
        txtDataHoraInicial.setReadOnly();
        txtDataHoraFinal.setReadOnly();
        pnlTransportadorAgregado.setReadOnly();
        pnlMotorista.setReadOnly();
        // Only three listeners do work: the search button opens the finder, leaving the plate
        // field runs the plate lookup, and a click on the CTe table can open the context popup.
        btnPesquisarConjuntoTransportador.addActionListener(this);
        txtPlacaVeiculo.addFocusListener(this);
        tblCte.addMouseListener(this);
    }

    private void initTable() {
        // Starts with an empty list; rows come from currentObjectToScreen or from the insert
        // button bound below.
        tblCte.setModel(new CteControleEntregaTableModel(new ArrayList<>()));
        tblCte.setColumnModel(new CteControleEntregaColumnModel());
        // The insert and remove buttons are handed to the table itself, so adding and removing CTe
        // rows needs no handling in this panel; duplicate checking is turned on for the rows it
        // receives.
        tblCte.addInsertButton(btnAdicionarCte);
        tblCte.addRemoveButton(btnRemoverCte);
        tblCte.setCheckDuplicateObjects(true);
        tblCte.setReadWrite();
        tblCte.setDontController();
        // The vehicle table only displays the vehicles of the chosen set, filled by
        // preencherConjuntoTransportador.
        tblVeiculos.setModel(new VeiculosControleEntregaTableModel(new ArrayList<>()));
        tblVeiculos.setColumnModel(new VeiculosControleEntregaColumnModel());
        tblVeiculos.setReadWrite();
    }

    /**
     * Empty because only focusLost reacts to focus; the interface still requires this method.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The mouse handlers other than mouseClicked are empty; they exist only to satisfy
     * MouseListener.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Builds a header row (identifier, registration date, company) above a tabbed pane with a
     * "Cadastro" tab for the date and CTe table and a "Conjunto Transportador" tab for the plate
     * search and set details. The DefaultTableModel placeholders set here are replaced by
     * initTable right after this method returns.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblDataEntrega = new ContatoLabel();
        txtDataEntrega = new ContatoDateTimeTextField();
        pnlAdicionarRemoverCte = new ContatoPanel();
        btnAdicionarCte = new ContatoButton();
        btnRemoverCte = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCte = new MentorTable();
        pnlConjuntoTransportador = new ContatoPanel();
        lblPlacaVeiculo = new ContatoLabel();
        txtPlacaVeiculo = new ContatoTextField();
        btnPesquisarConjuntoTransportador = new ContatoButton();
        lblIdentificadorConjuntoTransportador = new ContatoLabel();
        txtIdentificadorConjuntoTransportador = new ContatoLongTextField();
        lblDataHoraInicial = new ContatoLabel();
        txtDataHoraInicial = new ContatoDateTimeTextField();
        txtDataHoraFinal = new ContatoDateTimeTextField();
        lblDataHoraFinal = new ContatoLabel();
        pnlTransportadorAgregado = new SearchEntityFrame();
        pnlMotorista = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblVeiculos = new ContatoTable();

        setLayout(new GridBagLayout());

        // Header grid: labels sit in row 0 and fields in row 1, with columns 0, 1 and 2 for
        // identifier, registration date and company.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset pushes the registration date field away from the identifier
        // column, since the label above the identifier sits only in column 0.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataEntrega.setText("Data de Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblDataEntrega, gridBagConstraints);

        txtDataHoraInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataEntrega, gridBagConstraints);

        // The 250x20 panel holds two 120-pixel buttons with 3-pixel inner gaps: 120 + 3 + 3 + 120
        // = 246, which fits within the 250-pixel width.
        pnlAdicionarRemoverCte.setMinimumSize(new Dimension(250, 20));
        pnlAdicionarRemoverCte.setPreferredSize(new Dimension(250, 20));
        btnAdicionarCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarCte.setText("Adicionar");
        btnAdicionarCte.setMaximumSize(new Dimension(120, 20));
        btnAdicionarCte.setMinimumSize(new Dimension(120, 20));
        btnAdicionarCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverCte.add(btnAdicionarCte, gridBagConstraints);

        btnRemoverCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCte.setText("Remover");
        btnRemoverCte.setMaximumSize(new Dimension(120, 20));
        btnRemoverCte.setMinimumSize(new Dimension(120, 20));
        btnRemoverCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverCte.add(btnRemoverCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastro.add(pnlAdicionarRemoverCte, gridBagConstraints);

        // Placeholder model that initTable replaces with CteControleEntregaTableModel.
        tblCte.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The CTe scroll pane is the only cell in the Cadastro tab with weight and BOTH fill, so
        // it takes all extra space when the panel grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCadastro.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        // The Conjunto Transportador tab stacks plate search, identifier, start and end dates,
        // agregado, driver and the vehicle table in rows 0 through 8.
        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new Dimension(110, 18));
        txtPlacaVeiculo.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtPlacaVeiculo, gridBagConstraints);

        btnPesquisarConjuntoTransportador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarConjuntoTransportador.setText("Pesquisar");
        btnPesquisarConjuntoTransportador.setMaximumSize(new Dimension(120, 20));
        btnPesquisarConjuntoTransportador.setMinimumSize(new Dimension(120, 20));
        btnPesquisarConjuntoTransportador.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(btnPesquisarConjuntoTransportador, gridBagConstraints);

        lblIdentificadorConjuntoTransportador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblIdentificadorConjuntoTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdentificadorConjuntoTransportador, gridBagConstraints);

        lblDataHoraInicial.setText("Data e Hora Incial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblDataHoraInicial, gridBagConstraints);

        txtDataHoraInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtDataHoraInicial, gridBagConstraints);

        txtDataHoraInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtDataHoraFinal, gridBagConstraints);

        lblDataHoraFinal.setText("Data e Hora Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblDataHoraFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The two search panels span all three columns so they line up under the date pair above
        // them.
        pnlConjuntoTransportador.add(pnlTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(pnlMotorista, gridBagConstraints);

        // The 900x23 size is only a minimum; BOTH fill with weight 1.0 lets the vehicle table grow
        // to the remaining height.
        jScrollPane2.setMinimumSize(new Dimension(900, 23));
        jScrollPane2.setPreferredSize(new Dimension(900, 23));
        tblVeiculos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblVeiculos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlConjuntoTransportador.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Conjunto Transportador", pnlConjuntoTransportador);

        // The tabbed pane spans the three header columns and takes all extra space of the main
        // panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it copies the record into the widgets and
     * stores dataAtualizacao and conjuntoTransportador in fields, so screenToCurrentObject can
     * write them back. The last call fills the set section, or clears it when the record has no
     * set.
     */
    @Override
    public void currentObjectToScreen() {
        ControleEntrega vo = ((ControleEntrega) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataEntrega.setCurrentDate(vo.getDataEntrega());
            tblCte.addRows(vo.getCte(), false);
            conjuntoTransportador = vo.getConjuntoTransportador();
            preencherConjuntoTransportador();
        }
    }

    /**
     * Builds a new ControleEntrega on each call, so any value not set here is missing from the
     * saved object. The delivery date is converted to a Timestamp, and the CTe list is whatever
     * rows the table holds.
     */
    @Override
    public void screenToCurrentObject() {
        ControleEntrega vo = new ControleEntrega();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEntrega(DateUtil.toTimestamp(txtDataEntrega.getCurrentDate()));
        vo.setCte(tblCte.getObjects());
        vo.setConjuntoTransportador(conjuntoTransportador);
        currentObject = vo;
    }

    /**
     * The framework uses this DAO for save, load and navigation of ControleEntrega records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleEntrega();
    }

    @Override
    public void getFirstFocus() {
        txtDataEntrega.requestFocus();
    }

    /**
     * After the base class clears the widgets, this drops the stored timestamp and set, so a new
     * record does not carry them over, and defaults the delivery date to the current moment.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataEntrega.setCurrentDate(new Date());
        conjuntoTransportador = null;
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Checks run in a fixed
     * order (date, at least one CTe, set, CTe already used elsewhere) and stop at the first
     * failure, each showing its own message. The duplicate check runs last, so its service calls
     * are made only when the local checks pass.
     */
    @Override
    public boolean isValidBeforeSave() {
        ControleEntrega vo = (ControleEntrega) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataEntrega());
        if (retValue == false) {
            DialogsHelper.showError("Data de Entrega é obrigatório!");
            txtDataEntrega.requestFocus();
            return false;
        }

        // The list comes from tblCte.getObjects() in screenToCurrentObject; an empty table blocks
        // the save.
        if (vo.getCte().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um CTe!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getConjuntoTransportador());
        if (retValue == false) {
            DialogsHelper.showError("Conjunto Trasnportador é obrigatório!");
            // Focus goes to the plate field because the set's own fields are read-only.
            txtPlacaVeiculo.requestFocus();
            return false;
        }

        // The helper already shows its error message, whether for a conflict or a service failure,
        // so here only the focus moves.
        if (verificarExisteCteControleEntrega(vo.getCte())) {
            tblCte.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered for actions, so other sources fall through without
        // effect.
        if (e.getSource().equals(btnPesquisarConjuntoTransportador)) {
            pesquisarConjuntoTransportador();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Runs on every focus loss of the plate field, even if the text did not change, so the
        // lookup and the refill of the set section repeat each time.
        if (e.getSource().equals(txtPlacaVeiculo)) {
            pesquisarConjuntoTransportadorPlaca();
        }
    }

    /**
     * Whatever findOne returns replaces the current set; a null result clears the set section
     * through preencherConjuntoTransportador.
     */
    private void pesquisarConjuntoTransportador() {
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
        preencherConjuntoTransportador();
    }

    /**
     * An empty plate skips the lookup and keeps the current set. Otherwise the set is looked up
     * for the delivery date, or for the current moment when no date is entered. The plate is
     * upper-cased before ToolString.refina, so "abc1234" is sent on as "ABC1234". A null result
     * clears the section.
     */
    private void pesquisarConjuntoTransportadorPlaca() {
        if ((txtPlacaVeiculo.getText() != null)
                && (txtPlacaVeiculo.getText().length() > 0)) {
            Date dataEmissao = txtDataEntrega.getCurrentDate();
            if (dataEmissao == null) {
                dataEmissao = new Date();
            }
            conjuntoTransportador = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(dataEmissao, ToolString.refina(txtPlacaVeiculo.getText().toUpperCase()));
            preencherConjuntoTransportador();
        }
    }

    /**
     * A single place turns conjuntoTransportador into screen state: a non-null set fills the IDs,
     * dates, agregado, driver and vehicle rows, and null clears all of them.
     */
    private void preencherConjuntoTransportador() {
        if (conjuntoTransportador != null) {
            txtIdentificadorConjuntoTransportador.setLong(conjuntoTransportador.getIdentificador());
            txtDataHoraInicial.setCurrentDate(conjuntoTransportador.getDataInicial());
            txtDataHoraFinal.setCurrentDate(conjuntoTransportador.getDataFinal());
            pnlTransportadorAgregado.setAndShowCurrentObject(conjuntoTransportador.getTransportadorAgregado());
            pnlMotorista.setAndShowCurrentObject(conjuntoTransportador.getMotorista());
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        } else {
            clearConjuntoTransportador();
        }
    }

    /**
     * Clears only the set widgets; the conjuntoTransportador field is set by the caller, not here.
     */
    private void clearConjuntoTransportador() {
        txtIdentificadorConjuntoTransportador.clear();
        txtDataHoraInicial.clear();
        txtDataHoraFinal.clear();
        pnlTransportadorAgregado.clear();
        pnlMotorista.clear();
        tblVeiculos.clear();
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // The CTe table is the only component with this listener, and the check keeps other
        // sources out.
        if (e.getSource().equals(tblCte)) {
            abrirTelaCte(e);
        }
    }

    /**
     * The popup opens only for a right-button (BUTTON3) click while a row is selected; left clicks
     * and clicks with no selection do nothing. The popup gets the table so it can act on its
     * selection.
     */
    private void abrirTelaCte(MouseEvent evt) {
        Cte cte = (Cte) tblCte.getSelectedObject();
        if (evt.getButton() == MouseEvent.BUTTON3
                && (cte != null)) {
            new ControleEntregaPopup(tblCte).show(tblCte, evt.getX(), evt.getY());
        }
    }

    /**
     * Offers one menu entry, id 1, which processOption matches to open the search by CTe number.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por Nº do CTe").setIdOption(1));
        return aux;
    }

    /**
     * The dialog returns the records found by CTe number; they become the panel's navigation list,
     * and the panel moves to the first of them before the component state is updated.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            List<ControleEntrega> controleEntrega = BuscarControlePeloCteFrame.showDialog();
            setList(controleEntrega);
            this.first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Returns true when a save must be blocked. For each CTe it calls the service action
     * "verificaCteControleEntrega" with the CTe under the "cte" attribute and gets the records
     * that contain it. A record whose identifier equals the one being edited is ignored. Example:
     * while editing record 7, a CTe found in records 7 and 9 fails because 9 is not 7. The first
     * conflict stops the loop.
     */
    private boolean verificarExisteCteControleEntrega(List<Cte> cte) {
        try {
            for (Cte c : cte) {
                List<ControleEntrega> controleEntrega = (List<ControleEntrega>) ServiceFactory.getControleEntregaService().execute(new CoreRequestContext().setAttribute("cte", c), "verificaCteControleEntrega");
                for (ControleEntrega e : controleEntrega) {
                    if (!e.getIdentificador().equals(((ControleEntrega) currentObject).getIdentificador())) {
                        DialogsHelper.showError("Cte " + c.getNumero().toString() + " já existe em outro Controle de Entrega!");
                        return true;
                    }
                }
            }
            // Reached only when no CTe appeared in a record other than the one being edited,
            // including when the list is empty.
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se Existe Cte no Controle de Entrega! " + ex.getMessage());
            // A service failure also returns true, so an error during the check blocks the save
            // instead of letting it go through unchecked.
            return true;
        }
    }

    /**
     * The widget fields are created and laid out in initComponents; the constructor's later steps
     * depend on them being non-null.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoLabel lblIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel pnlCadastro;
    private ContatoLabel lblDataEntrega;
    private ContatoDateTimeTextField txtDataEntrega;
    private ContatoPanel pnlAdicionarRemoverCte;
    private ContatoButton btnAdicionarCte;
    private ContatoButton btnRemoverCte;
    private JScrollPane jScrollPane1;
    private MentorTable tblCte;
    private ContatoPanel pnlConjuntoTransportador;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoTextField txtPlacaVeiculo;
    private ContatoButton btnPesquisarConjuntoTransportador;
    private ContatoLabel lblIdentificadorConjuntoTransportador;
    private ContatoLongTextField txtIdentificadorConjuntoTransportador;
    private ContatoLabel lblDataHoraInicial;
    private ContatoDateTimeTextField txtDataHoraInicial;
    private ContatoDateTimeTextField txtDataHoraFinal;
    private ContatoLabel lblDataHoraFinal;
    private SearchEntityFrame pnlTransportadorAgregado;
    private SearchEntityFrame pnlMotorista;
    private JScrollPane jScrollPane2;
    private ContatoTable tblVeiculos;
}
