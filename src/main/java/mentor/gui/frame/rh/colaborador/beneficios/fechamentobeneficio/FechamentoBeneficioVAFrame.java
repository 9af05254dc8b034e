/*
 * A Swing editing panel for a benefit closing record tied to a payroll period. The period combo is
 * filled with the logged company's active periods that have both VA dates, and choosing one fills
 * the read-only date fields. "Gerar" and "Personalizar" rebuild the record from the screen,
 * validate it, ask the service to compute one line per employee, and show the result in a
 * name-sorted list. Selecting a line hands its index to the embedded FechamentoVAColaboradorFrame,
 * so the list and that panel must hold the lines in the same order. "Replicar" reloads the saved
 * record, copies recalculated values over the originals and saves it.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio;

import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceFechamentoBeneficioVA;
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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class FechamentoBeneficioVAFrame extends BasePanel implements ActionListener, EntityChangedListener, ListSelectionListener, OptionMenuClass {

    /**
     * Used to log exceptions from line generation, the customised search and reloading a record,
     * before the error is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * No widget shows the update timestamp, so it is kept here from the loaded record and written
     * back in screenToCurrentObject, because that method builds a brand new object on every call.
     */
    private Timestamp dataAtualizacao;
    /**
     * Detail panel for one closing line. It is created in initPainelFechamento, gets the whole
     * line list through setList and is moved to a line by index when the list selection changes.
     */
    private FechamentoVAColaboradorFrame fechamentoColaborador;
    /**
     * Bean resolved when the panel is built, used for the duplicate-period check and for saving
     * replicated values; the generation methods resolve their own instance through getBean.
     */
    private final ServiceFechamentoBeneficioVA service = ConfApplicationContext.getBean(ServiceFechamentoBeneficioVA.class);

    private ContatoButton btnGerarBeneficio;
    private ContatoButton btnPersonalizarPesquisa;
    private ContatoButton btnReplicar;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoComboBox cmbPeriodoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoList listLinhas;
    private JScrollPane scrollList;
    private ContatoTabbedPane tabbedPane;
    private ContatoTextField txtColaborador;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoPeriodTextField txtPeriodoApuracao;

    /**
     * The order matters: initComponents creates tabbedPane and listLinhas, which
     * initPainelFechamento and initComponenteLista use, and the back reference on the detail panel
     * needs the instance that initPainelFechamento creates.
     */
    public FechamentoBeneficioVAFrame() {
        initComponents();
        initPainelFechamento();
        initComponenteLista();
        initEvents();
        initFields();
        fechamentoColaborador.setFechamentoBeneficioVAFrame(this);
        txtColaborador.setReadOnly();
    }

    /**
     * The three period fields are derived from the selected payroll period (see showData and
     * screenToCurrentObject), so the combo is the only input the user edits here.
     */
    private void initFields() {
        txtPeriodoApuracao.setReadOnly();
        txtPeriodoApuracao.setReadOnly();
        txtDataInicial.setReadOnly();
        txtDataFinal.setReadOnly();
        this.cmbPeriodoFolha.setReadWriteDontUpdate();
        listLinhas.setDontController();
    }

    /**
     * Layout: header in grid row 0, a toolbar panel in row 4 with the period combo and the three
     * buttons, the employee name field at the right end of row 4, and from row 5 a split pane with
     * the line list on the left and the tabs on the right.
     */
    private void initComponents() {
        this.cabecalho = new ContatoCabecalhoPadrao();
        this.contatoSplitPane1 = new ContatoSplitPane();
        this.contatoPanel1 = new ContatoPanel();
        this.scrollList = new JScrollPane();
        this.listLinhas = new ContatoList();
        this.contatoPanel2 = new ContatoPanel();
        this.tabbedPane = new ContatoTabbedPane();
        this.contatoPanel4 = new ContatoPanel();
        this.contatoPanel5 = new ContatoPanel();
        this.contatoLabel4 = new ContatoLabel();
        this.txtPeriodoApuracao = new ContatoPeriodTextField();
        this.txtDataInicial = new ContatoDateTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.contatoLabel2 = new ContatoLabel();
        this.txtDataFinal = new ContatoDateTextField();
        this.contatoPanel3 = new ContatoPanel();
        this.btnPersonalizarPesquisa = new ContatoButton();
        this.btnGerarBeneficio = new ContatoButton();
        this.cmbPeriodoFolha = new ContatoComboBox();
        this.contatoLabel3 = new ContatoLabel();
        this.btnReplicar = new ContatoButton();
        txtColaborador = new ContatoTextField();

        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(this.cabecalho, gridBagConstraints);

        // Gives the line list on the left a width of 300 pixels.
        this.contatoSplitPane1.setDividerLocation(300);

        // Keeps a horizontal bar so long line texts can be scrolled instead of being cut off.
        this.scrollList.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        this.scrollList.setViewportView(this.listLinhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        this.contatoPanel1.add(this.scrollList, gridBagConstraints);

        this.contatoSplitPane1.setLeftComponent(this.contatoPanel1);

        this.contatoLabel4.setText("Periodo Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel5.add(this.contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel5.add(this.txtPeriodoApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel5.add(this.txtDataInicial, gridBagConstraints);

        this.contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel5.add(this.contatoLabel1, gridBagConstraints);

        this.contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.contatoPanel5.add(this.contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.contatoPanel5.add(this.txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        this.contatoPanel4.add(this.contatoPanel5, gridBagConstraints);

        // This tab holds only the read-only period fields; initPainelFechamento later inserts the
        // detail tab in front of it at index 0.
        this.tabbedPane.addTab("Outros", this.contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.contatoPanel2.add(this.tabbedPane, gridBagConstraints);

        this.contatoSplitPane1.setRightComponent(this.contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.add(this.contatoSplitPane1, gridBagConstraints);

        // The three toolbar buttons share the same 140 by 10 size and are all routed to
        // actionPerformed by initEvents.
        this.btnPersonalizarPesquisa.setIcon(new ImageIcon(this.getClass().getResource("/images/find.png"))); // NOI18N
        this.btnPersonalizarPesquisa.setText("Personalizar");
        this.btnPersonalizarPesquisa.setMaximumSize(new Dimension(140, 10));
        this.btnPersonalizarPesquisa.setMinimumSize(new Dimension(140, 10));
        this.btnPersonalizarPesquisa.setPreferredSize(new Dimension(140, 10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.btnPersonalizarPesquisa, gridBagConstraints);

        this.btnGerarBeneficio.setIcon(new ImageIcon(this.getClass().getResource("/images/connect.png"))); // NOI18N
        this.btnGerarBeneficio.setText("Gerar");
        this.btnGerarBeneficio.setMaximumSize(new Dimension(140, 10));
        this.btnGerarBeneficio.setMinimumSize(new Dimension(140, 10));
        this.btnGerarBeneficio.setPreferredSize(new Dimension(140, 10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.btnGerarBeneficio, gridBagConstraints);

        // A new selection only refreshes the date fields; lines are not regenerated until the user
        // presses a button.
        this.cmbPeriodoFolha.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbPeriodoFolhaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel3.add(this.cmbPeriodoFolha, gridBagConstraints);

        this.contatoLabel3.setText("Período Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel3.add(this.contatoLabel3, gridBagConstraints);

        this.btnReplicar.setIcon(new ImageIcon(this.getClass().getResource("/images/update.png"))); // NOI18N
        this.btnReplicar.setText("Replicar");
        this.btnReplicar.setMaximumSize(new Dimension(140, 10));
        this.btnReplicar.setMinimumSize(new Dimension(140, 10));
        this.btnReplicar.setPreferredSize(new Dimension(140, 10));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.btnReplicar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(this.contatoPanel3, gridBagConstraints);


        // Shows the employee of the selected line; carregarInformacaoVA fills it and the
        // constructor makes it read-only.
        txtColaborador.setMinimumSize(new Dimension(350, 25));
        txtColaborador.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.add(txtColaborador, gridBagConstraints);

    }

    /**
     * JComboBox sends both a deselect and a select event on a change. showData reads the combo's
     * current selection, not the event's item, on each call.
     */
    private void cmbPeriodoFolhaItemStateChanged(ItemEvent evt) {

        showData();

    }

    /**
     * An identifier of zero or null is not copied, so the header stays empty for a new record. The
     * lines are sorted in place before both the list and the detail panel receive them, which
     * keeps a list index pointing to the same line in both.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FechamentoBeneficioVA vo = (FechamentoBeneficioVA) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();
            
            txtPeriodoApuracao.setPeriod(vo.getPeriodoDistribuicao());
            txtDataInicial.setCurrentDate(vo.getPeriodoInicialApuracao());
            txtDataFinal.setCurrentDate(vo.getPeriodoFinalApuracao());

            listLinhas.addObjects(ordenaColaboradores(vo.getFechamentos()), false);
            // afterShow may have left the record's period out of the combo, for example when it is
            // inactive or lacks VA dates, so it is appended here to make the selection below
            // possible.
            if (!cmbPeriodoFolha.getObjects().contains(vo.getPeriodoFolhaPagamento())){
                DefaultComboBoxModel m = (DefaultComboBoxModel) cmbPeriodoFolha.getModel();                
                m.addElement(vo.getPeriodoFolhaPagamento());            
            }

            // If this changes the selection, the item listener runs showData, which rewrites the
            // three date fields from this period's own dates.
            cmbPeriodoFolha.setSelectedItem(vo.getPeriodoFolhaPagamento());

            fechamentoColaborador.setList(vo.getFechamentos());
            
        }
    }

    /**
     * Builds a fresh object from the screen on each call instead of editing the loaded one. The
     * three period dates are taken from the selected payroll period, not from the text fields.
     * With no period selected they stay null, and isValidBeforeSave reports it.
     */
    @Override
    public void screenToCurrentObject() {
        FechamentoBeneficioVA vo = new FechamentoBeneficioVA();
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(cabecalho.getDataCadastro());

        vo.setPeriodoFolhaPagamento((PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem()); 
        
        if (vo.getPeriodoFolhaPagamento() != null) {
            vo.setPeriodoDistribuicao(vo.getPeriodoFolhaPagamento().getDataPagamento());
            vo.setPeriodoInicialApuracao(vo.getPeriodoFolhaPagamento().getDataInicialVA());
            vo.setPeriodoFinalApuracao(vo.getPeriodoFolhaPagamento().getDataFinalVA());                  
        }        
        // Every line gets a reference back to the new object so it belongs to the record being
        // saved; an empty list just skips the loop.
        vo.setFechamentos(listLinhas.getObjects());
        for (FechamentoVAColaborador f : vo.getFechamentos()) {
            f.setFechamentoVA(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFechamentoBeneficioVA();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoApuracao.requestFocus();
    }

    /**
     * The combo model is replaced by the logged company's active periods that have both an initial
     * and a final VA date. For example, a period with only an initial VA date is not offered here.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        fechamentoColaborador.afterShow();        
        ServicePeriodoFolhaPagamento service = getBean(ServicePeriodoFolhaPagamento.class);
        List<PeriodoFolhaPagamento> aux = service.getByEmpresaAtivos(StaticObjects.getLogedEmpresa());
        List<PeriodoFolhaPagamento> lista = new ArrayList<PeriodoFolhaPagamento>();
        for (PeriodoFolhaPagamento p : aux) {
            if (p.getDataInicialVA() != null && p.getDataFinalVA() != null) {
                lista.add(p);
            }            
        }
        cmbPeriodoFolha.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    /**
     * One listener serves the three toolbar buttons, dispatching on the event source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarBeneficio)) {
            criarFechamentoVA();
        } else if (e.getSource().equals(btnPersonalizarPesquisa)) {
            personalizarPesquisa();
        } else if (e.getSource().equals(btnReplicar)) {
            replicarValoresRecalculados();
        }
    }

    private void initEvents() {
        btnGerarBeneficio.addActionListener(this);
        btnPersonalizarPesquisa.addActionListener(this);
        btnReplicar.addActionListener(this);
    }

    /**
     * Expects currentObject to have just been rebuilt by screenToCurrentObject, since it reads the
     * cast object directly. Checks stop at the first failure, show a message and focus the related
     * field. Because the dates come from the period, a missing date means the chosen period lacks
     * it.
     */
    @Override
    public boolean isValidBeforeSave() {
        FechamentoBeneficioVA vo = (FechamentoBeneficioVA) currentObject;

        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getPeriodoFolhaPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Periodo da Folha de Pagamento");
            cmbPeriodoFolha.requestFocus();
            return retValue;
        }
        
        retValue = TextValidation.validateRequired(vo.getPeriodoDistribuicao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Periodo de Distribuição");
            txtPeriodoApuracao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoInicialApuracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Periodo inicial do Ponto");
            txtDataInicial.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getPeriodoFinalApuracao());
        if(!retValue){
            DialogsHelper.showError("Informe o Periodo Final Ponto");
            txtDataFinal.requestFocus();
            return false;
        }
        
        // The duplicate check runs only for a record without an identifier (null or 0), so editing
        // an existing closing does not find itself. If another closing already uses the period,
        // its identifier is shown in the message.
        if((vo.getIdentificador() == null) || (vo.getIdentificador().longValue() == 0)){
            FechamentoBeneficioVA f = service.findByPeriodoFolhaPagamento(vo.getPeriodoFolhaPagamento());
            if (f != null) {
                DialogsHelper.showError("Já existe um fechamento com este período de folha de pagamento! Pesquise-o e faça a edição! \nId. Fechamento: " + f.getIdentificador());
                return false;
            }              
        }
        

        return true;
    }

    /**
     * The generation is wrapped in a MentorRunnable with a description and handed to
     * registerStartMentorRunnable instead of running inside the button handler.
     */
    private void criarFechamentoVA() {

        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando beneficio Vale Alimentação") {
            @Override
            public void run() {
                preencherBeneficioVA();
            }
        };

        registerStartMentorRunnable(e);

    }

    /**
     * Same flow as preencherBeneficioVA, but the service only processes the benefit records the
     * user picks in the finder, and this path runs directly in the button handler. The list is
     * emptied before the call, so a failed or empty result leaves it blank while currentObject
     * keeps the previous object on errors.
     */
    private void personalizarPesquisa() {
        screenToCurrentObject();
        if (this.isValidBeforeSave()) {
            List<CadastroBeneficioRefeicaoCesta> colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCadastroBeneficioRefeicaoCesta());
            try {
                listLinhas.setModel(new DefaultListModel());
                new CoreRequestContext();
                FechamentoBeneficioVA vo = (FechamentoBeneficioVA) currentObject;
                ServiceFechamentoBeneficioVA service = getBean(ServiceFechamentoBeneficioVA.class);
                VOProcessResult<FechamentoBeneficioVA> ret = service.processarPagamentoBeneficioVA(vo, colaboradores);
                if (ret.hasErrors()) {
                    DialogsHelper.showBigInfo(ret.toString());
                    return;
                }
                // The service result replaces the current object, and the screen is refreshed only
                // when at least one line was produced.
                currentObject = vo = ret.getResult();
                if (!vo.getFechamentos().isEmpty()) {
                    this.callCurrentObjectToScreen();
                } else {
                    DialogsHelper.showInfo("Beneficios não encontrados com o Parametro Informados.");
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
    }

    /**
     * Rebuilds and validates the record from the screen, then asks the service for all lines of
     * the chosen period. Service-reported errors are only shown. On an exception the message is
     * shown and the current edit is cancelled in the main body panel, so the user has to search
     * the record again.
     */
    private void preencherBeneficioVA() {
        try {
            screenToCurrentObject();
            if (!this.isValidBeforeSave()) {
                return;
            }
            listLinhas.setModel(new DefaultListModel());
            FechamentoBeneficioVA vo = (FechamentoBeneficioVA) currentObject;
            ServiceFechamentoBeneficioVA service = getBean(ServiceFechamentoBeneficioVA.class);
            VOProcessResult<FechamentoBeneficioVA> ret = service.processarPagamentoBeneficioVA(vo);
            if (ret.hasErrors()) {
                DialogsHelper.showBigInfo(ret.toString());
                return;
            }
            currentObject = vo = ret.getResult();
            if (!vo.getFechamentos().isEmpty()) {
                this.callCurrentObjectToScreen();
            } else {
                DialogsHelper.showInfo("Beneficios não encontrados com o Parametro Informados.");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Cancele a operação e pesquise o registro novamente!\n" + ex.getMessage());            
            new CancelAction().cancel(MainFrame.getInstance().getBodyPanel(), Boolean.FALSE);
        }
    }

    @Override
    public void objectChanged(Object chanded, Object from) {

    }

    @Override
    public void objectFindChanged(Object selected, Object from) {

    }

    /**
     * Inserted at index 0, ahead of the "Outros" tab, and selected so the detail view opens first.
     */
    private void initPainelFechamento() {
        fechamentoColaborador = new FechamentoVAColaboradorFrame();
        tabbedPane.insertTab("Beneficio VA", null, fechamentoColaborador, "Beneficio VA", 0);
        tabbedPane.setSelectedIndex(0);
    }

    /**
     * Single selection means each selection event maps to exactly one detail index; the renderer
     * colours lines by their flags.
     */
    private void initComponenteLista() {
        listLinhas.setFixedCellHeight(20);
        listLinhas.setModel(new ContatoListModel());
        listLinhas.addListSelectionListener(this);
        listLinhas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listLinhas.setCellRenderer(new MyRenderer());
    }

    /**
     * Colours unselected lines by flags: red with white text when a recalculation difference is
     * flagged (value 1), otherwise yellow with black text when manual values are flagged (value
     * 1). Red wins when both are set, and selected lines keep the default selection colours.
     */
    public class MyRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            FechamentoVAColaborador f = (FechamentoVAColaborador) value;
            // controlando apenas no caso de nao estar selecionado
            if (!isSelected) {
                if (f.getDetecDifRecalc().shortValue() == 1) {
                    label.setBackground(Color.RED);
                    label.setForeground(Color.WHITE);
                } else if (f.getInformarValoresManuais().shortValue() == 1) {
                    label.setBackground(Color.YELLOW);
                    label.setForeground(Color.BLACK);
                }
            }
            return label;
        }
    }

    /**
     * Reacts to each selection event from the line list by loading the selected line into the
     * detail panel.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listLinhas)) {
            carregarInformacaoVA();
        }
    }

    /**
     * Passes the list index, not the object, to the detail panel, which relies on
     * currentObjectToScreen having given both the same sorted list. The name field uses the
     * employee's toString.
     */
    private void carregarInformacaoVA() {
        if (listLinhas.getSelectedValue() != null) {
            fechamentoColaborador.setIndexAndCurrentObjectToScreen(listLinhas.getSelectedIndex());
            FechamentoVAColaborador vo = ((FechamentoVAColaborador) listLinhas.getSelectedValue());
            txtColaborador.setText(((FechamentoVAColaborador) listLinhas.getSelectedValue()).getColaborador().toString());
        }
    }

    /**
     * Replaces the line whose identifier matches f with f itself and reloads the list sorted by
     * name. Example: lines A(1), B(2), C(3) and f = B'(2) give [B', A, C], sorted to [A, B', C].
     * If no identifier matches, f is added as an extra line.
     */
    public void recarregarFechamento(FechamentoVAColaborador f) {
        List aux = new ArrayList();
        aux.add(f);
        for (Object obj : listLinhas.getObjects()) {
            FechamentoVAColaborador fec = (FechamentoVAColaborador) obj;
            if (!fec.getIdentificador().equals(f.getIdentificador())) {
                aux.add(fec);
            }
        }
        listLinhas.addObjects(ordenaColaboradores(aux), false);

    }

    /**
     * Sorts the given list in place by the person's name and returns the same list, or null for
     * null. String.compareTo is case-sensitive, so "Zeca" sorts before "ana".
     */
    private List ordenaColaboradores(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    FechamentoVAColaborador f1 = (FechamentoVAColaborador) o1;
                    FechamentoVAColaborador f2 = (FechamentoVAColaborador) o2;

                    String vlr1 = f1.getColaborador().getPessoa().getNome();
                    String vlr2 = f2.getColaborador().getPessoa().getNome();

                    return vlr1.compareTo(vlr2);
                }

            });
            return lista;
        } else {
            return null;
        }
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Offers one extra menu option, id 1, which processOption maps to
     * buscarMovimentacaoIndividual.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Movimentação Individual"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option
    ) {
        if (option.getIdOption() == 1) {
            buscarMovimentacaoIndividual();
        }
    }

    /**
     * Lists every payroll period and keeps those of the logged company that have an initial VA
     * date, one per payment date (the first one seen wins). They are shown newest payment date
     * first. After the user picks one, a finder searches for a single closing line whose closing's
     * period has that payment date. Cancelling the dialog returns null and stops here.
     */
    private void buscarMovimentacaoIndividual() {
        ServicePeriodoFolhaPagamento service = getBean(ServicePeriodoFolhaPagamento.class);
        List<PeriodoFolhaPagamento> lista = service.findAll();
        List<PeriodoFolhaPagamento> listaFilter = new ArrayList<PeriodoFolhaPagamento>();
        for (PeriodoFolhaPagamento periodoFolhaPagamento : lista) {
            if (periodoFolhaPagamento.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                if (periodoFolhaPagamento.getDataInicialVA() != null) {
                    if (!existeDataPagamento(periodoFolhaPagamento.getDataPagamento(), listaFilter)) {
                        listaFilter.add(periodoFolhaPagamento);
                    }
                }
            }
        }
        ordenarListaPeriodoPagamento(listaFilter);
        PeriodoFolhaPagamento periodo = (PeriodoFolhaPagamento) DialogsHelper.showInputDialog("Periodo de Apuracao", "", listaFilter.toArray());
        if (periodo == null) {
            return;

        }
        List restrictions = new ArrayList();
        restrictions.add(new BaseFilter("fechamentoVA.periodoFolhaPagamento.dataPagamento", EnumConstantsCriteria.EQUAL, periodo.getDataPagamento()));
        FechamentoVAColaborador fechamento = (FechamentoVAColaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFechamentoVAColaborador(), restrictions);
        if (fechamento != null) {
            new MovimentacaoIndividualVAFrame().showTipoCalculo(fechamento);
        }
    }

    /**
     * Linear scan comparing payment dates with Date.equals, that is by exact millisecond value.
     */
    private boolean existeDataPagamento(Date dataPagamento, List<PeriodoFolhaPagamento> listaFilter) {
        for (PeriodoFolhaPagamento periodoFolhaPagamento : listaFilter) {
            if (periodoFolhaPagamento.getDataPagamento().equals(dataPagamento)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the selected period's VA dates and payment date into the read-only fields; with
     * nothing selected the fields keep their values.
     */
    private void showData() {
        PeriodoFolhaPagamento per = (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem();
        if (per != null) {
            txtDataInicial.setCurrentDate(per.getDataInicialVA());
            txtDataFinal.setCurrentDate(per.getDataFinalVA());
            txtPeriodoApuracao.setPeriod(per.getDataPagamento());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * After confirmation the record is reloaded by identifier, so unsaved screen changes are not
     * used. Only lines without manual values (0) and with a flagged difference (1) get their
     * recalculated values copied over the originals, and their flag is reset to 0. For example, a
     * line with manual values 1 is skipped even when flagged and stays red. The record is saved
     * and redisplayed only if at least one line changed.
     */
    private void replicarValoresRecalculados() {
        FechamentoBeneficioVA vo = (FechamentoBeneficioVA) currentObject;
        if (vo != null) {
            int op = DialogsHelper.showQuestion("Deseja replicar os valores recalculados nos valores originais? Essa operação é irreversível! Tenha certeza disso!");
            if (op == JOptionPane.OK_OPTION) {
                vo = loadFechamento(vo);
                if (vo != null) {
                    Boolean houveAlteracao = false;
                    for (FechamentoVAColaborador va : vo.getFechamentos()) {
                        if (va.getInformarValoresManuais().equals((short) 0) && va.getDetecDifRecalc().shortValue() == 1) {
                            va.setQuantidadeValesPeriodo(va.getQuantidadeValesPeriodoRecalc());
                            va.setValorVale(va.getValorValeRecalc());
                            va.setDiasCompetencia(va.getDiasCompetenciaRecalc());
                            va.setValorDiferenca(va.getValorDiferencaRecalc());
                            va.setValorSomarArquivo(va.getValorSomarArquivoRecalc());
                            va.setValorCesta(va.getValorCestaRecalc());
                            va.setValorTotal(va.getValorTotalRecalc());
                            va.setValorDescontoVA(va.getValorDescontoVARecalc());
                            va.setPercDescontoVA(va.getPercDescontoVARecalc());
                            va.setValorDescontoFolha(va.getValorDescontoFolhaRecalc());
                            va.setDetecDifRecalc((short) 0);
                            va.setDiasDescontoAfastamento(va.getDiasDescontoAfastamento());
                            va.setDiasDescontoFerias(va.getDiasDescontoFerias());
                            va.setDiasDescontoPonto(va.getDiasDescontoPonto());                            
                            houveAlteracao = true;
                        }
                    }
                    if (houveAlteracao) {
                        vo = service.saveOrUpdate(vo);
                        currentObject = vo;
                        currentObjectToScreen();
                    }
                }
            }
        }
    }

    /**
     * Returns null after logging and showing the error, which makes replicarValoresRecalculados
     * stop without saving.
     */
    private FechamentoBeneficioVA loadFechamento(FechamentoBeneficioVA vo) {
        try {
            return (FechamentoBeneficioVA) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFechamentoBeneficioVA(), vo.getIdentificador());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao recarregar o Fechamento! " + ex.getMessage());
            return null;
        }
    }

    /**
     * Sorts in place, newest payment date first, e.g. a March date before a January one. The
     * caller ignores the return value and relies on the in-place sort.
     */
    private List<PeriodoFolhaPagamento> ordenarListaPeriodoPagamento(List<PeriodoFolhaPagamento> lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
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
}
