/*
 * Provides a Swing screen for planning production on a line: the user picks a production period,
 * and the orders of service for that period load in a background task. Their subdivisions are
 * flattened into the shared subs list, given schedule numbers and shown in a table. Selecting a
 * subdivision lists its cell occupation forecasts, which feed a Gantt chart drawn with JFreeChart.
 * The "Datas" tab builds per-cell work-day tables, where forecasts can be dragged between days,
 * and a time series chart of occupied against available hours. The ordens field is the data that
 * scheduling and confirmAction send to services, so every edit here changes those same order
 * objects in memory until confirmAction saves them. afterShow must find at least one active period
 * before the screen can be used.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.table.transferhandler.ContatoTransferHandlerTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.dao.impl.RoteiroProducaoDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.CelulaProdutivaPlanejProd;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.DiaTrabalhoCelPlanejProd;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.InformarPrevTrabalhoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.UtilCronogramaProducao;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.AlocacaoDiaTrabColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.AlocacaoDiaTrabalhoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.PrevOcupSubOSColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.PrevOcupSubOSTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.SubOSColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model.SubOSTableModel;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.EdicaoCompletaOSFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.EdicaoSimplificadaSubOSFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.GanttRenderer;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeries;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * Este componente tem como função principal exibir uma GUI para o planejamento
 * de produção da empresa.
 */
public class CronogramaProducaoFrame extends BasePanel implements AfterShow {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Both edit panels are read in the close handler that setPanel installs; the radio buttons of
     * groupTipoEdicao choose which one supplies the order.
     */
    EdicaoCompletaOSFrame pnlEdicaoCompletaFrame = new EdicaoCompletaOSFrame();
    EdicaoSimplificadaSubOSFrame pnlEdicaoSimplesFrame = new EdicaoSimplificadaSubOSFrame();
    /**
     * Orders currently loaded for the period. processarDados replaces this list,
     * btnPesquisarActionPerformed appends to it, and scheduling and saving both receive it as it
     * stands.
     */
    private List<OrdemServicoProdLinhaProd> ordens = new LinkedList<OrdemServicoProdLinhaProd>();
    /**
     * Flat list of the subdivisions of every order in ordens, kept sorted by schedule number by
     * setIndiceCronograma; it is the Gantt source when "Todas" is selected.
     */
    private List<SubdivisaoOSProdLinhaProd> subs = new LinkedList<SubdivisaoOSProdLinhaProd>();

    public CronogramaProducaoFrame() {
        // initComponents must run first, because initTable configures tables that it creates.
        initComponents();
        initTable();
        // The panel is fixed at 1200 by 900, and pnlConteudo takes the same maximum and preferred
        // size so the content does not grow past it.
        setSize(new Dimension(1200, 900));
        setMaximumSize(new Dimension(1200, 900));
        pnlConteudo.setMaximumSize(getSize());
        pnlConteudo.setPreferredSize(getSize());
        // These three fields only show figures that mostrarResumoDia computes for the selected
        // day.
        txtDiferenca.setReadOnly();
        txtDisponivel.setReadOnly();
        txtOcupacao.setReadOnly();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each button group makes its pair of radio buttons exclusive: one pair picks the edit
        // mode, the other picks which subdivisions the Gantt shows.
        groupTipoEdicao = new contato.swing.ContatoButtonGroup();
        groupTipoGrafico = new contato.swing.ContatoButtonGroup();
        pnlConteudo = new contato.swing.ContatoPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnParaCima = new contato.swing.ContatoButton();
        btnParaBaixo = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        btnPesquisar = new contato.swing.ContatoButton();
        btnEscalonar = new contato.swing.ContatoButton();
        btnAtualizarGrafico = new contato.swing.ContatoButton();
        cmbPeriodoProducao = new contato.swing.ContatoComboBox();
        btnAtualizar1 = new contato.swing.ContatoButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoSplitPane4 = new contato.swing.ContatoSplitPane();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblSubdivisoes = new contato.swing.ContatoTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblPrevOcupOS = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        tabDatasGantt = new contato.swing.ContatoTabbedPane();
        scrollGrafico = new contato.swing.ContatoScrollPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        listCelulasProdutivas = new contato.swing.ContatoList();
        contatoSplitPane3 = new contato.swing.ContatoSplitPane();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblAlocacaoCelulas = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDisponivel = new contato.swing.ContatoDoubleTextField();
        txtDiferenca = new contato.swing.ContatoDoubleTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        lblData = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtOcupacao = new contato.swing.ContatoDoubleTextField();
        pnlGrafico = new contato.swing.ContatoPanel();
        btnAtualizar = new contato.swing.ContatoButton();
        contatoPanel9 = new contato.swing.ContatoPanel();
        rdbEdicaoSimpls = new contato.swing.ContatoRadioButton();
        rdbEdicaoCompleta = new contato.swing.ContatoRadioButton();
        contatoPanel10 = new contato.swing.ContatoPanel();
        rdbTipoGraficoTodas = new contato.swing.ContatoRadioButton();
        rdbTipoGraficoSelecionadas = new contato.swing.ContatoRadioButton();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnDestacar = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        // Moves the selected subdivision row up; the handler then renumbers every row so the
        // schedule order follows the table.
        btnParaCima.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnParaCima.setToolTipText("Mover Ordens de serviço para cima");
        btnParaCima.setMinimumSize(new java.awt.Dimension(50, 20));
        btnParaCima.setPreferredSize(new java.awt.Dimension(50, 20));
        btnParaCima.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnParaCima, new java.awt.GridBagConstraints());

