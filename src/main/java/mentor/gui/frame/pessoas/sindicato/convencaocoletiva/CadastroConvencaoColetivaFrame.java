/*
 * Swing editing panel for a collective agreement record (CadastroConvencaoColetiva). On save it
 * copies the form fields, five editable tables and two lookup panels into a new value object, and
 * on load it copies them back; save, delete and the extra operations are server service calls
 * named by string through CoreRequestContext. Listing colaboradores is the main calculation: the
 * service returns candidates, possuiFaixas gives each one the first index band covering its
 * salary, and criarColaboradoresSalario builds raised ColaboradorSalario rows, applies function
 * minimums and can prorate by admission date. Three menu options act on a loaded record:
 * per-colaborador change events, generating the salary complement and importing it into a payroll
 * period. The fields dataAtualizacao and calculoComplemento carry values that have no screen
 * control from load to save, and helper methods must be rerun after state or checkbox changes to
 * keep control visibility and enablement right.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoConvencaoColetiva;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.FuncaoConvColetiva;
import com.touchcomp.basementor.model.vo.ItemConvColetivaAtSalarial;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.SindicatoConvecaoColetiva;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.touchvomodel.VOProcessResult;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.AtualizacaoSalarialConvencaoColumnModel;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.AtualizacaoSalarialConvencaoTableModel;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.ConvencaoColetivaFuncaoColumnModel;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.ConvencaoColetivaFuncaoTableModel;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.EvtConvencaoColetivaColumnModel;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.EvtConvencaoColetivaTableModel;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.SindicatoConvecaoTableModel;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model.SindicatoConvencaoColumnModel;
import mentor.gui.frame.rh.atualizacaosalarial.AtualizacaoSalarialFrame;
import mentor.gui.frame.rh.atualizacaosalarial.model.ColaboradorASColumnModel;
import mentor.gui.frame.rh.atualizacaosalarial.model.ColaboradorASTableModel;
import mentor.gui.frame.rh.complementosalario.relatorios.RelatorioConferenciaComplementoSalario;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Listens for the buttons and the checkbox registered in initEvents through actionPerformed, and
 * supplies the three menu operations through getOptions and processOption.
 */
public class CadastroConvencaoColetivaFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Update timestamp of the loaded record. No field shows it, so currentObjectToScreen keeps it
     * here and screenToCurrentObject writes it into the rebuilt value object; without this the
     * rebuilt object would lose it on save.
     */
    private Timestamp dataAtualizacao;
    /**
     * Salary complement linked to the loaded record. It is kept here for the same reason as
     * dataAtualizacao, is copied into the value object on every save, fills the read-only id field
     * on load and is reset by clearScreen.
     */
    private CalculoComplementoSalario calculoComplemento;
    private ContatoButton btnAddFuncao;
    private ContatoButton btnExcluirColaborador;
    private ContatoButton btnExcluirFuncao;
    private ContatoButton btnExcluirItem;
    private ContatoButton btnInserirItem;
    private ContatoButton btnListarColaboradores;
    private ContatoButton btnListarFuncao;
    private ContatoButton btnPesquisarEventos;
    private ContatoButton btnRemoverEventos;
    private ContatoButton btnRemoverEventos1;
    private ContatoButton btnRemoverFuncao;
    private ContatoCheckBox chcCalcularDescontoPorValor;
    private ContatoCheckBox chcCalcularProporcionalidade;
    private ContatoCheckBox chcComporFolhaDec;
    private ContatoCheckBox chcEfetuaPagCestaFerias;
    private ContatoCheckBox chcGerarPagamentoComplementar;
    private ContatoCheckBox chcHorasNoturnas;
    private ContatoCheckBox chcIndenizarAvisoTrabalhado;
    private ContatoCheckBox chcNaoEfetuaPagCestaFalta;
    private ContatoCheckBox chcRespeitarLimiteFuncao;
    private ContatoComboBox cmbFornecedorTicket;
    private ContatoComboBox cmbTipoFolha;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup grupoFiltro;
    private ContatoButtonGroup grupoTipoPercValor;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblValorDescDiario;
    private ContatoPanel pnlAtualizacaoSalarial;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlCalculoComplemento;
    private ContatoPanel pnlColaboradores;
    private ContatoPanel pnlDadosCadastrais;
    private AutoCompleteSearchEntityFrame pnlEvento;
    private ContatoPanel pnlFuncao;
    private SearchEntityFrame pnlIndenizacaoAvisoTrabalhado;
    private ContatoPanel pnlIndices;
    private ContatoPanel pnlSindicato;
    private ContatoTabbedPane tabbedPaneAtualizacao;
    private ContatoTabbedPane tabbedPanePadrao;
    private ContatoTable tblColaborador;
    private ContatoTable tblEventosConvencao;
    private ContatoTable tblFuncao;
    private ContatoTable tblItensAtualizacao;
    private ContatoTable tblSindicatos;
    private ContatoIntegerTextField txtAno;
    private ContatoDoubleTextField txtApuracaoVale;
    private ContatoTextField txtClausulaAcordo;
    private ContatoTextField txtClausulaCesta;
    private ContatoDateTextField txtDataLiberacao;
    private ContatoDateTextField txtDataPagamento;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtHorasRecebimentoVA;
    private ContatoLongTextField txtIdComplementoSalarial;
    private ContatoIntegerTextField txtMinimoDiasCesta;
    private ContatoDoubleTextField txtPercDescontoVA;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    private ContatoDoubleTextField txtValorCesta;
    private ContatoDoubleTextField txtValorDescontoDiario;
    private ContatoDoubleTextField txtValorVA;

    /**
     * Creates new form CadastroConvencaoColetivaFrame
     */
    public CadastroConvencaoColetivaFrame() {
        // initComponents must run first because every later call uses its components. initTable
        // then replaces the placeholder DefaultTableModels with the typed models that getObjects,
        // addRows and the colaborador renderer cast to.
        initComponents();
        // Gives the indemnity event lookup its DAO. pnlEvento gets its DAO further down, through
        // both setBaseDAO and build.
        pnlIndenizacaoAvisoTrabalhado.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        initTable();
        txtClausulaCesta.setColuns(100);
        txtClausulaAcordo.setColuns(100);
        txtDescricao.setColuns(100);
        // Attaches this panel as listener to the components that actionPerformed dispatches on.
        // initComponents gives those components no listener of their own, so without this call
        // their clicks would do nothing.
        initEvents();
        // Sets the enabled state of chcRespeitarLimiteFuncao for the state at construction;
        // newAction, currentObjectToScreen and the proportionality checkbox rerun it later.
        liberarLimiteFuncao();
        chcHorasNoturnas.setVisible(false);
        // Shows the percentage field or the daily-value field that matches the discount checkbox,
        // and zeroes the field it hides.
        habilitarCampoValorPercDesconto();
        pnlEvento.setBaseDAO(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        // Builds the auto-complete lookup over TipoCalculoEvento with evento.descricao and
        // identificador as its search arguments. The event chosen here is saved as tpEvento and is
        // required by isValidBeforeSave when the complement is enabled.
        pnlEvento.build(DAOFactory.getInstance().getTipoCalculoEventoDAO(), new String[]{"evento.descricao"}, "identificador", 1);

    }

    /**
     * Lays out the header, the description field and three tabs (Sindicatos, Dados Cadastrais,
     * Atualização Salarial) in GridBagLayout. The salary tab holds a nested tabbed pane with
     * Indices, Filtrar Função, Colaboradores and Calculo Complemento Salario Folha;
     * isValidBeforeSave selects these panels by reference to show a missing field.
     */
    private void initComponents() {
        grupoTipoPercValor = new contato.swing.ContatoButtonGroup();
        grupoFiltro = new contato.swing.ContatoButtonGroup();
        contatoDateTextField1 = new contato.swing.ContatoDateTextField();
        pnlCabecalho = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        tabbedPanePadrao = new contato.swing.ContatoTabbedPane();
        pnlSindicato = new contato.swing.ContatoPanel();
        btnAddFuncao = new contato.swing.ContatoButton();
        btnRemoverFuncao = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblSindicatos = new contato.swing.ContatoTable();
        pnlDadosCadastrais = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataLiberacao = new contato.swing.ContatoDateTextField();
        txtAno = new contato.swing.ContatoIntegerTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtValorVA = new contato.swing.ContatoDoubleTextField();
        txtPercDescontoVA = new contato.swing.ContatoDoubleTextField();
        lblPercDesconto = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtHorasRecebimentoVA = new contato.swing.ContatoDoubleTextField();
        lblValorDescDiario = new contato.swing.ContatoLabel();
        txtValorDescontoDiario = new contato.swing.ContatoDoubleTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtApuracaoVale = new contato.swing.ContatoDoubleTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtValorCesta = new contato.swing.ContatoDoubleTextField();
        txtMinimoDiasCesta = new contato.swing.ContatoIntegerTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        pnlIndenizacaoAvisoTrabalhado = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtClausulaCesta = new contato.swing.ContatoTextField();
        contatoLabel11 = new contato.swing.ContatoLabel();
        txtClausulaAcordo = new contato.swing.ContatoTextField();
        chcHorasNoturnas = new contato.swing.ContatoCheckBox();
        contatoLabel12 = new contato.swing.ContatoLabel();
        cmbFornecedorTicket = new contato.swing.ContatoComboBox();
        chcEfetuaPagCestaFerias = new contato.swing.ContatoCheckBox();
        chcNaoEfetuaPagCestaFalta = new contato.swing.ContatoCheckBox();
        chcCalcularDescontoPorValor = new contato.swing.ContatoCheckBox();
        chcIndenizarAvisoTrabalhado = new contato.swing.ContatoCheckBox();
        pnlAtualizacaoSalarial = new contato.swing.ContatoPanel();
        tabbedPaneAtualizacao = new contato.swing.ContatoTabbedPane();
        pnlIndices = new contato.swing.ContatoPanel();
        btnInserirItem = new contato.swing.ContatoButton();
        btnExcluirItem = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItensAtualizacao = new contato.swing.ContatoTable();
        pnlFuncao = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblFuncao = new contato.swing.ContatoTable();
        btnListarFuncao = new contato.swing.ContatoButton();
        btnExcluirFuncao = new contato.swing.ContatoButton();
        pnlColaboradores = new contato.swing.ContatoPanel();
        btnListarColaboradores = new contato.swing.ContatoButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        // tblColaborador comes from createTableColaboradores so that its rows get the dismissal
        // colouring. The renderer reads the tblColaborador field, which is assigned here before
        // the table is ever painted.
        tblColaborador = tblColaborador = createTableColaboradores();
        btnExcluirColaborador = new contato.swing.ContatoButton();
        chcCalcularProporcionalidade = new contato.swing.ContatoCheckBox();
        chcRespeitarLimiteFuncao = new contato.swing.ContatoCheckBox();
        pnlCalculoComplemento = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblEventosConvencao = new contato.swing.ContatoTable();
        btnPesquisarEventos = new contato.swing.ContatoButton();
        btnRemoverEventos = new contato.swing.ContatoButton();
        txtDataPagamento = new contato.swing.ContatoDateTextField();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        contatoLabel14 = new contato.swing.ContatoLabel();
        txtPeriodoInicial = new contato.swing.ContatoPeriodTextField();
        txtPeriodoFinal = new contato.swing.ContatoPeriodTextField();
        contatoLabel15 = new contato.swing.ContatoLabel();
        cmbTipoFolha = new contato.swing.ContatoComboBox();
        chcGerarPagamentoComplementar = new contato.swing.ContatoCheckBox();
        contatoLabel16 = new contato.swing.ContatoLabel();
        txtIdComplementoSalarial = new contato.swing.ContatoLongTextField();
        pnlEvento = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        btnRemoverEventos1 = new contato.swing.ContatoButton();
        chcComporFolhaDec = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The header carries identificador, empresa and dataCadastro, which the load and save
        // methods read and write directly.
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        btnAddFuncao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAddFuncao.setText("Adicionar Sindicato");
        btnAddFuncao.setMaximumSize(new java.awt.Dimension(150, 20));
        btnAddFuncao.setMinimumSize(new java.awt.Dimension(150, 20));
        btnAddFuncao.setPreferredSize(new java.awt.Dimension(150, 20));
        // Adds sindicatos picked in a finder to tblSindicatos through adicionarSindicato.
        btnAddFuncao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddFuncaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlSindicato.add(btnAddFuncao, gridBagConstraints);

        btnRemoverFuncao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverFuncao.setText("Remover Sindicato");
        btnRemoverFuncao.setMaximumSize(new java.awt.Dimension(150, 20));
        btnRemoverFuncao.setMinimumSize(new java.awt.Dimension(150, 20));
        btnRemoverFuncao.setPreferredSize(new java.awt.Dimension(150, 20));
        // Deletes the selected rows of tblSindicatos through removerSindicato.
        btnRemoverFuncao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverFuncaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlSindicato.add(btnRemoverFuncao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(25, 250));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(25, 250));

        // Four-column placeholder model. The constructor always calls initTable afterwards, which
        // replaces it with SindicatoConvecaoTableModel, so these titles are never shown.
        tblSindicatos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblSindicatos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSindicato.add(jScrollPane1, gridBagConstraints);

        tabbedPanePadrao.addTab("Sindicatos", pnlSindicato);

        contatoLabel2.setText("Data Liberação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCadastrais.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(txtDataLiberacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(txtAno, gridBagConstraints);

        contatoLabel3.setText("Ano");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCadastrais.add(contatoLabel3, gridBagConstraints);

        // Meal-voucher box. The percentage field and the daily-value discount field sit side by
        // side here, and habilitarCampoValorPercDesconto keeps only one of them visible at a time.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Informações Vale Alimentação / Refeição"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(530, 70));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(530, 70));

        contatoLabel4.setText("Valor Vale");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorVA, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPercDescontoVA, gridBagConstraints);

        lblPercDesconto.setText("Perc(%) Desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblPercDesconto, gridBagConstraints);

        contatoLabel5.setText("Minimo de Horas p/ Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtHorasRecebimentoVA, gridBagConstraints);

        lblValorDescDiario.setText("Valor Desc.Diario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblValorDescDiario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorDescontoDiario, gridBagConstraints);

        contatoLabel6.setText("Dias Apuração VA");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtApuracaoVale, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosCadastrais.add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Informações Cesta Basica"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(350, 70));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(350, 70));

        contatoLabel7.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCesta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMinimoDiasCesta, gridBagConstraints);

        contatoLabel8.setText("Minimo Dias p/ Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosCadastrais.add(contatoPanel2, gridBagConstraints);

        // Lookup for the event used for the aviso indemnity. isValidBeforeSave requires it only
        // when chcIndenizarAvisoTrabalhado is ticked.
        pnlIndenizacaoAvisoTrabalhado.setBorder(javax.swing.BorderFactory.createTitledBorder("Evento Indenização Aviso Trabalhado"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCadastrais.add(pnlIndenizacaoAvisoTrabalhado, gridBagConstraints);

        contatoLabel10.setText("Clausula Cesta Basica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCadastrais.add(contatoLabel10, gridBagConstraints);

        txtClausulaCesta.setMinimumSize(new java.awt.Dimension(500, 25));
        txtClausulaCesta.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(txtClausulaCesta, gridBagConstraints);

        contatoLabel11.setText("Clausula Acordo Comp. Horas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCadastrais.add(contatoLabel11, gridBagConstraints);

        txtClausulaAcordo.setMinimumSize(new java.awt.Dimension(500, 25));
        txtClausulaAcordo.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(txtClausulaAcordo, gridBagConstraints);

        chcHorasNoturnas.setText("Calcular horas noturnas como Jornada Reduzida");
        // Hidden here, and hidden again in the constructor. Its flag is still loaded and saved as
        // computarJornadaReduzidaNoturna.
        chcHorasNoturnas.setVisible(false);
        chcHorasNoturnas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcHorasNoturnasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCadastrais.add(chcHorasNoturnas, gridBagConstraints);

        contatoLabel12.setText("Fornecedor Ticket Alimentacao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosCadastrais.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Filled by afterShow from the FornecedoraTicketAlimentacao records. Leaving it empty does
        // not block a save; isValidBeforeSave only asks the user to confirm.
        pnlDadosCadastrais.add(cmbFornecedorTicket, gridBagConstraints);

        chcEfetuaPagCestaFerias.setText("Efetua Pagamento de Cesta para Colaboradores de Ferias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlDadosCadastrais.add(chcEfetuaPagCestaFerias, gridBagConstraints);

        chcNaoEfetuaPagCestaFalta.setText("Não efetua Pagamento de Cesta com faltas injustificadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlDadosCadastrais.add(chcNaoEfetuaPagCestaFalta, gridBagConstraints);

        chcCalcularDescontoPorValor.setText("Calcular desconto na folha por valor");
        // Changing the discount mode reruns habilitarCampoValorPercDesconto, which also clears the
        // value of the field it hides.
        chcCalcularDescontoPorValor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcCalcularDescontoPorValorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDadosCadastrais.add(chcCalcularDescontoPorValor, gridBagConstraints);

        chcIndenizarAvisoTrabalhado.setText("Indenizar Aviso Trabalhado, após 30 dias");
        chcHorasNoturnas.setVisible(false);
        chcIndenizarAvisoTrabalhado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcIndenizarAvisoTrabalhadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCadastrais.add(chcIndenizarAvisoTrabalhado, gridBagConstraints);

        tabbedPanePadrao.addTab("Dados Cadastrais", pnlDadosCadastrais);

        // btnInserirItem, btnExcluirItem, btnListarColaboradores and btnExcluirColaborador get no
        // listener in this method. initEvents attaches this panel, and actionPerformed dispatches
        // their clicks by event source.
        btnInserirItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnInserirItem.setText("Inserir Novo Item");
        btnInserirItem.setMinimumSize(new java.awt.Dimension(237, 20));
        btnInserirItem.setPreferredSize(new java.awt.Dimension(237, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 28, 3, 0);
        pnlIndices.add(btnInserirItem, gridBagConstraints);

        btnExcluirItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirItem.setText("Excluir Item");
        btnExcluirItem.setMinimumSize(new java.awt.Dimension(237, 20));
        btnExcluirItem.setPreferredSize(new java.awt.Dimension(237, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 3, 0);
        pnlIndices.add(btnExcluirItem, gridBagConstraints);

        // Placeholder model for the index rows, replaced in initTable by
        // AtualizacaoSalarialConvencaoTableModel.
        tblItensAtualizacao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItensAtualizacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIndices.add(jScrollPane2, gridBagConstraints);

        tabbedPaneAtualizacao.addTab("Indices", pnlIndices);

        tblFuncao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblFuncao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlFuncao.add(jScrollPane5, gridBagConstraints);

        btnListarFuncao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnListarFuncao.setText("Listar Funções");
        btnListarFuncao.setMinimumSize(new java.awt.Dimension(237, 20));
        btnListarFuncao.setPreferredSize(new java.awt.Dimension(237, 20));
        // Fetches the functions for the listed sindicatos; listarFuncao refuses to run while the
        // index table is empty.
        btnListarFuncao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnListarFuncaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 9, 0, 0);
        pnlFuncao.add(btnListarFuncao, gridBagConstraints);

        btnExcluirFuncao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirFuncao.setText("Excluir Função");
        btnExcluirFuncao.setMinimumSize(new java.awt.Dimension(237, 20));
        btnExcluirFuncao.setPreferredSize(new java.awt.Dimension(237, 20));
        btnExcluirFuncao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirFuncaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlFuncao.add(btnExcluirFuncao, gridBagConstraints);

        tabbedPaneAtualizacao.addTab("Filtrar Função", pnlFuncao);

        btnListarColaboradores.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnListarColaboradores.setText("Listar Colaboradores");
        btnListarColaboradores.setMinimumSize(new java.awt.Dimension(237, 20));
        btnListarColaboradores.setPreferredSize(new java.awt.Dimension(237, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 9, 0, 0);
        pnlColaboradores.add(btnListarColaboradores, gridBagConstraints);

        tblColaborador.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblColaborador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlColaboradores.add(jScrollPane3, gridBagConstraints);

        btnExcluirColaborador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirColaborador.setText("Excluir Colaborador");
        btnExcluirColaborador.setMinimumSize(new java.awt.Dimension(237, 20));
        btnExcluirColaborador.setPreferredSize(new java.awt.Dimension(237, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlColaboradores.add(btnExcluirColaborador, gridBagConstraints);

        // Also dispatched through actionPerformed, which reruns liberarLimiteFuncao so that
        // chcRespeitarLimiteFuncao follows this checkbox.
        chcCalcularProporcionalidade.setText("Calcular Proporcionalidade para Admitidos posterior a data da Convenção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlColaboradores.add(chcCalcularProporcionalidade, gridBagConstraints);

        chcRespeitarLimiteFuncao.setText("Respeitar o Limite informado na Função");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlColaboradores.add(chcRespeitarLimiteFuncao, gridBagConstraints);

        tabbedPaneAtualizacao.addTab("Colaboradores", pnlColaboradores);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(700, 292));

        tblEventosConvencao.setModel(new javax.swing.table.DefaultTableModel(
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
        tblEventosConvencao.setMaximumSize(new java.awt.Dimension(300, 64));
        tblEventosConvencao.setMinimumSize(new java.awt.Dimension(300, 64));
        tblEventosConvencao.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane4.setViewportView(tblEventosConvencao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoComplemento.add(jScrollPane4, gridBagConstraints);

        btnPesquisarEventos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarEventos.setText("Eventos Sindicatos");
        btnPesquisarEventos.setMaximumSize(new java.awt.Dimension(161, 30));
        btnPesquisarEventos.setMinimumSize(new java.awt.Dimension(161, 30));
        btnPesquisarEventos.setPreferredSize(new java.awt.Dimension(161, 30));
        // Replaces the event table with the events the service returns for the two period fields.
        btnPesquisarEventos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEventosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoComplemento.add(btnPesquisarEventos, gridBagConstraints);

        btnRemoverEventos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEventos.setText("Remover Eventos");
        btnRemoverEventos.setMaximumSize(new java.awt.Dimension(161, 30));
        btnRemoverEventos.setMinimumSize(new java.awt.Dimension(161, 30));
        btnRemoverEventos.setPreferredSize(new java.awt.Dimension(161, 30));
        btnRemoverEventos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEventosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoComplemento.add(btnRemoverEventos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCalculoComplemento.add(txtDataPagamento, gridBagConstraints);

        contatoLabel9.setText("Dt Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCalculoComplemento.add(contatoLabel9, gridBagConstraints);

        contatoLabel13.setText("Periodo Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCalculoComplemento.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Periodo Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCalculoComplemento.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCalculoComplemento.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCalculoComplemento.add(txtPeriodoFinal, gridBagConstraints);

        contatoLabel15.setText("Tipo de Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCalculoComplemento.add(contatoLabel15, gridBagConstraints);

        cmbTipoFolha.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbTipoFolha.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoComplemento.add(cmbTipoFolha, gridBagConstraints);

        chcGerarPagamentoComplementar.setText("Gerar Pagamento Complementar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlCalculoComplemento.add(chcGerarPagamentoComplementar, gridBagConstraints);

        contatoLabel16.setText("Id. Complemento Salarial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoComplemento.add(contatoLabel16, gridBagConstraints);

        // Read-only. Only currentObjectToScreen fills it, from the identificador of the linked
        // complement.
        txtIdComplementoSalarial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCalculoComplemento.add(txtIdComplementoSalarial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 5, 0);
        pnlCalculoComplemento.add(pnlEvento, gridBagConstraints);

        btnRemoverEventos1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRemoverEventos1.setText("Adicionar");
        btnRemoverEventos1.setMaximumSize(new java.awt.Dimension(161, 30));
        btnRemoverEventos1.setMinimumSize(new java.awt.Dimension(161, 30));
        btnRemoverEventos1.setPreferredSize(new java.awt.Dimension(161, 30));
        // This button, labelled Adicionar, adds one event picked in a finder and skips an event
        // already listed.
        btnRemoverEventos1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEventos1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoComplemento.add(btnRemoverEventos1, gridBagConstraints);

        chcComporFolhaDec.setText("Compor Folha 13º");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        pnlCalculoComplemento.add(chcComporFolhaDec, gridBagConstraints);

        tabbedPaneAtualizacao.addTab("Calculo Complemento Salario Folha", pnlCalculoComplemento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAtualizacaoSalarial.add(tabbedPaneAtualizacao, gridBagConstraints);

        tabbedPanePadrao.addTab("Atualização Salarial", pnlAtualizacaoSalarial);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedPanePadrao, gridBagConstraints);
    }

    private void btnAddFuncaoActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarSindicato();
    }

    private void btnRemoverFuncaoActionPerformed(java.awt.event.ActionEvent evt) {
        removerSindicato();
    }

    private void chcCalcularDescontoPorValorActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampoValorPercDesconto();

    }

    private void chcHorasNoturnasActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chcIndenizarAvisoTrabalhadoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnRemoverEventosActionPerformed(java.awt.event.ActionEvent evt) {
        removerEventos();
    }

    private void btnPesquisarEventosActionPerformed(java.awt.event.ActionEvent evt) {
        buscarEventos();
    }

    private void btnRemoverEventos1ActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarEventoIndividual();
    }

    private void btnListarFuncaoActionPerformed(java.awt.event.ActionEvent evt) {
        listarFuncao();
    }

    private void btnExcluirFuncaoActionPerformed(java.awt.event.ActionEvent evt) {
        deletarFuncao();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. Order matters near the end: the discount flag and
        // values must be set before habilitarCampoValorPercDesconto, and
        // chcCalcularProporcionalidade before liberarLimiteFuncao, because both helpers read the
        // checkboxes.
        if (currentObject != null) {
            CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) currentObject;
            // A null or zero identificador leaves the header's current value in place.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            txtAno.setInteger(vo.getAno());
            txtValorCesta.setDouble(vo.getValorCestaBasica());
            txtValorVA.setDouble(vo.getValorValeAlimentacao());
            txtPercDescontoVA.setDouble(vo.getPercDescontoVA());
            txtMinimoDiasCesta.setInteger(vo.getMinimoDiasCesta());
            txtHorasRecebimentoVA.setDouble(vo.getMinimoHorasVA());
            // Each lookup panel first receives its object and then is told to paint it with
            // currentObjectToScreen; pnlEvento below uses the same two steps.
            pnlIndenizacaoAvisoTrabalhado.setCurrentObject(vo.getTpIndenizacaoAviso());
            pnlIndenizacaoAvisoTrabalhado.currentObjectToScreen();
            chcIndenizarAvisoTrabalhado.setSelectedFlag(vo.getIndenizarAvisoTrabalhado());
            txtClausulaAcordo.setText(vo.getClausulaAcordoCompHoras());
            txtClausulaCesta.setText(vo.getClausulaCestaBasica());
            tblSindicatos.addRows(vo.getSindicatoConvencao(), false);
            chcHorasNoturnas.setSelectedFlag(vo.getComputarJornadaReduzidaNoturna());
            cmbFornecedorTicket.setSelectedItem(vo.getFornecedorTicket());
            tblItensAtualizacao.addRows(vo.getItensAtualizacao(), false);
            chcEfetuaPagCestaFerias.setSelectedFlag(vo.getEfetuarPagamentoCestaFerias());
            chcNaoEfetuaPagCestaFalta.setSelectedFlag(vo.getNaoPagarCestaComFalta());
            txtValorDescontoDiario.setDouble(vo.getValorDescontoVale());
            chcCalcularDescontoPorValor.setSelectedFlag(vo.getTipoDescontoValor());
            txtApuracaoVale.setDouble(vo.getDiasApuracaoVale());
            // Runs after the discount values and the flag are loaded. With tipoDescontoValor
            // selected it hides and zeroes txtPercDescontoVA; otherwise it hides and zeroes
            // txtValorDescontoDiario. A stored value in the field not in use therefore shows as
            // 0.0 and is saved that way next time.
            habilitarCampoValorPercDesconto();
            tblColaborador.addRows(vo.getSalarios(), false);
            ///Pagamento Complementar--------------------------------
            chcGerarPagamentoComplementar.setSelectedFlag(vo.getGerarComplementoSalarial());
            cmbTipoFolha.setSelectedItem(vo.getTipoCalculo());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicial());
            txtPeriodoFinal.setPeriod(vo.getPeriodoFinal());
            tblEventosConvencao.addRows(vo.getEventosConvencao(), false);
            pnlEvento.setCurrentObject(vo.getTpEvento());
            pnlEvento.currentObjectToScreen();
            chcComporFolhaDec.setSelectedFlag(vo.getComporFolhaDec());
            calculoComplemento = vo.getComplementoSalario();
            chcCalcularProporcionalidade.setSelectedFlag(vo.getCalcularProporcionalidadeAdmissao());
            chcRespeitarLimiteFuncao.setSelectedFlag(vo.getRespeitarLimiteFuncao());
            tblFuncao.addRows(vo.getFuncoesConvencao(), false);
            // Without a complement the id field is not written here.
            if (calculoComplemento != null) {
                txtIdComplementoSalarial.setLong(calculoComplemento.getIdentificador());
            }
            // Reapplied now that chcCalcularProporcionalidade holds the loaded flag.
            liberarLimiteFuncao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh value object on every call instead of editing currentObject, so any value
        // without a screen control must come from fields such as dataAtualizacao and
        // calculoComplemento. The new object replaces currentObject at the end.
        CadastroConvencaoColetiva vo = new CadastroConvencaoColetiva();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setDataLiberacao(txtDataLiberacao.getCurrentDate());
        vo.setAno(txtAno.getInteger());
        vo.setValorValeAlimentacao(txtValorVA.getDouble());
        vo.setPercDescontoVA(txtPercDescontoVA.getDouble());
        vo.setMinimoHorasVA(txtHorasRecebimentoVA.getDouble());
        vo.setTpIndenizacaoAviso((TipoCalculoEvento) pnlIndenizacaoAvisoTrabalhado.getCurrentObject());
        vo.setIndenizarAvisoTrabalhado(chcIndenizarAvisoTrabalhado.isSelectedFlag());
        vo.setValorCestaBasica(txtValorCesta.getDouble());
        vo.setMinimoDiasCesta(txtMinimoDiasCesta.getInteger());
        vo.setClausulaAcordoCompHoras(txtClausulaAcordo.getText());
        vo.setClausulaCestaBasica(txtClausulaCesta.getText());
        vo.setSindicatoConvencao(tblSindicatos.getObjects());
        // Each child row is pointed at the new parent because the previous parent instance is
        // discarded. Index items, functions, events and salaries get the same back-link below.
        for (SindicatoConvecaoColetiva sindicato : vo.getSindicatoConvencao()) {
            sindicato.setConvencao(vo);
        }
        vo.setComputarJornadaReduzidaNoturna(chcHorasNoturnas.isSelectedFlag());
        vo.setFornecedorTicket((FornecedoraTicketAlimentacao) cmbFornecedorTicket.getSelectedItem());
        vo.setItensAtualizacao(tblItensAtualizacao.getObjects());
        // Sequence numbers follow table order from 1: three index rows get 1, 2 and 3. The counter
        // is a short to match setSequencia.
        short cont = 1;
        for (ItemConvColetivaAtSalarial item : vo.getItensAtualizacao()) {
            item.setSequencia(cont);
            item.setConvencaoColetiva(vo);
            cont++;
        }
        vo.setNaoPagarCestaComFalta(chcNaoEfetuaPagCestaFalta.isSelectedFlag());
        vo.setEfetuarPagamentoCestaFerias(chcEfetuaPagCestaFerias.isSelectedFlag());
        vo.setValorDescontoVale(txtValorDescontoDiario.getDouble());
        vo.setTipoDescontoValor(chcCalcularDescontoPorValor.isSelectedFlag());
        vo.setDiasApuracaoVale(txtApuracaoVale.getDouble());
        vo.setSalarios(tblColaborador.getObjects());
        vo.setFuncoesConvencao(tblFuncao.getObjects());
        for (FuncaoConvColetiva funcaoConvColetiva : vo.getFuncoesConvencao()) {
            funcaoConvColetiva.setCadastroConvencao(vo);
        }
        vo.setGerarComplementoSalarial(chcGerarPagamentoComplementar.isSelectedFlag());
        vo.setTipoCalculo((TipoCalculo) cmbTipoFolha.getSelectedItem());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        // The initial period field supplies its start date and the final period field supplies its
        // end date, so the saved range covers both fields.
        vo.setPeriodoInicial(txtPeriodoInicial.getInitialDate());
        vo.setPeriodoFinal(txtPeriodoFinal.getFinalDate());
        vo.setEventosConvencao(tblEventosConvencao.getObjects());
        vo.setComplementoSalario(calculoComplemento);
        vo.setComporFolhaDec(chcComporFolhaDec.isSelectedFlag());
        vo.setTpEvento((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setCalcularProporcionalidadeAdmissao(chcCalcularProporcionalidade.isSelectedFlag());
        vo.setRespeitarLimiteFuncao(chcRespeitarLimiteFuncao.isSelectedFlag());
        for (EventoConvencaoColetiva evt : vo.getEventosConvencao()) {
            evt.setConvencaoColetiva(vo);
        }
        for (ColaboradorSalario s : vo.getSalarios()) {
            s.setConvencao(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroConvencaoColetiva();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Sends the built object under the key vo to salvarConvencaoColetiva. The object the
        // service returns replaces currentObject and is repainted, so identifiers and values set
        // by the service show on screen.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", this.currentObject);
        currentObject = CoreServiceFactory.getServiceConvencaoColetiva().execute(r, "salvarConvencaoColetiva");
        currentObjectToScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must run first. Checks stop at the first
        // failure, which shows a message and moves focus. The order is: description, at least one
        // sindicato, liberation date, year, optional ticket supplier, indemnity event when that
        // flag is 1, then the complement fields when gerarComplementoSalarial is 1.
        CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) currentObject;
        boolean retValue = true;
        if (vo.getDescricao() == null || vo.getDescricao().isEmpty()) {
            DialogsHelper.showError("Informe a Descrição");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getSindicatoConvencao().isEmpty()) {
            DialogsHelper.showError("Informe pelo Menos um sindicato");
            tabbedPanePadrao.setSelectedComponent(pnlSindicato);
            tblSindicatos.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataLiberacao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Liberaçao");
            txtDataLiberacao.requestFocus();
            return false;
        }
        // A year of 0 counts as missing, the same as null.
        if (vo.getAno() == null || vo.getAno() == 0) {
            DialogsHelper.showError("Informe o Ano.");
            txtAno.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFornecedorTicket());
        if (!retValue) {
            // A missing supplier is not an error. The user is asked; a reply of 1 from
            // showQuestion cancels the save, and any other reply lets the remaining checks run.
            int ret = DialogsHelper.showQuestion("Não foi informado o Fornecedor do Beneficio. Deseja Continuar?");
            if (ret == 1) {
                return false;
            }
        }
        // The checkbox flags are Short values, compared here with 1.
        if (vo.getIndenizarAvisoTrabalhado().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getTpIndenizacaoAviso());
            if (!retValue) {
                DialogsHelper.showError("Informe o Evento para Indenização do Aviso Trabalhado");
                pnlIndenizacaoAvisoTrabalhado.requestFocus();
                return retValue;
            }
        }
        if (vo.getGerarComplementoSalarial().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getTipoCalculo());
            if (!retValue) {
                // Every complement check switches to the Atualização Salarial tab and its
                // complement sub-tab before the message, so the missing field is visible.
                tabbedPanePadrao.setSelectedComponent(pnlAtualizacaoSalarial);
                tabbedPaneAtualizacao.setSelectedComponent(pnlCalculoComplemento);
                DialogsHelper.showError("Informe o Tipo de Folha de Pagamento");
                cmbTipoFolha.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getDataPagamento());
            if (!retValue) {
                tabbedPanePadrao.setSelectedComponent(pnlAtualizacaoSalarial);
                tabbedPaneAtualizacao.setSelectedComponent(pnlCalculoComplemento);
                DialogsHelper.showError("Informe a Data de Pagamento");
                txtDataPagamento.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getPeriodoInicial());
            if (!retValue) {
                tabbedPanePadrao.setSelectedComponent(pnlAtualizacaoSalarial);
                tabbedPaneAtualizacao.setSelectedComponent(pnlCalculoComplemento);
                DialogsHelper.showError("Informe o Periodo Inicial de Apuração");
                txtPeriodoInicial.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getPeriodoFinal());
            if (!retValue) {
                tabbedPanePadrao.setSelectedComponent(pnlAtualizacaoSalarial);
                tabbedPaneAtualizacao.setSelectedComponent(pnlCalculoComplemento);
                DialogsHelper.showError("Informe o Periodo Final de Apuração");
                txtPeriodoFinal.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getEventosConvencao());
            if (!retValue) {
                // The event table has no single focus target, so only the sub-tab is selected.
                tabbedPanePadrao.setSelectedComponent(pnlAtualizacaoSalarial);
                tabbedPaneAtualizacao.setSelectedComponent(pnlCalculoComplemento);
                DialogsHelper.showError("Informe os Eventos do Pagamento");
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getTpEvento());
            if (!retValue) {
                tabbedPanePadrao.setSelectedComponent(pnlAtualizacaoSalarial);
                tabbedPaneAtualizacao.setSelectedComponent(pnlCalculoComplemento);
                DialogsHelper.showError("Informe o Evento a ser importado para a Folha ");
                pnlEvento.requestFocus();
                return retValue;
            }
        }
        return true;
    }

    private void initTable() {
        // Each table gets a typed model over an empty list plus its column model, with key
        // handling and editing turned on. AtualizacaoSalarialConvencaoColumnModel is built with
        // the short argument 3, and ColaboradorASTableModel is the type the colaborador renderer
        // casts to.
        tblSindicatos.setModel(new SindicatoConvecaoTableModel(new ArrayList()));
        tblSindicatos.setColumnModel(new SindicatoConvencaoColumnModel());
        tblSindicatos.setAutoKeyEventListener(true);
        tblSindicatos.setReadWrite();

        tblItensAtualizacao.setModel(new AtualizacaoSalarialConvencaoTableModel(new ArrayList()));
        tblItensAtualizacao.setColumnModel(new AtualizacaoSalarialConvencaoColumnModel((short) 3));
        tblItensAtualizacao.setAutoKeyEventListener(true);
        tblItensAtualizacao.setReadWrite();

        ColaboradorASTableModel t = new ColaboradorASTableModel(new ArrayList());
        tblColaborador.setModel(t);
        tblColaborador.setColumnModel(new ColaboradorASColumnModel());
        tblColaborador.setAutoKeyEventListener(true);
        tblColaborador.setReadWrite();

        tblEventosConvencao.setModel(new EvtConvencaoColetivaTableModel(new ArrayList()));
        tblEventosConvencao.setColumnModel(new EvtConvencaoColetivaColumnModel());
        tblEventosConvencao.setAutoKeyEventListener(true);
        tblEventosConvencao.setReadWrite();

        tblFuncao.setModel(new ConvencaoColetivaFuncaoTableModel(new ArrayList<>()));
        tblFuncao.setColumnModel(new ConvencaoColetivaFuncaoColumnModel());
        tblFuncao.setAutoKeyEventListener(true);
        tblFuncao.setReadWrite();
    }

    private void removerSindicato() {
        // Removes the selected sindicato rows; the same delete helper is used for index items,
        // colaboradores, events and functions.
        tblSindicatos.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Runs only with a loaded record, which it passes under the key vo to
        // deletarCadastroConvencao.
        if (this.currentObject != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", this.currentObject);
            CoreServiceFactory.getServiceConvencaoColetiva().execute(r, "deletarCadastroConvencao");
        }
    }

    private void adicionarSindicato() {
        // Opens a multi-select finder over Sindicato. A pick already in the table is skipped and
        // sets one shared info message; the other picks are wrapped in new
        // SindicatoConvecaoColetiva rows and added. Picks are checked only against rows already in
        // the table, not against each other. A null or empty result does nothing.
        List aux = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSindicato());

        if (aux != null && !aux.isEmpty()) {
            boolean msg = false;
            List sinds = new ArrayList();
            for (Object object : aux) {
                Sindicato sindicato = (Sindicato) object;
                if (!existeSindicatoTabela(sindicato)) {
                    SindicatoConvecaoColetiva newSind = new SindicatoConvecaoColetiva(sindicato);
                    sinds.add(newSind);
                } else {
                    msg = true;
                }
            }
            if (msg == true) {
                DialogsHelper.showInfo("Alguns sindicatos já se encontram na Tabela");
            }
            tblSindicatos.addRows(sinds, true);
        }
    }

    private boolean existeSindicatoTabela(Sindicato sindicato) {
        // Linear scan of the table that compares each wrapped Sindicato with equals.
        for (Object obj : tblSindicatos.getObjects()) {
            SindicatoConvecaoColetiva sindTabela = (SindicatoConvecaoColetiva) obj;
            if (sindTabela.getSindicato().equals(sindicato)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills the two combo boxes after the panel is shown. Each block catches its own
        // ExceptionService, logs it and shows the message, so a failed supplier load does not stop
        // the payroll-type load. A null or empty supplier collection leaves the combo's model as
        // it was.
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOFornecedoraTicketAlimentacao());
            if (c != null && !c.isEmpty()) {
                cmbFornecedorTicket.setModel(new DefaultComboBoxModel(c.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        //Colocar tipo de calculo
        Collection c = null;
        try {
            // Offers only the payroll types selected by getListaTipoCalculo.
            c = getListaTipoCalculo();
            cmbTipoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with colaborador listing enabled; editAction disables the button
        // once the record has salary rows.
        btnListarColaboradores.setEnabled(true);
        liberarLimiteFuncao();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches the components registered in initEvents by comparing the event source; other
        // sources are ignored.
        if (e.getSource().equals(btnInserirItem)) {
            adicionarItem();
        } else if (e.getSource().equals(btnExcluirItem)) {
            deletarItemAtualizacao();
        } else if (e.getSource().equals(btnExcluirColaborador)) {
            deleteColaborador();
        } else if (e.getSource().equals(btnListarColaboradores)) {
            listarColaboradoresAtualizacaoSalarial();
        } else if (e.getSource().equals(chcCalcularProporcionalidade)) {
            liberarLimiteFuncao();
        }
    }

    private void initEvents() {
        btnInserirItem.addActionListener(this);
        btnExcluirItem.addActionListener(this);
        btnListarColaboradores.addActionListener(this);
        btnExcluirColaborador.addActionListener(this);
        chcCalcularProporcionalidade.addActionListener(this);
    }

    private void deletarItemAtualizacao() {
        tblItensAtualizacao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarItem() {
        // Adds an empty index row. Its salarioMensalAte must be filled before colaboradores are
        // listed, because possuiFaixas refuses rows without it. Its percentage may stay null,
        // which calcularNovoSalario treats as 0.
        ItemConvColetivaAtSalarial i = new ItemConvColetivaAtSalarial();
        tblItensAtualizacao.addRow(i);
    }

    private void habilitarCampoValorPercDesconto() {
        // Uses isSelected, so it follows the checkbox whether the user or currentObjectToScreen
        // set it. One discount field and its label are visible at a time, and the hidden field is
        // set to 0.0 so that only the active mode carries a value on save.
        if (chcCalcularDescontoPorValor.isSelected()) {
            txtValorDescontoDiario.setVisible(true);
            lblValorDescDiario.setVisible(true);
            txtPercDescontoVA.setVisible(false);
            lblPercDesconto.setVisible(false);
            txtPercDescontoVA.setDouble(0.0);
        } else {
            txtPercDescontoVA.setVisible(true);
            lblPercDesconto.setVisible(true);
            txtValorDescontoDiario.setVisible(false);
            lblValorDescDiario.setVisible(false);
            txtValorDescontoDiario.setDouble(0.0);
        }

    }

    private void deleteColaborador() {
        tblColaborador.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void listarColaboradoresAtualizacaoSalarial() {
        // Runs inside ThreadExecuteWithWait behind a waiting message. The liberation date and the
        // year must be filled. The sindicatos, that date and the logged empresa go to
        // findColaboradoresAtSalarialConvencao; possuiFaixas narrows the result,
        // criarColaboradoresSalario turns it into new salary rows and tblColaborador receives
        // them. Any ExceptionService on the way, such as a salary with no band or a sindicato
        // without a base month, ends the whole listing with one message and adds no rows.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (txtDataLiberacao.getCurrentDate() == null) {
                        DialogsHelper.showError("Informe a Data de Liberação");
                        return;
                    }
                    if (txtAno.getInteger() == null || txtAno.getInteger() == 0) {
                        DialogsHelper.showError("Informe o Ano");
                        return;
                    }

                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("sindicatos", tblSindicatos.getObjects());
                    request.setAttribute("data", txtDataLiberacao.getCurrentDate());
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

                    List retorno = (List) CoreServiceFactory.getServiceConvencaoColetiva().execute(request, "findColaboradoresAtSalarialConvencao");
                    List at = possuiFaixas(retorno);
                    tblColaborador.addRows(criarColaboradoresSalario(at), false);

                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Atualizar Valores: " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando Atualização Salarial dos Colaboradores...!");
    }

    private List possuiFaixas(List retorno) throws ExceptionService {
        // Every index row must have salarioMensalAte. If any row lacks it, an info message is
        // shown and an empty list returned, which the next step turns into its no-updates message.
        // Otherwise each candidate whose colaborador's getAtivo() equals 1 takes the percentage of
        // the first row, in table order, whose limit is at least its getValorSalario. Example:
        // with rows (2000, 5%) and (4000, 3%), a 3000 salary gets 3% and a 1500 salary gets 5%; a
        // 5000 salary matches no row and is dropped.
        List itens = tblItensAtualizacao.getObjects();
        List ret = new ArrayList();
        for (Object i : itens) {
            ItemConvColetivaAtSalarial item = (ItemConvColetivaAtSalarial) i;
            if (item.getSalarioMensalAte() == null) {
                DialogsHelper.showInfo("Salário(s) Até no(s) Item(ns) Atualização é(são) obrigatório(s)!");
                return new ArrayList();
            }
        }
        // With no index rows nothing is matched and an empty list is returned.
        if (((itens != null) & (!itens.isEmpty()))) {
            for (Object x : retorno) {
                ColaboradorSalario cs = (ColaboradorSalario) x;
                if (cs.getColaborador().getAtivo().equals((short) 1)) {
                    for (Object y : itens) {
                        ItemConvColetivaAtSalarial item = (ItemConvColetivaAtSalarial) y;
                        if (getValorSalario(cs.getColaborador()) <= item.getSalarioMensalAte()) {
                            cs.setPercAumento(item.getPercValorAtualizacao());
                            ret.add(cs);
                            // break keeps only the first matching row, so table order decides the
                            // band when limits overlap.
                            break;
                        }
                    }
                }
            }
        }
        return ret;
    }

    private Double getValorSalario(Colaborador colaborador) throws ExceptionService {
        // Chooses how to read the salary from the numeric code of the colaborador's tipoSalario; a
        // code that is not a number makes new Integer throw NumberFormatException. Codes 1 to 3
        // return the value of findVrSalarioMaiorColaboradorSalarioNoPeriodo at the liberation date
        // unchanged. Codes 6, 7 and any other code return 0.0, which falls inside any band whose
        // limit is 0 or more.
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        Double valor = 0.0d;
        Date periodoInicial = txtDataLiberacao.getCurrentDate();

        switch (codigo) {
            case 1:
                valor = AtualizacaoSalarialFrame.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;

            case 2:
                valor = AtualizacaoSalarialFrame.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;

            case 3:
                valor = AtualizacaoSalarialFrame.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor;

            case 4:
                valor = AtualizacaoSalarialFrame.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                // Example: 120.0 with 22 diasJornada gives 2640.0.
                valor = valor * colaborador.getDiasJornada();
                return valor;

            case 5:
                valor = AtualizacaoSalarialFrame.findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                // Example: 15.5 with 22 diasJornada and 8 horasTrabDia gives 2728.0, rounded to
                // two places.
                valor = valor * colaborador.getDiasJornada() * colaborador.getHorasTrabDia();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                return valor;

            case 6:
                return valor;

            case 7:
                return valor;

        }
        return valor;
    }

    private List criarColaboradoresSalario(List at) throws ExceptionService {
        // Builds one new ColaboradorSalario for each candidate from possuiFaixas and keeps only
        // those whose new salary is above the previous one. Each kept row is raised to its
        // function's valorAumento when that is higher. With chcCalcularProporcionalidade ticked,
        // the raise is prorated by admission date and late admissions are dropped. A failed
        // lookup, a salary with no band or missing sindicato data throws ExceptionService to the
        // caller.
        List lista = new ArrayList();
        for (Object o : at) {
            ColaboradorSalario cSal = (ColaboradorSalario) o;
            ColaboradorSalario novoCSal = new ColaboradorSalario();
            novoCSal.setColaborador(cSal.getColaborador());
            novoCSal.setDataCadastro(DateUtil.getCurrentDate());
            novoCSal.setObservacao(txtDescricao.getText());

            // Every new row gets the TipoAlteracaoSalarial whose identificador is 3; the lookup
            // runs once per colaborador.
            novoCSal.setAlteracaoSalarial((TipoAlteracaoSalarial) Service.simpleFindByCriteriaUniqueResult(
                    CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial(), "identificador", 3L, 0));

            // The new period is the liberation date unless the source row is already on that date;
            // then it moves one day later. So a source on day D gives D+1, and a source on any
            // other day gives D, and the new row never shares its source's period.
            if (!cSal.getPeriodo().equals(txtDataLiberacao.getCurrentDate())) {
                novoCSal.setPeriodo(txtDataLiberacao.getCurrentDate());
                novoCSal.setPeriodoDataBase(txtDataLiberacao.getCurrentDate());
            } else {
                novoCSal.setPeriodo(DateUtil.nextDays(txtDataLiberacao.getCurrentDate(), 1));
                novoCSal.setPeriodoDataBase(DateUtil.nextDays(txtDataLiberacao.getCurrentDate(), 1));
            }
            // Copies the new record's salary into the colaborador once the new record's salary
            // has been set.
            novoCSal.setValorSalarioAnterior(cSal.getValorSalario());
            // The base is the source row's valorSalario. The band, however, is chosen in
            // calcularNovoSalario from getValorSalario, which can differ from that base for codes
            // 4 to 7.
            novoCSal.setValorSalario(calcularNovoSalario(cSal));
            // Later steps (function minimum, proration) change only novoCSal, so the colaborador
            // keeps this band-based value. The colaborador is updated even when the check below
            // drops the row.
            novoCSal.getColaborador().setValorSalario(novoCSal.getValorSalario());
            novoCSal.setFuncao(cSal.getFuncao());
            novoCSal.setPercAumento(cSal.getPercAumento());
            // Rows without a raise, for example when the band percentage is 0 or was null, are
            // dropped.
            if (novoCSal.getValorSalario() > novoCSal.getValorSalarioAnterior()) {
                lista.add(novoCSal);
            }
        }
        if (lista.isEmpty()) {
            DialogsHelper.showInfo("Não existem Atualizações Salariais a serem feitas. "
                    + "Verifique os Percentuais de Aumento e o Filtro de Colaboradores.");
            return lista;
        } else {
            // Function minimum. Each FuncaoConvColetiva whose funcao equals the row's funcao lifts
            // a lower salary to its valorAumento. Example: a computed 1750.0 with valorAumento
            // 1800.0 becomes 1800.0, while 1900.0 stays as it is.
            for (Object object : tblFuncao.getObjects()) {
                FuncaoConvColetiva funcao = (FuncaoConvColetiva) object;
                for (Object object1 : lista) {
                    ColaboradorSalario colSal = (ColaboradorSalario) object1;
                    if (funcao.getFuncao().equals(colSal.getFuncao())) {
                        if (funcao.getValorAumento() > colSal.getValorSalario()) {
                            colSal.setValorSalario(funcao.getValorAumento());
                        }
                    }
                }
            }
            List listaFinal = new ArrayList();
            // Only this branch returns listaFinal. Without proration the whole lista is returned
            // after the function minimum.
            if (chcCalcularProporcionalidade.isSelected()) {
                boolean msg = false;
                String informacao = "";
                for (Object object : lista) {
                    ColaboradorSalario colSal = (ColaboradorSalario) object;
                    Integer mes = null;
                    // validarDadosSindicato throws instead of returning false, so a single
                    // colaborador without a sindicato or a base month stops the listing.
                    if (validarDadosSindicato(colSal.getColaborador())) {
                        mes = colSal.getColaborador().getSindicato().getMesDataBase().intValue();
                        // The window ends on day 1 of the sindicato's base month in the year typed
                        // in txtAno and starts one year earlier.
                        Date dataConvencaoFinal = ToolDate.intToDate(txtAno.getInteger(), mes, 1);
                        Date dataConvencaoInicial = ToolDate.nextYear(dataConvencaoFinal, -1);
                        Date dataAdmissao = colSal.getColaborador().getDataAdmissao();
                        // Only admissions strictly inside the window are prorated. Admissions on
                        // or before the window start keep the full raise. Admissions on or after
                        // the window end are listed in the message and left out.
                        if (dataAdmissao.after(dataConvencaoInicial) && dataAdmissao.before(dataConvencaoFinal)) {
                            Double avos = getCalcularAvosConvencao(dataAdmissao, dataConvencaoFinal);
                            // The percentage becomes twelfths times avos, rounded to two places.
                            // The salary is then recomputed from the previous salary, which
                            // replaces any function minimum applied above. Example: 6% with 5 avos
                            // gives 2.5%, and 2000.0 becomes 2050.0.
                            Double percentual = ContatoFormatUtil.arrredondarNumero(((colSal.getPercAumento() / 12) * avos), 2);
                            colSal.setPercAumento(percentual);
                            colSal.setValorSalario(ContatoFormatUtil.arrredondarNumero(colSal.getValorSalarioAnterior() + ((colSal.getValorSalarioAnterior() * colSal.getPercAumento()) / 100), 2));
                            listaFinal.add(colSal);
                        } else {
                            if (!dataAdmissao.after(dataConvencaoInicial)) {
                                listaFinal.add(colSal);
                            } else {
                                msg = true;
                                informacao += colSal.getColaborador().toString() + " \n";
                            }
                        }
                    }
                }
                // Reapplies the function minimum after proration. It walks lista, but listaFinal
                // holds the same instances, so the prorated rows are the ones lifted; rows dropped
                // for late admission are touched too but are not returned.
                if (chcRespeitarLimiteFuncao.isSelected()) {
                    for (Object object : tblFuncao.getObjects()) {
                        FuncaoConvColetiva funcao = (FuncaoConvColetiva) object;
                        for (Object object1 : lista) {
                            ColaboradorSalario colSal = (ColaboradorSalario) object1;
                            if (funcao.getFuncao().equals(colSal.getFuncao())) {
                                if (funcao.getValorAumento() > colSal.getValorSalario()) {
                                    colSal.setValorSalario(funcao.getValorAumento());
                                }
                            }
                        }

                    }
                }
                // Late admissions are reported together in one message, listing each colaborador's
                // toString on its own line.
                if (msg == true) {
                    DialogsHelper.showInfo("Alguns colaboradores não foram adicionados devido a data de admissao: \n" + informacao);
                }
                return listaFinal;
            }
        }
        return lista;
    }

    private Double calcularNovoSalario(ColaboradorSalario cSal) throws ExceptionService {
        // Adds the band percentage to the row's valorSalario and rounds to two places: 2500.0 at
        // 6% gives 2650.0. A null percentage is written back to the index row as 0.0, so that row
        // then shows 0 and gives no raise.
        Double salarioAnterior = cSal.getValorSalario();
        Double salarioAtual = 0.0d;
        ItemConvColetivaAtSalarial item = pegarItemPorColaboradorSalario(cSal);
        if (item.getPercValorAtualizacao() == null) {
            item.setPercValorAtualizacao(0.0);
        }
        salarioAtual = ContatoFormatUtil.arrredondarNumero((salarioAnterior + ((salarioAnterior * item.getPercValorAtualizacao()) / 100) + 0), 2);
        return salarioAtual;
    }

    public ItemConvColetivaAtSalarial pegarItemPorColaboradorSalario(ColaboradorSalario cs) throws ExceptionService {
        // Returns the first index row, in table order, whose salarioMensalAte is at least
        // getValorSalario for the colaborador. If no row covers the salary, it throws an
        // ExceptionService naming the colaborador, which ends the whole listing.
        List l = new ArrayList();
        l.add(cs);
        for (Object obj : tblItensAtualizacao.getObjects()) {
            ItemConvColetivaAtSalarial item = (ItemConvColetivaAtSalarial) obj;
            if ((item.getSalarioMensalAte() >= getValorSalario(cs.getColaborador()))) {
                return item;
            }
        }
        throw new ExceptionService("Erro ao calcular salario do colaborador: " + (cs.getColaborador().toString()));
    }

    @Override
    public List getOptions() {
        // Three menu entries with ids 1 to 3. processOption dispatches on the same ids, so a new
        // entry also needs a branch there.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Evento 2206"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Pagamento Complementar"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Importar Complemento p/ Folha"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarPagamentoComplementar();
        } else if (option.getIdOption() == 3) {
            importarComplementoFolha();
        }
    }

    private void gerarEventosEsocial() {

        // Refused when getCurrentState() is 1 or 2 or no record is loaded. Makes one
        // gerarEventoAlteracaoContrato2206 call per salary row, passing the colaborador, the
        // liberation date, the user and the colaborador's own empresa. An exception stops the loop
        // and leaves the earlier calls done. With no salary rows the success message still
        // appears. Runs on the calling thread.
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) currentObject;
            for (ColaboradorSalario colaboradorSalario : vo.getSalarios()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", colaboradorSalario.getColaborador());
                r.setAttribute("dataAlteracao", vo.getDataLiberacao());
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", colaboradorSalario.getColaborador().getEmpresa());
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAlteracaoContrato2206");
            }

            DialogsHelper.showInfo("Evento de Alteracao criado com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    private ContatoTable createTableColaboradores() {
        // Table subclass whose renderer paints unselected rows yellow when the colaborador has a
        // dataDemissao and white otherwise; selected rows keep the selection colours. The view row
        // is converted to a model index for the data lookup, while isLineSelected compares the
        // view row with getSelectedRows, which JTable reports in view indices.
        final ContatoTable table = new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                // Casts to ColaboradorASTableModel, the model initTable installs, and reaches the
                // table through the tblColaborador field. A null item leaves the colours the
                // superclass set.
                ColaboradorSalario item = (ColaboradorSalario) ((ColaboradorASTableModel) tblColaborador.getModel()).getObject(aux);
                if (item != null) {
                    if (!isLineSelected(row)) {
                        if (item.getColaborador().getDataDemissao() != null) {
                            comp.setBackground(Color.YELLOW);
                        } else {
                            comp.setBackground(Color.WHITE);
                        }
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblColaborador.getSelectedRows().length; i++) {
                    if (tblColaborador.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        return table;
    }

    private void removerEventos() {
        tblEventosConvencao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void buscarEventos() {
        // Needs both period fields. Asks the complement service for findTipoCalculoIncideInss from
        // the start of the initial period to the end of the final period. It then clears the table
        // before refilling it, so rows added by hand or loaded with the record are lost.
        try {
            if (txtPeriodoInicial.getInitialDate() == null || txtPeriodoFinal.getFinalDate() == null) {
                DialogsHelper.showError("Informe os Periodos");
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataInicial", txtPeriodoInicial.getInitialDate());
            request.setAttribute("dataFinal", txtPeriodoFinal.getFinalDate());
            List<TipoCalculoEvento> eventos = (List) CoreServiceFactory.getServiceComplementoSalario().execute(request, "findTipoCalculoIncideInss");

            tblEventosConvencao.clearTable();
            tblEventosConvencao.addRows(createEventos(eventos), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Collection getListaTipoCalculo() throws ExceptionService {
        //Apenas as Tipo Folha Complementar e Complementar Dec;

        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getTipoCalculoDAO().getVOClass());
        bc.or().equal("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue());
        bc.or().equal("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());

        List l = Service.executeSearch(bc);
        return l;
    }

    private List createEventos(List<TipoCalculoEvento> eventos) {
        // Wraps each event in a new EventoConvencaoColetiva that has no parent yet;
        // screenToCurrentObject sets the parent on save. An empty input gives an empty list.
        List aux = new ArrayList<>();
        for (TipoCalculoEvento evento : eventos) {
            EventoConvencaoColetiva item = new EventoConvencaoColetiva();
            item.setTipoCalculoEvento(evento);
            aux.add(item);
        }
        return aux;
    }

    private void gerarPagamentoComplementar() {
        // Runs as a MentorRunnable started through MainFrame. It uses the same state and
        // loaded-record guards as the other options and also refuses a record that already has a
        // complement, so a convention gets its complement only once. The record returned by
        // gerarComplementoSalarialPorConvencao replaces currentObject and is repainted, which
        // fills the complement id.
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Efetuando a criação do Complemento de Salario") {
            @Override
            public void run() {
                try {
                    if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                        DialogsHelper.showError("Status do Recurso não permite está Operação");
                        return;
                    }
                    if (currentObject == null) {
                        DialogsHelper.showError("Pesquise um Registro");
                        return;
                    }
                    CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) currentObject;
                    if (vo.getComplementoSalario() != null) {
                        DialogsHelper.showError("Complemento de Salario já gerado.");
                        return;
                    }

                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", vo);
                    currentObject = CoreServiceFactory.getServiceConvencaoColetiva().execute(r, "gerarComplementoSalarialPorConvencao");
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Calculo Complementar criado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the complement conference report panel, at 1300 by
        // 400 and centred on the screen.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Relatorio de Conferencia de Complemento", new RelatorioConferenciaComplementoSalario());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null); // centraliza
        relatorio.setVisible(true);
    }

    private void importarComplementoFolha() {
        // Background task like gerarPagamentoComplementar, but it requires an existing complement.
        // The user enters the payroll's final date; the matching period openings are looked up and
        // sent with the record to importarEventosConvencaoFolha. Errors in the returned
        // VOProcessResult appear in a large message, and the screen is repainted from
        // currentObject, which this call does not replace.
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Importando Eventos para Folha de Pagamento") {
            @Override
            public void run() {
                try {
                    if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                        DialogsHelper.showError("Status do Recurso não permite está Operação");
                        return;
                    }
                    if (currentObject == null) {
                        DialogsHelper.showError("Pesquise um Registro");
                        return;
                    }
                    CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) currentObject;
                    if (vo.getComplementoSalario() == null) {
                        DialogsHelper.showError("Complemento de Salario não gerado.");
                        return;
                    }
                    Date periodo = DialogsHelper.showInputDate("Data Final Folha");
                    // A cancelled or empty date stops before any lookup or service call.
                    if (periodo == null) {
                        DialogsHelper.showError("Informe a Data Final da Folha");
                        return;
                    }

                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", currentObject);
                    r.setAttribute("periodoFolha", periodo);
                    List abertura = getAberturaPeriodo(periodo, StaticObjects.getLogedEmpresa());
                    r.setAttribute("aberturas", abertura);
                    VOProcessResult voProcess = (VOProcessResult) ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarEventosConvencaoFolha");

                    if (voProcess.hasErrors()) {
                        DialogsHelper.showBigInfo("Integração realizada. Alguns problemas foram encontrados: " + voProcess.toString());
                    } else {
                        DialogsHelper.showInfo("Integração de ponto realizada e dados replicados.");
                    }

                    currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    private void adicionarEventoIndividual() {

        // Single-pick finder. An event already in the table is ignored without a message, unlike
        // sindicatos, and a cancelled pick shows an info message.
        TipoCalculoEvento tipo = (TipoCalculoEvento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        if (tipo != null) {
            boolean achou = false;
            for (Object object : tblEventosConvencao.getObjects()) {
                EventoConvencaoColetiva evento = (EventoConvencaoColetiva) object;
                if (evento.getTipoCalculoEvento().equals(tipo)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                EventoConvencaoColetiva evento = new EventoConvencaoColetiva();
                evento.setTipoCalculoEvento(tipo);
                tblEventosConvencao.addRow(evento);
            }

        } else {
            DialogsHelper.showInfo("Nenhum Evento selecionado.");
        }
    }

    @Override
    public void clearScreen() {
        // calculoComplemento has no screen control, so it is reset here; otherwise the next save
        // after clearing would copy the old complement into the new record.
        super.clearScreen();
        calculoComplemento = null;
    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Cloning is always refused for this record type.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    private void listarFuncao() {
        // Requires at least one index row. Sends the sindicatos, the liberation date and the
        // logged empresa to findFuncaoPorConvencao and adds the wrapped functions, with no check
        // against functions already in the table.
        try {
            if (tblItensAtualizacao.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Informe os Indices de Atualização");
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("sindicatos", tblSindicatos.getObjects());
            request.setAttribute("data", txtDataLiberacao.getCurrentDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            List<Funcao> funcoes = (List<Funcao>) CoreServiceFactory.getServiceConvencaoColetiva().execute(request, "findFuncaoPorConvencao");
            tblFuncao.addRows(processarFuncao(funcoes), false);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private List processarFuncao(List<Funcao> funcoes) {
        // Wraps each Funcao in a new FuncaoConvColetiva; screenToCurrentObject links it to the
        // convention on save.
        List<FuncaoConvColetiva> funcConvencao = new ArrayList<>();
        for (Funcao funcao : funcoes) {
            FuncaoConvColetiva f = new FuncaoConvColetiva();
            f.setFuncao(funcao);
            funcConvencao.add(f);
        }
        return funcConvencao;
    }

    private void deletarFuncao() {
        tblFuncao.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        // While editing, a record with salary rows has colaborador listing disabled; an empty
        // salary list enables it. Nothing changes when no record is loaded.
        if (currentObject != null) {
            CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) currentObject;
            if (vo.getSalarios().isEmpty()) {
                btnListarColaboradores.setEnabled(true);
            } else {
                btnListarColaboradores.setEnabled(false);
            }
        }
    }

    private void liberarLimiteFuncao() {
        // Outside states 1 and 2 the checkbox is always disabled. In those states it is enabled
        // only while chcCalcularProporcionalidade is ticked, which matches
        // criarColaboradoresSalario, where chcRespeitarLimiteFuncao is read only in the proration
        // branch.
        if (getCurrentState() != 1 && getCurrentState() != 2) {
            chcRespeitarLimiteFuncao.setEnabled(false);
            return;
        }
        if (chcCalcularProporcionalidade.isSelected()) {
            chcRespeitarLimiteFuncao.setEnabled(true);
        } else {
            chcRespeitarLimiteFuncao.setEnabled(false);
        }
    }

    /**
     * Never returns false. A missing sindicato or base month throws an ExceptionService that names
     * the record, and the caller's whole listing stops.
     */
    private boolean validarDadosSindicato(Colaborador colaborador) throws ExceptionService {
        //Não é é possivel calcular a proporcionalidade de colaboradores que estejam em Sindicatos sem o mes da Data Base
        if (colaborador.getSindicato() == null) {
            throw new ExceptionService("Colaborador: " + colaborador.toString() + " sem Sindicato informado");
        }
        if (colaborador.getSindicato().getMesDataBase() == null) {
            throw new ExceptionService("Sindicato: " + colaborador.getSindicato().toString() + " sem Mes da Data base Informado");
        }
        return true;
    }

    private Double getCalcularAvosConvencao(Date dataAdmissaoDate, Date dataConvencao) {
        // Counts twelfths between admission and the window end, capped at 12. A span under 15,
        // taken as the DateUtil day difference plus one, gives 0.0. Otherwise
        // getPrimeiroAvosConvencao scores the first month, and the start then moves forward one
        // month at a time. Each month with more than 15 days left adds one avo. When 15 or fewer
        // remain, or the start has passed the end, getUltimoAvosConvencao scores the rest and the
        // loop stops.
        boolean continuar = true;
        Integer avos = 0;
        GregorianCalendar dataValidadeConvencao = new GregorianCalendar();
        GregorianCalendar dataAdmissao = new GregorianCalendar();
        dataAdmissao.setTime(dataAdmissaoDate);
        dataValidadeConvencao.setTime(dataConvencao);
        Integer aux = DateUtil.diferenceDayBetweenDates(dataAdmissaoDate, dataConvencao).intValue() + 1;
        // Example: 10 days left gives 0.0 avos. The caller's percentage then becomes 0 and the row
        // keeps its previous salary, but it stays in the result.
        if (aux >= 15) {
            avos = getPrimeiroAvosConvencao(dataAdmissao.getTime(), dataValidadeConvencao.getTime());
            Date dadad = dataAdmissao.getTime();
            dataAdmissao.add(Calendar.MONTH, +1);
            dadad = dataAdmissao.getTime();
            do {
                if (dataAdmissao.before(dataValidadeConvencao)) {
                    Integer dias = DateUtil.diferenceDayBetweenDates(dataAdmissao.getTime(), dataValidadeConvencao.getTime()).intValue() + 1;
                    // A remainder of exactly 15 goes to getUltimoAvosConvencao, which counts 15 or
                    // more as one avo. So 20 adds one avo here, 15 adds one there and 10 adds
                    // nothing there.
                    if (dias > 15) {
                        avos = avos + 1;
                    } else {
                        dadad = dataAdmissao.getTime();
                        avos += getUltimoAvosConvencao(dataAdmissao.getTime(), dataValidadeConvencao.getTime());
                        continuar = false;
                    }
                } else {
                    dadad = dataAdmissao.getTime();
                    avos += getUltimoAvosConvencao(dataAdmissao.getTime(), dataValidadeConvencao.getTime());
                    continuar = false;
                }
                dataAdmissao.add(Calendar.MONTH, +1);
                dadad = dataAdmissao.getTime();
            } while (continuar == true);
            // Caps the total at a full year, whatever the loop counted.
            if (avos > 12) {
                avos = 12;
            }
            return avos.doubleValue();
        } else {
            return 0.0;
        }
    }

    private static Integer getUltimoAvosConvencao(Date dataFerias, Date dataDemissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);

        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        // One avo when the DateUtil day difference plus one is 15 or more, otherwise none; only
        // that difference decides the result.
        Integer aux = DateUtil.diferenceDayBetweenDates(dataFerias, dataDemissao).intValue() + 1;
        if (aux >= 15) {
            return 1;
        }
        return 0;
    }

    private Integer getPrimeiroAvosConvencao(Date dataFerias, Date dataDemissao) {
        // Scores the admission month and returns 0 when the start is after the end. When both
        // dates fall in the same month and year, the inclusive day count decides: days 3 to 20
        // give 18 and one avo, while days 20 to 30 give 11 and none. In any other case the span
        // measured runs from the start to the same day one month later, not to the end.
        if (dataFerias.after(dataDemissao)) {
            return 0;
        }
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);

        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);

        GregorianCalendar aux = new GregorianCalendar();
        aux.setTime(dataFerias);
        aux.add(Calendar.MONTH, +1);

        if ((dataFinalDemissao.get(Calendar.MONTH) == dataFinalFerias.get(Calendar.MONTH))
                && (dataFinalDemissao.get(Calendar.YEAR) == dataFinalFerias.get(Calendar.YEAR))) {
            Integer aux1 = dataFinalDemissao.get(Calendar.DAY_OF_MONTH) - dataFinalFerias.get(Calendar.DAY_OF_MONTH) + 1;
            if (aux1 >= 15) {
                return 1;
            }
        } else {
            Integer aux1 = DateUtil.diferenceDayBetweenDates(dataFerias, aux.getTime()).intValue() + 1;
            if (aux1 >= 15) {
                return 1;
            }
        }
        return 0;
    }

    private List getAberturaPeriodo(Date periodo, Empresa logedEmpresa) throws ExceptionService {
        // Finds period openings whose dataFinal equals the entered date exactly and whose
        // tipoCalculo identificador is 1, with both conditions joined by and(). A date that
        // matches no opening gives an empty list, which is still sent to the import.
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getAberturaPeriodoDAO().getVOClass());
        bc.and().equal("dataFinal", periodo);
        bc.and().equal("tipoCalculo.identificador", 1L);
        return Service.executeSearch(bc);
    }
}
