/*
 * Swing screen that builds and edits an integration record tying bank movements to accounting
 * batches, plus a tab that regenerates those entries over a date range. On the first tab the user
 * enters a period, and a background task asks the integration service for the movements in it.
 * Each movement is shown with a flag that starts true when it already has a lote contábil.
 * Selecting a row lists that lote's lançamentos below. screenToCurrentObject packs the flagged
 * rows into a new IntegracaoMovimentoBancario in the inherited currentObject, which
 * isValidBeforeSave checks and confirmAction or deleteAction send to the service. The second tab
 * pages through the movement service and saves each returned movement.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario;

import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoBancario;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.model.IntegrandoMovimentoColunaModel;
import mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.model.IntegrandoMovimentoTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Implementing Confirm and Delete is what obliges the class to supply confirmAction and
 * deleteAction, which hand the current record to the integration service.
 */
public class IntegrandoMovimentoBancarioFrame extends BasePanel implements Confirm, Delete {

    /**
     * Used by the search and reprocessing tasks to log ExceptionService failures before showing a
     * dialog.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnPesquisarMovBancario;
    private ContatoButton btnReprocessarNotas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlReprocessamento;
    /**
     * Read-only list of the lançamentos of the lote contábil of the movement selected in
     * tblMovBancarios.
     */
    private ContatoTable tblLancamento;
    /**
     * Each row is an Object[2]: the IntegracaoMovBancarioMovimento at index 0 and a Boolean flag
     * at index 1, as built by convertMovimentos.
     */
    private ContatoTable tblMovBancarios;
    /**
     * txtDataInicial and txtDataFinal give the search period and are also checked by
     * validarPeriodo before saving; the two Rep fields hold the separate period for reprocessing.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialRep;
    /**
     * Read-only, so the identifier only comes from a loaded record and is copied back into a new
     * value object by screenToCurrentObject.
     */
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first because initTable works on the table instances it creates,
     * replacing their placeholder models.
     */
    public IntegrandoMovimentoBancarioFrame() {
        initComponents();
        initTable();
        pnlReprocessamento.putClientProperty("ACCESS", -10);
    }

