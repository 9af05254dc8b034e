/*
 * Edits one transport-voucher control record: a period, a fare, the days worked, an optional cost
 * center and a table of per-employee items. The table can be filled in two ways. "Preencher Dados"
 * asks the service, in a background wait thread, for the employees entitled to vouchers in the
 * period. "Add Colaborador" adds employees picked in a finder and skips any already listed. In
 * both cases the monthly quantity is the daily quantity times the days worked. Saving follows the
 * base-panel flow: screenToCurrentObject builds a new entity and prices every item,
 * isValidBeforeSave checks the fare and days, and confirmAction sends the entity to the service.
 * Menu option 1 exports the record as a spreadsheet through GerarPlanilhaValeTransportes.
 */
package mentor.gui.frame.rh.controlevaletransportes;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleValeTransporte;
import com.touchcomp.basementor.model.vo.ItemControleValeTransporte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.pessoas.empresa.EmpresaRHFrame;
import mentor.gui.frame.rh.controlevaletransportes.model.ControleValeTransportesColumnModel;
import mentor.gui.frame.rh.controlevaletransportes.model.ControleValeTransportesTableModel;
import mentor.gui.frame.rh.controlevaletransportes.relatorios.RelatorioControleValeTransportesFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ControleValeTransportesFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Update timestamp kept from the loaded record so that the entity rebuilt on save carries the
     * same value; clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnAddColaborador;
    private ContatoButton btnPreencherDados;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private JScrollPane jScrollPane4;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblItensPrevisao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDoubleTextField txtDiasTrabalhados;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtPrecoPassagem;

    /**
     * Order matters: initComponents creates the table, initTable then replaces its placeholder
     * model with the real one, and initEvents wires the three buttons.
     */
    public ControleValeTransportesFrame() {
        super();
        initComponents();
        initTable();
        initEvents();
    }

    /**
     * Lays the form out on a GridBagLayout. By gridy the rows run: identifier, company and date
     * (rows 0-1), cost center (3), period (4-5), fare (6-7), days worked (8-9), fill button (10),
     * add/remove buttons (11) and the table (15), whatever the order of the add calls.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        btnPreencherDados = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblItensPrevisao = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        txtDiasTrabalhados = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtPrecoPassagem = new ContatoDoubleTextField();
        btnRemover = new ContatoButton();
        btnAddColaborador = new ContatoButton();

        this.setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        contatoLabel2.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        btnPreencherDados.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnPreencherDados.setText("Preencher Dados");
        btnPreencherDados.setMaximumSize(new Dimension(147, 25));
        btnPreencherDados.setMinimumSize(new Dimension(147, 25));
        btnPreencherDados.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 5, 15, 0);
        add(btnPreencherDados, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder model only; initTable replaces it with the voucher item model right after
        // construction.
        tblItensPrevisao.setModel(new DefaultTableModel(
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
        tblItensPrevisao.setMaximumSize(new Dimension(300, 64));
        tblItensPrevisao.setMinimumSize(new Dimension(300, 64));
        tblItensPrevisao.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane4.setViewportView(tblItensPrevisao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        // Fill BOTH with weights of 1.0 makes the table's scroll pane the only component that
        // takes up extra space when the panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        contatoLabel3.setText("Dias Trabalhados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDiasTrabalhados, gridBagConstraints);

        contatoLabel4.setText("Preço Passagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPrecoPassagem, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(147, 25));
        btnRemover.setMinimumSize(new Dimension(147, 25));
        btnRemover.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(btnRemover, gridBagConstraints);

        btnAddColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAddColaborador.setText("Add Colaborador");
        btnAddColaborador.setMaximumSize(new Dimension(147, 25));
        btnAddColaborador.setMinimumSize(new Dimension(147, 25));
        btnAddColaborador.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(btnAddColaborador, gridBagConstraints);
    }

    /**
     * The identifier and company name are shown only for a persisted record (identifier greater
     * than 0). The date, period, fare, days, items and cost center are copied for any non-null
     * record.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ControleValeTransporte vo = (ControleValeTransporte) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
                // Shows the record's own company, while clearScreen shows the logged-in company.
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            // Kept so that screenToCurrentObject can put it back on the new entity it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtPeriodo.setPeriod(vo.getPeriodo());
            txtDiasTrabalhados.setDouble(vo.getDiasTrabalhados());
            txtPrecoPassagem.setDouble(vo.getVlrPassagem());
            tblItensPrevisao.addRows(vo.getItensValeTransportes(), false);
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh entity on each call instead of editing currentObject. The identifier is
        // copied only when greater than 0, so a new record keeps a null identifier.
        ControleValeTransporte vo = new ControleValeTransporte();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // The company always comes from the logged-in session, not from the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setVlrPassagem(txtPrecoPassagem.getDouble());
        vo.setDiasTrabalhados(txtDiasTrabalhados.getDouble());
        // Must run after setVlrPassagem, because getItensControleVale reads the fare from this
        // same entity to price each item.
        vo.setItensValeTransportes(getItensControleVale(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOControleValeTransportes();
    }

    @Override
    public void getFirstFocus() {
        pnlCentroCusto.requestFocus();
    }

    private void initEvents() {
        btnPreencherDados.addActionListener(this);
        btnAddColaborador.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Dispatches by the identity of the event source to one of the three button handlers.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPreencherDados)) {
            preencherDados();
        } else if (e.getSource().equals(btnRemover)) {
            removerColaborador();
        } else if (e.getSource().equals(btnAddColaborador)) {
            adicionarColaborador();
        }
    }

    /**
     * Runs the lookup through ThreadExecuteWithWait with a progress message, because the service
     * query can take minutes; buscarColaboradores shows its dialogs from that task.
     */
    private void preencherDados() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                buscarColaboradores();
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando Colaboradores com Direito a Vale Transportes... Pode demorar alguns minutos!");
    }

    /**
     * Checks the period first, because getRequest reads its initial date. It then checks the days
     * worked, because setItensValeTransportes multiplies by that value. Only after both checks
     * does it query the service and turn the returned employees into table rows.
     */
    private void buscarColaboradores() {
        try {
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Primeiro, informe o Periodo.");
                txtPeriodo.requestFocus();
                return;
            }
            if (txtDiasTrabalhados.getDouble() == null) {
                DialogsHelper.showError("Primeiro, informe os Dias Trabalhados.");
                txtDiasTrabalhados.requestFocus();
                return;
            }
            List l = (List) ServiceFactory.getServiceControleValeTransportes().execute(getRequest(), "findColaboradoresValeTransportes");
            tblItensPrevisao.addRows(setItensValeTransportes(l), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Turns the table's objects into the entity's item list. Each item gets the parent entity and
     * a value of monthly quantity times fare, rounded to 2 decimals. Example: 44 vouchers in the
     * month at a fare of 4.35 gives 191.40.
     */
    private List getItensControleVale(ControleValeTransporte c) {
        List itens = new ArrayList();
        for (Object obj : tblItensPrevisao.getObjects()) {
            ItemControleValeTransporte item = (ItemControleValeTransporte) obj;
            item.setValeTransportes(c);
            item.setVlrVales(ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getQtdadeValeMes() * c.getVlrPassagem()), 2));
            itens.add(item);
        }
        return itens;
    }

    /**
     * Request for the entitled-employees query: the period's initial date, the logged company's
     * identifier, the event code of the company's voucher calculation type, and the cost center
     * identifier.
     */
    private CoreRequestContext getRequest() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodo", txtPeriodo.getInitialDate());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        // Relies on afterShow having refused to open the frame when the voucher calculation type
        // is null.
        r.setAttribute("codigoVale", StaticObjects.getEmpresaRh().getTipoCalculoValeTransportes().getEvento().getCodigo());
        // Sends 0 when no cost center is selected.
        r.setAttribute("centroCusto", getCentroCusto());
        return r;
    }

    /**
     * The model subclass calls super first, so the edited value is stored in the item before
     * calcularNovosValores recomputes every row from it.
     */
    private void initTable() {
        tblItensPrevisao.setModel(new ControleValeTransportesTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularNovosValores();
            }
        });
        tblItensPrevisao.setColumnModel(new ControleValeTransportesColumnModel());
        tblItensPrevisao.setReadWrite();
    }

    /**
     * Blocks the frame and links to the company RH settings when no voucher calculation type is
     * configured; getRequest and the spreadsheet export both read that setting.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        if (StaticObjects.getEmpresaRh().getTipoCalculoValeTransportes() == null) {
            throw new FrameDependenceException(new LinkClass(EmpresaRHFrame.class).setTexto("Primeiro Cadastre um Evento de Vale Transporte!"));
        }
    }

    /**
     * Maps each returned Colaborador to a new item. The daily quantity is the employee's voucher
     * count and the monthly quantity is that count times the days worked. Example: 2 per day over
     * 22 days gives 44.
     */
    private List setItensValeTransportes(List l) {
        List itens = new ArrayList();
        for (Object obj : l) {
            Colaborador c = (Colaborador) obj;
            ItemControleValeTransporte item = new ItemControleValeTransporte();
            item.setColaborador(c);
            item.setQtdadeValeDia(c.getQtdadeValeTransportes());
            item.setQtdadeValeMes(c.getQtdadeValeTransportes() * txtDiasTrabalhados.getDouble());
            itens.add(item);
        }
        return itens;
    }

    /**
     * Reads currentObject, so it depends on screenToCurrentObject having run first. It checks the
     * fare, then the days worked, stops at the first missing one and moves focus to its field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ControleValeTransporte vo = (ControleValeTransporte) currentObject;
        retValue = TextValidation.validateRequired(vo.getVlrPassagem());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe o Valor da Passagem");
            txtPrecoPassagem.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDiasTrabalhados());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe os dias Trabalhados");
            txtDiasTrabalhados.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * After the base clear, drops the kept timestamp so a new record does not inherit it. It also
     * defaults the registration date to now and shows the logged company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Returns 0L as the "no cost center" value sent in the service request, otherwise the selected
     * cost center's identifier.
     */
    private Long getCentroCusto() {
        if (pnlCentroCusto.getCurrentObject() == null) {
            return 0l;
        }
        CentroCusto c = (CentroCusto) pnlCentroCusto.getCurrentObject();
        return c.getIdentificador();
    }

    private void removerColaborador() {
        tblItensPrevisao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the employee finder and does nothing when nothing is picked. Each pick not already in
     * the table becomes an item, with the monthly quantity computed as daily quantity times days
     * worked. Duplicates are skipped, and a single info message reports them however many there
     * were.
     */
    private void adicionarColaborador() {
        List itens = new ArrayList();
        List colaboradores = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO());
        if (!colaboradores.isEmpty()) {
            boolean msg = false;
            for (Object obj : colaboradores) {
                Colaborador c = (Colaborador) obj;
                if (!existeIgual(c)) {
                    ItemControleValeTransporte item = new ItemControleValeTransporte();
                    item.setColaborador(c);
                    item.setQtdadeValeDia(c.getQtdadeValeTransportes());
                    item.setQtdadeValeMes(item.getQtdadeValeDia() * txtDiasTrabalhados.getDouble());
                    itens.add(item);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Colaboradores já estão na Tabela.");
            }
            tblItensPrevisao.addRows(itens, true);
        }
    }

    /**
     * Linear scan of the table's items, comparing employees with Colaborador.equals, so each check
     * costs one pass over the rows.
     */
    private boolean existeIgual(Colaborador c) {
        for (Object obj : tblItensPrevisao.getObjects()) {
            ItemControleValeTransporte item = (ItemControleValeTransporte) obj;
            if (item.getColaborador().equals(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the shared report window with the voucher report panel, sized 1300 by 400 and centered
     * on screen.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Controle Vale Transportes", new RelatorioControleValeTransportesFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * Recomputes the monthly quantity of every row whose daily quantity is above 0; other rows
     * keep their value. It is called only from the table model's setValueAt, so changing the days
     * field alone leaves existing rows unchanged until some cell is edited.
     */
    private void calcularNovosValores() {
        for (Object obj : tblItensPrevisao.getObjects()) {
            ItemControleValeTransporte item = (ItemControleValeTransporte) obj;
            if (item.getQtdadeValeDia() > 0) {
                item.setQtdadeValeMes(item.getQtdadeValeDia() * txtDiasTrabalhados.getDouble());
            }
        }
    }

    /**
     * Replaces currentObject with whatever the save service returns, so the returned entity
     * becomes the one the frame holds.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        currentObject = ServiceFactory.getServiceControleValeTransportes().execute(CoreRequestContext.newInstance().setAttribute("vo", currentObject), "salvarControleValeTransportes");
    }

    /**
     * A single extra menu entry, with id 1, matched by processOption.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Planilha Vale Transportes"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarPlanilhaEvento();
        }
    }

    /**
     * Exports the record currently held in currentObject; service errors are logged and shown
     * instead of being thrown.
     */
    private void gerarPlanilhaEvento() {
        try {
            new GerarPlanilhaValeTransportes().gerarPlanilhaValeTransportes((ControleValeTransporte) currentObject);
            DialogsHelper.showInfo("Planilha de Vale Transporte gerada com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
