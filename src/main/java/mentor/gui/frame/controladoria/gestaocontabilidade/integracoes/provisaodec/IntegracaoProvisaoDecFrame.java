/*
 * Swing panel for building, saving and deleting an integration record that groups DEC provisions
 * (ProvisaoDec) for a range of periods. The user fills the initial and final periods and presses
 * the search button. validarPeriodo checks them, then a wait thread asks the integration service
 * for the provisions of the logged company and lists them in tblProvisoes as {provision, true}
 * rows. Selecting a row shows the entries of that provision's lote in tblLancamento. On save,
 * screenToCurrentObject keeps only the rows still flagged true, isValidBeforeSave requires a valid
 * period and at least one provision, and confirmAction sends the record to the service;
 * currentObject and dataAtualizacao carry state between these steps.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec;

import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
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
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.model.IntegracaoProvisaoDecColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaodec.model.IntegracaoProvisaoDecTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class IntegracaoProvisaoDecFrame extends BasePanel {

    /**
     * Receives the service failures from the search and lookup paths before an error dialog is
     * shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the value read in currentObjectToScreen. screenToCurrentObject always builds a fresh
     * object, so without this field the rebuilt record would not keep the stored value.
     */
    private Timestamp dataAtualizacao;

    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoButton btnBuscarProvisoesDec;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel interligacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblLancamento;
    private ContatoTable tblProvisoes;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    /**
     * initTable must run after initComponents. It replaces the placeholder models that
     * initComponents puts on both tables, and it needs those table instances to exist.
     */
    public IntegracaoProvisaoDecFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        interligacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        btnBuscarProvisoesDec = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblProvisoes = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(250, 90));
        contatoPanel1.setPreferredSize(new Dimension(250, 90));

        contatoLabel2.setText("Período Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Período Final");
        contatoPanel1.add(contatoLabel3, new GridBagConstraints());

        txtPeriodoInicial.setMinimumSize(new Dimension(100, 30));
        txtPeriodoInicial.setPreferredSize(new Dimension(100, 30));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtPeriodoInicial, gridBagConstraints);

        txtPeriodoFinal.setMinimumSize(new Dimension(100, 30));
        txtPeriodoFinal.setPreferredSize(new Dimension(100, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        // Read-only because the identifier comes only from a loaded record, through
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        btnBuscarProvisoesDec.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarProvisoesDec.setText("Buscar Provisões");
        btnBuscarProvisoesDec.setMaximumSize(new Dimension(200, 20));
        btnBuscarProvisoesDec.setMinimumSize(new Dimension(200, 20));
        btnBuscarProvisoesDec.setPreferredSize(new Dimension(200, 20));
        // Delegates to btnBuscarProvisoesDecActionPerformed, which turns an ExceptionService from
        // the search into a logged error and a dialog.
        btnBuscarProvisoesDec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarProvisoesDecActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        interligacao.add(btnBuscarProvisoesDec, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // Placeholder four-column model; initTable swaps it for LancamentoTableModel before the
        // panel is used.
        tblLancamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new Dimension(800, 800));
        jScrollPane2.setMinimumSize(new Dimension(600, 250));
        jScrollPane2.setPreferredSize(new Dimension(600, 250));

        // Placeholder as well; initTable installs the provision model and its column model over
        // it.
        tblProvisoes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblProvisoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        interligacao.add(contatoPanel2, gridBagConstraints);

        interligacao.add(contatoPanel4, new GridBagConstraints());

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        interligacao.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        interligacao.add(txtDataCadastro, gridBagConstraints);

        contatoTabbedPane1.addTab("Integração", interligacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    private void btnBuscarProvisoesDecActionPerformed(ActionEvent evt) {
        // Errors raised while validating or starting the search are logged with their stack trace,
        // and the user sees a generic message.
        try {
            btnBuscarProvisoesActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Provisões de Férias.");
        }
    }

    private void initTable() {
        // Starts empty. Every row later added to this model is an Object[2] pair built by
        // convertProvisoes: the provision, then its inclusion flag.
        tblProvisoes.setModel(new IntegracaoProvisaoDecTableModel(new ArrayList<>()));
        tblProvisoes.setColumnModel(new IntegracaoProvisaoDecColumnModel());
        // Keeps the provision table editable, as confirmAction does again after each save.
        tblProvisoes.setReadWrite();
        tblProvisoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selected rows share the {ProvisaoDec, Boolean} shape built by convertProvisoes,
                // so index 0 is always the provision. tblLancamento is cleared first, and a
                // provision without a lote adds nothing, so the entry table shows only the
                // entries of the current selection.
                tblLancamento.clear();
                Object[] o = (Object[]) tblProvisoes.getSelectedObject();
                if (o != null) {
                    ProvisaoDec provisaoDec = (ProvisaoDec) o[0];
                    LoteContabil loteContabil = provisaoDec.getLoteContabil();
                    if (loteContabil != null) {
                        tblLancamento.addRows(loteContabil.getLancamentos(), false);
                    }
                }
            }
        });
        // The entry table gets its real model only after the selection listener is registered. The
        // listener runs only on a later selection change, so the order is harmless.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched.
        if (currentObject != null) {
            IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) currentObject;

            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicial());
            txtPeriodoFinal.setPeriod(vo.getPeriodoFinal());
            tblProvisoes.clear();
            // The old rows are cleared first. Every provision of the loaded record comes back
            // flagged true, so saving again without changes keeps the same set.
            tblProvisoes.addRows(convertProvisoes(vo.getProvisaoDec()), false);
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept aside because no field on screen shows it; screenToCurrentObject writes it
            // back.
            this.dataAtualizacao = vo.getDataAtualizacao();
            // The company shown is the one stored on the record, while saving always uses the
            // logged company instead.
            txtEmpresa.setText(vo.getEmpresa().toString());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so any property of the loaded record that is not
        // set below is not carried into the save.
        IntegracaoProvisaoDec vo = new IntegracaoProvisaoDec();

        // The identifier is copied only when it is positive. An empty or zero field leaves it
        // unset, so the record is treated as a new one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setProvisaoDec(getProvisoes());
        vo.setPeriodoInicial(txtPeriodoInicial.getPeriod());
        vo.setPeriodoFinal(txtPeriodoFinal.getPeriod());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // Taken from the logged session rather than from txtEmpresa, which is read-only and only
        // displays a value.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());

        currentObject = vo;
    }
    
    /**
     * Collects the first element of each table row whose flag is true. For example, rows {A, true}
     * and {B, false} give the list [A]. The result is never null, but it is empty when every flag
     * is false.
     */
    private List getProvisoes() {
        List provisoes = new ArrayList();
        for (Object o : tblProvisoes.getObjects()) {
            Object ob[] = (Object[]) o;
            // The flag is compared with the boxed value true, so only a row whose second element
            // equals Boolean.TRUE is kept.
            if (ob[1].equals(true)) {
                provisoes.add(ob[0]);
            }
        }
        return provisoes;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOIntegracaoProvisaoDec();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoInicial.requestFocus();
    }

    private void btnBuscarProvisoesActionPerformed() throws ExceptionService {
        // The period is validated on the calling thread, before any background work starts; an
        // invalid period shows its own message and stops here.
        if (validarPeriodo()) {
            ExecuteWithWait e = new ExecuteWithWait() {
                @Override
                public void execute() {
                    // Runs inside the wait thread. If the service fails, provisaoDecPorPeriodo
                    // shows the error and still returns its empty list, so the "no provisions"
                    // notice follows that error too.
                    List provisoes = provisaoDecPorPeriodo();
                    if (!provisoes.isEmpty()) {
                        // addRows without append replaces the rows, so running the search again
                        // lists each provision only once.
                        tblProvisoes.addRows(convertProvisoes(provisoes), false);
                    } else {
                        ContatoDialogsHelper.showInfo("Não existem provisões a serem contabilizadas no período informado.");
                    }
                }
            };
            // The task is handed to the wait executor first, and the text shown in the wait dialog
            // is set right after.
            ThreadExecuteWithWait.execute(e);
            ThreadExecuteWithWait.setMessage("Pesquisando Provisões...");
        }
    }

    /**
     * Queries the service with four attributes: the initial date taken from the initial period
     * field, the final date taken from the final period field, the logged company and the RH
     * company. On ExceptionService the caller gets an empty list instead of an exception.
     */
    private List provisaoDecPorPeriodo() {
        List provisoes = new ArrayList();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodoInicial", txtPeriodoInicial.getInitialDate());
        request.setAttribute("periodoFinal", txtPeriodoFinal.getFinalDate());
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
        try {
            // The operation name selects the period-and-company query on the integration service,
            // and the result is cast to a raw List.
            provisoes = (List) ServiceFactory.getServiceIntegracaoProvisaoDec().execute(request, "provisaoDecPorPeriodoAndEmpresa");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return provisoes;
    }

    /**
     * Wraps each provision in a two-element row with the flag preset to true, so every provision
     * found starts out selected. For example, [A, B] becomes [{A, true}, {B, true}], the shape
     * that getProvisoes and the selection listener read back.
     */
    private List convertProvisoes(List provisoes) {
        List result = new ArrayList();
        for (Object o : provisoes) {
            Object ob[] = new Object[2];
            ob[0] = o;
            ob[1] = true;
            result.add(ob);
        }
        return result;
    }

    /**
     * Checks in a fixed order: the initial period is present, the final period is present, and the
     * initial period is not after the final one. The first failure shows its message, moves focus
     * to the field involved and returns false.
     */
    private boolean validarPeriodo() {
        if (txtPeriodoInicial.getPeriod() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtPeriodoInicial.requestFocus();
            return false;
        }
        if (txtPeriodoFinal.getPeriod() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtPeriodoFinal.requestFocus();
            return false;
        }
        // after is strict, so equal periods pass. For example, June to March is rejected, while
        // March to March is accepted.
        if (txtPeriodoInicial.getPeriod().after(txtPeriodoFinal.getPeriod())) {
            ContatoDialogsHelper.showError("O período inicial não pode ser maior que o período final!");
            txtPeriodoInicial.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is delegated entirely to the service's apagarRegistros operation, with the
        // current record as its only attribute. A null currentObject does nothing.
        if (currentObject != null) {
            IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) currentObject;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("integracao", vo);
            ServiceFactory.getServiceIntegracaoProvisaoDec().execute(request, "apagarRegistros");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", currentObject);
        // The object returned by salvarIntegracao replaces currentObject, so a later
        // currentObjectToScreen shows the saved values, such as a generated identifier.
        currentObject = (IntegracaoProvisaoDec) ServiceFactory.getServiceIntegracaoProvisaoDec().execute(request, "salvarIntegracao");
        tblProvisoes.setReadWrite();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject as already built. A null object fails silently, with no message,
        // before the period is checked.
        IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validarPeriodo()) {
            return false;
        }
        // A null list and an empty list are rejected with the same message. Because getProvisoes
        // always returns a list, the empty case is the one reached when every row's flag is false
        // or no search was run.
        if (vo.getProvisaoDec() == null) {
            DialogsHelper.showError("Não existem Provisões a serem contabilizadas!");
            btnBuscarProvisoesDec.requestFocus();
            return false;
        }
        if (vo.getProvisaoDec().isEmpty()) {
            DialogsHelper.showError("Não existem Provisões a serem contabilizadas!");
            btnBuscarProvisoesDec.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // The defaults are applied after the base clearing, so a cleared screen shows the logged
        // company and today's date as the registration date.
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setCurrentDate(new Date());
    }

}
