/*
 * Screen for editing a vacation forecast record with two tables: a per-employee vacation map and a
 * vacation projection built from the map rows marked for selection. Pressing the fill button runs
 * a background task that asks the forecast service for employees matching the period, cost center,
 * logged company and the include-absent flag. For each employee it derives the vacation and
 * accrual dates, normalizes days taken, and may count accrued twelfths (avos) before adding the
 * rows to the map. Any cell edit in the map rebuilds the projection table, reusing projection rows
 * already present for employees still selected. The record moves between screen and object through
 * the BasePanel hooks, which also set each child row's back-reference to the parent forecast.
 */
package mentor.gui.frame.rh.previsao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFerias;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;
import com.touchcomp.basementor.model.vo.ProjecaoFerias;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.previsao.model.MapaFeriasColumnModel;
import mentor.gui.frame.rh.previsao.model.MapaFeriasTableModel;
import mentor.gui.frame.rh.previsao.model.ProjecaoFeriasColumnModel;
import mentor.gui.frame.rh.previsao.model.ProjecaoFeriasTableModel;
import mentor.gui.frame.rh.relatorios.RelatorioPrevisaoFerias;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.provisaoprevisao.PrevisaoFeriasUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Plugs into BasePanel's record cycle through currentObjectToScreen, screenToCurrentObject and
 * getDAO. It listens to its own fill button and supplies one extra menu entry through
 * OptionMenuClass.
 */