    /**
     * Installs the real models and links the two tables, so selecting a movement refreshes the
     * lançamento list.
     */
    private void initTable() {
        tblMovBancarios.setModel(new IntegrandoMovimentoTableModel(new ArrayList<>()));
        tblMovBancarios.setColumnModel(new IntegrandoMovimentoColunaModel());
        tblMovBancarios.setReadWrite();
        tblMovBancarios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject yields null when no row is selected, for example after the
                // table is cleared, and the listener then does nothing.
                Object[] o = (Object[]) tblMovBancarios.getSelectedObject();
                if (o == null) {
                    return;
                }
                // Index 0 of the row array is the movement itself; index 1 is only the flag.
                IntegracaoMovBancarioMovimento b = (IntegracaoMovBancarioMovimento) o[0];
                LoteContabil l = b.getLoteContabil();
                // Selecting a movement that has no lote contábil leaves the lançamento table
                // empty.
                tblLancamento.clear();
                if (l == null) {
                    return;
                }

                tblLancamento.addRows(l.getLancamentos(), false);
            }
        });
        // The lançamento table stays read-only; its rows are only ever filled from the selected
        // movement's lote.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
    }

    /**
     * Builds the two-tab layout; the DefaultTableModel placeholders set here are replaced in
     * initTable before the screen is used.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        jPanel1 = new JPanel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblMovBancarios = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnPesquisarMovBancario = new ContatoButton();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        pnlReprocessamento = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalRep = new ContatoDateTextField();
        txtDataInicialRep = new ContatoDateTextField();
        btnReprocessarNotas = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        jPanel1.setMinimumSize(new Dimension(1050, 1000));
        jPanel1.setPreferredSize(new Dimension(1050, 1000));
        jPanel1.setLayout(new GridBagLayout());

        contatoPanel2.setMinimumSize(new Dimension(1050, 900));
        contatoPanel2.setPreferredSize(new Dimension(1050, 900));

        jScrollPane2.setMinimumSize(new Dimension(620, 400));
        jScrollPane2.setPreferredSize(new Dimension(620, 400));

        tblMovBancarios.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblMovBancarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(620, 400));
        jScrollPane1.setPreferredSize(new Dimension(620, 400));

        tblLancamento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 66;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(contatoPanel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(500, 90));
        contatoPanel1.setPreferredSize(new Dimension(240, 90));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        // The icon is loaded from the classpath, so the image resource must be present or
        // getResource returns null.
        btnPesquisarMovBancario.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarMovBancario.setText("Buscar Mov. Bancários");
        btnPesquisarMovBancario.setMaximumSize(new Dimension(110, 18));
        btnPesquisarMovBancario.setMinimumSize(new Dimension(200, 18));
        btnPesquisarMovBancario.setPreferredSize(new Dimension(200, 18));
        btnPesquisarMovBancario.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarMovBancarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(btnPesquisarMovBancario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoPanel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        // First tab: identifier, search period, the movement table and the lançamento table.
        contatoTabbedPane1.addTab("Integração", jPanel1);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel6.setMinimumSize(new Dimension(270, 90));
        contatoPanel6.setPreferredSize(new Dimension(270, 90));

        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        btnReprocessarNotas.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new Dimension(200, 20));
        btnReprocessarNotas.setMinimumSize(new Dimension(200, 20));
        btnReprocessarNotas.setPreferredSize(new Dimension(200, 20));
        btnReprocessarNotas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Este recurso, irá reprocessar todos os lançamentos dos movimentos no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new GridBagConstraints());

        // Second tab: its own period fields and the reprocessing button, independent of the
        // integration record.
        contatoTabbedPane1.addTab("Reprocessamento de Lançamentos", pnlReprocessamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Event adapter that drops the ActionEvent and calls the no-argument handler of the same name.
     */
    private void btnPesquisarMovBancarioActionPerformed(ActionEvent evt) {
        btnPesquisarMovBancarioActionPerformed();
    }

    /**
     * Event adapter that drops the ActionEvent and calls the no-argument reprocessing handler.
     */
    private void btnReprocessarNotasActionPerformed(ActionEvent evt) {
        btnReprocessarNotasActionPerformed();
    }

    /**
     * Copies a loaded record onto the screen; the table is cleared first so only this record's
     * movements show. Their flags are recomputed from whether each has a lote contábil.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblMovBancarios.clear();
            tblMovBancarios.addRows(convertMovimentos(vo.getMovimentosBancarios()), false);
        }
    }

    /**
     * Loads the record and then each movement's lote contábil through the generic DAO, so
     * lançamentos are available when a row is later selected.
     */
    public void initializeObject(Object o) {

        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) o;
        super.initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        for (IntegracaoMovBancarioMovimento ob : vo.getMovimentosBancarios()) {
            super.initializeObject(BaseDAO.GENERIC_DAO, ob.getLoteContabil(), 1);
        }
    }

    /**
     * Always builds a fresh value object from the screen, so anything on the previous
     * currentObject that the screen does not show is not carried over.
     */
    public void screenToCurrentObject() {
        IntegracaoMovimentoBancario vo = new IntegracaoMovimentoBancario();
        // An empty or non-positive identifier is left unset on the new object. For example, 0 is
        // ignored, while 15 is copied.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The new object is passed in so each chosen movement is pointed back at it before it is
        // attached.
        vo.setMovimentosBancarios(getMovimentosBancarios(vo));
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        this.currentObject = vo;
    }

    /**
     * Returns only rows whose flag cell equals true, setting each one's parent to vo. With three
     * rows flagged true, false, true, two movements are returned.
     */
    private List<IntegracaoMovBancarioMovimento> getMovimentosBancarios(IntegracaoMovimentoBancario vo) {
        List<IntegracaoMovBancarioMovimento> movimentos = new ArrayList<IntegracaoMovBancarioMovimento>();
        for (Object o : tblMovBancarios.getObjects()) {
            Object[] ob = (Object[]) o;
            // The literal true is autoboxed to Boolean.TRUE; convertMovimentos always stores a
            // Boolean here, so the cell is never null for rows it built.
            if (ob[1].equals(true)) {
                IntegracaoMovBancarioMovimento mov = (IntegracaoMovBancarioMovimento) ob[0];
                mov.setIntegracaoMovimentoBancario(vo);
                movimentos.add(mov);
            }
        }
        return movimentos;
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getIntegracaoMovimentoBancarioDAO();
    }

    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Sends currentObject under the key "integracao" to the "salvarIntegracao" operation and
     * replaces currentObject with the returned record, so the screen then holds the service's
     * version.
     */
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", currentObject);
        currentObject = (IntegracaoMovimentoBancario) ServiceFactory.getIntegrandoMovimentoBancarioService().execute(request, "salvarIntegracao");
    }

    /**
     * Validation runs on the calling thread; only the service query and the table fill happen
     * inside the MentorRunnable registered with MainFrame.
     */
    private void btnPesquisarMovBancarioActionPerformed() {
        if (!validarPeriodo()) {
            return;
        }

        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Movimentos") {

            public void run() {
                processarMovimentos();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Found rows are appended to the movement table. An empty result still adds nothing and then
     * shows an info message. A service error is logged and reported without touching the table.
     */
    private void processarMovimentos() {
        try {
            List movimentos = findMovimentosBancarios();
            tblMovBancarios.addRows(convertMovimentos(movimentos), false);
            if (movimentos.isEmpty()) {
                DialogsHelper.showInfo("Nenhum movimento encontrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os movimentos financeiros.\n" + ex.getMessage());
        }
    }

    /**
     * Wraps each movement as {movement, flag}, with the flag true exactly when it already has a
     * lote contábil. For example, two movements, only the first with a lote, give [{m1, true},
     * {m2, false}]; an empty list gives an empty list.
     */
    private List convertMovimentos(List<IntegracaoMovBancarioMovimento> movimentos) {
        List r = new ArrayList();
        for (IntegracaoMovBancarioMovimento mov : movimentos) {
            Object[] ob = new Object[2];
            ob[0] = mov;
            if (mov.getLoteContabil() != null) {
                ob[1] = true;
            } else {
                ob[1] = false;
            }
            r.add(ob);
        }
        return r;
    }

    /**
     * Checks both dates in order: initial present, final present, then initial not after final.
     * The first failure shows an error, focuses the offending field and returns false.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        // after is strict, so equal dates pass. For example, 10th to 10th is accepted, while 10th
        // to 5th is rejected.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The period is read straight from the screen fields, so validarPeriodo is expected to have
     * passed first.
     */
    private List findMovimentosBancarios() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        return (List) ServiceFactory.getIntegrandoMovimentoBancarioService().execute(request, "findMovimentoBancario");
    }

    /**
     * When no record is loaded this does nothing; otherwise the whole record goes to the
     * "apagarRegistros" operation under the key "integracao".
     */
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("integracao", vo);
            ServiceFactory.getIntegrandoMovimentoBancarioService().execute(r, "apagarRegistros");
        }
    }

    /**
     * Needs screenToCurrentObject to have run, since it reads currentObject. It fails when there
     * is no record, when the on-screen period is invalid, or when no movement was flagged,
     * focusing the search button in the last case.
     */
    public boolean isValidBeforeSave() {
        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validarPeriodo()) {
            return false;
        }
        if (vo.getMovimentosBancarios() == null || vo.getMovimentosBancarios().isEmpty()) {
            DialogsHelper.showError("Não existem Movimentos Bancários a serem contabilizados!");
            btnPesquisarMovBancario.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the dates from the two Rep fields. Movements are then fetched from the movement
     * service page by page, starting at offset 0, and each one is saved individually with
     * Service.simpleSave.
     */
    public Object reprocessarPeriodo(final Date dataIn, final Date dataFim) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataIn", txtDataInicialRep.getCurrentDate());
        r.setAttribute("dataFim", txtDataFinalRep.getCurrentDate());

        int firstResult = 0;
        List movimentos = new ArrayList();

        // busca e regrava os movimentos em páginas de 10
        do {
            r.setAttribute("first", firstResult);
            // The "first" attribute is overwritten on the same request each pass, so every call
            // asks for the next offset of the same period.
            movimentos = (List) ServiceFactory.getMovimentoBancarioService().execute(r, "reprocessarPeriodo");
            for (Object o : movimentos) {
                IntegracaoMovBancarioMovimento nf = (IntegracaoMovBancarioMovimento) o;
                Service.simpleSave(DAOFactory.getInstance().getIntegracaoMovBancarioMovimentoDAO(), nf);
            }
            // Offsets advance 0, 10, 20 and so on. The loop stops after the first call that
            // returns an empty list, so a period holding 25 movements takes four calls.
            firstResult += 10;
        } while (movimentos != null && !movimentos.isEmpty());
        return Boolean.TRUE;
    }

    /**
     * Checks only that both reprocessing dates are filled, focusing the empty one. The work itself
     * then runs inside a MentorRunnable registered with MainFrame.
     */
    private void btnReprocessarNotasActionPerformed() {
        final Date dataIn = txtDataInicialRep.getCurrentDate();
        final Date dataFim = txtDataFinalRep.getCurrentDate();
        if (dataIn == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicialRep.requestFocus();
            return;
        }
        if (dataFim == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinalRep.requestFocus();
            return;
        }

        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Baixas") {

            // Success and failure are both reported from inside the task, so the caller gets no
            // result back.
            public void run() {
                try {
                    reprocessarPeriodo(dataIn, dataFim);
                    DialogsHelper.showInfo("Movimentos reprocessados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao reprocessar as Movimentos.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Builds a ContatoTable that paints rows red when their movement's lote looks incomplete,
     * unless that row is selected in tblMovBancarios.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model index to fetch the row's data, because
                // sorting can reorder the view.
                int aux = convertRowIndexToModel(row);

                Object[] ob = (Object[]) getObject(aux);
                IntegracaoMovBancarioMovimento r = (IntegracaoMovBancarioMovimento) ob[0];

                // Highlighting is skipped on selected rows so the selection colour stays visible.
                if (!isLineSelected(row) && contemLancZerado(r)) {
                    comp.setBackground(Color.RED);
                }
                return comp;
            }

            // Compares the view row with the view indices returned by getSelectedRows of
            // tblMovBancarios.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblMovBancarios.getSelectedRows().length; i++) {
                    if (tblMovBancarios.getSelectedRows()[i] == row) {
                        return true;
                    }
                }

                return false;
            }

            // Returns true when the movement has no lote, its lote has no lançamentos, or any
            // lançamento has a null or non-positive value. It also returns true when a lançamento
            // debits and credits the same account. A null movement returns false.
            private boolean contemLancZerado(IntegracaoMovBancarioMovimento r) {
                if (r == null) {
                    return false;
                }

                if (r.getLoteContabil() == null) {
                    return true;
                }

                if (r.getLoteContabil().getLancamentos() == null || r.getLoteContabil().getLancamentos().isEmpty()) {
                    return true;
                }

                for (Lancamento l : r.getLoteContabil().getLancamentos()) {
                    // For example, a lançamento of 0.0 or -5.0 marks the row, while 0.01 passes
                    // this check.
                    if (l.getValor() == null || l.getValor() <= 0) {
                        return true;
                    }

                    // The debit account is null-checked first, so a lançamento with no debit
                    // account never matches here even when the credit account is also null.
                    if (l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                        return true;
                    }
                }

                return false;
            }
        };
    }

}
