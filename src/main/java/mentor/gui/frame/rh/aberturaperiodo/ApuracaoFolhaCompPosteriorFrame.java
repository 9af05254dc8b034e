/*
 * Builds, from a chosen AberturaPeriodo, an ApuracaoFolhaCompPosterior record: a screen period,
 * its working, holiday and rest day counts, and a table of FolhaCompPosterior rows, one per kept
 * colaborador. Leaving the period field while the screen is in state 2 fills the three day counts
 * and locks the field. The fill button validates the inputs on a wait thread, then runs
 * apurarCompetencia, createMovimentoFolha, calcularDiasTrabalhados, getDiasDescontoMesAnterior and
 * processarInformacao in turn to compute each row's days and add it to the table.
 * screenToCurrentObject and currentObjectToScreen copy the record to and from the screen, and the
 * "Emitir Eventos" option sends the saved rows, paired with the abertura's movements, to a service
 * in a background task.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ApuracaoFolhaCompPosterior;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FolhaCompPosterior;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AdiantamentoBenecifioTableModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AdiantamentoBeneficioColumnModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import mentorcore.tools.DateUtil;

public class ApuracaoFolhaCompPosteriorFrame extends BasePanel implements AfterShow, OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded record, kept here because no field shows it, so that
     * screenToCurrentObject can write it back unchanged.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlAbertura;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblFolhas;
    private ContatoDoubleTextField txtNumeroDiasUteis;
    private ContatoDoubleTextField txtNumeroFeriado;
    private ContatoDoubleTextField txtNumeroFolgas;
    private ContatoPeriodTextField txtPeriodoApuracao;

    /**
     * Builds the widgets, then swaps the table's placeholder model for the benefit table and
     * column models. The model must be set after initComponents, which installs a
     * DefaultTableModel of its own. The abertura search panel gets the AberturaPeriodo DAO so it
     * can look up and load periods.
     */
    public ApuracaoFolhaCompPosteriorFrame() {
        initComponents();
        pnlAbertura.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        tblFolhas.setModel(new AdiantamentoBenecifioTableModel(new ArrayList()));
        tblFolhas.setColumnModel(new AdiantamentoBeneficioColumnModel());
        tblFolhas.setAutoKeyEventListener(true);
        tblFolhas.setReadWrite();
    }

    /**
     * Creates every widget and lays it out on GridBagLayout rows 1 to 10: header, period and
     * day-count fields, abertura search, then the tab that holds the table and the fill button.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel4 = new ContatoLabel();
        txtPeriodoApuracao = new ContatoPeriodTextField();
        txtNumeroFeriado = new ContatoDoubleTextField();
        txtNumeroFolgas = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNumeroDiasUteis = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        pnlAbertura = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblFolhas = new ContatoTable();
        contatoButton1 = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel4.setText("Periodo Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Leaving the period field triggers setarDatas, which fills the day counts from the chosen
        // period.
        txtPeriodoApuracao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPeriodoApuracaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoApuracao, gridBagConstraints);

        txtNumeroFeriado.setFont(new Font("Tahoma", 0, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNumeroFeriado, gridBagConstraints);

        txtNumeroFolgas.setFont(new Font("Tahoma", 0, 11));
        txtNumeroFolgas.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNumeroFolgast(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNumeroFolgas, gridBagConstraints);

        contatoLabel2.setText("Nr Folgas");
        contatoLabel2.setFont(new Font("Tahoma", 0, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr Dias Úteis");
        contatoLabel3.setFont(new Font("Tahoma", 0, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtNumeroDiasUteis.setFont(new Font("Tahoma", 0, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNumeroDiasUteis, gridBagConstraints);

        contatoLabel1.setText("Nr Feriados");
        contatoLabel1.setFont(new Font("Tahoma", 0, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(pnlAbertura, gridBagConstraints);

        // Four-row placeholder model, replaced in the constructor by the benefit table model.
        tblFolhas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblFolhas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        contatoButton1.setText("Preecher Dados");
        // The fill button starts pesquisarFolha, which runs the whole computation behind a wait
        // dialog.
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Focus-lost handler for the period field; all its work is in setarDatas.
     */
    private void txtPeriodoApuracaoFocusLost(FocusEvent evt) {

        setarDatas();
    }

    private void txtNumeroFolgast(FocusEvent evt) {
    }

    /**
     * Button handler; pesquisarFolha runs the search on a wait thread, so this returns at once.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        pesquisarFolha();

    }

    /**
     * Copies the loaded record onto the screen. The identifier is shown only when positive, so a
     * record that was never saved keeps an empty header field. The abertura panel gets its object
     * first and then renders it, and the saved FolhaCompPosterior rows are appended to the table.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ApuracaoFolhaCompPosterior vo = (ApuracaoFolhaCompPosterior) currentObject;

            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            txtPeriodoApuracao.setPeriod(vo.getPeriodo());
            txtNumeroFeriado.setDouble(vo.getDiasFeriados());
            txtNumeroDiasUteis.setDouble(vo.getDiasUteis());
            txtNumeroFolgas.setDouble(vo.getDiasFolgas());

            pnlAbertura.setCurrentObject(vo.getAbertura());
            pnlAbertura.currentObjectToScreen();

            tblFolhas.addRows(vo.getMovs(), false);

        }
    }

    /**
     * Always builds a new ApuracaoFolhaCompPosterior from the screen and stores it in
     * currentObject. The identifier is copied only when it is positive. The record's period is the
     * final date of the period field.
     */
    public void screenToCurrentObject() {
        ApuracaoFolhaCompPosterior vo = new ApuracaoFolhaCompPosterior();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setPeriodo(txtPeriodoApuracao.getFinalDate());
        vo.setDiasUteis(txtNumeroDiasUteis.getDouble());
        vo.setDiasFeriados(txtNumeroFeriado.getDouble());
        vo.setDiasFolgas(txtNumeroFolgas.getDouble());

        vo.setAbertura((AberturaPeriodo) pnlAbertura.getCurrentObject());

        // Every table row gets a back-reference to the new parent record, so rows and record point
        // at each other when saved.
        vo.setMovs(tblFolhas.getObjects());
        for (FolhaCompPosterior mov : vo.getMovs()) {
            mov.setApuracao(vo);
        }

        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoFolhaCompPosterior();
    }

    /**
     * Initial focus goes to the period field, since the day counts and the search depend on it.
     */
    public void getFirstFocus() {
        txtPeriodoApuracao.requestFocus();
    }

    /**
     * Fills the day counts only when getCurrentState() returns 2 and a period is set, then
     * disables the period field so the counts stay tied to it. If the lookup throws
     * ExceptionService, the error is logged and shown, and the period is cleared and refocused so
     * the user must enter it again.
     */
    private void setarDatas() {
        try {
            int state = getCurrentState();
            if (state == 2 && txtPeriodoApuracao.getPeriod() != null) {
                buscarDiasPeriodoApuracao();
                txtPeriodoApuracao.setEnabled(false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            txtPeriodoApuracao.clear();
            txtPeriodoApuracao.requestFocus();
        }
    }

    /**
     * Offers one menu option, with id 0, which processOption maps to emitirEventos.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Emitir Eventos"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            emitirEventos();
        }
    }

    /**
     * Runs only when getCurrentState() returns 0 and a record is loaded; otherwise it shows a
     * message and stops. The loaded record, not the screen contents, is passed to importarFolha.
     */
    private void emitirEventos() {
        if (this.getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }

        ApuracaoFolhaCompPosterior vo = (ApuracaoFolhaCompPosterior) this.currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        importarFolha(vo);

    }

    /**
     * Asks CalculoFolhaPagamentoUtilities for the day counts between the period's initial and
     * final dates for the logged company, passing "ABERTURA" as the last argument. It reads the
     * DIAS_FOLGA, DIAS_UTEIS and DIAS_FERIADOS entries of the returned map into the three fields.
     */
    private void buscarDiasPeriodoApuracao() throws ExceptionService {
        HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(txtPeriodoApuracao.getInitialDate(), txtPeriodoApuracao.getFinalDate(), StaticObjects.getLogedEmpresa().getIdentificador(), "ABERTURA");

        Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
        Double diasUteis = (Double) hash.get("DIAS_UTEIS");
        Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");
        txtNumeroDiasUteis.setDouble(diasUteis);
        txtNumeroFeriado.setDouble(diasFeriados);
        txtNumeroFolgas.setDouble(diasFolgas);
    }

    /**
     * Runs the search inside an ExecuteWithWait task so the wait message shows while it works. It
     * checks, in order, the abertura, the period's initial date, and the company RH advance and
     * discount benefit events; the first one missing shows an error and ends the task.
     * ExceptionService from the computation is logged and shown, not rethrown.
     */
    private void pesquisarFolha() {
        final ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                try {

                    if (pnlAbertura.getCurrentObject() == null) {
                        DialogsHelper.showError("Informe a Abertura de Periodo");
                        return;
                    }
                    if (txtPeriodoApuracao.getInitialDate() == null) {
                        DialogsHelper.showError("Informe o Periodo de Apuração");
                        return;
                    }
                    if (StaticObjects.getEmpresaRh().getTpAdiantamentoBeneficio() == null) {
                        DialogsHelper.showError("Informe o Evento de Adiantamento de Beneficio na Empresa Rh");
                        return;
                    }
                    if (StaticObjects.getEmpresaRh().getTpDescontoBeneficio() == null) {
                        DialogsHelper.showError("Informe o Evento de Desconto de Beneficio");
                        return;
                    }

                    // Both events are read again after the null checks and passed on, so
                    // apurarCompetencia can compare each movement item against them.
                    TipoCalculoEvento tpDesconto = StaticObjects.getEmpresaRh().getTpDescontoBeneficio();
                    TipoCalculoEvento tpAdiantamento = StaticObjects.getEmpresaRh().getTpAdiantamentoBeneficio();

                    AberturaPeriodo abertura = (AberturaPeriodo) pnlAbertura.getCurrentObject();

                    apurarCompetencia(abertura, tpAdiantamento, tpDesconto);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando as Folhas de Pagamento...!");
    }

    /**
     * Keeps only movements whose colaborador has no dismissal date and whose items include at
     * least one event equal to the advance or the discount event. Each kept movement yields a map:
     * "MOVIMENTO" holds a freshly computed MovimentoFolha, and getDiasDescontoMesAnterior adds the
     * previous-month figures read from the original movement. processarInformacao then turns the
     * maps into table rows.
     */
    private void apurarCompetencia(AberturaPeriodo abertura, TipoCalculoEvento tpAdiantamento, TipoCalculoEvento tpDesconto) throws ExceptionService {
        boolean achou;
        List<HashMap> folhasComp = new ArrayList<HashMap>();

        for (MovimentoFolha movimentoFolha : abertura.getMovimentoFolha()) {

            if (movimentoFolha.getColaborador().getDataDemissao() == null) {
                achou = false;

                // The loop does not stop at the first match; achou only ever goes from false to
                // true, so one matching item is enough.
                for (ItemMovimentoFolha item : movimentoFolha.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpAdiantamento) || item.getEventoColaborador().getTipoCalculoEvento().equals(tpDesconto)) {
                        achou = true;
                    }
                }

                if (achou) {
                    MovimentoFolha newMov = createMovimentoFolha(movimentoFolha);
                    HashMap h = new HashMap();
                    h.put("MOVIMENTO", newMov);
                    // The original movement is passed here, not newMov, so the previous-month
                    // figures come from the abertura's stored data.
                    getDiasDescontoMesAnterior(movimentoFolha, h);
                    folhasComp.add(h);
                }
            }
        }

        processarInformacao(folhasComp);

    }

    /**
     * Builds a new, unsaved MovimentoFolha for the same colaborador, tied to the abertura chosen
     * on screen. Day counts come from the screen fields through the calcular helpers. diasMes,
     * diasFolgas, diasFeriados and diasUteis must be set before calcularDiasTrabalhados, which
     * reads them; the rest is copied from the source movement or the colaborador.
     */
    private MovimentoFolha createMovimentoFolha(MovimentoFolha movimentoFolha) throws ExceptionService {

        MovimentoFolha vo = new MovimentoFolha();

        vo.setColaborador(movimentoFolha.getColaborador());
        vo.setEmpresa(movimentoFolha.getEmpresa());
        vo.setEmpresaColaborador(movimentoFolha.getColaborador().getEmpresa());
        vo.setStatusFolha(movimentoFolha.getStatusFolha());
        vo.setAberturaPeriodo((AberturaPeriodo) pnlAbertura.getCurrentObject());

        vo.setLotacaoTributaria(movimentoFolha.getColaborador().getLotacaoTributaria());
        vo.setEstabelecimento(movimentoFolha.getColaborador().getEstabelecimento());
        vo.setDiasMes(calculodiasMes(movimentoFolha.getColaborador()));
        vo.setDiasFaltosos(movimentoFolha.getDiasFaltosos());
        vo.setDiasDescontoDSR(movimentoFolha.getDiasDescontoDSR());
        vo.setDiasFolgas(calcularDiasFolgas(movimentoFolha.getColaborador()));
        vo.setDiasFeriados(calcularDiasFeriados(movimentoFolha.getColaborador()));
        vo.setDiasUteis(calcularDiasUteis(movimentoFolha.getColaborador()));

        calcularDiasTrabalhados(vo);

        vo.setDataCadastro(new Date());

        vo.setNrDepIrrf(movimentoFolha.getNrDepIrrf());
        vo.setNrQuota(movimentoFolha.getNrQuota());
        // The company is set again here to the logged company, replacing the movement's company
        // set above.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setEmpresaColaborador(movimentoFolha.getColaborador().getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setStatusFolha(movimentoFolha.getStatusFolha());
        vo.setHorasAtestado(movimentoFolha.getHorasAtestado());
        vo.setHorasFaltas(movimentoFolha.getHorasFaltas());
        vo.setFinalizado(movimentoFolha.getFinalizado());
        vo.setFuncao(movimentoFolha.getFuncao());
        vo.setTipoSalario(movimentoFolha.getTipoSalario());
        vo.setCentroCusto(movimentoFolha.getCentroCusto());


        return vo;

    }

    /**
     * Returns the month length for the colaborador. For salary type identifier 5 the result is in
     * hours: the sum of the three day fields times horasTrabDia, reduced to the days from
     * admission on when admission is not before the period start. Example: 22 working, 1 holiday
     * and 8 rest days give 31; admission on day 10 at 8 hours a day gives (31 - 10 + 1) * 8 = 176.
     * For other types, admission before or on the period start gives 30; otherwise 31 - 20 + 1 =
     * 12 for admission on day 20, capped at 30.
     */
    private Double calculodiasMes(Colaborador c) {
        if (c.getTipoSalario().getIdentificador() == 5L) {
            Double diasMes = txtNumeroDiasUteis.getDouble() + txtNumeroFeriado.getDouble() + txtNumeroFolgas.getDouble();
            Double diaDataAdmissao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();

            if (c.getDataAdmissao().before(txtPeriodoApuracao.getInitialDate())) {
                Double resultado = diasMes * c.getHorasTrabDia();

                return resultado.doubleValue();
            } else {
                Double resultado = (diasMes - diaDataAdmissao + 1) * c.getHorasTrabDia();

                return resultado.doubleValue();
            }
        } else if ((c.getDataAdmissao().before(txtPeriodoApuracao.getInitialDate())) || (c.getDataAdmissao().equals(txtPeriodoApuracao.getInitialDate()))) {
            Double trinta = 30.0;
            return trinta;
        } else {
            Double diasMes = txtNumeroDiasUteis.getDouble() + txtNumeroFeriado.getDouble() + txtNumeroFolgas.getDouble();
            Double diaDataAdmssao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();
            Double resultado = diasMes - diaDataAdmssao + 1;

            if (resultado.doubleValue() > 30) {
                return 30.0;
            } else {
                return resultado.doubleValue();
            }
        }
    }

    /**
     * Rest days for the new movement: salary type code "5" turns them into hours, e.g. 8 days at 8
     * hours a day give 64; any other code keeps the day count.
     */
    private Double calcularDiasFolgas(Colaborador c) {
        if (c.getTipoSalario().getCodigo().equals("5")) {
            return txtNumeroFolgas.getDouble() * c.getHorasTrabDia();
        } else {
            return txtNumeroFolgas.getDouble();
        }

    }

    /**
     * Holiday days for the new movement, in hours for salary type code "5" and in days otherwise,
     * the same rule as calcularDiasFolgas.
     */
    private Double calcularDiasFeriados(Colaborador c) {
        if (c.getTipoSalario().getCodigo().equals("5")) {
            return txtNumeroFeriado.getDouble() * c.getHorasTrabDia();
        } else {
            return txtNumeroFeriado.getDouble();
        }
    }

    /**
     * Working days for the new movement, in hours for salary type code "5" and in days otherwise,
     * the same rule as calcularDiasFolgas.
     */
    private Double calcularDiasUteis(Colaborador c) {
        if (c.getTipoSalario().getCodigo().equals("5")) {
            return txtNumeroDiasUteis.getDouble() * c.getHorasTrabDia();
        } else {
            return txtNumeroDiasUteis.getDouble();
        }

    }

    /**
     * Sets diasTrabalhados on the new movement. The service calls receive vo itself, and the
     * checks below then read its vacation, leave and maternity totals and date ranges. With none
     * of these, worked days are diasMes minus rest days minus holidays, e.g. 30 - 8 - 1 = 21.
     * Otherwise each range's working days come from findDiasPeriodoApuracao, replace the stored
     * totals, and are subtracted from the period's working days.
     */
    private void calcularDiasTrabalhados(MovimentoFolha vo) throws ExceptionService {
        TipoCalculo tipoCalculo = ((AberturaPeriodo) pnlAbertura.getCurrentObject()).getTipoCalculo();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();

        // Vacation lookup for the screen period, given the abertura's tipo folha and the company
        // RH settings.
        CoreServiceFactory.getServiceFeriasColaborador().execute(CoreRequestContext.newInstance().setAttribute("DATA_INICIO_ABERTURA", txtPeriodoApuracao.getInitialDate())
                .setAttribute("MOVIMENTO_FOLHA", vo)
                .setAttribute("DATA_FINAL_ABERTURA", txtPeriodoApuracao.getFinalDate())
                .setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha())
                .setAttribute("EMPRESA_RH", empresaRh)
                , "findDiasTrabalhadoFerias");

        // The maternity lookup is skipped for the salary-advance folha type and for status codes
        // 13 and 14.
        if ((!tipoCalculo.getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue())) && ((!vo.getStatusFolha().getCodigo().equals((short) 13))) && (!vo.getStatusFolha().getCodigo().equals((short) 14))) {

            CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo)
                    .setAttribute("DATA_INICIO", txtPeriodoApuracao.getInitialDate())
                    .setAttribute("DATA_FINAL", txtPeriodoApuracao.getFinalDate())
                    .setAttribute("EMPRESA_RH", StaticObjects.getEmpresaRh()), "findDiasAfastamentosMaternidade");

        }

        CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo)
                .setAttribute("DATA_INICIO", txtPeriodoApuracao.getInitialDate())
                .setAttribute("DATA_FINAL", txtPeriodoApuracao.getFinalDate())
                .setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha()), "findDiasAfastados");

        // Fast path: no vacation, maternity or other leave in the period, so no per-range
        // working-day lookup is needed.
        if ((vo.getDiasFerias().doubleValue() == 0.0)
                && (vo.getDiasAfastamentoMaternidade().doubleValue() == 0.0)
                && (vo.getDiasAfastamentos().doubleValue() == 0.0)) {
            vo.setDiasTrabalhados(vo.getDiasMes() - vo.getDiasFolgas() - vo.getDiasFeriados());
            return;
        }

        Double uteisFerias = 0.0;
        Double uteisSegundaFerias = 0.0;
        Double uteisTerceiraFerias = 0.0;
        Double uteisAfastamento = 0.0;
        Double uteisSegundoAfastamento = 0.0;
        Double uteisMaternidade = 0.0;
        Double uteisMes = 0.0;

        // The first vacation range replaces diasFerias with its working-day count; the second and
        // third ranges add to it.
        if ((vo.getDataInicialFerias() != null) && (vo.getDataFinalFerias() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialFerias(), vo.getDataFinalFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            uteisFerias = (Double) hash.get("DIAS_UTEIS");
            vo.setDiasFerias(uteisFerias);

        }
        if ((vo.getDataInicialSegundaFerias() != null) && (vo.getDataFinalSegundaFerias() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundaFerias(), vo.getDataFinalSegundaFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            uteisSegundaFerias = (Double) hash.get("DIAS_UTEIS");
            vo.setDiasFerias(vo.getDiasFerias() + uteisSegundaFerias);
        }
        if ((vo.getDataInicialTerceiraFerias() != null) && (vo.getDataFinalTerceirasFerias() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialTerceiraFerias(), vo.getDataFinalTerceirasFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            uteisTerceiraFerias = (Double) hash.get("DIAS_UTEIS");
            vo.setDiasFerias(vo.getDiasFerias() + uteisTerceiraFerias);

        }
        // The first leave range replaces diasAfastamentos; the second one adds to it.
        if ((vo.getDataInicialAfastamento() != null) && (vo.getDataFinalAfastamento() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialAfastamento(), vo.getDataFinalAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            uteisAfastamento = (Double) hash.get("DIAS_UTEIS");

            vo.setDiasAfastamentos(uteisAfastamento);

        }
        if ((vo.getDataInicialSegundoAfastamento() != null) && (vo.getDataFinalSegundoAfastamento() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundoAfastamento(), vo.getDataFinalSegundoAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            uteisSegundoAfastamento = (Double) hash.get("DIAS_UTEIS");
            vo.setDiasAfastamentos(vo.getDiasAfastamentos() + uteisSegundoAfastamento);
        }

        // Maternity is counted only when its start and end dates differ.
        if ((vo.getDataInicialMaternidade() != null) && (vo.getDataFinalMaternidade() != null) && (!vo.getDataInicialMaternidade().equals(vo.getDataFinalMaternidade()))) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialMaternidade(), vo.getDataFinalMaternidade(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            uteisMaternidade = (Double) hash.get("DIAS_UTEIS");
            vo.setDiasAfastamentoMaternidade(uteisMaternidade);
        }

        HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(txtPeriodoApuracao.getInitialDate(), txtPeriodoApuracao.getFinalDate(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
        uteisMes = (Double) hash.get("DIAS_UTEIS");

        // Working days left in the period after every range is removed, e.g. 22 - (10 + 3) = 9
        // with a 10-day vacation and a 3-day leave.
        Double diasUteis = uteisMes - (uteisFerias + uteisAfastamento + uteisMaternidade + uteisSegundaFerias + uteisSegundoAfastamento + uteisTerceiraFerias);

        // For salary type code "1" the result is written only when the company's thirty-day
        // monthly setting is not 1 or the period starts on day 30; in that case rest days and
        // holidays are zeroed. Otherwise these three values stay as they were.
        if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
            if ((!StaticObjects.getEmpresaRh().getCalcularMensalistasTrintaDias().equals((short) 1)) || (ToolDate.dayFromDate(txtPeriodoApuracao.getInitialDate()).intValue() == 30)) {
                vo.setDiasTrabalhados(diasUteis);
                vo.setDiasFolgas(0.0);
                vo.setDiasFeriados(0.0);
            }
        } else {
            // Other salary types store the result in hours, e.g. 9 days at 8 hours a day give 72,
            // with rest days and holidays zeroed.
            vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
            vo.setDiasFolgas(0.0 * vo.getColaborador().getHorasTrabDia());
            vo.setDiasFeriados(0.0 * vo.getColaborador().getHorasTrabDia());
        }

    }

    /**
     * Turns each map built by apurarCompetencia into a FolhaCompPosterior row and appends all rows
     * to the table at once. An empty list shows an error and leaves the table unchanged. The map
     * keys read here must match those written by apurarCompetencia and getDiasDescontoMesAnterior.
     */
    private void processarInformacao(List<HashMap> folhasComp) throws ExceptionService {

        if (folhasComp.isEmpty()) {
            DialogsHelper.showError("Nenhuma Folha Encontrada");
            return;
        }
        List<FolhaCompPosterior> folhas = new ArrayList<FolhaCompPosterior>();

        for (HashMap h : folhasComp) {

            MovimentoFolha movimentoFolha = (MovimentoFolha) h.get("MOVIMENTO");
            Double diasDescontoMesAnterior = (Double) h.get("DESCONTO");
            Double feriasMesAnterior = (Double) h.get("FERIAS");
            Double afMesAnterior = (Double) h.get("AFASTAMENTO");
            Double faltas = (Double) h.get("FALTAS");
            if (movimentoFolha.getColaborador().getNumeroRegistro().equals("436")) {
                System.out.println("");
            }
            // Previous-month discount days are capped at 26, e.g. 30 becomes 26.
            if (diasDescontoMesAnterior > 26) {
                diasDescontoMesAnterior = 26.0;
            }

            Double diasFerias = movimentoFolha.getDiasFerias();
            // Days away combine leave days and sick-note days of the new movement.
            Double diasAfastados = movimentoFolha.getDiasAfastamentos() + movimentoFolha.getDiasAtestado();
            Double diasDireito = movimentoFolha.getDiasTrabalhados();

            // With no vacation and no days away the entitlement is a flat 26; otherwise it is the
            // worked days computed by calcularDiasTrabalhados.
            if ((diasFerias == 0.0) && (diasAfastados == 0.0)) {
                diasDireito = 26.0;
            }

            FolhaCompPosterior f = new FolhaCompPosterior();
            System.err.println(movimentoFolha.getColaborador().toString());
            f.setColaborador(movimentoFolha.getColaborador());
            f.setDiasAfastados(diasAfastados);
            f.setDiasFerias(diasFerias);
            f.setFaltas(faltas);
            f.setFeriasMesAnterior(feriasMesAnterior);
            f.setAfastamentoMesAnterior(afMesAnterior);
            // diasDireito must be set before getDescontoMesAnterior, which may add the working
            // days after a mid-period admission to it.
            f.setDiasDireito(diasDireito);
            f.setDiasDireitoMesAnterior(getDescontoMesAnterior(movimentoFolha.getColaborador(), diasDescontoMesAnterior, movimentoFolha.getAberturaPeriodo().getDataInicio(), movimentoFolha.getAberturaPeriodo().getDataFinal(), f));

            // The previous-month paid days come from the service, using the colaborador already
            // stored on f.
            f.setDiasPagosMesAnterior(getPagamentoMesAnterior(f));

            folhas.add(f);

        }
        tblFolhas.addRows(folhas, false);
    }

    /**
     * Pairs each saved row with the first abertura movement of the same colaborador; the break
     * keeps one pair per row, and rows with no match are left out. A non-empty list goes to
     * importarBeneficioFolha under the "dados" attribute. The work runs as a MentorRunnable
     * registered with the main frame, so it does not block the screen, and service errors are
     * logged and shown.
     */
    private void importarFolha(final ApuracaoFolhaCompPosterior vo) {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Importando Diaria e Desconto") {

            public void run() {

                List<HashMap> hashs = new ArrayList<HashMap>();
                for (FolhaCompPosterior folha : vo.getMovs()) {
                    for (MovimentoFolha mov : vo.getAbertura().getMovimentoFolha()) {
                        if (folha.getColaborador().equals(mov.getColaborador())) {
                            HashMap h = new HashMap();
                            h.put("FOLHA_POSTERIOR", folha);
                            h.put("MOVIMENTO", mov);
                            hashs.add(h);
                            break;
                        }
                    }
                }

                if (!hashs.isEmpty()) {
                    try {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("dados", hashs);
                        ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarBeneficioFolha");
                        DialogsHelper.showInfo("Beneficios Importados com sucesso");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }

                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Writes the previous-month figures of an original movement into h. When vacation, maternity,
     * leave, absence and sick-note totals are all zero, all four entries are 0.0. Otherwise each
     * date range is turned into working days: DESCONTO is their sum plus the absence days, FERIAS
     * the three vacation ranges, AFASTAMENTO the two leave ranges plus maternity, FALTAS the
     * absence days. Example: 5 vacation days, 3 leave days and 2 absences give DESCONTO 10, FERIAS
     * 5, AFASTAMENTO 3, FALTAS 2.
     */
    private void getDiasDescontoMesAnterior(MovimentoFolha movimentoFolha, HashMap h) throws ExceptionService {
        if ((movimentoFolha.getDiasFerias().doubleValue() == 0.0)
                && (movimentoFolha.getDiasAfastamentoMaternidade().doubleValue() == 0.0)
                && (movimentoFolha.getDiasAfastamentos().doubleValue() == 0.0)
                && (movimentoFolha.getDiasFaltosos().doubleValue() == 0.0)
                && (movimentoFolha.getDiasAtestado().doubleValue() == 0.0)) {
            h.put("DESCONTO", 0.0);
            h.put("FERIAS", 0.0);
            h.put("AFASTAMENTO", 0.0);
            h.put("FALTAS", 0.0);
            return;
        }
        Double diasDescontos = 0.0;
        Double uteisFerias = 0.0;
        Double uteisSegundaFerias = 0.0;
        Double uteisTerceiraFerias = 0.0;
        Double uteisAfastamento = 0.0;
        Double uteisSegundoAfastamento = 0.0;
        Double uteisMaternidade = 0.0;
        Double uteisMes = 0.0;

        Double feriasMesAnterior = 0.0;
        Double afMesAnterior = 0.0;

        if ((movimentoFolha.getDataInicialFerias() != null) && (movimentoFolha.getDataFinalFerias() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(movimentoFolha.getDataInicialFerias(), movimentoFolha.getDataFinalFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), movimentoFolha.getColaborador().toString());
            uteisFerias = (Double) hash.get("DIAS_UTEIS");
            diasDescontos += uteisFerias;
            feriasMesAnterior += uteisFerias;
        }
        if ((movimentoFolha.getDataInicialSegundaFerias() != null) && (movimentoFolha.getDataFinalSegundaFerias() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(movimentoFolha.getDataInicialSegundaFerias(), movimentoFolha.getDataFinalSegundaFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), movimentoFolha.getColaborador().toString());
            uteisSegundaFerias = (Double) hash.get("DIAS_UTEIS");
            diasDescontos += uteisSegundaFerias;
            feriasMesAnterior += uteisSegundaFerias;
        }
        if ((movimentoFolha.getDataInicialTerceiraFerias() != null) && (movimentoFolha.getDataFinalTerceirasFerias() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(movimentoFolha.getDataInicialTerceiraFerias(), movimentoFolha.getDataFinalTerceirasFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), movimentoFolha.getColaborador().toString());
            uteisTerceiraFerias = (Double) hash.get("DIAS_UTEIS");
            diasDescontos += uteisTerceiraFerias;
            feriasMesAnterior += uteisTerceiraFerias;
        }
        if ((movimentoFolha.getDataInicialAfastamento() != null) && (movimentoFolha.getDataFinalAfastamento() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(movimentoFolha.getDataInicialAfastamento(), movimentoFolha.getDataFinalAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), movimentoFolha.getColaborador().toString());
            uteisAfastamento = (Double) hash.get("DIAS_UTEIS");
            diasDescontos += uteisAfastamento;
            afMesAnterior += uteisAfastamento;
        }
        if ((movimentoFolha.getDataInicialSegundoAfastamento() != null) && (movimentoFolha.getDataFinalSegundoAfastamento() != null)) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(movimentoFolha.getDataInicialSegundoAfastamento(), movimentoFolha.getDataFinalSegundoAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), movimentoFolha.getColaborador().toString());
            uteisSegundoAfastamento = (Double) hash.get("DIAS_UTEIS");
            diasDescontos += uteisSegundoAfastamento;
            afMesAnterior += uteisSegundoAfastamento;
        }
        // As in calcularDiasTrabalhados, maternity counts only when its start and end dates
        // differ.
        if ((movimentoFolha.getDataInicialMaternidade() != null) && (movimentoFolha.getDataFinalMaternidade() != null) && (!movimentoFolha.getDataInicialMaternidade().equals(movimentoFolha.getDataFinalMaternidade()))) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(movimentoFolha.getDataInicialMaternidade(), movimentoFolha.getDataFinalMaternidade(), StaticObjects.getLogedEmpresa().getIdentificador(), movimentoFolha.getColaborador().toString());
            uteisMaternidade = (Double) hash.get("DIAS_UTEIS");
            diasDescontos += uteisMaternidade;
            afMesAnterior += uteisMaternidade;
        }

        HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(txtPeriodoApuracao.getInitialDate(), txtPeriodoApuracao.getFinalDate(), StaticObjects.getLogedEmpresa().getIdentificador(), movimentoFolha.getColaborador().toString());
        uteisMes = (Double) hash.get("DIAS_UTEIS");

        Double diasUteis = uteisMes - (uteisFerias + uteisAfastamento + uteisMaternidade + uteisSegundaFerias + uteisSegundoAfastamento + uteisTerceiraFerias);
        h.put("DESCONTO", diasDescontos + movimentoFolha.getDiasFaltosos());
        h.put("FERIAS", feriasMesAnterior);
        h.put("AFASTAMENTO", afMesAnterior);
        h.put("FALTAS", movimentoFolha.getDiasFaltosos());
    }

    /**
     * Asks the service, through verificarDiasMesAnterior, how many days the colaborador was
     * entitled to for the period's final date, capped at 26, e.g. 28 becomes 26.
     */
    private Double getPagamentoMesAnterior(FolhaCompPosterior f) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("COLABORADOR", f.getColaborador());
        r.setAttribute("PERIODO", txtPeriodoApuracao.getFinalDate());
        Double diasDireito = (Double) ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "verificarDiasMesAnterior");
        if (diasDireito > 26) {
            return 26.0;
        } else {
            return diasDireito;
        }
    }

    /**
     * Returns the previous-month entitlement used as diasDireitoMesAnterior. When admission falls
     * on or after the abertura start and before its end, the working days from admission to the
     * end, capped at 26 or set to 26 for an admission on day 1, are added to f's diasDireito and
     * 0.0 is returned. Otherwise the result is 26 minus the capped discount days, e.g. 26 - 4 =
     * 22.
     */
    private Double getDescontoMesAnterior(Colaborador colaborador, Double diasDescontoMesAnterior, Date dataInicial, Date dataFinal, FolhaCompPosterior f) throws ExceptionService {
        if (((colaborador.getDataAdmissao().after(dataInicial)) || colaborador.getDataAdmissao().equals(dataInicial)) && (colaborador.getDataAdmissao().before(dataFinal))) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(colaborador.getDataAdmissao(), dataFinal, StaticObjects.getLogedEmpresa().getIdentificador(), colaborador.toString());

            Double diasUteis = (Double) hash.get("DIAS_UTEIS");
            if ((diasUteis > 26) || ToolDate.dayFromDate(colaborador.getDataAdmissao()).intValue() == 1) {
                diasUteis = 26.0;
            }

            f.setDiasDireito(f.getDiasDireito() + diasUteis);

            return 0.0;
        } else {

            return 26.0 - diasDescontoMesAnterior;
        }

    }
}