public class PrevisaoFeriasFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp, since no screen field shows it; it is copied
     * back into the object on save and reset to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPreencherDados;
    private ContatoCheckBox chcImprimirColaboradoresAfastados;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblItensPrevisao;
    private ContatoTable tblProjecaoFerias;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;

    public PrevisaoFeriasFrame() {
        // initTable must run after initComponents, because it replaces the placeholder
        // DefaultTableModels created there with the real map and projection models.
        initComponents();
        initTable();
        // The only listener registration, so actionPerformed only ever sees events from this
        // button.
        btnPreencherDados.addActionListener(this);
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        btnPreencherDados = new ContatoButton();
        pnlCentroCusto = new CentroCustoSearchFrame();
        chcImprimirColaboradoresAfastados = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblItensPrevisao = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblProjecaoFerias = new ContatoTable();

        // Grid rows from top to bottom: labels and read-only header fields in rows 0 and 1, cost
        // center in row 3, the absent-employees checkbox in row 4, period in rows 5 and 6, fill
        // button in row 7, and the tabbed tables in row 8, which is the only row given vertical
        // weight.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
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
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 5, 15, 0);
        add(btnPreencherDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        chcImprimirColaboradoresAfastados.setText("Buscar Colaboradores Afastados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(chcImprimirColaboradoresAfastados, gridBagConstraints);

        // Four-column placeholder model that initTable overwrites with MapaFeriasTableModel.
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
        jScrollPane1.setViewportView(tblItensPrevisao);

        contatoTabbedPane1.addTab("Mapa de Ferias", jScrollPane1);

        // Placeholder as well, replaced by ProjecaoFeriasTableModel in initTable.
        tblProjecaoFerias.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblProjecaoFerias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Projecao de Ferias", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            // The company name is read through getEmpresa().getPessoa(), so a loaded record is
            // expected to have both set.
            PrevisaoFerias vo = (PrevisaoFerias) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // Both tables are filled from the record's lists; cost center is pushed into the
            // search panel and then shown through its own currentObjectToScreen.
            tblItensPrevisao.addRows(vo.getItensPrevisao(), false);
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            chcImprimirColaboradoresAfastados.setSelectedFlag(vo.getImprimirColaboradoresAfastados());
            tblProjecaoFerias.addRows(vo.getProjecaoFerias(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object every time instead of editing currentObject, so all persisted
        // values must come from screen widgets or fields like dataAtualizacao.
        PrevisaoFerias vo = new PrevisaoFerias();

        // An empty or zero identifier is left unset, so the object is treated as a new record.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Company always comes from the logged session, not from the read-only text field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Only the period's initial date is stored as the record's period.
        vo.setPeriodo(txtPeriodo.getInitialDate());
        vo.setItensPrevisao(tblItensPrevisao.getObjects());
        vo.setImprimirColaboradoresAfastados(chcImprimirColaboradoresAfastados.isSelectedFlag());
        // Every map row and every projection row gets its parent set to this new object, so saving
        // the parent carries consistent child links.
        for (Object obj : vo.getItensPrevisao()) {
            ItemPrevisaoFerias item = (ItemPrevisaoFerias) obj;
            item.setPrevisao(vo);
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setProjecaoFerias(tblProjecaoFerias.getObjects());
        for (ProjecaoFerias p : vo.getProjecaoFerias()) {
            p.setPrevisaoFerias(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPrevisaoFerias();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    private void initTable() {
        // Overriding setValueAt makes any cell edit in the map, including toggling selection,
        // immediately rebuild the projection tab.
        tblItensPrevisao.setModel(new MapaFeriasTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(final Object aValue, final int row, final int column) {
                super.setValueAt(aValue, row, column);
                criarProjecaoFerias();
            }
        });
        tblItensPrevisao.setAutoKeyEventListener(true);
        tblItensPrevisao.setReadWrite();
        tblItensPrevisao.setColumnModel(new MapaFeriasColumnModel());

        tblProjecaoFerias.setModel(new ProjecaoFeriasTableModel(new ArrayList<>()));
        tblProjecaoFerias.setAutoKeyEventListener(true);
        tblProjecaoFerias.setReadWrite();
        tblProjecaoFerias.setColumnModel(new ProjecaoFeriasColumnModel());
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource().equals(btnPreencherDados)) {
            dadosFerias();
        }
    }

    private void preencherDados() {
        try {
            // Without a period there are no dates to pass to the service or to the per-employee
            // calculation, so the task stops with a message.
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Primeiro, informe um periodo");
                return;
            }
            List l = new ArrayList<>();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            // The cost center is sent as an identifier; getCentroCusto supplies 0 when none is
            // chosen.
            r.setAttribute("centroCusto", getCentroCusto());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("imprimirAfastados", chcImprimirColaboradoresAfastados.isSelectedFlag());
            List colaboradores = (List) ServiceFactory.getServicePrevisaoFerias().execute(r, "findColaboradoresPrevisaoFerias");
            for (Object obj : colaboradores) {
                Colaborador c = (Colaborador) obj;
                ItemPrevisaoFerias item = new ItemPrevisaoFerias();
                item.setColaborador(c);
                // The utility returns a map keyed by name; each value is cast to the type the item
                // setter expects, with aVencer as Short and diasGozados as Integer.
                HashMap h = PrevisaoFeriasUtilities.gerarPrevisaoColaborador(c, txtPeriodo.getInitialDate(), txtPeriodo.getFinalDate());
                item.setGozoFeriasInicial((Date) h.get("inicioFerias"));
                item.setGozoFeriasFinal((Date) h.get("fimFerias"));
                item.setInicioPeriodoAquisitivo((Date) h.get("inicioPeriodo"));
                item.setFimPeriodoAquisitivo((Date) h.get("fimPeriodo"));
                item.setVencFerias((Date) h.get("vencimentoFerias"));
                item.setPagFerias((Date) h.get("pagamentoFerias"));
                item.setaVencer((Short) h.get("aVencer"));
                // The Integer day count is widened to Double and passed through getDiasGozados,
                // which maps 0 and 30 to 0.
                item.setDiasGozados(getDiasGozados(new Double(((Integer) h.get("diasGozados")).intValue())));

                // Twelfths are computed only when the absence-check service returns true;
                // otherwise numeroAvos keeps whatever default the new item has.
                boolean calcularAvos = verificarAfastamentoDentroDoPeriodoAquisitivo(item);

                if (calcularAvos) {
                    item.setNumeroAvos(getAvos(item));
                }
                l.add(item);
            }
            // Associations of each employee are initialized before the rows reach the table, so
            // the table models can read person and cost-center data.
            inicializarPrevisoes(l);
            tblItensPrevisao.addRows(l, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro inserir os Colaboradores: " + ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the header is refilled with the logged company's name and today's
        // date, and the update timestamp is dropped so a new record does not inherit it.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    private void inicializarPrevisoes(final List l) throws ExceptionService {
        for (Object obj : l) {
            ItemPrevisaoFerias item = (ItemPrevisaoFerias) obj;
            // Each call initializes one association level (depth 0): the employee, then its
            // person, then its cost center.
            Service.initialize(DAOFactory.getInstance().getColaboradorDAO(), item.getColaborador(), 0);
            Service.initialize(DAOFactory.getInstance().getPessoaDAO(), item.getColaborador().getPessoa(), 0);
            Service.initialize(DAOFactory.getInstance().getCentroCustoDAO(), item.getColaborador().getCentroCusto(), 0);
        }
    }

    private void dadosFerias() {
        // Wraps preencherDados so the service calls run through ThreadExecuteWithWait with a
        // waiting message instead of directly on the click handler.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                preencherDados();
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando as Previsões de Ferias... Pode demorar alguns minutos!");
    }

    private Short getFeriasAVencer(final ItemPrevisaoFerias item) {
        // Returns 1 when the vacation due date lies before the date given by
        // txtPeriodo.getPeriod(), otherwise 0.
        if (item.getVencFerias().before(txtPeriodo.getPeriod())) {
            return Short.valueOf((short) 1);
        }
        return Short.valueOf((short) 0);
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList<>();
        // Single option with id 1; processOption does not read the id and always opens the item
        // finder.
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Imprimir Previsão de Ferias"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Opens a finder over forecast items, whatever option was chosen.
        FinderFrame.find(DAOFactory.getInstance().getDAOItemPrevisaoFerias());
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // Shows the forecast listing report in the shared report frame, centered on screen by the
        // null location argument.
        relatorio.putPanel("Listagem Previsão de Férias", (new RelatorioPrevisaoFerias()));
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    private Long getCentroCusto() {
        // Returns 0 when no cost center is selected, otherwise the selected one's identifier.
        if (pnlCentroCusto.getCurrentObject() == null) {
            return 0L;
        }
        CentroCusto c = (CentroCusto) pnlCentroCusto.getCurrentObject();
        return c.getIdentificador();
    }

    private Double getDiasGozados(final Double diasGozo) {
        // A value of 0 or 30 both come back as 0; any other value, such as 12, is returned
        // unchanged.
        if ((diasGozo.doubleValue() == 0) || (diasGozo.doubleValue() == 30)) {
            return 0D;
        }
        return diasGozo;
    }

    private boolean verificarAfastamentoDentroDoPeriodoAquisitivo(final ItemPrevisaoFerias item) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        // The service receives the item and the period's final date and answers whether its
        // absence rule applies for the item's accrual period.
        request.setAttribute("itemPrevisaoFerias", item);
        request.setAttribute("periodo", txtPeriodo.getFinalDate());
        return (Boolean) CoreServiceFactory.getServiceAfastamentoColaborador().execute(request, "verificarAfastamentoMapaFerias");
    }

    @Override
    public void newAction() throws ExceptionService {
        // The include-absent checkbox is ticked before the base new action runs.
        chcImprimirColaboradoresAfastados.setSelected(true);
        super.newAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * Rebuilds the projection table from the map rows whose selecionarFerias is 1. The table is
     * cleared first, and rows already entered for colaboradores still selected are kept. A null
     * selecionarFerias would throw a NullPointerException at the equals check.
     */
    private void criarProjecaoFerias() {
        List l = new ArrayList<>();
        List novosRegistros = new ArrayList<>();
        // A copy of the current projection rows is taken before the table is cleared, so rows
        // already present can be matched by employee and reused.
        List existentes = new ArrayList<>(tblProjecaoFerias.getObjects());
        tblProjecaoFerias.clearTable();
        for (Object obj : tblItensPrevisao.getObjects()) {
            ItemPrevisaoFerias item = (ItemPrevisaoFerias) obj;
            // First pass collects the employee of each selected map row into single-entry maps
            // under the key COLABORADOR.
            if (item.getSelecionarFerias().equals(Short.valueOf((short) 1))) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", item.getColaborador());
                l.add(h);
            }
        }
        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
            boolean achou = false;

            // Checks against rows already collected, so duplicates among the selected items are
            // filtered here.
            for (Object objj : novosRegistros) {
                ProjecaoFerias p = (ProjecaoFerias) objj;
                if (p.getColaborador().equals(colaborador)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ProjecaoFerias p = null;
                // A projection row already on screen for this employee is reused as is, keeping
                // anything typed into it; only unmatched employees get a new ProjecaoFerias.
                for (Object objj : existentes) {
                    ProjecaoFerias e = (ProjecaoFerias) objj;
                    if (e.getColaborador().equals(colaborador)) {
                        p = e;
                        break;
                    }
                }
                if (p == null) {
                    p = new ProjecaoFerias();
                    p.setColaborador(colaborador);
                }
                novosRegistros.add(p);
            }
        }
        tblProjecaoFerias.addRows(novosRegistros, true);
    }

    /**
     * Counts the accrued twelfths from a chosen start date up to the period's final date: the
     * first month through getPrimeiroAvosFerias, each following full month while more than 15 days
     * remain, and the last month through getUltimoAvosFerias.
     */
    private Double getAvos(ItemPrevisaoFerias item) {
        boolean continuar = true;
        Integer avos = 0;
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        // Picks the start: accrual end when a vacation end date exists and no days were taken; the
        // accrual end shifted by DateUtil.nextYear with -1 when days were taken; otherwise the
        // admission date.
        if ((item.getGozoFeriasFinal() != null) && (item.getDiasGozados() == 0)) {
            dataFinalFerias.setTime(item.getFimPeriodoAquisitivo());
        } else if (item.getDiasGozados() > 0) {
            dataFinalFerias.setTime(DateUtil.nextYear(item.getFimPeriodoAquisitivo(), -1));
        } else {
            dataFinalFerias.setTime(item.getColaborador().getDataAdmissao());
        }
        //final do período
        GregorianCalendar periodo = new GregorianCalendar();
        periodo.setTime(txtPeriodo.getFinalDate());
        // The count only runs if at least 15 days, inclusive, lie between admission and the
        // period's end; otherwise the result is 0.
        if ((DateUtil.diferenceDayBetweenDates(item.getColaborador().getDataAdmissao(), txtPeriodo.getFinalDate()).intValue()) + 1 >= 15) {
            // Example with start Jan 10 and end Apr 22 of a non-leap year: the first month gives
            // 1, since Jan 10 to Feb 10 spans 32 inclusive days.
            avos = getPrimeiroAvosFerias(dataFinalFerias.getTime(), periodo.getTime());
            //iniciando o loop a partir do segundo mes
            dataFinalFerias.add(Calendar.MONTH, 1);
            dataFinalFerias.getTime();
            do {
                // Continuing the example, Feb 10 leaves 72 inclusive days and Mar 10 leaves 44,
                // both above 15, so avos reaches 3.
                if ((dataFinalFerias.before(periodo)) && (15 < (DateUtil.diferenceDayBetweenDates(dataFinalFerias.getTime(), periodo.getTime()).intValue()) + 1)) {
                    avos++;
                } else {
                    dataFinalFerias.getTime();
                    avos = getUltimoAvosFerias(dataFinalFerias.getTime(), periodo.getTime()) + avos;
                    continuar = false;
                }
                // The date also moves forward after the final pass, but the loop exits at that
                // point, so the extra step has no effect on the result.
                dataFinalFerias.add(Calendar.MONTH, 1);
                dataFinalFerias.getTime();
            } while (continuar);
            return avos.doubleValue();
        }
        return 0D;

    }

    /**
     * Returns 1 when the inclusive day count from the last start date to the end date reaches 15,
     * otherwise 0.
     */
    private static Integer getUltimoAvosFerias(final Date dataFerias, final Date dataDemissao) {

        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        Integer aux = (DateUtil.diferenceDayBetweenDates(dataFerias, dataDemissao).intValue()) + 1;
        if (aux >= 15) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 when the start is after the end, and otherwise 1 or 0 depending on whether the
     * first month holds at least 15 inclusive days.
     */
    private Integer getPrimeiroAvosFerias(final Date dataFerias, final Date dataDemissao) {
        if (dataFerias.after(dataDemissao)) {
            return 0;
        }
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);

        GregorianCalendar aux = new GregorianCalendar();
        aux.setTime(dataFerias);
        aux.add(Calendar.MONTH, 1);

        // When start and end fall in the same month and year, the inclusive count is taken from
        // day-of-month values, e.g. the 3rd to the 20th gives 18, so 1.
        if ((dataFinalDemissao.get(Calendar.MONTH) == (dataFinalFerias.get(Calendar.MONTH)))
                && (dataFinalDemissao.get(Calendar.YEAR) == dataFinalFerias.get(Calendar.YEAR))) {
            Integer aux1 = (dataFinalDemissao.get(Calendar.DAY_OF_MONTH) - dataFinalFerias.get(Calendar.DAY_OF_MONTH)) + 1;
            if (aux1 >= 15) {
                return 1;
            }
        } else {
            // Otherwise the count runs from the start to the same day one month later, e.g. Jan 10
            // to Feb 10 gives 32, which meets the 15-day threshold.
            Integer aux1 = (DateUtil.diferenceDayBetweenDates(dataFerias, aux.getTime()).intValue()) + 1;
            if (aux1 >= 15) {
                return 1;
            }
        }
        return 0;
    }

}
