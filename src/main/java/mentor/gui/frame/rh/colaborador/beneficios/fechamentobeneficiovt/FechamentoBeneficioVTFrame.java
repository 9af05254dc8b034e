/*
 * Swing panel that builds, shows and saves a vale-transporte (VT) benefit closing for one payroll
 * period. The user picks a payroll period in the combo, which fills the read-only apuração fields.
 * "Gerar" or "Personalizar" sends the screen object to ServiceFechamentoBeneficioVT, and the
 * returned closing's per-employee entries fill the left list, sorted by name. Selecting an entry
 * loads it into the embedded FechamentoColaboradorVTFrame tab, and recarregarValoresVT puts an
 * edited entry back. "Replicar" copies recalculated values over the originals of flagged entries
 * and saves. screenToCurrentObject must run before isValidBeforeSave, because validation reads
 * currentObject.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVT;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteFechamento;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceFechamentoBeneficioVT;
import com.touchcomp.basementorservice.service.interfaces.ServicePeriodoFolhaPagamento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.touchvomodel.VOProcessResult;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListModel;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class FechamentoBeneficioVTFrame extends BasePanel implements ListSelectionListener, EntityChangedListener, ActionListener, OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Last update stamp of the loaded closing. No widget shows it, so it is kept here from
     * currentObjectToScreen and written back in screenToCurrentObject; the rebuilt object then
     * carries the same stamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Child panel shown in the "Beneficio VT" tab that displays the employee entry selected in the
     * list. Created in initPainelFechamento, which also gives it a reference to this frame.
     */
    private FechamentoColaboradorVTFrame fechamentoBeneficio;

    /**
     * Service bean taken once at construction. It serves the duplicate check in isValidBeforeSave,
     * replicarValores and loadFechamento, while the two generation paths fetch their own instance
     * through getBean.
     */
    private final ServiceFechamentoBeneficioVT service
            = ConfApplicationContext.getBean(ServiceFechamentoBeneficioVT.class);

    /**
     * initComponents must run first, because every later step configures widgets it creates.
     * initPainelFechamento inserts its tab into the tabbedPane built there.
     */
    public FechamentoBeneficioVTFrame() {
        initComponents();
        initPainelFechamento();
        initComponenteLista();
        initEvents();
        initFields();
        txtColaborador.setReadOnly();
    }

    /**
     * Dates and payroll period are read-only because showData fills them from the selected payroll
     * period. The period combo is the value the user chooses here.
     */
    private void initFields() {
        txtPeriodoApuracao.setReadOnly();
        txtPeriodoApuracao.setReadOnly();
        txtDataInicial.setReadOnly();
        txtDataFinal.setReadOnly();
        cmbPeriodoFolha.setReadWriteDontUpdate();
        listLinhas.setDontController();
    }

    /**
     * Single selection means each valueChanged event maps to at most one employee entry. The list
     * model starts empty, and MyRenderer colours the rows.
     */
    private void initComponenteLista() {
        listLinhas.setFixedCellHeight(20);
        listLinhas.setModel(new ContatoListModel());
        listLinhas.addListSelectionListener(this);
        listLinhas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listLinhas.setCellRenderer(new MyRenderer());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cabecalho = new ContatoCabecalhoPadrao();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        scrollList = new JScrollPane();
        listLinhas = new ContatoList();
        contatoPanel2 = new ContatoPanel();
        tabbedPane = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtPeriodoApuracao = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel3 = new ContatoPanel();
        btnPersonalizarPesquisa = new ContatoButton();
        btnGerarBeneficio = new ContatoButton();
        cmbPeriodoFolha = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        btnReplicar = new ContatoButton();
        txtColaborador = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(cabecalho, gridBagConstraints);

        // Divider at 300 pixels gives the employee list its starting width. The right side holds
        // the tabbed detail panels.
        contatoSplitPane1.setDividerLocation(300);

        scrollList.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        listLinhas.setBackground(new java.awt.Color(240, 240, 240));
        scrollList.setViewportView(listLinhas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(scrollList, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        contatoLabel4.setText("Periodo Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPeriodoApuracao, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataInicial, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(txtDataFinal, gridBagConstraints);

        // The "Outros" tab holds the period fields; initPainelFechamento later inserts the
        // "Beneficio VT" tab ahead of it at index 0.
        tabbedPane.addTab("Outros", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(tabbedPane, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoSplitPane1, gridBagConstraints);

        btnPersonalizarPesquisa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnPersonalizarPesquisa.setText("Personalizar");
        btnPersonalizarPesquisa.setMaximumSize(new java.awt.Dimension(140, 10));
        btnPersonalizarPesquisa.setMinimumSize(new java.awt.Dimension(140, 10));
        btnPersonalizarPesquisa.setPreferredSize(new java.awt.Dimension(140, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        contatoPanel3.add(btnPersonalizarPesquisa, gridBagConstraints);

        btnGerarBeneficio.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnGerarBeneficio.setText("Gerar");
        btnGerarBeneficio.setMaximumSize(new java.awt.Dimension(140, 10));
        btnGerarBeneficio.setMinimumSize(new java.awt.Dimension(140, 10));
        btnGerarBeneficio.setPreferredSize(new java.awt.Dimension(140, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        contatoPanel3.add(btnGerarBeneficio, gridBagConstraints);

        // Every selection change of the period combo runs showData. This includes changes made by
        // currentObjectToScreen through setSelectedItem.
        cmbPeriodoFolha.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbPeriodoFolhaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(cmbPeriodoFolha, gridBagConstraints);

        contatoLabel3.setText("Período Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        btnReplicar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/update.png"))); // NOI18N
        btnReplicar.setText("Replicar");
        btnReplicar.setMaximumSize(new java.awt.Dimension(140, 10));
        btnReplicar.setMinimumSize(new java.awt.Dimension(140, 10));
        btnReplicar.setPreferredSize(new java.awt.Dimension(140, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(btnReplicar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(contatoPanel3, gridBagConstraints);

        txtColaborador.setMinimumSize(new java.awt.Dimension(350, 25));
        txtColaborador.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtColaborador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbPeriodoFolhaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbPeriodoFolhaItemStateChanged
        showData();
    }//GEN-LAST:event_cmbPeriodoFolhaItemStateChanged

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            FechamentoBeneficioVT vo = (FechamentoBeneficioVT) currentObject;
            // Only a positive identifier is shown in the header, so a new closing keeps the header
            // id empty.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodoApuracao.setPeriod(vo.getPeriodoPagamento());
            txtDataInicial.setCurrentDate(vo.getPeriodoInicioApuracao());
            txtDataFinal.setCurrentDate(vo.getPeriodoFinalApuracao());
            // The entries are sorted by person name in place before they are added, so the list
            // order follows the names and not the stored order.
            listLinhas.addObjects(ordenaColaboradores(vo.getFechamentos()), false);
            // The period is set last. If the selection actually changes, the item listener runs
            // showData, which replaces the dates just set with that period's VT dates and payment
            // date.
            cmbPeriodoFolha.setSelectedItem(vo.getPeriodoFolhaPagamento());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call rather than editing currentObject, so any field
        // not copied here is lost on the next save or generation.
        FechamentoBeneficioVT vo = new FechamentoBeneficioVT();
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // Stores the final date of the period field as the payment period; txtPeriodoApuracao
        // itself is filled from the payroll period's payment date.
        vo.setPeriodoPagamento(txtPeriodoApuracao.getFinalDate());
        vo.setPeriodoInicioApuracao(txtDataInicial.getCurrentDate());
        vo.setPeriodoFinalApuracao(txtDataFinal.getCurrentDate());
        vo.setFechamentos(listLinhas.getObjects());
        // Each entry taken from the list is pointed back at this new parent, so the saved children
        // reference the instance being saved.
        for (FechamentoColaboradorVT f : vo.getFechamentos()) {
            f.setFechamentoBeneficioVT(vo);
        }
        vo.setPeriodoFolhaPagamento((PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFechamentoBeneficioVT();
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoFolha.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run just before; the gerar,
        // personalizar and save paths all call it first.
        FechamentoBeneficioVT vo = (FechamentoBeneficioVT) currentObject;
        boolean retValue = true;
        // The checks run in order: payroll period, payment period, start date, end date. The first
        // missing value shows its message, focuses its field and ends validation with false.
        retValue = TextValidation.validateRequired(vo.getPeriodoFolhaPagamento());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Periodo da Folha de Pagamento");
            cmbPeriodoFolha.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoPagamento());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Periodo de Apuração.");
            txtPeriodoApuracao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoInicioApuracao());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Data Inicial");
            txtDataInicial.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoFinalApuracao());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Data Final");
            txtDataFinal.requestFocus();
            return retValue;
        }
        // The duplicate check runs only for new closings, whose id is null or 0. For example, a
        // new closing for a period that already has closing 57 shows that id and returns false,
        // while editing closing 57 itself skips the lookup.
        if (vo.getIdentificador() == null || vo.getIdentificador() == 0) {
            FechamentoBeneficioVT f = service.findByPeriodoFolhaPagamento(vo.getPeriodoFolhaPagamento());
            if (f != null) {
                DialogsHelper.showError("Já existe um fechamento com este período de folha de pagamento! Pesquise-o e faça a edição! \n"
                        + "Id. Fechamento: "+f.getIdentificador());
                return false;
            }
        }
        return retValue;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Only selection events from the employee list load details; other sources are ignored.
        if (e.getSource().equals(listLinhas)) {
            carregarInformacaoVT();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // One listener for all three buttons, told apart by event source; registered in
        // initEvents.
        if (e.getSource().equals(btnGerarBeneficio)) {
            criarFechamentoVT();
        } else if (e.getSource().equals(btnPersonalizarPesquisa)) {
            buscaPersonalizada();
        } else if (e.getSource().equals(btnReplicar)){
            replicarValores();
        }
    }

    /**
     * The child panel goes in at tab index 0 so it opens first, and it receives this frame so it
     * can reach the parent's methods.
     */
    private void initPainelFechamento() {
        fechamentoBeneficio = new FechamentoColaboradorVTFrame();
        tabbedPane.insertTab("Beneficio VT", null, fechamentoBeneficio, "Beneficio VT", 0);
        fechamentoBeneficio.setFechamentoBeneficio(this);
    }

    private void initEvents() {
        btnGerarBeneficio.addActionListener(this);
        btnPersonalizarPesquisa.addActionListener(this);
        btnReplicar.addActionListener(this);
    }

    /**
     * Generation is wrapped in a MentorRunnable labelled "Gerando beneficio Vale Transporte" and
     * handed to registerStartMentorRunnable, instead of being called directly from the button.
     */
    private void criarFechamentoVT() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando beneficio Vale Transporte") {

            @Override
            public void run() {
                preencherBeneficioVT();
            }
        };
        registerStartMentorRunnable(e);
    }

    /**
     * Rebuilds the object from the screen and validates it, clears the list, and asks the service
     * to compute the closing. Any service errors are shown as one big message and the method
     * stops. On success the result becomes currentObject. Whether to refresh the screen or report
     * "not found" is decided from the entry list of the object that was sent.
     */
    private void preencherBeneficioVT() {
        try {
            screenToCurrentObject();
            if (!isValidBeforeSave()) {
                return;
            }
            // Replaces the list model with an empty DefaultListModel before the service call, so
            // the old entries are not shown while the new result is produced.
            listLinhas.setModel(new DefaultListModel());

            FechamentoBeneficioVT vo = (FechamentoBeneficioVT) currentObject;

            ServiceFechamentoBeneficioVT service = getBean(ServiceFechamentoBeneficioVT.class);
            VOProcessResult<FechamentoBeneficioVT> ret = service.processarPagamentoBeneficioVT(vo);
            if (ret.hasErrors()){
                DialogsHelper.showBigInfo(ret.toString());
                return;
            }
            currentObject = ret.getResult();
            if (!vo.getFechamentos().isEmpty()) {
                this.callCurrentObjectToScreen();
            } else {
                DialogsHelper.showInfo("Beneficios não encontrados com o Parametro Informados.");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Cancele a operação e pesquise o registro novamente!\n" + ex.getMessage());
            new CancelAction().cancel(MainFrame.getInstance().getBodyPanel(), false);
        }
    }

    /**
     * Builds one FechamentoColaboradorVT per distinct employee from maps keyed "LINHA",
     * "DIAS_A_PAGAR", "POSSUI_VALOR_FIXO" and "DIAS_COMPETENCIA". An employee already in the
     * screen list is handled by existeTabela, which reuses the existing entry. A new entry starts
     * with zero card balance and zero difference. It is kept only if it ends up with at least one
     * active transport line.
     */
    private List criarBeneficioVT(List aux) {
        List vt = new ArrayList();
        for (Object object : aux) {
            HashMap hash = (HashMap) object;
            LinhaTransporteColaborador linha = (LinhaTransporteColaborador) hash.get("LINHA");
            if (!existeTabela(vt, linha.getColaborador())) {
                if (linha.getColaborador().getNumeroRegistro().equals("1031")) {
                    System.out.println("");
                }
                Double diasPagamento = (Double) hash.get("DIAS_A_PAGAR");
                FechamentoColaboradorVT fec = new FechamentoColaboradorVT();
                fec.setColaborador(linha.getColaborador());
                fec.setFechamentoBeneficioVT((FechamentoBeneficioVT) currentObject);
                fec.setQuantidadeDias(diasPagamento);
                fec.setQuantidadeDiaria(linha.getQuantidadeTotalDiaria().doubleValue());
                fec.setValorPorDia(getTotalPorDia(linha));
                fec.setCentroCusto(linha.getColaborador().getCentroCusto());
                fec.setLocal(linha.getColaborador().getLocalTrabalhoColaboradorCidade());
                fec.setObservacoes("");
                fec.setSaldoCartao(0.0);
                fec.setValorDiferenca(0.0);
                fec.setDescontar(linha.getDescontar());
                fec.setPossuiValorFixo((Short) hash.get("POSSUI_VALOR_FIXO"));
                fec.setDiasCompetencia((Double) hash.get("DIAS_COMPETENCIA"));
                Double valorTotal = 0.0;
                fec.setLinhas(getLinhasFechamento(linha, fec));
                // Only the first transport item decides fixed-value mode and tariff, so the
                // employee needs at least one item. Non-fixed: days times value per day, e.g. 20 ×
                // 9.40 = 188.00. Fixed: the full tariff when pay days equal competence days,
                // otherwise prorated, e.g. tariff 200, 22 competence days, 11 pay days gives 200 /
                // 22 × 11 = 100.00.
                if (linha.getLinhasTransporte().get(0).getLinhaTransporte().getPossuiValorFixo().equals((short) 0)) {
                    valorTotal = (fec.getQuantidadeDias()) * (fec.getValorPorDia());
                } else {
                    if (diasPagamento.equals(fec.getDiasCompetencia())) {
                        valorTotal = linha.getLinhasTransporte().get(0).getLinhaTransporte().getTarifa();
                    } else {
                        valorTotal = (linha.getLinhasTransporte().get(0).getLinhaTransporte().getTarifa() / fec.getDiasCompetencia()) * fec.getQuantidadeDias();
                    }
                }
                // The same value, rounded to two decimals, becomes both the total and the total
                // credit.
                fec.setValorTotal(ContatoFormatUtil.arrredondarNumero(valorTotal, 2));
                fec.setTotalCredito(ContatoFormatUtil.arrredondarNumero(valorTotal, 2));
                if (fec.getLinhas() != null && !fec.getLinhas().isEmpty()) {
                    vt.add(fec);
                }
            }
        }
        return vt;
    }

    /**
     * A selection that has been cleared is ignored. Otherwise the chosen entry becomes the child
     * panel's current object, is drawn there, and the employee's name is shown in the header
     * field.
     */
    private void carregarInformacaoVT() {
        if (listLinhas.getSelectedValue() != null) {
            FechamentoColaboradorVT fec = (FechamentoColaboradorVT) listLinhas.getSelectedValue();
            fechamentoBeneficio.setCurrentObject(fec);
            fechamentoBeneficio.callCurrentObjectToScreen();
            txtColaborador.setText(fec.getColaborador().toString());
        }
    }

    /**
     * Replaces every list entry for the same employee with newFec. The new entry is added first,
     * then all entries of other employees. The result is re-sorted by name, so newFec ends at its
     * alphabetical position and not at the top.
     */
    public void recarregarValoresVT(FechamentoColaboradorVT newFec) {
        List aux = new ArrayList();
        aux.add(newFec);
        for (Object obj : listLinhas.getObjects()) {
            FechamentoColaboradorVT vo = (FechamentoColaboradorVT) obj;
            if (!vo.getColaborador().equals(newFec.getColaborador())) {
                aux.add(vo);
            }
        }
        listLinhas.addObjects(ordenaColaboradores(aux), false);
    }

    /**
     * Renderer that colours unselected rows. A row is red on white when detecDifRecalc is 1,
     * otherwise yellow on black when any of its lines has manual values. Selected rows keep the
     * default selection colours, and red takes precedence over yellow.
     */
    public class MyRenderer extends DefaultListCellRenderer {

        public MyRenderer() {
        }

        @Override
        public Component getListCellRendererComponent(
                JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {

            JLabel label = (JLabel) super.getListCellRendererComponent(list,
                    value, index, isSelected, cellHasFocus);
            FechamentoColaboradorVT f = (FechamentoColaboradorVT) value;
            if (isSelected == false) {
                if (f.getDetecDifRecalc().shortValue() == 1) {
                    label.setBackground(Color.RED);
                    label.setForeground(Color.WHITE);
                } else {
                    if (getInformarManual(f)) {
                        label.setBackground(Color.YELLOW);
                        label.setForeground(Color.BLACK);
                    }
                }
            }
            return label;
        }

        /**
         * True at the first line whose manual flag is 1; a null flag counts as not manual.
         */
        private boolean getInformarManual(FechamentoColaboradorVT f) {
            for (LinhaTransporteFechamento linha : f.getLinhas()) {
                if (linha.getInformarValoresManuais() != null) {
                    if (linha.getInformarValoresManuais().equals((short) 1)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Sorts the given list in place by person name with String.compareTo, which is case-sensitive:
     * "Zeca" comes before "ana" because upper-case letters order first. A null list returns null.
     */
    private List ordenaColaboradores(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                public int compare(Object o1, Object o2) {
                    FechamentoColaboradorVT f1 = (FechamentoColaboradorVT) o1;
                    FechamentoColaboradorVT f2 = (FechamentoColaboradorVT) o2;
                    String vlr1 = f1.getColaborador().getPessoa().getNome();
                    String vlr2 = f2.getColaborador().getPessoa().getNome();
                    return vlr1.compareTo(vlr2);
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Looks in the current screen list, not in vt. When the employee already has an entry, that
     * entry is appended to vt as a side effect and true is returned, so the caller neither builds
     * a new one nor adds it again.
     */
    private boolean existeTabela(List vt, Colaborador colaborador) {
        for (Object object : listLinhas.getObjects()) {
            FechamentoColaboradorVT ben = (FechamentoColaboradorVT) object;
            if (ben.getColaborador().equals(colaborador)) {
                vt.add(ben);
                return true;
            }
        }
        return false;
    }

    /**
     * Value per day is the sum, over active items only, of tariff times daily quantity, each
     * product rounded to two decimals and the sum rounded again. Example: 4.40 × 2 = 8.80 plus
     * 3.50 × 1 = 3.50 gives 12.30.
     */
    private Double getTotalPorDia(LinhaTransporteColaborador linha) {
        Double retorno = 0.0;
        Integer quantidade = 0;
        Double geral = 0.0;
        for (ItemLinhaTransporteColaborador l : linha.getLinhasTransporte()) {
            if (l.getAtiva().equals((short) 1)) {
                retorno = l.getLinhaTransporte().getTarifa();
                quantidade = l.getQtdadeDiaria();
                geral += ContatoFormatUtil.arrredondarNumero((retorno * quantidade), 2);
            }
        }
        return ContatoFormatUtil.arrredondarNumero(geral, 2);
    }

    /**
     * Creates one LinhaTransporteFechamento per active item. For fixed-value lines the total is
     * the daily value when pay days equal competence days, otherwise the prorated, rounded value:
     * daily 150, 30 competence days, 10 pay days gives 50.00. Non-fixed lines keep what the
     * constructor set.
     */
    private List<LinhaTransporteFechamento> getLinhasFechamento(LinhaTransporteColaborador linha, FechamentoColaboradorVT fechamento) {
        List aux = new ArrayList();
        for (ItemLinhaTransporteColaborador item : linha.getLinhasTransporte()) {
            if (item.getAtiva().equals((short) 1)) {
                LinhaTransporteFechamento linhaFechamento = new LinhaTransporteFechamento(fechamento, item);
                if (!linhaFechamento.getItemLinha().getLinhaTransporte().getPossuiValorFixo().equals((short) 0)) {
                    if (fechamento.getQuantidadeDias().equals(fechamento.getDiasCompetencia())) {
                        linhaFechamento.setValorTotal(linhaFechamento.getValorDiario());
                    } else {
                        linhaFechamento.setValorTotal(ContatoFormatUtil.arrredondarNumero(
                                ((linhaFechamento.getValorDiario() / fechamento.getDiasCompetencia()) * fechamento.getQuantidadeDias()), 2));
                    }
                }
                aux.add(linhaFechamento);
            }
        }
        return aux;
    }

    /**
     * Like generation, but the user first picks transport records in a finder over
     * LinhaTransporteColaborador, and only those are sent to the service. It runs directly on the
     * caller instead of through a MentorRunnable. Validation failure, a cancelled finder or an
     * empty choice leave the screen untouched.
     */
    private void buscaPersonalizada() {
        this.screenToCurrentObject();
        if (isValidBeforeSave()) {
            List colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLinhaTransporteColaborador());
            if (colaboradores != null && !colaboradores.isEmpty()) {
                listLinhas.setModel(new DefaultListModel());
                FechamentoBeneficioVT vo = (FechamentoBeneficioVT) currentObject;
                ServiceFechamentoBeneficioVT service = getBean(ServiceFechamentoBeneficioVT.class);
                VOProcessResult<FechamentoBeneficioVT> ret = service.processarPagamentoBeneficioVT(vo, colaboradores);
                if (ret.hasErrors()) {
                    DialogsHelper.showBigInfo(ret.toString());
                    return;
                }
                currentObject = ret.getResult();
                // As in preencherBeneficioVT, "not found" is decided from the entry list of the
                // object sent to the service.
                if (vo.getFechamentos().isEmpty()) {
                    DialogsHelper.showInfo("Beneficios não encontrados com o Parametro Informados.");
                } else {
                    this.callCurrentObjectToScreen();
                }
            }
        }
    }

    /**
     * Overridden with an empty body, so the base class's edit handling does not run for this
     * screen.
     */
    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Shows the integration message, then rebuilds and confirms the object; confirmAction saves
     * only in state 2. It then resets the body panel's component state and redraws the current
     * object.
     */
    private void finalizarFechamento() throws ExceptionService {
        DialogsHelper.showInfo("Beneficios Integrados!");
        screenToCurrentObject();
        confirmAction();
        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 3);
        callCurrentObjectToScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Delegates to the base confirm only when the current state is 2; in any other state the
        // call returns without saving.
        if (getCurrentState() == 2) {
            super.confirmAction();
        }
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Movimentação Individual"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            buscarMovimentacaoIndividual();
        }
    }

    /**
     * Lists the logged company's payroll periods that have a VT start date. Only the first period
     * seen for each payment date is kept, and the list is sorted newest first before the user
     * picks one. It then finds one employee entry whose closing's payroll period has that payment
     * date and opens it in MovimentacaoIndividualVtFrame. Cancelling either dialog does nothing.
     */
    private void buscarMovimentacaoIndividual() {
        ServicePeriodoFolhaPagamento service = getBean(ServicePeriodoFolhaPagamento.class);
        List<PeriodoFolhaPagamento> lista = service.findAll();
        List<PeriodoFolhaPagamento> listaFilter = new ArrayList<>();
        for (PeriodoFolhaPagamento periodoFolhaPagamento : lista) {
            if (periodoFolhaPagamento.getEmpresa().equals(StaticObjects.getLogedEmpresa())
                    && periodoFolhaPagamento.getDataInicialVT() != null) {
                if(!existeDataPagamento(periodoFolhaPagamento.getDataPagamento(),listaFilter)){
                    listaFilter.add(periodoFolhaPagamento);
                }
            }
        }
        listaFilter = ordenarListaPeriodoPagamento(listaFilter);
        PeriodoFolhaPagamento periodo = (PeriodoFolhaPagamento) DialogsHelper.showInputDialog("Periodo de Apuracao", "", listaFilter.toArray());
        if (periodo != null) {
            List restrictions = new ArrayList();
            // The filter matches on payment date through the entry's parent closing, so closings
            // that share a payment date are all eligible.
            restrictions.add(new BaseFilter("fechamentoBeneficioVT.periodoFolhaPagamento.dataPagamento", EnumConstantsCriteria.EQUAL, periodo.getDataPagamento()));
            FechamentoColaboradorVT fechamento = (FechamentoColaboradorVT) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFechamentoColaboradorVT(), restrictions);
            if (fechamento != null) {
                MovimentacaoIndividualVtFrame mov = new MovimentacaoIndividualVtFrame();
                mov.showTipoCalculo(fechamento);
            }
        }
    }

    /**
     * Copies the selected period's VT start and end dates and its payment date into the read-only
     * fields; a null selection leaves them as they are.
     */
    private void showData() {
        PeriodoFolhaPagamento per = (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem();
        if (per != null) {
            txtDataInicial.setCurrentDate(per.getDataInicialVT());
            txtDataFinal.setCurrentDate(per.getDataFinalVT());
            txtPeriodoApuracao.setPeriod(per.getDataPagamento());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.components.swing.ContatoCabecalhoPadrao cabecalho;
    private ContatoButton btnGerarBeneficio;
    private ContatoButton btnPersonalizarPesquisa;
    private ContatoButton btnReplicar;
    private ContatoComboBox cmbPeriodoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoList listLinhas;
    private javax.swing.JScrollPane scrollList;
    private ContatoTabbedPane tabbedPane;
    private ContatoTextField txtColaborador;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoPeriodTextField txtPeriodoApuracao;
    // End of variables declaration//GEN-END:variables

    @Override
    public void afterShow() throws FrameDependenceException {
        fechamentoBeneficio.afterShow();
        ServicePeriodoFolhaPagamento service = getBean(ServicePeriodoFolhaPagamento.class);
        List<PeriodoFolhaPagamento> aux = service.getByEmpresaAtivos(StaticObjects.getLogedEmpresa());
        List<PeriodoFolhaPagamento> lista = new ArrayList<PeriodoFolhaPagamento>();
        for (PeriodoFolhaPagamento p : aux) {
            if (p.getDataInicialVT() != null && p.getDataFinalVT() != null) {
                lista.add(p);
            }
        }
        cmbPeriodoFolha.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    /**
     * Needs a current closing and a confirmed question. It reloads the saved closing by id, so
     * unsaved screen edits take no part. Each entry flagged with detecDifRecalc 1 and without
     * manual lines gets its recalculated values copied over the originals, both on its lines and
     * on itself, and its flag cleared. The closing is saved only if at least one entry changed.
     */
    private void replicarValores() {
        FechamentoBeneficioVT vo = (FechamentoBeneficioVT) currentObject;
        if (vo != null) {
            int op = DialogsHelper.showQuestion("Deseja replicar os valores recalculados nos valores originais? Essa operação é irreversível! Tenha certeza disso!");
            if (op == JOptionPane.YES_OPTION) {
                // A closing that cannot be reloaded, for example one never saved, ends the
                // operation without changes.
                vo = loadFechamento(vo);
                if (vo != null) {
                    Boolean houveAlteracao = false;
                    for (FechamentoColaboradorVT va : vo.getFechamentos()) {
                        if (!existeLinhasManuais(va) && va.getDetecDifRecalc().equals((short) 1)) {
                            for (LinhaTransporteFechamento linha : va.getLinhas()) {
                                linha.setDiasApuracao(linha.getDiasApuracaoRecalc());
                                linha.setSaldoCartao(linha.getSaldoCartaoRecalc());
                                linha.setValorTotal(linha.getValorTotalRecalc());
                                linha.setValorDiario(linha.getValorDiarioRecalc());
                                linha.setQuantidade(linha.getQuantidadeRecalc());
                            }
                            va.setQuantidadeDias(va.getQuantidadeDiasRecalc());
                            va.setQuantidadeDiaria(va.getQuantidadeDiariaRecalc());
                            va.setValorPorDia(va.getValorPorDiaRecalc());
                            va.setSaldoCartao(va.getSaldoCartaoRecalc());
                            va.setValorTotal(va.getValorTotalRecalc());
                            va.setTotalCredito(va.getTotalCreditoRecalc());
                            va.setDiasCompetencia(va.getDiasCompetenciaRecalc());
                            // Clearing the flag stops the renderer from painting the entry red and
                            // keeps a later replication from copying it again.
                            va.setDetecDifRecalc((short) 0);
                            houveAlteracao = true;
                        }
                    }
                    if (houveAlteracao) {
                        // The saved object from the field service becomes currentObject and is
                        // drawn at once with currentObjectToScreen.
                        vo = service.saveOrUpdate(vo);
                        currentObject = vo;
                        this.currentObjectToScreen();
                    }
                }
            }
        }
    }

    /**
     * True as soon as any line of the entry has manual values flagged with 1; such entries are
     * left out of replication so manual values are kept.
     */
    private boolean existeLinhasManuais(FechamentoColaboradorVT va) {
        for (LinhaTransporteFechamento linha : va.getLinhas()) {
            if (linha.getInformarValoresManuais().equals((short) 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the stored closing by the identifier of the given object.
     */
    private FechamentoBeneficioVT loadFechamento(FechamentoBeneficioVT vo) {
        return service.get(vo.getIdentificador());
    }
    
    /**
     * Sorts periods in place by payment date in descending order, so the latest payment date comes
     * first in the dialog. A null list is returned unchanged.
     */
    private List<PeriodoFolhaPagamento> ordenarListaPeriodoPagamento(List<PeriodoFolhaPagamento> lista){
        if (lista != null){
            Collections.sort(lista, new Comparator() {
                public int compare(Object o1, Object o2){
                    PeriodoFolhaPagamento item1 = (PeriodoFolhaPagamento) o1;
                    PeriodoFolhaPagamento item2 = (PeriodoFolhaPagamento) o2;
                    Date data1 = item1.getDataPagamento();
                    Date data2 = item2.getDataPagamento();
                    return data2.compareTo(data1);
                }
            });
        }
        return lista;
    }

    /**
     * Equality test on payment dates, used to keep only the first period for each distinct payment
     * date.
     */
    private boolean existeDataPagamento(Date dataPagamento, List<PeriodoFolhaPagamento> listaFilter) {
        for (PeriodoFolhaPagamento periodoFolhaPagamento : listaFilter) {
            if (periodoFolhaPagamento.getDataPagamento().equals(dataPagamento)){
                return true;
            }
        }
        return false;
    }
}
