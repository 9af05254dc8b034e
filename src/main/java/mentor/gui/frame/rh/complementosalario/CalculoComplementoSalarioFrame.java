/*
 * Swing form that builds, validates and saves a salary-complement calculation record from a period
 * range, a payroll type, salary bands, collaborator types, collaborators and payroll events. The
 * add actions share one pattern: a finder or service fills a scratch list field, a check method
 * replaces it with only the entries not already in the matching table, and a create method wraps
 * the rest as item rows. "Processar Valores" sends the collaborators and events to a calculation
 * service, groups the returned rows by collaborator and period, applies each collaborator's
 * percentage and loads earlier tax bases. "Processar Impostos" then sends the resulting payment
 * rows back for tax calculation. Saving follows the base panel cycle: screenToCurrentObject builds
 * a new record, isValidBeforeSave checks it, confirmAction persists it through a service and
 * redisplays the result.
 */
package mentor.gui.frame.rh.complementosalario;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.CalculoComplementoTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocTipoAcordoConvencao;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioEvento;
import com.touchcomp.basementor.model.vo.ItemConvColetivaAtSalarial;
import com.touchcomp.basementor.model.vo.ItemFaixaComplementoSalario;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.complementosalario.model.ColaboradorPagCompColumnModel;
import mentor.gui.frame.rh.complementosalario.model.ColaboradorPagCompTableModel;
import mentor.gui.frame.rh.complementosalario.model.ItemComplementoColaboradorColumnModel;
import mentor.gui.frame.rh.complementosalario.model.ItemComplementoColaboradorTableModel;
import mentor.gui.frame.rh.complementosalario.model.ItemEventoComplementoColumnModel;
import mentor.gui.frame.rh.complementosalario.model.ItemEventoComplementoTableModel;
import mentor.gui.frame.rh.complementosalario.model.ItemFaixaSalarioColumnModel;
import mentor.gui.frame.rh.complementosalario.model.ItemFaixaSalarioTableModel;
import mentor.gui.frame.rh.complementosalario.model.TipoColaboradorColumnModel;
import mentor.gui.frame.rh.complementosalario.model.TipoColaboradorTableModel;
import mentor.gui.frame.rh.complementosalario.relatorios.RelatorioConferenciaComplementoSalario;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

// ===================        Método de cálculo        ======================
// Período inicial e período final
// % Aumento propostos conforme faixa salarial do decimo terceiro ou faixa salarial
// Eventos de folha para atualização, ex: salario, gratificação...

public class CalculoComplementoSalarioFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass, EntityChangedListener {

    /**
     * Keeps the loaded record's update timestamp, which no screen field shows, so
     * screenToCurrentObject can copy it back; clearScreen sets it to null so a new record does not
     * inherit it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Scratch list shared by the event add paths: it is filled by the finder or a service call,
     * replaced by verificarExistenciaEventos, then read by criarItemEvento, so those three steps
     * must run in that order.
     */
    private List eventos;
    /**
     * Scratch list of found collaborators. It is filled by the finder or the active-collaborator
     * service, narrowed by verificarExistenciaColaboradores, then turned into rows by
     * criarItemColaborador, which reads this field rather than taking a parameter.
     */
    private List colaboradores;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Reassigned three times in findTipoColaborador: raw finder result, then types not yet in the
     * table, then the wrapped row objects added to the table.
     */
    private List tipoColaboradores;

    private ContatoSearchButton btnAddColaboradores;
    private ContatoSearchButton btnAddColaboradoresAtivos;
    private ContatoSearchButton btnAddEventoINSS;
    private ContatoSearchButton btnAddFaixa;
    private ContatoSearchButton btnAddIncidencia13;
    private ContatoSearchButton btnAdicionarEvento;
    private ContatoButton btnCalcularImpostos;
    private ContatoDeleteButton btnDeleteTipoColaborador;
    private ContatoButton btnProcessarInformacoes;
    private ContatoDeleteButton btnRemoverColaboradores;
    private ContatoDeleteButton btnRemoverEvento;
    private ContatoDeleteButton btnRemoverFaixa;
    private ContatoSearchButton btnTipoColaborador;
    private ContatoCheckBox chcColaboradoresDissidio;
    private ContatoCheckBox chcFiltrarSindicato;
    private ContatoCheckBox chcIncluirDec;
    private ContatoCheckBox chcInformarEventoValor;
    private ContatoComboBox cmbCausaRemuneracao;
    private ContatoComboBox cmbTipoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel2;
    /**
     * Detail view of the periods of the payment row selected in tblPagColaboradores; the selection
     * listener set up in initTable fills it.
     */
    private FolhaComplementarPeriodoFrame folhaComplementarPeriodoFrame;
    private ContatoButtonGroup grupoTipoFolha;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane8;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlColaborador;
    private ContatoPanel pnlEventos;
    private ContatoPanel pnlPeriodo;
    private AutoCompleteSearchEntityFrame pnlSindicato;
    private AutoCompleteSearchEntityFrame pnlTipoCalculoEvento;
    private ContatoPanel pnlTiposColaboradores;
    private ContatoTabbedPane tabeedPane;
    private ContatoTable tblColaborador;
    private ContatoTable tblEventos;
    private ContatoTable tblFaixaSalarial;
    /**
     * Result table of the two processing buttons: processarInformacoes and apurarImposto both
     * write their returned lists here, and screenToCurrentObject saves its rows as the record's
     * complementary payments.
     */
    private ContatoTable tblPagColaboradores;
    private ContatoTable tblTipoColaborador;
    private ContatoIntegerTextField txtAno;
    private ContatoDateTextField txtDataAssinatura;
    private ContatoDateTextField txtDataPagamento;
    private ContatoTextField txtDescricao;
    private ContatoDateTextField txtInicioValidade;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    /**
     * Widgets must exist before initTable replaces the placeholder table models and initEventos
     * registers this panel as listener, so the order of the first three calls matters. The two
     * lookup panels get their DAOs and report selections to objectFindChanged. The last three
     * calls set the initial visibility of the conditional widgets from the checkbox and combo
     * states.
     */
    public CalculoComplementoSalarioFrame() {
        initComponents();
        initTable();
        initEventos();
        pnlSindicato.setBaseDAO(CoreDAOFactory.getInstance().getDAOSindicato());
        pnlSindicato.addEntityChangedListener(this);
        pnlTipoCalculoEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlTipoCalculoEvento.addEntityChangedListener(this);

        txtAno.setEditable(true);
        txtDataPagamento.setEditable(true);
        txtPeriodoInicial.setEditable(true);
        txtPeriodoFinal.setEditable(true);
        liberarInsercaoSindicato();
        liberarInsercaTipoCalculoEvento();
        verificarTipoFolhaCombo();
    }

