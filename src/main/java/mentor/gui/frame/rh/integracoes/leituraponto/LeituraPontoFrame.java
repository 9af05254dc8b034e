/*
 * Swing panel that reads time-clock files for a payroll period, places each punch in a per-day
 * item, computes worked hours and balances per day, and turns those balances into payroll event
 * rows. The Cadastro tab works on tblPontos, whose rows are HashMaps holding a PONTO and its
 * ITENS, each ITENS entry being a HashMap that holds one day's ITEM. Values there are recomputed
 * and saved through calcularHorasInformadas. The Desligamento and Importação tabs build rows keyed
 * COLABORADOR, OCORRENCIA and REFERENCIA and pass them to a service. Times are held as hh.mm
 * doubles and converted to decimal hours only for arithmetic.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServicePeriodoFolhaPagamento;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ColaboradorPontoColumnModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ColaboradorPontoTableModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ItemPontoColumnModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ItemPontoTableModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ResumoLancamentoPontoColumnModel;
import mentor.gui.frame.rh.integracoes.leituraponto.model.ResumoLancamentoPontoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt.LeituraPontoTxt;
import mentorcore.tools.DateUtil;

public class LeituraPontoFrame extends BasePanel {

    /**
     * Every catch block in this panel logs the exception here before showing its message in a
     * dialog, so the stack trace stays in the log while the user only sees the text.
     */
    private TLogger logger = TLogger.get(getClass());
    private Timestamp dataAtualizacao;
    private ContatoButton btnEfetuarImportacao;
    private ContatoButton btnLeituraPonto;
    private ContatoButton btnPesquisarApuracao;
    private ContatoButton btnProcessarImportacao;
    private ContatoButton btnProcessarInformacao1;
    private ContatoButton btnProcessarInformacao2;
    private ContatoButton btnSalvarAlteraca;
    private ContatoCheckBox chcConsiderarTodosDias;
    private ContatoCheckBox chcDestacaInconsistencia;
    /**
     * Payroll period that file reading, listing, custom search, the termination lookup and the
     * summary all read. afterShow fills it with the company's active periods, so it holds only
     * PeriodoFolhaPagamento objects and is null only when there are none.
     */
    private ContatoComboBox cmbPeriodoFolha;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Lookup for the period opening that efetuarImportacaoPontoFolha sends the summary events to.
     * Its DAO is set in habilitarPainelManutencao, which the constructor calls.
     */
    private AutoCompleteSearchEntityFrame pnlAbertura;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlImportacao;
    private ContatoPanel pnlManutencaoIndividual;
    /**
     * Lookup for the termination handled by the Desligamento tab. buscarApuracao reads the
     * collaborator and dismissal date from the chosen record, and salvarMovimentacoes sends the
     * record to the service.
     */
    private SearchEntityFrame pnlRecisao;
    /**
     * Day items of the row selected in tblPontos, one HashMap per day under the key ITEM. The
     * renderer from createTableApuracaoHoras colors each row by its punches and occurrence.
     */
    private ContatoTable tblItens;
    /**
     * Holds the event rows built by buscarApuracao for one termination, in the same COLABORADOR,
     * OCORRENCIA, REFERENCIA form as the summary table. salvarMovimentacoes sends them as they
     * are.
     */
    private ContatoTable tblItensManutencao;
    /**
     * One row per collaborator, each a HashMap with PONTO and ITENS. calcularHorasInformadas, the
     * fill actions and the duplicate check in personalizarPesquisa all read their data from these
     * rows.
     */
    private ContatoTable tblPontos;
    /**
     * Summary events of the whole period built by preencherImportacao, which
     * efetuarImportacaoPontoFolha sends to the payroll service.
     */
    private ContatoTable tblResumoLancamento;
    /**
     * Shows the selected collaborator's name and work schedule. Only the tblPontos selection
     * listener writes it.
     */
    private ContatoTextField txtNomeColaborador;

    /**
     * initComponents must run first because every later call uses its widgets. initTable then
     * swaps the placeholder models for the real ones before any data arrives,
     * habilitarPainelManutencao and the last line give the two lookups their DAOs, and afterShow
     * fills the period combo.
     */
    public LeituraPontoFrame() {
        initComponents();
        initTable();
        habilitarPainelManutencao();
        afterShow();
        acertoBanco();
        // The Desligamento panel is still added to the tab pane, but it starts hidden.
        pnlManutencaoIndividual.setVisible(false);
        chcDestacaInconsistencia.setSelected(true);
        pnlRecisao.setBaseDAO(DAOFactory.getInstance().getDAORecisao());
    }

    /**
     * Builds the three tabs on GridBag layouts. Cadastro holds the period combo, the two filters,
     * the action buttons, and the collaborator and day tables side by side. Desligamento holds the
     * termination lookup and its event table. Importação holds the summary table, its two buttons
     * and the opening lookup.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        btnLeituraPonto = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        // The three item tables come from factory methods rather than plain constructors, so that
        // their prepareRenderer overrides can color rows from the item objects.
        tblPontos = createTableApuracaoPonto();
        jScrollPane2 = new JScrollPane();
        tblItens = createTableApuracaoHoras();
        txtNomeColaborador = new ContatoTextField();
        cmbPeriodoFolha = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoButton1 = new ContatoButton();
        chcDestacaInconsistencia = new ContatoCheckBox();
        contatoButton2 = new ContatoButton();
        btnProcessarInformacao1 = new ContatoButton();
        btnProcessarInformacao2 = new ContatoButton();
        chcConsiderarTodosDias = new ContatoCheckBox();
        pnlManutencaoIndividual = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblItensManutencao = createTableApuracaoHorasManutencao();
        btnSalvarAlteraca = new ContatoButton();
        btnPesquisarApuracao = new ContatoButton();
        pnlRecisao = new SearchEntityFrame();
        pnlImportacao = new ContatoPanel();
        btnProcessarImportacao = new ContatoButton();
        btnEfetuarImportacao = new ContatoButton();
        pnlAbertura = new AutoCompleteSearchEntityFrame();
        jScrollPane4 = new JScrollPane();
        tblResumoLancamento = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new Dimension(150, 150));
        contatoTabbedPane1.setPreferredSize(new Dimension(150, 150));

        btnLeituraPonto.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnLeituraPonto.setText("Leitura");
        btnLeituraPonto.setMaximumSize(new Dimension(170, 25));
        btnLeituraPonto.setMinimumSize(new Dimension(170, 25));
        btnLeituraPonto.setPreferredSize(new Dimension(170, 25));
        btnLeituraPonto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLeituraPontoActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(btnLeituraPonto, gridBagConstraints);

        // This four-column placeholder model only exists until initTable installs
        // ColaboradorPontoTableModel and its column model. The same holds for the other three
        // tables below.
        tblPontos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblPontos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the collaborator table takes extra height in the grid, while the day table to its
        // right takes the extra width.
        gridBagConstraints.weighty = 1.0;
        pnlCadastro.add(jScrollPane1, gridBagConstraints);

        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlCadastro.add(jScrollPane2, gridBagConstraints);

        txtNomeColaborador.setCaretColor(new Color(0, 0, 204));
        txtNomeColaborador.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        txtNomeColaborador.setMinimumSize(new Dimension(150, 36));
        txtNomeColaborador.setPreferredSize(new Dimension(450, 36));
        // Read-only because only the tblPontos selection listener writes to it.
        txtNomeColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlCadastro.add(txtNomeColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbPeriodoFolha, gridBagConstraints);

        contatoLabel1.setText("Periodo Ponto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(contatoLabel1, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        contatoButton1.setText("Listar Todos");
        contatoButton1.setMaximumSize(new Dimension(170, 25));
        contatoButton1.setMinimumSize(new Dimension(170, 25));
        contatoButton1.setPreferredSize(new Dimension(170, 25));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoButton1, gridBagConstraints);

        // Read by buscarPonto to choose between all collaborators and inconsistent ones, and by
        // the collaborator table renderer to decide whether to paint names in red.
        chcDestacaInconsistencia.setText("Demonstrar Apenas Inconsistencias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcDestacaInconsistencia, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        contatoButton2.setText("Personalizar Busca");
        contatoButton2.setMaximumSize(new Dimension(170, 25));
        contatoButton2.setMinimumSize(new Dimension(170, 25));
        contatoButton2.setPreferredSize(new Dimension(170, 25));
        contatoButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoButton2, gridBagConstraints);

        btnProcessarInformacao1.setIcon(new ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnProcessarInformacao1.setText("Informar Horario Padrão");
        btnProcessarInformacao1.setMaximumSize(new Dimension(180, 25));
        btnProcessarInformacao1.setMinimumSize(new Dimension(180, 25));
        btnProcessarInformacao1.setPreferredSize(new Dimension(180, 25));
        btnProcessarInformacao1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarInformacao1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(btnProcessarInformacao1, gridBagConstraints);

        btnProcessarInformacao2.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnProcessarInformacao2.setText("Informar Ocorrencia ");
        btnProcessarInformacao2.setMaximumSize(new Dimension(180, 25));
        btnProcessarInformacao2.setMinimumSize(new Dimension(180, 25));
        btnProcessarInformacao2.setPreferredSize(new Dimension(180, 25));
        btnProcessarInformacao2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarInformacao2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlCadastro.add(btnProcessarInformacao2, gridBagConstraints);

        // When unchecked, buscarPonto and personalizarPesquisa leave out day items dated at or
        // after the same moment yesterday.
        chcConsiderarTodosDias.setText("Considerar todos os dias da Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcConsiderarTodosDias, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        tblItensManutencao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblItensManutencao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlManutencaoIndividual.add(jScrollPane3, gridBagConstraints);

        btnSalvarAlteraca.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        // This button saves rather than processes: it calls salvarMovimentacoes, which sends the
        // termination events built by the Apuração button.
        btnSalvarAlteraca.setText("Processar Desligamento");
        btnSalvarAlteraca.setMaximumSize(new Dimension(179, 27));
        btnSalvarAlteraca.setMinimumSize(new Dimension(179, 27));
        btnSalvarAlteraca.setPreferredSize(new Dimension(179, 27));
        btnSalvarAlteraca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarAlteracaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        pnlManutencaoIndividual.add(btnSalvarAlteraca, gridBagConstraints);

        btnPesquisarApuracao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarApuracao.setText("Apuração");
        btnPesquisarApuracao.setMaximumSize(new Dimension(179, 27));
        btnPesquisarApuracao.setMinimumSize(new Dimension(179, 27));
        btnPesquisarApuracao.setPreferredSize(new Dimension(179, 27));
        btnPesquisarApuracao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarApuracaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlManutencaoIndividual.add(btnPesquisarApuracao, gridBagConstraints);

        // No gridx or gridy is set, so the lookup takes the default relative position in the
        // Desligamento grid and spans three columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;

        pnlManutencaoIndividual.add(pnlRecisao, gridBagConstraints);

        contatoTabbedPane1.addTab("Desligamento", pnlManutencaoIndividual);

        pnlImportacao.setMaximumSize(new Dimension(400, 500));
        pnlImportacao.setMinimumSize(new Dimension(400, 100));
        pnlImportacao.setPreferredSize(new Dimension(600, 600));

        btnProcessarImportacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProcessarImportacao.setText("Processar Informações");
        btnProcessarImportacao.setMaximumSize(new Dimension(185, 30));
        btnProcessarImportacao.setMinimumSize(new Dimension(185, 30));
        btnProcessarImportacao.setPreferredSize(new Dimension(185, 30));
        btnProcessarImportacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarImportacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlImportacao.add(btnProcessarImportacao, gridBagConstraints);

        btnEfetuarImportacao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnEfetuarImportacao.setText("Efetuar Importação");
        btnEfetuarImportacao.setMaximumSize(new Dimension(185, 30));
        btnEfetuarImportacao.setMinimumSize(new Dimension(185, 30));
        btnEfetuarImportacao.setPreferredSize(new Dimension(185, 30));
        btnEfetuarImportacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEfetuarImportacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlImportacao.add(btnEfetuarImportacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImportacao.add(pnlAbertura, gridBagConstraints);

        tblResumoLancamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblResumoLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlImportacao.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Importacao Ponto / Resumo ", pnlImportacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Every button handler below only forwards to the method that does the work, so behavior
     * changes belong in those methods and not here.
     */
    private void btnLeituraPontoActionPerformed(ActionEvent evt) {
        efetuarLeituraPonto();
    }

    private void btnSalvarAlteracaActionPerformed(ActionEvent evt) {
        salvarMovimentacoes();
    }

    private void btnPesquisarApuracaoActionPerformed(ActionEvent evt) {
        buscarApuracao();
    }

    private void btnProcessarImportacaoActionPerformed(ActionEvent evt) {
        processarInformacaoPonto();
    }

    private void btnEfetuarImportacaoActionPerformed(ActionEvent evt) {
        efetuarImportacaoPontoFolha();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        buscarPonto();
    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {
        personalizarPesquisa();
    }

    private void btnProcessarInformacao1ActionPerformed(ActionEvent evt) {
        setarHorarioPadrao();
    }

    private void btnProcessarInformacao2ActionPerformed(ActionEvent evt) {
        setarOcorrencia();
    }

    /**
     * Replaces each placeholder with its real table and column models. It also links the
     * collaborator table's selection to the day table, and the day table's mouse clicks to the
     * adjustment dialog.
     */
    private void initTable() {
        tblPontos.setModel(new ColaboradorPontoTableModel(new ArrayList()));
        tblPontos.setColumnModel(new ColaboradorPontoColumnModel());
        tblPontos.setAutoKeyEventListener(true);
        tblPontos.setReadWrite();
        // The listener fires for every selection change, including selection being cleared, so it
        // reads the selected row each time and does nothing when none is left.
        tblPontos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (tblPontos.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblPontos.getSelectedObject();
                    if (h != null) {
                        PontoColaborador vo = (PontoColaborador) h.get("PONTO");

                        // The collaborator must have a person and a work schedule with a
                        // description. The day list is loaded only after this line succeeds.
                        txtNomeColaborador.setText(vo.getColaborador().getPessoa().getNome() + " - " + vo.getColaborador().getHorarioTrabalho().getDescricao().toUpperCase());
                        // The day rows are the maps stored under ITENS in the selected row. They
                        // wrap the same item objects that calcularHorasInformadas later reaches
                        // through tblPontos, so edits made through the day table show up there.
                        tblItens.addRows((List) h.get("ITENS"), false);
                    }
                }
            }
        });
        tblItens.setModel(new ItemPontoTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemPontoColumnModel());
        tblItens.setAutoKeyEventListener(true);
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
        tblItens.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // A double click with any button opens the adjustment dialog. Any other click with
                // the right button shows the popup menu with the same action.
                if (evt.getClickCount() == 2) {
                    openDialog();
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblProventoMouseClickedAct(evt);
                }
            }
        });
        tblItens.setAutoCreateRowSorter(false);

        // Both event tables share the summary models, because buscarApuracao fills
        // tblItensManutencao with the same kind of COLABORADOR, OCORRENCIA, REFERENCIA rows as the
        // import tab.
        tblResumoLancamento.setModel(new ResumoLancamentoPontoTableModel(new ArrayList()));
        tblResumoLancamento.setColumnModel(new ResumoLancamentoPontoColumnModel());
        tblResumoLancamento.setAutoKeyEventListener(true);
        tblResumoLancamento.setReadWrite();

        tblItensManutencao.setModel(new ResumoLancamentoPontoTableModel(new ArrayList()));
        tblItensManutencao.setColumnModel(new ResumoLancamentoPontoColumnModel());
        tblItensManutencao.setAutoKeyEventListener(true);
        tblItensManutencao.setReadWrite();

    }

    /**
     * Builds a one-entry popup at the click position whose only action calls openDialog, the same
     * path as a double click.
     */
    private void tblProventoMouseClickedAct(MouseEvent event) {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Efetuar Manutenção");
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        popup.add(menuItem);
        popup.show(tblItens, event.getX(), event.getY());
    }

    private void tblProventoMouseClickedActIndividual(MouseEvent event) {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Efetuar Manutenção");
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openDialogIndividual();
            }
        });
        popup.add(menuItem);
        popup.show(tblItensManutencao, event.getX(), event.getY());
    }

    /**
     * Opens the adjustment dialog for the selected day item and then repaints the day table, so
     * the row color reflects the item's current punches and occurrence. An empty table or a
     * negative row opens nothing.
     */
    private void openDialog() {
        if (!tblItens.getObjects().isEmpty()) {
            int row = tblItens.convertRowIndexToModel(tblItens.getSelectedRow());
            if (row >= 0) {
                HashMap h = (HashMap) ((ItemPontoTableModel) tblItens.getModel()).getObject(row);
                ItemLeituraArquivoPonto i = (ItemLeituraArquivoPonto) h.get("ITEM");
                i = new AjustePontoFrame().alterarPonto(i);
                tblItens.repaint();
            }
        }
    }

    private void openDialogIndividual() {
        if (!tblItensManutencao.getObjects().isEmpty()) {
            int row = tblItensManutencao.convertRowIndexToModel(tblItensManutencao.getSelectedRow());
            if (row >= 0) {
                HashMap h = (HashMap) ((ItemPontoTableModel) tblItensManutencao.getModel()).getObject(row);
                ItemLeituraArquivoPonto i = (ItemLeituraArquivoPonto) h.get("ITEM");
                i = new AjustePontoFrame().alterarPonto(i);
                tblItensManutencao.repaint();
            }
        }
    }

    /**
     * Reads every file chosen by the user into the selected period. The order of checks is no
     * file, then no period, then the overtime setup; each of them stops before any file is read.
     */
    private void efetuarLeituraPonto() {
        try {
            List lista = ContatoFileChooserUtilities.getFiles();
            if (lista != null && !lista.isEmpty()) {
                if (cmbPeriodoFolha.getSelectedItem() != null) {
                    // An overtime configuration with fewer than two entries would fail later, when
                    // index 0 and index 1 are read, so the import is refused up front.
                    verificarHorasExtras();
                    // Each file is read and saved on its own against the same period, so a failure
                    // in one file does not stop the files after it.
                    for (Object object : lista) {
                        File f = (File) object;
                        efetuarLeituraArquivo(f, (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
                    }
                    // This message appears after the loop even when efetuarLeituraArquivo reported
                    // an error for one of the files, because that method handles its own
                    // ExceptionService.
                    DialogsHelper.showInfo("Arquivos importados com sucessso");
                } else {
                    DialogsHelper.showInfo("Informe um Periodo para Apuração");
                    return;
                }
            } else {
                DialogsHelper.showInfo("Informe um Arquivo valido");
                return;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Index 0 and index 1 of the company's overtime configuration are read as the 50% and 100%
     * types, so a configuration with fewer than two entries is refused with this message.
     */
    private void verificarHorasExtras() throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getHorasExtras().size() < 2) {
            throw new ExceptionService("Efetue as configurações do Ponto na Empresa Rh, aba Horas Extras");
        }
    }

    /**
     * Sends the file with the logged company, its RH setup and the period to the service method
     * efetuarImportacaoPontoTxt. The returned map holds the parsed punches under PONTOS_LIDOS and
     * the collaborators' period records under PONTOS. The punches are merged into the records, the
     * hours are computed and saved, and the screen is cleared again.
     */
    private void efetuarLeituraArquivo(File f, PeriodoFolhaPagamento periodo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("file", f);
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            request.setAttribute("periodo", periodo);
            HashMap hash = (HashMap) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(request, "efetuarImportacaoPontoTxt");
            List<LeituraPontoTxt> listaLeitura = (List<LeituraPontoTxt>) hash.get("PONTOS_LIDOS");
            List<PontoColaborador> pontos = (List<PontoColaborador>) hash.get("PONTOS");

            // PONTOS is walked only when at least one punch was read, so an empty file ends with
            // an error message and nothing is saved.
            if (!listaLeitura.isEmpty()) {
                // processarPonto fills the records in place. Sorting by name afterwards fixes the
                // order in which calcularHorasInformadas processes and saves the collaborators.
                pontos = processarPonto(listaLeitura, pontos);
                pontos = ordenarLista(pontos);
                System.out.println("");
                List<HashMap> pp = new ArrayList<>();
                for (PontoColaborador ponto : pontos) {
                    HashMap h = new HashMap();
                    h.put("PONTO", ponto);
                    List<HashMap> itens = new ArrayList<>();
                    for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                        HashMap it = new HashMap();
                        it.put("ITEM", item);
                        itens.add(it);
                    }
                    h.put("ITENS", itens);
                    pp.add(h);
                }
                tblPontos.addRows(pp, false);

                processarInformacaoLista();
                tblPontos.clearTable();
                tblItens.clearTable();
            } else {
                DialogsHelper.showError("Nenhuma apuração encontrada para as informações do Arquivo");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            // The service message is appended, so the user sees both the generic file warning and
            // the specific cause.
            DialogsHelper.showError("ERRO AO IMPORTAR ARQUIVO, VERIFIQUE AS INFORMAÇÕES CONTIDAS NO MESMO: " + ex.getMessage());
        }
    }

    /**
     * Merges each parsed punch into the day item of the same collaborator and calendar day. It
     * then sorts every item's first pair of punches. The records are changed in place, and the
     * same list is returned.
     */
    private List<PontoColaborador> processarPonto(List<LeituraPontoTxt> listaLeitura, List<PontoColaborador> pontoColaboradores) {
        System.err.println("Quantidade de registro encontrados: " + listaLeitura.size());
        Integer cont = 0;
        for (LeituraPontoTxt l : listaLeitura) {
            cont++;
            System.err.println("Contador: " + cont + " Colaborador: " + l.getColaborador().toString());
            if (l.getColaborador().getNumeroPis().equals("00000000000")) {
                System.out.println("");
            }
            for (PontoColaborador ponto : pontoColaboradores) {
                // Collaborators are matched with equals on the Colaborador objects, so a punch
                // whose collaborator is not among the period records is silently ignored.
                if (ponto.getColaborador().equals(l.getColaborador())) {
                    for (ItemLeituraArquivoPonto i : ponto.getItensLeitura()) {
                        // Only the calendar day is compared, so a punch belongs to the item whose
                        // dataResumo falls on its dataApuracao, whatever the time of day.
                        if (verificarDataIgual(l.getDataApuracao(), i.getDataResumo())) {
                            // verificarHoraInserida returns true for a punch already present in
                            // entrada1 or saida1. It also returns true after writing the punch
                            // into saida1 when saida1 equals entrada1. Only a false result lets
                            // the punch reach the free-slot search below.
                            if (!verificarHoraInserida(i, l.getHora())) {
                                // dataMarcacao is updated for every new punch on the day,
                                // including punches later dropped because all slots are full.
                                i.setDataMarcacao(l.getDataMarcacao());
                                // preenche a primeira batida ainda vazia
                                if (ponto.getColaborador().getHorarioTrabalho().getHorarioSemIntervalo().equals((short) 0)) {
                                    if (getHora(i.getEntrada1()).intValue() == 0) {
                                        i.setEntrada1(l.getHora());
                                    } else if (getHora(i.getSaida1()).intValue() == 0) {
                                        i.setSaida1(l.getHora());
                                    } else if (getHora(i.getEntrada2()).intValue() == 0) {
                                        i.setEntrada2(l.getHora());
                                    } else if (getHora(i.getSaida2()).intValue() == 0) {
                                        i.setSaida2(l.getHora());
                                    } else if (getHora(i.getEntrada3()).intValue() == 0) {
                                        i.setEntrada3(l.getHora());
                                    } else if (getHora(i.getSaida3()).intValue() == 0) {
                                        i.setSaida3(l.getHora());
                                    } else if (getHora(i.getEntrada4()).intValue() == 0) {
                                        i.setEntrada4(l.getHora());
                                    } else if (getHora(i.getSaida4()).intValue() == 0) {
                                        i.setSaida4(l.getHora());
                                    }
                                }
                            }
                        }

                    }
                }
            }

        }
        // Runs once after every punch is placed, so a day whose first two punches arrived out of
        // order still ends with entrada1 before saida1.
        for (PontoColaborador pontoColaboradore : pontoColaboradores) {
            for (ItemLeituraArquivoPonto itemLeituraArquivoPonto : pontoColaboradore.getItensLeitura()) {
                ordernarHoras(itemLeituraArquivoPonto);
            }
        }
        return pontoColaboradores;
    }

    // 0 quando o horario e 00:00 (batida vazia), 1 caso contrario
    private Integer getHora(Date horarioInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(horarioInicial);
        Integer hora = g.get(GregorianCalendar.HOUR_OF_DAY);
        Integer minuto = g.get(GregorianCalendar.MINUTE);
        // Only the hour and minute are looked at, so the date and seconds do not matter: 00:00:40
        // on any day counts as empty. The Date must not be null, since setTime reads it. Every
        // caller passes punch slots, so every slot must hold a Date, with 00:00 as the empty
        // marker.
        if (hora == 0 && minuto == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Year, month and day are compared separately, so the time of day never matters. The test is
     * symmetric, so the order of the two arguments has no effect.
     */
    private boolean verificarDataIgual(Date dataResumo, Date dataApuracao) {
        if (DateUtil.yearFromDate(dataResumo).equals(DateUtil.yearFromDate(dataApuracao))) {
            if (DateUtil.monthFromDate(dataResumo).equals(DateUtil.monthFromDate(dataApuracao))) {
                if (DateUtil.dayFromDate(dataResumo).equals(DateUtil.dayFromDate(dataApuracao))) {
                    return true;
                }
            }
        } 
        return false;
    }

    /**
     * Sorts the given list in place by the collaborator's person name and returns that same list.
     * A null list gives null.
     */
    private List<PontoColaborador> ordenarLista(List<PontoColaborador> lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                public int compare(Object o1, Object o2) {
                    PontoColaborador col1 = (PontoColaborador) o1;
                    PontoColaborador col2 = (PontoColaborador) o2;
                    // String.compareTo orders by character code, so uppercase letters come before
                    // lowercase ones and accented letters after unaccented ones.
                    return col1.getColaborador().getPessoa().getNome().compareTo(col2.getColaborador().getPessoa().getNome());
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Day-item table whose renderer sets a background for each row that is not selected. Green
     * marks an excused day. Red marks a missing first punch on a status-1 day, or a count of
     * filled first-and-second-pair punches other than 0 or 2. White marks a status-1 day with 0 or
     * 2 such punches, and yellow any other status with 0 or 2.
     */
    private ContatoTable createTableApuracaoHoras() {
        return new ContatoTable() {
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // getObject expects the model index, while isLineSelected compares the view index
                // against the table's selected rows, so both numbers are needed.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                ItemLeituraArquivoPonto vo = (ItemLeituraArquivoPonto) h.get("ITEM");
                if (vo != null) {
                    if (!isLineSelected(row)) {
                        // An excused day is green whatever its punches, because this branch is
                        // tested first.
                        if (vo.getAbonarDia().equals((short) 1)) {
                            comp.setBackground(Color.green);
                            comp.setForeground(Color.BLACK);
                        } else if ((getHora(vo.getSaida1()) == 0 || getHora(vo.getEntrada1()) == 0) && vo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1) && vo.getAbonarDia().equals((short) 0)) {
                            comp.setBackground(Color.RED);
                            comp.setForeground(Color.BLACK);
                        } else if (getContadorBatidas(vo) == 0 || getContadorBatidas(vo) == 2) {
                            if (vo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1)) {
                                comp.setBackground(Color.WHITE);
                                comp.setForeground(Color.BLACK);
                            } else {
                                comp.setBackground(Color.YELLOW);
                                comp.setForeground(Color.BLACK);
                            }
                        } else {
                            comp.setBackground(Color.RED);
                            comp.setForeground(Color.BLACK);
                        }
                    }
                }
                return comp;
            }

            // Compares the view row with every selected view row, so rows in a multiple selection
            // keep the table's own selection colors.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // Counts only entrada1, saida1, entrada2 and saida2. Punches in the third and fourth
            // pairs never change the color.
            private int getContadorBatidas(ItemLeituraArquivoPonto vo) {
                int contador = 0;
                if (getHora(vo.getEntrada1()) > 0) {
                    contador++;
                }
                if (getHora(vo.getEntrada2()) > 0) {
                    contador++;
                }
                if (getHora(vo.getSaida1()) > 0) {
                    contador++;
                }
                if (getHora(vo.getSaida2()) > 0) {
                    contador++;
                }
                return contador;
            }

        };
    }

    /**
     * Renderer for the termination table. It colors excused days green, status-1 days without
     * saida1 red, and the rest white, reading the day item under the key ITEM. Rows without such
     * an item keep the default colors.
     */
    private ContatoTable createTableApuracaoHorasManutencao() {
        return new ContatoTable() {
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                ItemLeituraArquivoPonto vo = (ItemLeituraArquivoPonto) h.get("ITEM");
                if (vo != null) {
                    if (!isLineSelected(row)) {
                        if (vo.getAbonarDia().equals((short) 1)) {
                            comp.setBackground(Color.green);
                            comp.setForeground(Color.BLACK);
                        } else if (getHora(vo.getSaida1()) == 0 && vo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1)) {
                            comp.setBackground(Color.RED);
                            comp.setForeground(Color.BLACK);
                        } else {
                            comp.setBackground(Color.WHITE);
                            comp.setForeground(Color.BLACK);
                        }
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItensManutencao.getSelectedRows().length; i++) {
                    if (tblItensManutencao.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }


        };
    }

    /**
     * Collaborator table whose renderer changes only the text color, and only while the
     * inconsistency checkbox is on: red when possuiFaltaDeBatida finds a day without a first
     * punch, black otherwise.
     */
    private ContatoTable createTableApuracaoPonto() {
        return new ContatoTable() {
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                PontoColaborador vo = (PontoColaborador) h.get("PONTO");
                if (vo != null) {
                    if (!isLineSelectedPonto(row)) {
                        // The checkbox is read at paint time, so toggling it changes the colors at
                        // the next repaint without reloading the rows.
                        if (chcDestacaInconsistencia.isSelected()) {
                            if (possuiFaltaDeBatida(vo)) {
                                comp.setForeground(Color.RED);
                            } else {
                                comp.setForeground(Color.BLACK);
                            }
                        }

                    }
                }
                return comp;
            }

            private boolean isLineSelectedPonto(int row) {
                for (int i = 0; i < tblPontos.getSelectedRows().length; i++) {
                    if (tblPontos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }


        };
    }

    /**
     * Returns true at the first day item with entrada1 or saida1 empty, a normal status and no
     * excuse. A missing second or later pair never counts, and neither does a day whose status is
     * not normal.
     */
    private boolean possuiFaltaDeBatida(PontoColaborador vo) {
        for (ItemLeituraArquivoPonto item : vo.getItensLeitura()) {
            if (getHora(item.getSaida1()) == 0
                    || getHora(item.getEntrada1()) == 0) {
                if (item.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_NORMAL)) {
                    if (item.getAbonarDia().equals((short) 0)) {
                        System.out.println(item.getDataResumo());
                        System.out.println(vo.getColaborador().toString());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * For each collaborator row, computes every day's worked hours, expected hours and balance in
     * hh.mm form, chosen by the day's status. It then computes night hours where the schedule has
     * them and saves that collaborator's days. Statuses outside the branches below keep whatever
     * totals they already had.
     */
    private void calcularHorasInformadas(List<HashMap> pontos) throws ExceptionService {
        for (HashMap pp : pontos) {
            PontoColaborador ponto = (PontoColaborador) pp.get("PONTO");
            List<HashMap> itens = (List<HashMap>) pp.get("ITENS");
            for (HashMap map : itens) {
                ItemLeituraArquivoPonto ii = (ItemLeituraArquivoPonto) map.get("ITEM");
                // Sorting first keeps the first pair's difference positive when the punches were
                // stored out of order.
                ordernarHoras(ii);
                Date dataResumo = ii.getDataResumo();
                // An excused day only has its balance set to zero; its worked and expected totals
                // are left as they are.
                if (ii.getAbonarDia().equals((short) 1)) {
                    ii.setSaldoHoras(0.0);
                } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_NORMAL)) {
                    Double entrada1 = 0.0;
                    Double entrada2 = 0.0;
                    Double entrada3 = 0.0;
                    Double entrada4 = 0.0;
                    dataResumo = ii.getDataResumo();
                    entrada1 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada1(), ii.getSaida1()), 2);
                    entrada2 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada2(), ii.getSaida2()), 2);
                    entrada3 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada3(), ii.getSaida3()), 2);
                    entrada4 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada4(), ii.getSaida4()), 2);
                    Double total = entrada1 + entrada2 + entrada3 + entrada4;
                    dataResumo = ii.getDataResumo();
                    Date ent1 = ii.getEntrada1();
                    Date entr = ii.getEntrada1();
                    if (total > 0.0) {
                        total = total - 1;
                    }
                    // getConvertida turns the decimal total into hh.mm, so 8.5 hours is stored as
                    // 8.30.
                    Double convertida = getConvertida(total);
                    ii.setTotalHorasTrabalhadas(convertida);
                    ii.setTotalHorasATrabalhar(ii.getInfoHorario().getTotalHoras());
                    // Both sides go back to decimal hours before subtracting. Example: worked 8.30
                    // and expected 8.00 give 8.5 minus 8.0, so the balance is 0.30. A day with no
                    // punches and 8.00 expected gets -8.00, which preencherImportacao later counts
                    // as a whole day of absence.
                    Double saldo = getConvertida(getHoraParaDouble(ii.getTotalHorasTrabalhadas()) - getHoraParaDouble(ii.getTotalHorasATrabalhar()));
                    Double tolerancia = StaticObjects.getEmpresaRh().getTempoTolerencia();
                    ii.setSaldoHoras(saldo);
                } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FOLGA)
                        || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIADO)) {
                    ii.setTotalHorasATrabalhar(0.0);
                    dataResumo = ii.getDataResumo();
                    Double entrada1 = 0.0;
                    Double entrada2 = 0.0;
                    Double entrada3 = 0.0;
                    Double entrada4 = 0.0;
                    dataResumo = ii.getDataResumo();
                    entrada1 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada1(), ii.getSaida1()), 2);
                    entrada2 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada2(), ii.getSaida2()), 2);
                    entrada3 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada3(), ii.getSaida3()), 2);
                    entrada4 = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada4(), ii.getSaida4()), 2);
                    Double total = entrada1 + entrada2 + entrada3 + entrada4;
                    dataResumo = ii.getDataResumo();
                    Date ent1 = ii.getEntrada1();
                    Date entr = ii.getEntrada1();

                    if (total > 0.0) {
                        total = total - 1;
                    }
                    Double convertida = getConvertida(total);
                    ii.setTotalHorasTrabalhadas(convertida);
                    Double saldo = getConvertida(getHoraParaDouble(ii.getTotalHorasTrabalhadas()) - getHoraParaDouble(ii.getTotalHorasATrabalhar()));
                    Double tolerancia = StaticObjects.getEmpresaRh().getTempoTolerencia();
                    ii.setSaldoHoras(saldo);
                } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FALTA_DIA)) {
                    ii.setTotalHorasTrabalhadas(0.0);
                    ii.setTotalHorasATrabalhar(ii.getInfoHorario().getTotalHoras());
                    ii.setSaldoHoras(0.0 - ii.getTotalHorasATrabalhar());
                } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_ATESTADO_DIA)
                        || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIAS)
                        || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_AFASTAMENTO)) {
                    ii.setSaldoHoras(0.0);
                    ii.setTotalHorasTrabalhadas(0.0);
                }
                ordernarHoras(ii);
            }
            // Night hours are computed only for schedules whose eSocial setup has
            // possuiHoraNoturna at 1, and only when noturnoInformado finds no value to keep.
            if (ponto.getColaborador().getHorarioTrabalho().getEsocCadastroHorario().getPossuiHoraNoturna().equals((short) 1)) {
                if (!noturnoInformado(ponto)) {
                    for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                        System.out.println(ponto.getColaborador());
                        Date dataResumo = item.getDataResumo();
                        // Skips days that are excused and have no worked hours. Every other day,
                        // including days with no punches, is measured.
                        if (!item.getAbonarDia().equals((short) 0) && item.getTotalHorasTrabalhadas() == 0) {
                            continue;
                        }
                        // Night time runs from 22:00 on entrada1's date to saida1, cut at 05:00
                        // unless saida1 is already before 05:00. Example: 21:00 Monday to 04:30
                        // Tuesday gives 6.5 hours, stored as 6.30. A day shift ending at 17:00
                        // gives a negative difference and is left unchanged.
                        Date data = setHoraInicioNoturno(item.getEntrada1());
                        Double noturno = ToolFormatter.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(data, setHoraFimNoturno(item.getSaida1())), 2);
                        if (noturno > 0.0) {
                            item.setTotalHorasNoturnas(getConvertida(noturno));
                        }
                    }
                }
            }
            // Saves each collaborator's days with its own service call, right after that
            // collaborator is computed. A failure stops the loop with the earlier collaborators
            // already saved.
            salvarDados(itens);
        }
    }

    /**
     * A true result makes calcularHorasInformadas keep the night hours already stored for this
     * collaborator instead of recomputing them.
     */
    private boolean noturnoInformado(PontoColaborador ponto) {
        for (ItemLeituraArquivoPonto itemLeituraArquivoPonto : ponto.getItensLeitura()) {
            if (itemLeituraArquivoPonto.getTotalHorasNoturnas() > 0) {
                if (itemLeituraArquivoPonto.getTotalHorasNoturnas() > 100) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 22:00:00 on the same calendar day as the given time, used as the start of night
     * time.
     */
    private Date setHoraInicioNoturno(Date entrada1) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(entrada1);
        g.set(GregorianCalendar.HOUR_OF_DAY, new Integer(22));
        g.set(GregorianCalendar.MINUTE, new Integer(0));
        g.set(GregorianCalendar.SECOND, 0);
        return g.getTime();
    }

    /**
     * Example: saida1 04:30 is returned unchanged, while saida1 06:00 or 17:00 becomes 05:00 of
     * that same day.
     */
    private Date setHoraFimNoturno(Date entrada1) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(entrada1);
        if (g.get(GregorianCalendar.HOUR_OF_DAY) < 5) {
            return entrada1;
        }

        g.set(GregorianCalendar.HOUR_OF_DAY, new Integer(5));
        g.set(GregorianCalendar.MINUTE, new Integer(0));
        g.set(GregorianCalendar.SECOND, 0);
        return g.getTime();
    }

    // converte horas no formato hh.mm para horas decimais
    private Double getHoraParaDouble(Double valor) {
        // Example: 7.30 (seven hours thirty) splits into 7 and 30 minutes; 30 times 100 over 60
        // gives 50, read back as 7.50, that is 7.5 hours. For -0.30 the sign is set aside, 0.50 is
        // built, and -0.5 is returned. Minutes worth less than ten hundredths get a leading zero:
        // 8.03 becomes 8.05.
        boolean negativo = false;
        if (valor < 0) {
            negativo = true;
        }
        valor = Math.abs(valor);
        Integer inteira = valor.intValue();
        Integer decimal = (int) Math.round((valor - valor.intValue()) * 100);
        Double dec = ToolFormatter.arrredondarNumero((decimal.intValue() * 100) / 60.0, 0);
        Double retorno = 0.0;
        if (dec < 10) {
            retorno = Double.valueOf(inteira + ".0" + dec.intValue());
        } else {
            retorno = Double.valueOf(inteira + "." + dec.intValue());
        }
        if (negativo) {
            return 0.0 - retorno;
        }
        return retorno;
    }

    private void processarManutencaoIndividual() {
        for (Object object : tblItensManutencao.getObjects()) {
            ItemLeituraArquivoPonto ii = (ItemLeituraArquivoPonto) object;
            if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_NORMAL)) {
                Double entrada1 = 0.0;
                Double entrada2 = 0.0;
                Double entrada3 = 0.0;
                Double entrada4 = 0.0;
                entrada1 = ContatoFormatUtil.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada1(), ii.getSaida1()), 2);
                entrada2 = ContatoFormatUtil.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada2(), ii.getSaida2()), 2);
                entrada3 = ContatoFormatUtil.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada3(), ii.getSaida3()), 2);
                entrada4 = ContatoFormatUtil.arrredondarNumero(ToolDate.difBetweenDatesInHoursNumber(ii.getEntrada4(), ii.getSaida4()), 2);
                Double total = entrada1 + entrada2 + entrada3 + entrada4;
                Double convertida = getConvertida(total);
                ii.setTotalHorasTrabalhadas(convertida);
                Double saldo = getConvertida(getHoraParaDouble(ii.getTotalHorasTrabalhadas()) - getHoraParaDouble(ii.getTotalHorasATrabalhar()));
                Double tolerancia = StaticObjects.getEmpresaRh().getTempoTolerencia();
                if (Math.abs(saldo) < tolerancia) {
                    saldo = 0.0;
                }
                ii.setSaldoHoras(saldo);
            } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FALTA_DIA)) {
                ii.setTotalHorasTrabalhadas(0.0);
                ii.setSaldoHoras(0.0 - ii.getTotalHorasATrabalhar());
            } else if (ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_ATESTADO_DIA)
                    || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIAS)
                    || ii.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_AFASTAMENTO)) {
                ii.setSaldoHoras(0.0);
                ii.setTotalHorasTrabalhadas(0.0);
            }
        }
    }

    /**
     * Recomputes and saves every collaborator in tblPontos, then tells the user. confirmAction
     * relies on the ExceptionService reaching its caller, which is why this method does not catch
     * it.
     */
    private void processarInformacao() throws ExceptionService {
        calcularHorasInformadas(tblPontos.getObjects());
        tblPontos.repaint();
        tblItens.repaint();
        DialogsHelper.showInfo("Horas Processadas");
    }

    /**
     * Same computation as processarInformacao, but it shows no success message and reports its own
     * errors. efetuarLeituraArquivo uses it so each file's outcome stays separate.
     */
    private void processarInformacaoLista() {
        try {
            calcularHorasInformadas(tblPontos.getObjects());
            tblPontos.repaint();
            tblItens.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // converte horas decimais para o formato hh.mm
    private Double getConvertida(Double total) {
        // Example: 8.5 splits into 8 and 50 hundredths; 50 over 100 times 60 gives 30, so 8.30 is
        // returned. 8.05 gives 3 minutes and so 8.03 with a leading zero. Both parts are rounded
        // before the string is built, so the result always has at most two decimals.
        total = ToolFormatter.arrredondarNumero(total, 2);
        Integer inteira = total.intValue();
        Integer decimal = (int) Math.round((total - total.intValue()) * 100);
        Double dec = (decimal.doubleValue() / 100.0 * 60.0);
        dec = ToolFormatter.arrredondarNumero(dec, 0);
        if (dec > 9.0) {
            return new Double(inteira.toString() + "." + dec.intValue());
        } else if (dec >= 0) {
            return new Double(inteira.toString() + ".0" + dec.intValue());
        } else {
            // For negatives, intValue truncates toward zero. Example: -0.5 gives an integer part
            // of 0 and -30 minutes, so the sign is added back to give -0.30. -1.5 keeps -1 as its
            // integer part and gives -1.30 directly.
            if (Math.abs(dec) > 9) {
                if (inteira >= 0) {
                    return -new Double(inteira.toString() + "." + Math.abs(dec.intValue()));
                } else {
                    return new Double(inteira.toString() + "." + Math.abs(dec.intValue()));
                }
            } else {
                if (inteira >= 0) {
                    return -new Double(inteira.toString() + ".0" + Math.abs(dec.intValue()));
                } else {
                    return new Double(inteira.toString() + ".0" + Math.abs(dec.intValue()));
                }
            }
        }
    }

    private void habilitarPainelManutencao() {
        pnlAbertura.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
    }

    /**
     * Requires both a termination and a period. It takes the termination's collaborator and reads
     * that collaborator's day items from the period's start up to the day before dismissal. The
     * items are summarized into event rows and shown in the Desligamento table.
     */
    private void buscarApuracao() {
        try {
            if (pnlRecisao.getCurrentObject() != null) {
                if (cmbPeriodoFolha.getSelectedItem() != null) {
                    Recisao recisao = (Recisao) pnlRecisao.getCurrentObject();
                    Colaborador colaborador = recisao.getColaborador();
                    PeriodoFolhaPagamento periodo = (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem();
                    Date dataInicio = periodo.getDataInicialApPonto();
                    Date dataFinal = periodo.getDataFinalApPonto();
                    List<ItemLeituraArquivoPonto> pontosIndividuais = getMovimentacaoColaboradores(colaborador, dataInicio, dataFinal);
                    if (pontosIndividuais.isEmpty()) {
                        DialogsHelper.showError("Nenhuma movimentação encontrada com os parametros informados");
                        return;
                    }
                    // An empty result returns above before this call, which matters because
                    // preencherImportacaoIndividual reads the first item to find the collaborator.
                    List<HashMap> hashs = preencherImportacaoIndividual(pontosIndividuais, (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
                    tblItensManutencao.addRows(hashs, false);
                } else {
                    DialogsHelper.showError("Informe o Periodo de Apuração do Ponto");
                    return;
                }
            } else {
                DialogsHelper.showInfo("Informe o Desligamento");
                pnlRecisao.requestFocus();
                return;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Movimentações: " + ex.getMessage());
        }
    }

    /**
     * Searches ItemLeituraArquivoPonto by dataResumo between dataInicio and the day before the
     * dismissal date, and by the day's PontoColaborador belonging to the collaborator. The
     * dismissal date, not dataFinal, sets the end of the range, so the collaborator must have one.
     */
    private List getMovimentacaoColaboradores(Colaborador colaborador, Date dataInicio, Date dataFinal) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemLeituraArquivoPonto().getVOClass());
        bc.and().between("dataResumo", dataInicio, ToolDate.nextDays(colaborador.getDataDemissao(), -1));
        bc.and().equal("pontoColaborador.colaborador", colaborador);
        return CoreService.executeSearch(bc);
    }

    /**
     * Sends the rows of the Desligamento table, with the chosen termination, to the service method
     * importarDesligamento. It refuses to run with an empty table or with no termination chosen.
     */
    private void salvarMovimentacoes() {
        try {
            if (!tblItensManutencao.getObjects().isEmpty()) {
                if (pnlRecisao.getCurrentObject() != null) {
                    CoreRequestContext r = new CoreRequestContext();
                    List<HashMap> hhh = new ArrayList<>();
                    r.setAttribute("pontos", tblItensManutencao.getObjects());
                    r.setAttribute("desligamento", pnlRecisao.getCurrentObject());
                    ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarDesligamento");
                    DialogsHelper.showInfo("Desligamento Importado com Sucesso!");
                    tblItensManutencao.repaint();
                } else {
                    DialogsHelper.showInfo("Informe o Desligamento");
                    pnlRecisao.requestFocus();
                    return;
                }
            } else {
                DialogsHelper.showError("Não existem Registros na Tabela de Apuraçao");
                return;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Salvar Movimentação Individual " + ex.getMessage());
        }
    }

    private void atualizarSaldoHoras() {
        Double valorSaldo = 0.0;
        for (Object object : tblItensManutencao.getObjects()) {
            HashMap h = (HashMap) object;
            ItemLeituraArquivoPonto i = (ItemLeituraArquivoPonto) h.get("ITEM");
            valorSaldo += i.getSaldoHoras();
        }

    }

    /**
     * Loads the period's apurações through findApuracaoPto and summarizes them with
     * preencherImportacao into the import table. Nothing is sent to payroll until Efetuar
     * Importação is pressed.
     */
    private void processarInformacaoPonto() {
        try {
            if (cmbPeriodoFolha.getSelectedItem() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("periodo", cmbPeriodoFolha.getSelectedItem());
                List retorno = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "findApuracaoPto");
                if (retorno != null && !retorno.isEmpty()) {
                    List<HashMap> hashs = preencherImportacao(retorno, (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
                    tblResumoLancamento.addRows(hashs, false);
                } else {
                    DialogsHelper.showError("Nenhuma movimentação encontrada para o Periodo Informado");
                    return;
                }
            } else {
                DialogsHelper.showError("Informe o Periodo de Apuração");
                return;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Adds up each collaborator's days into at most six event rows: night hours, absence days,
     * absence hours, DSR, 100% overtime and 50% overtime. A row is added only when its total is
     * above zero. The two overtime event types come from entries 0 and 1 of the company's overtime
     * setup.
     */
    private List preencherImportacao(List<PontoColaborador> retorno, PeriodoFolhaPagamento p) throws ExceptionService {
        verificarHorasExtras();
        List<HashMap> hashs = new ArrayList<>();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        TipoOcorrenciaPonto tipoNoturno = null;
        TipoOcorrenciaPonto tipoFaltas = null;
        TipoOcorrenciaPonto tipoHoras = null;
        TipoOcorrenciaPonto tipoDsr = null;
        TipoCalculoEvento tpHoraExtra50 = ((HoraExtraHorTrab) empresaRh.getHorasExtras().get(0)).getTipoCalculo();
        TipoCalculoEvento tpHoraExtra100 = ((HoraExtraHorTrab) empresaRh.getHorasExtras().get(1)).getTipoCalculo();
        // All occurrence types are read once, and four of them are picked by identifier. If one is
        // missing, its variable stays null, and the matching event below fails as soon as its
        // total is positive.
        List tipos = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto());
        for (Object tipo : tipos) {
            TipoOcorrenciaPonto t = (TipoOcorrenciaPonto) tipo;
            if (t.getIdentificador() == 5) {
                tipoNoturno = t;
            } else if (t.getIdentificador() == 4) {
                tipoHoras = t;
            } else if (t.getIdentificador() == 27) {
                tipoFaltas = t;
            } else if (t.getIdentificador() == 41) {
                tipoDsr = t;
            }

        }
        // The week map is rebuilt for each collaborator, so every collaborator can lose at most
        // one DSR in each week.
        for (PontoColaborador ponto : retorno) {
            // semanas do periodo usadas no desconto do DSR
            HashMap hh = new HashMap<>();
            // Weeks are counted from the period's first day at offsets 0 to 7, 8 to 14, 15 to 21
            // and 22 to 29 days. A day after offset 29 falls in no week and never adds DSR.
            hh.put("INICIO_1", p.getDataInicialApPonto());
            hh.put("FINAL_1", ToolDate.nextDays(p.getDataInicialApPonto(), 7));
            hh.put("DESCONTO_1", 0);
            hh.put("INICIO_2", ToolDate.nextDays(p.getDataInicialApPonto(), 8));
            hh.put("FINAL_2", ToolDate.nextDays(p.getDataInicialApPonto(), 14));
            hh.put("DESCONTO_2", 0);
            hh.put("INICIO_3", ToolDate.nextDays(p.getDataInicialApPonto(), 15));
            hh.put("FINAL_3", ToolDate.nextDays(p.getDataInicialApPonto(), 21));
            hh.put("DESCONTO_3", 0);
            hh.put("INICIO_4", ToolDate.nextDays(p.getDataInicialApPonto(), 22));
            hh.put("FINAL_4", ToolDate.nextDays(p.getDataInicialApPonto(), 29));
            hh.put("DESCONTO_4", 0);
            if (ponto.getColaborador().getIdentificador() == 377) {
                System.out.println("");
            }
            if (ponto.getColaborador().getIdentificador() == 674) {
                System.out.println("");
            }
            Double horasNoturnas = 0.0;
            Double faltasDia = 0.0;
            Double faltasHoras = 0.0;
            Double dsr = 0.0;
            Double horaExtra100 = 0.0;
            Double horaExtra50 = 0.0;
            for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                System.out.println(item.getDataResumo());
                Long id = item.getIdentificador();
                // Days whose occurrence type has geraHoraExtraIntegral other than 0 count toward
                // neither night hours nor absences. They can still count as overtime below.
                if (item.getTipoOcorrenciaPonto().getGeraHoraExtraIntegral().equals((short) 0)) {
                    if (item.getTotalHorasNoturnas() > 0.0) {
                        Date dataNoturno = item.getDataResumo();
                        horasNoturnas += item.getTotalHorasNoturnas();
                    }
                    // A whole day is absent when the negative balance equals the expected hours,
                    // or when the type is the absence type. Example: 8.00 expected and balance
                    // -8.00 leave zero, so faltasDia grows by one and getDsr may add a DSR for
                    // that week.
                    if ((item.getSaldoHoras() < 0.0 && (item.getTotalHorasATrabalhar() - Math.abs(item.getSaldoHoras()) == 0.0))
                            || item.getTipoOcorrenciaPonto().equals(tipoFaltas)) {
                        faltasDia++;
                        dsr += getDsr(hh, item.getDataResumo());
                    }
                    // A partial absence adds the size of the negative balance when it exceeds 0.1.
                    // Example: -0.30 adds 0.30, while -0.05 is ignored. Days of the absence type
                    // never count here, even with a partial balance.
                    if (item.getSaldoHoras() < 0.0 && Math.abs(item.getSaldoHoras()) < item.getTotalHorasATrabalhar() && !item.getTipoOcorrenciaPonto().equals(tipoFaltas)) {
                        if (Math.abs(item.getSaldoHoras()) > 0.1) {
                            faltasHoras += Math.abs(item.getSaldoHoras());
                        }
                    }

                }
                // Balances above 0.19 are overtime. Sundays and holiday-status days go to the 100%
                // total and every other day to the 50% total, so 0.20 counts and 0.15 does not.
                if (item.getSaldoHoras() > 0.19) {
                    if (ToolDate.isSunday(item.getDataResumo()) || item.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIADO)) {
                        horaExtra100 += item.getSaldoHoras();
                    } else {
                        horaExtra50 += item.getSaldoHoras();
                    }
                }

            }
            if (horasNoturnas > 0) {
                HashMap h = new HashMap<>();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoNoturno.getTipoCalculoEvento());
                h.put("REFERENCIA", horasNoturnas);
                hashs.add(h);
            }
            if (faltasDia > 0) {
                HashMap h = new HashMap<>();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoFaltas.getTipoCalculoEvento());
                h.put("REFERENCIA", faltasDia);
                hashs.add(h);
            }
            if (faltasHoras > 0) {
                HashMap h = new HashMap<>();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoHoras.getTipoCalculoEvento());
                h.put("REFERENCIA", faltasHoras);
                hashs.add(h);
            }
            if (dsr > 0) {
                HashMap h = new HashMap<>();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tipoDsr.getTipoCalculoEvento());
                h.put("REFERENCIA", dsr);
                hashs.add(h);
            }
            // The 100% overtime rows use entry 1 of the company's overtime setup and the 50% rows
            // entry 0. Swapping those entries in the setup swaps the events sent to payroll.
            if (horaExtra100 > 0) {
                HashMap h = new HashMap<>();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tpHoraExtra100);
                h.put("REFERENCIA", horaExtra100);
                hashs.add(h);
            }
            if (horaExtra50 > 0) {
                HashMap h = new HashMap<>();
                h.put("COLABORADOR", ponto.getColaborador());
                h.put("OCORRENCIA", tpHoraExtra50);
                h.put("REFERENCIA", horaExtra50);
                hashs.add(h);
            }

        }
        return hashs;
    }

    /**
     * Sends the summary rows and the chosen period opening to the service method
     * importarEventosFolhaPagamento. It refuses to run with an empty summary table or with no
     * opening chosen.
     */
    private void efetuarImportacaoPontoFolha() {
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                try {
                    if (!tblResumoLancamento.getObjects().isEmpty()) {
                        if (pnlAbertura.getCurrentObject() != null) {
                            CoreRequestContext r = new CoreRequestContext();
                            r.setAttribute("eventos", tblResumoLancamento.getObjects());
                            r.setAttribute("abertura", pnlAbertura.getCurrentObject());
                            ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarEventosFolhaPagamento");
                            DialogsHelper.showInfo("Os eventos do Ponto foram Importados com sucesso!");
                        } else {
                            DialogsHelper.showError("Informe a Abertura de Periodo onde os eventos serão importados");
                            return;
                        }
                    } else {
                        DialogsHelper.showError("Nenhuma importação encontrada com o periodo informado.");
                        return;
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // The work runs in the execute body passed to ThreadExecuteWithWait, which is given this
        // caption to display.
        ThreadExecuteWithWait.execute(e, "Importanto Ponto para a Folha...!");
    }

    /**
     * Loads the logged company's active payroll periods through the Spring-style bean lookup. The
     * constructor calls it once, and any later call replaces the combo's contents.
     */
    @Override
    public void afterShow() {
        ServicePeriodoFolhaPagamento service = getBean(ServicePeriodoFolhaPagamento.class);
        List<PeriodoFolhaPagamento> c = service.getByEmpresaAtivos(StaticObjects.getLogedEmpresa());
        // A DefaultComboBoxModel built from a non-empty array selects its first element, so the
        // first returned period starts out selected.
        cmbPeriodoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
    }

    /**
     * The panel binds no current object to its fields, so both screen transfer methods are left
     * empty.
     */
    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * The base panel works with PontoColaborador records through this DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPontoColaborador();
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoFolha.requestFocus();
    }

    /**
     * The confirm action recomputes and saves every collaborator in tblPontos, which includes any
     * punch or occurrence edits made on screen.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        processarInformacao();
    }

    /**
     * Decides whether a read punch is already on the day item. It compares the punch, as a
     * Timestamp, with entrada1 and saida1. It has a side effect: when saida1 equals entrada1, the
     * punch is written to saida1, and true is returned so processarPonto does not place it again.
     */
    private boolean verificarHoraInserida(ItemLeituraArquivoPonto i, Date hora) {
        if(i.getPontoColaborador().getColaborador().getIdentificador() == 31){
            System.out.println("");
        }
        if(i.getEntrada1().equals(ToolDate.toTimestamp(hora))){
            return true;
        }else if(i.getSaida1().equals(ToolDate.toTimestamp(hora))){
            return true;
        }else if(i.getSaida1().equals(i.getEntrada1())){
            i.setSaida1(hora);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Sends one collaborator's ITENS maps, each holding its ITEM, to salvarDadosPonto under the
     * key lista.
     */
    private void salvarDados(List<HashMap> itens) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lista", itens);
        CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "salvarDadosPonto");
    }

    private void acertoBanco() {
    }

    /**
     * Loads the period's apurações into tblPontos in the background. The inconsistency checkbox
     * decides which collaborators are listed, and the all-days checkbox decides which of their
     * days are listed.
     */
    private void buscarPonto() {
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                try {
                    if (cmbPeriodoFolha.getSelectedItem() != null) {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("periodo", cmbPeriodoFolha.getSelectedItem());
                        List rett = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(r, "findApuracaoPto");
                        if (rett == null || rett.isEmpty()) {
                            DialogsHelper.showError("Nenhum evento encontrado");
                            return;
                        }
                        // With the filter off, every collaborator is listed. Only their days are
                        // filtered, by the rule below.
                        if (!chcDestacaInconsistencia.isSelected()) {
                            List<HashMap> pontos = new ArrayList<>();
                            for (Object object : rett) {
                                PontoColaborador p = (PontoColaborador) object;
                                HashMap h = new HashMap();
                                List<HashMap> itens = new ArrayList<>();
                                h.put("PONTO", p);
                                for (ItemLeituraArquivoPonto item : p.getItensLeitura()) {
                                    // The cutoff is this moment minus one day. Example: at 14:00
                                    // on the 10th, a day dated the 9th at 00:00 is kept and the
                                    // 10th is left out, unless every day is to be considered.
                                    if (chcConsiderarTodosDias.isSelected() || item.getDataResumo().before(ToolDate.nextDays(new Date(), -1))) {
                                        HashMap hh = new HashMap();
                                        hh.put("ITEM", item);
                                        itens.add(hh);
                                    }
                                }
                                h.put("ITENS", itens);
                                pontos.add(h);
                            }
                            tblPontos.addRows(pontos, false);
                        } else {
                            List<HashMap> pps = new ArrayList<>();
                            for (Object object : rett) {
                                PontoColaborador p = (PontoColaborador) object;
                                // With the filter on, a collaborator is listed only if
                                // possuiFaltaDeBatida finds a day with a missing first punch.
                                // pontoInconsistente must also find such a day before the cutoff,
                                // so gaps only in today's or yesterday's items do not list anyone.
                                if (possuiFaltaDeBatida(p)) {
                                    HashMap h = new HashMap();
                                    List<HashMap> itens = new ArrayList<>();
                                    if (pontoInconsistente(p)) {
                                        h.put("PONTO", p);
                                        for (ItemLeituraArquivoPonto item : p.getItensLeitura()) {
                                            if (chcConsiderarTodosDias.isSelected() || item.getDataResumo().before(ToolDate.nextDays(new Date(), -1))) {
                                                HashMap hh = new HashMap();
                                                hh.put("ITEM", item);
                                                itens.add(hh);
                                            }
                                        }
                                        h.put("ITENS", itens);
                                        pps.add(h);
                                    }
                                }
                            }
                            // When no collaborator passes both checks, the table is left as it was
                            // and the success message below is not shown.
                            if (pps.isEmpty()) {
                                DialogsHelper.showError("Nenhum evento encontrado");
                                return;
                            }
                            tblPontos.addRows(pps, false);
                        }
                        DialogsHelper.showInfo("Os eventos do Ponto foram carregados com sucesso!");
                    } else {
                        DialogsHelper.showInfo("Informe um Periodo para Apuração");
                        return;
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Importanto Ponto para a Folha...!");
    }

    /**
     * Restores the inconsistency filter after the base new action, matching the state set in the
     * constructor.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcDestacaInconsistencia.setSelected(true);
    }

    /**
     * Like possuiFaltaDeBatida, but it accepts only status 1 and only days dated before this
     * moment yesterday.
     */
    private boolean pontoInconsistente(PontoColaborador p) {
        p.getColaborador();
        for (ItemLeituraArquivoPonto vo : p.getItensLeitura()) {
            if ((getHora(vo.getEntrada1()) == 0 || getHora(vo.getSaida1()) == 0)) {
                if (vo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1)) {
                    if (vo.getAbonarDia().equals((short) 0)) {
                        if (vo.getDataResumo().before(ToolDate.nextDays(new Date(), -1))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Swaps entrada1 and saida1 when both are filled and entrada1 is later. Example: 17:00 and
     * 08:00 become 08:00 and 17:00. The later pairs are never reordered.
     */
    private void ordernarHoras(ItemLeituraArquivoPonto ii) {
        if ((getHora(ii.getEntrada1()) != 0 && getHora(ii.getSaida1()) != 0)) {
            if (ii.getEntrada1().after(ii.getSaida1())) {
                Date aux = ii.getEntrada1();
                ii.setEntrada1(ii.getSaida1());
                ii.setSaida1(aux);
            }
        }
    }

    private void visualizarInconsistencia() {
        if (tblPontos.getObjects().isEmpty()) {
            DialogsHelper.showError("Preencha as Apurações do Ponto");
            return;
        }
        for (Object object : tblPontos.getObjects()) {
            PontoColaborador colaborador = (PontoColaborador) object;

        }
    }

    /**
     * Opens the entity finder restricted to apurações whose file reading belongs to the selected
     * period. It adds the returned records that are not yet in tblPontos, with their days filtered
     * by the same cutoff as buscarPonto.
     */
    private void personalizarPesquisa() {
        if (cmbPeriodoFolha.getSelectedItem() != null) {
            List lista = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOPontoColaborador(),
                    Arrays.asList(new BaseFilter("leituraArquivoPonto.periodo", EnumConstantsCriteria.EQUAL, cmbPeriodoFolha.getSelectedItem())));
            if (lista != null && !lista.isEmpty()) {
                List<HashMap> pontos = new ArrayList<>();
                for (Object object : lista) {
                    PontoColaborador p = (PontoColaborador) object;
                    boolean achou = false;
                    // Duplicates are found with equals against the PONTO of every row already
                    // shown, so the same record is never listed twice.
                    for (Object object1 : tblPontos.getObjects()) {
                        HashMap h = (HashMap) object1;
                        PontoColaborador pp = (PontoColaborador) h.get("PONTO");
                        if (p.equals(pp)) {
                            achou = true;
                        }
                    }
                    if (!achou) {
                        HashMap hash = new HashMap<>();
                        hash.put("PONTO", p);
                        List<HashMap> itens = new ArrayList<>();
                        for (ItemLeituraArquivoPonto item : p.getItensLeitura()) {
                            if (chcConsiderarTodosDias.isSelected() || item.getDataResumo().before(ToolDate.nextDays(new Date(), -1))) {
                                HashMap h = new HashMap();
                                h.put("ITEM", item);
                                itens.add(h);
                            }
                        }
                        hash.put("ITENS", itens);
                        pontos.add(hash);
                    }
                }
                // The second argument is true here, unlike the other loads, and the rows are added
                // after the duplicate check above.
                tblPontos.addRows(pontos, true);
            } else {
                DialogsHelper.showInfo("Nenhum resultado encontrado.");
            }
        } else {
            DialogsHelper.showError("Informe um Periodo de Folha");
            return;
        }
    }

    /**
     * For every selected collaborator and every day in the chosen range, replaces entrada1 and
     * saida1 with the start and end of the schedule entry for that day of the week. The other
     * pairs are left as they are. Days that the schedule marks as compensated are also excused.
     */
    private void setarHorarioPadrao() {
        if ((tblPontos.getSelectedObjects() == null || tblPontos.getSelectedObjects().isEmpty())) {
            DialogsHelper.showError("Nenhum dia selecionado.");
            return;
        }
        // An answer that returns 1 cancels. Any other value goes on to the date prompts.
        int ret = DialogsHelper.showQuestion("Esta opção irá preencher as batidas de acordo com o cadastro do Horario. Deseja continuar?");
        if (ret == 1) {
            DialogsHelper.showInfo("Operação Cancelada!");
            return;
        }
        Date dataInicio = DialogsHelper.showInputDate("Data Inicial ( obrigatorio)");
        if (dataInicio == null) {
            DialogsHelper.showError("Informe a Data Inicial");
            return;
        }
        Date dataFinal = DialogsHelper.showInputDate("Data Final ( obrigatorio)");
        if (dataFinal == null) {
            DialogsHelper.showError("Informe a Data Final");
            return;
        }
        // Equal start and end dates are accepted and fill a single day.
        if (dataFinal.before(dataInicio)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que Data Final");
            return;
        }
        // The start date is kept so that every selected collaborator walks the same range from its
        // first day.
        Date aux = dataInicio;
        for (Object selectedObject : tblPontos.getSelectedObjects()) {
            HashMap h = (HashMap) selectedObject;
            PontoColaborador ponto = (PontoColaborador) h.get("PONTO");
            dataInicio = aux;
            // The do-while runs the body at least once and includes the end date, stepping one day
            // at a time.
            do {

                for (Object object : ponto.getItensLeitura()) {
                    ItemLeituraArquivoPonto item = (ItemLeituraArquivoPonto) object;
                    if (ToolDate.dataSemHora(item.getDataResumo()).equals(ToolDate.dataSemHora(dataInicio))) {
                        HorarioTrabalho horario = item.getHorario();
                        // The schedule entry is picked by comparing its diaSemana with the
                        // diaSemana of the day's own InfoHorario.
                        for (InfoHorarioTrabalho infoHorarioTrabalho : item.getHorario().getEsocCadastroHorario().getListaHorario()) {
                            if (item.getInfoHorario().getDiaSemana().equals(infoHorarioTrabalho.getDiaSemana())) {
                                GregorianCalendar gh = new GregorianCalendar();
                                gh.setTime(infoHorarioTrabalho.getHorarioInicial());
                                GregorianCalendar hp = new GregorianCalendar();
                                hp.setTime(item.getEntrada1());
                                // Only the hour and minute are replaced, so the new entrada1 keeps
                                // the date and seconds it already had.
                                hp.set(GregorianCalendar.HOUR_OF_DAY, gh.get(GregorianCalendar.HOUR_OF_DAY));
                                hp.set(GregorianCalendar.MINUTE, gh.get(GregorianCalendar.MINUTE));
                                item.setEntrada1(hp.getTime());
                                gh.setTime(infoHorarioTrabalho.getHorarioFinal());
                                hp.setTime(item.getSaida1());
                                // The exit is built on the date of the new entrada1 and not on the
                                // old saida1's date, so both punches start on the same day.
                                hp.setTime(item.getEntrada1());
                                hp.set(GregorianCalendar.HOUR_OF_DAY, gh.get(GregorianCalendar.HOUR_OF_DAY));
                                hp.set(GregorianCalendar.MINUTE, gh.get(GregorianCalendar.MINUTE));
                                // For schedules with night hours, an exit hour from 0 to 8 is
                                // moved to the next day. Example: a 22:00 to 06:00 schedule on the
                                // 5th gives entrada1 22:00 on the 5th and saida1 06:00 on the 6th.
                                if (horario.getEsocCadastroHorario().getPossuiHoraNoturna().equals((short) 1)) {
                                    Integer hora = hp.get(GregorianCalendar.HOUR_OF_DAY);
                                    if (hora >= 0 && hora < 9) {
                                        Date data = item.getDataMarcacao();
                                        hp.add(GregorianCalendar.DAY_OF_MONTH, 1);
                                    }
                                }
                                item.setSaida1(hp.getTime());

                                // Only a compensated day sets the excuse. An excuse set earlier is
                                // never cleared here.
                                if (infoHorarioTrabalho.getDiaCompensado().equals((short) 1)) {
                                    item.setAbonarDia((short) 1);
                                }

                            }
                        }
                    }
                }
                dataInicio = ToolDate.nextDays(dataInicio, 1);
            } while (dataInicio.before(dataFinal) || dataInicio.equals(dataFinal));
        }
        tblItens.repaint();
    }

    /**
     * For every selected collaborator and every day in the chosen range, sets the occurrence type
     * the user picks. The day's excuse flag is copied from that type's geraHoraExtraIntegral.
     */
    private void setarOcorrencia() {
        if ((tblPontos.getSelectedObjects() == null || tblPontos.getSelectedObjects().isEmpty())) {
            DialogsHelper.showError("Nenhum dia selecionado.");
            return;
        }
        Date dataInicio = DialogsHelper.showInputDate("Data Inicial ( obrigatorio)");
        if (dataInicio == null) {
            DialogsHelper.showError("Informe a Data Inicial");
            return;
        }
        Date dataFinal = DialogsHelper.showInputDate("Data Final ( obrigatorio)");
        if (dataFinal == null) {
            DialogsHelper.showError("Informe a Data Final");
            return;
        }
        if (dataFinal.before(dataInicio)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que Data Final");
            return;
        }
        Collection c = null;
        try {
            // Only types found with compoeApuracaoPonto set to 1 are offered. A lookup error ends
            // the action before any dialog for choosing a type.
            c = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto(), "compoeApuracaoPonto", (short) 1, 0, "descricao", true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        TipoOcorrenciaPonto conf = (TipoOcorrenciaPonto) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", c.toArray());
        if (conf == null) {
            DialogsHelper.showInfo("Operação Cancelada!");
            return;
        }
        int ret = DialogsHelper.showQuestion("Esta opção irá preencher as ocorrencias. Deseja continuar?");
        if (ret == 1) {
            DialogsHelper.showInfo("Operação Cancelada!");
            return;
        }
        Date aux = dataInicio;
        for (Object ob : tblPontos.getSelectedObjects()) {
            HashMap h = (HashMap) ob;
            PontoColaborador ponto = (PontoColaborador) h.get("PONTO");
            dataInicio = aux;
            do {
                for (ItemLeituraArquivoPonto item : ponto.getItensLeitura()) {
                    if (ToolDate.dataSemHora(item.getDataResumo()).equals(ToolDate.dataSemHora(dataInicio))) {
                        item.setTipoOcorrenciaPonto(conf);
                        // Choosing a type whose geraHoraExtraIntegral is 1 excuses the day. The
                        // day then turns green, calcularHorasInformadas zeroes its balance, and
                        // preencherImportacao keeps it out of the night and absence totals.
                        item.setAbonarDia(conf.getGeraHoraExtraIntegral());
                    }
                }
                dataInicio = ToolDate.nextDays(dataInicio, 1);
            } while (dataInicio.before(dataFinal) || dataInicio.equals(dataFinal));
        }
        tblItens.repaint();
    }

    /**
     * Builds the same six kinds of event rows as preencherImportacao, but for one collaborator's
     * list of days and a single week map. All rows carry the collaborator of the first day's
     * PontoColaborador, so the list must not be empty.
     */
    private List<HashMap> preencherImportacaoIndividual(List<ItemLeituraArquivoPonto> pontosIndividuais, PeriodoFolhaPagamento p) throws ExceptionService {
        verificarHorasExtras();
        List<HashMap> hashs = new ArrayList<>();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        TipoOcorrenciaPonto tipoNoturno = null;
        TipoOcorrenciaPonto tipoFaltas = null;
        TipoOcorrenciaPonto tipoHoras = null;
        TipoOcorrenciaPonto tipoDsr = null;
        TipoCalculoEvento tpHoraExtra50 = ((HoraExtraHorTrab) empresaRh.getHorasExtras().get(0)).getTipoCalculo();
        TipoCalculoEvento tpHoraExtra100 = ((HoraExtraHorTrab) empresaRh.getHorasExtras().get(1)).getTipoCalculo();
        List tipos = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto());
        // Reading the first element here fails on an empty list; buscarApuracao returns before
        // calling this method when its search finds nothing.
        PontoColaborador pp = pontosIndividuais.get(0).getPontoColaborador();
        for (Object tipo : tipos) {
            TipoOcorrenciaPonto t = (TipoOcorrenciaPonto) tipo;
            if (t.getIdentificador() == 5) {
                tipoNoturno = t;
            } else if (t.getIdentificador() == 4) {
                tipoHoras = t;
            } else if (t.getIdentificador() == 27) {
                tipoFaltas = t;
            } else if (t.getIdentificador() == 41) {
                tipoDsr = t;
            }
        }
        // A single week map serves the whole list, so the DSR limit applies per week of the period
        // for this one collaborator.
        HashMap hh = new HashMap<>();
        hh.put("INICIO_1", p.getDataInicialApPonto());
        hh.put("FINAL_1", ToolDate.nextDays(p.getDataInicialApPonto(), 7));
        hh.put("DESCONTO_1", 0);
        hh.put("INICIO_2", ToolDate.nextDays(p.getDataInicialApPonto(), 8));
        hh.put("FINAL_2", ToolDate.nextDays(p.getDataInicialApPonto(), 14));
        hh.put("DESCONTO_2", 0);
        hh.put("INICIO_3", ToolDate.nextDays(p.getDataInicialApPonto(), 15));
        hh.put("FINAL_3", ToolDate.nextDays(p.getDataInicialApPonto(), 21));
        hh.put("DESCONTO_3", 0);
        hh.put("INICIO_4", ToolDate.nextDays(p.getDataInicialApPonto(), 22));
        hh.put("FINAL_4", ToolDate.nextDays(p.getDataInicialApPonto(), 29));
        hh.put("DESCONTO_4", 0);
        Double horasNoturnas = 0.0;
        Double faltasDia = 0.0;
        Double faltasHoras = 0.0;
        Double dsr = 0.0;
        Double horaExtra100 = 0.0;
        Double horaExtra50 = 0.0;
        for (ItemLeituraArquivoPonto item : pontosIndividuais) {
            System.out.println(item.getDataResumo());
            Long id = item.getIdentificador();
            if (item.getTipoOcorrenciaPonto().getGeraHoraExtraIntegral().equals((short) 0)) {
                if (item.getTotalHorasNoturnas() > 0.0) {
                    Date dataNoturno = item.getDataResumo();
                    horasNoturnas += item.getTotalHorasNoturnas();
                }
                if ((item.getSaldoHoras() < 0.0 && (item.getTotalHorasATrabalhar() - Math.abs(item.getSaldoHoras()) == 0.0))
                        || item.getTipoOcorrenciaPonto().equals(tipoFaltas)) {
                    faltasDia++;
                    dsr += getDsr(hh, item.getDataResumo());
                }
                if (item.getSaldoHoras() < 0.0 && Math.abs(item.getSaldoHoras()) < item.getTotalHorasATrabalhar() && !item.getTipoOcorrenciaPonto().equals(tipoFaltas)) {
                    if (Math.abs(item.getSaldoHoras()) > 0.1) {
                        faltasHoras += Math.abs(item.getSaldoHoras());
                    }
                }
            }
            // Same overtime rule as the period summary: balances above 0.19 split between 100% for
            // Sundays and holidays and 50% for every other day.
            if (item.getSaldoHoras() > 0.19) {
                if (ToolDate.isSunday(item.getDataResumo()) || item.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_FERIADO)) {
                    horaExtra100 += item.getSaldoHoras();
                } else {
                    horaExtra50 += item.getSaldoHoras();
                }
            }
        }
        if (horasNoturnas > 0) {
            HashMap h = new HashMap<>();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoNoturno.getTipoCalculoEvento());
            h.put("REFERENCIA", horasNoturnas);
            hashs.add(h);
        }
        if (faltasDia > 0) {
            HashMap h = new HashMap<>();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoFaltas.getTipoCalculoEvento());
            h.put("REFERENCIA", faltasDia);
            hashs.add(h);
        }
        if (faltasHoras > 0) {
            HashMap h = new HashMap<>();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoHoras.getTipoCalculoEvento());
            h.put("REFERENCIA", faltasHoras);
            hashs.add(h);
        }
        if (dsr > 0) {
            HashMap h = new HashMap<>();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tipoDsr.getTipoCalculoEvento());
            h.put("REFERENCIA", dsr);
            hashs.add(h);
        }
        if (horaExtra100 > 0) {
            HashMap h = new HashMap<>();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tpHoraExtra100);
            h.put("REFERENCIA", horaExtra100);
            hashs.add(h);
        }
        if (horaExtra50 > 0) {
            HashMap h = new HashMap<>();
            h.put("COLABORADOR", pp.getColaborador());
            h.put("OCORRENCIA", tpHoraExtra50);
            h.put("REFERENCIA", horaExtra50);
            hashs.add(h);
        }
        return hashs;
    }

    // desconta no maximo um DSR por semana do periodo
    private Double getDsr(HashMap aux, Date dataResumo) {
        // The map flags are changed as a side effect, so the caller must build a new map for each
        // collaborator. Example: with a period starting on the 1st, a first absence on the 3rd
        // returns 1.0 and sets DESCONTO_1. A second one on the 5th returns 0.0, and one on the
        // 10th falls in week two and returns 1.0.
        if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_1"), (Date) aux.get("FINAL_1"))) {
            if (((Integer) aux.get("DESCONTO_1")) == 0) {
                aux.put("DESCONTO_1", 1);
                return 1.0;
            } else {
                return 0.0;
            }
        } else if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_2"), (Date) aux.get("FINAL_2"))) {
            if (((Integer) aux.get("DESCONTO_2")) == 0) {
                aux.put("DESCONTO_2", 1);
                return 1.0;
            } else {
                return 0.0;
            }
        } else if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_3"), (Date) aux.get("FINAL_3"))) {
            if (((Integer) aux.get("DESCONTO_3")) == 0) {
                aux.put("DESCONTO_3", 1);
                return 1.0;
            } else {
                return 0.0;
            }
        } else if (ToolDate.dateBetween(dataResumo, (Date) aux.get("INICIO_4"), (Date) aux.get("FINAL_4"))) {
            if (((Integer) aux.get("DESCONTO_4")) == 0) {
                aux.put("DESCONTO_4", 1);
                return 1.0;
            } else {
                return 0.0;
            }
        }
        return 0.0;
    }

}