        btnParaBaixo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnParaBaixo.setToolTipText("Mover Ordens de serviço para baixo");
        btnParaBaixo.setMinimumSize(new java.awt.Dimension(50, 20));
        btnParaBaixo.setPreferredSize(new java.awt.Dimension(50, 20));
        btnParaBaixo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnParaBaixo, new java.awt.GridBagConstraints());

        // The handler bound to this button does not change any data.
        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setToolTipText("Excluir Ordens de serviço");
        btnRemover.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(50, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemover, new java.awt.GridBagConstraints());

        // Adds orders picked by the user to the loaded set, as long as they belong to the selected
        // period.
        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setToolTipText("Pesquisar Ordens de serviço");
        btnPesquisar.setMinimumSize(new java.awt.Dimension(50, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(50, 20));
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnPesquisar, new java.awt.GridBagConstraints());

        // Runs the automatic scheduling of the loaded orders for the selected period and redraws
        // the Gantt.
        btnEscalonar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnEscalonar.setToolTipText("Aplicar/Processar automaticamente Cronograma conforme horario de trabalho");
        btnEscalonar.setMinimumSize(new java.awt.Dimension(51, 20));
        btnEscalonar.setPreferredSize(new java.awt.Dimension(51, 20));
        btnEscalonar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEscalonarActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnEscalonar, new java.awt.GridBagConstraints());

        // Redraws the Gantt from the current data without reloading anything.
        btnAtualizarGrafico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarGrafico.setToolTipText("Atualizar Grafico");
        btnAtualizarGrafico.setMinimumSize(new java.awt.Dimension(51, 20));
        btnAtualizarGrafico.setPreferredSize(new java.awt.Dimension(51, 20));
        btnAtualizarGrafico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarGraficoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnAtualizarGrafico, new java.awt.GridBagConstraints());

        // The toolbar sits in row 3, under the period combo in row 2 and its label in row 1.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlConteudo.add(contatoPanel7, gridBagConstraints);

        cmbPeriodoProducao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbPeriodoProducaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlConteudo.add(cmbPeriodoProducao, gridBagConstraints);

        // This "Atualizar" button loads the orders of the selected period; the other "Atualizar",
        // on the Datas tab, builds the cell data instead.
        btnAtualizar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizar1.setText("Atualizar");
        btnAtualizar1.setMinimumSize(new java.awt.Dimension(97, 20));
        btnAtualizar1.setPreferredSize(new java.awt.Dimension(97, 20));
        btnAtualizar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(btnAtualizar1, gridBagConstraints);

        contatoLabel1.setText("Período de Produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlConteudo.add(contatoLabel1, gridBagConstraints);

        // The outer split keeps the subdivision and forecast tables on the left, 300 pixels wide,
        // and the Gantt and Datas tabs on the right.
        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOneTouchExpandable(true);

        contatoSplitPane4.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(23, 150));

        // This placeholder model is replaced by a SubOSTableModel in initTable, which the
        // constructor calls right after.
        tblSubdivisoes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblSubdivisoes);

        contatoSplitPane4.setLeftComponent(jScrollPane3);

        // Also replaced in initTable, by a PrevOcupSubOSTableModel that redraws the Gantt after
        // each edit.
        tblPrevOcupOS.setModel(new javax.swing.table.DefaultTableModel(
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
        // A right click on the forecasts table opens the Adicionar/Remover menu.
        tblPrevOcupOS.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblPrevOcupOSMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblPrevOcupOS);

        contatoSplitPane4.setRightComponent(jScrollPane2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane4, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        // With both scroll bars off, the chart panel is sized to the viewport, and its own mouse
        // zoom is used to look closer.
        scrollGrafico.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollGrafico.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        tabDatasGantt.addTab("Gantt", scrollGrafico);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(200, 23));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(200, 23));

        // Choosing a cell rebuilds both the allocation table and the hours chart for it.
        listCelulasProdutivas.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listCelulasProdutivasValueChanged(evt);
            }
        });
        jScrollPane4.setViewportView(listCelulasProdutivas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        // The vertical split puts the allocation table and day summary on top, 150 pixels high,
        // and the hours chart below.
        contatoSplitPane3.setDividerLocation(150);
        contatoSplitPane3.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane3.setOneTouchExpandable(true);

        // Taller rows leave room in each cell of the allocation table.
        tblAlocacaoCelulas.setRowHeight(40);
        jScrollPane5.setViewportView(tblAlocacaoCelulas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane5, gridBagConstraints);

        // Day summary: the date label spans both rows of column 0, and Disponível, Ocupação and
        // Diferença take columns 1 to 3, labels on row 0 and values on row 1.
        contatoPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        contatoPanel6.setMinimumSize(new java.awt.Dimension(100, 40));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(100, 110));

        contatoLabel2.setText("Disponível");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        txtDisponivel.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDisponivel, gridBagConstraints);

        txtDiferenca.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDiferenca, gridBagConstraints);

        contatoLabel3.setText("Diferença");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        contatoPanel6.add(lblData, gridBagConstraints);

        contatoLabel5.setText("Ocupação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        txtOcupacao.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtOcupacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoSplitPane3.setLeftComponent(contatoPanel5);

        contatoSplitPane3.setRightComponent(pnlGrafico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoSplitPane3, gridBagConstraints);

        // Starts the cell data build for the Datas tab: cell list, forecasts placed into days, and
        // a cleared allocation table.
        btnAtualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new java.awt.Dimension(97, 20));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(97, 20));
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnAtualizar, gridBagConstraints);

        tabDatasGantt.addTab("Datas", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(tabDatasGantt, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        // The main split takes row 7 and a wide span, and it is the part of pnlConteudo that grows
        // with the window.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlConteudo.add(contatoSplitPane1, gridBagConstraints);

        // Edit mode radios; newAction selects "Edição Simples" by default.
        groupTipoEdicao.add(rdbEdicaoSimpls);
        rdbEdicaoSimpls.setText("Edição Simples");
        contatoPanel9.add(rdbEdicaoSimpls, new java.awt.GridBagConstraints());

        groupTipoEdicao.add(rdbEdicaoCompleta);
        rdbEdicaoCompleta.setText("Edição Completa");
        contatoPanel9.add(rdbEdicaoCompleta, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(contatoPanel9, gridBagConstraints);

        // A change in either chart radio redraws the Gantt. Switching inside a Swing button group
        // fires a deselect on one button and a select on the other, so both listeners run.
        groupTipoGrafico.add(rdbTipoGraficoTodas);
        rdbTipoGraficoTodas.setText("Todas");
        rdbTipoGraficoTodas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbTipoGraficoTodasItemStateChanged(evt);
            }
        });
        contatoPanel10.add(rdbTipoGraficoTodas, new java.awt.GridBagConstraints());

        groupTipoGrafico.add(rdbTipoGraficoSelecionadas);
        rdbTipoGraficoSelecionadas.setText("Selecionadas");
        rdbTipoGraficoSelecionadas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbTipoGraficoSelecionadasItemStateChanged(evt);
            }
        });
        contatoPanel10.add(rdbTipoGraficoSelecionadas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(contatoPanel10, gridBagConstraints);
        pnlConteudo.add(contatoPanel8, new java.awt.GridBagConstraints());

        // pnlConteudo goes in row 1 of this panel; destacarJanela takes it out to a dialog and
        // puts it back here when the dialog closes.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlConteudo, gridBagConstraints);

        // Moves the whole content into a modal dialog sized like the main frame.
        btnDestacar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnDestacar.setText("Destacar Janela");
        btnDestacar.setMinimumSize(new java.awt.Dimension(131, 20));
        btnDestacar.setPreferredSize(new java.awt.Dimension(131, 20));
        btnDestacar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDestacarActionPerformed(evt);
            }
        });
        add(btnDestacar, new java.awt.GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    private void cmbPeriodoProducaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbPeriodoProducaoItemStateChanged
}//GEN-LAST:event_cmbPeriodoProducaoItemStateChanged

    /**
     * Button 3 is MouseEvent.BUTTON3, the right button on a usual mouse.
     */
    private void tblPrevOcupOSMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblPrevOcupOSMouseClicked
        if (evt.getButton() == 3) {
            showMenu(evt);
        }
}//GEN-LAST:event_tblPrevOcupOSMouseClicked

    private void listCelulasProdutivasValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_listCelulasProdutivasValueChanged
        listCelulasProdutivasValueChanged();
    }//GEN-LAST:event_listCelulasProdutivasValueChanged

    /**
     * Builds the cell list and the day allocations of the Datas tab from the subdivisions now in
     * the table.
     */
    private void btnAtualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarActionPerformed
        atualizarDadosCelulas();
    }//GEN-LAST:event_btnAtualizarActionPerformed

    private void btnAtualizar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizar1ActionPerformed
        // The load runs as a MentorRunnable labelled "Carregando Cronograma"; processarDados
        // passes its Swing changes to invokeLater, so they land on the event thread wherever the
        // runnable runs.
        MentorRunnable rn = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando Cronograma") {

            @Override
            public void run() {
                processarDados();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(rn);
    }//GEN-LAST:event_btnAtualizar1ActionPerformed

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnParaBaixoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnParaBaixoActionPerformed
        btnParaBaixoActionPerformed();
    }//GEN-LAST:event_btnParaBaixoActionPerformed

    private void btnParaCimaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnParaCimaActionPerformed
        btnParaCimaActionPerformed();
    }//GEN-LAST:event_btnParaCimaActionPerformed

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    /**
     * The button handler forwards to btnEscalonarOSActionPerformed, which holds the scheduling
     * logic.
     */
    private void btnEscalonarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEscalonarActionPerformed
        btnEscalonarOSActionPerformed();
    }//GEN-LAST:event_btnEscalonarActionPerformed

    private void btnDestacarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDestacarActionPerformed
        destacarJanela();
    }//GEN-LAST:event_btnDestacarActionPerformed

    /**
     * Both radios lead to the same redraw; calcularGrafico reads which one is selected.
     */
    private void rdbTipoGraficoTodasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_rdbTipoGraficoTodasItemStateChanged
        calcularGrafico();
    }//GEN-LAST:event_rdbTipoGraficoTodasItemStateChanged

    private void rdbTipoGraficoSelecionadasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_rdbTipoGraficoSelecionadasItemStateChanged
        calcularGrafico();
    }//GEN-LAST:event_rdbTipoGraficoSelecionadasItemStateChanged

    private void btnAtualizarGraficoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarGraficoActionPerformed
        calcularGrafico();
    }//GEN-LAST:event_btnAtualizarGraficoActionPerformed

    private void processarDados() {
        try {
            // Without a period nothing is queried: the user is told, the combo gets focus, and the
            // lists keep their contents.
            PeriodoProducao rot = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
            if (rot == null) {
                DialogsHelper.showInfo("Selecione o período de produção.");
                cmbPeriodoProducao.requestFocus();
                return;
            }
            // The combo is disabled on the event thread before the query runs.
            SwingUtilities.invokeLater(() -> cmbPeriodoProducao.setEnabled(false));
            // Fetches the orders whose periodoProducao equals the chosen period, ordered by
            // codigo; the result is held in a final local so the event thread lambda can take it.
            final List<OrdemServicoProdLinhaProd> result = (List<OrdemServicoProdLinhaProd>) Service.simpleFindByCriteria(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(),
                    "periodoProducao", rot, 0, "codigo", true);
            // On the event thread, the subs list is cleared and refilled from the new orders; the
            // ordens field is replaced by the query result.
            SwingUtilities.invokeLater(() -> {
                ordens = result;
                subs.clear();
                for (OrdemServicoProdLinhaProd ordem : ordens) {
                    subs.addAll(ordem.getSubDivisoesOS());
                }
                // Numbering and sorting subs, which also refills the subdivision table, happens
                // before the redraw, because "Selecionadas" mode reads its rows from that table.
                setIndiceCronograma();
                calcularGrafico();
            });
        } catch (ExceptionService ex) {
            // On a failed query the lists and the table keep what they had before, and an error
            // dialog is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Ordens de Servico Linha de Produção.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // The request context carries the logged company, so the service returns only that
            // company's active periods.
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(c, "pesquisarPeriodosProdAtivosEmp");
            // With no active period the screen cannot be used, so FrameDependenceException carries
            // a link to PeriodoProducaoFrame telling the user to register periods first.
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            }
            // The combo holds PeriodoProducao objects; every action that needs a period casts its
            // selected item back to that type.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel<Object>(lista.toArray()));
            cmbPeriodoProducao.clear();
        } catch (ExceptionService ex) {
            logger.error(ex);
            // Any service failure is reported as a frame dependence error whose text includes the
            // service message.
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }

    private void initTable() {
        tblSubdivisoes.setGetOutTableLastCell(false);
        tblSubdivisoes.setProcessFocusFirstCell(false);
        // Starts with a model built on null; rows arrive later through addRows in
        // setIndiceCronograma.
        tblSubdivisoes.setModel(new SubOSTableModel(null));
        tblSubdivisoes.setColumnModel(new SubOSColumnModel());
        // Selecting a subdivision hands its production route to the forecast column model and
        // loads its forecasts into the lower table. With no selection, the forecast table keeps
        // its previous rows.
        tblSubdivisoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                SubdivisaoOSProdLinhaProd os = (SubdivisaoOSProdLinhaProd) tblSubdivisoes.getSelectedObject();
                if (os != null) {
                    ((PrevOcupSubOSColumnModel) tblPrevOcupOS.getColumnModel()).setRoteiroProducao(os.getRoteiroProducao());
                    tblPrevOcupOS.addRows(os.getOcupacoesCelulaProd(), false);
                }
            }
        });
        tblSubdivisoes.setReadWrite();
        // Overriding setValueAt makes any edited forecast cell, such as a date, redraw the Gantt
        // right after the value is stored.
        tblPrevOcupOS.setModel(new PrevOcupSubOSTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularGrafico();
            }
        });
        tblPrevOcupOS.setColumnModel(new PrevOcupSubOSColumnModel());
        tblPrevOcupOS.setReadWrite();
        // Moving the selection in the allocation table refreshes the day summary for the selected
        // column.
        tblAlocacaoCelulas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                mostrarResumoDia();
            }
        });
    }

    /**
     * Redraws the Gantt chart from every loaded subdivision, or only from the selected rows when
     * "Selecionadas" is on. An error is shown and the previous chart stays.
     */
    private void calcularGrafico() {
        try {
            // By default the chart covers every loaded subdivision; "Selecionadas" narrows it to
            // the rows selected in the table.
            List<SubdivisaoOSProdLinhaProd> dados = subs;
            if (rdbTipoGraficoSelecionadas.isSelected()) {
                dados = tblSubdivisoes.getSelectedObjects();
            }
            TaskSeriesCollection taskDataset = createInterval(dados);
            // Title and axis labels are fixed; the three flags ask for a legend and tooltips but
            // no URLs.
            JFreeChart chart = ChartFactory.createGanttChart("Gantt OS", "Tarefas", "Data", taskDataset, true, true, false);
            CategoryPlot categoryPlot = (CategoryPlot) chart.getPlot();
            // The renderer gets the same dataset so it can read subtask counts when it picks
            // colors.
            categoryPlot.setRenderer(new CronogramaProducaoFrame.MyRenderer(taskDataset));
            ChartPanel chartPanel = new ChartPanel(chart);
            chartPanel.setMouseWheelEnabled(true);
            // Zooming is on, drawn with an unfilled zoom rectangle, and the mouse wheel zooms too.
            chartPanel.setMouseZoomable(true, false);
            // A new ChartPanel replaces the previous one in the viewport on every redraw.
            scrollGrafico.setViewportView(chartPanel);
            scrollGrafico.setAutoscrolls(true);
            scrollGrafico.updateUI();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao montar o gráfico de Gantt.\n" + ex.getMessage());
        }
    }

    /**
     * Turns every forecast of the given subdivisions into a Gantt task named "OS/Sub:
     * order/sub(n)", where n counts the forecasts from 1 inside each subdivision. Example: the
     * second forecast of sub 2 of order 15 is "OS/Sub: 15/2(2)". A forecast without both dates has
     * no period and is left out.
     */
    private TaskSeriesCollection createInterval(List<SubdivisaoOSProdLinhaProd> subs) {
        // All tasks go into one series, so the chart has a single row key and one task per
        // forecast.
        TaskSeries taskSeries = new TaskSeries("Calendario");
        for (SubdivisaoOSProdLinhaProd s : subs) {
            // The counter restarts for each subdivision and only rises for dated forecasts, so
            // skipped forecasts use up no number.
            int i = 1;
            for (PrevOcupCelulaProdutiva p : s.getOcupacoesCelulaProd()) {
                if (p.getDataInicial() == null || p.getDataFinal() == null) {
                    continue;
                }
                Task subTask = new Task("OS/Sub: " + s.getOrdemServicoProdLinhaProd().getCodigo() + "/"
                        + s.getNrOrdem() + "(" + i + ")", p.getDataInicial(), p.getDataFinal());
                System.out.println(p.getDataInicial() + " \t\t" + p.getDataFinal());
                // Progress is always 0 percent; the chart shows planned periods only.
                subTask.setPercentComplete(0);
                taskSeries.add(subTask);
                i++;
            }
        }
        final TaskSeriesCollection taskSeriesCollection = new TaskSeriesCollection();
        taskSeriesCollection.add(taskSeries);
        return taskSeriesCollection;
    }

    /**
     * The popup opens where the click happened, on the component that received it.
     */
    private void showMenu(MouseEvent evt) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem add = new JMenuItem("Adicionar");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                adicionarPrevOcupacao();
            }
        });
        JMenuItem rem = new JMenuItem("Remover");
        rem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removerPrevOcupacao();
            }
        });
        j.add(add);
        j.add(rem);
        j.show(evt.getComponent(), evt.getX(), evt.getY());
    }

    private void adicionarPrevOcupacao() {
        // A forecast always belongs to a subdivision, so one must be selected first.
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) tblSubdivisoes.getSelectedObject();
        if (s == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Subdivisão OS Linha Produção.");
            return;
        }
        // The choices are the active phases of the subdivision's production route; a cancelled
        // dialog returns null.
        FaseProdutiva f = (FaseProdutiva) DialogsHelper.showInputDialog("Selecione uma celula produtiva", "", CompRoteiroProducao.getFasesAtivas(s.getRoteiroProducao()).toArray());
        if (f == null) {
            DialogsHelper.showInfo("Primeiro selecione uma celula produtiva.");
            return;
        }
        PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
        // The new forecast runs from the order's planned start to the subdivision's forecast date;
        // either may be null, and createInterval then leaves it out of the Gantt.
        p.setDataInicial(s.getOrdemServicoProdLinhaProd().getDataPrevisaoInicio());
        p.setDataFinal(s.getDataPrevisao());
        p.setPeriodoProducao(s.getOrdemServicoProdLinhaProd().getPeriodoProducao());
        // The cell comes from the chosen phase, and the back reference ties the forecast to its
        // subdivision.
        p.setCelulaProdutiva(f.getCelulaProdutiva());
        p.setSubdivisaoOsLinProd(s);
        // The forecast joins the subdivision's own list, which belongs to an order in ordens, so
        // confirmAction sends it along with that order.
        s.getOcupacoesCelulaProd().add(p);
        // The table is reloaded from the subdivision's whole list so it shows the new forecast at
        // the end.
        tblPrevOcupOS.addRows(s.getOcupacoesCelulaProd(), false);
        calcularGrafico();
    }

    private void removerPrevOcupacao() {
        tblPrevOcupOS.deleteSelectedRowsFromStandardTableModel();
        // The Gantt is redrawn from the subdivisions' forecast lists after the rows are deleted
        // from the table.
        calcularGrafico();
    }

    /**
     * Wraps Service.initialize; an ExceptionService is logged at SEVERE through java.util.logging
     * and not passed on.
     */
    private void initializeObject(RoteiroProducaoDAO roteiroProducaoDAO, Object o, int i) {
        try {
            Service.initialize(roteiroProducaoDAO, o, i);
        } catch (ExceptionService ex) {
            Logger.getLogger(CronogramaProducaoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void construirTabela(CelulaProdutivaPlanejProd c) {
        // The table is enabled before the null check, so a null cell leaves the previous model in
        // place.
        tblAlocacaoCelulas.setEnabled(true);
        tblAlocacaoCelulas.setReadWrite();
        if (c == null) {
            return;
        }
        // The model shows the cell's work days; a drag-and-drop between its cells is handed to
        // dragAndDropInternal.
        tblAlocacaoCelulas.setModel(new AlocacaoDiaTrabalhoTableModel(c.getDiasTrabalho()) {

            public boolean dragAndDropCell(JTable target, TransferHandler.TransferSupport info, Integer rowToDrag, Integer columnToDrag, int rowToDrop, int columnToDrop) {
                return dragAndDropInternal(target, info, rowToDrag, columnToDrag, rowToDrop, columnToDrop);
            }

        });
        // The column model gets the same day list as the table model.
        tblAlocacaoCelulas.setColumnModel(new AlocacaoDiaTrabColumnModel(c.getDiasTrabalho()));
        // mostrarResumoDia and dragAndDropInternal use the column index as the day's position in
        // the table's object list, so the columns must keep their order.
        tblAlocacaoCelulas.getTableHeader().setReorderingAllowed(false);
        tblAlocacaoCelulas.setDragEnabled(true);
        // The transfer handler drives the drag-and-drop that ends in dragAndDropCell.
        tblAlocacaoCelulas.setTransferHandler(new ContatoTransferHandlerTable(tblAlocacaoCelulas));
    }

    private void mostrarResumoDia() {
        // getSelectedColumn returns -1 with no selection; the bounds check also rejects any column
        // past the day list.
        int column = tblAlocacaoCelulas.getSelectedColumn();
        if ((column > -1) && (column < tblAlocacaoCelulas.getObjects().size())) {
            DiaTrabalhoCelPlanejProd d = (DiaTrabalhoCelPlanejProd) tblAlocacaoCelulas.getObjects().get(column);
            if (d != null) {
                // Example: 8 available hours with forecasts of 3 and 2.5 hours gives Ocupação 5.5
                // and Diferença 2.5; a negative Diferença means the day is booked past its hours.
                double ocupacao = getSomaTempoOcupDia(d.getOcupCelulaProdutiva());
                txtOcupacao.setDouble(ocupacao);
                txtDisponivel.setDouble(d.getNumeroHorasDisponiveis());
                txtDiferenca.setDouble(d.getNumeroHorasDisponiveis() - ocupacao);
                lblData.setText(DateUtil.dateToStr(d.getDiaPlanejamento()));
            }
        }
    }

    private boolean dragAndDropInternal(JTable target, TransferHandler.TransferSupport info, Integer rowToDrag, Integer columnToDrag, int rowToDrop, int columnToDrop) {
        // Columns are work days, so the dragged and target columns give the source and target
        // days.
        DiaTrabalhoCelPlanejProd diaTrabalhoDrag = (DiaTrabalhoCelPlanejProd) tblAlocacaoCelulas.getObject(columnToDrag);
        DiaTrabalhoCelPlanejProd diaTrabalhoDrop = (DiaTrabalhoCelPlanejProd) tblAlocacaoCelulas.getObject(columnToDrop);
        // The dragged row is the index of the forecast inside the source day's list.
        PrevOcupCelulaProdutiva prev = diaTrabalhoDrag.getOcupCelulaProdutiva().get(rowToDrag);
        // The dialog returns a forecast or null. If it returns the same forecast, the forecast is
        // moved: removed from the source day and added to the target day. If it returns another
        // forecast, the source keeps its forecast and the returned one is added to the target. On
        // null nothing changes.
        PrevOcupCelulaProdutiva found = InformarPrevTrabalhoFrame.showDialog(prev);
        if (found != null) {
            if (found.equals(prev)) {
                diaTrabalhoDrag.getOcupCelulaProdutiva().remove(prev);
            }
            diaTrabalhoDrop.getOcupCelulaProdutiva().add(found);
        }
        target.repaint();
        // The hours chart is rebuilt for the cell of the source day, and the method always reports
        // the drop as handled.
        construirGrafico(diaTrabalhoDrag.getCelProdPlanejProd());
        return true;
    }

    public void construirGrafico(CelulaProdutivaPlanejProd cel) {
        // A null cell leaves the current chart in place.
        if (cel == null) {
            return;
        }
        // The title names the cell; the dataset holds its occupied hours and its available hours
        // per day.
        final JFreeChart chart = ChartFactory.createTimeSeriesChart(
                "Alocação da Célula " + cel.getCelulaProdutiva().getDescricao(), "datas",
                "horas", createDataset(cel), true, true, false);
        // The chart panel is built with off-screen buffering turned off.
        final ChartPanel chartPanel = new ChartPanel(chart, false);
        chartPanel.setPreferredSize(new java.awt.Dimension(407, 172));
        chartPanel.setMouseZoomable(true, false);
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        gb.anchor = GridBagConstraints.NORTHEAST;
        gb.fill = GridBagConstraints.BOTH;
        // Clearing first keeps exactly one chart in the panel.
        pnlGrafico.removeAll();
        pnlGrafico.add(chartPanel, gb);
        pnlGrafico.updateUI();
    }

    private XYDataset createDataset(CelulaProdutivaPlanejProd cel) {
        // Occupied hours per day: the sum of the day's forecast hours, so a day with no forecasts
        // plots 0.
        final TimeSeries s1 = new TimeSeries(cel.getCelulaProdutiva().getDescricao(), Day.class);
        for (DiaTrabalhoCelPlanejProd d : cel.getDiasTrabalho()) {
            // TimeSeries.add throws when a period is already present, so two work days with the
            // same date make the build fail.
            s1.add(new Day(d.getDiaPlanejamento()), getSomaTempoOcupDia(d.getOcupCelulaProdutiva()));
        }
        // Available hours per day, drawn as the limit the occupied line is compared with.
        final TimeSeries s2 = new TimeSeries("Máximo de Horas trabalhadas", Day.class);
        for (DiaTrabalhoCelPlanejProd d : cel.getDiasTrabalho()) {
            s2.add(new Day(d.getDiaPlanejamento()), d.getNumeroHorasDisponiveis());
        }
        final TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(s1);
        dataset.addSeries(s2);
        // Each day's value is plotted at a point in time, not spread over the whole day.
        dataset.setDomainIsPointsInTime(true);
        return dataset;

    }

    private void listCelulasProdutivasValueChanged() {
        // The selected value is a CelulaProdutivaPlanejProd or null; both builders return early on
        // null.
        CelulaProdutivaPlanejProd c = (CelulaProdutivaPlanejProd) listCelulasProdutivas.getSelectedValue();
        construirTabela(c);
        construirGrafico(c);
    }

    private void atualizarDadosCelulas() {
        try {
            // The order matters: addOSTimeLine searches the list model that montarDadosCelulas has
            // just set.
            montarDadosCelulas();
            addOSTimeLine();
            // Clearing the allocation table means the user picks a cell again to see its new days.
            // If addOSTimeLine throws, the new cell list stays, with the forecasts placed before
            // the failing one.
            tblAlocacaoCelulas.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a linha do tempo. \n" + ex.getMessage());
        }
    }

    private void montarDadosCelulas() throws ExceptionService {
        // Builds one CelulaProdutivaPlanejProd per cell, with its work days, for the selected
        // period.
        List celulas = new UtilCronogramaProducao().montarDadosCelulas((PeriodoProducao) cmbPeriodoProducao.getSelectedItem());
        // A DefaultListModel is needed because getDiaTrabalhoCelProd casts the list model to that
        // type.
        DefaultListModel d = new DefaultListModel();
        for (Object o : celulas) {
            d.addElement(o);
        }
        listCelulasProdutivas.setModel(d);
    }

    private void addOSTimeLine() throws ExceptionService {
        // Reads the subdivisions from the table rows, which setIndiceCronograma fills from subs.
        List<SubdivisaoOSProdLinhaProd> subOs = tblSubdivisoes.getObjects();
        for (SubdivisaoOSProdLinhaProd s : subOs) {
            for (PrevOcupCelulaProdutiva p : s.getOcupacoesCelulaProd()) {
                // Each forecast is put in the day of its start date only, with all of its hours
                // counted on that day. A forecast whose cell or start day is not found raises an
                // error that stops the whole build.
                DiaTrabalhoCelPlanejProd found = getDiaTrabalhoCelProd(p.getDataInicial(), p.getCelulaProdutiva());
                found.getOcupCelulaProdutiva().add(p);
            }
        }
    }

    private DiaTrabalhoCelPlanejProd getDiaTrabalhoCelProd(Date dataInicial, CelulaProdutiva cel) throws ExceptionService {
        // Formats dataInicial with DateUtil and parses it back, so the value has the same form as
        // a work day's date when DateUtil shows it, and equals can match the two.
        dataInicial = DateUtil.strToDate(DateUtil.dateToStr(dataInicial));
        DiaTrabalhoCelPlanejProd found = null;
        // The cast relies on montarDadosCelulas having set a DefaultListModel.
        final Object[] arr = ((DefaultListModel) listCelulasProdutivas.getModel()).toArray();
        for (Object o : arr) {
            CelulaProdutivaPlanejProd c = (CelulaProdutivaPlanejProd) o;
            if (c.getCelulaProdutiva().equals(cel)) {
                for (DiaTrabalhoCelPlanejProd p : c.getDiasTrabalho()) {
                    // Date.equals compares exact instants, so the day's date must match the
                    // normalized date to the millisecond.
                    if (p.getDiaPlanejamento().equals(dataInicial)) {
                        found = p;
                        break;
                    }
                }
                // The check runs for each cell whose CelulaProdutiva equals cel. If no cell in the
                // list matches, the error below is thrown after the loop.
                if (found == null) {
                    System.out.println(dataInicial);
                    throw new ExceptionService("Erro ao montar a tabela de alocações("
                            + cel.getDescricao() + " em " + DateUtil.dateToStr(dataInicial) + "):\n "
                            + "*Alguma previsão de execução de OS extrapola o período de produção\n. "
                            + "*Uma previsão de execução está em uma data para determinada celula onde a mesma não está prevista para trabalhar, "
                            + "de acordo  com o planejamento de horas de trabalho");
                }
            }
        }
        System.out.println(cel.getDescricao());
        // Reached when no cell in the list equals cel, so no day was searched.
        if (found == null) {
            throw new ExceptionService("Erro ao montar a tabela de alocações("
                    + cel.getDescricao() + "): célula produtiva não encontrada no período de produção.");
        }
        return found;
    }

    /**
     * Sums numeroHoras over the forecasts; an empty list gives 0, and 2.0 plus 1.5 gives 3.5.
     */
    private double getSomaTempoOcupDia(List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva) {
        double ocupacao = 0;
        for (PrevOcupCelulaProdutiva p : ocupCelulaProdutiva) {
            ocupacao += p.getNumeroHoras();
        }
        return ocupacao;
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * No DAO backs this screen; a call gets UnsupportedOperationException.
     */
    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Search, delete and edit are refused with the same ExceptionService; data changes only
     * through this screen's own actions and confirmAction.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida, pois este recurso é mutável.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida, pois este recurso é mutável.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The user must confirm, because the edits are written straight to the orders' schedule.
        int op = DialogsHelper.showQuestion("Ao continuar, as alterações serão descarregadas diretamente no cronograma das OS. Continuar?");
        if (op == JOptionPane.YES_OPTION) {
            CoreRequestContext cr = new CoreRequestContext();
            // Sends the whole ordens list to the service "salvarCronogramaProducao", with every
            // in-memory change to its subdivisions and forecasts.
            cr.setAttribute("ordens", ordens);
            ServiceFactory.getServiceCronogramaProducao().execute(cr, "salvarCronogramaProducao");
        } else {
            // A "no" answer is reported as an ExceptionService, so the caller treats the
            // confirmation as not done.
            throw new ExceptionService("Operação cancelada.");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida, pois este recurso é mutável.");
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoProducao.requestFocus();
    }

    private void btnRemoverActionPerformed() {
    }

    private void btnParaBaixoActionPerformed() {
        // Example: rows A(1), B(2), C(3); moving C up gives A, C, B, and renumerar makes them 1,
        // 2, 3 in that order.
        tblSubdivisoes.moveDownSelectedRow();
        renumerar();
    }

    private void btnParaCimaActionPerformed() {
        tblSubdivisoes.moveUpSelectedRow();
        renumerar();
    }

    private void btnPesquisarActionPerformed() {
        // Adding orders needs a period, because each order is checked against it.
        PeriodoProducao vo = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
        if (vo == null) {
            DialogsHelper.showInfo("Primeiro, selecione um período de produção.");
            return;
        }
        // The orders returned by finderLista for the order DAO are each checked below before they
        // are added.
        List os = finderLista(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        boolean show = false;
        for (Object o : os) {
            OrdemServicoProdLinhaProd ordem = (OrdemServicoProdLinhaProd) o;
            // An order is added only if its period equals the selected one and ordens does not
            // already contain an equal order.
            if ((ordem.getPeriodoProducao().equals(vo))
                    && (!ordens.contains(ordem))) {
                ordens.add(ordem);
                // Its subdivisions join subs, and setIndiceCronograma gives them numbers after the
                // current maximum and refills the table; this runs once per added order.
                subs.addAll(ordem.getSubDivisoesOS());
                setIndiceCronograma();
            } else {
                // Any rejected order sets the flag, and a single message afterwards covers all of
                // them.
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas OS não puderam ser adicionadas, pois o período de produção das mesmas não confere com o informado ou já foram adicionadas.");
        }
    }

    private void btnEscalonarOSActionPerformed() {
        try {
            PeriodoProducao per = ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem());
            // UtilCronogramaProducao schedules the loaded orders in place for the selected period.
            new UtilCronogramaProducao().processarEscalonamentoAutomatico(ordens, per);
            // The table is only repainted, because the scheduling works on the same objects the
            // rows show.
            tblSubdivisoes.repaint();
            calcularGrafico();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao escalonar as ordens de produção.\n" + ex.getMessage());
        }
    }

    private void destacarJanela() {
        // The dialog is modal and sized like the main frame on screen.
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Cronograma de produção");
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        // A component can have only one parent, so pnlConteudo is removed here before it becomes
        // the dialog's content.
        remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        // For a modal dialog setVisible blocks until it closes, so the lines below run after the
        // user closes it.
        cd.setVisible(true);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        // The content comes back to this panel in row 1.
        add(pnlConteudo, g);
    }

    @Override
    public void clearScreen() {
        // The base screen is cleared first, then all three tables.
        super.clearScreen();
        tblPrevOcupOS.clear();
        tblSubdivisoes.clear();
        tblAlocacaoCelulas.clear();
    }

    private void mouseClicked(MouseEvent evt) {
        if (evt.getButton() != 3) {
            return;
        }
        JPopupMenu j = new JPopupMenu();
        JMenuItem m = new JMenuItem("Editar");
        m.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editarOS();
            }
        });
        j.add(m);
    }

    private void editarOS() {
    }

    private void setPanel(JPanel panel) {
        // Wraps the given panel in a new GridBag panel that fills a modal dialog the size of the
        // main frame.
        ContatoPanel pnlEdicaoOS = new ContatoPanel();
        pnlEdicaoOS.setLayout(new GridBagLayout());
        GridBagConstraints gb = new GridBagConstraints();
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.gridx = 0;
        gb.gridy = 0;
        gb.fill = GridBagConstraints.BOTH;
        pnlEdicaoOS.removeAll();
        pnlEdicaoOS.add(panel, gb);
        pnlEdicaoOS.repaint();
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        // Closing with the window button does nothing by itself; only the listener below can
        // dispose the dialog.
        cd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        cd.setContentPane(pnlEdicaoOS);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                OrdemServicoProdLinhaProd os = null;
                // The order is taken from the full or the simple edit panel, depending on the
                // selected radio button.
                if (rdbEdicaoCompleta.isSelected()) {
                    os = pnlEdicaoCompletaFrame.getOrdemServicoProdLinProd();
                } else {
                    os = pnlEdicaoSimplesFrame.getOrdemServicoProdLinProd();
                }
                // The dialog closes only when isValidBeforeSave of the full edit panel accepts
                // that order; otherwise it stays open.
                if (pnlEdicaoCompletaFrame.isValidBeforeSave(os)) {
                    cd.dispose();
                }
            }
        });
        cd.setVisible(true);
    }

    private void setIndiceCronograma() {
        // max is a short, so incrementing it past 32767 wraps to -32768.
        short max = 0;
        // The first pass finds the highest schedule number already set; null values are skipped.
        for (SubdivisaoOSProdLinhaProd sub : subs) {
            if ((sub.getNrOrdemCronograma() != null)
                    && (sub.getNrOrdemCronograma() > max)) {
                max = sub.getNrOrdemCronograma();
            }
        }
        // Example: numbers 3, null, 1 and 0 give max 3; the null becomes 4 and the 0 becomes 5,
        // and after sorting the order is 1, 3, 4, 5. Duplicate existing numbers are kept as they
        // are.
        for (SubdivisaoOSProdLinhaProd sub : subs) {
            if ((sub.getNrOrdemCronograma() == null)
                    || (sub.getNrOrdemCronograma() <= 0)) {
                max++;
                sub.setNrOrdemCronograma(max);
            }
        }
        // Every subdivision has a number after the second pass, so compareTo never meets a null
        // here.
        Collections.sort(subs, (SubdivisaoOSProdLinhaProd sub1, SubdivisaoOSProdLinhaProd sub2) -> sub1.getNrOrdemCronograma().compareTo(sub2.getNrOrdemCronograma()));
        // The table is refilled from the sorted subs.
        tblSubdivisoes.addRows(subs, false);
    }

    /**
     * Numbers the subdivisions 1, 2, 3 and so on in the order of the table rows, so a move
     * changes the schedule order.
     */
    private void renumerar() {
        short i = 0;
        // Only the numbers on the objects change; subs keeps its order until setIndiceCronograma
        // sorts it again.
        List<SubdivisaoOSProdLinhaProd> linhas = tblSubdivisoes.getObjects();
        for (SubdivisaoOSProdLinhaProd sub : linhas) {
            i++;
            sub.setNrOrdemCronograma(i);
        }
    }

    /**
     * Gantt renderer that paints from a color table built from the series' base color, with one
     * shade per subtask of the task being drawn.
     */
    private static class MyRenderer extends GanttRenderer {

        /**
         * Each table entry is returned for PASS calls in a row: calls 0 and 1 get entry 0, and
         * calls 2 and 3 get entry 1.
         */
        private static final int PASS = 2;
        private final List<Color> clut = new ArrayList<Color>();
        private final TaskSeriesCollection model;
        /**
         * row and col name the item whose table is cached, and index counts the getItemPaint calls
         * made for it.
         */
        private int row;
        private int col;
        private int index;

        public MyRenderer(TaskSeriesCollection model) {
            this.model = model;
        }

        @Override
        public Paint getItemPaint(int row, int col) {
            // The table is rebuilt when it is empty, when another item is asked for, or when the
            // call count passes the table size, and the count starts again from 0.
            if (clut.isEmpty() || this.row != row || this.col != col
                    || index > clut.size()) {
                initClut(row, col);
                this.row = row;
                this.col = col;
                index = 0;
            }
            // Integer division groups each PASS calls onto one entry.
            int clutIndex = index++ / PASS;
            return clut.get(clutIndex);
        }

        private void initClut(int row, int col) {
            clut.clear();
            // The base paint from GanttRenderer is read as a Color and split into hue, saturation
            // and brightness.
            Color c = (Color) super.getItemPaint(row, col);
            float hsb[] = new float[3];
            Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsb);
            TaskSeries series = (TaskSeries) model.getRowKeys().get(row);
            List<Task> tasks = series.getTasks();
            int taskCount = tasks.get(col).getSubtaskCount();
            // At least one entry is made, so a task without subtasks, like those createInterval
            // builds, still gets its base color.
            taskCount = Math.max(1, taskCount);
            for (int i = 0; i < taskCount; i++) {
                // The saturation of each entry is the base saturation divided by the entry's
                // position counted from one, so the first entry keeps the base saturation.
                clut.add(Color.getHSBColor(hsb[0], hsb[1] / (i + 1), hsb[2]));
            }

        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAtualizar;
    private contato.swing.ContatoButton btnAtualizar1;
    private contato.swing.ContatoButton btnAtualizarGrafico;
    private contato.swing.ContatoButton btnDestacar;
    private contato.swing.ContatoButton btnEscalonar;
    private contato.swing.ContatoButton btnParaBaixo;
    private contato.swing.ContatoButton btnParaCima;
    private contato.swing.ContatoButton btnPesquisar;
    private contato.swing.ContatoButton btnRemover;
    /**
     * Holds the PeriodoProducao objects set in afterShow; loading, searching, cell building and
     * scheduling all read its selected item.
     */
    private contato.swing.ContatoComboBox cmbPeriodoProducao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane3;
    private contato.swing.ContatoSplitPane contatoSplitPane4;
    private contato.swing.ContatoButtonGroup groupTipoEdicao;
    private contato.swing.ContatoButtonGroup groupTipoGrafico;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private contato.swing.ContatoLabel lblData;
    /**
     * After montarDadosCelulas its model is a DefaultListModel of CelulaProdutivaPlanejProd, which
     * getDiaTrabalhoCelProd searches.
     */
    private contato.swing.ContatoList listCelulasProdutivas;
    /**
     * Moves between this panel and the dialog of destacarJanela.
     */
    private contato.swing.ContatoPanel pnlConteudo;
    /**
     * Holds the one hours chart that construirGrafico builds.
     */
    private contato.swing.ContatoPanel pnlGrafico;
    private contato.swing.ContatoRadioButton rdbEdicaoCompleta;
    private contato.swing.ContatoRadioButton rdbEdicaoSimpls;
    private contato.swing.ContatoRadioButton rdbTipoGraficoSelecionadas;
    private contato.swing.ContatoRadioButton rdbTipoGraficoTodas;
    private contato.swing.ContatoScrollPane scrollGrafico;
    private contato.swing.ContatoTabbedPane tabDatasGantt;
    /**
     * One column per work day of the selected cell; the rows inside a column are that day's
     * forecasts.
     */
    private contato.swing.ContatoTable tblAlocacaoCelulas;
    /**
     * Shows the forecasts of the selected subdivision and redraws the Gantt after each edit.
     */
    private contato.swing.ContatoTable tblPrevOcupOS;
    /**
     * Shows subs in schedule order; moving its rows renumbers the schedule.
     */
    private contato.swing.ContatoTable tblSubdivisoes;
    private contato.swing.ContatoDoubleTextField txtDiferenca;
    private contato.swing.ContatoDoubleTextField txtDisponivel;
    private contato.swing.ContatoDoubleTextField txtOcupacao;
    // End of variables declaration//GEN-END:variables

    @Override
    public void newAction() throws ExceptionService {
        // Defaults are simple edit and the chart of all subdivisions; if "Todas" was not already
        // selected, its item listener redraws the Gantt.
        rdbEdicaoSimpls.setSelected(true);
        rdbTipoGraficoTodas.setSelected(true);
    }
}
