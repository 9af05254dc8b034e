/*
 * Keeps the PeriodoFerias in currentObject and mirrors its vacations in tblFerias as Object[] rows
 * whose element 0 is the FeriasColaborador. screenToCurrentObject creates the period on first use
 * and drops vacations whose rows were removed. periodoToScreen clears the list and redraws it from
 * the period. Adding collaborators needs both the period and the payment date, and every add or
 * Calcular runs calcularImpostoFerias over the whole period before redrawing. Selecting a row
 * drives feriasToScreen, which fills the lower tables and value fields from that one vacation, or
 * clears the fields when no row is selected.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.ferias.model.EventoFeriasColumnModel;
import mentor.gui.frame.rh.ferias.model.EventoFeriasTableModel;
import mentor.gui.frame.rh.ferias.model.FeriasColumnModel;
import mentor.gui.frame.rh.ferias.model.FeriasTableModel;
import mentor.gui.frame.rh.ferias.model.MediaFeriasColumnModel;
import mentor.gui.frame.rh.ferias.model.MediaFeriasTableModel;
import mentor.gui.frame.rh.ferias.model.RubricasFeriasColumnModel;
import mentor.gui.frame.rh.ferias.model.RubricasFeriasTableModel;
import mentor.gui.frame.rh.ferias.relatorios.AbonoPecuniarioRelatorioIndividual;
import mentor.gui.frame.rh.ferias.relatorios.ReciboFeriasRelatorioIndividual;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.recisao.ServiceRecisao;
import mentor.utilities.ferias.CalculoImpostoFeriasUtilities;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The vacations of a period (PeriodoFerias): the collaborators chosen in the finder get their
 * vacation worked out (ServiceCalculoFerias: the acquisition period, days and highest salary),
 * are reviewed in the chooser (start of leave, kind of vacation, advance of the 13th), and get an
 * item for each of their fixed events of the vacation kind of calculation; the items' values,
 * INSS, IRRF and net are computed by CalculoImpostoFeriasUtilities. The vacation chosen in the
 * list shows its events, averages and rubrics. Saved with the acquisition periods; Imprimir gives
 * the receipt and the cash allowance of the period shown.
 */
