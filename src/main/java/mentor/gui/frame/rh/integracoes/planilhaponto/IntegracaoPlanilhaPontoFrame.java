/*
 * Maintains a time-clock calculation record for a payroll period, built by reading a clock text
 * file, by asking a service to compute it from occurrences, or by adding collaborators by hand.
 * The left table holds one ColaboradorApuracaoPontoFolha per collaborator. Selecting a row fills
 * the right-hand tabs with its daily summaries (coloured by occurrence status) and its per-event
 * totals. Ticking "Processar Lançamentos" groups daily summaries into per-event totals, and the
 * "Importar Eventos." option turns those totals, plus optional weekly DSR discounts for absences,
 * into event maps for the payroll import service. Service calls run inside MentorRunnable tasks.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ApuracaoPontoFolhaPagamento;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorApuracaoPontoFolha;
import com.touchcomp.basementor.model.vo.EsocCadastroHorario;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.ResumoCompetenciaPontoColaborador;
import com.touchcomp.basementor.model.vo.ResumoDiarioApuracaoPontoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorexceptions.exceptions.impl.processerro.ExceptionProcessError;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServicePeriodoFolhaPagamento;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.touchvomodel.VOProcessResult;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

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
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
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
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.integracoes.planilhaponto.model.ApuracaoColaboradoresColumnModel;
import mentor.gui.frame.rh.integracoes.planilhaponto.model.ApuracaoColaboradoresTableModel;
import mentor.gui.frame.rh.integracoes.planilhaponto.model.ResumoCompetenciaColumnModel;
import mentor.gui.frame.rh.integracoes.planilhaponto.model.ResumoCompetenciaTableModel;
import mentor.gui.frame.rh.integracoes.planilhaponto.model.ResumoDiarioColumnModel;
import mentor.gui.frame.rh.integracoes.planilhaponto.model.ResumoDiarioTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt.LeituraPontoTxt;
import mentorcore.tools.DateUtil;

/**
 * The form is bound through BasePanel's currentObject, which screenToCurrentObject and
 * currentObjectToScreen copy to and from an ApuracaoPontoFolhaPagamento. The class also implements
 * OptionMenuClass to offer the single import action handled by processOption. Most working state
 * lives in the entities shown by the three tables rather than in fields of this class.
 */
public class IntegracaoPlanilhaPontoFrame extends BasePanel implements OptionMenuClass
{

    /**
     * No widget displays this value. It is kept from currentObjectToScreen so that
     * screenToCurrentObject can write the loaded update timestamp back into the rebuilt entity
     * instead of leaving it null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarColaborador;
    private ContatoButton btnArquivoTexto;
    private ContatoButton btnDeleteColaborador1;
    private ContatoButton btnRemover;
    private ContatoButton btnTipoPonto;
    private ContatoCheckBox chcProcessarLancamentos;
    private ContatoComboBox cmbPeriodoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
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
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoTipoImportacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlAberturaPeriodo;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbArquivoTexto;
    private ContatoRadioButton rdbExcel;
    private ContatoRadioButton rdbInserirManual;
    private ContatoRadioButton rdbOcorrencia;
    private ContatoTable tblColaboradores;
    private ContatoTable tblResumoDiario;
    private ContatoTable tblResumoLancamento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initTable has to run after initComponents because it replaces the placeholder models on
     * tables that initComponents creates. Both date fields are read-only, so the only way the
     * screen sets them is through the period combo and showData, or by loading a record. The
     * manual-collaborator button stays hidden until liberarOpcoes shows it for the manual mode.
     */
    public IntegracaoPlanilhaPontoFrame()
    {
        initComponents();
        initTable();
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        btnAdicionarColaborador.setVisible(false);
        txtDataInicial.setReadOnly();
        txtDataFinal.setReadOnly();
    }

    private void initComponents()
    {
        grupoTipoImportacao = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbExcel = new ContatoRadioButton();
        rdbArquivoTexto = new ContatoRadioButton();
        rdbOcorrencia = new ContatoRadioButton();
        rdbInserirManual = new ContatoRadioButton();
        pnlAberturaPeriodo = new SearchEntityFrame();
        chcProcessarLancamentos = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        btnTipoPonto = new ContatoButton();
        btnAdicionarColaborador = new ContatoButton();
        btnArquivoTexto = new ContatoButton();
        btnDeleteColaborador1 = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // The daily-summary table is built by createTable, not as a plain ContatoTable, so that
        // its renderer can colour each row from the occurrence status of the entity in that row.
        tblResumoDiario = createTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblResumoLancamento = new ContatoTable();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        cmbPeriodoFolha = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();

        // Main grid layout: row 0 is the header, rows 3 and 4 hold the period, date labels and
        // fields plus the process checkbox, row 5 the cost centre, row 6 the period opening, row 8
        // the import-type radios, row 11 the action buttons, and row 13 the split pane that takes
        // the remaining space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // The four radios share grupoTipoImportacao, so only one import mode is selected at a
        // time. Each radio's handler only calls liberarOpcoes, which enables the action button
        // that belongs to that mode.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo Importacao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(700, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(700, 50));
        grupoTipoImportacao.add(rdbExcel);
        rdbExcel.setText("Excel");
        rdbExcel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rdbExcelActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbExcel, gridBagConstraints);

