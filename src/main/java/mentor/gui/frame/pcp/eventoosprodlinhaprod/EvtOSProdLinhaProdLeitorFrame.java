/*
 * Guides an operator, one typed or scanned value at a time, through building a production event
 * for a production-line service order, using the single input field txtCodigo and the text area
 * txtDescricao for prompts and option lists. The field estagio holds the current stage: Enter or
 * focus loss in the input calls verificarEstagios, which runs the matching stagioPos* handler.
 * That handler reads the text, stores the choice on eventoOSProducaoLinhaProd or a shared field,
 * and calls the next stagioPre* method, which sets the new stage, shows the prompt and, when only
 * one option exists, picks it and chains on. After the production quantity, a production
 * communication with its requisitions is generated, and its requisition grades are listed in a
 * table for editing until "0" is typed. F5 then saves and F7 saves and prints a label.
 * startNewEvent must run before any stage, because every stage writes into the event object it
 * creates.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.components.comunicadoproducao.CompComunicadoProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorservice.service.impl.codigobarras.ServiceCodigoBarrasGenericImpl;
import com.touchcomp.basementorservice.service.impl.eventoosproducaolinhaprod.ServiceEventoOsProducaoLinhaProdImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemReqGradeBipagemColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemReqGradeBipagemTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.impl.lotefabricacao.UtilityLoteFabricacao;

public class EvtOSProdLinhaProdLeitorFrame
        extends
            BasePanel
        implements
            OptionMenuClass,
            MouseListener {

    private TLogger logger = TLogger.get(getClass());
    /**
     * Used by stagioPosLoteFabricacaoComunicado to look up an existing lot by product and the
     * typed lot code.
     */
    private final ServiceLoteFabricacaoImpl serviceLoteFabricacaoImpl = Context.get(ServiceLoteFabricacaoImpl.class);
    /**
     * The event under construction; clearScreen sets it to null and startNewEvent replaces it, so
     * stage handlers assume startNewEvent has already run.
     */
    private EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd;
    /**
     * Selects which stagioPos* handler verificarEstagios applies to the next value typed into
     * txtCodigo.
     */
    private EstagioOperacao estagio;
    private Timestamp dataAtualizacao;
    /**
     * Loaded lazily on first use and not reset by clearScreen, so event types stay cached for the
     * life of this panel.
     */
    private List<TipoEvento> tipoEventos;
    /**
     * Reset when a new OS is accepted, so the phases are reloaded from that OS's production route.
     */
    private List<FaseProdutiva> fasesProdutivas;
    /**
     * Reloaded every time the shift stage is entered; stagioPosTurnoTrabalho matches the typed
     * identifier against it.
     */
    private List<TurnoDeTrabalho> turnosTrabalho;
    /**
     * Candidate items shown numbered from 1 in the product stage; the operator picks one by
     * position or by product barcode.
     */
    private List<ItemProducao> itensComunicado = new LinkedList<>();
    /**
     * Defect types offered when the chosen item is refuse or leftover; the typed identifier is
     * matched against this list.
     */
    private List<TiposDefeitos> tiposDefeitos = new LinkedList<>();
    /**
     * Stock centers for the communication, loaded once per event from the chosen phase's
     * productive cell.
     */
    private List<CentroEstoque> centrosEstoque;
    /**
     * Stock centers for requisition items, loaded once per event from the same productive cell.
     */
    private List<CentroEstoque> centrosEstoqueRequisicao;
    /**
     * The item the operator chose to report; its lot, type, grade and formula feed the production
     * line built from the quantity.
     */
    private ItemProducao itemProducao;
    /**
     * Stays null unless the item type asks for a defect; passed as is into the production line.
     */
    private TiposDefeitos tipoDefeito;
    /**
     * Chosen stock center for the communication; clearScreen does not reset it, so it survives
     * from one event to the next.
     */
    private CentroEstoque centroEstoque;
    /**
     * The requisition grade the operator is editing; set in the REQUISICAO stage and changed by
     * the center, lot and quantity stages.
     */
    private GradeItemRequisicao gradeItemRequisicaoSel;
    /**
     * Never shown; used only for its afterShow setup and for validating the event before saving.
     */
    private EventoOsProdLinhaProdFrame pnlEventoOsProdLinhaProdFrame = new EventoOsProdLinhaProdFrame();
    /**
     * Set by F5 (false) or F7 (true) just before the confirm action, and read in imprimirEtiqueta
     * while the event is being saved.
     */
    private Boolean imprimirEtiqueta;

    /**
     * Stages in the order the flow normally moves through them; the COLABORADOR stage is used only
     * when the PCP options require a collaborator.
     */
    public enum EstagioOperacao {

        COLABORADOR, OS_LINHA, TIPO_EVENTO, FASE_PRODUTIVA, TURNO_TRABALHO, PRODUTO_COMUNICADO, TIPO_DEFEITO, CENTRO_ESTOQUE_COMUNICADO, LOTE_FABRICACAO, QTD_PRODUCAO, REQUISICAO, CENTRO_EST_REQUISICAO, GRADE_REQUISICAO, LOTE_FAB_REQUISICAO, QUANTIDADE_REQUISICAO;
    }

    /**
     * Creates new form EvtOSProdLinhaProdLeitorFrame
     */
    public EvtOSProdLinhaProdLeitorFrame() {
        // The widgets must exist before the calls below use them; the requisition table and the
        // input stay hidden until a new event or a generated communication makes them visible.
        initComponents();
        initFields();
        initTableRequisicao(null);
        tblGradesItemRequisicao.setVisible(false);
        scrollGradesRequisicao.setVisible(false);
        txtCodigo.setVisible(false);
        // Makes plain Tab a forward focus key for the input, which triggers the focus-loss
        // handler.
        cancelEnterFocusLost();
        // Installs the global key hook that maps F2 to F7 to actions while this screen is shown.
        iniciarOuvinteEvento();
    }

    /**
     * Makes the description area read-only and registers this panel as the table's mouse listener,
     * so a right-click can offer to clone a requisition grade.
     */
    private void initFields() {
        txtDescricao.setReadOnly();
        tblGradesItemRequisicao.addMouseListener(this);
    }

    /**
     * Replaces the table model with an empty one each time it is called, and builds the columns
     * from the phase's productive cell (null when no phase is given). Call it again before adding
     * rows for a new communication.
     */
    private void initTableRequisicao(FaseProdutiva fa) {

        CelulaProdutiva cel = null;
        if (fa != null) {
            cel = fa.getCelulaProdutiva();
        }

        // Rows are HashMaps keyed by "INDICE", "GRADE_ITEM_REQUISICAO" and a running-total key,
        // and the columns read them through these keys.
        tblGradesItemRequisicao.setModel(new ItemReqGradeBipagemTableModel(new ArrayList<>()) {

            /**
             * Recalcula a quantidade acumulada de todas as linhas apos a edicao.
             */
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // Recomputes the running total over every row in list order after any edit. For
                // example, quantities 2, 3 and 5 give totals 2, 5 and 10.
                Double qtdeAcumulada = 0.0;
                for (Object ob : tblGradesItemRequisicao.getObjects()) {
                    HashMap h = (HashMap) ob;
                    GradeItemRequisicao g = (GradeItemRequisicao) h.get("GRADE_ITEM_REQUISICAO");
                    qtdeAcumulada += g.getQuantidade();
                    // The key is spelled "QTDE_ACMUMULADA" as in exibirDadosRequisicao; the column
                    // model reads the value under its own key, so spell it the same way
                    // everywhere.
                    h.put("QTDE_ACMUMULADA", qtdeAcumulada);
                }
                // Repaints so the recalculated totals show, then reselects the edited row, since
                // the edit may have moved the selection.
                tblGradesItemRequisicao.repaint();
                tblGradesItemRequisicao.setSelectRows(row, row);
            }

        });
        tblGradesItemRequisicao.setColumnModel(new ItemReqGradeBipagemColumnModel(cel, true));
        tblGradesItemRequisicao.setReadWrite();
        // With no sorter, the view order stays the list order, so the row order matches the INDICE
        // numbers the operator types.
        tblGradesItemRequisicao.setRowSorter(null);
        tblGradesItemRequisicao.setProcessFocusFirstCell(false);
        tblGradesItemRequisicao.setGetOutTableLastCell(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlConteudo = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        scrollGradesRequisicao = new JScrollPane();
        tblGradesItemRequisicao = new ContatoTable();
        lblDescricao1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblDescricao.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        pnlConteudo.add(lblDescricao, gridBagConstraints);

        // The only input on the screen: every stage reads its value from here, and both listeners
        // route to verificarEstagios.
        txtCodigo.setHorizontalAlignment(SwingConstants.CENTER);
        txtCodigo.setFont(new java.awt.Font("SansSerif", 0, 24)); // NOI18N
        txtCodigo.setMaximumSize(new Dimension(150, 40));
        txtCodigo.setMinimumSize(new Dimension(350, 60));
        txtCodigo.setPreferredSize(new Dimension(350, 60));
        txtCodigo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoFocusLost(evt);
            }
        });
        txtCodigo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                txtCodigoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 17, 0, 11);
        pnlConteudo.add(txtCodigo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(650, 300));
        jScrollPane1.setPreferredSize(new Dimension(650, 300));

        txtDescricao.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        txtDescricao.setMargin(new Insets(10, 10, 10, 10));
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 17, 0, 11);
        pnlConteudo.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 19, 0);
        pnlConteudo.add(contatoPanel1, gridBagConstraints);

        scrollGradesRequisicao.setMinimumSize(new Dimension(100, 350));
        scrollGradesRequisicao.setPreferredSize(new Dimension(100, 350));

        // Placeholder model only; the constructor replaces it through initTableRequisicao.
        tblGradesItemRequisicao.setModel(new DefaultTableModel(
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
        scrollGradesRequisicao.setViewportView(tblGradesItemRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 17, 0, 11);
        pnlConteudo.add(scrollGradesRequisicao, gridBagConstraints);

        // Lists the function keys handled in keyEventOcurred.
        lblDescricao1.setText("F2-Novo  F3-Foco no campo de pesquisa  F4-Foco na tabela  F5-Salvar  F6-Cancelar F7-Salvar e Imprimir");
        lblDescricao1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        pnlConteudo.add(lblDescricao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // pnlConteudo is the panel's only child, which lets destacarJanela move it into a dialog
        // and back.
        add(pnlConteudo, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Losing focus advances the stage the same way Enter does. Stage methods clear the input after
     * using it, so a focus loss right after Enter usually finds the field empty and does nothing.
     */
    private void txtCodigoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodigoFocusLost
        verificarEstagios();
    }//GEN-LAST:event_txtCodigoFocusLost

    private void txtCodigoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyReleased

        // Only Enter is acted on, on key release; other keys just edit the text.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            verificarEstagios();
        }

    }//GEN-LAST:event_txtCodigoKeyReleased


    /**
     * Left empty because the screen has no fields bound to the event; the stage handlers fill the
     * event directly.
     */
    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Resets the screen, shows the input again and sets the first stage. It then creates a fresh
     * event for the logged-in company, with cadastro, opening and closing dates set to now and the
     * first classification by description. clearScreen nulls the event, so the new event must be
     * created after it.
     */
    private void startNewEvent() {
        imprimirEtiqueta = false;
        clearScreen();
        txtCodigo.setVisible(true);
        txtDescricao.clear();
        txtCodigo.clear();
        setStatusInicial();
        txtCodigo.requestFocus();
        eventoOSProducaoLinhaProd = new EventoOsProducaoLinhaProd();
        eventoOSProducaoLinhaProd.setEmpresa(StaticObjects.getLogedEmpresa());
        eventoOSProducaoLinhaProd.setDataCadastro(new Date());
        eventoOSProducaoLinhaProd.setDataAbertura(new Date());
        eventoOSProducaoLinhaProd.setDataFechamento(new Date());
        eventoOSProducaoLinhaProd.setDataAtualizacao(dataAtualizacao);
        eventoOSProducaoLinhaProd.setTipoApontEvento((short) 1);
        eventoOSProducaoLinhaProd.setClassificacaoEvento(findClassificacaoEvento());
        // The requisition table stays hidden until gerarItemProducao produces requisition data.
        scrollGradesRequisicao.setVisible(false);
        tblGradesItemRequisicao.setVisible(false);
    }

    /**
     * Resets the per-event lists and selections. Event types, shifts and the communication stock
     * center are kept, and the event is null afterwards until startNewEvent creates one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        eventoOSProducaoLinhaProd = null;
        this.setStatusInicial();
        fasesProdutivas = new ArrayList<>();
        itensComunicado = new ArrayList<>();
        tiposDefeitos = new ArrayList<>();
        centrosEstoque = new ArrayList<>();
        centrosEstoqueRequisicao = new ArrayList<>();
        gradeItemRequisicaoSel = null;
        itemProducao = null;
        tipoDefeito = null;
    }

    /**
     * A PCP option equal to 1 starts the flow with the collaborator registration number; a null or
     * other value starts at the OS.
     */
    private void setStatusInicial() {
        if (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null
                && StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd().shortValue() == (short) 1) {
            lblDescricao.setText("Informe o colaborador!");
            estagio = EstagioOperacao.COLABORADOR;
        } else {
            estagio = EstagioOperacao.OS_LINHA;
            lblDescricao.setText("Informe o codigo de barras ou codigo/subcodigo da OS!");
        }
    }

    /**
     * The framework's new action runs first, then the event and the first stage are set up.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        startNewEvent();
    }

    /**
     * Ignores an empty field, then runs the handler for the current stage. A handler that fails
     * with one of the caught exceptions shows its message and leaves the stage unchanged, so the
     * operator can retype.
     */
    private void verificarEstagios() {

        if (txtCodigo.getText() == null || txtCodigo.getText().length() == 0) {
            return;
        }
        try {
            switch (estagio) {
                case COLABORADOR:
                    stagioPosColaborador();
                    break;
                case OS_LINHA:
                    stagioPosOSLinhaProd();
                    break;
                case TIPO_EVENTO:
                    stagioPosTipoEvento();
                    break;
                case FASE_PRODUTIVA:
                    stagioPosFasesProdutivas();
                    break;
                case TURNO_TRABALHO:
                    stagioPosTurnoTrabalho();
                    break;
                case PRODUTO_COMUNICADO:
                    stagioPosProdutoComunicado();
                    break;
                case TIPO_DEFEITO:
                    stagioPosTipoDefeito();
                    break;
                case CENTRO_ESTOQUE_COMUNICADO:
                    stagioPosCentroEstoqueComunicado();
                    break;
                case LOTE_FABRICACAO:
                    stagioPosLoteFabricacaoComunicado();
                    break;
                case QTD_PRODUCAO:
                    stagioPosQtdeProducaoComunicado();
                    break;
                case REQUISICAO:
                    stagioPosRequisicao();
                    break;
                case CENTRO_EST_REQUISICAO:
                    stagioPosCentroEstoqueRequisicao();
                    break;
                case LOTE_FAB_REQUISICAO:
                    stagioPosLoteFabRequisicao();
                    break;
                case QUANTIDADE_REQUISICAO:
                    stagioPosQtdeRequisicao();
                    break;
            }
            // Returns focus to the input so the next scan or typed value lands there.
            focusCodigo();
        } catch (ExceptionService | ColaboradorNotFoundException | OrdemServicoProducaoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void focusCodigo() {
        txtCodigo.requestFocus();
    }

    /**
     * Reads a 12-digit OS barcode: the character at index 0 is skipped, indexes 1 to 8 give the OS
     * code and 9 to 11 the sub-OS number. For example, "012345678003" gives OS 12345678 and sub-OS
     * 3. Non-digit text is rejected first with a message.
     */
    private SubdivisaoOSProdLinhaProd findOSPorCodigoBarras() throws ExceptionService, OrdemServicoProducaoNotFoundException {
        String codigoBarras = txtCodigo.getText().trim();
        if (!ToolString.isAIntegerNumber(codigoBarras)) {
            throw new ExceptionService("O codigo de barras deve conter apenas numeros!");
        }
        Long codOS = Long.parseLong(codigoBarras.substring(1, 9));
        Short codSubOS = Short.parseShort(codigoBarras.substring(9, 12));
        if (codOS != null && codSubOS != null) {
            SubdivisaoOSProdLinhaProd subDivisao = OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(codOS, codSubOS, StaticObjects.getLogedEmpresa());
            return subDivisao;
        }
        return null;
    }

    /**
     * Reads typed OS and sub-OS codes split by ToolString.splitString. A single piece is taken as
     * the OS with sub-OS 1, two pieces as OS and sub-OS; any other count shows the expected format
     * and returns null, which leaves the stage unchanged.
     */
    private SubdivisaoOSProdLinhaProd findOSPorCodigoOSCodigoSubOS() throws OrdemServicoProducaoNotFoundException, ExceptionService {
        String texto = txtCodigo.getText().trim();
        char[] escape = new char[10];
        String[] lista = ToolString.splitString(texto, escape);
        if (lista.length == 1) {
            String codigoOS = lista[0];
            lista = new String[]{codigoOS, "1"};
        }
        if (lista.length == 2) {
            String codigoOS = lista[0];
            String codigoSubOS = lista[1];
            SubdivisaoOSProdLinhaProd subDivisao = OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(new Long(codigoOS), new Short(codigoSubOS), StaticObjects.getLogedEmpresa());
            return subDivisao;
        } else {
            DialogsHelper.showError("Informe o codigo e subcodigo da OS (separado por: \"/ , ;\") ou o Codigo de Barras da OS");
            return null;
        }
    }

    /**
     * Rebuilds the summary text in txtDescricao from the current event. Before a communication
     * exists it shows the chosen item, lot and stock center; afterwards it shows what was actually
     * generated. It is called again after most stage changes so the summary tracks each choice.
     */
    private void showDadosEvento() {
        if (eventoOSProducaoLinhaProd != null) {
            StringBuilder sb = new StringBuilder();
            if (eventoOSProducaoLinhaProd.getDataAbertura() != null) {
                sb.append("Data Abertura: ");
                sb.append(ToolDate.dateToStr(eventoOSProducaoLinhaProd.getDataAbertura()));
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getSubdivisaoOSProd() != null) {
                sb.append("OS: ");
                sb.append(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo());
                sb.append("   SubOS: ");
                sb.append(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getNrOrdem());
                sb.append("\n");
                sb.append("   Quantidade Prevista: ");
                sb.append(ToolFormatter.formataNumero(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getQuantidadePrevista(), 4));
                sb.append("\n");
                sb.append("   Quantidade Prevista Ref.: ");
                sb.append(ToolFormatter.formataNumero(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getQuantidadeRefPrevProd(), 4));
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getColaboradoresEvtProd() != null && !eventoOSProducaoLinhaProd.getColaboradoresEvtProd().isEmpty()) {
                // Only the first collaborator is shown, which is the one added in the collaborator
                // stage.
                ColabEvtOsProdLinhaProd c = eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0);
                sb.append("Colaborador: ");
                sb.append(c.getColaborador().getNumeroRegistro());
                sb.append(" - ");
                sb.append(c.getColaborador().getPessoa().getNome());
                sb.append("\n");
            }
            sb.append("Tipo Evento: ");
            if (eventoOSProducaoLinhaProd.getTipoEvento() != null) {
                sb.append(eventoOSProducaoLinhaProd.getTipoEvento().getIdentificador());
                sb.append(" - ");
                sb.append(eventoOSProducaoLinhaProd.getTipoEvento().getDescricao());
                sb.append("\n");
            } else {
                sb.append("Nao informado");
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getFaseProdutiva() != null) {
                sb.append("Celula Produtiva: ");
                sb.append(eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva().getIdentificador());
                sb.append(" - ");
                sb.append(eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva().getDescricao());
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getTurnoDeTrabalho() != null) {
                sb.append("Turno Trabalho: ");
                sb.append(eventoOSProducaoLinhaProd.getTurnoDeTrabalho().getIdentificador());
                sb.append(" - ");
                sb.append(eventoOSProducaoLinhaProd.getTurnoDeTrabalho().getDescricao());
                sb.append("\n");
            }
            // Which block is shown depends on whether gerarItemProducao has already attached a
            // communication to the event.
            if (eventoOSProducaoLinhaProd.getComunicadoProducao() == null && itemProducao != null) {
                sb.append("\nItem a ser produzido: \n");
                if (itemProducao.getGradeCor() != null) {
                    sb.append("     Produto: ");
                    sb.append(itemProducao.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                    sb.append(" - ");
                    sb.append(itemProducao.getGradeCor().getProdutoGrade().getProduto());
                    sb.append("\n");
                }
                if (itemProducao.getLoteFabricacao() != null) {
                    sb.append("     Lote Fab: ");
                    sb.append(itemProducao.getLoteFabricacao().getLoteFabricacao());
                    sb.append("\n");
                }
                if (centroEstoque != null) {
                    sb.append("     Centro Estoque: ");
                    sb.append(centroEstoque.getIdentificador());
                    sb.append(" - ");
                    sb.append(centroEstoque.getDescricao());
                    sb.append("\n");
                }
            } else if (eventoOSProducaoLinhaProd.getComunicadoProducao() != null) {
                // Shows only the first item of the communication and the lot of its first grade.
                ItemComunicadoProducao item = eventoOSProducaoLinhaProd.getComunicadoProducao().getItemComunicadoProducao().get(0);
                sb.append("\nItem Produzido: \n");
                sb.append("     Produto: ");
                sb.append(item.getProduto().getIdentificador());
                sb.append(" - ");
                sb.append(item.getProduto().getNome());
                sb.append("\n");
                sb.append("     Lote Fab: ");
                sb.append(item.getGradeItemComunicadoProducao().get(0).getLoteFabricacao().getLoteFabricacao());
                sb.append("\n");
                sb.append("     Centro Estoque: ");
                sb.append(item.getCentroEstoque().getIdentificador());
                sb.append(" - ");
                sb.append(item.getCentroEstoque().getDescricao());
                sb.append("\n");
                sb.append("     Quantidade: ");
                sb.append(item.getQuantidadeTotal());
                sb.append("\n");
            }
            sb.append("\n");
            // The OS and sub-OS notes are appended last, after a blank line.
            if (eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getDescricaoServico() != null) {
                sb.append("Observacao OS: ");
                sb.append(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getDescricaoServico());
                sb.append("\n");
            }
            if (eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getDescricao() != null) {
                sb.append("Observacao SUBOS: ");
                sb.append(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getDescricao());
            }
            txtDescricao.setText(sb.toString());
        }
    }

    /**
     * Cancelling discards the event and immediately starts an empty one instead of leaving the
     * screen idle.
     */
    @Override
    public void cancelAction() {
        new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
        startNewEvent();
    }

    /**
     * Saves through the service and keeps the result as currentObject, which imprimirEtiqueta
     * reads. It then prints if F7 asked for it and starts a new event. Any failure is rethrown as
     * ExceptionService, so the current event and stage stay on screen.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (eventoOSProducaoLinhaProd != null) {
            try {
                currentObject = getBean(ServiceEventoOsProducaoLinhaProdImpl.class).saveOrUpdate(eventoOSProducaoLinhaProd);
                imprimirEtiqueta();
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                startNewEvent();
            } catch (Exception ex) {
                // A message mentioning the UNQ1_LOTE_FABRICACAO constraint is shown as a duplicate
                // lot code for the product; other errors are wrapped as they are.
                if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                    throw new ExceptionService("Ja existe um Lote de Fabricacao com o codigo e produto informados ");
                } else {
                    throw new ExceptionService(ex);
                }
            }
        }
    }

    /**
     * Finds an active collaborator by registration number, across companies when the PCP option
     * equals 1 and otherwise only in the logged company. A match is added to the event's
     * collaborators and the flow moves to the OS stage; a null result leaves the stage where it
     * is.
     */
    private void stagioPosColaborador() throws ExceptionService, ColaboradorNotFoundException {
        String nrRegistro = txtCodigo.getText().trim();
        Colaborador colaborador = null;
        if (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() != null && StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes().equals((short) 1)) {
            colaborador = ColaboradorUtilities.findColaboradorNumeroRegistroAtivo(nrRegistro);
        } else {
            colaborador = ColaboradorUtilities.findColaboradorNumeroRegistroAtivo(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());
        }
        if (colaborador != null) {
            ColabEvtOsProdLinhaProd colab = new ColabEvtOsProdLinhaProd();
            colab.setColaborador(colaborador);
            colab.setEventoOsProducao(eventoOSProducaoLinhaProd);
            eventoOSProducaoLinhaProd.getColaboradoresEvtProd().add(colab);
            stagioPreOSLinhaProd();
        }
    }

    /**
     * Clears the input, asks for the OS barcode or code/sub-code, and refreshes the summary.
     */
    private void stagioPreOSLinhaProd() {
        clearData();
        estagio = EstagioOperacao.OS_LINHA;
        lblDescricao.setText("Informe o codigo de barras ou codigo/subcodigo da OS!");
        showDadosEvento();
    }

    /**
     * Event types are loaded once, ordered by identifier, and an empty list stops the flow with an
     * error. With exactly one type it is assigned and the flow chains to the phase stage;
     * otherwise the list is shown as "identifier-description" lines and the operator types an
     * identifier.
     */
    private void stagioPreTipoEventoOS() throws ExceptionService {
        clearData();
        estagio = EstagioOperacao.TIPO_EVENTO;
        lblDescricao.setText("Informe o tipo de evento.");
        if (tipoEventos == null) {
            tipoEventos = (List<TipoEvento>) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "identificador");
            if (tipoEventos == null || tipoEventos.isEmpty()) {
                throw new ExceptionService("Primeiro Cadastre os Tipos de Eventos");
            }
        }
        if (tipoEventos.size() == 1) {
            eventoOSProducaoLinhaProd.setTipoEvento(tipoEventos.get(0));
            stagioPreFaseProdutiva();
        } else {
            StringBuilder sb = new StringBuilder();
            for (TipoEvento tipoEvento : tipoEventos) {
                sb.append(tipoEvento.getIdentificador());
                sb.append("-");
                sb.append(tipoEvento.getDescricao());
                sb.append("\n");
            }
            txtDescricao.setText(sb.toString());
        }
    }

    /**
     * Loads the active phases of the sub-OS's route when the list is empty. One phase is assigned
     * automatically and the flow chains to the shift; otherwise the phases are listed by
     * productive cell and the operator types a cell identifier.
     */
    private void stagioPreFaseProdutiva() throws ExceptionService {
        clearData();
        estagio = EstagioOperacao.FASE_PRODUTIVA;
        if (fasesProdutivas == null || fasesProdutivas.isEmpty()) {
            fasesProdutivas = CompRoteiroProducao.getFasesAtivas(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getRoteiroProducao());
        }
        if (fasesProdutivas.size() == 1) {
            eventoOSProducaoLinhaProd.setFaseProdutiva(fasesProdutivas.get(0));
            stagioPreTurnoTrabalho();
        } else {
            StringBuilder sb = new StringBuilder();
            for (FaseProdutiva f : fasesProdutivas) {
                sb.append(f.getCelulaProdutiva().getIdentificador());
                sb.append("-");
                sb.append(f.getCelulaProdutiva().getDescricao());
                sb.append("\n");
            }
            txtDescricao.setText(sb.toString());
            lblDescricao.setText("Informe o codigo da celula produtiva!");
            showDadosEvento();
        }
    }

    /**
     * Reloads the company's shifts ordered by identifier, and an empty list stops the flow. With
     * several shifts, the first collaborator's work-schedule shift is used when one exists; only
     * when it is missing are the shifts listed for the operator to choose.
     */
    private void stagioPreTurnoTrabalho() throws ExceptionService {
        clearData();
        estagio = EstagioOperacao.TURNO_TRABALHO;
        turnosTrabalho = (List<TurnoDeTrabalho>) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "identificador", true);
        if (turnosTrabalho != null && !turnosTrabalho.isEmpty()) {
            // The first shift is assigned up front, so the event keeps a shift even if the
            // operator's typed identifier later matches none.
            eventoOSProducaoLinhaProd.setTurnoDeTrabalho(turnosTrabalho.get(0));
            if (turnosTrabalho.size() == 1) {
                eventoOSProducaoLinhaProd.setTurnoDeTrabalho(turnosTrabalho.get(0));
                stagioPreProdutoComunicado();
            } else {
                if (eventoOSProducaoLinhaProd.getColaboradoresEvtProd() != null && !eventoOSProducaoLinhaProd.getColaboradoresEvtProd().isEmpty() && eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0).getColaborador().getHorarioTrabalho() != null) {
                    eventoOSProducaoLinhaProd.setTurnoDeTrabalho(eventoOSProducaoLinhaProd.getColaboradoresEvtProd().get(0).getColaborador().getHorarioTrabalho().getTurnoDeTrabalho());
                    stagioPreProdutoComunicado();
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (TurnoDeTrabalho f : turnosTrabalho) {
                        sb.append(f.getIdentificador());
                        sb.append("-");
                        sb.append(f.getDescricao());
                        sb.append("\n");
                    }
                    txtDescricao.setText(sb.toString());
                    lblDescricao.setText("Informe o codigo do turno de trabalho!");
                }
            }
        } else {
            throw new ExceptionService("Primeiro Cadastre os Turnos de Trabalho.");
        }
    }

    /**
     * Builds the numbered candidate list in a fixed order. The OS's own product comes first, and
     * only for the three SPED production types checked here. Then come each loss item of the
     * formula and each leftover item with its teardown cost percentage. A list of exactly one is
     * selected automatically.
     */
    private void stagioPreProdutoComunicado() throws ExceptionService {
        clearData();
        estagio = EstagioOperacao.PRODUTO_COMUNICADO;
        lblDescricao.setText("Informe o produto a ser produzido!");
        SubdivisaoOSProdLinhaProd sub = eventoOSProducaoLinhaProd.getSubdivisaoOSProd();
        //Se OS for do tipo Producao gera item de producao
        if (sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value)
                || sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA.value)
                || sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA.value)) {
            // The main item uses the sub-OS grade, while its suggested lot is resolved from the
            // formula's grade and the sub-OS lot, with a teardown percentage of 0.
            ItemProducao item = new ItemProducao(sub.getGradeCor(),
                    getTipoProducaoProducao(),
                    sub.getGradeFormulaProduto(),
                    getLoteFabricacao(sub.getGradeFormulaProduto().getGradeCor(), sub.getLoteFabricacao()),
                    0D);
            itensComunicado.add(item);
        }
        //Adiciona na lista os itens de perda do formProduto da OS
        sub.getGradeFormulaProduto().getItemPerda().forEach((i) -> {
            itensComunicado.add(new ItemProducao(i.getGradeFormulaProdutoPerda().getGradeCor(),
                    i.getTipoProducao(),
                    i.getGradeFormulaProdutoPerda(),
                    getLoteFabricacao(i.getGradeFormulaProdutoPerda().getGradeCor(), null),
                    0D));
        });
        //Adiciona na lista os itens de sobra do formProduto da OS
        sub.getGradeFormulaProduto().getItemSobra().forEach((i) -> {
            // Leftover items carry no formula, and they are the only candidates with a non-zero
            // teardown percentage.
            itensComunicado.add(new ItemProducao(i.getGradeCor(),
                    i.getTipoProducao(),
                    null,
                    getLoteFabricacao(i.getGradeCor(), null),
                    i.getPercentualCustoDesmanche().doubleValue()));
        });
        // Each line reads "position: auxiliary code - name (production type)"; the auxiliary code
        // part is left out when it is missing or empty.
        StringBuilder sb = new StringBuilder();
        Integer cont = 1;
        for (ItemProducao f : itensComunicado) {
            sb.append(cont++);
            sb.append(": ");
            if (f.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() != null && !f.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar().isEmpty()) {
                sb.append(f.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar());
                sb.append(" - ");
            }
            sb.append(f.getGradeCor().getProdutoGrade().getProduto().getNome());
            sb.append(" (");
            sb.append(f.getTipoProducao().getDescricao());
            sb.append(")");
            sb.append("\n");
        }
        txtDescricao.setText(sb.toString());
        if (itensComunicado.size() == 1) {
            itemProducao = itensComunicado.get(0);
            stagioPreTipoDefeito();
        }
    }

    /**
     * A text exactly 12 characters long is treated as a barcode; anything else as typed codes. A
     * closed sub-OS is refused and the stage stays the same. An accepted OS resets the phase list
     * so the next stages use its own route.
     */
    private void stagioPosOSLinhaProd() throws ExceptionService, OrdemServicoProducaoNotFoundException {
        String texto = txtCodigo.getText().trim();
        SubdivisaoOSProdLinhaProd subDivisao = null;
        if (texto.length() == 12) {
            subDivisao = findOSPorCodigoBarras();
        } else {
            subDivisao = findOSPorCodigoOSCodigoSubOS();
        }
        if (subDivisao != null && subDivisao.getDataFechamento() != null) {
            DialogsHelper.showError("OS ja fechada.");
            return;
        }
        if (subDivisao != null) {
            eventoOSProducaoLinhaProd.setSubdivisaoOSProd(subDivisao);
            fasesProdutivas = new ArrayList<>();
            stagioPreTipoEventoOS();
        }
    }

    /**
     * The text must parse as a number, which is matched against the identifiers of the loaded
     * event types. With no match and no type already set, an error is shown and the stage stays.
     */
    private void stagioPosTipoEvento() throws ExceptionService {
        String texto = txtCodigo.getText().trim();
        Long idTipoEvento = null;
        try {
            idTipoEvento = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Informe um numero de acordo com indice destacado!");
            return;
        }
        for (TipoEvento t : tipoEventos) {
            if (t.getIdentificador().equals(idTipoEvento)) {
                eventoOSProducaoLinhaProd.setTipoEvento(t);
                break;
            }
        }
        if (eventoOSProducaoLinhaProd.getTipoEvento() == null) {
            DialogsHelper.showError("Tipo de Evento nao informado.");
        } else {
            stagioPreFaseProdutiva();
        }
    }

    /**
     * A number that matches no cell still advances to the shift stage, leaving the event's phase
     * as it was.
     */
    private void stagioPosFasesProdutivas() throws ExceptionService {
        String texto = txtCodigo.getText().trim();
        Long idCelula = null;
        try {
            idCelula = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Informe um numero de acordo com indice destacado!");
            return;
        }
        for (FaseProdutiva t : fasesProdutivas) {
            if (t.getCelulaProdutiva().getIdentificador().equals(idCelula)) {
                eventoOSProducaoLinhaProd.setFaseProdutiva(t);
                break;
            }
        }
        stagioPreTurnoTrabalho();
    }

    /**
     * A number that matches no shift still advances, keeping the shift preassigned in
     * stagioPreTurnoTrabalho.
     */
    private void stagioPosTurnoTrabalho() throws ExceptionService {
        String texto = txtCodigo.getText().trim();
        Long idTurno = null;
        try {
            idTurno = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Informe um numero de acordo com indice destacado!");
            return;
        }
        for (TurnoDeTrabalho t : turnosTrabalho) {
            if (t.getIdentificador().equals(idTurno)) {
                eventoOSProducaoLinhaProd.setTurnoDeTrabalho(t);
                break;
            }
        }
        stagioPreProdutoComunicado();
    }

    /**
     * A number that matches no defect type still advances, leaving tipoDefeito as it was (null
     * after clearScreen).
     */
    private void stagioPosTipoDefeito() throws ExceptionService {
        String texto = txtCodigo.getText().trim();
        Long idTipoDefeito = null;
        try {
            idTipoDefeito = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Informe um numero de acordo com indice destacado!");
            return;
        }
        for (TiposDefeitos t : tiposDefeitos) {
            if (t.getIdentificador().equals(idTipoDefeito)) {
                tipoDefeito = t;
                break;
            }
        }
        stagioPreCentroEstoqueComunicado();
    }

    /**
     * A defect is asked for only when the item's production type is null or the enum marks it as
     * refuse/leftover; otherwise the flow goes straight to the stock center. A single registered
     * defect type is chosen automatically.
     */
    private void stagioPreTipoDefeito() throws ExceptionService {
        clearData();
        estagio = EstagioOperacao.TIPO_DEFEITO;
        if (itemProducao.getTipoProducao() != null && !EnumConstTipoProducao.get(itemProducao.getTipoProducao().getTipo()).isRefugoSobra()) {
            stagioPreCentroEstoqueComunicado();
        } else {
            tiposDefeitos = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTiposDefeitos());
            if (tiposDefeitos != null && tiposDefeitos.size() == 1) {
                tipoDefeito = tiposDefeitos.get(0);
                stagioPreCentroEstoqueComunicado();
            } else {
                lblDescricao.setText("Informe o tipo de defeito");
                StringBuilder sb = new StringBuilder();
                for (TiposDefeitos f : tiposDefeitos) {
                    sb.append(f.getIdentificador());
                    sb.append("-");
                    sb.append(f.getDescricao());
                    sb.append("\n");
                }
                txtDescricao.setText(sb.toString());
            }
        }
    }

    /**
     * A one-character text is taken as a 1-based position, so "2" picks the second listed item and
     * only positions 1 to 9 can be reached this way. Every candidate's product barcodes are then
     * compared with the text, and a match replaces the positional choice. The inner break only
     * leaves the barcode loop, so the last matching candidate wins.
     */
    private void stagioPosProdutoComunicado() throws ExceptionService {
        String texto = txtCodigo.getText().trim();
        if (texto.length() == 1) {
            Integer posicao = new Integer(texto);
            ItemProducao item = itensComunicado.get(posicao - 1);
            if (item != null) {
                itemProducao = item;
            }
        }
        for (ItemProducao t : itensComunicado) {
            for (CodigoBarras c : t.getGradeCor().getProdutoGrade().getProduto().getCodigoBarras()) {
                if (c.getCodigoBarras().equals(texto)) {
                    itemProducao = t;
                    break;
                }
            }
        }
        // With nothing selected, the stage stays on the product choice.
        if (itemProducao == null) {
            return;
        }
        stagioPreTipoDefeito();
    }

    /**
     * Passes the grade's product and the given lot to UtilityLoteFabricacao and returns its
     * result. On an ExceptionService it shows the message and returns null, and callers then get
     * no lot.
     */
    private LoteFabricacao getLoteFabricacao(GradeCor gradeCor, LoteFabricacao lote) {
        try {
            return new UtilityLoteFabricacao().verificaCriaLoteAutoProduto(gradeCor.getProdutoGrade().getProduto(), lote);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Lote de fabricacao.\n" + ex.getMessage());
            return null;
        }
    }

    /**
     * Resolves the production type registered for the PRODUCAO enum value; it is used for the OS's
     * main item.
     */
    private TipoProducao getTipoProducaoProducao() throws ExceptionService {
        return TipoProducaoUtilities.getTipoProducao(EnumConstTipoProducao.PRODUCAO.getValue());
    }

    /**
     * Loads the cell's communication stock centers once per event and lists them. With one center
     * it is chosen and the flow chains to the lot stage. With none, only an info message is shown
     * and the stage remains waiting.
     */
    private void stagioPreCentroEstoqueComunicado() {
        clearData();
        estagio = EstagioOperacao.CENTRO_ESTOQUE_COMUNICADO;
        if (centrosEstoque == null || centrosEstoque.isEmpty()) {
            centrosEstoque = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva());
        }
        if (centrosEstoque != null && !centrosEstoque.isEmpty()) {
            lblDescricao.setText("Informe o centro de estoque");
            StringBuilder sb = new StringBuilder();
            for (CentroEstoque f : centrosEstoque) {
                sb.append(f.getIdentificador());
                sb.append("-");
                sb.append(f.getDescricao());
                sb.append("\n");
            }
            txtDescricao.setText(sb.toString());
            if (centrosEstoque.size() == 1) {
                centroEstoque = centrosEstoque.get(0);
                stagioPreLoteFabricacao();
            }
        } else {
            DialogsHelper.showInfo("Nenhum centro de estoque marcado como producao informado no cadastro da celula Produtiva.");
        }
    }

    /**
     * centroEstoque is not cleared before the search, so when nothing matches, a center already
     * held is used to move on.
     */
    private void stagioPosCentroEstoqueComunicado() throws ExceptionService {
        String texto = txtCodigo.getText().trim();
        Long idCentroEstoque = null;
        try {
            idCentroEstoque = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Informe um numero de acordo com indice destacado!");
            return;
        }
        for (CentroEstoque c : centrosEstoque) {
            if (c.getIdentificador().equals(idCentroEstoque)) {
                centroEstoque = c;
                break;
            }
        }
        if (centroEstoque != null) {
            stagioPreLoteFabricacao();
        }
    }

    /**
     * Decides whether the operator must type a lot. For the PRODUCAO type it is asked only when
     * the sub-OS flag equals 1. It is never asked when the OS product uses a single lot or the
     * resolved lot has an auto-generation setting, and in those cases the resolved lot is
     * assigned. When the item then has a lot with a code, the flow skips to the quantity.
     */
    private void stagioPreLoteFabricacao() {
        clearData();
        lblDescricao.setText("Informe o Lote de Fabricacao.");
        estagio = EstagioOperacao.LOTE_FABRICACAO;
        if (itemProducao == null) {
            return;
        }
        showDadosEvento();
        LoteFabricacao lote = getLoteFabricacao(itemProducao.getGradeCor(), itemProducao.getLoteFabricacao());
        boolean visible = true;
        if (itemProducao.getTipoProducao().getTipo().shortValue() == EnumConstTipoProducao.PRODUCAO.getValue()) {
            visible = eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getInfLoteFabricaoEvt() != null && eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getInfLoteFabricaoEvt() == 1;
        }
        if (eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
            visible = false;
        }
        if (lote.getConfiGerarLoteAuto() != null) {
            visible = false;
        }
        if (!visible) {
            itemProducao.setLoteFabricacao(lote);
        }
        if (itemProducao.getLoteFabricacao() != null && itemProducao.getLoteFabricacao().getLoteFabricacao() != null) {
            stagioPreQuantidadeProducao();
        }
    }

    /**
     * Only sets the stage and the prompt; the quantity typed next is handled by
     * stagioPosQtdeProducaoComunicado.
     */
    private void stagioPreQuantidadeProducao() {
        clearData();
        estagio = EstagioOperacao.QTD_PRODUCAO;
        lblDescricao.setText("Informe a quantidade de producao!");
    }

    /**
     * Returns without reading the text when the item already has a lot with a non-empty code.
     * Otherwise the typed code is looked up for the OS's product and an existing lot replaces the
     * item's lot; with no match, the code is written onto the current lot object. When the item
     * has no lot at all, one is resolved from the sub-OS grade and lot and given the typed code.
     */
    private void stagioPosLoteFabricacaoComunicado() throws ExceptionService {

        if (itemProducao.getLoteFabricacao() != null && itemProducao.getLoteFabricacao().getLoteFabricacao() != null && !itemProducao.getLoteFabricacao().getLoteFabricacao().isEmpty()) {
            return;
        }
        String texto = txtCodigo.getText().trim();
        if (itemProducao.getLoteFabricacao() != null) {
            LoteFabricacao lote = serviceLoteFabricacaoImpl.findLoteFabricacao(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeCor().getProdutoGrade().getProduto(), texto);
            if (lote != null) {
                itemProducao.setLoteFabricacao(lote);
            } else {
                itemProducao.getLoteFabricacao().setLoteFabricacao(texto);
            }
        } else {
            LoteFabricacao lote = getLoteFabricacao(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeCor(), eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getLoteFabricacao());
            lote.setLoteFabricacao(texto);
            itemProducao.setLoteFabricacao(lote);
        }
        if (itemProducao.getLoteFabricacao() != null) {
            stagioPreQuantidadeProducao();
        }
    }

    /**
     * Commas are turned into dots, so "12,5" becomes 12.5, and the value must be above zero. The
     * quantity is passed twice to a single production line with the chosen center, lot, type,
     * defect, formula and grade. That line is wrapped in a result for the sub-OS and given
     * automatic refuse and leftover lines, the communication is generated, and the flow moves to
     * the requisition stage.
     */
    private void stagioPosQtdeProducaoComunicado() throws ExceptionService {
        String texto = txtCodigo.getText();
        texto = texto.replace(",", ".");
        Double qtdeProducao = new Double(texto);
        // A new balance cache for each quantity entry, passed to the communication generation.
        CacheSaldoProduto cache = new CacheSaldoProduto();
        if (qtdeProducao > 0) {
            TempOSLinhaProducao temp = new TempOSLinhaProducao(qtdeProducao, qtdeProducao,
                    centroEstoque, itemProducao.getLoteFabricacao(), itemProducao.getTipoProducao(),
                    tipoDefeito, itemProducao.getGradeFormula(), itemProducao.getGradeCor(), new ArrayList<>(),
                    itemProducao.getPercentualCustoDesmanche());
            if (temp != null) {
                TempOSLinhaResultado t = new TempOSLinhaResultado();
                t.setSubOS(eventoOSProducaoLinhaProd.getSubdivisaoOSProd());
                t.getProducao().add(temp);
                verificarGeracaoRefugoSobraAutomatico(eventoOSProducaoLinhaProd.getSubdivisaoOSProd(), t);
                gerarItemProducao(t, cache);
                stagioPreRequisicao();
            }
        } else {
            DialogsHelper.showError("A quantidade a ser produzida deve ser maior que 0");
            txtCodigo.clear();
        }
    }

    /**
     * The requisition loop stage: typing a row index edits that grade, and "0" ends the editing.
     */
    private void stagioPreRequisicao() {
        clearData();
        estagio = EstagioOperacao.REQUISICAO;
        lblDescricao.setText("Informe o indice do item da requisicao para editar ou \"0\" pra finalizar!");
        showDadosEvento();
    }

    /**
     * Asks CompComunicadoProducao to build the communication from the result, using the event's
     * phase, closing date and the logged company; the generated communication is then read back
     * from the result. When one exists, the lot-suggestion messages are flashed for 5000 ms unless
     * the PCP option turns them off, the requisitions are shown, and the communication is linked
     * to the event. Failures are only shown, and the caller still moves on to the requisition
     * stage.
     */
    private void gerarItemProducao(TempOSLinhaResultado temp, CacheSaldoProduto cache) {
        try {
            AuxGradesQtd aux = new AuxGradesQtd();
            CompComunicadoProducao compComunicado = Context.get(CompComunicadoProducao.class);
            compComunicado.gerarComunicadoProducaoLinhaProducao(temp, eventoOSProducaoLinhaProd.getFaseProdutiva(), eventoOSProducaoLinhaProd.getDataFechamento(), true, StaticObjects.getLogedEmpresa(), cache, aux);
            ComunicadoProducao c = temp.getComProducaoGerado();
            if (c != null) {
                if (aux.getMensagem().length() > 0 && StaticObjects.getOpcoesPCP().getNaoSugerirLoteEvtLinhaProd().equals((short) 0)) {
                    // The flash area is the screen's maximum size less 100 pixels in each
                    // direction.
                    java.awt.Dimension d = MainFrame.getInstance().getMaxSizeOnScreen();
                    d.height -= 100;
                    d.width -= 100;
                    DialogsHelper.showFlashMessage(aux.getMensagem(), 5000L, d);
                }
                exibirDadosRequisicao(temp);
                c.setEventoOsProducao(eventoOSProducaoLinhaProd);
                c.setTipoRateioDesmProdConjunta(eventoOSProducaoLinhaProd.getSubdivisaoOSProd().getGradeFormulaProduto().getTipoRateioDesmProdConjunta());
                eventoOSProducaoLinhaProd.setComunicadoProducao(c);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o Comunicado de Producao.\n" + ex.getMessage());
        }
    }

    /**
     * Uses only the item generated for the first production line. Items without a stock center get
     * the cell's requisition center when the cell has exactly one, otherwise null, on both the
     * item and its grades. Every grade then becomes a row numbered from 1 with a running total;
     * for example, grades of 4 and 6 give rows (1, 4) and (2, 10).
     */
    private void exibirDadosRequisicao(TempOSLinhaResultado temp) {
        if (temp.getProducao() != null && !temp.getProducao().isEmpty()) {
            ItemComunicadoProducao item = temp.getProducao().get(0).getItemComunicadoGerado();
            if (item != null) {
                tblGradesItemRequisicao.setVisible(true);
                scrollGradesRequisicao.setVisible(true);
                initTableRequisicao(eventoOSProducaoLinhaProd.getFaseProdutiva());
                List<GradeItemRequisicao> grades = new ArrayList<>();
                // This local list is separate from the field of the same name, which holds the
                // communication centers.
                List centrosEstoque = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva());
                CentroEstoque c = null;
                if (centrosEstoque != null && centrosEstoque.size() == 1) {
                    c = (CentroEstoque) centrosEstoque.get(0);
                }
                for (Requisicao r : item.getRequisicoes()) {
                    for (ItemRequisicao ir : r.getItensRequisicao()) {
                        if (ir.getCentroEstoque() == null) {
                            ir.setCentroEstoque(c);
                            for (GradeItemRequisicao gr : ir.getGradeItemRequisicao()) {
                                gr.setCentroEstoque(c);
                            }
                        }
                        grades.addAll(ir.getGradeItemRequisicao());
                    }
                }
                List<HashMap> dados = new ArrayList<>();
                // Indices are stored as Short because stagioPosRequisicao compares them with
                // Short.equals, which fails against an Integer.
                Short indice = 1;
                Double qtdeAcumulada = 0.0;
                for (GradeItemRequisicao g : grades) {
                    HashMap h = new HashMap<>();
                    h.put("INDICE", indice++);
                    h.put("GRADE_ITEM_REQUISICAO", g);
                    qtdeAcumulada += g.getQuantidade();
                    h.put("QTDE_ACMUMULADA", qtdeAcumulada);
                    dados.add(h);
                }
                tblGradesItemRequisicao.addRows(dados, false);
            }
        }
    }

    /**
     * "0" ends editing: the prompt asks to save and the input is hidden, while the stage stays
     * REQUISICAO. Any other text is parsed as a Short and matched against the row indices; no
     * match shows an error and keeps the stage.
     */
    private void stagioPosRequisicao() {
        String texto = txtCodigo.getText();
        if (!texto.equals("0")) {
            Short indice = new Short(texto);
            Boolean achou = false;
            for (Object o : tblGradesItemRequisicao.getObjects()) {
                HashMap h = (HashMap) o;
                Short indiceTabela = (Short) h.get("INDICE");
                if (indice.equals(indiceTabela)) {
                    gradeItemRequisicaoSel = (GradeItemRequisicao) h.get("GRADE_ITEM_REQUISICAO");
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                DialogsHelper.showError("Nenhum item da requisicao encontrado com esse indice!");
                return;
            }
            stagioPreCentroEstRequisicao();
        } else {
            lblDescricao.setText("Pronto! Salve o evento!");
            // Hidden so no more values are entered; startNewEvent shows it again.
            txtCodigo.setVisible(false);
        }
    }

    /**
     * Loads the cell's requisition centers once per event. With exactly one, it is set on both the
     * requisition item and the selected grade and the flow skips to the lot; otherwise the centers
     * are listed for the operator.
     */
    private void stagioPreCentroEstRequisicao() {
        clearData();
        estagio = EstagioOperacao.CENTRO_EST_REQUISICAO;
        lblDescricao.setText("Informe o centro de estoque do item da requisicao!");
        if (centrosEstoqueRequisicao == null || centrosEstoqueRequisicao.isEmpty()) {
            centrosEstoqueRequisicao = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(eventoOSProducaoLinhaProd.getFaseProdutiva().getCelulaProdutiva());
        }
        if (centrosEstoqueRequisicao != null && centrosEstoqueRequisicao.size() == 1) {
            gradeItemRequisicaoSel.getItemRequisicao().setCentroEstoque(centrosEstoqueRequisicao.get(0));
            gradeItemRequisicaoSel.setCentroEstoque(centrosEstoqueRequisicao.get(0));
            stagioPreLoteFabRequisicao();
        } else {
            StringBuilder sb = new StringBuilder();
            for (CentroEstoque c : centrosEstoqueRequisicao) {
                sb.append(c.getIdentificador());
                sb.append("-");
                sb.append(c.getDescricao());
                sb.append("\n");
            }
            txtDescricao.setText(sb.toString());
        }
    }

    /**
     * Fills the input with the identifier of the loaded center equal to the selected grade's
     * requisition item center, and leaves the field as it is when none matches.
     */
    private void setCentroEstoqueSelecionado() {
        for (CentroEstoque c : centrosEstoqueRequisicao) {
            if (gradeItemRequisicaoSel.getItemRequisicao().getCentroEstoque().equals(c)) {
                txtCodigo.setText(c.getIdentificador().toString());
                break;
            }
        }
    }

    /**
     * The stage changes only when a center was accepted or "0" was typed.
     */
    private void stagioPosCentroEstoqueRequisicao() {
        Boolean achou = selecionarCentroEstoqueRequisicao();
        if (achou) {
            stagioPreLoteFabRequisicao();
        }
    }

    /**
     * Repaints the table so a changed center shows in the selected row before the lot is asked.
     */
    private void stagioPreLoteFabRequisicao() {
        clearData();
        estagio = EstagioOperacao.LOTE_FAB_REQUISICAO;
        tblGradesItemRequisicao.repaint();
        lblDescricao.setText("Informe o Lote Fabricacao do item da requisicao ou N para desconsiderar");
        showDadosEvento();
    }

    /**
     * "0" keeps the current center and moves on. A numeric identifier found in the list is set on
     * both the requisition item and the grade. An identifier that is not found returns false with
     * no message, so the operator simply retypes.
     */
    private boolean selecionarCentroEstoqueRequisicao() {
        String texto = txtCodigo.getText().trim();
        if (texto.equals("0")) {
            return true;
        }
        Long idCentroEstoque = null;
        try {
            idCentroEstoque = new Long(texto);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Informe um numero de acordo com indice destacado!");
            return false;
        }
        for (CentroEstoque c : centrosEstoqueRequisicao) {
            if (c.getIdentificador().equals(idCentroEstoque)) {
                gradeItemRequisicaoSel.getItemRequisicao().setCentroEstoque(c);
                gradeItemRequisicaoSel.setCentroEstoque(c);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves to the quantity only after a lot was accepted or skipped.
     */
    private void stagioPosLoteFabRequisicao() {
        Boolean achou = selecionarLoteFabRequisicao();
        if (achou) {
            stagioPreQtdeRequisicao();
        }
    }

    /**
     * Prefills the current quantity with 6 decimals and selects it, so typing replaces it and
     * Enter alone keeps the value.
     */
    private void stagioPreQtdeRequisicao() {
        clearData();
        estagio = EstagioOperacao.QUANTIDADE_REQUISICAO;
        tblGradesItemRequisicao.repaint();
        lblDescricao.setText("Informe a quantidade do item da requisicao!");
        txtCodigo.setText(ToolFormatter.formataNumero(gradeItemRequisicaoSel.getQuantidade(), 6));
        txtCodigo.selectAll();
        showDadosEvento();
    }

    /**
     * "0" keeps the grade's current lot. Integer text is first resolved as a lot barcode, and a
     * lot of another product is refused and clears the text, so no lookup by code follows.
     * Otherwise the text is looked up as a lot code for the grade's product, and a found lot is
     * set on the grade.
     */
    private boolean selecionarLoteFabRequisicao() {
        String texto = txtCodigo.getText().trim();
        if (texto.equals("0")) {
            return true;
        }
        if (texto != null) {
            LoteFabricacao loteFab = null;
            if (ToolString.isAIntegerNumber(texto)) {
                try {
                    ServiceCodigoBarrasGenericImpl service = Context.get(ServiceCodigoBarrasGenericImpl.class);
                    ServiceLoteFabricacaoImpl serviceLote = Context.get(ServiceLoteFabricacaoImpl.class);
                    loteFab = service.getEntityByCodBarras(texto, serviceLote, StaticObjects.getLogedEmpresa(), new EnumConstCodigoBarras[]{EnumConstCodigoBarras.CODIGO_BARRAS_LOTE_FABRICACAO});
                    if (loteFab != null && !loteFab.getProduto().equals(gradeItemRequisicaoSel.getGradeCor().getProdutoGrade().getProduto())) {
                        DialogsHelper.showError("O lote informado nao pertence ao produto do item selecionado!");
                        loteFab = null;
                        texto = null;
                    }
                } catch (ExceptionInvalidData ex) {
                    // An invalid barcode is not fatal; the lookup by lot code below still runs.
                    logger.error(ex.getMessage());
                    loteFab = null;
                }
            }
            if (loteFab == null && texto != null && !texto.isEmpty()) {
                try {
                    loteFab = LoteFabricacaoUtilities.findLoteFabricacao(texto, gradeItemRequisicaoSel.getGradeCor().getProdutoGrade().getProduto());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    loteFab = null;
                }
            }
            if (loteFab != null) {
                gradeItemRequisicaoSel.setLoteFabricacao(loteFab);
                return true;
            } else {
                DialogsHelper.showError("Nenhum lote encontrado com: " + texto);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Repaints to show the new quantity, and on success returns to the row-index prompt for the
     * next edit.
     */
    private void stagioPosQtdeRequisicao() {
        Boolean achou = selecionarQtdeRequisicao();
        tblGradesItemRequisicao.repaint();
        if (achou) {
            stagioPreRequisicao();
        }
    }

    /**
     * "0" leaves the quantity as it is. Otherwise commas become dots ("3,5" becomes 3.5), and a
     * positive value is written both to the grade and to its requisition item's total.
     */
    private Boolean selecionarQtdeRequisicao() {
        String texto = txtCodigo.getText().trim();
        if (texto.equals("0")) {
            return true;
        }
        texto = texto.replace(",", ".");
        Double qtde = new Double(texto);
        if (qtde > 0) {
            gradeItemRequisicaoSel.setQuantidade(qtde);
            gradeItemRequisicaoSel.getItemRequisicao().setQuantidadeTotal(qtde);
            return true;
        } else {
            DialogsHelper.showError("Quantidade do item da requisicao deve ser maior que 0");
            return false;
        }
    }

    /**
     * Copies the input's forward focus keys and adds plain Tab, so Tab moves focus away and fires
     * the focus-loss handler.
     */
    private void cancelEnterFocusLost() {
        Set conj = new HashSet(txtCodigo.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Pushes a subclass of EventQueue onto the system queue. After normal dispatch, each
     * key-release event is passed to keyEventOcurred, but only while the main frame's body shows
     * an instance of this panel class. Since normal dispatch happens first, the input field's own
     * key handling runs before the shortcut.
     */
    private void iniciarOuvinteEvento() {
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                super.dispatchEvent(event);
                if (!(event instanceof KeyEvent)) {
                    return;
                }
                if (event.getID() != KeyEvent.KEY_RELEASED) {
                    return;
                }
                if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof EvtOSProdLinhaProdLeitorFrame)) {
                    return;
                }
                keyEventOcurred((KeyEvent) event);
            }
        };
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * F2 asks for confirmation only once an OS has been chosen for the current event. F5 and F7
     * set the print flag before confirming, because confirmAction reads it through
     * imprimirEtiqueta. F6 runs the framework's cancel, which reaches cancelAction here.
     */
    private void keyEventOcurred(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_F2:
                if (eventoOSProducaoLinhaProd != null && eventoOSProducaoLinhaProd.getSubdivisaoOSProd() != null) {
                    int question = DialogsHelper.showQuestion("Deseja cadastrar um novo evento?");
                    if (question == JOptionPane.OK_OPTION) {
                        new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                        startNewEvent();
                    }
                } else {
                    new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                    startNewEvent();
                }
                break;
            case KeyEvent.VK_F3:
                txtCodigo.requestFocus();
                break;
            case KeyEvent.VK_F4:
                tblGradesItemRequisicao.requestFocus();
                break;
            case KeyEvent.VK_F5:
                imprimirEtiqueta = false;
                new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
                break;
            case KeyEvent.VK_F6:
                new CancelAction().cancel(MainFrame.getInstance().getBodyPanel(), true);
                break;
            case KeyEvent.VK_F7:
                imprimirEtiqueta = true;
                new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
                break;
        }
    }

    /**
     * Adds the single extra menu option, id 1, which processOption maps to destacarJanela.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList<>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            destacarJanela();
        }
    }

    /**
     * Validation is done by a hidden EventoOsProdLinhaProdFrame, after handing it the event built
     * here.
     */
    @Override
    public boolean isValidBeforeSave() {
        pnlEventoOsProdLinhaProdFrame.setCurrentObject(eventoOSProducaoLinhaProd);
        return pnlEventoOsProdLinhaProdFrame.isValidBeforeSave();
    }

    /**
     * Prepares the helper frame, then starts a new event so the screen opens ready for the first
     * value.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlEventoOsProdLinhaProdFrame.afterShow();
        new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
        startNewEvent();
    }

    /**
     * Moves the content panel into a dialog titled for events and sized to the screen's maximum.
     * Adding pnlConteudo back at the end takes it out of the dialog, because a Swing component has
     * only one parent.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Eventos");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        cd.setVisible(true);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1.0D;
        g.weighty = 1.0D;
        add(pnlConteudo, g);
    }

    /**
     * Returns the first classification ordered by description. When none is registered it shows an
     * error and returns null, so the new event has no classification.
     */
    private ClassificacaoEvtOsPCP findClassificacaoEvento() {
        try {
            List<ClassificacaoEvtOsPCP> dados = (List<ClassificacaoEvtOsPCP>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsPCP(), "descricao");
            if (dados == null || dados.isEmpty()) {
                DialogsHelper.showError("Primeiro Cadastre as Classificacoes eventos.");
                return null;
            } else {
                return dados.get(0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Clears only the input; the prompt, list text and table are left as they are.
     */
    private void clearData() {
        txtCodigo.clear();
    }

    /**
     * Runs only when F7 was used. It replaces the event with the saved currentObject and returns
     * quietly when the PCP options have no BI report. It fills the report's default parameters,
     * renders it with the event under "DADOS" and its id under "P_ID_EVENTO_OS_LINHA", and sends
     * the JasperPrint straight to the printer named in the BI setup. Print errors are shown, but
     * the save has already happened.
     */
    private void imprimirEtiqueta() {
        if (imprimirEtiqueta) {
            eventoOSProducaoLinhaProd = (EventoOsProducaoLinhaProd) currentObject;
            if (eventoOSProducaoLinhaProd == null) {
                DialogsHelper.showInfo("Nenhum evento a ser impresso.");
                return;
            }
            if (StaticObjects.getOpcoesPCP().getBusinessIntelligence() == null) {
                return;
            }
            try {
                CompBIDefaultParams comp = Context.get(CompBIDefaultParams.class);
                comp.buildDefValuesParams(StaticObjects.getOpcoesPCP().getBusinessIntelligence(), StaticObjects.getRepoObjects(eventoOSProducaoLinhaProd), eventoOSProducaoLinhaProd);
                DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).
                        gerarConverterFormatoImpBI(StaticObjects.getOpcoesPCP().getBusinessIntelligence(),
                                ConstEnumFormImprBI.VISUALIZAR,
                                EnumConstTipoSistema.DESKTOP,
                                StaticObjects.getRepoObjects(eventoOSProducaoLinhaProd),
                                DataParamsBIUser.newInst().
                                setItOutros("DADOS", eventoOSProducaoLinhaProd).
                                setItOutros("P_ID_EVENTO_OS_LINHA", eventoOSProducaoLinhaProd.getIdentificador()));
                ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), StaticObjects.getOpcoesPCP().getBusinessIntelligence().getBusinessIntelligenceInf().getNomeImpressora());
            } catch (ExceptionBuildBI | ContatoOpenToolsException ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao gerar Etiqueta!\n" + ex.getMessage());
            }
        }
    }

    /**
     * Shows a popup at the click point with one item that clones the selected grade through
     * cloneObject. The clone is added as a new table row only, with index equal to the row count
     * plus one and a running total of the current total plus its quantity. For example, rows of 4
     * and 6 with the first cloned give index 3 and total 14.
     */
    private void buildPopUpClonarItemRequisicao(final int x, final int y) {

        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Clonar Item Requisicao");

        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    HashMap h = (HashMap) tblGradesItemRequisicao.getSelectedObject();
                    //itens requisicao
                    GradeItemRequisicao g = (GradeItemRequisicao) h.get("GRADE_ITEM_REQUISICAO");
                    GradeItemRequisicao g2 = (GradeItemRequisicao) cloneObject(g);
                    if (g2 != null) {
                        //indice da nova linha
                        Integer count = tblGradesItemRequisicao.getObjects().size() + 1;
                        //qtde acumulada
                        Double qtdeAcumulada = 0.0;
                        for (Object o : tblGradesItemRequisicao.getObjects()) {
                            HashMap hh = (HashMap) o;
                            GradeItemRequisicao gg = (GradeItemRequisicao) hh.get("GRADE_ITEM_REQUISICAO");
                            qtdeAcumulada += gg.getQuantidade();
                        }
                        HashMap hh = new HashMap<>();
                        // Stored as Short so the index typed in the requisition stage can match
                        // it.
                        hh.put("INDICE", count.shortValue());
                        hh.put("GRADE_ITEM_REQUISICAO", g2);
                        hh.put("QTDE_ACUMULADA", g2.getQuantidade() + qtdeAcumulada);
                        tblGradesItemRequisicao.addRow(hh);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        });

        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblGradesItemRequisicao, x, y);
    }

    /**
     * Opens the clone menu only for right-clicks on the requisition table while a row is selected.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        //menu de clonagem com o botao direito caso tenha um item da requisicao selecionado
        if (e.getSource().equals(tblGradesItemRequisicao) && e.getButton() == MouseEvent.BUTTON3 && tblGradesItemRequisicao.getSelectedObject() != null) {
            buildPopUpClonarItemRequisicao(e.getX(), e.getY());
        }
    }

    /**
     * The remaining MouseListener callbacks have nothing to do on this screen.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Uses the formula of the OS itself, not of the sub-OS, and acts only when its automatic
     * refuse/leftover flag equals 1. Both generators share the summed PRODUCAO quantity and the
     * first production stock center found.
     */
    private void verificarGeracaoRefugoSobraAutomatico(SubdivisaoOSProdLinhaProd s, TempOSLinhaResultado temp) throws ExceptionService {
        GradeFormulaProduto g = s.getOrdemServicoProdLinhaProd().getGradeFormulaProduto();
        if (g != null && g.getGerarRefugoSobraAutomatico().equals((short) 1)) {
            Double qtdeProducao = getQtdeTipoProducaoProducao(temp);
            CentroEstoque centroEst = getCentroEstoqueProducao(temp);
            gerarRefugoAutomatico(g, qtdeProducao, centroEst, temp);
            gerarSobraAutomatico(g, qtdeProducao, centroEst, temp);
        }
    }

    /**
     * Adds up the real quantity of the PRODUCAO-type lines only; for example, lines of 10
     * production and 2 refuse give 10.
     */
    private Double getQtdeTipoProducaoProducao(TempOSLinhaResultado temp) {
        Double qtde = 0D;
        for (TempOSLinhaProducao t : temp.getProducao()) {
            if (t.getTipoProducao().getTipo().equals(EnumConstTipoProducao.PRODUCAO.getValue())) {
                qtde += t.getQuantidadeReal();
            }
        }
        return qtde;
    }

    /**
     * Returns the center of the first PRODUCAO line that has one, or null.
     */
    private CentroEstoque getCentroEstoqueProducao(TempOSLinhaResultado temp) {
        CentroEstoque c = null;
        for (TempOSLinhaProducao t : temp.getProducao()) {
            if (t.getCentroEstoque() != null && t.getTipoProducao().getTipo().equals(EnumConstTipoProducao.PRODUCAO.getValue())) {
                c = t.getCentroEstoque();
                break;
            }
        }
        return c;
    }

    /**
     * For each loss item of the formula that has no line yet with the same production type and
     * grade, adds a line whose real and reference quantities are its estimate percent of the
     * production. A lot is suggested when the loss formula's flag or the product's single-lot
     * setting is SIM.
     */
    private void gerarRefugoAutomatico(GradeFormulaProduto g, Double qtdeProducao, CentroEstoque centroEstoque, TempOSLinhaResultado temp) throws ExceptionService {
        for (ItemPerdaFormProduto i : g.getItemPerda()) {
            Boolean achou = false;
            for (TempOSLinhaProducao t : temp.getProducao()) {
                if (t.getTipoProducao().equals(i.getTipoProducao())
                        && t.getGradeCor().equals(i.getGradeFormulaProdutoPerda().getGradeCor())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                TempOSLinhaProducao t = new TempOSLinhaProducao();
                t.setGradeCor(i.getGradeFormulaProdutoPerda().getGradeCor());
                t.setGradeFormulaProduto(i.getGradeFormulaProdutoPerda());
                t.setTipoProducao(i.getTipoProducao());
                t.setTiposDefeitos(i.getTiposDefeitos());
                t.setCentroEstoque(centroEstoque);
                // Estimate is a percentage: an estimate of 5 on a production of 200 gives 10.
                t.setQuantidadeReal((i.getEstimativa() / 100D) * qtdeProducao);
                t.setQuantidadeReferencia((i.getEstimativa() / 100D) * qtdeProducao);
                t.setPercentualCustoDesmanche(0.0);
                //gerar lote automaticamente?
                if (ToolMethods.isNull(t.getLoteFabricacao())
                        && (isEquals(t.getGradeFormulaProduto().getGerarRefugoSobraAutomatico(), EnumConstantsMentorSimNao.SIM.getValue())
                        || (ToolMethods.isNotNull(t.getGradeCor())
                        && isEquals(t.getGradeCor().getProdutoGrade().getProduto().getLoteUnico(), EnumConstantsMentorSimNao.SIM.getValue())))) {
                    t.setLoteFabricacao(getBean(ServiceLoteFabricacaoImpl.class).getSugestaoLote(t.getGradeCor().getProdutoGrade().getProduto()));
                }
                temp.getProducao().add(t);
            }
        }
    }

    /**
     * Same as the refuse generation but driven by the formula's leftover items. These lines carry
     * no formula and take the item's teardown cost percentage instead of 0.
     */
    private void gerarSobraAutomatico(GradeFormulaProduto g, Double qtdeProducao, CentroEstoque centroEstoque, TempOSLinhaResultado temp) throws ExceptionService {
        for (ItemSobraFormProduto i : g.getItemSobra()) {
            Boolean achou = false;
            for (TempOSLinhaProducao t : temp.getProducao()) {
                if (t.getTipoProducao().equals(i.getTipoProducao())
                        && t.getGradeCor().equals(i.getGradeCor())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                TempOSLinhaProducao t = new TempOSLinhaProducao();
                t.setGradeCor(i.getGradeCor());
                t.setTipoProducao(i.getTipoProducao());
                t.setTiposDefeitos(i.getTiposDefeitos());
                t.setCentroEstoque(centroEstoque);
                // Estimate is a percentage: an estimate of 2.5 on a production of 80 gives 2.
                t.setQuantidadeReal((i.getEstimativa() / 100D) * qtdeProducao);
                t.setQuantidadeReferencia((i.getEstimativa() / 100D) * qtdeProducao);
                t.setPercentualCustoDesmanche(i.getPercentualCustoDesmanche());
                //gerar lote automaticamente?
                if (ToolMethods.isNull(t.getLoteFabricacao())
                        && (isEquals(t.getGradeFormulaProduto().getGerarRefugoSobraAutomatico(), EnumConstantsMentorSimNao.SIM.getValue())
                        || (ToolMethods.isNotNull(t.getGradeCor())
                        && isEquals(t.getGradeCor().getProdutoGrade().getProduto().getLoteUnico(), EnumConstantsMentorSimNao.SIM.getValue())))) {
                    t.setLoteFabricacao(getBean(ServiceLoteFabricacaoImpl.class).getSugestaoLote(t.getGradeCor().getProdutoGrade().getProduto()));
                }
                temp.getProducao().add(t);
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoPanel pnlConteudo;
    private JScrollPane scrollGradesRequisicao;
    /**
     * Shows the generated requisition grades as HashMap rows, which the operator edits by index or
     * clones by right-click.
     */
    private ContatoTable tblGradesItemRequisicao;
    /**
     * The single input read by every stage handler; it is hidden after "0" ends the requisition
     * editing.
     */
    private ContatoTextField txtCodigo;
    /**
     * Shows either the option list of the current stage or the event summary built by
     * showDadosEvento.
     */
    private ContatoTextComponent txtDescricao;
    // End of variables declaration//GEN-END:variables
}