public class PeriodoFeriasFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    /**
     * Stamped as the payment date of each vacation added. When a period is loaded, it is filled
     * from the first vacation only if it is empty.
     */
    private ContatoDateTextField txtDataPagamento;
    private ContatoButton btnAdicionarColaboradores;
    private ContatoDeleteButton btnRemoverColaborador;
    private ContatoButton btnCalcular;
    private ContatoTable tblFerias;
    private ContatoTable tblEventos;
    private ContatoTable tblMedias;
    private ContatoTable tblRubricas;
    /**
     * These seven fields show the figures of the vacation selected in tblFerias; feriasToScreen
     * fills and clears them together.
     */
    private ContatoDoubleTextField txtBcInss;
    private ContatoDoubleTextField txtVrInss;
    private ContatoDoubleTextField txtBcIrrf;
    private ContatoDoubleTextField txtVrIrrf;
    private ContatoDoubleTextField txtTotalProventos;
    private ContatoDoubleTextField txtTotalDescontos;
    private ContatoDoubleTextField txtVrLiquido;

    public PeriodoFeriasFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtPeriodo = new ContatoPeriodTextField();
        txtDataPagamento = new ContatoDateTextField();
        tblFerias = new ContatoTable();
        tblFerias.setModel(new FeriasTableModel(new ArrayList()));
        tblFerias.setColumnModel(new FeriasColumnModel());
        tblFerias.setReadWrite();
        // Reacts only to the final selection event, so the detail tables are rebuilt once per
        // change.
        tblFerias.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                feriasToScreen();
            }
        });
        tblEventos = new ContatoTable();
        tblEventos.setModel(new EventoFeriasTableModel(new ArrayList()));
        tblEventos.setColumnModel(new EventoFeriasColumnModel());
        tblEventos.setReadWrite();
        tblMedias = new ContatoTable();
        tblMedias.setModel(new MediaFeriasTableModel(new ArrayList()));
        tblMedias.setColumnModel(new MediaFeriasColumnModel());
        tblMedias.setReadWrite();
        tblRubricas = new ContatoTable();
        tblRubricas.setModel(new RubricasFeriasTableModel(new ArrayList()));
        tblRubricas.setColumnModel(new RubricasFeriasColumnModel());
        tblRubricas.setReadOnly();
        txtBcInss = new ContatoDoubleTextField();
        txtVrInss = new ContatoDoubleTextField();
        txtBcIrrf = new ContatoDoubleTextField();
        txtVrIrrf = new ContatoDoubleTextField();
        txtTotalProventos = new ContatoDoubleTextField();
        txtTotalDescontos = new ContatoDoubleTextField();
        txtVrLiquido = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0, 1, 80);
        addField("Período", txtPeriodo, 1, 0, 1, 0);
        addField("Data Pagamento", txtDataPagamento, 2, 0, 1, 0);
        btnAdicionarColaboradores = new ContatoButton();
        btnAdicionarColaboradores.setText("Adicionar Colaboradores");
        btnAdicionarColaboradores.addActionListener(e -> adicionarColaboradores());
        add(btnAdicionarColaboradores, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));
        btnRemoverColaborador = new ContatoDeleteButton();
        btnRemoverColaborador.setText("Remover");
        // Binds the delete button to the table. Removed rows drop out of the period the next time
        // screenToCurrentObject runs.
        tblFerias.addRemoveButton(btnRemoverColaborador);
        add(btnRemoverColaborador, constraints(4, 1, 1, new Insets(0, 5, 0, 0)));
        btnCalcular = new ContatoButton();
        btnCalcular.setText("Calcular");
        btnCalcular.addActionListener(e -> calcular());
        add(btnCalcular, constraints(5, 1, 1, new Insets(0, 5, 0, 0)));

        addTable("Férias dos Colaboradores", tblFerias, 2, 120);
        addTable("Eventos", tblEventos, 3, 150);
        addField("Base INSS", txtBcInss, 0, 4, 1, 0);
        addField("INSS", txtVrInss, 1, 4, 1, 0);
        addField("Base IRRF", txtBcIrrf, 2, 4, 1, 0);
        addField("IRRF", txtVrIrrf, 3, 4, 1, 0);
        addField("Proventos", txtTotalProventos, 4, 4, 1, 0);
        addField("Descontos", txtTotalDescontos, 5, 4, 1, 0);
        addField("Líquido", txtVrLiquido, 6, 4, 1, 0);
        addTable("Médias", tblMedias, 6, 100);
        addTable("Rubricas", tblRubricas, 7, 100);
        // An empty label on row 20, holding all the weight, absorbs the extra space and keeps the
        // rest packed top-left.
        GridBagConstraints filler = constraints(0, 20, 7, new Insets(0, 0, 0, 0));
        filler.weightx = 1.0;
        filler.weighty = 1.0;
        add(new ContatoLabel(), filler);

        for (JComponent c : new JComponent[]{txtIdentificador, txtBcInss, txtVrInss, txtBcIrrf, txtVrIrrf,
            txtTotalProventos, txtTotalDescontos, txtVrLiquido}) {
            c.putClientProperty("ACCESS", 0);
        }
    }

    /**
     * y is a logical row doubled the same way as in addField, so y=2 lands on grid row 4; the
     * tables span all 7 columns.
     */
    private void addTable(String titulo, ContatoTable tabela, int y, int altura) {
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setBorder(BorderFactory.createTitledBorder(titulo));
        scroll.setMinimumSize(new Dimension(850, altura));
        scroll.setPreferredSize(new Dimension(850, altura));
        add(scroll, constraints(0, y * 2, 7, new Insets(5, 5, 0, 0)));
    }

    /**
     * The label goes on grid row 2y and the field on 2y+1; for example, y=4 puts the labels on row
     * 8 and the fields on row 9. A size of 0 keeps the field's own size; any other value fixes its
     * width at size and its height at 18.
     */
    private void addField(String label, Component field, int x, int y, int width, int size) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        add(lbl, constraints(x, y * 2, width, new Insets(3, 5, 0, 0)));
        if (size > 0) {
            field.setMinimumSize(new Dimension(size, 18));
            field.setPreferredSize(new Dimension(size, 18));
        }
        add(field, constraints(x, y * 2 + 1, width, new Insets(0, 5, 0, 0)));
    }

    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * Adicionar Colaboradores: the collaborators chosen in the finder, their vacations worked out
     * for the period and reviewed in the chooser; those accepted get their dates (end of leave,
     * return, notice 30 days before, the cash allowance after the leave or before it when the kind
     * says so), the payment date and salary, and their items, and are computed.
     */
    private void adicionarColaboradores() {
        // Both values are needed before the finder opens: the period goes to the vacation service
        // and the payment date is stamped on each vacation.
        if (txtPeriodo.getPeriod() == null || txtDataPagamento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe o Período e a Data de Pagamento.");
            return;
        }
        try {
            List colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());
            // A cancelled or empty finder leaves the screen and the period unchanged.
            if (colaboradores == null || colaboradores.isEmpty()) {
                return;
            }
            // The service receives the chosen collaborators and the period under the names
            // "colaboradores" and "periodo", and returns the vacations to review.
            List<FeriasColaborador> calculadas = (List<FeriasColaborador>) ServiceFactory.getServiceCalculoFerias().execute(CoreRequestContext.newInstance()
                    .setAttribute("colaboradores", colaboradores).setAttribute("periodo", txtPeriodo.getPeriod()), "preencherFeriasColaborador");
            List linhas = new ArrayList();
            for (FeriasColaborador f : calculadas) {
                // Each chooser row holds the vacation, two false flags and the period's first day;
                // the first three positions match the list rows built in currentObjectToScreen.
                linhas.add(new Object[]{f, false, false, txtPeriodo.getInitialDate()});
            }
            // An empty choice returns before currentObject is created or changed.
            List escolhidas = EscolherColaboradorFeriasFrame.showTipoCalculo(linhas);
            if (escolhidas.isEmpty()) {
                return;
            }
            // Syncs the period first, creating it if needed, so the new vacations join the period
            // that matches the table.
            screenToCurrentObject();
            PeriodoFerias vo = (PeriodoFerias) currentObject;
            for (Object o : escolhidas) {
                FeriasColaborador ferias = (FeriasColaborador) o;
                preencherFerias(vo, ferias);
                vo.getFeriasColaborador().add(ferias);
            }
            // Computes the whole period, including vacations already listed, not only the new
            // ones.
            CalculoImpostoFeriasUtilities.calcularImpostoFerias(vo);
            periodoToScreen(vo);
        } catch (ExceptionService | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void preencherFerias(PeriodoFerias vo, FeriasColaborador ferias) throws ExceptionService {
        Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
        ferias.setPeriodoFerias(vo);
        ferias.setDataPagamento(txtDataPagamento.getCurrentDate());
        ferias.setSalarioNominal(colaborador.getValorSalario());
        // A null number of cash-allowance days counts as zero, so no allowance dates are set.
        int abono = ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario() != null ? ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario() : 0;
        Date inicio = ferias.getDataGozoInicial();
        // When the vacation kind's getAbonoInicio is 1, the allowance takes the first days and
        // leave starts after it. For example, starting on day 1 with 10 days, the allowance runs
        // from day 1 to day 10 and leave starts on day 11.
        if (abono > 0 && Short.valueOf((short) 1).equals(ferias.getTipoFerias().getAbonoInicio())) {
            ferias.setDataAbonoPecInicial(inicio);
            ferias.setDataAbonoPecFinal(DateUtil.nextDays(inicio, abono - 1));
            inicio = DateUtil.nextDays(inicio, abono);
            ferias.setDataGozoInicial(inicio);
        }
        // Leave ends diasGozoFerias-1 days after it starts; for example, 20 days from day 11 end
        // on day 30, and the return is the next day, day 31.
        ferias.setDataGozoFinal(DateUtil.nextDays(inicio, ferias.getDiasGozoFerias().intValue() - 1));
        ferias.setDataRetorno(DateUtil.nextDays(ferias.getDataGozoFinal(), 1));
        // Otherwise the allowance starts on the return day and lasts abono days. The null test
        // also skips this when the allowance was already placed at the start.
        if (abono > 0 && ferias.getDataAbonoPecInicial() == null) {
            ferias.setDataAbonoPecInicial(ferias.getDataRetorno());
            ferias.setDataAbonoPecFinal(DateUtil.nextDays(ferias.getDataRetorno(), abono - 1));
        }
        // The notice date is 30 days before the first day of leave, taken after any shift for an
        // allowance at the start.
        ferias.setDataAviso(DateUtil.nextDays(ferias.getDataGozoInicial(), -30));
        // The allowance notice matches the leave notice whenever an allowance period was set,
        // whether before or after the leave.
        if (ferias.getDataAbonoPecInicial() != null) {
            ferias.setDataAvisoAbono(ferias.getDataAviso());
        }
        // Fixed events are looked up as of the first day of leave, after that day has been settled
        // above.
        List eventos = (List) ServiceFactory.getServiceRecisao().execute(CoreRequestContext.newInstance().setAttribute("colaborador", colaborador)
                .setAttribute("dataParametro", ferias.getDataGozoInicial()).setAttribute("empresaRh", StaticObjects.getEmpresaRh()),
                ServiceRecisao.FIND_EVENTOS_FIXOS_COLABORADORES);
        for (Object e : eventos) {
            EventoColaborador evento = (EventoColaborador) e;
            TipoCalculoEvento tipo = evento.getTipoCalculoEvento();
            // Only events whose calculation type has the vacation folha value become items,
            // created with the zero arguments shown; calcularImpostoFerias runs over them
            // afterwards in adicionarColaboradores.
            if (tipo.getTipoCalculo() != null && EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue().equals(tipo.getTipoCalculo().getTipoFolha())) {
                ferias.getItemMovimentoFerias().add(CalculoEventoUtilities.createItemMovimentoFerias(ferias, evento, 0.0, 0.0, 0));
            }
        }
    }

    /**
     * Calcular: the values typed in the events kept, the vacations of the period computed again.
     */
    private void calcular() {
        // Syncs first, so rows removed from the list are dropped from the period before the
        // computation.
        screenToCurrentObject();
        PeriodoFerias vo = (PeriodoFerias) currentObject;
        // If the period was just created by screenToCurrentObject, it stays in currentObject even
        // though this check rejects it.
        if (vo.getFeriasColaborador().isEmpty()) {
            DialogsHelper.showError("Adicione os colaboradores.");
            return;
        }
        try {
            CalculoImpostoFeriasUtilities.calcularImpostoFerias(vo);
            periodoToScreen(vo);
        } catch (ExceptionService | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Clears the list and redraws it from currentObject, which both callers have just set to this
     * period.
     */
    private void periodoToScreen(PeriodoFerias vo) {
        tblFerias.clear();
        currentObjectToScreen();
    }

    /**
     * The events, averages, rubrics, taxes and totals of the vacation chosen in the list.
     */
    private void feriasToScreen() {
        tblEventos.clear();
        tblMedias.clear();
        tblRubricas.clear();
        int linha = tblFerias.getSelectedRow();
        FeriasColaborador ferias = null;
        // The view row is mapped to the model row before reading the object array, so a sorted
        // table still selects the right vacation.
        if (linha >= 0 && linha < tblFerias.getObjects().size()) {
            ferias = (FeriasColaborador) ((Object[]) tblFerias.getObjects().get(tblFerias.convertRowIndexToModel(linha)))[0];
        }
        // With no selection, for example after the list is cleared, the seven value fields are
        // emptied and the detail tables stay empty.
        if (ferias == null) {
            for (ContatoDoubleTextField t : new ContatoDoubleTextField[]{txtBcInss, txtVrInss, txtBcIrrf, txtVrIrrf, txtTotalProventos, txtTotalDescontos, txtVrLiquido}) {
                t.clear();
            }
            return;
        }
        tblEventos.addRows(ferias.getItemMovimentoFerias(), false);
        tblMedias.addRows(ferias.getMediaFeriasColaborador(), false);
        tblRubricas.addRows(ferias.getRubricasFerias(), false);
        txtBcInss.setDouble(ferias.getBcInssFerias());
        txtVrInss.setDouble(ferias.getVrInssFerias());
        txtBcIrrf.setDouble(ferias.getBcIrrfFerias());
        txtVrIrrf.setDouble(ferias.getVrIrrfFerias());
        txtTotalProventos.setDouble(ferias.getTotalProventos());
        txtTotalDescontos.setDouble(ferias.getTotalDescontos());
        txtVrLiquido.setDouble(ferias.getVrLiquidoFerias());
    }

    @Override
    public void currentObjectToScreen() {
        PeriodoFerias vo = (PeriodoFerias) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtPeriodo.setPeriod(vo.getPeriodo());
            List linhas = new ArrayList();
            for (FeriasColaborador f : vo.getFeriasColaborador()) {
                // The payment date comes from the first vacation only when the field is empty, so
                // a date already typed is kept.
                if (txtDataPagamento.getCurrentDate() == null) {
                    txtDataPagamento.setCurrentDate(f.getDataPagamento());
                }
                // The third element is true only when getPgtAdiant13Sal is 1, so a null value
                // shows as false.
                linhas.add(new Object[]{f, false, Short.valueOf((short) 1).equals(f.getPgtAdiant13Sal())});
            }
            tblFerias.addRows(linhas, false);
            if (tblFerias.getRowCount() > 0) {
                // Selects the first row so the detail tables and totals show that vacation.
                tblFerias.getSelectionModel().setSelectionInterval(0, 0);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        PeriodoFerias vo = (PeriodoFerias) currentObject;
        if (vo == null) {
            // A new period gets the logged company and the current date once, when it is first
            // created.
            vo = new PeriodoFerias();
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
            currentObject = vo;
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        List<FeriasColaborador> ferias = new ArrayList<>();
        for (Object o : tblFerias.getObjects()) {
            ferias.add((FeriasColaborador) ((Object[]) o)[0]);
        }
        // retainAll only removes: vacations missing from the table are dropped by equals and
        // nothing is added, so new vacations come only through adicionarColaboradores.
        vo.getFeriasColaborador().retainAll(ferias);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblFerias.clear();
        tblEventos.clear();
        tblMedias.clear();
        tblRubricas.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        PeriodoFerias vo = (PeriodoFerias) currentObject;
        if (vo == null || vo.getPeriodo() == null) {
            DialogsHelper.showError("Informe o Período.");
            return false;
        }
        if (vo.getFeriasColaborador().isEmpty()) {
            DialogsHelper.showError("Adicione os colaboradores.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPeriodoFeriasDAO();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * Imprimir: the receipt and the cash allowance of the period shown; the panels read it when
     * they are built.
     */
    @Override
    public void print() throws ExceptionService {
        // Stops before the report frame is touched when there is no current object.
        if (getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return;
        }
        // The frame comes from getInstance, and both panels are created and put again under fixed
        // titles on every print.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Recibo de Férias", new ReciboFeriasRelatorioIndividual());
        relatorio.putPanel("Abono Pecuniário", new AbonoPecuniarioRelatorioIndividual());
        relatorio.setVisible(true);
    }
}