        grupoTipoImportacao.add(rdbArquivoTexto);
        rdbArquivoTexto.setText("Arquivo Texto");
        rdbArquivoTexto.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rdbArquivoTextoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbArquivoTexto, gridBagConstraints);

        grupoTipoImportacao.add(rdbOcorrencia);
        rdbOcorrencia.setText("Ocorrencia / Manutenção");
        rdbOcorrencia.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rdbOcorrenciaActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbOcorrencia, gridBagConstraints);

        grupoTipoImportacao.add(rdbInserirManual);
        rdbInserirManual.setText("Informar Colaborador Manualmente");
        rdbInserirManual.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rdbInserirManualActionPerformed(evt);
            }
        });
        pnlOrdenacao.add(rdbInserirManual, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlAberturaPeriodo, gridBagConstraints);

        // The checkbox works as a trigger rather than as a stored option. Any click, ticking or
        // unticking, calls processarLancamentosPonto, and a successful ratearLancamentos clears
        // the tick again.
        chcProcessarLancamentos.setText("Processar Lançamentos");
        chcProcessarLancamentos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                chcProcessarLancamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcProcessarLancamentos, gridBagConstraints);

        btnTipoPonto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        // Runs the occurrence-based calculation through apurarValoresEventos. liberarOpcoes
        // enables it only in the "Ocorrencia / Manutenção" mode.
        btnTipoPonto.setText("Apurar Ocorrencia");
        btnTipoPonto.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnTipoPontoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnTipoPonto, gridBagConstraints);

        // Adds a collaborator by hand through inserirColaborador. It is shown only when the manual
        // radio is selected.
        btnAdicionarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarColaborador.setText("Colaborador");
        btnAdicionarColaborador.setMaximumSize(new Dimension(143, 25));
        btnAdicionarColaborador.setMinimumSize(new Dimension(143, 25));
        btnAdicionarColaborador.setPreferredSize(new Dimension(143, 25));
        btnAdicionarColaborador.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnAdicionarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAdicionarColaborador, gridBagConstraints);

        btnArquivoTexto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        // Reads a clock text file through efetuarLeituraPonto. liberarOpcoes enables it only in
        // the "Arquivo Texto" mode.
        btnArquivoTexto.setText("Efetuar Leitura");
        btnArquivoTexto.setMaximumSize(new Dimension(143, 25));
        btnArquivoTexto.setMinimumSize(new Dimension(143, 25));
        btnArquivoTexto.setPreferredSize(new Dimension(143, 25));
        btnArquivoTexto.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnArquivoTextoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnArquivoTexto, gridBagConstraints);

        btnDeleteColaborador1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnDeleteColaborador1.setText("Remover");
        btnDeleteColaborador1.setMaximumSize(new Dimension(143, 25));
        btnDeleteColaborador1.setMinimumSize(new Dimension(143, 25));
        btnDeleteColaborador1.setPreferredSize(new Dimension(143, 25));
        btnDeleteColaborador1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnDeleteColaborador1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnDeleteColaborador1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel3, gridBagConstraints);

        // The left pane (collaborators) starts 350 pixels wide. The right pane holds the two
        // summary tabs and the colour legend.
        contatoSplitPane1.setDividerLocation(350);
        // These placeholder models, including the two below, are replaced by the entity table
        // models installed in initTable.
        tblColaboradores.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        tblResumoDiario.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblResumoDiario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Resumo Diario", contatoPanel1);

        tblResumoLancamento.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblResumoLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        // Adds a TipoCalculoEvento row to the per-event tab of the selected collaborator. Remover
        // deletes the selected rows of that tab.
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(120, 10));
        btnAdicionar.setMinimumSize(new Dimension(120, 10));
        btnAdicionar.setPreferredSize(new Dimension(120, 10));
        btnAdicionar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel2.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(120, 10));
        btnRemover.setMinimumSize(new Dimension(120, 10));
        btnRemover.setPreferredSize(new Dimension(120, 10));
        btnRemover.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel2.add(btnRemover, gridBagConstraints);

        contatoTabbedPane1.addTab("Resumo Por Lancamentos", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel5.add(contatoTabbedPane1, gridBagConstraints);

        // The legend backgrounds are the same RGB values returned by the colour helpers in
        // createTable for the matching statuses. contatoLabel9 keeps the default background, which
        // is what status 1 rows with non-negative hours show.
        contatoLabel3.setBackground(new Color(255, 255, 204));
        contatoLabel3.setText("Descarte, Feriado, Folga");
        contatoLabel3.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setBackground(new Color(255, 255, 153));
        contatoLabel4.setText("Feriado Trabalhado");
        contatoLabel4.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setBackground(new Color(255, 255, 0));
        contatoLabel5.setText("Horas < 0");
        contatoLabel5.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setBackground(new Color(255, 255, 102));
        contatoLabel6.setText("Atestado");
        contatoLabel6.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setBackground(new Color(204, 204, 0));
        contatoLabel7.setText("Faltas");
        contatoLabel7.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setBackground(new Color(153, 153, 0));
        contatoLabel8.setText("Atestado Complementar");
        contatoLabel8.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Horas>0");
        contatoLabel9.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        contatoPanel5.add(contatoPanel6, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

        // Changing the payroll period copies that period's clock start and end dates into the
        // read-only date fields.
        cmbPeriodoFolha.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                cmbPeriodoFolhaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbPeriodoFolha, gridBagConstraints);

        contatoLabel10.setText("Período Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel10, gridBagConstraints);
    }//GEN-END:initComponents

    private void btnAdicionarActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnAdicionarActionPerformed
    {//GEN-HEADEREND:event_btnAdicionarActionPerformed
        adicionarIntegracao();

    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnTipoPontoActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnTipoPontoActionPerformed
    {//GEN-HEADEREND:event_btnTipoPontoActionPerformed
        apurarValoresEventos();
    }//GEN-LAST:event_btnTipoPontoActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnRemoverActionPerformed
    {//GEN-HEADEREND:event_btnRemoverActionPerformed
        deletarApuracao();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnAdicionarColaboradorActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnAdicionarColaboradorActionPerformed
    {//GEN-HEADEREND:event_btnAdicionarColaboradorActionPerformed
        inserirColaborador();
    }//GEN-LAST:event_btnAdicionarColaboradorActionPerformed

    private void btnArquivoTextoActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnArquivoTextoActionPerformed
    {//GEN-HEADEREND:event_btnArquivoTextoActionPerformed
        efetuarLeituraPonto();
    }//GEN-LAST:event_btnArquivoTextoActionPerformed

    private void rdbExcelActionPerformed(ActionEvent evt)//GEN-FIRST:event_rdbExcelActionPerformed
    {//GEN-HEADEREND:event_rdbExcelActionPerformed
        // All four radio handlers do the same thing: they resync the action buttons with the
        // selected mode.
        liberarOpcoes();
    }//GEN-LAST:event_rdbExcelActionPerformed

    private void rdbArquivoTextoActionPerformed(ActionEvent evt)//GEN-FIRST:event_rdbArquivoTextoActionPerformed
    {//GEN-HEADEREND:event_rdbArquivoTextoActionPerformed
        liberarOpcoes();
    }//GEN-LAST:event_rdbArquivoTextoActionPerformed

    private void rdbOcorrenciaActionPerformed(ActionEvent evt)//GEN-FIRST:event_rdbOcorrenciaActionPerformed
    {//GEN-HEADEREND:event_rdbOcorrenciaActionPerformed
        liberarOpcoes();
    }//GEN-LAST:event_rdbOcorrenciaActionPerformed

    private void btnDeleteColaborador1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnDeleteColaborador1ActionPerformed
    {//GEN-HEADEREND:event_btnDeleteColaborador1ActionPerformed
        deletaColaborador();
    }//GEN-LAST:event_btnDeleteColaborador1ActionPerformed

    private void rdbInserirManualActionPerformed(ActionEvent evt)//GEN-FIRST:event_rdbInserirManualActionPerformed
    {//GEN-HEADEREND:event_rdbInserirManualActionPerformed
        liberarOpcoes();
    }//GEN-LAST:event_rdbInserirManualActionPerformed

    private void chcProcessarLancamentosActionPerformed(ActionEvent evt)//GEN-FIRST:event_chcProcessarLancamentosActionPerformed
    {//GEN-HEADEREND:event_chcProcessarLancamentosActionPerformed
        processarLancamentosPonto();
    }//GEN-LAST:event_chcProcessarLancamentosActionPerformed

    private void cmbPeriodoFolhaItemStateChanged(ItemEvent evt)//GEN-FIRST:event_cmbPeriodoFolhaItemStateChanged
    {//GEN-HEADEREND:event_cmbPeriodoFolhaItemStateChanged
        showData();
    }//GEN-LAST:event_cmbPeriodoFolhaItemStateChanged

    /**
     * Loads the entity into the form. The identifier is shown only when it is positive. The
     * collaborator rows, cost centre and period opening are pushed into their widgets, and the
     * radio is chosen from tipoImportacao.
     */
    @Override
    public void currentObjectToScreen()
    {
        if (currentObject != null)
        {
            ApuracaoPontoFolhaPagamento vo = (ApuracaoPontoFolhaPagamento) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0)
            {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicial.setCurrentDate(vo.getDataInicio());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Loads the stored collaborator list into the left table. Their daily and per-event
            // summaries appear when a row is selected.
            tblColaboradores.addRows(vo.getApuracaoPontoColaborador(), false);
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            pnlAberturaPeriodo.setCurrentObject(vo.getAberturaPeriodo());
            pnlAberturaPeriodo.currentObjectToScreen();
            // The codes are 0 for Excel and 1 for text file. Any other value selects the
            // occurrence radio, including the 2 that screenToCurrentObject writes for the manual
            // mode.
            if (vo.getTipoImportacao().equals((short) 0))
            {
                rdbExcel.setSelected(true);
            } else if (vo.getTipoImportacao().equals((short) 1))
            {
                rdbArquivoTexto.setSelected(true);
            } else
            {
                rdbOcorrencia.setSelected(true);
            }
            // When this changes the selection, the item listener runs showData, which reloads the
            // date fields from the period's own clock dates.
            cmbPeriodoFolha.setSelectedItem(vo.getPeriodoFolhaPagamento());
            // The radio was set programmatically above, which fires no action event, so the
            // buttons have to be resynced here.
            liberarOpcoes();
        }

    }

    /**
     * Builds a fresh entity from the form each time rather than editing the loaded one. Values
     * that have no widget, such as dataAtualizacao, are carried over from fields.
     */
    @Override
    public void screenToCurrentObject()
    {
        ApuracaoPontoFolhaPagamento vo = new ApuracaoPontoFolhaPagamento();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0)
        {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setPeriodoFolhaPagamento((PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicio(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setApuracaoPontoColaborador(tblColaboradores.getObjects());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setAberturaPeriodo((AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject());
        // Sets the back-reference from each collaborator row to the header, so the collaborator
        // rows point to the entity being saved.
        for (ColaboradorApuracaoPontoFolha obj : vo.getApuracaoPontoColaborador())
        {
            obj.setApuracaoPonto(vo);
        }
        // Writes the import mode as 0 for Excel and 1 for text file. Both the occurrence mode and
        // the manual mode are written as 2.
        if (rdbExcel.isSelected())
        {
            vo.setTipoImportacao((short) 0);
        } else if (rdbArquivoTexto.isSelected())
        {
            vo.setTipoImportacao((short) 1);
        } else
        {
            vo.setTipoImportacao((short) 2);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO()
    {
        return CoreDAOFactory.getInstance().getDAOApuracaoPontoFolhaPagamento();
    }

    @Override
    public void getFirstFocus()
    {
        txtDataInicial.requestFocus();
    }

    /**
     * Installs the entity-backed models and column models on the three tables and makes them
     * editable.
     */
    private void initTable()
    {
        tblColaboradores.setModel(new ApuracaoColaboradoresTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new ApuracaoColaboradoresColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        // Every selection change on the collaborator table refreshes both summary tabs for the
        // newly selected row.
        tblColaboradores.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                preencherTabelaResumos();
            }
        });

        // After a cell edit, the whole table is repainted so that the row colours, which depend on
        // fields such as totalHoras, are recomputed at once.
        tblResumoDiario.setModel(new ResumoDiarioTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblResumoDiario.repaint();
            }
        });
        tblResumoDiario.setColumnModel(new ResumoDiarioColumnModel());
        tblResumoDiario.setAutoKeyEventListener(true);
        tblResumoDiario.setReadWrite();
        tblResumoLancamento.setModel(new ResumoCompetenciaTableModel(new ArrayList()));
        tblResumoLancamento.setColumnModel(new ResumoCompetenciaColumnModel());
        tblResumoLancamento.setAutoKeyEventListener(true);
        tblResumoLancamento.setReadWrite();
        tblColaboradores.setDontController();
        tblResumoDiario.setDontController();
        tblResumoLancamento.setDontController();
    }

    /**
     * Both summary tables are cleared first, so that with no collaborator selected the tabs show
     * empty lists instead of the previous collaborator's data.
     */
    private void preencherTabelaResumos()
    {
        tblResumoDiario.addRows(new ArrayList(), false);
        tblResumoLancamento.addRows(new ArrayList(), false);
        if (tblColaboradores.getSelectedObject() != null)
        {
            ColaboradorApuracaoPontoFolha colabApuract = (ColaboradorApuracaoPontoFolha) tblColaboradores.getSelectedObject();
            // ordenarListaResumoDiario sorts the collaborator's own list in place, so the entity's
            // daily summaries stay in date order after the first view.
            tblResumoDiario.addRows(ordenarListaResumoDiario(colabApuract.getResumoDiario()), false);
            tblResumoLancamento.addRows(colabApuract.getResumoCompetencia(), false);
        }
    }

    /**
     * Builds a ContatoTable whose renderer reads the ResumoDiarioApuracaoPontoColaborador in each
     * row and sets the background from its occurrence status code.
     */
    private ContatoTable createTable()
    {
        return new ContatoTable()
        {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
            {
                Component comp = super.prepareRenderer(renderer, row, column);
                ResumoDiarioApuracaoPontoColaborador item = (ResumoDiarioApuracaoPontoColaborador) ((ResumoDiarioTableModel) tblResumoDiario.getModel()).getObject(row);
                // Selected rows are returned untouched so they keep the table's selection
                // highlight.
                if (isLineSelected(row))
                {
                    return comp;
                } else
                {
                    // Renderer components are reused from cell to cell, so the background is reset
                    // first. Without this, a colour set for one row would leak into the next
                    // unmatched row.
                    comp.setBackground(getBackground());
                    // Status 1 rows are highlighted only when totalHoras is negative. Statuses 2,
                    // 8 and 10 share the "Descarte, Feriado, Folga" colour. 3 is Atestado, 4 is
                    // Faltas, 5 is Feriado Trabalhado and 6 is Atestado Complementar. Any other
                    // status keeps the plain background.
                    switch (item.getTipoOcorrenciaPonto().getStatusPonto().getStatus())
                    {
                        case 1:
                            if (item.getTotalHoras() < 0)
                            {
                                comp.setBackground(getYellow());
                            }
                            break;
                        case 2:
                            comp.setBackground(getLightYellow1());
                            break;
                        case 3:
                            comp.setBackground(getLightYellow3());
                            break;
                        case 4:
                            comp.setBackground(getYellow1());
                            break;
                        case 5:
                            comp.setBackground(getLightYellow2());
                            break;
                        case 6:
                            comp.setBackground(getYellow2());
                            break;
                        case 8:
                            comp.setBackground(getLightYellow1());
                            break;
                        case 10:
                            comp.setBackground(getLightYellow1());
                            break;
                    }
                }
                return comp;
            }

            // Checks whether the row index is in the table's current selection by a linear scan of
            // the selected indices.
            private boolean isLineSelected(int row)
            {
                for (int i = 0; i < tblResumoDiario.getSelectedRows().length; i++)
                {
                    if (tblResumoDiario.getSelectedRows()[i] == row)
                    {
                        return true;
                    }
                }
                return false;
            }

            private Color getLightYellow1()
            {
                return new Color(255, 255, 204);
            }

            private Color getLightYellow2()
            {
                return new Color(255, 255, 153);

            }

            private Color getLightYellow3()
            {
                return new Color(255, 255, 102);

            }

            private Color getYellow()
            {
                return new Color(255, 255, 0);

            }

            private Color getYellow1()
            {
                return new Color(204, 204, 0);

            }

            private Color getYellow2()
            {
                return new Color(153, 153, 0);
            }
        };
    }

    /**
     * Offers one menu option, id 1, which processOption routes to importEventsFolha.
     */
    @Override
    public List getOptions()
    {
        List l = new ArrayList();
        l.add(
                OptionMenu.newInstance().setIdOption(1)
                .setTexto("Importar Eventos.")
        );
        return l;
    }

    @Override
    public void processOption(OptionMenu option)
    {
        if (option.getIdOption() == 1)
        {
            importEventsFolha();
        }
    }

    /**
     * Runs the event import in a MentorRunnable registered with MainFrame, so the service call
     * happens as a task. It works from currentObject, not from the widgets directly.
     */
    private void importEventsFolha()
    {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Integrando Ponto")
        {

            @Override
            public void run()
            {
                try
                {
                    // There has to be a loaded or saved record, and it needs a period opening,
                    // because the service receives that opening along with the event maps.
                    if (currentObject == null)
                    {
                        DialogsHelper.showError("Primeiro, pesquise um Registro");
                        return;
                    }
                    ApuracaoPontoFolhaPagamento vo = (ApuracaoPontoFolhaPagamento) currentObject;
                    if (vo.getAberturaPeriodo() == null)
                    {
                        DialogsHelper.showError("Não foi encontrado Abertura de Periodo com os parametros informados");
                        return;
                    }
                    // The request carries the maps from findDados, the period opening and the
                    // company's RH settings to the "importPlanilhaPonto" service method.
                    List<HashMap> listHashs = findDados(vo);
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("maps", listHashs);
                    r.setAttribute("aberturaPeriodo", vo.getAberturaPeriodo());
                    r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                    VOProcessResult res = (VOProcessResult) ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importPlanilhaPonto");
                    // Errors in the result are not thrown. They are shown as a partial success
                    // together with the result's text.
                    if (res.hasErrors())
                    {
                        DialogsHelper.showBigInfo("Integração realizada. Alguns problemas foram encontrados: " + res.toString());
                    } else
                    {
                        DialogsHelper.showInfo("Integração de ponto realizada e dados replicados.");
                    }
                } catch (ExceptionService ex)
                {
                    // When the service wraps an ExceptionProcessError, only that cause's message
                    // is shown, in the larger info dialog. Other failures show the outer message
                    // as an error.
                    if (ex.getCause() != null && ex.getCause() instanceof ExceptionProcessError)
                    {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showBigInfo(ex.getCause().getMessage());
                    } else
                    {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            }

        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Turns every collaborator's per-event summaries into maps with NR_REGISTRO, CODIGO_EVENTO,
     * TIPO, VALOR_REFERENCIA, CENTRO_CUSTO and RESUMO_COMPETENCIA. When the company calculates DSR
     * with absences, it also adds one DSR-discount map per collaborator who has absent weeks. All
     * maps go into one list stored under "EVENTOS" in a single HashMap, which is the only element
     * of the returned list.
     */
    private List<HashMap> findDados(ApuracaoPontoFolhaPagamento vo)
    {

        TipoCalculoEvento tpFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
        TipoCalculoEvento tpDescontoDsr = StaticObjects.getEmpresaRh().getTpDescontoDSR();
        List<HashMap> eventos = new ArrayList();
        List<HashMap> hashs = new ArrayList();
        for (ColaboradorApuracaoPontoFolha ap : vo.getApuracaoPontoColaborador())
        {
            for (ResumoCompetenciaPontoColaborador obj : ap.getResumoCompetencia())
            {
                HashMap evt = new HashMap();
                // Per-event entries can be skipped by getValidarBuscaEventoAtestado. In that case
                // no map is produced for them.
                if (getValidarBuscaEventoAtestado(obj))
                {
                    evt.put("NR_REGISTRO", new Long(ap.getColaborador().getNumeroRegistro()));
                    // When the entry's event is the company's night-shift pay event and the
                    // collaborator's union defines its own night-shift event, the union's event
                    // code is sent instead. Otherwise the entry's own event code is used.
                    if ((StaticObjects.getEmpresaRh().getTpPagamentoAddNoturno() != null)
                            && StaticObjects.getEmpresaRh().getTpPagamentoAddNoturno().equals(obj.getTipoCalculoEvento())
                            && (ap.getColaborador().getSindicato().getTpAddNoturno() != null))
                    {
                        evt.put("CODIGO_EVENTO", ap.getColaborador().getSindicato().getTpAddNoturno().getEvento().getCodigo());
                    } else
                    {
                        evt.put("CODIGO_EVENTO", obj.getTipoCalculoEvento().getEvento().getCodigo());
                    }
                    evt.put("TIPO", EnumConstEventoMedias.MEDIA_REFERENCIA.getValue());
                    // The quantity is rounded to two decimals. For example, 7.456 becomes 7.46.
                    evt.put("VALOR_REFERENCIA", ContatoFormatUtil.arrredondarNumero(obj.getQuantidade(), 2));
                    // Regular events use the header's cost centre, while the DSR maps built below
                    // use the collaborator's own cost centre.
                    evt.put("CENTRO_CUSTO", ap.getApuracaoPonto().getCentroCusto());
                    evt.put("RESUMO_COMPETENCIA", obj);
                    eventos.add(evt);
                }
            }
        }

        // DSR discounts are built only when the company flag equals 1 and both the absence
        // calculation type and the DSR-discount calculation type are configured.
        if (StaticObjects.getEmpresaRh().getCalcularDsrComFaltas().equals((short) 1)
                && (tpFaltas != null) && (tpDescontoDsr != null))
        {
            List<HashMap> listaDsr = new ArrayList<HashMap>();
            // The weeks are computed once for the whole period and shared by all collaborators.
            // That is why their "DESCONTADO" markers are reset at the start of each collaborator.
            List<HashMap> semanas = getSemanasMes(vo.getDataInicio(), vo.getDataFinal());
            for (ColaboradorApuracaoPontoFolha col : vo.getApuracaoPontoColaborador())
            {

                for (HashMap s : semanas)
                {
                    s.put("DESCONTADO", 0);
                }
                Integer contDsr = 0;
                for (ResumoDiarioApuracaoPontoColaborador r : col.getResumoDiario())
                {
                    // A day counts as an absence when its occurrence's calculation type equals the
                    // company's absence type. That day is then matched to the first week that
                    // contains it and has not yet been discounted.
                    if (tpFaltas.equals(r.getTipoOcorrenciaPonto().getTipoCalculoEvento()))
                    {
                        for (HashMap hh : semanas)
                        {
                            Date dataInicio = (Date) hh.get("DATA_INICIO");
                            Date dataFinal = (Date) hh.get("DATA_FINAL");
                            Date dataOcorrencia = r.getDataResumo();
                            Integer diasDesconto = (Integer) hh.get("DESCONTADO");
                            // validarPeriodo refuses a week that is already marked, so each week
                            // adds at most one to contDsr. For example, absences on a Tuesday and
                            // a Thursday of the same week give 1, and one more absence in the
                            // following week gives 2.
                            if (validarPeriodo(dataOcorrencia, dataInicio, dataFinal, diasDesconto))
                            {
                                contDsr++;
                                hh.put("DESCONTADO", 1);
                                break;
                            }
                        }
                    }
                }
                // VALOR_REFERENCIA is the number of weeks with absences, not the number of absent
                // days.
                if (contDsr > 0)
                {
                    HashMap evt = new HashMap();
                    evt.put("CODIGO_EVENTO", tpDescontoDsr.getEvento().getCodigo());
                    evt.put("NR_REGISTRO", new Long(col.getColaborador().getNumeroRegistro()));
                    evt.put("TIPO", EnumConstEventoMedias.MEDIA_REFERENCIA.getValue());
                    evt.put("VALOR_REFERENCIA", contDsr.doubleValue());
                    evt.put("CENTRO_CUSTO", col.getColaborador().getCentroCusto());
                    // The DSR map points to the collaborator's first per-event summary, so this
                    // step expects that list to have at least one entry.
                    evt.put("RESUMO_COMPETENCIA", col.getResumoCompetencia().get(0));
                    listaDsr.add(evt);
                }
                // listaDsr holds at most the one map built for the current collaborator. It is
                // appended to the events and then reset for the next collaborator.
                for (HashMap hh : listaDsr)
                {
                    eventos.add(hh);
                }
                listaDsr = new ArrayList<HashMap>();
            }
        }

        HashMap h = new HashMap();
        h.put("EVENTOS", eventos);
        hashs.add(h);
        return hashs;
    }

    /**
     * Needs a selected collaborator. It asks the user for a TipoCalculoEvento and adds a per-event
     * row with quantity 0 for the user to fill in, unless a row for that type is already in the
     * tab.
     */
    private void adicionarIntegracao()
    {
        if (tblColaboradores.getSelectedObject() == null)
        {
            DialogsHelper.showError("Primeiro, selecione o Colaborador. ");
            return;
        }
        boolean msg = false;
        ColaboradorApuracaoPontoFolha apuracao = (ColaboradorApuracaoPontoFolha) tblColaboradores.getSelectedObject();
        TipoCalculoEvento tp = (TipoCalculoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        if (tp != null)
        {
            // The duplicate check covers only the rows now shown in the per-event tab, which are
            // those of the selected collaborator.
            if (!verificarExistencia(tp))
            {
                ResumoCompetenciaPontoColaborador vo = new ResumoCompetenciaPontoColaborador();
                vo.setColaborador(apuracao.getColaborador());
                vo.setColaboradorApuracaoPonto(apuracao);
                vo.setQuantidade(0.0);
                vo.setTipoCalculoEvento(tp);
                tblResumoLancamento.addRow(vo);
            } else
            {
                msg = true;
            }
            if (msg)
            {
                DialogsHelper.showInfo("Alguns Eventos ja se encontram na Tabela.");
            }
        }
    }

    /**
     * Duplicates are found by equals on TipoCalculoEvento. The method returns at the first match
     * and gives false for an empty table.
     */
    private boolean verificarExistencia(TipoCalculoEvento tp)
    {
        for (Object obj : tblResumoLancamento.getObjects())
        {
            ResumoCompetenciaPontoColaborador vo = (ResumoCompetenciaPontoColaborador) obj;
            if (vo.getTipoCalculoEvento().equals(tp))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks, in order, that the occurrence mode is selected and that both dates and a period
     * opening are set, and stops at the first one missing before starting the calculation.
     */
    private void apurarValoresEventos()
    {
        if (!rdbOcorrencia.isSelected())
        {
            DialogsHelper.showError("Opção Invalida para apurar Valores por ocorrencia.");
            return;
        }
        if (txtDataInicial.getCurrentDate() == null)
        {
            DialogsHelper.showError("Informe a Data Inicial da Apuração");
            return;
        }
        if (txtDataFinal.getCurrentDate() == null)
        {
            DialogsHelper.showError("Informe a Data Final da Apuração");
            return;
        }
        if (pnlAberturaPeriodo.getCurrentObject() == null)
        {
            DialogsHelper.showError("Informe a Abertura de Periodo");
            return;
        }
        apurarReferenciasPonto();

    }

    /**
     * Sends the dates, RH settings and period opening to "apurarPontoEmpresaPorOcorrencia" in a
     * background task, and loads the returned collaborator list into the left table. Service
     * errors are logged and shown.
     */
    private void apurarReferenciasPonto()
    {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Apurando referências do ponto")
        {

            @Override
            public void run()
            {
                try
                {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("dataInicio", txtDataInicial.getCurrentDate());
                    request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                    request.setAttribute("abertura", pnlAberturaPeriodo.getCurrentObject());
                    List list = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(request, "apurarPontoEmpresaPorOcorrencia");
                    tblColaboradores.addRows(list, false);

                } catch (ExceptionService ex)
                {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }

        };
        registerStartMentorRunnable(e);
    }

    /**
     * Deletes the selected per-event rows of the collaborator now shown.
     */
    private void deletarApuracao()
    {
        tblResumoLancamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Deletes the selected collaborator rows.
     */
    private void deletaColaborador()
    {
        tblColaboradores.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * A new record starts in Excel mode, where neither the file-reading button nor the occurrence
     * button applies.
     */
    @Override
    public void newAction() throws ExceptionService
    {
        rdbExcel.setSelected(true);
        btnArquivoTexto.setEnabled(false);
        btnTipoPonto.setEnabled(false);
    }

    /**
     * Keeps the action buttons consistent with the mode. File reading is enabled only for "Arquivo
     * Texto", occurrence calculation only for "Ocorrencia", and the add-collaborator button is
     * visible only for manual entry. With no radio selected, all of them are off.
     */
    private void liberarOpcoes()
    {
        if (rdbExcel.isSelected())
        {
            btnArquivoTexto.setEnabled(false);
            btnTipoPonto.setEnabled(false);
            btnAdicionarColaborador.setVisible(false);
        } else if (rdbArquivoTexto.isSelected())
        {
            btnArquivoTexto.setEnabled(true);
            btnTipoPonto.setEnabled(false);
            btnAdicionarColaborador.setVisible(false);
        } else if (rdbOcorrencia.isSelected())
        {
            btnArquivoTexto.setEnabled(false);
            btnTipoPonto.setEnabled(true);
            btnAdicionarColaborador.setVisible(false);
        } else if (rdbInserirManual.isSelected())
        {
            btnArquivoTexto.setEnabled(false);
            btnTipoPonto.setEnabled(false);
            btnAdicionarColaborador.setVisible(true);
        } else
        {
            btnArquivoTexto.setEnabled(false);
            btnTipoPonto.setEnabled(false);
            btnAdicionarColaborador.setVisible(false);
        }
    }

    /**
     * Checks that both dates are set and that the start is not after the end, then asks for a
     * file. A cancelled chooser, which gives null, stops with a message.
     */
    private void efetuarLeituraPonto()
    {

        if (txtDataInicial.getCurrentDate() == null)
        {
            DialogsHelper.showError("Informe a Data Inicial");
            return;
        }
        if (txtDataFinal.getCurrentDate() == null)
        {
            DialogsHelper.showError("Informe a Data Final");
            return;
        }
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate()))
        {
            DialogsHelper.showError("Data Inicial está posterior a Data Final.");
            txtDataInicial.requestFocus();
            return;
        }
        File f = ContatoFileChooserUtilities.getFileToLoad();
        if (f == null)
        {
            DialogsHelper.showInfo("Informe um Arquivo valido");
            return;
        }
        efetuarLeituraArquivo(f);
    }

    /**
     * Reads the file in a background task. The service returns raw LeituraPontoTxt punches, which
     * ordenarLista groups into per-collaborator daily summaries. criarDiasFaltasos then adds every
     * missing day of the period, and verificarFaltasLegais marks days off and holidays. Filling
     * the days before classifying them is what lets the added days get their day-off or holiday
     * type too.
     */
    private void efetuarLeituraArquivo(final File f)
    {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Lendo arquivo Ponto")
        {

            @Override
            public void run()
            {
                try
                {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("file", f);
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                    request.setAttribute("dataInicio", txtDataInicial.getCurrentDate());
                    request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    List listaLeitura = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(request, "efetuarImportacaoPontoTxt");
                    listaLeitura = ordenarLista(listaLeitura);
                    listaLeitura = criarDiasFaltasos(listaLeitura, txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
                    verificarFaltasLegais(listaLeitura);
                    tblColaboradores.addRows(listaLeitura, false);
                    DialogsHelper.showInfo("LEITURA EFETUADA");
                } catch (ExceptionService ex)
                {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }

        };
        registerStartMentorRunnable(e);
    }

    /**
     * Groups raw punches by collaborator and calendar day. The first punch of a day becomes
     * horaInicio, and each later punch overwrites horaFinal. For punches at 08:00, 12:00, 13:00
     * and 17:00 in that order, the day ends with start 08:00 and end 17:00. A day with a single
     * punch keeps the maintenance occurrence, and it becomes the normal occurrence once an end
     * time is set.
     */
    private List ordenarLista(List list)
    {
        List<ColaboradorApuracaoPontoFolha> apuracaoPontoFolha = new ArrayList();
        Integer cont = 0;
        System.err.println(list.size());
        for (Object obj : list)
        {
            LeituraPontoTxt ponto = (LeituraPontoTxt) obj;
            cont++;
            System.err.println(cont);
            System.err.println(ponto.getDataApuracao());
            boolean achouColaborador = false;
            boolean achouMarcacao = false;
            // The search is linear over the collaborators already grouped and over each one's
            // days, so every punch rescans the lists built so far.
            for (ColaboradorApuracaoPontoFolha pontoColaborador : apuracaoPontoFolha)
            {
                if (pontoColaborador.getColaborador().equals(ponto.getColaborador()))
                {
                    achouColaborador = true;
                    for (ResumoDiarioApuracaoPontoColaborador resumo : pontoColaborador.getResumoDiario())
                    {
                        // Days are matched by year, month and day only, because punches carry a
                        // time of day while the stored date may not.
                        if (verificarDataIgual(resumo.getDataResumo(), ponto.getDataApuracao()))
                        {
                            if (resumo.getHoraInicio() == null)
                            {
                                resumo.setHoraInicio(ponto.getHora());
                            } else
                            {
                                // When an end is already set, a punch equal to the start time does
                                // not overwrite it. While no end exists, even a punch equal to the
                                // start becomes the end.
                                if (resumo.getHoraFinal() != null)
                                {
                                    if (!resumo.getHoraInicio().equals(ponto.getHora()))
                                    {
                                        resumo.setHoraFinal(ponto.getHora());
                                        resumo.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaNormal());
                                    }
                                } else
                                {
                                    resumo.setHoraFinal(ponto.getHora());
                                    resumo.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaNormal());
                                }
                            }
                            achouMarcacao = true;
                        }
                    }
                    // The first punch on a new day creates that day's summary. It takes the
                    // interval times from the collaborator's schedule for that weekday and the
                    // maintenance occurrence until an end time arrives.
                    if (!achouMarcacao)
                    {
                        ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
                        resumo.setDataResumo(ponto.getDataApuracao());
                        resumo.setHoraInicio(ponto.getHora());
                        resumo.setHoraFinal(null);
                        resumo.setInicioIntervalo(getInicioIntervalo(ponto.getColaborador(), ponto.getDataApuracao()));
                        resumo.setFinalIntervalo(getFinalIntervalo(ponto.getColaborador(), ponto.getDataApuracao()));
                        resumo.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaManutencao());
                        resumo.setColaboradorApuracaoPonto(pontoColaborador);
                        pontoColaborador.getResumoDiario().add(resumo);
                    }
                }
            }
            // The first punch of an unseen collaborator creates the collaborator row together with
            // its first daily summary.
            if (!achouColaborador)
            {
                ColaboradorApuracaoPontoFolha newPonto = new ColaboradorApuracaoPontoFolha();
                newPonto.setColaborador(ponto.getColaborador());
                ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
                resumo.setDataResumo(ponto.getDataApuracao());
                resumo.setHoraInicio(ponto.getHora());
                resumo.setHoraFinal(null);
                resumo.setInicioIntervalo(getInicioIntervalo(ponto.getColaborador(), ponto.getDataApuracao()));
                resumo.setFinalIntervalo(getFinalIntervalo(ponto.getColaborador(), ponto.getDataApuracao()));
                resumo.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaManutencao());
                resumo.setColaboradorApuracaoPonto(newPonto);
                newPonto.getResumoDiario().add(resumo);
                apuracaoPontoFolha.add(newPonto);
            }
        }
        return apuracaoPontoFolha;
    }

    /**
     * True when both dates fall on the same calendar day according to DateUtil's year, month and
     * day. The time of day is ignored.
     */
    private boolean verificarDataIgual(Date dataResumo, Date dataApuracao)
    {
        if (DateUtil.yearFromDate(dataResumo).equals(DateUtil.yearFromDate(dataApuracao))
                && DateUtil.monthFromDate(dataResumo).equals(DateUtil.monthFromDate(dataApuracao))
                && DateUtil.dayFromDate(dataResumo).equals(DateUtil.dayFromDate(dataApuracao)))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * For each Colaborador, builds one daily summary per date from the start field to the end
     * field. Interval times come from getHoraIntervalo and the occurrence is set to maintenance.
     * The do-while always creates at least the first day.
     */
    private List<ColaboradorApuracaoPontoFolha> getApuracoes(List colaboradores) throws ExceptionService
    {
        List<ColaboradorApuracaoPontoFolha> apuracoes = new ArrayList<ColaboradorApuracaoPontoFolha>();
        for (Object obj : colaboradores)
        {
            Date dataInicio = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            Colaborador colaborador = (Colaborador) obj;
            System.err.println(colaborador.toString());
            ColaboradorApuracaoPontoFolha apuracao = new ColaboradorApuracaoPontoFolha();
            apuracao.setColaborador(colaborador);
            List<ResumoDiarioApuracaoPontoColaborador> resumos = new ArrayList<ResumoDiarioApuracaoPontoColaborador>();
            ResumoDiarioApuracaoPontoColaborador resumo = null;
            boolean sair = true;
            do
            {
                resumo = new ResumoDiarioApuracaoPontoColaborador();
                resumo.setDataResumo(dataInicio);
                resumo.setColaboradorApuracaoPonto(apuracao);
                HashMap hashIntervalo = getHoraIntervalo(colaborador, resumo.getDataResumo());
                resumo.setInicioIntervalo((Date) hashIntervalo.get("INICIO_INTERVALO"));
                resumo.setFinalIntervalo((Date) hashIntervalo.get("FINAL_INTERVALO"));
                resumo.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaManutencao());
                resumos.add(resumo);
                // After the first day, dates are moved to midnight and advanced by one day. For a
                // 1st to 3rd range ending at midnight, the days 1, 2 and 3 are created, and the
                // 4th ends the loop.
                dataInicio = DateUtil.nextDays(DateUtil.dataSemHora(dataInicio), 1);
                if (dataInicio.after(dataFinal))
                {
                    apuracao.setResumoDiario(resumos);
                    sair = true;
                } else
                {
                    sair = false;
                }
            } while (!sair);
            apuracoes.add(apuracao);
        }
        return apuracoes;
    }

    /**
     * Needs a work schedule with eSocial settings, and throws a message naming the collaborator
     * otherwise. Journey type codes "4", "5" and "6" read the interval for the date's weekday,
     * code "2" reads the schedule's single interval, and any other code throws.
     */
    private HashMap getHoraIntervalo(Colaborador colaborador, Date dataParametro) throws ExceptionService
    {
        if (colaborador.getHorarioTrabalho() == null)
        {
            throw new ExceptionService("Informe o Horario de Trabalho no cadastro do Colaborador: " + colaborador.toString());
        }
        if (colaborador.getHorarioTrabalho().getEsocCadastroHorario() == null)
        {
            throw new ExceptionService("Informe as configurações do Horario do Colaborador: " + colaborador.toString());
        }
        EsocCadastroHorario esocHorario = colaborador.getHorarioTrabalho().getEsocCadastroHorario();
        if (esocHorario.getTipoJornada().getCodigo().equals("4") || esocHorario.getTipoJornada().getCodigo().equals("5") || esocHorario.getTipoJornada().getCodigo().equals("6"))
        {
            return buscarIntervaloJornadaFixa(colaborador, dataParametro);
        } else if (esocHorario.getTipoJornada().getCodigo().equals("2"))
        {
            return buscarIntervaloJornadaVariavel(colaborador);
        } else
        {
            throw new ExceptionService("Opção não Implementada");
        }
    }

    /**
     * Returns Calendar's DAY_OF_WEEK for the date, from 1 for Sunday to 7 for Saturday, using the
     * default time zone.
     */
    private Integer getDiaSemanal(Date dataParametro)
    {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataParametro);
        return g.get(GregorianCalendar.DAY_OF_WEEK);
    }

    /**
     * Returns the interval of the schedule entry whose weekday number equals the date's
     * DAY_OF_WEEK, or null when no entry has that weekday.
     */
    private HashMap buscarIntervaloJornadaFixa(Colaborador colaborador, Date dataParametro)
    {
        Integer diaParametro = getDiaSemanal(dataParametro);
        for (InfoHorarioTrabalho infoHorario : colaborador.getHorarioTrabalho().getEsocCadastroHorario().getListaHorario())
        {
            if (infoHorario.getDiaSemana().getDia().equals(diaParametro.shortValue()))
            {
                HashMap hash = new HashMap();
                hash.put("INICIO_INTERVALO", infoHorario.getInicioIntervalo());
                hash.put("FINAL_INTERVALO", infoHorario.getFinalIntervalo());
                return hash;
            }
        }
        return null;
    }

    /**
     * For variable journeys, the same single interval applies to every day.
     */
    private HashMap buscarIntervaloJornadaVariavel(Colaborador colaborador)
    {
        InfoHorarioTrabalho infoHorario = colaborador.getHorarioTrabalho().getEsocCadastroHorario().getInfoHorario();
        HashMap hash = new HashMap();
        hash.put("INICIO_INTERVALO", infoHorario.getInicioIntervalo());
        hash.put("FINAL_INTERVALO", infoHorario.getFinalIntervalo());
        return hash;
    }

    /**
     * Looks up the schedule entry for the date's weekday as given by DateUtil.diaDaSemana. When no
     * entry matches, it returns today's date at midnight instead of null. getFinalIntervalo below
     * does the same for the interval end.
     */
    private Date getInicioIntervalo(Colaborador colaborador, Date dataParametro)
    {
        for (InfoHorarioTrabalho dia : colaborador.getHorarioTrabalho().getEsocCadastroHorario().getListaHorario())
        {
            if (dia.getDiaSemana().getDia().equals(DateUtil.diaDaSemana(dataParametro).shortValue()))
            {
                return dia.getInicioIntervalo();
            }
        }
        return ToolDate.dataSemHora(new Date());
    }

    private Date getFinalIntervalo(Colaborador colaborador, Date dataParametro)
    {
        for (InfoHorarioTrabalho dia : colaborador.getHorarioTrabalho().getEsocCadastroHorario().getListaHorario())
        {
            if (dia.getDiaSemana().getDia().equals(DateUtil.diaDaSemana(dataParametro).shortValue()))
            {
                return dia.getFinalIntervalo();
            }
        }
        return ToolDate.dataSemHora(new Date());
    }

    /**
     * For each collaborator, walks from dataInicial to dataFinal inclusive and adds a maintenance
     * summary for every day that has none. All the new entry's times are today's date at midnight.
     * For a 1st to 5th period with punches on the 1st, 2nd and 4th, entries for the 3rd and 5th
     * are appended after the existing ones, and sorting happens only when the tab is shown.
     */
    private List criarDiasFaltasos(List listaLeitura, Date dataInicial, Date dataFinal)
    {
        for (Object object : listaLeitura)
        {
            ColaboradorApuracaoPontoFolha colabAp = (ColaboradorApuracaoPontoFolha) object;
            Date dataProjecao = dataInicial;
            boolean achou = false;
            boolean ficar = false;
            do
            {
                // The end test compares full timestamps, so with dataInicial at midnight every day
                // up to and including dataFinal's date is checked.
                if (dataProjecao.after(dataFinal))
                {
                    ficar = false;
                } else
                {
                    achou = false;
                    for (ResumoDiarioApuracaoPontoColaborador r : colabAp.getResumoDiario())
                    {
                        if (verificarDataIgual(r.getDataResumo(), dataProjecao))
                        {
                            achou = true;
                        }
                    }
                    if (!achou)
                    {
                        ResumoDiarioApuracaoPontoColaborador resumo = new ResumoDiarioApuracaoPontoColaborador();
                        resumo.setDataResumo(dataProjecao);
                        resumo.setHoraInicio(ToolDate.dataSemHora(new Date()));
                        resumo.setHoraFinal(ToolDate.dataSemHora(new Date()));
                        resumo.setInicioIntervalo(ToolDate.dataSemHora(new Date()));
                        resumo.setFinalIntervalo(ToolDate.dataSemHora(new Date()));
                        resumo.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaManutencao());
                        resumo.setColaboradorApuracaoPonto(colabAp);
                        colabAp.getResumoDiario().add(resumo);
                    }
                    ficar = true;
                }
                dataProjecao = DateUtil.nextDays(dataProjecao, 1);
            } while (ficar);
        }
        return listaLeitura;
    }

    /**
     * Reclassifies every daily summary, including days with punches. A day off in the schedule
     * becomes the legal-absence occurrence, and otherwise a holiday becomes the holiday
     * occurrence. Day off takes precedence, and days that are neither keep their current type.
     */
    private void verificarFaltasLegais(List listaLeitura) throws ExceptionService
    {
        for (Object object : listaLeitura)
        {
            ColaboradorApuracaoPontoFolha colabAp = (ColaboradorApuracaoPontoFolha) object;
            for (ResumoDiarioApuracaoPontoColaborador r : colabAp.getResumoDiario())
            {
                if (verificarFolga(r, colabAp))
                {
                    r.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaFaltaLegal());
                } else if (verificarFeriado(r, colabAp))
                {
                    r.setTipoOcorrenciaPonto(StaticObjects.getOpcoesIntegracaoPonto().getTipoOcorrenciaFeriado());
                }
            }
        }

    }

    /**
     * True when the collaborator's schedule has an entry for the day's weekday with folga equal to
     * 1.
     */
    private boolean verificarFolga(ResumoDiarioApuracaoPontoColaborador r, ColaboradorApuracaoPontoFolha colabAp)
    {
        for (InfoHorarioTrabalho dia : colabAp.getColaborador().getHorarioTrabalho().getEsocCadastroHorario().getListaHorario())
        {
            if (dia.getDiaSemana().getDia().equals(DateUtil.diaDaSemana(r.getDataResumo()).shortValue()) && dia.getFolga().equals((short) 1))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the holiday service for holidays of the collaborator's company in a one-day range on
     * the summary's date. Any non-empty result counts as a holiday.
     */
    private boolean verificarFeriado(ResumoDiarioApuracaoPontoColaborador r, ColaboradorApuracaoPontoFolha colabAp) throws ExceptionService
    {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodoInicial", r.getDataResumo());
        request.setAttribute("periodoFinal", r.getDataResumo());
        request.setAttribute("idEmpresa", colabAp.getColaborador().getEmpresa().getIdentificador());
        List retorno = (List) CoreServiceFactory.getServiceFeriado().execute(request, "findFeriadoPorPeriodo");
        if ((retorno == null) || retorno.isEmpty())
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Sorts the list in place by dataResumo in ascending order and returns the same list. A null
     * list is passed through as null.
     */
    private List ordenarListaResumoDiario(List<ResumoDiarioApuracaoPontoColaborador> resumoDiario)
    {
        if (resumoDiario != null)
        {
            Collections.sort(resumoDiario, new Comparator()
            {

                public int compare(Object o1, Object o2)
                {
                    ResumoDiarioApuracaoPontoColaborador item1 = (ResumoDiarioApuracaoPontoColaborador) o1;
                    ResumoDiarioApuracaoPontoColaborador item2 = (ResumoDiarioApuracaoPontoColaborador) o2;
                    return item1.getDataResumo().compareTo(item2.getDataResumo());
                }
            });
            return resumoDiario;
        } else
        {
            return null;
        }
    }

    /**
     * Adds a chosen collaborator by feeding one synthetic punch, at midnight on the start date,
     * through the same pipeline used for file reading. The result is one summary for the start day
     * plus filled summaries for the rest of the period, with days off and holidays classified.
     */
    private void inserirColaborador()
    {
        try
        {
            Colaborador colaborador = (Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador());
            if (colaborador != null)
            {
                List listaLeitura = new ArrayList();
                LeituraPontoTxt l = new LeituraPontoTxt();
                l.setColaborador(colaborador);
                l.setDataApuracao(ToolDate.dataSemHora(txtDataInicial.getCurrentDate()));
                l.setHora(ToolDate.dataSemHora(txtDataInicial.getCurrentDate()));
                listaLeitura.add(l);
                listaLeitura = ordenarLista(listaLeitura);
                listaLeitura = criarDiasFaltasos(listaLeitura, txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
                verificarFaltasLegais(listaLeitura);
                tblColaboradores.addRows(listaLeitura, false);
            }
        } catch (ExceptionService ex)
        {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Works on currentObject, which the framework is expected to have rebuilt from the screen.
     * Both dates are required, and each missing one shows a message and moves focus to its field.
     */
    @Override
    public boolean isValidBeforeSave()
    {
        ApuracaoPontoFolhaPagamento vo = (ApuracaoPontoFolhaPagamento) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (!retValue)
        {
            DialogsHelper.showError("Informe a Data de Inicio");
            txtDataInicial.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue)
        {
            DialogsHelper.showError("Informe a Data Final");
            txtDataFinal.requestFocus();
            return retValue;
        }
        // The schedule check and the hour calculation run only for tipoImportacao 1 or 3. For the
        // other codes only the dates are validated.
        if ((vo.getTipoImportacao().equals((short) 1)) || (vo.getTipoImportacao().equals((short) 3)))
        {
            retValue = validarHorario(vo);
            if (retValue == false)
            {
                return retValue;
            }
        }
        return true;
    }

    /**
     * For status 1 days, requires start, interval start, interval end and end times, and stops at
     * the first missing one with the day's date in the message. As a side effect, it stores
     * totalHoras on each such day whose weekday has positive scheduled hours.
     */
    private boolean validarHorario(ApuracaoPontoFolhaPagamento vo)
    {
        for (ColaboradorApuracaoPontoFolha apuracaoColaborador : vo.getApuracaoPontoColaborador())
        {
            HashMap hashHorario = getHorarioColaborador(apuracaoColaborador.getColaborador());
            for (ResumoDiarioApuracaoPontoColaborador resumo : apuracaoColaborador.getResumoDiario())
            {
                if (resumo.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(1))
                {
                    if (resumo.getHoraInicio() == null)
                    {
                        DialogsHelper.showError("Informe o horario de Inicio para a Data: " + ToolDate.dateToStr(resumo.getDataResumo()));
                        return false;
                    }
                    if (resumo.getInicioIntervalo() == null)
                    {
                        DialogsHelper.showError("Informe o horario de Inicio de Intervalo para a Data: " + ToolDate.dateToStr(resumo.getDataResumo()));
                        return false;
                    }
                    if (resumo.getFinalIntervalo() == null)
                    {
                        DialogsHelper.showError("Informe o horario de Final de Intervalo para a Data: " + ToolDate.dateToStr(resumo.getDataResumo()));
                        return false;
                    }
                    if (resumo.getHoraFinal() == null)
                    {
                        DialogsHelper.showError("Informe o horario Final para a Data: " + ToolDate.dateToStr(resumo.getDataResumo()));
                        return false;
                    }

                    // The schedule map is keyed by weekday and holds -1.0 for days off, so those
                    // days skip the calculation. For example, if calcularDifHoras gives 9.0 for
                    // the day and 1.0 for the interval, and the scheduled value is 480.0, the
                    // result is (9.0 − 1.0) × 60 − 480.0 = 0.0.
                    Double qtdadeHoras = (Double) hashHorario.get(getDiaSemanal(resumo.getDataResumo()));
                    if (qtdadeHoras > 0)
                    {
                        Double tempoIntervalo = ContatoFormatUtil.arrredondarNumero(DateUtil.calcularDifHoras(resumo.getInicioIntervalo(), resumo.getFinalIntervalo()), 2);
                        Double tempoTrabalhado = DateUtil.calcularDifHoras(resumo.getHoraInicio(), resumo.getHoraFinal());
                        Double totalHoras = ContatoFormatUtil.arrredondarNumero((tempoTrabalhado - tempoIntervalo) * 60 - qtdadeHoras, 2);

                        resumo.setTotalHoras(totalHoras);
                    }

                }
            }
        }
        return true;
    }

    /**
     * Maps each schedule entry's weekday number, as an Integer, to its total hours, or to -1.0 for
     * days off. validarHorario looks it up with getDiaSemanal, so it finds entries only when the
     * weekday numbers follow Calendar's 1-to-7 numbering.
     */
    private HashMap getHorarioColaborador(Colaborador colaborador)
    {
        HashMap hash = new HashMap();
        HorarioTrabalho horario = colaborador.getHorarioTrabalho();
        for (InfoHorarioTrabalho i : horario.getEsocCadastroHorario().getListaHorario())
        {
            if (i.getFolga().equals((short) 1))
            {
                hash.put(i.getDiaSemana().getDia().intValue(), -1.0);
            } else
            {
                hash.put(i.getDiaSemana().getDia().intValue(), i.getTotalHoras());
            }
        }
        return hash;
    }

    /**
     * Grouping is allowed only in text-file mode and only when the collaborator table has at least
     * one row.
     */
    private void processarLancamentosPonto()
    {
        if (!rdbArquivoTexto.isSelected())
        {
            DialogsHelper.showInfo("Opção liberada apenas para importação pelo Ponto!");
            return;
        }
        if (tblColaboradores.getObjects().isEmpty())
        {
            DialogsHelper.showInfo("Preencha as Tabelas com os Colaboradores!");
            return;
        }
        ratearLancamentos();
    }

    /**
     * For each collaborator, sums the daily summaries per calculation type of their occurrence.
     * Days whose occurrence has no calculation type are ignored. Each day adds the occurrence's
     * referenciaPadrao when it is positive, and otherwise the day's totalHoras. For example, two
     * absence days with a default reference of 1.0 give one entry with quantity 2.0.
     */
    private void ratearLancamentos()
    {
        for (Object ovj : tblColaboradores.getObjects())
        {
            ColaboradorApuracaoPontoFolha vo = (ColaboradorApuracaoPontoFolha) ovj;
            List hashs = new ArrayList();
            for (ResumoDiarioApuracaoPontoColaborador r : vo.getResumoDiario())
            {
                if (r.getTipoOcorrenciaPonto().getTipoCalculoEvento() != null)
                {
                    boolean achou = false;
                    for (Object hash : hashs)
                    {
                        HashMap h = (HashMap) hash;
                        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) h.get("EVENTO");
                        if (tipoCalculo.equals(r.getTipoOcorrenciaPonto().getTipoCalculoEvento()))
                        {
                            achou = true;
                            Double referenciaAux = (Double) h.get("REFERENCIA");
                            Double referencia = 0.0;
                            if (r.getTipoOcorrenciaPonto().getReferenciaPadrao() > 0)
                            {
                                referencia = r.getTipoOcorrenciaPonto().getReferenciaPadrao();
                            } else
                            {
                                referencia = r.getTotalHoras();
                            }
                            h.put("REFERENCIA", referencia + referenciaAux);
                        }
                    }
                    if (!achou)
                    {
                        HashMap h = new HashMap();
                        Double referencia = 0.0;
                        if (r.getTipoOcorrenciaPonto().getReferenciaPadrao() > 0)
                        {
                            referencia = r.getTipoOcorrenciaPonto().getReferenciaPadrao();
                        } else
                        {
                            referencia = r.getTotalHoras();
                        }
                        h.put("REFERENCIA", referencia);
                        h.put("EVENTO", r.getTipoOcorrenciaPonto().getTipoCalculoEvento());
                        hashs.add(h);
                    }
                }
            }
            // Any per-event entries already on the collaborator, including ones added by hand in
            // the per-event tab, are replaced by the newly grouped list.
            vo.setResumoCompetencia(new ArrayList());
            for (Object hash : hashs)
            {
                HashMap h = (HashMap) hash;
                TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) h.get("EVENTO");
                Double referencia = (Double) h.get("REFERENCIA");
                ResumoCompetenciaPontoColaborador res = new ResumoCompetenciaPontoColaborador();
                res.setColaborador(vo.getColaborador());
                res.setColaboradorApuracaoPonto(vo);
                res.setQuantidade(referencia);
                res.setTipoCalculoEvento(tipoCalculo);
                vo.getResumoCompetencia().add(res);
            }
        }
        DialogsHelper.showInfo("LANÇAMENTOS PROCESSADOS COM SUCESSO!");
        // The checkbox is cleared so the next tick runs the grouping again.
        chcProcessarLancamentos.setSelected(false);
    }

    /**
     * Returns false, which excludes the entry from the import, only when the company does not
     * discard medical certificates (flag not equal to 1), has a certificate calculation type
     * configured, and the entry's type equals it.
     */
    private boolean getValidarBuscaEventoAtestado(ResumoCompetenciaPontoColaborador obj)
    {
        if (StaticObjects.getEmpresaRh().getDescartarAtestado2230().equals((short) 1))
        {
            return true;
        } else if (StaticObjects.getEmpresaRh().getTipoCalculoAtestado() == null)
        {
            return true;
        } else if (obj.getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoAtestado()))
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Copies the selected period's clock start and end dates into the read-only date fields. With
     * nothing selected, the fields are left as they are.
     */
    private void showData()
    {
        PeriodoFolhaPagamento per = (PeriodoFolhaPagamento) cmbPeriodoFolha.getSelectedItem();
        if (per != null)
        {
            txtDataInicial.setCurrentDate(per.getDataInicialApPonto());
            txtDataFinal.setCurrentDate(per.getDataFinalApPonto());
        }
    }

    /**
     * Fills the period combo with the active payroll periods of the logged-in company each time
     * the screen is shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException
    {
        super.afterShow();
        ServicePeriodoFolhaPagamento service = getBean(ServicePeriodoFolhaPagamento.class);
        cmbPeriodoFolha.setModel(new DefaultComboBoxModel(service.getByEmpresaAtivos(StaticObjects.getLogedEmpresa()).toArray()));
    }

    /**
     * Splits the period into Sunday-to-Saturday weeks, each stored as a map with "DATA_INICIO" and
     * "DATA_FINAL". The first week runs from dataInicio to the following Saturday. For a Wednesday
     * (4) start, cont is 7 − 4 = 3, so the first week ends on Saturday. Later weeks are seven days
     * long, and the last one may end after dataFinal.
     */
    private List<HashMap> getSemanasMes(Date dataInicio, Date dataFinal)
    {
        List<HashMap> semanas = new ArrayList<HashMap>();
        Date dataFinalAux = null;
        Date dataInicioAux = null;
        Integer cont = 0;
        // The if chain adds 7 minus the weekday number, giving the number of days left until
        // Saturday. A Saturday start gives 0, so the first week is that single day.
        Short diaPrimeiro = getDiaSemanal(dataInicio).shortValue();
        if (diaPrimeiro.equals((short) 1))
        {
            cont = cont + 6;
        } else if (diaPrimeiro.equals((short) 2))
        {
            cont = cont + 5;
        } else if (diaPrimeiro.equals((short) 3))
        {
            cont = cont + 4;
        } else if (diaPrimeiro.equals((short) 4))
        {
            cont = cont + 3;
        } else if (diaPrimeiro.equals((short) 5))
        {
            cont = cont + 2;
        } else if (diaPrimeiro.equals((short) 6))
        {
            cont = cont + 1;
        } else if (diaPrimeiro.equals((short) 7))
        {
            cont = cont + 0;
        }
        dataFinalAux = ToolDate.nextDays(dataInicio, cont);
        HashMap hash = new HashMap();
        hash.put("DATA_INICIO", dataInicio);
        hash.put("DATA_FINAL", dataFinalAux);
        semanas.add(hash);
        // Keeps adding weeks while the last end is before dataFinal. For a 30-day period starting
        // on a Wednesday the weeks are 1–4, 5–11, 12–18, 19–25 and 26 to the 2nd of the next
        // month, which is 5 weeks.
        do
        {
            hash = new HashMap();
            dataInicioAux = ToolDate.nextDays(dataFinalAux, 1);
            dataFinalAux = ToolDate.nextDays(dataInicioAux, 6);
            hash = new HashMap();
            hash.put("DATA_INICIO", dataInicioAux);
            hash.put("DATA_FINAL", dataFinalAux);
            semanas.add(hash);
        } while (dataFinalAux.before(dataFinal));
        return semanas;
    }

    /**
     * Returns false at once for a week already marked as discounted (marker 1). Otherwise it
     * returns true when the occurrence lies within the week with both ends inclusive. The end
     * checks use Date.equals, so they match only identical instants, while the middle of the range
     * uses after and before.
     */
    private boolean validarPeriodo(Date dataOcorrencia, Date dataInicio, Date dataFinal, Integer diasDesconto)
    {
        if (diasDesconto.equals(1))
        {
            return false;
        }
        if ((dataOcorrencia.equals(dataInicio))
                || ((dataOcorrencia.after(dataInicio)) && (dataOcorrencia.before(dataFinal)))
                || (dataOcorrencia.equals(dataFinal)))
        {
            return true;
        } else
        {
            return false;
        }
    }
}
