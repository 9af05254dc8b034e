/*
 * Computes, for one month, each in-service collaborator's vacation provision and the employer
 * charges on it, shows the rows in an editable table, and keeps them as one provision record per
 * company and month. The Calcular button reads the final date of the period. calcularItens then
 * queries the collaborators active in that calendar month and, for each one, asks services for the
 * salary and the fixed averages, counts the avos since the last admission anniversary and builds
 * an item. screenToCurrentObject packs the table rows into a new record and keeps the accounting
 * batch of the loaded one, and isValidBeforeSave vets that record.
 */
package mentor.gui.frame.rh.provisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.provisao.model.ProvisaoFeriasColumnModel;
import mentor.gui.frame.rh.provisao.model.ProvisaoFeriasAcumuladaTableModel;
import mentor.gui.frame.rh.provisao.relatorio.ListagemProvisaoFeriasAcumuladaFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The month's vacation provision of the company: for each collaborator in service, one twelfth of
 * the salary with the fixed average events when the month counts as an avo (15 days or more
 * worked), its one third, and the employer's charges on both (INSS, RAT adjusted by the FAP, third
 * parties, FGTS). The avos are those of the current acquisition period.
 */
public class ProvisaoFeriasFrame extends BasePanel {

    /**
     * FGTS rate as a percentage, applied like the company's rates as base × 8 / 100, so a base of
     * 400.00 gives 32.00.
     */
    private static final double ALIQUOTA_FGTS = 8.0;

    /**
     * The table starts empty and editable; calcularProvisao and currentObjectToScreen fill it.
     */
    public ProvisaoFeriasFrame() {
        initComponents();
        tblItens.setModel(new ProvisaoFeriasAcumuladaTableModel(new ArrayList()));
        tblItens.setColumnModel(new ProvisaoFeriasColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * Lays out a two-column grid: identifier label and field in rows 0 and 1, period label in row
     * 2, the period field and the Calcular button side by side in row 3, and the item table in row
     * 4 spanning both columns.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblPeriodo = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        btnCalcular = new ContatoButton();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0));
        txtIdentificador.setReadOnly();
        // Minimum and preferred width are both fixed at 80 so the layout neither shrinks nor
        // widens the field; the height stays the component's own.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1));

