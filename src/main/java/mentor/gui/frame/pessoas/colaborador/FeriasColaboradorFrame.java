/*
 * A Swing form that browses FeriasColaborador records and lets the user view them, but not create
 * or delete them. The base panel's list fills a table, and selecting a row makes that record the
 * current object and copies its dates, net value and absences into the fields. Only the two
 * acquisition-period dates are editable, and screenToCurrentObject writes them back into the
 * record's period. The "Emitir Recibo" button wraps the current record in a new PeriodoFerias,
 * filters its movement items and exports a Jasper receipt through RelatorioService.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.FeriasColaboradorColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.FeriasColaboradorTableModel;
import mentor.gui.frame.rh.ferias.relatorios.ReciboFeriasRelatorioIndividual;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class FeriasColaboradorFrame extends BasePanel {

    private Colaborador colaborador;
    /**
     * The logger is keyed to ReciboFeriasRelatorioIndividual rather than to this class, so its
     * entries appear under that class's name.
     */
    private final TLogger logger = TLogger.get(ReciboFeriasRelatorioIndividual.class);
    private ContatoButton btnEmitirRecibo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlPeriodoAquisitvo;
    private ContatoTable tblFeriasGozadas;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataFimPeriodo;
    private ContatoDateTextField txtDataInicioPeriodo;
    private ContatoDateTextField txtFimGozoFerias;
    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtInicioGozoFerias;
    private ContatoDoubleTextField txtNrFaltas;
    private ContatoDoubleTextField txtValorFerias;

    /**
     * Order matters here: initComponents must create the toolbar, table and button before they are
     * configured. setBasePanel binds the toolbar's actions to this panel. initTable then swaps the
     * placeholder table model for the real one.
     */
    public FeriasColaboradorFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initTable();
        btnEmitirRecibo.setDontController();
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Builds the whole layout on one GridBagLayout. The toolbar sits in row 0 and the receipt
     * button in row 1. The identifier takes rows 2 to 3 and the two titled date panels row 4.
     * Value and absences use rows 6 to 7, and the table starts at column 4, spanning 22 columns
     * and 14 rows down the right side.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlPeriodoAquisitvo = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicioPeriodo = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataFimPeriodo = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtInicioGozoFerias = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtFimGozoFerias = new ContatoDateTextField();
        txtValorFerias = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtNrFaltas = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblFeriasGozadas = new ContatoTable();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        btnEmitirRecibo = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is display-only; currentObjectToScreen fills it only when the record's id
        // is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Each inner panel places its labels on the implicit first row and its date fields at
        // gridy 1, so every label sits above its field.
        pnlPeriodoAquisitvo.setBorder(BorderFactory.createTitledBorder("Periodo Aquisitivo"));
        pnlPeriodoAquisitvo.setMinimumSize(new Dimension(250, 70));
        pnlPeriodoAquisitvo.setPreferredSize(new Dimension(220, 60));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPeriodoAquisitvo.add(contatoLabel2, gridBagConstraints);

        txtDataInicioPeriodo.setMinimumSize(new Dimension(90, 18));
        txtDataInicioPeriodo.setPreferredSize(new Dimension(90, 18));
        txtDataInicioPeriodo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataInicioPeriodoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPeriodoAquisitvo.add(txtDataInicioPeriodo, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodoAquisitvo.add(contatoLabel3, gridBagConstraints);

        txtDataFimPeriodo.setMinimumSize(new Dimension(90, 18));
        txtDataFimPeriodo.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodoAquisitvo.add(txtDataFimPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(pnlPeriodoAquisitvo, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("Dados Ferias")));
        contatoPanel1.setMinimumSize(new Dimension(250, 70));
        contatoPanel1.setPreferredSize(new Dimension(220, 60));

        contatoLabel5.setText("Inicio Gozo Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtInicioGozoFerias.setMinimumSize(new Dimension(90, 18));
        txtInicioGozoFerias.setPreferredSize(new Dimension(90, 18));
        // The enjoyment dates, value and absence fields are read-only. Of the data fields, only
        // the acquisition-period dates reach the record again through screenToCurrentObject.
        txtInicioGozoFerias.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtInicioGozoFerias, gridBagConstraints);

        contatoLabel6.setText("Fim Gozo Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtFimGozoFerias.setMinimumSize(new Dimension(90, 18));
        txtFimGozoFerias.setPreferredSize(new Dimension(90, 18));
        txtFimGozoFerias.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtFimGozoFerias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        txtValorFerias.setMinimumSize(new Dimension(90, 18));
        txtValorFerias.setPreferredSize(new Dimension(90, 18));
        txtValorFerias.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtValorFerias, gridBagConstraints);

        contatoLabel7.setText("Valor Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Nr de Faltas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        txtNrFaltas.setMinimumSize(new Dimension(90, 18));
        txtNrFaltas.setPreferredSize(new Dimension(90, 18));
        txtNrFaltas.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNrFaltas, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 292));
        jScrollPane1.setPreferredSize(new Dimension(450, 292));

        // This 4x4 placeholder model only exists until the constructor calls initTable, which
        // replaces both the model and the column model.
        tblFeriasGozadas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblFeriasGozadas.setMaximumSize(new Dimension(300, 64));
        tblFeriasGozadas.setMinimumSize(new Dimension(300, 64));
        tblFeriasGozadas.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblFeriasGozadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // The icon is loaded from the classpath. If /images/print.png is not there, getResource
        // returns null and the ImageIcon constructor throws, so the panel cannot be built.
        btnEmitirRecibo.setIcon(new ImageIcon(getClass().getResource("/images/print.png")));
        btnEmitirRecibo.setText("Emitir Recibo");
        btnEmitirRecibo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmitirReciboActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        add(btnEmitirRecibo, gridBagConstraints);
    }

    private void txtDataInicioPeriodoFocusLost(FocusEvent evt) {

    }

    private void btnEmitirReciboActionPerformed(ActionEvent evt) {
        emitirRecibo();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FeriasColaborador vo = ((FeriasColaborador) currentObject);

            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtInicioGozoFerias.setCurrentDate(vo.getDataGozoInicial());
            txtFimGozoFerias.setCurrentDate(vo.getDataGozoFinal());

            txtDataInicioPeriodo.setCurrentDate(vo.getPeriodoAqFeriasColab().getDataInicial());
            txtDataFimPeriodo.setCurrentDate(vo.getPeriodoAqFeriasColab().getDataFinal());

            txtValorFerias.setDouble(vo.getVrLiquidoFerias());
            txtNrFaltas.setDouble(vo.getDiasFaltosos().doubleValue());
        }
    }

    @Override
    public void screenToCurrentObject() {
        final FeriasColaborador vo = ((FeriasColaborador) currentObject);
        vo.getPeriodoAqFeriasColab().setDataInicial(txtDataInicioPeriodo.getCurrentDate());
        vo.getPeriodoAqFeriasColab().setDataFinal(txtDataFimPeriodo.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getFeriasColaboradorDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicioPeriodo.requestFocus();
    }

    @Override
    public void setList(List list) {
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    private void initTable() {
        // Removing the row sorter keeps view rows equal to model rows. This matters because the
        // selection listener stores getSelectedRow as the navigation index.
        tblFeriasGozadas.setDontController();
        tblFeriasGozadas.setRowSorter(null);
        tblFeriasGozadas.setModel(new FeriasColaboradorTableModel(new ArrayList<FeriasColaborador>()));
        tblFeriasGozadas.setColumnModel(new FeriasColaboradorColumnModel());
        tblFeriasGozadas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A row selection becomes the current record only when the toolbar state is 0. The
                // index is then synced, the navigation buttons are refreshed, and the fields are
                // repainted from the selected record.
                FeriasColaborador feriasColaborador = (FeriasColaborador) tblFeriasGozadas.getSelectedObject();
                if (feriasColaborador != null && toolbarItensBasicButtons1.getState() == 0) {
                    setCurrentObject(feriasColaborador);
                    setCurrentIndex(tblFeriasGozadas.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    /**
     * Rebuilds the table from scratch with the base panel's list and then redraws the fields from
     * whatever object is current. If that object is null, the fields are left as they are.
     */
    public void updateTableDadosFerias() {
        tblFeriasGozadas.clear();
        tblFeriasGozadas.addRows(super.getList(), false);
        currentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        updateTableDadosFerias();
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Recurso Apenas para Consulta.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Confirm adds no behaviour of its own and defers to BasePanel.
        super.confirmAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Recurso Apenas para Consulta.");
    }

    private void emitirRecibo() {
        try {
            // Without a selected record, the user gets an info dialog and no report is built.
            final FeriasColaborador vo = ((FeriasColaborador) currentObject);
            if (vo == null) {
                DialogsHelper.showInfo("Primeiro, selecione um colaborador com Férias.");
                return;
            }
            // The report's data source is a fresh PeriodoFerias holding the logged company and a
            // one-element list containing the current record.
            PeriodoFerias periodoFerias = new PeriodoFerias();
            List ferias = new ArrayList();
            periodoFerias.setEmpresa(StaticObjects.getLogedEmpresa());

            ferias.add(vo);
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("colaborador", vo.getPeriodoAqFeriasColab().getColaborador());
            requestContext.setAttribute("periodo", vo.getDataPagamento());

            // This mutates the shared Colaborador entity, copying the record's nominal salary into
            // its salarioPeriodo before the report reads it. The change stays on that in-memory
            // object after the export.
            vo.getPeriodoAqFeriasColab().getColaborador().setSalarioPeriodo(vo.getSalarioNominal());

            periodoFerias.setFeriasColaborador(ferias);
            // This replaces the record's own item list with the filtered copy, so the removed
            // items are also gone from the current object in memory, not just from the report.
            vo.setItemMovimentoFerias(lancamentosSemLiquidos(vo.getItemMovimentoFerias()));
            
            int tipoExportacao = 0;

            // The report file path is the individual-reports directory from CoreReportUtil joined
            // with the file name, with tipoExportacao 0 as the export type. Only ExceptionService
            // is caught: it is logged and the user sees a generic error. Other runtime exceptions
            // propagate.
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_RECIBO_FERIAS.jasper", null, tipoExportacao, periodoFerias);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Emitir Recibo.");
        }
    }
    
    /**
     * Returns a new list, leaving the input list unchanged. An item is kept only if its event's
     * calculation type differs from the company HR setting getTpliquidoAddDec and its event code
     * is not 1017. Example: items with (type A, code 5), (type B, code 1017) and (type C, code 9),
     * with A configured, give a list with only the third item. Empty input gives an empty list. A
     * null configured type excludes nothing by type. A null type on an item throws.
     */
    private List<ItemMovimentoFerias> lancamentosSemLiquidos(List<ItemMovimentoFerias> itemMovimentoFerias) {
        TipoCalculoEvento tipo = StaticObjects.getEmpresaRh().getTpliquidoAddDec();
        List<ItemMovimentoFerias> ret = new ArrayList<>();
        for (ItemMovimentoFerias item : itemMovimentoFerias) {
            if (!item.getEventoColaborador().getTipoCalculoEvento().equals(tipo) && !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1017L)) {
                ret.add(item);
            }
        }
        return ret;
    }
}