    /**
     * Generated layout. Rows of the main grid run from the header at row 0, through description,
     * payroll type, cause, agreement dates, payment date and year, period, the checkboxes and
     * lookup panels in rows 12 to 17, to the tabbed pane at row 18.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grupoTipoFolha = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        tabeedPane = new ContatoTabbedPane();
        pnlCentroCusto = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnAddFaixa = new ContatoSearchButton();
        btnRemoverFaixa = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblFaixaSalarial = new ContatoTable();
        pnlTiposColaboradores = new ContatoPanel();
        btnTipoColaborador = new ContatoSearchButton();
        btnDeleteTipoColaborador = new ContatoDeleteButton();
        jScrollPane11 = new JScrollPane();
        tblTipoColaborador = new ContatoTable();
        pnlColaborador = new ContatoPanel();
        jScrollPane10 = new JScrollPane();
        tblColaborador = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnAddColaboradores = new ContatoSearchButton();
        btnRemoverColaboradores = new ContatoDeleteButton();
        btnAddColaboradoresAtivos = new ContatoSearchButton();
        pnlEventos = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblEventos = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnAdicionarEvento = new ContatoSearchButton();
        btnRemoverEvento = new ContatoDeleteButton();
        btnAddEventoINSS = new ContatoSearchButton();
        btnAddIncidencia13 = new ContatoSearchButton();
        contatoPanel1 = new ContatoPanel();
        folhaComplementarPeriodoFrame = new FolhaComplementarPeriodoFrame();
        jScrollPane2 = new JScrollPane();
        tblPagColaboradores = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnProcessarInformacoes = new ContatoButton();
        btnCalcularImpostos = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtAno = new ContatoIntegerTextField();
        contatoLabel3 = new ContatoLabel();
        cmbTipoFolha = new ContatoComboBox();
        chcIncluirDec = new ContatoCheckBox();
        chcFiltrarSindicato = new ContatoCheckBox();
        pnlSindicato = new AutoCompleteSearchEntityFrame();
        txtDescricao = new ContatoTextField();
        txtDataAssinatura = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtInicioValidade = new ContatoDateTextField();
        cmbCausaRemuneracao = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        chcColaboradoresDissidio = new ContatoCheckBox();
        pnlTipoCalculoEvento = new AutoCompleteSearchEntityFrame();
        chcInformarEventoValor = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlCabecalho.setMinimumSize(new Dimension(570, 32));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Período Inicial - Final", TitledBorder.LEFT, TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new Dimension(200, 50));
        pnlPeriodo.setPreferredSize(new Dimension(200, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlPeriodo, gridBagConstraints);

        tabeedPane.setBorder(BorderFactory.createEtchedBorder());
        tabeedPane.setMinimumSize(new Dimension(800, 400));

        btnAddFaixa.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel12.add(btnAddFaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel12.add(btnRemoverFaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCentroCusto.add(contatoPanel12, gridBagConstraints);

        // Placeholder four-column model from the form editor; initTable swaps it, and the models
        // of the other tables, for the typed models before any rows are added.
        tblFaixaSalarial.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblFaixaSalarial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCentroCusto.add(jScrollPane1, gridBagConstraints);

        tabeedPane.addTab("Faixa Salarial", pnlCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 120, 5, 0);
        pnlTiposColaboradores.add(btnTipoColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlTiposColaboradores.add(btnDeleteTipoColaborador, gridBagConstraints);

        jScrollPane11.setMinimumSize(new Dimension(452, 402));

        tblTipoColaborador.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblTipoColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlTiposColaboradores.add(jScrollPane11, gridBagConstraints);

        tabeedPane.addTab("Tipos de Colaboradores", pnlTiposColaboradores);

        jScrollPane10.setMinimumSize(new Dimension(452, 402));

        tblColaborador.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlColaborador.add(jScrollPane10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel15.add(btnAddColaboradores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel15.add(btnRemoverColaboradores, gridBagConstraints);

        btnAddColaboradoresAtivos.setText("Colaboradores Ativos");
        btnAddColaboradoresAtivos.setMaximumSize(new Dimension(200, 20));
        btnAddColaboradoresAtivos.setMinimumSize(new Dimension(200, 20));
        btnAddColaboradoresAtivos.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel15.add(btnAddColaboradoresAtivos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlColaborador.add(contatoPanel15, gridBagConstraints);

        tabeedPane.addTab("Colaboradores", pnlColaborador);

        jScrollPane8.setMinimumSize(new Dimension(452, 402));

        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEventos.add(jScrollPane8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(btnAdicionarEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(btnRemoverEvento, gridBagConstraints);

        btnAddEventoINSS.setText("Eventos que compõe Complemento salarial");
        btnAddEventoINSS.setMaximumSize(new Dimension(280, 20));
        btnAddEventoINSS.setMinimumSize(new Dimension(280, 20));
        btnAddEventoINSS.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel13.add(btnAddEventoINSS, gridBagConstraints);

        btnAddIncidencia13.setText("Proventos c/ Incid. 13º");
        btnAddIncidencia13.setMinimumSize(new Dimension(150, 20));
        btnAddIncidencia13.setPreferredSize(new Dimension(190, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel13.add(btnAddIncidencia13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlEventos.add(contatoPanel13, gridBagConstraints);

        tabeedPane.addTab("Eventos", pnlEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Sits in column 1 beside the payment table in column 0, so picking a payment shows its
        // periods on the right.
        contatoPanel1.add(folhaComplementarPeriodoFrame, gridBagConstraints);

        tblPagColaboradores.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPagColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(350, 30));

        // The two buttons on this panel use their own anonymous listeners instead of
        // actionPerformed; each only schedules a background task.
        btnProcessarInformacoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProcessarInformacoes.setText("Processar Valores");
        btnProcessarInformacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarInformacoesActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnProcessarInformacoes, new GridBagConstraints());

        btnCalcularImpostos.setIcon(new ImageIcon(getClass().getResource("/images/update.png"))); // NOI18N
        btnCalcularImpostos.setText("Processar Impostos");
        btnCalcularImpostos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularImpostosActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnCalcularImpostos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        tabeedPane.addTab("Valores Complemento", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(tabeedPane, gridBagConstraints);

        contatoLabel1.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataPagamento, gridBagConstraints);

        contatoLabel2.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtAno, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        cmbTipoFolha.setMinimumSize(new Dimension(330, 20));
        cmbTipoFolha.setPreferredSize(new Dimension(330, 20));
        // An item listener runs for both the deselected and the selected item, so
        // verificarTipoFolhaCombo runs twice per change; it reads the current selection each time,
        // so both runs take the same branch.
        cmbTipoFolha.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoFolhaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoFolha, gridBagConstraints);

        chcIncluirDec.setText("Incluir Folha de Pagamento de Decimo Terceiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(chcIncluirDec, gridBagConstraints);

        chcFiltrarSindicato.setText("Filtrar Sindicato");
        // Toggling the box shows or hides the union lookup panel through liberarInsercaoSindicato.
        chcFiltrarSindicato.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarSindicatoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcFiltrarSindicato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(pnlSindicato, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataAssinatura, gridBagConstraints);

        contatoLabel5.setText("Assin. Convenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Inicio da Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInicioValidade, gridBagConstraints);

        cmbCausaRemuneracao.setMinimumSize(new Dimension(550, 25));
        cmbCausaRemuneracao.setPreferredSize(new Dimension(550, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbCausaRemuneracao, gridBagConstraints);

        contatoLabel7.setText("Ensejadora da Remuneração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        chcColaboradoresDissidio.setText("Buscar Colaboradores com Dissidio Coletivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcColaboradoresDissidio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(pnlTipoCalculoEvento, gridBagConstraints);

        chcInformarEventoValor.setText("Informar Evento de Valor Fixo");
        // Toggling the box shows or hides the fixed-value event lookup panel.
        chcInformarEventoValor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcInformarEventoValorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcInformarEventoValor, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Recomputes whether the dissidio checkbox is shown for the newly chosen payroll type.
     */
    private void cmbTipoFolhaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoFolhaItemStateChanged
        verificarTipoFolhaCombo();
    }//GEN-LAST:event_cmbTipoFolhaItemStateChanged

    private void chcFiltrarSindicatoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarSindicatoActionPerformed
        liberarInsercaoSindicato();
    }//GEN-LAST:event_chcFiltrarSindicatoActionPerformed

    /**
     * Starts value processing as a registered background task.
     */
    private void btnProcessarInformacoesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarInformacoesActionPerformed
        calcularValores();
    }//GEN-LAST:event_btnProcessarInformacoesActionPerformed

    /**
     * Starts tax processing as a registered background task.
     */
    private void btnCalcularImpostosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularImpostosActionPerformed
        calcularValoresImpostos();
    }//GEN-LAST:event_btnCalcularImpostosActionPerformed

    private void chcInformarEventoValorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcInformarEventoValorActionPerformed
        liberarInsercaTipoCalculoEvento();
    }//GEN-LAST:event_chcInformarEventoValorActionPerformed

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CalculoComplementoSalario vo = (CalculoComplementoSalario) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
                pnlCabecalho.setEmpresa(vo.getEmpresa());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Stored in the field rather than a widget, so it survives until screenToCurrentObject
            // runs.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicial());
            txtPeriodoFinal.setPeriod(vo.getPeriodoFinal());
            tblColaborador.addRows(vo.getItensColaboradores(), false);
            tblEventos.addRows(vo.getItensEvento(), false);
            tblFaixaSalarial.addRows(vo.getItensFaixaSalarial(), false);
            tblTipoColaborador.addRows(vo.getTipoColaborar(), false);
            cmbTipoFolha.setSelectedItem(vo.getTipoCalculoFolha());
            txtAno.setInteger(vo.getAno());
            txtInicioValidade.setCurrentDate(vo.getDataEfeitoAcordo());
            txtDataAssinatura.setCurrentDate(vo.getDataAcordo());
            cmbCausaRemuneracao.setSelectedItem(vo.getTipoAcordoConvencao());
            chcIncluirDec.setSelectedFlag(vo.getIncluirFolhaDec());
            txtDescricao.setText(vo.getDescricao());
            chcFiltrarSindicato.setSelectedFlag(vo.getFiltrarSindicato());
            pnlSindicato.setCurrentObject(vo.getSindicato());
            // The lookup panel needs its own currentObjectToScreen call after setCurrentObject to
            // show the new union.
            pnlSindicato.currentObjectToScreen();

            chcInformarEventoValor.setSelectedFlag(vo.getPossuiValorAdicional());
            pnlTipoCalculoEvento.setCurrentObject(vo.getTpValorAdicional());
            pnlTipoCalculoEvento.currentObjectToScreen();

            // Loads the saved payment rows so a reopened record shows the earlier processing
            // result without running it again.
            tblPagColaboradores.addRows(vo.getPagamentosComplementares(), false);
            chcColaboradoresDissidio.setSelectedFlag(vo.getCalcularDecTerceiroDissidio());

            // These three calls come last because they read the checkbox and combo states restored
            // just above; run earlier, they would reflect the previous record's flags.
            liberarInsercaoSindicato();
            liberarInsercaTipoCalculoEvento();
            verificarTipoFolhaCombo();
        }
    }

    @Override
    public void screenToCurrentObject() {
        CalculoComplementoSalario vo = new CalculoComplementoSalario();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        // The company always comes from the logged-in session, not from the record that was
        // loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        // The initial field supplies getInitialDate and the final field getFinalDate;
        // confirmAction and the service requests use the same pairing, so a change here should be
        // matched there.
        vo.setPeriodoInicial(txtPeriodoInicial.getInitialDate());
        vo.setPeriodoFinal(txtPeriodoFinal.getFinalDate());
        vo.setDataAcordo(txtDataAssinatura.getCurrentDate());
        vo.setDataEfeitoAcordo(txtInicioValidade.getCurrentDate());
        vo.setTipoAcordoConvencao((EsocTipoAcordoConvencao) cmbCausaRemuneracao.getSelectedItem());
        vo.setItensFaixaSalarial(tblFaixaSalarial.getObjects());
        vo.setItensColaboradores(tblColaborador.getObjects());
        vo.setItensEvento(tblEventos.getObjects());
        vo.setTipoColaborar(tblTipoColaborador.getObjects());
        vo.setCalcularDecTerceiroDissidio(chcColaboradoresDissidio.isSelectedFlag());
        // Each child row gets a back-reference to the new record, because the table rows may still
        // point to an earlier record object built by a previous call.
        for (CalculoComplementoTipoColaborador obj : vo.getTipoColaborar()) {
            obj.setComplementoSalario(vo);
        }

        for (ItemFaixaComplementoSalario obj : vo.getItensFaixaSalarial()) {
            obj.setComplementoSalario(vo);
        }

        for (ItemComplementoSalarioColaboradores obj : vo.getItensColaboradores()) {
            obj.setComplementoSalario(vo);
        }

        for (ItemComplementoSalarioEvento obj : vo.getItensEvento()) {
            obj.setComplementoSalario(vo);
        }
        vo.setTipoCalculoFolha((TipoCalculo) cmbTipoFolha.getSelectedItem());
        vo.setAno(txtAno.getInteger());
        vo.setIncluirFolhaDec(chcIncluirDec.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setFiltrarSindicato(chcFiltrarSindicato.isSelectedFlag());
        vo.setSindicato((Sindicato) pnlSindicato.getCurrentObject());

        vo.setPossuiValorAdicional(chcInformarEventoValor.isSelectedFlag());
        vo.setTpValorAdicional((TipoCalculoEvento) pnlTipoCalculoEvento.getCurrentObject());

        vo.setPagamentosComplementares(tblPagColaboradores.getObjects());
        // Payment rows also get the back-reference; their nested periods already point to their
        // payment, as set in processarEventos.
        for (PagamentoFolhaCompColaborador ob : vo.getPagamentosComplementares()) {
            ob.setCalculoComplementoSalario(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCalculoComplementoSalario();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        CalculoComplementoSalario vo = (CalculoComplementoSalario) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma descrição para identificação");
            txtDescricao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getItensColaboradores());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe os colaboradores");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getItensEvento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe os eventos");
            return false;
        }

        // The null test guards getTipoFolha here, because the explicit null check on the payroll
        // type only comes further down.
        if (vo.getTipoCalculoFolha() != null
                && vo.getTipoCalculoFolha().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            retValue = TextValidation.validateRequired(vo.getItensFaixaSalarial());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe as faixas salariais");
                return false;
            }
        }

        if (vo.getTipoColaborar().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os tipos de colaboradores");
            return false;
        }

        if (vo.getTipoCalculoFolha() == null) {
            DialogsHelper.showError("Primeiro, informe um Tipo de Folha.");
            return false;
        }

        // A year of 0 counts as missing, same as null.
        if (vo.getAno() == null || vo.getAno() == 0) {
            DialogsHelper.showError("Informe o Ano");
            txtAno.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnAddFaixa.equals(e.getSource())) {
            adicionarFaixaSalarial();
        } else if (btnRemoverFaixa.equals(e.getSource())) {
            deleteFaixaSalarial();
        } else if (btnAddColaboradores.equals(e.getSource())) {
            adicionarColaborador();
        } else if (btnRemoverColaboradores.equals(e.getSource())) {
            deleteColaborador();
        } else if (btnAddEventoINSS.equals(e.getSource())) {
            adicionarEventosIncidenciaInss();
        } else if (btnAdicionarEvento.equals(e.getSource())) {
            adicionarEvento();
        } else if (btnRemoverEvento.equals(e.getSource())) {
            deleteEvento();
        } else if (btnAddColaboradoresAtivos.equals(e.getSource())) {
            buscarColaboradoresAtivos();
        } else if (btnTipoColaborador.equals(e.getSource())) {
            findTipoColaborador();
        } else if (btnDeleteTipoColaborador.equals(e.getSource())) {
            deleteTipoColaborador();
        } else if (btnAddIncidencia13.equals(e.getSource())) {
            buscarEventosIncidencia13();
        }
    }

    /**
     * The three delete helpers remove only the rows currently selected in their table.
     */
    private void deleteFaixaSalarial() {
        tblFaixaSalarial.deleteSelectedRowsFromStandardTableModel();
    }

    private void deleteColaborador() {
        tblColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    private void deleteEvento() {
        tblEventos.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlCabecalho.setDataCadastro(new Date());
        pnlCabecalho.setEmpresa(StaticObjects.getLogedEmpresa());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        currentObject = CoreServiceFactory.getServiceComplementoSalario().execute(
                CoreRequestContext.newInstance()
                        .setAttribute("complementoSalario", (CalculoComplementoSalario) currentObject)
                        .setAttribute("periodoInicial", txtPeriodoInicial.getInitialDate())
                        .setAttribute("periodoFinal", txtPeriodoFinal.getFinalDate())
                        .setAttribute("empresaRh", StaticObjects.getEmpresaRh()), "lancamentosComplementoSalario");
        callCurrentObjectToScreen();
    }

    /**
     * Runs only when the band table has rows or the type is the thirteenth-salary complement;
     * otherwise it does nothing and shows no message. The cast of the selected type is reached
     * only when the band table is empty, so in that case a type must be selected.
     */
    private void adicionarColaborador() {
        if (!tblFaixaSalarial.getObjects().isEmpty() || ((TipoCalculo) cmbTipoFolha.getSelectedItem()).getTipoFolha()
                .equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())) {
            try {
                // verificarDadosTipoFolha returns true for incomplete data, so the negation means
                // the data are complete and the search may go on.
                if (!verificarDadosTipoFolha()) {
                    // The finder result is stored in the shared field because the two following
                    // calls read it from there rather than taking it as an argument.
                    colaboradores = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO());
                    colaboradores = verificarExistenciaColaboradores();
                    criarItemColaborador();
                } else {
                    DialogsHelper.showError("Revise os dados referente ao Tipo de Folha.");
                    return;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao adicionar Colaboradores.");
            }
        }
    }

    /**
     * Filters the found collaborators into a new list. A collaborator is dropped silently when a
     * final period is set and the admission date is after it. It is dropped with a single summary
     * message when it already has a row in the table. For example, three found, one already listed
     * and one admitted after the end date gives a one-element list and one message.
     */
    private List verificarExistenciaColaboradores() {
        List ret = new ArrayList();
        boolean achou = false;
        boolean msg = false;
        for (Object object : colaboradores) {
            Colaborador c = (Colaborador) object;
            // The admission date is read whenever a final date exists, so found collaborators are
            // expected to have one.
            if (txtPeriodoFinal.getFinalDate() != null && c.getDataAdmissao().after(txtPeriodoFinal.getFinalDate())) {
                achou = true;
            }
            for (Object obj : tblColaborador.getObjects()) {
                ItemComplementoSalarioColaboradores item = (ItemComplementoSalarioColaboradores) obj;
                if (c.equals(item.getColaborador())) {
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                ret.add(c);
            }
            // Reset for the next collaborator; without it one match would drop every later
            // collaborator.
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns colaboradores já estão na Tabela.");
        }
        return ret;
    }

    /**
     * Builds collaborator rows for the payroll type that is selected. For the plain complementary
     * type it needs at least one found collaborator and keeps a row only when a band matches and
     * its percentage is above zero. For the thirteenth-salary type every collaborator gets a row,
     * with band values only when a band matches. Both branches keep only rows whose collaborator
     * type is in the type table. The caller must have a type selected, because both checks cast
     * and read it.
     */
    private void criarItemColaborador() throws ExceptionService {
        if (!colaboradores.isEmpty()) {
            List itens = new ArrayList();
            boolean achouFaixa = false;
            boolean msg = false;
            if (((TipoCalculo) cmbTipoFolha.getSelectedItem()).getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
                for (Object obj : colaboradores) {
                    Colaborador c = (Colaborador) obj;
                    ItemComplementoSalarioColaboradores item = new ItemComplementoSalarioColaboradores();
                    item.setColaborador(c);
                    // The salary used for band matching is the nominal salary at the end date of
                    // the final period, not at the payment date.
                    Double salario = getValorSalarioPorColaborador(c, txtPeriodoFinal.getFinalDate());
                    // The first band in table order whose upper limit is at or above the salary
                    // wins. With rows [2000 → 5%, 4000 → 3%], a salary of 3000 gets 3% and 5000
                    // matches none. In the order [4000, 2000], a salary of 1500 takes the 4000
                    // row, so rows are expected in ascending limit order.
                    for (Object object : tblFaixaSalarial.getObjects()) {
                        ItemFaixaComplementoSalario itemFaixa = (ItemFaixaComplementoSalario) object;
                        if (salario <= itemFaixa.getSalarioMensalAte()) {
                            item.setPercAumento(itemFaixa.getPercAumento());
                            item.setValorAdicional(itemFaixa.getValorFixo());
                            achouFaixa = true;
                            break;
                        }
                    }
                    // achouFaixa is tested first, so the percentage is read only after a band has
                    // set it; a zero-percent band also counts as not found.
                    if (achouFaixa && item.getPercAumento() > 0) {
                        itens.add(item);
                    } else {
                        msg = true;
                    }
                    achouFaixa = false;
                }
                // One message covers all collaborators left out in this run, however many there
                // are.
                if (msg) {
                    DialogsHelper.showInfo(" Alguns Colaboradores, não estão nas Faixas salariais informadas.");
                }
                itens = verificarTipoColaborador(itens);
                tblColaborador.addRows(itens, true);
            }
        }
        // Tested separately from the block above, so it runs even when the found list is empty;
        // the loop then adds nothing.
        if (((TipoCalculo) cmbTipoFolha.getSelectedItem()).getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())) {
            List itens = new ArrayList();
            boolean achouFaixa = false;
            boolean msg = false;
            for (Object obj : colaboradores) {
                Colaborador c = (Colaborador) obj;
                ItemComplementoSalarioColaboradores item = new ItemComplementoSalarioColaboradores();
                item.setColaborador(c);
                Double salario = getValorSalarioPorColaborador(c, txtPeriodoFinal.getFinalDate());
                for (Object object : tblFaixaSalarial.getObjects()) {
                    ItemFaixaComplementoSalario itemFaixa = (ItemFaixaComplementoSalario) object;
                    if (salario <= itemFaixa.getSalarioMensalAte()) {
                        item.setPercAumento(itemFaixa.getPercAumento());
                        item.setValorAdicional(itemFaixa.getValorFixo());
                        achouFaixa = true;
                        break;
                    }
                }
                // Added whether or not a band matched, so in this branch a collaborator above
                // every limit still gets a row, without band values.
                itens.add(item);

                achouFaixa = false;
            }
            itens = verificarTipoColaborador(itens);
            tblColaborador.addRows(itens, true);
        }

    }

    /**
     * Both periods must be filled before the event finder opens; the finder result goes through
     * the same filter-then-create steps as the other event add paths.
     */
    private void adicionarEvento() {
        if (validarPeriodo()) {
            eventos = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
            eventos = verificarExistenciaEventos();
            criarItemEvento();
        }
    }

    /**
     * Returns the found event types that have no row in the event table, compared by equals on the
     * row's type. Duplicates trigger one error dialog for the whole batch, not an info message as
     * for collaborators.
     */
    private List verificarExistenciaEventos() {
        List ret = new ArrayList();
        boolean achou = false;
        boolean msg = false;
        for (Object obj : eventos) {
            TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) obj;
            for (Object obb : tblEventos.getObjects()) {
                ItemComplementoSalarioEvento item = (ItemComplementoSalarioEvento) obb;
                if (item.getTipoCalculo().equals(tipoCalculo)) {
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                ret.add(tipoCalculo);
            }
            // Reset for the next event type, so a match only drops its own entry.
            achou = false;
        }
        if (msg) {
            DialogsHelper.showError("Alguns eventos já estão na Tabela.");
        }
        return ret;
    }

    /**
     * Wraps each remaining type in a new event row with only the type set; an empty list adds
     * nothing.
     */
    private void criarItemEvento() {
        List ret = new ArrayList();
        if (!eventos.isEmpty()) {
            for (Object obj : eventos) {
                TipoCalculoEvento tipo = (TipoCalculoEvento) obj;
                ItemComplementoSalarioEvento item = new ItemComplementoSalarioEvento();
                item.setTipoCalculo(tipo);
                ret.add(item);
            }
            tblEventos.addRows(ret, true);
        }
    }

    /**
     * Appends a blank band row to be filled in the editable table; nothing is validated here.
     */
    private void adicionarFaixaSalarial() {
        ItemFaixaComplementoSalario item = new ItemFaixaComplementoSalario();
        tblFaixaSalarial.addRow(item);
    }

    /**
     * Replaces the placeholder models from initComponents with the typed models, starting from
     * empty lists, and makes every table editable.
     */
    private void initTable() {
        tblFaixaSalarial.setModel(new ItemFaixaSalarioTableModel(new ArrayList()));
        tblFaixaSalarial.setColumnModel(new ItemFaixaSalarioColumnModel(false));
        tblFaixaSalarial.setAutoKeyEventListener(true);
        tblFaixaSalarial.setReadWrite();

        tblColaborador.setModel(new ItemComplementoColaboradorTableModel(new ArrayList()));
        tblColaborador.setColumnModel(new ItemComplementoColaboradorColumnModel());
        tblColaborador.setAutoKeyEventListener(true);
        tblColaborador.setReadWrite();

        tblEventos.setModel(new ItemEventoComplementoTableModel(new ArrayList()));
        tblEventos.setColumnModel(new ItemEventoComplementoColumnModel());
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();

        tblTipoColaborador.setModel(new TipoColaboradorTableModel(new ArrayList()));
        tblTipoColaborador.setColumnModel(new TipoColaboradorColumnModel());
        tblTipoColaborador.setAutoKeyEventListener(true);
        tblTipoColaborador.setReadWrite();

        tblPagColaboradores.setModel(new ColaboradorPagCompTableModel(new ArrayList()));
        tblPagColaboradores.setColumnModel(new ColaboradorPagCompColumnModel());
        tblPagColaboradores.setAutoKeyEventListener(true);
        tblPagColaboradores.setReadWrite();

        // Selecting a payment row loads that payment's periods, sorted by period, into the detail
        // frame and moves it to the first entry.
        tblPagColaboradores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                // A cleared selection, for example when the rows are replaced, gives null and
                // leaves the detail frame as it was.
                if (tblPagColaboradores.getSelectedObject() != null) {
                    PagamentoFolhaCompColaborador folha = (PagamentoFolhaCompColaborador) tblPagColaboradores.getSelectedObject();
                    // ordenacaoLista sorts the payment's own period list in place, so the row
                    // object itself ends up in period order.
                    List lista = ordenacaoLista(folha.getFolhaComplementares());
                    folhaComplementarPeriodoFrame.setList(lista);
                    folhaComplementarPeriodoFrame.first();
                }
            }
        });
    }

    /**
     * Asks the service operation "findTipoCalculoIncideInss" for event types over the period
     * range, then runs the shared duplicate filter and row creation. A service failure is logged
     * and reported without changing the table.
     */
    private void adicionarEventosIncidenciaInss() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataInicial", txtPeriodoInicial.getInitialDate());
            request.setAttribute("dataFinal", txtPeriodoFinal.getFinalDate());

            eventos = (List) CoreServiceFactory.getServiceComplementoSalario().execute(request, "findTipoCalculoIncideInss");
            eventos = verificarExistenciaEventos();
            criarItemEvento();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar  Eventos Com Incidencia de INSS.");
        }
    }

    /**
     * Shows an error and moves focus to the first empty period field; the initial field is checked
     * before the final one.
     */
    private boolean validarPeriodo() {
        if (txtPeriodoInicial.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo inicial.");
            txtPeriodoInicial.requestFocus();
            return false;
        }
        if (txtPeriodoFinal.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo final.");
            txtPeriodoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs inside the wait dialog. It requires at least one collaborator type, switching to that
     * tab if there is none, and complete payroll-type data. It then asks "findTodosColaboradores"
     * for the company's collaborators at the final date, narrowed to one union when that box is
     * checked. The result then goes through the same filter and row creation as the manual finder
     * path.
     */
    private void buscarColaboradoresAtivos() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (tblTipoColaborador.getObjects().isEmpty()) {
                        tabeedPane.setSelectedComponent(pnlTiposColaboradores);
                        DialogsHelper.showError("Primeiro, informe os tipos de colaboradores");
                        return;
                    }
                    if (verificarDadosTipoFolha()) {
                        DialogsHelper.showError("Revise os dados referente ao Tipo de Folha.");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
                    r.setAttribute("periodoFinal", txtPeriodoFinal.getFinalDate());
                    r.setAttribute("filtrarSindicato", chcFiltrarSindicato.isSelectedFlag());
                    r.setAttribute("sindicato", pnlSindicato.getCurrentObject());
                    colaboradores = (List) CoreServiceFactory.getServiceComplementoSalario().execute(r, "findTodosColaboradores");
                    colaboradores = verificarExistenciaColaboradores();
                    criarItemColaborador();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Buscar Colaboradores");
                }
            }

        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Buscando os Colaboradores Ativos...");
    }

    // Returns true when the data for the selected Tipo de Folha are incomplete
    private boolean verificarDadosTipoFolha() {
        // Complete means a type is selected and at least one of payment date or year is filled;
        // for example, a year with no payment date counts as complete.
        if ((cmbTipoFolha.getSelectedItem() != null) && ((txtDataPagamento.getCurrentDate() != null) || (txtAno.getInteger() != null))) {
            return false;
        }
        return true;

    }

    /**
     * Only these buttons go through actionPerformed. The final period field gets a focus listener
     * so the range is checked when the user leaves it.
     */
    private void initEventos() {
        btnAddColaboradores.addActionListener(this);
        btnAddColaboradoresAtivos.addActionListener(this);
        btnAddEventoINSS.addActionListener(this);
        btnAddFaixa.addActionListener(this);
        btnAdicionarEvento.addActionListener(this);
        btnRemoverColaboradores.addActionListener(this);
        btnRemoverEvento.addActionListener(this);
        btnRemoverFaixa.addActionListener(this);
        txtPeriodoFinal.addFocusListener(this);
        btnTipoColaborador.addActionListener(this);
        btnDeleteTipoColaborador.addActionListener(this);
        btnAddIncidencia13.addActionListener(this);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (txtPeriodoFinal.equals(e.getSource())) {
            verificarPeriodo();
        }
    }

    /**
     * When the initial period is after the final one, the final field is cleared and focused
     * again; equal periods are accepted, and nothing is checked while either is empty.
     */
    private void verificarPeriodo() {
        if (txtPeriodoInicial.getPeriod() != null && txtPeriodoFinal.getPeriod() != null
                && txtPeriodoInicial.getPeriod().after(txtPeriodoFinal.getPeriod())) {
            DialogsHelper.showError("Periodo inicial não pode ser maior do que periodo Final.");
            txtPeriodoFinal.clear();
            txtPeriodoFinal.requestFocus();
        }
    }

    /**
     * Checks the period fields first and only then the three item tables, returning the first
     * failure.
     */
    private boolean validarDados() {
        boolean retValue = true;
        retValue = validarPeriodo();
        if (!retValue) {
            return false;
        }
        retValue = validarItens();
        return retValue;
    }

    /**
     * Checks bands, then events, then collaborators, stopping at the first empty table; unlike
     * isValidBeforeSave, bands are required here regardless of payroll type.
     */
    private boolean validarItens() {
        if (tblFaixaSalarial.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe a faixa salarial.");
            return false;
        }
        if (tblEventos.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os eventos.");
            return false;
        }
        if (tblColaborador.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os colaboradores");
            return false;
        }
        return true;
    }

    /**
     * Boxes the nominal salary from CalculoEventoUtilities at the given date; the callers in this
     * class pass the end date of the final period.
     */
    private Double getValorSalarioPorColaborador(Colaborador c, Date dataPagamento) throws ExceptionService {
        return new Double(CalculoEventoUtilities.getSalarioNominal(c, dataPagamento));
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Relatorio de Conferencia de Complemento", new RelatorioConferenciaComplementoSalario());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * The finder result goes through the duplicate filter and the wrapping step before the rows
     * are appended.
     */
    private void findTipoColaborador() {
        tipoColaboradores = FinderFrame.find(DAOFactory.getInstance().getTipoColaboradorDAO());
        tipoColaboradores = getExisteTipoColaborador();
        tipoColaboradores = createItemTipoColaborador();
        tblTipoColaborador.addRows(tipoColaboradores, true);
    }

    private void deleteTipoColaborador() {
        tblTipoColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Returns the found types that have no row in the type table yet, with one info message if any
     * were skipped. An empty finder result gives a new empty list and no message.
     */
    private List getExisteTipoColaborador() {
        if (!tipoColaboradores.isEmpty()) {
            boolean achou = false;
            boolean msg = false;
            List aux = new ArrayList();
            for (Object obj : tipoColaboradores) {
                TipoColaborador tipoColaborador = (TipoColaborador) obj;
                for (Object oo : tblTipoColaborador.getObjects()) {
                    CalculoComplementoTipoColaborador vo = (CalculoComplementoTipoColaborador) oo;
                    if (vo.getTipoColaborador().equals(tipoColaborador)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                if (!achou) {
                    aux.add(tipoColaborador);
                }
                achou = false;
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Tipos de Colaboradores já estão na Tabela.");
            }
            return aux;
        }
        return new ArrayList();
    }

    /**
     * Wraps each type left after filtering in a type row built with the type-taking constructor.
     */
    private List createItemTipoColaborador() {
        List aux = new ArrayList();
        for (Object obj : tipoColaboradores) {
            TipoColaborador tipoColaborador = (TipoColaborador) obj;
            CalculoComplementoTipoColaborador vo = new CalculoComplementoTipoColaborador(tipoColaborador);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Keeps a collaborator row only when its collaborator's type equals the type of some row in
     * the type table. With types {A, B}, collaborators typed A, C and B keep A and B, and one
     * message reports the drop.
     */
    private List verificarTipoColaborador(List itens) {
        List aux = new ArrayList();
        boolean msg = false;
        boolean achou = false;
        for (Object obj : itens) {
            ItemComplementoSalarioColaboradores item = (ItemComplementoSalarioColaboradores) obj;
            for (Object objj : tblTipoColaborador.getObjects()) {
                CalculoComplementoTipoColaborador tipoColaborador = (CalculoComplementoTipoColaborador) objj;
                if (tipoColaborador.getTipoColaborador().equals(item.getColaborador().getTipoColaborador())) {
                    aux.add(item);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                msg = true;
            }
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo(" Alguns Colaboradores, não tem o tipo de colaborador selecionado.");
        }
        return aux;
    }

    /**
     * True only when a type is selected and it is the plain complementary payroll; false when
     * nothing is selected.
     */
    private boolean verificarTipoFolha() {
        if ((cmbTipoFolha.getSelectedItem() != null)) {
            if (((TipoCalculo) cmbTipoFolha.getSelectedItem()).getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works only when the selected type is the thirteenth-salary complement; any other type shows
     * an error. The cast expects a selected type. It asks "findEventosIncidenciaDec" for events
     * over the period range, and an empty result shows an info message instead of changing the
     * table.
     */
    private void buscarEventosIncidencia13() {
        CoreRequestContext request;
        try {
            if (((TipoCalculo) cmbTipoFolha.getSelectedItem()).getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())) {
                request = new CoreRequestContext();
                request.setAttribute("dataInicial", txtPeriodoInicial.getInitialDate());
                request.setAttribute("dataFinal", txtPeriodoFinal.getFinalDate());
                // The service result replaces the shared event list before the emptiness check.
                eventos = (List) CoreServiceFactory.getServiceComplementoSalario().execute(request, "findEventosIncidenciaDec");
                if (!eventos.isEmpty()) {
                    eventos = verificarExistenciaEventos();
                    criarItemEvento();
                } else {
                    DialogsHelper.showInfo("Não foram encontrados eventos com incidencia no Decimo Terceiro no periodo informado.");
                }
            } else {
                DialogsHelper.showError("Opção de Folha de Decimo Terceiro deve estar marcada.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = getListaTipoCalculo();
            cmbTipoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAcordoConvencao());
            cmbCausaRemuneracao.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The plain complementary type hides the dissidio checkbox and the thirteenth-salary type
     * shows it. Any other type only shows an info message and leaves visibility as it was. No
     * selection hides it.
     */
    private void verificarTipoFolhaCombo() {
        if (cmbTipoFolha.getSelectedItem() != null) {
            Short tipoFolha = ((TipoCalculo) cmbTipoFolha.getSelectedItem()).getTipoFolha();
            if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
                chcColaboradoresDissidio.setVisible(false);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())) {
                chcColaboradoresDissidio.setVisible(true);
            } else {
                DialogsHelper.showInfo("Tipo de Folha invalido, para folha Complementar");
            }
        } else {
            chcColaboradoresDissidio.setVisible(false);
        }

    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (pnlSindicato.equals(source)) {
            preencherAtualizacaoSalarial();
        }
    }

    /**
     * Fills the band table from the latest collective agreement found for the picked union; with
     * no union picked nothing happens, and service errors are logged and shown.
     */
    private void preencherAtualizacaoSalarial() {
        try {
            if (pnlSindicato.getCurrentObject() != null) {
                Sindicato sindicato = (Sindicato) pnlSindicato.getCurrentObject();
                CadastroConvencaoColetiva convencao = findLasConvecaoColetiva(sindicato);
                tblFaixaSalarial.addRows(criarValoresAtualizacaoSalarial(convencao), false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Asks the agreement service for the union's latest agreement, using the start date of the
     * final period field as the reference date.
     */
    private CadastroConvencaoColetiva findLasConvecaoColetiva(Sindicato sindicato) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("sindicato", sindicato);
        request.setAttribute("data", txtPeriodoFinal.getInitialDate());
        return (CadastroConvencaoColetiva) CoreServiceFactory.getServiceConvencaoColetiva().execute(request, "findLastConvencaoPorSindicato");
    }

    /**
     * Turns each salary update line of the agreement into a band row with the same sequence, upper
     * limit and percentage, and a fixed value of 0.00.
     */
    private List criarValoresAtualizacaoSalarial(CadastroConvencaoColetiva convencao) {
        List<ItemFaixaComplementoSalario> faixas = new ArrayList();
        for (ItemConvColetivaAtSalarial itemAt : convencao.getItensAtualizacao()) {
            ItemFaixaComplementoSalario f = new ItemFaixaComplementoSalario();
            f.setSequencia(itemAt.getSequencia());
            f.setSalarioMensalAte(itemAt.getSalarioMensalAte());
            f.setPercAumento(itemAt.getPercValorAtualizacao());
            f.setValorFixo(0.00);
            faixas.add(f);
        }
        return faixas;
    }

    /**
     * Wraps processarInformacoes in a runnable tagged with this class's name and a status text,
     * and hands it to the main frame to start.
     */
    private void calcularValores() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando Valores Complemento!") {
            @Override
            public void run() {
                processarInformacoes();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Stops at the first missing input: initial period, final period, collaborators or events; the
     * collaborator and event cases also switch to their tab. It then builds one payment per
     * collaborator row carrying the collaborator and its percentage. It sends these, the events,
     * the period range and the thirteenth-salary flag to the calculation service, regroups the
     * result and shows it in the payment table.
     */
    private void processarInformacoes() {
        try {
            List<PagamentoFolhaCompColaborador> folhasComp;
            if (txtPeriodoInicial.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo Inicial");
                txtPeriodoInicial.requestFocus();
                return;
            }else if (txtPeriodoFinal.getPeriod() == null) {
                // The final-period case only moves focus, with no error dialog.
                txtPeriodoFinal.requestFocus();
                return;
            } else if (tblColaborador.getObjects().isEmpty()) {
                DialogsHelper.showError("Informe os Colaboradores");
                tabeedPane.setSelectedComponent(pnlColaborador);
                return;
            } else if (tblEventos.getObjects().isEmpty()) {
                DialogsHelper.showError("Informe os Eventos");
                tabeedPane.setSelectedComponent(pnlEventos);
                return;
            }
            folhasComp = new ArrayList();
            // Each payment carries only the collaborator and percentage here; periods and values
            // are built later from the service result.
            for (Object obj : tblColaborador.getObjects()) {
                ItemComplementoSalarioColaboradores item = (ItemComplementoSalarioColaboradores) obj;
                PagamentoFolhaCompColaborador pagComp = new PagamentoFolhaCompColaborador();
                pagComp.setColaborador(item.getColaborador());
                pagComp.setPercAumento(item.getPercAumento());
                folhasComp.add(pagComp);
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodoInicial", txtPeriodoInicial.getInitialDate());
            r.setAttribute("periodoFinal", txtPeriodoFinal.getFinalDate());
            r.setAttribute("colaboradores", folhasComp);
            r.setAttribute("eventos", tblEventos.getObjects());
            r.setAttribute("chcFolhaDec", chcIncluirDec.isSelectedFlag());

            // The service returns a list of maps, one per calculated event value, which
            // processarEventos turns into payments.
            List retorno = (List) ServiceFactory.getServiceCalculoComplementoSalarioEsocial().execute(r, "calcularComplementoSalarialESocial");
            retorno = processarEventos(retorno);

            tblPagColaboradores.addRows(retorno, false);
            DialogsHelper.showInfo("Valores Calculados com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Groups the service maps by collaborator into payments. Each map supplies the keys PAGAMENTO,
     * VALOR, PERIODO, NR_DEP_IRRF and TP_EVENTO. For example, maps (A, Jan, e1), (A, Jan, e2), (A,
     * Feb, e1) and (B, Jan, e1) give payment A with Jan holding two items and Feb one, and payment
     * B with Jan holding one. Complement values and earlier tax bases are then filled in before
     * the list is returned.
     */
    private List processarEventos(List eventos) throws ExceptionService {
        List<PagamentoFolhaCompColaborador> pagamentos = new ArrayList();
        for (Object obj : eventos) {
            HashMap hash = (HashMap) obj;
            PagamentoFolhaCompColaborador pag = (PagamentoFolhaCompColaborador) hash.get("PAGAMENTO");
            Double valor = (Double) hash.get("VALOR");
            Date periodo = (Date) hash.get("PERIODO");
            Short nrDepIrrf = (Short) hash.get("NR_DEP_IRRF");
            TipoCalculoEvento tpEvento = (TipoCalculoEvento) hash.get("TP_EVENTO");

            boolean achouPagamento = false;
            boolean achouPeriodo = false;
            // Payments are matched by collaborator equality. The first map seen for a collaborator
            // supplies the payment object that is kept, and later maps for the same collaborator
            // only add items or periods to it.
            for (PagamentoFolhaCompColaborador pagamento : pagamentos) {
                if (pagamento.getColaborador().equals(pag.getColaborador())) {
                    achouPagamento = true;
                    for (FolhaComplementarPeriodo folhaComp : pagamento.getFolhaComplementares()) {
                        // Periods within a payment are matched by Date equals, so the service has
                        // to return the same period value for items meant to share a period.
                        if (folhaComp.getPeriodo().equals(periodo)) {
                            achouPeriodo = true;
                            FolhaComplementarPeriodoItem item = new FolhaComplementarPeriodoItem();
                            item.setFolhaComplementar(folhaComp);
                            item.setInformarValor((short) 0);
                            item.setTipoCalculoEvento(tpEvento);
                            item.setValorEvento(valor);
                            folhaComp.getFolhaComplementarPeriodoItem().add(item);
                            break;
                        }
                    }
                    // No period matched, so a new one is opened with this map's dependant count
                    // and the percentage from this map's payment object, and it is attached to the
                    // payment already kept.
                    if (!achouPeriodo) {
                        FolhaComplementarPeriodo folhaComp = new FolhaComplementarPeriodo();
                        folhaComp.setPeriodo(periodo);
                        folhaComp.setNrDepIrrf(nrDepIrrf);
                        folhaComp.setPercentualAumento(pag.getPercAumento());
                        folhaComp.setPagamentoComplementar(pagamento);

                        FolhaComplementarPeriodoItem item = new FolhaComplementarPeriodoItem();
                        item.setFolhaComplementar(folhaComp);
                        item.setInformarValor((short) 0);
                        item.setTipoCalculoEvento(tpEvento);
                        item.setValorEvento(valor);
                        folhaComp.getFolhaComplementarPeriodoItem().add(item);
                        pagamento.getFolhaComplementares().add(folhaComp);
                    }
                }
            }
            // First map for this collaborator: its own payment object becomes the group and gets
            // its first period with one item.
            if (!achouPagamento) {
                FolhaComplementarPeriodo folhaComplementar = new FolhaComplementarPeriodo();
                folhaComplementar.setPagamentoComplementar(pag);
                folhaComplementar.setPercentualAumento(pag.getPercAumento());
                folhaComplementar.setPeriodo(periodo);
                folhaComplementar.setNrDepIrrf(nrDepIrrf);

                FolhaComplementarPeriodoItem item = new FolhaComplementarPeriodoItem();
                item.setTipoCalculoEvento(tpEvento);
                item.setValorEvento(valor);
                item.setFolhaComplementar(folhaComplementar);
                folhaComplementar.getFolhaComplementarPeriodoItem().add(item);
                pag.getFolhaComplementares().add(folhaComplementar);
                pagamentos.add(pag);
            }
        }
        // Must run after grouping because it walks the finished period items; the tax-base lookup
        // that follows needs each period's back-reference to its payment.
        calcularValoresComplementares(pagamentos);
        carregarInformacaoBaseValorImpostoFolha(pagamentos);
        return pagamentos;
    }

    /**
     * Sorts the given list in place by ascending period and returns the same list; null gives
     * null.
     */
    private List ordenacaoLista(List<FolhaComplementarPeriodo> pagamentos) {
        if (pagamentos != null) {
            Collections.sort(pagamentos, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    FolhaComplementarPeriodo item1 = (FolhaComplementarPeriodo) o1;
                    FolhaComplementarPeriodo item2 = (FolhaComplementarPeriodo) o2;
                    return item1.getPeriodo().compareTo(item2.getPeriodo());
                }
            });
            return pagamentos;
        }
        return null;
    }

    /**
     * Sets each item's complement to its event value times the period's percentage over 100,
     * rounded to two places. For example, 1234.56 at 5% gives 61.728, stored as 61.73.
     */
    private void calcularValoresComplementares(List<PagamentoFolhaCompColaborador> pagamentos) {
        for (PagamentoFolhaCompColaborador pagamento : pagamentos) {
            for (FolhaComplementarPeriodo folhaComplementar : pagamento.getFolhaComplementares()) {
                Double percAumento = folhaComplementar.getPercentualAumento();
                for (FolhaComplementarPeriodoItem item : folhaComplementar.getFolhaComplementarPeriodoItem()) {
                    Double valorComplemento = ContatoFormatUtil.arrredondarNumero(item.getValorEvento() * percAumento / 100, 2);
                    item.setValorComplemento(valorComplemento);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void calcularValoresImpostos() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Apurando Impostos") {
            @Override
            public void run() {
                apurarImposto();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    @SuppressWarnings("unchecked")
    private void apurarImposto() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("list", tblPagColaboradores.getObjects());
            r.setAttribute("dataPagamento", txtDataPagamento.getCurrentDate());
            List retorno = (List) ServiceFactory.getServiceCalculoComplementoSalarioEsocial().execute(r, "calcularImpostoComplementar");
            tblPagColaboradores.addRows(retorno, false);
            tblPagColaboradores.repaint();
            DialogsHelper.showInfo("Impostos Calculados com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Makes one service call per payment period, so three collaborators with two periods each make
     * six calls. Each call asks for the collaborator's earlier INSS and IRRF bases and amounts for
     * that period, including the thirteenth-salary ones. A null map leaves that period's fields
     * unset.
     */
    private void carregarInformacaoBaseValorImpostoFolha(List<PagamentoFolhaCompColaborador> pagamentos) throws ExceptionService {
        for (PagamentoFolhaCompColaborador pagamento : pagamentos) {
            for (FolhaComplementarPeriodo folhaPeriodo : pagamento.getFolhaComplementares()) {
                CoreRequestContext core = new CoreRequestContext();
                // The collaborator comes through the period's back-reference, which
                // processarEventos sets in every branch that creates a period.
                core.setAttribute("colaborador", folhaPeriodo.getPagamentoComplementar().getColaborador());
                core.setAttribute("periodoApuracao", folhaPeriodo.getPeriodo());
                HashMap h = (HashMap) CoreServiceFactory.getServiceCalculoComplementoSalarioEsocial().execute(core, "findBasesValoresInssIrrf");
                if (h != null) {
                    Double bcInss = (Double) h.get("BC_INSS");
                    Double vlrInss = (Double) h.get("VLR_INSS");
                    Double bcIrrf = (Double) h.get("BC_IRRF");
                    Double vlrIrrf = (Double) h.get("VLR_IRRF");

                    Double bcInssDec = (Double) h.get("BC_INSS_DEC");
                    Double vlrInssDec = (Double) h.get("VLR_INSS_DEC");
                    Double bcIrrfDec = (Double) h.get("BC_IRRF_DEC");
                    Double vlrIrrfDec = (Double) h.get("VLR_IRRF_DEC");

                    folhaPeriodo.setBaseInssAnterior(bcInss);
                    folhaPeriodo.setBaseInssDecAnterior(bcInssDec);
                    folhaPeriodo.setBaseIrrfAnterior(bcIrrf);
                    folhaPeriodo.setBaseIrrfDecAnterior(bcIrrfDec);

                    folhaPeriodo.setVrInssAnterior(vlrInss);
                    folhaPeriodo.setVrInssdecAnterior(vlrInssDec);
                    folhaPeriodo.setVrIrrfAnterior(vlrIrrf);
                    folhaPeriodo.setVrIrrfDecAnterior(vlrIrrfDec);
                }
            }
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            CalculoComplementoSalario vo = (CalculoComplementoSalario) currentObject;
            if (vo.getConvencao() != null) {
                throw new ExceptionService("Complemento vinculado a uma convenção não é possivel Editar.");
            }
        }

        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            CoreServiceFactory.getServiceComplementoSalario().execute(
                    CoreRequestContext.newInstance()
                            .setAttribute("calculoComplementoSalario", (CalculoComplementoSalario) currentObject),
                    "excluirCalculoComplementoSalario");
        }
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Planilha Complemento."));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            GerarPlanilhaComplementoDecimoPanel.showPlanilhaEventos((CalculoComplementoSalario) currentObject);
        }
    }

    /**
     * Builds criteria matching payroll types whose tipoFolha is either the plain complementary or
     * the thirteenth-salary complementary value, joined with or.
     */
    private Collection getListaTipoCalculo() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getTipoCalculoDAO().getVOClass());
        bc.or().equal("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue());
        bc.or().equal("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());

        List l = Service.executeSearch(bc);
        return l;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        preencherTipoColaborador();
    }

    @SuppressWarnings("unchecked")
    private void preencherTipoColaborador() throws ExceptionService {
        List lista = (List) (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoColaboradorDAO());
        List aux = new ArrayList();
        for (Object object : lista) {
            TipoColaborador tipo = (TipoColaborador) object;
            CalculoComplementoTipoColaborador c = new CalculoComplementoTipoColaborador(tipo);
            aux.add(c);
        }
        tblTipoColaborador.addRows(aux, false);
    }

    /**
     * Shows the union lookup only while the filter box is checked; the panel's selection stays
     * even when hidden.
     */
    private void liberarInsercaoSindicato() {
        if (chcFiltrarSindicato.isSelected()) {
            pnlSindicato.setVisible(true);
        } else {
            pnlSindicato.setVisible(false);
        }
    }

    /**
     * Shows the fixed-value event lookup only while its box is checked; hiding it does not clear
     * the chosen event, which screenToCurrentObject still saves.
     */
    private void liberarInsercaTipoCalculoEvento() {
        if (chcInformarEventoValor.isSelected()) {
            pnlTipoCalculoEvento.setVisible(true);
        } else {
            pnlTipoCalculoEvento.setVisible(false);
        }
    }

}