        lblPeriodo.setText("Período");
        add(lblPeriodo, constraints(0, 2));
        add(txtPeriodo, constraints(0, 3));
        btnCalcular.setText("Calcular Provisão");
        btnCalcular.addActionListener(evt -> calcularProvisao());
        add(btnCalcular, constraints(1, 3));

        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setPreferredSize(new Dimension(900, 350));
        GridBagConstraints gridBagConstraints = constraints(0, 4);
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only the table takes the extra space: weights 1.0 and fill BOTH let it grow with the
        // panel while the fields above keep their size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(scroll, gridBagConstraints);
    }

    /**
     * Shared constraints for every cell: top-left anchor with a 3-pixel top and 5-pixel left gap;
     * callers change the returned object for spans and weights.
     */
    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        return gridBagConstraints;
    }

    /**
     * Only the final date of the period matters; calcularItens widens it to the whole calendar
     * month.
     */
    private void calcularProvisao() {
        Date periodo = txtPeriodo.getFinalDate();
        if (periodo == null) {
            DialogsHelper.showError("Primeiro, informe o período.");
            txtPeriodo.requestFocus();
            return;
        }
        try {
            // The table is cleared before the calculation, so if a service throws, the old rows
            // are gone and the table stays empty after the error message.
            tblItens.clearTable();
            tblItens.addRows(calcularItens(periodo), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private List calcularItens(Date periodo) throws ExceptionService {
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicioMes = c.getTime();
        // getActualMaximum gives 28 to 31 according to month and year, so fimMes is the real last
        // day; both dates keep the time of day of the period date.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fimMes = c.getTime();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        // A FAP that is missing, zero or negative counts as 1.0, leaving the RAT rate unchanged.
        double fap = empresaRh.getIndiceFAP() != null && empresaRh.getIndiceFAP() > 0 ? empresaRh.getIndiceFAP() : 1.0;
        // Admitted by the month's last day and not dismissed before its first day, in name order;
        // someone dismissed on the 1st still gets a row, with zero vacation value because one day
        // is below 15.
        List colaboradores = CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa and c.dataAdmissao <= :fimMes"
                        + " and (c.dataDemissao is null or c.dataDemissao >= :inicioMes) order by c.pessoa.nome")
                .setEntity("empresa", StaticObjects.getLogedEmpresa())
                .setDate("fimMes", fimMes)
                .setDate("inicioMes", inicioMes)
                .list();
        List itens = new ArrayList();
        for (Object o : colaboradores) {
            Colaborador colaborador = (Colaborador) o;
            // Salary as of the month's last day; a null result is read as 0 through num.
            Double salario = (Double) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance()
                    .setAttribute("colaborador", colaborador).setAttribute("periodo", fimMes),
                    "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
            double medias = 0.0;
            // Sum of the values of the events the service returns for the collaborator up to the
            // month end; null values add 0.
            for (Object e : (List) ServiceFactory.getServicePeriodoFerias().execute(CoreRequestContext.newInstance()
                    .setAttribute("colaborador", colaborador).setAttribute("periodoFinal", fimMes), "findMediaFixaDec")) {
                medias += num(((EventoColaborador) e).getValor());
            }
            double remuneracao = num(salario) + medias;
            Date inicioAquisitivo = getInicioPeriodoAquisitivo(colaborador, fimMes);
            // avos is only stored on the item; the month's value below depends only on whether
            // this month itself counts.
            double avos = contarAvos(colaborador, inicioAquisitivo, fimMes);
            // One twelfth of salary plus averages, rounded to cents, and only for a month worked
            // 15 days or more. Example: 3,000.00 salary and 600.00 averages give 3,600.00 / 12 =
            // 300.00, then one third 100.00 and a base of 400.00.
            double ferias = mesContaAvo(colaborador, inicioMes, fimMes) ? ContatoFormatUtil.arrredondarNumero(remuneracao / 12, 2) : 0.0;
            double umTerco = ContatoFormatUtil.arrredondarNumero(ferias / 3, 2);
            double base = ferias + umTerco;
            ItemProvisaoFerias item = new ItemProvisaoFerias();
            item.setColaborador(colaborador);
            item.setSalarioBase(num(salario));
            item.setVlrMedias(medias);
            item.setVlrMaiorRemuneracao(remuneracao);
            item.setUltimaDataFerias(getUltimaDataFerias(colaborador));
            item.setAvos(avos);
            item.setVlrFerias(ferias);
            item.setVlrFerias13(umTerco);
            // Each charge is the base times its company rate over 100, rounded to cents, with a
            // null rate counting as 0; RAT also multiplies by the FAP, so a 2% rate with FAP 1.5
            // on 400.00 gives 12.00.
            item.setVlrInssEmpresa(ContatoFormatUtil.arrredondarNumero(base * num(empresaRh.getPercEmpresa()) / 100, 2));
            item.setVlrRat(ContatoFormatUtil.arrredondarNumero(base * num(empresaRh.getPercRat()) * fap / 100, 2));
            item.setVlrInssTerceiros(ContatoFormatUtil.arrredondarNumero(base * num(empresaRh.getPercTerceiros()) / 100, 2));
            item.setVlrFgts(ContatoFormatUtil.arrredondarNumero(base * ALIQUOTA_FGTS / 100, 2));
            item.setVlrAposentadoria25(0.0);
            itens.add(item);
        }
        return itens;
    }

    /**
     * The last anniversary of the admission up to the period: the start of the current acquisition
     * period.
     */
    private Date getInicioPeriodoAquisitivo(Colaborador colaborador, Date fimMes) {
        // Steps the admission date forward a year at a time while the next anniversary is still on
        // or before the month end. Someone admitted less than a year before keeps the admission
        // date itself. An admission on 29 February moves to the 28th in common years and stays on
        // the 28th afterwards, since each step adds to the previous result.
        Calendar c = Calendar.getInstance();
        c.setTime(colaborador.getDataAdmissao());
        Calendar proximo = (Calendar) c.clone();
        proximo.add(Calendar.YEAR, 1);
        while (!proximo.getTime().after(fimMes)) {
            c.add(Calendar.YEAR, 1);
            proximo.add(Calendar.YEAR, 1);
        }
        return c.getTime();
    }

    private Date getUltimaDataFerias(Colaborador colaborador) {
        // Latest start of enjoyment among the collaborator's recorded vacations, across all
        // acquisition periods; max yields null when there are none.
        return (Date) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(f.dataGozoInicial) from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador")
                .setEntity("colaborador", colaborador)
                .uniqueResult();
    }

    /**
     * Months from the start date up to the period in which the collaborator worked 15 days or
     * more; a month is counted from the start date's day of the month.
     */
    private double contarAvos(Colaborador colaborador, Date inicio, Date fimMes) {
        // Only the first step starts on the start date's day; each later step begins on the 1st of
        // the next month. Example: a start on the 10th of a 31-day month tests the 10th to the
        // 31st, 22 days, and counts 1; a start on the 20th tests 12 days and counts 0 for that
        // month.
        double avos = 0;
        Calendar c = Calendar.getInstance();
        c.setTime(inicio);
        while (!c.getTime().after(fimMes)) {
            Date inicioMes = c.getTime();
            // Ends the step on the last day of its calendar month, so the test spans inicioMes to
            // that month end.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (mesContaAvo(colaborador, inicioMes, c.getTime())) {
                avos++;
            }
            // Moves to the 1st of the next month; the loop stops once that day is after fimMes.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return avos;
    }

    /**
     * A month counts when the days worked in it, admission and dismissal days included, reach 15.
     */
    private boolean mesContaAvo(Colaborador colaborador, Date inicioMes, Date fimMes) {
        // Clips the month to the time employed: it starts no earlier than admission and ends no
        // later than dismissal.
        Date inicio = colaborador.getDataAdmissao().after(inicioMes) ? colaborador.getDataAdmissao() : inicioMes;
        Date fim = colaborador.getDataDemissao() != null && colaborador.getDataDemissao().before(fimMes) ? colaborador.getDataDemissao() : fimMes;
        // Whole days between the two dates plus one, since both ends count; the division truncates
        // any partial day. Example: admission on the 16th of a 30-day month gives 14 + 1 = 15 days
        // and counts, while the 17th gives 14 and does not. Before admission or after dismissal
        // the count is zero or negative.
        long dias = (fim.getTime() - inicio.getTime()) / (24L * 60 * 60 * 1000) + 1;
        return dias >= 15;
    }

    /**
     * Null becomes 0.0, so missing salaries, averages and rates add nothing.
     */
    private double num(Double valor) {
        return valor != null ? valor : 0.0;
    }

    @Override
    public void currentObjectToScreen() {
        // Appends the saved items to the table without clearing it first.
        if (currentObject != null) {
            ProvisaoFerias vo = (ProvisaoFerias) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtPeriodo.setPeriod(vo.getPeriodo());
            tblItens.addRows(vo.getItens(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call. The accounting batch is copied from the loaded
        // record because the screen doesn't show it; without it isValidBeforeSave could not see
        // that the provision is already integrated.
        ProvisaoFerias vo = new ProvisaoFerias();
        vo.setIdentificador(txtIdentificador.getLong());
        if (currentObject instanceof ProvisaoFerias) {
            vo.setLoteContabil(((ProvisaoFerias) currentObject).getLoteContabil());
        }
        vo.setPeriodo(txtPeriodo.getFinalDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setItens(tblItens.getObjects());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setLong(null);
        tblItens.clearTable();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProvisaoFerias();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * A provision already in an accounting batch is not changed; one per company and month.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Checks run in this order and stop at the first failure, each with its own message:
        // period present, no accounting batch, items calculated, and no other provision of the
        // company on the same period.
        ProvisaoFerias vo = (ProvisaoFerias) currentObject;
        if (!TextValidation.validateRequired(vo.getPeriodo())) {
            DialogsHelper.showError("Primeiro, informe o período.");
            txtPeriodo.requestFocus();
            return false;
        }
        if (vo.getLoteContabil() != null) {
            DialogsHelper.showError("Provisão já integrada à contabilidade. Apague a integração antes de alterá-la.");
            return false;
        }
        if (vo.getItens().isEmpty()) {
            DialogsHelper.showError("Calcule a provisão antes de salvar.");
            btnCalcular.requestFocus();
            return false;
        }
        // Counts the other provisions of the company with the same period date; a new record has
        // no identifier, so 0 is used and every match counts.
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(p) from ProvisaoFerias p where p.empresa = :empresa and p.periodo = :periodo"
                        + " and p.identificador <> :id")
                .setEntity("empresa", vo.getEmpresa())
                .setDate("periodo", vo.getPeriodo())
                .setLong("id", vo.getIdentificador() != null ? vo.getIdentificador() : 0L)
                .uniqueResult();
        if (n.longValue() > 0) {
            DialogsHelper.showError("Já existe provisão de férias para este período.");
            return false;
        }
        return true;
    }

    /**
     * Imprimir offers the provision accumulated in the year up to the period of the provision shown.
     */
    @Override
    public void print() throws ExceptionService {
        // A new listing panel is put in the report frame; nothing from this screen is passed to
        // it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Provisão Férias Acumulada", new ListagemProvisaoFeriasAcumuladaFrame());
        relatorio.setVisible(true);
    }

    private ContatoButton btnCalcular;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPeriodo;
    private ContatoTable tblItens;
    private IdentificadorTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
}
