/*
 * Swing panel that edits a payroll period closing: it ties one company INSS calculation to the
 * financial titles generated from that calculation's period openings, and saves them together. The
 * framework moves data through currentObjectToScreen and screenToCurrentObject, and calls
 * newAction, editAction, confirmAction or deleteAction for each user operation. Picking a
 * calculation in the finder triggers a duplicate-closing check, and changing it clears the titles
 * table. The "Gerar Titulos" button generates titles per collaborator on a wait thread. Confirming
 * logs a reason when the record is inactive, saves, and then prefixes the history of each title's
 * managerial entries when the record is active.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.fechamentoperiodo.ServiceFechamentoPeriodoImpl;
import com.touchcomp.basementorservice.service.impl.itemmovimentoferias.ServiceItemMovimentoFeriasImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.utilities.titulos.GeracaoTitulosFolhaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as its own listener for the generate button and for the INSS calculation finder, so
 * actionPerformed and the two entity callbacks all refer to the same components.
 */
public class FechamentoPeriodoFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Used to log service errors from title generation and from the duplicate-closing search
     * before they are shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private final ServiceFechamentoPeriodoImpl serviceFechamentoPeriodoImpl = Context.get(ServiceFechamentoPeriodoImpl.class);
    private final ServiceItemMovimentoFeriasImpl serviceItemMovimentoFerias = Context.get(ServiceItemMovimentoFeriasImpl.class);
    /**
     * Keeps the update stamp of the loaded record between load and save, since no screen field
     * holds it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Last INSS calculation seen by objectChanged, used to tell a real change of selection from a
     * repeated one; null means no calculation has been picked since the last clear.
     */
    private CalculoInssEmpresa calculoInssBackup;
    private ContatoButton btnGerarTitulos;
    private ContatoCheckBox chkAtivo;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlCalculoInss;
    private ContatoPanel pnlFinanceiro;
    private ContatoTabbedPane tagFechamentoPeriodo;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: components must exist before the finder gets its DAO, the titles model
     * replaces the placeholder model built in initComponents, and listeners are attached last.
     */
    public FechamentoPeriodoFrame() {
        initComponents();
        pnlCalculoInss.setBaseDAO(DAOFactory.getInstance().getDAOCalculoInssEmpresa());
        initTableTitulos();
        initEventos();
    }

    private void initEventos() {
        btnGerarTitulos.addActionListener(this);
        pnlCalculoInss.addEntityChangedListener(this);
    }

    /**
     * Lays out the identifier, company, registration date and active flag on grid row 1, the INSS
     * calculation finder on row 2 across four columns, and the tabbed pane from row 5 on; the
     * titles table model set here is only a placeholder.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlCalculoInss = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        tagFechamentoPeriodo = new ContatoTabbedPane();
        pnlFinanceiro = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnGerarTitulos = new ContatoButton();
        txtEmpresa = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Identifier, registration date and company are read-only; their values come from the
        // loaded record, clearScreen or the logged company.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(13, 5, 0, 0);
        add(pnlCalculoInss, gridBagConstraints);

        tagFechamentoPeriodo.setMinimumSize(new Dimension(500, 500));
        tagFechamentoPeriodo.setPreferredSize(new Dimension(800, 500));

        pnlFinanceiro.setMinimumSize(new Dimension(628, 400));
        pnlFinanceiro.setPreferredSize(new Dimension(295, 40));

        jScrollPane1.setMinimumSize(new Dimension(25, 250));
        jScrollPane1.setPreferredSize(new Dimension(25, 250));

        tblTitulos.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFinanceiro.add(jScrollPane1, gridBagConstraints);

        btnGerarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarTitulos.setText("Gerar Titulos");
        btnGerarTitulos.setMaximumSize(new Dimension(150, 20));
        btnGerarTitulos.setMinimumSize(new Dimension(150, 20));
        btnGerarTitulos.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        pnlFinanceiro.add(btnGerarTitulos, gridBagConstraints);

        tagFechamentoPeriodo.addTab("Financeiro", pnlFinanceiro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tagFechamentoPeriodo, gridBagConstraints);

        txtEmpresa.setPreferredSize(new Dimension(400, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 43, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // The client property "ACCESS" is read by code outside this panel.
        chkAtivo.setText(" Ativo");
        chkAtivo.setToolTipText("Marque para Produto ativo");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkAtivo, gridBagConstraints);

    }

    /**
     * The company always shows the logged company, whatever the loaded record holds. Only the
     * identifier, flag, registration date, update stamp, INSS calculation and titles come from the
     * record.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCalculoInss.setCurrentObject(vo.getCalculoInss());
            pnlCalculoInss.currentObjectToScreen();
            tblTitulos.addRows(vo.getTitulos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object each time instead of changing the loaded one, so every persisted
        // field must be copied here; the update stamp comes from the dataAtualizacao field.
        FechamentoPeriodo vo = new FechamentoPeriodo();
        // An empty or non-positive identifier is left unset, so the object is saved as a new
        // record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setTitulos(tblTitulos.getObjects());
        vo.setCalculoInss((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject());
        // Each title gets a back-reference to this closing so the link is stored from the title's
        // side too.
        for (Titulo titulo : vo.getTitulos()) {
            titulo.setFechamentoFolha(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOFechamentoPeriodo();
    }

    @Override
    public void getFirstFocus() {
        pnlCalculoInss.requestFocus();
    }

    /**
     * Replaces the placeholder model with the titles model and column model; the table stays
     * read-write so generated rows can be handled before saving.
     */
    private void initTableTitulos() {
        tblTitulos.setModel(new TituloGeradoTableModel(new ArrayList<>()));
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
        tblTitulos.setReadWrite();
    }

    @Override
    public void clearScreen() {
        // After the base clear, restores the fields it does not handle: today's date, the logged
        // company name and no update stamp. Resetting calculoInssBackup means the next finder
        // selection only records itself and does not clear the table.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        calculoInssBackup = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarTitulos)) {
            gerarTitulos();
        }
    }

    /**
     * Titles are generated only after validation, and automatically only when the RH company
     * setting tipoTituloFolha equals 2; a null or other value just tells the user titles are
     * created manually.
     */
    private void gerarTitulos() {
        if (pnlCalculoInss == null) {
            return;
        }
        if (validarTipoGeracaoTitulos()) {
            Short tipoTituloFolha = StaticObjects.getEmpresaRh().getTipoTituloFolha();
            if (tipoTituloFolha != null && tipoTituloFolha.equals((short) 2)) {
                criarTitulosPorColaborador();
            } else {
                DialogsHelper.showInfo("No cadastro da Empresa RH diz que os Títulos da Folha devem ser gerados manualmente");
            }
        }
    }

    /**
     * Requires a selected INSS calculation and a financial document type for payroll titles in the
     * financial options; the first missing item is reported and stops generation.
     */
    private boolean validarTipoGeracaoTitulos() {
        if (pnlCalculoInss.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe uma abertura de Periodo.");
            return false;
        }
        if (StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento() == null) {
            DialogsHelper.showError("Primeiro informe o Tipo de Documento Financeiro para os Titulos que serão gerados da Folha no Cadastro das Opcoes Financeiras.");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;

        retValue = TextValidation.validateRequired(vo.getCalculoInss());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe uma abertura de Periodo.");
            pnlCalculoInss.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Only active records can be edited; editing disables the finder, the button and the table
        // so the calculation and its titles stay fixed, leaving the active flag as the main
        // editable field. Inactive records raise an exception and stay read-only.
        FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;
        if (isEquals(vo.getAtivo(), EnumConstantsMentorSimNao.SIM.getValue())) {
            pnlCalculoInss.setEnabled(false);
            btnGerarTitulos.setEnabled(false);
            tblTitulos.setEnabled(false);
        } else {
            throw new ExceptionService("Operação não permitida.");
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        pnlCalculoInss.setEnabled(true);
        btnGerarTitulos.setEnabled(true);
        tblTitulos.setEnabled(true);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. ");
    }

    /**
     * A non-empty list is appended to the table. An empty list means no titles came out of the
     * openings, so the user is asked whether to close all open payrolls; any answer other than 1
     * runs "fecharFolhasPorPeriodo" for each period opening of the selected calculation and shows
     * a message once per opening.
     */
    private void setarTituloPorColaborador(List l) throws ExceptionService {
        if (l != null && !l.isEmpty()) {
            tblTitulos.addRows(l, false);
        } else {
            int resposta = DialogsHelper.showQuestion("Existe Folhas de Pagamento em Aberto. Deseja Fechar Todas?");
            if (resposta != 1) {
                List<CalculoInssAberturaPeriodo> listAberturas = ((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo();
                for (CalculoInssAberturaPeriodo c : listAberturas) {
                    ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("abertura", c.getAberturaPeriodo()), "fecharFolhasPorPeriodo");
                    DialogsHelper.showInfo(" Pesquise a Abertura de Periodo Novamente. ");
                }
            }
        }
    }

    /**
     * Runs on a wait thread because generation can take minutes. Nothing happens when the
     * calculation has no period openings. If any opening is a complementary termination
     * calculation the whole run stops before any title is generated; otherwise titles from all
     * openings are gathered into one list before the table is touched.
     */
    private void criarTitulosPorColaborador() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                List l = new ArrayList<>();
                try {
                    if (((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo() != null && !((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo().isEmpty()) {
                        for (CalculoInssAberturaPeriodo c : ((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo()) {
                            if (c.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
                                DialogsHelper.showInfo("Opção não disponivel para este Tipo de Folha");
                                return;
                            }
                        }
                        for (CalculoInssAberturaPeriodo c : ((CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()).getAberturasPeriodo()) {
                            l.addAll(GeracaoTitulosFolhaUtilities.gerarTituloPorColaborador(c.getAberturaPeriodo(), null));
                        }
                        setarTituloPorColaborador(l);
                    }
                } catch (ExceptionService ex) {
                    tblTitulos.clearTable();
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Criando os Titulos da Folha... Pode demorar alguns minutos!");
    }

    /**
     * Returns true when at least one payroll CNAB remittance refers to this closing through
     * remessaFolhaFechamentoPeriodo.fechamentoPeriodo; null or empty search results give false.
     */
    private boolean existeCnabFolha(FechamentoPeriodo vo) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaFolhaCnab().getVOClass());
        b.and().equal("remessaFolhaFechamentoPeriodo.fechamentoPeriodo", vo);
        List remessas = Service.executeSearch(b);
        if (remessas != null && !remessas.isEmpty()) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // When the record is inactive, the user's reason, the current user and the current date go
        // into a deletion log attached to the closing before it is saved.
        FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;
        if (isEquals(vo.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
            String motivo = DialogsHelper.showInputDialog("Informe o Motivo da Desativação", "Fechamento Periodo");
            LogExclusaoFechamentoPeriodo logExclusaoFechamentoPeriodico = new LogExclusaoFechamentoPeriodo();
            logExclusaoFechamentoPeriodico.setUsuario(StaticObjects.getUsuario());
            logExclusaoFechamentoPeriodico.setDataExclusao(new Date());
            logExclusaoFechamentoPeriodico.setMotivo(motivo);
            vo.setLogExclusaoFechamentoPeriodo(logExclusaoFechamentoPeriodico);
        }
        // The service's pre-save step runs before the base save, so any changes it makes to the
        // object are persisted.
        serviceFechamentoPeriodoImpl.beforeSaveEntity(vo);
        super.confirmAction();
        // History prefixes are written only for active records and only after the save succeeds;
        // an exception from the save skips this step.
        if (isEquals(vo.getAtivo(), EnumConstantsMentorSimNao.SIM.getValue())) {
            updateLancamentoGerenciais();
        }
    }

    /**
     * Prefixes the history of every managerial entry of every title with the title identifier,
     * unless the history already starts with that prefix. For example, title 42 with history
     * "Folha" becomes "Titulo: 42 - Folha". Each entry is updated by its own service call.
     */
    private void updateLancamentoGerenciais() throws ExceptionService {
        // Reads currentObject again, so it works on whatever the base save left there.
        if (currentObject != null) {
            FechamentoPeriodo vo = (FechamentoPeriodo) currentObject;
            for (Titulo titulo : vo.getTitulos()) {
                for (LancamentoCtbGerencial lanc : titulo.getLancCtbGerencial()) {
                    String obs = lanc.getHistorico();
                    String prefixo = "Titulo: " + titulo.getIdentificador().toString() + " - ";
                    // A null history does not match and becomes the prefix followed by the text
                    // "null".
                    if (obs != null && obs.startsWith(prefixo)) {
                        continue;
                    }
                    obs = prefixo + obs;
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("idLancGeren", lanc.getIdentificador().intValue());
                    c.setAttribute("historico", obs);
                    ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
                }
            }
        }
    }

    /**
     * Passes the selected calculation to the service operation "existeFechamentoParaAbertura" and
     * returns its Boolean result unchanged.
     */
    private boolean naoExisteFechamentoParaAbertura() throws ExceptionService {
        Boolean naoExisteFechamento = (Boolean) ServiceFactory.getServiceFechamentoPeriodo().execute(
                CoreRequestContext.newInstance().setAttribute("calculoInss",
                        (CalculoInssEmpresa) pnlCalculoInss.getCurrentObject()),
                "existeFechamentoParaAbertura");
        return naoExisteFechamento;
    }

    @Override
    public void objectChanged(Object calculoInss, Object source) {
        if (source.equals(pnlCalculoInss)) {
            if (calculoInssBackup != null) {
                if (!calculoInssBackup.equals(calculoInss)) {
                    tblTitulos.clearTable();
                    tblTitulos.repaint();
                    calculoInssBackup = (CalculoInssEmpresa) calculoInss;
                }
            } else {
                calculoInssBackup = (CalculoInssEmpresa) calculoInss;
            }
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCalculoInss)) {
            CalculoInssEmpresa calculoInss = (CalculoInssEmpresa) pnlCalculoInss.getCurrentObject();
            if (calculoInss != null) {
                if (existeFechamentoComCalculoInss(calculoInss)) {
                    DialogsHelper.showError("Já existe um fechamento com esse Cálculo de Imposto Inss! ");
                    pnlCalculoInss.setAndShowCurrentObject(null);
                }
            }
        }
    }

    /**
     * Looks up the closing that uses this calculation. No match, or a match with the same
     * identifier as the record on screen, counts as free, so reopening a saved closing does not
     * flag itself.
     */
    private boolean existeFechamentoComCalculoInss(CalculoInssEmpresa calculoInss) {
        try {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOFechamentoPeriodo().getVOClass());
            bc.and().equal("calculoInss", calculoInss);
            FechamentoPeriodo vo = (FechamentoPeriodo) Service.executeSearchUniqueResult(bc);
            if (vo == null || vo.getIdentificador().equals(this.txtIdentificador.getLong())) {
                return false;
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return true;
        }
    }
}
