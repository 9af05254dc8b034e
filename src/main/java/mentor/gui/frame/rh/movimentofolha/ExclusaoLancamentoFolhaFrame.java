/*
 * Swing form that records an exclusion of payroll entries for one chosen event type within a
 * period opening. The user picks an opening, an event and, optionally, a union and a cost center.
 * "Processar Folha" scans the opening's payroll movements in a background task and lists one row
 * per collaborator whose movement carries that event, and "Remover Folha" drops selected rows. On
 * save, confirmAction first checks that the opening has no closing, then passes the record and the
 * matching movements to the service. It reloads the saved record by primary key and shows it
 * again, while delete, multiple delete and edit are refused.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;
import com.touchcomp.basementor.model.vo.ItemExclusaoLancamentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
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
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.movimentofolha.model.ExclusaoLancamentoFolhaColumModel;
import mentor.gui.frame.rh.movimentofolha.model.ExclusaoLancamentoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ExclusaoLancamentoFolhaFrame extends BasePanel {

    /**
     * Holds the update timestamp of the displayed record, because no widget shows it;
     * currentObjectToScreen fills it, screenToCurrentObject copies it back into the new value
     * object, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnProcessarEventos;
    private ContatoButton btnRemoverEventos;
    private ContatoCheckBox chcExcluirFolhaFechada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlAbertura;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlRubrica;
    private SearchEntityFrame pnlSindicato;
    private ContatoTable tblFolhas;
    private ContatoTextField txtDadosAbertura;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtUsuario;

    /**
     * initComponents must run first so the search panels exist before their DAOs are set;
     * initTable then replaces the placeholder table model built there with the exclusion model and
     * column layout.
     */
    public ExclusaoLancamentoFolhaFrame() {
        initComponents();
        pnlSindicato.setBaseDAO(DAOFactory.getInstance().getDAOSindicato());
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        pnlRubrica.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlAbertura.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        initTable();
    }

    /**
     * Lays the widgets out on one GridBagLayout grid: header on row 0, user on rows 1 and 2, the
     * closed-payroll checkbox on row 3, reason on rows 4 and 5, union, cost center, opening and
     * event lookups on rows 6 to 9, opening details on rows 10 and 11, buttons on row 12 and the
     * table on row 13.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.pnlCabecalho = new ContatoCabecalhoPadrao();
        this.contatoLabel1 = new ContatoLabel();
        this.txtUsuario = new ContatoTextField();
        this.txtMotivo = new ContatoTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.contatoLabel3 = new ContatoLabel();
        this.txtDadosAbertura = new ContatoTextField();
        this.chcExcluirFolhaFechada = new ContatoCheckBox();
        this.pnlSindicato = new SearchEntityFrame();
        this.pnlCentroCusto = new CentroCustoSearchFrame();
        this.pnlAbertura = new SearchEntityFrame();
        this.pnlRubrica = new SearchEntityFrame();
        this.jScrollPane1 = new JScrollPane();
        this.tblFolhas = new ContatoTable();
        this.btnProcessarEventos = new ContatoButton();
        this.btnRemoverEventos = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.pnlCabecalho, gridBagConstraints1);

        this.contatoLabel1.setText("Usuario");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel1, gridBagConstraints1);

        this.txtUsuario.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.txtUsuario, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.txtMotivo, gridBagConstraints1);

        this.contatoLabel2.setText("Motivo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel2, gridBagConstraints1);

        this.contatoLabel3.setText("Dados Abertura de Periodo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel3, gridBagConstraints1);

        this.txtDadosAbertura.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.txtDadosAbertura, gridBagConstraints1);

        this.chcExcluirFolhaFechada.setText("Excluir Lan\u00e7amentos de Folhas j\u00e1 Fechadas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.chcExcluirFolhaFechada, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.pnlSindicato, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        add(this.pnlCentroCusto, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.pnlAbertura, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(this.pnlRubrica, gridBagConstraints1);

        // Placeholder four-by-four model; the constructor's initTable call swaps it for the real
        // exclusion model before the panel is shown.
        this.tblFolhas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblFolhas);

        // The table is the only component with both weights at 1.0 and fill BOTH, so it takes all
        // extra space when the panel is resized.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        add(this.jScrollPane1, gridBagConstraints1);

        this.btnProcessarEventos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        this.btnProcessarEventos.setText("Processar Folha");
        this.btnProcessarEventos.setMaximumSize(new Dimension(159, 27));
        this.btnProcessarEventos.setMinimumSize(new Dimension(159, 27));
        this.btnProcessarEventos.setPreferredSize(new Dimension(159, 27));
        this.btnProcessarEventos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcessarEventosActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        add(this.btnProcessarEventos, gridBagConstraints1);

        this.btnRemoverEventos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        this.btnRemoverEventos.setText("Remover Folha");
        this.btnRemoverEventos.setMaximumSize(new Dimension(159, 27));
        this.btnRemoverEventos.setMinimumSize(new Dimension(159, 27));
        this.btnRemoverEventos.setPreferredSize(new Dimension(159, 27));
        this.btnRemoverEventos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEventosActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        add(this.btnRemoverEventos, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Removes only the selected table rows; nothing reaches the database until the record is
     * saved.
     */
    private void btnRemoverEventosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverEventosActionPerformed
        deleteColaborador();
    }//GEN-LAST:event_btnRemoverEventosActionPerformed

    /**
     * Starts the background scan that fills the table with the collaborators affected by the
     * chosen event.
     */
    private void btnProcessarEventosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarEventosActionPerformed
        processarExclusao();
    }//GEN-LAST:event_btnProcessarEventosActionPerformed

    /**
     * Copies a loaded exclusion into the widgets; the opening lookup itself is not restored, only
     * its saved text in the read-only details field, and the reason, event, cost center, union and
     * flag come straight from the record.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ExclusaoLancamentoFolha vo = (ExclusaoLancamentoFolha) currentObject;
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = (vo.getDataAtualizacao());
            txtMotivo.setText(vo.getMotivo());
            txtDadosAbertura.setText(vo.getDadosAberturaPeriodo());
            pnlRubrica.setCurrentObject(vo.getTipoCalculoEvento());
            pnlRubrica.currentObjectToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtUsuario.setText(vo.getUsuario().toString());
            chcExcluirFolhaFechada.setSelectedFlag(vo.getExcluirFolhaFechada());
            pnlSindicato.setCurrentObject(vo.getSindicato());
            pnlSindicato.currentObjectToScreen();
            tblFolhas.addRows(vo.getItensExclusoes(), false);
        }
    }

    /**
     * Builds a fresh value object on every call instead of editing the current one, so any field
     * not set here is lost from currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        ExclusaoLancamentoFolha vo = new ExclusaoLancamentoFolha();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setMotivo(txtMotivo.getText());
        // The opening is stored only as its toString text, and only when one is selected;
        // otherwise the details field of the record stays unset.
        if (pnlAbertura.getCurrentObject() != null) {
            vo.setDadosAberturaPeriodo(pnlAbertura.getCurrentObject().toString());
        }
        vo.setTipoCalculoEvento((TipoCalculoEvento) pnlRubrica.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The user always comes from the logged-in session, not from the read-only text field, so
        // saving records whoever saves.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setExcluirFolhaFechada(chcExcluirFolhaFechada.isSelectedFlag());
        vo.setSindicato((Sindicato) pnlSindicato.getCurrentObject());
        vo.setItensExclusoes(tblFolhas.getObjects());

        // Each table item gets a back reference to the new parent record, so the items point to
        // the exclusion that owns them when they are saved.
        for (ItemExclusaoLancamentoFolha item : vo.getItensExclusoes()) {
            item.setExclusao(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOExclusaoLancamentoFolha();
    }

    @Override
    public void getFirstFocus() {
        txtMotivo.requestFocus();
    }

    /**
     * Steps must stay in this order: the closing check throws before anything is sent, the request
     * carries the record under "exclusaoFolhaPagamento" and the matching movements under "movs",
     * and the service's returned object is then reloaded by its identifier so the screen shows the
     * persisted state.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        verificarExistenciaFechamentoPeriodo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("exclusaoFolhaPagamento", currentObject);
        ExclusaoLancamentoFolha vo = ((ExclusaoLancamentoFolha) currentObject);
        r.setAttribute("movs", getFolhas(vo));

        // The service method "salvarAndAtualizarFolhaPagamento" receives both attributes; its
        // result replaces currentObject and supplies the identifier for the reload on the next
        // line.
        currentObject = ServiceFactory.getServiceExclusaoLancamentoFolha().execute(r, "salvarAndAtualizarFolhaPagamento");
        currentObject = CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOExclusaoLancamentoFolha(), ((ExclusaoLancamentoFolha) currentObject).getIdentificador());
        callCurrentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * A new record starts with a warning that every entry with the chosen event will be excluded,
     * and the closed-payroll option comes preselected.
     */
    @Override
    public void newAction() throws ExceptionService {
        DialogsHelper.showInfo("ATEN\u00c7\u00c3O! \n Todos os Lan\u00e7amentos com o Evento informado, Ser\u00e3o Excluidos. \n Verifique a op\u00e7\u00e3o de exclus\u00e3o dos Eventos de Folhas j\u00e1 Finalizadas.");
        chcExcluirFolhaFechada.setSelected(true);
    }

    /**
     * Asks the service whether the selected opening already has a closing; a returned 0 lets the
     * save continue, and any other value aborts it with an exception. With no opening selected the
     * check is skipped.
     */
    private void verificarExistenciaFechamentoPeriodo() throws ExceptionService {
        if (pnlAbertura.getCurrentObject() != null) {
            AberturaPeriodo abertura = (AberturaPeriodo) pnlAbertura.getCurrentObject();
            Short ret = (Short) ServiceFactory.getServiceExclusaoLancamentoFolha().execute(CoreRequestContext.newInstance().setAttribute("abertura", abertura), "verificarFechamentoPorAbertura");
            if (ret.equals((short) 0)) {
                return;
            } else {
                throw new ExceptionService("J\u00e1 existe um fechamento para est\u00e1 Abertura");
            }
        }

    }

    /**
     * A saved exclusion cannot be deleted; the same message blocks multiple delete and edit below.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("OPERA\u00c7\u00c3O N\u00c3O PERMITIDA");
    }

    @Override
    public void deleteFromList() {
        super.deleteFromList();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("OPERA\u00c7\u00c3O N\u00c3O PERMITIDA");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("OPERA\u00c7\u00c3O N\u00c3O PERMITIDA");
    }

    /**
     * Only the opening and the event are required; union and cost center may stay empty, which
     * means no filter on them in processarExclusao.
     */
    @Override
    public boolean isValidBeforeSave() {
        ExclusaoLancamentoFolha vo = (ExclusaoLancamentoFolha) currentObject;
        if (pnlAbertura.getCurrentObject() == null) {
            DialogsHelper.showError("Informe uma abertura de Periodo");
            pnlAbertura.requestFocus();
            return false;
        }
        if (pnlRubrica.getCurrentObject() == null) {
            DialogsHelper.showError("Informe um Evento para Exclus\u00e3o");
            pnlRubrica.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Pairs table rows with the opening's movements by collaborator. For example, an opening with
     * movements for collaborators A, B and C and table rows for A and C yields [movement A,
     * movement C], in the opening's order. A collaborator listed twice in the table makes the
     * movement appear twice, and a row with no movement in the opening adds nothing.
     */
    private List getFolhas(ExclusaoLancamentoFolha vo) {
        List movs = new ArrayList();
        AberturaPeriodo abertura = (AberturaPeriodo) pnlAbertura.getCurrentObject();
        for (MovimentoFolha movimentoFolha : abertura.getMovimentoFolha()) {
            for (ItemExclusaoLancamentoFolha i : vo.getItensExclusoes()) {
                if (i.getColaborador().equals(movimentoFolha.getColaborador())) {
                    movs.add(movimentoFolha);
                }
            }
        }
        return movs;
    }

    /**
     * Replaces the designer model with an exclusion model over an empty list and its own column
     * model, turns on the table's automatic key handling and makes it editable.
     */
    private void initTable() {
        tblFolhas.setModel(new ExclusaoLancamentoTableModel(new ArrayList()));
        tblFolhas.setColumnModel(new ExclusaoLancamentoFolhaColumModel());
        tblFolhas.setAutoKeyEventListener(true);
        tblFolhas.setReadWrite();
    }

    private void deleteColaborador() {
        tblFolhas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * The scan runs as a MentorRunnable registered with the main frame rather than directly in the
     * button handler; the required-field checks are repeated inside the task, and each one shows
     * an error and ends it without touching the table.
     */
    private void processarExclusao() {
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Verificando Folha com o Evento") {
            @Override
            public void run() {
                if (pnlAbertura.getCurrentObject() == null) {
                    DialogsHelper.showError("Informe a Abertura de Periodo");
                    return;
                }
                if (pnlRubrica.getCurrentObject() == null) {
                    DialogsHelper.showError("Informe o Evento a ser Excluido");
                    return;
                }
                AberturaPeriodo abertura = (AberturaPeriodo) pnlAbertura.getCurrentObject();
                TipoCalculoEvento tp = (TipoCalculoEvento) pnlRubrica.getCurrentObject();
                Sindicato sindicato = (Sindicato) pnlSindicato.getCurrentObject();
                CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
                List<ItemExclusaoLancamentoFolha> itens = new ArrayList<>();

                // The total and a running counter are written to standard error once per movement
                // as a progress trace; they do not affect the result.
                Integer totalFolha = abertura.getMovimentoFolha().size();
                System.err.println(totalFolha);
                Integer cont = 0;
                for (MovimentoFolha movimentoFolha : abertura.getMovimentoFolha()) {
                    cont++;
                    System.err.println(cont);
                    // Movements whose status code equals the rescission calculation value are
                    // skipped entirely and never listed for exclusion.
                    if (!movimentoFolha.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
                        // A null union or cost center means no filter. Otherwise the
                        // collaborator's union and the movement's cost center must equal the
                        // chosen ones, or the movement is skipped.
                        if ((sindicato != null && !(movimentoFolha.getColaborador().getSindicato().equals(sindicato)))
                                || (centroCusto != null && !(movimentoFolha.getCentroCusto().equals(centroCusto)))) {
                            continue;
                        }
                        // Stops at the first item whose event type equals the chosen one, so a
                        // movement adds at most one row even when several of its items carry the
                        // event. For example, with three movements where one is a rescission, one
                        // has a different union and one has two matching items, exactly one row is
                        // added.
                        for (ItemMovimentoFolha item : movimentoFolha.getItensMovimentoFolha()) {
                            if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
                                itens.add(new ItemExclusaoLancamentoFolha(movimentoFolha.getColaborador()));
                                break;
                            }
                        }
                    }
                }
                // Passes all collected rows to the table in one call after the loop; if nothing
                // matched, the list is empty.
                tblFolhas.addRows(itens, false);
            }

        };
        MainFrame.getInstance().registerStartMentorRunnable(e);

    }
}
