/*
 * Plans the production schedule of made-to-order service orders (OS) inside a date range that the
 * user types in. Refreshing loads the OS of that range into the OS table. Selecting an OS fills
 * the subdivision table, and selecting a subdivision fills the table of planned cell occupations.
 * Edits in the OS or occupation tables, additions, removals and automatic scheduling all rebuild a
 * Gantt chart from the OS table. The "Datas" tab builds working days for each productive cell from
 * the same range, places every occupation on the day it starts, and lets the user drag an
 * occupation to another day while a chart compares occupied and available hours. Confirming sends
 * every OS in the table to the scheduling service, so the OS table has to be loaded before the
 * cell view or the save can use it.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.transferhandler.ContatoTransferHandlerTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.dao.impl.RoteiroProducaoDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.CelulaProdutivaPlanejProdSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.DiaTrabalhoCelPlanejProdSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.InformarPrevTrabalhoFrameSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.UtilCronogramaProducaoSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.AlocacaoDiaTrabEncColumnModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.AlocacaoDiaTrabEncTableModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.OrdemServicoEncColumnModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.OrdemServicoEncTableModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.PrevOcupSubOSEncColumnModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.PrevOcupSubOSTableModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.SubOSColumnModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model.SubOSTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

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
 * Screen panel in which the base find, edit and delete actions are refused and only confirm writes
 * anything. Its working state is the set of OS objects held by tblOrdensServico, together with the
 * subdivisions and occupations reachable from them.
 */
public class CronogramaProducaoSobEncFrame extends BasePanel implements AfterShow {

    /**
     * Logger for failures while loading, scheduling, building the charts or building the cell
     * timeline.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run before initTable, because initTable replaces the placeholder models
     * on the tables that initComponents creates.
     */
    public CronogramaProducaoSobEncFrame() {
        initComponents();
        initTable();
        // The panel is held at 1200x900 and the content panel gets the same preferred and maximum
        // size, so pnlConteudo keeps that size wherever it is placed.
        setSize(new Dimension(1200, 900));
        setMaximumSize(new Dimension(1200, 900));
        pnlConteudo.setMaximumSize(getSize());
        pnlConteudo.setPreferredSize(getSize());
        // The three summary fields are output only; mostrarResumoDia is the only code here that
        // writes to them.
        txtDiferenca.setReadOnly();
        txtDisponivel.setReadOnly();
        txtOcupacao.setReadOnly();
    }

    /**
     * Builds the layout inside pnlConteudo. Row 0 holds the date range and the load button, row 3
     * the OS toolbar, and row 4 a split pane with the three OS tables on the left and the
     * Gantt/Datas tabs on the right. Only btnDestacar is added to the panel itself, outside
     * pnlConteudo, so it stays behind when the content is moved into a dialog.
     */
    private void initComponents() {

        pnlConteudo = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        btnRemover = new ContatoButton();
        btnPesquisar = new ContatoButton();
        btnEscalonar = new ContatoButton();
        btnAtualizar1 = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        jScrollPane1 = new JScrollPane();
        tblOrdensServico = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPrevOcupOS = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblSubdivisoes = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        tabDatasGantt = new ContatoTabbedPane();
        scrollGrafico = new ContatoScrollPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        listCelulasProdutivas = new ContatoList();
        contatoSplitPane3 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblAlocacaoCelulas = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDisponivel = new ContatoDoubleTextField();
        txtDiferenca = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        lblData = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtOcupacao = new ContatoDoubleTextField();
        pnlGrafico = new ContatoPanel();
        btnAtualizar = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        btnDestacar = new ContatoButton();

        setLayout(new GridBagLayout());

        // The toolbar buttons move, remove, search for and schedule OS rows in tblOrdensServico;
        // each one forwards to a no-argument handler further down.
        btnParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setToolTipText("Mover Ordens de serviço para cima");
        btnParaCima.setMinimumSize(new Dimension(50, 20));
        btnParaCima.setPreferredSize(new Dimension(50, 20));
        btnParaCima.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnParaCima, new GridBagConstraints());

        btnParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setToolTipText("Mover Ordens de serviço para baixo");
        btnParaBaixo.setMinimumSize(new Dimension(50, 20));
        btnParaBaixo.setPreferredSize(new Dimension(50, 20));
        btnParaBaixo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnParaBaixo, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setToolTipText("Excluir Ordens de serviço");
        btnRemover.setMinimumSize(new Dimension(50, 20));
        btnRemover.setPreferredSize(new Dimension(50, 20));
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemover, new GridBagConstraints());

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setToolTipText("Pesquisar Ordens de serviço");
        btnPesquisar.setMinimumSize(new Dimension(50, 20));
        btnPesquisar.setPreferredSize(new Dimension(50, 20));
        btnPesquisar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnPesquisar, new GridBagConstraints());

        // Runs automatic scheduling over every OS in the table, using the typed date range.
        btnEscalonar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEscalonar.setMinimumSize(new Dimension(51, 20));
        btnEscalonar.setPreferredSize(new Dimension(51, 20));
        btnEscalonar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEscalonarActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnEscalonar, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConteudo.add(contatoPanel7, gridBagConstraints);

        // This "Atualizar" button loads OS for the date range. It sits at column 1 of row 0, next
        // to the date panel, and is a different button from the one on the Datas tab, which builds
        // the cell data.
        btnAtualizar1.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar1.setText("Atualizar");
        btnAtualizar1.setMinimumSize(new Dimension(97, 20));
        btnAtualizar1.setPreferredSize(new Dimension(97, 20));
        btnAtualizar1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        pnlConteudo.add(btnAtualizar1, gridBagConstraints);

        // The left pane, 300 pixels wide at first, holds the OS tables; the right pane holds the
        // Gantt and Datas tabs.
        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOneTouchExpandable(true);

        // A vertical split: the OS table on top, and the subdivision and occupation tables below
        // it.
        contatoSplitPane2.setDividerLocation(230);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // These placeholder models only exist until initTable installs the real OS, subdivision
        // and occupation models.
        tblOrdensServico.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblOrdensServico);

        contatoSplitPane2.setLeftComponent(jScrollPane1);

        tblPrevOcupOS.setModel(new DefaultTableModel(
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
        // Clicks on the occupation table go to tblPrevOcupOSMouseClicked, which opens the
        // add/remove menu for a right click only.
        tblPrevOcupOS.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                tblPrevOcupOSMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblPrevOcupOS);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The occupation table fills row 1 and takes all the spare space. The subdivision table
        // sits in the default cell above it and has a minimum height of 150.
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(23, 150));

        tblSubdivisoes.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblSubdivisoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        // The Gantt scroll pane never shows scroll bars, so the chart panel placed in its viewport
        // is sized to the visible area.
        scrollGrafico.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollGrafico.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        tabDatasGantt.addTab("Gantt", scrollGrafico);

        jScrollPane4.setMinimumSize(new Dimension(200, 23));
        jScrollPane4.setPreferredSize(new Dimension(200, 23));

        // Each change in the cell selection rebuilds the allocation table and the cell chart for
        // the selected cell.
        listCelulasProdutivas.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listCelulasProdutivasValueChanged(evt);
            }
        });
        jScrollPane4.setViewportView(listCelulasProdutivas);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        // The allocation table with its day summary goes on top, and pnlGrafico, which holds the
        // chart of the selected cell, goes below.
        contatoSplitPane3.setDividerLocation(150);
        contatoSplitPane3.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane3.setOneTouchExpandable(true);

        // Each row of the allocation table shows one occupation inside a day column, and the
        // taller rows leave room for its text.
        tblAlocacaoCelulas.setRowHeight(25);
        jScrollPane5.setViewportView(tblAlocacaoCelulas);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane5, gridBagConstraints);

        // Day summary box: lblData spans both rows in column 0, and the Disponível, Ocupação and
        // Diferença labels sit above their fields in columns 1 to 3.
        contatoPanel6.setBorder(BorderFactory.createEtchedBorder());
        contatoPanel6.setMinimumSize(new Dimension(100, 40));
        contatoPanel6.setPreferredSize(new Dimension(100, 110));

        contatoLabel2.setText("Disponível");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        txtDisponivel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDisponivel, gridBagConstraints);

        txtDiferenca.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDiferenca, gridBagConstraints);

        contatoLabel3.setText("Diferença");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel6.add(lblData, gridBagConstraints);

        contatoLabel5.setText("Ocupação");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        txtOcupacao.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtOcupacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoSplitPane3.setLeftComponent(contatoPanel5);
        contatoSplitPane3.setRightComponent(pnlGrafico);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoSplitPane3, gridBagConstraints);

        // This button on the Datas tab builds the cell working days for the date range and places
        // the loaded occupations on them.
        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new Dimension(97, 20));
        btnAtualizar.setPreferredSize(new Dimension(97, 20));
        btnAtualizar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnAtualizar, gridBagConstraints);

        tabDatasGantt.addTab("Datas", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(tabDatasGantt, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // A gridwidth of 50 lets the main split pane span every column used by rows 0 and 3 above
        // it.
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConteudo.add(contatoSplitPane1, gridBagConstraints);

        contatoLabel4.setText("Data Inicial");
        contatoPanel8.add(contatoLabel4, new GridBagConstraints());

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlConteudo.add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // pnlConteudo sits at gridy 1 of the panel; destacarJanela uses the same gridy when it
        // puts the content back.
        add(pnlConteudo, gridBagConstraints);

        btnDestacar.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnDestacar.setText("Destacar Janela");
        btnDestacar.setMinimumSize(new Dimension(131, 20));
        btnDestacar.setPreferredSize(new Dimension(131, 20));
        btnDestacar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDestacarActionPerformed(evt);
            }
        });
        // The detach button lives outside pnlConteudo, so it stays on the panel while the content
        // is shown in the dialog.
        add(btnDestacar, new GridBagConstraints());
    }

    /**
     * Only the right button (BUTTON3) opens the popup; other clicks just change the table
     * selection.
     */
    private void tblPrevOcupOSMouseClicked(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            showMenu(evt);
        }
    }

    /**
     * Forwards to the overload without arguments, which reads the current selection itself.
     */
    private void listCelulasProdutivasValueChanged(ListSelectionEvent evt) {
        listCelulasProdutivasValueChanged();
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        atualizarDadosCelulas();
    }

    /**
     * Loading is wrapped in a MentorRunnable named after this class with the label "Carrega" and
     * handed to the main frame, which starts it; processarDados then does the validation, the
     * query and the chart.
     */
    private void btnAtualizar1ActionPerformed(ActionEvent evt) {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Carrega") {

            @Override
            public void run() {
                processarDados();
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        btnParaBaixoActionPerformed();
    }

    private void btnParaCimaActionPerformed(ActionEvent evt) {
        btnParaCimaActionPerformed();
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * The schedule button is handled by btnEscalonarOSActionPerformed, not by a method named after
     * the button.
     */
    private void btnEscalonarActionPerformed(ActionEvent evt) {
        btnEscalonarOSActionPerformed();
    }

    private void btnDestacarActionPerformed(ActionEvent evt) {
        destacarJanela();
    }

    /**
     * Both dates are checked before any query. A missing date shows a message, moves the focus to
     * that field and returns, leaving the tables unchanged.
     */
    private void processarDados() {
        try {
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            if (dataInicial == null) {
                DialogsHelper.showInfo("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return;
            }
            if (dataFinal == null) {
                DialogsHelper.showInfo("Informe a data final.");
                txtDataFinal.requestFocus();
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            cq.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            // The range goes to the OS service as the attributes "dataInicial" and "dataFinal";
            // the returned list of OrdemServicoProdSobEnc becomes the rows of the OS table.
            List subLinhaProd = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(cq, "findOSCronogramaProducao");
            tblOrdensServico.addRows(subLinhaProd, false);
            // The Gantt chart is rebuilt straight away, so it matches the OS just loaded.
            calcularGrafico();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Ordens de Servico Sob encomenda.");
        }
    }

    /**
     * Component fields; initComponents creates them all and lays them out.
     */
    private ContatoButton btnAtualizar;
    private ContatoButton btnAtualizar1;
    private ContatoButton btnDestacar;
    private ContatoButton btnEscalonar;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoSplitPane contatoSplitPane3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Shows the date of the day column last selected in the allocation table.
     */
    private ContatoLabel lblData;
    /**
     * montarDadosCelulas gives this list a DefaultListModel of CelulaProdutivaPlanejProdSobEnc,
     * and getDiaTrabalhoCelProd casts the model back to DefaultListModel. The list must therefore
     * be built before occupations are placed on days.
     */
    private ContatoList listCelulasProdutivas;
    private ContatoPanel pnlConteudo;
    /**
     * Holds only the chart of the selected cell; construirGrafico removes whatever it held before
     * adding a new chart.
     */
    private ContatoPanel pnlGrafico;
    /**
     * Each calcularGrafico run puts a new ChartPanel into this viewport.
     */
    private ContatoScrollPane scrollGrafico;
    private ContatoTabbedPane tabDatasGantt;
    private ContatoTable tblAlocacaoCelulas;
    /**
     * The OS rows here are the data set for the whole screen: the Gantt chart, the cell timeline,
     * scheduling and confirm all read every object in this table.
     */
    private ContatoTable tblOrdensServico;
    private ContatoTable tblPrevOcupOS;
    private ContatoTable tblSubdivisoes;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoDoubleTextField txtDiferenca;
    private ContatoDoubleTextField txtDisponivel;
    private ContatoDoubleTextField txtOcupacao;

    /**
     * Nothing loads when the screen is shown; the user has to type the range and press a load
     * button.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Shows the subdivisions of the selected OS and selects the first one. That selection fires
     * the subdivision listener, which fills the occupation table. When no OS is selected, both
     * tables keep what they showed before.
     */
    private void showOSTable() {
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) tblOrdensServico.getSelectedObject();
        if (os != null) {
            tblSubdivisoes.addRows(os.getSubDivisoesOS(), false);
            tblSubdivisoes.setSelectRows(0, 0);
        }
    }

    /**
     * Installs the real table models. The OS and occupation models are anonymous subclasses whose
     * setValueAt stores the edit and then redraws the Gantt chart, so each cell edit changes the
     * chart right away.
     */
    private void initTable() {
        tblOrdensServico.setModel(new OrdemServicoEncTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularGrafico();
            }
        });

        // Changing the OS selection refreshes the subdivisions below it through showOSTable.
        tblOrdensServico.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showOSTable();
            }
        });
        tblOrdensServico.setColumnModel(new OrdemServicoEncColumnModel());
        tblOrdensServico.setReadWrite();
        /*Monta a tabela de subdivisoes linha de produção*/
        tblSubdivisoes.setModel(new SubOSTableModel(null));
        tblSubdivisoes.setColumnModel(new SubOSColumnModel());
        tblSubdivisoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                SubdivisaoOSProdSobEnc os = (SubdivisaoOSProdSobEnc) tblSubdivisoes.getSelectedObject();
                if (os != null) {
                    ((PrevOcupSubOSEncColumnModel) tblPrevOcupOS.getColumnModel()).setRoteiroProducao(null);
                    // The table shows the subdivision's own occupation list; adicionarPrevOcupacao
                    // adds to this same list and then reloads it.
                    tblPrevOcupOS.addRows(os.getPrevOcupCelProdutiva(), false);
                }
            }
        });
        tblSubdivisoes.setReadWrite();
        tblPrevOcupOS.setModel(new PrevOcupSubOSTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularGrafico();
            }
        });
        tblPrevOcupOS.setColumnModel(new PrevOcupSubOSEncColumnModel());
        tblPrevOcupOS.setReadWrite();
        // Selecting a cell in the allocation table updates the day summary for the selected
        // column.
        tblAlocacaoCelulas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                mostrarResumoDia();
            }
        });
    }

    /**
     * Builds a new dataset, chart and chart panel from the current OS rows on every call, with
     * nothing kept between calls. Any exception, including runtime ones, is logged and shown
     * together with its message, and the previous chart stays in place.
     */
    private void calcularGrafico() {
        try {
            final TaskSeriesCollection intervalDataset = createInterval();
            final JFreeChart chart = ChartFactory.createGanttChart("Gantt OS", "Tarefas", "Data",
                    intervalDataset, true, true, false);
            CategoryPlot plot = (CategoryPlot) chart.getPlot();
            // The renderer needs the dataset so it can count the subtasks of each task when it
            // picks their shades.
            final GanttRenderer renderer = new MyRenderer(intervalDataset);
            plot.setRenderer(renderer);
            ChartPanel chartPanel = new ChartPanel(chart);
            chartPanel.setMouseWheelEnabled(true);
            chartPanel.setMouseZoomable(true, true);
            chartPanel.setMouseZoomable(true, true);
            // The new chart panel replaces the old one in the viewport, and updateUI makes the
            // scroll pane pick it up.
            scrollGrafico.setViewportView(chartPanel);
            scrollGrafico.updateUI();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao montar o gráfico de Gantt.\n" + ex.getMessage());
        }
    }

    /**
     * Gantt renderer that gives the subtasks of a task progressively lighter shades of that task's
     * series colour instead of a single colour. It keeps a table of shades for the item it is
     * drawing, plus a counter of colour requests.
     */
    private static class MyRenderer extends GanttRenderer {

        /**
         * Number of consecutive getItemPaint calls that return the same shade.
         */
        private static final int PASS = 2;

        /**
         * Shades for the item being drawn, one for each subtask.
         */
        private final List<Color> clut = new ArrayList<>();

        private final TaskSeriesCollection model;

        /**
         * row and col identify the item that the shade table was built for; index counts the calls
         * made since then.
         */
        private int row;

        private int col;

        private int index;

        public MyRenderer(TaskSeriesCollection model) {
            this.model = model;
        }

        @Override
        public Paint getItemPaint(int row, int col) {
            // The shade table is rebuilt, and the counter reset, when the table is empty, when a
            // different item is being drawn, or when the counter has passed the table size.
            if (this.clut.isEmpty() || this.row != row
                    || this.col != col || this.index > this.clut.size()) {
                initClut(row, col);
                this.row = row;
                this.col = col;
                this.index = 0;
            }
            // Integer division by PASS maps counter values 0 and 1 to shade 0, 2 and 3 to shade 1,
            // and so on.
            int clutIndex = this.index++ / PASS;
            return this.clut.get(clutIndex);
        }

        private void initClut(int row, int col) {
            this.clut.clear();
            // Takes the base colour the standard renderer would use and converts it to hue,
            // saturation and brightness; that paint has to be a Color for the cast to work.
            Color c = (Color) super.getItemPaint(row, col);
            float[] hsb = new float[3];
            Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsb);
            TaskSeries series = (TaskSeries) this.model.getRowKeys().get(row);
            List<Task> tasks = series.getTasks();
            // At least one shade is built, so a task without subtasks still gets its base colour.
            int taskCount = tasks.get(col).getSubtaskCount();
            taskCount = Math.max(1, taskCount);
            for (int i = 0; i < taskCount; i++) {
                // Only saturation changes, divided by i + 1: a saturation of 0.8 gives 0.8, 0.4
                // and about 0.27 for the first three subtasks, with the same hue and brightness.
                this.clut.add(Color.getHSBColor(hsb[0], hsb[1] / (i + 1), hsb[2]));
            }
        }
    }

    /**
     * One Gantt task per OS spans its planned start to planned close, or ends at its start when
     * it has no planned close. Each occupation of each subdivision becomes a subtask with its own
     * dates, so an OS can have several subtasks that carry the same subdivision number. An OS
     * without a planned start and an occupation without both dates have no period and are left
     * out.
     */
    private TaskSeriesCollection createInterval() {
        TaskSeries taskSeries = new TaskSeries("Calendario");
        for (Object o : tblOrdensServico.getObjects()) {
            OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) o;
            if (os.getDataPrevInicio() == null) {
                continue;
            }
            Task task = new Task("OS " + os.getCodigo(), os.getDataPrevInicio(),
                    os.getDataPrevFechamento() != null ? os.getDataPrevFechamento() : os.getDataPrevInicio());
            task.setPercentComplete(0);
            for (SubdivisaoOSProdSobEnc s : os.getSubDivisoesOS()) {
                for (PrevOcupCelulaProdutiva p : s.getPrevOcupCelProdutiva()) {
                    if (p.getDataInicial() == null || p.getDataFinal() == null) {
                        continue;
                    }
                    Task subTask = new Task("SUBOS " + s.getNrOrdem(), p.getDataInicial(), p.getDataFinal());
                    System.out.println(p.getDataInicial() + " \t\t" + p.getDataFinal());
                    subTask.setPercentComplete(0);
                    task.addSubtask(subTask);
                }
            }
            taskSeries.add(task);
        }
        // All tasks share the single series "Calendario", so every task starts from the same base
        // colour and the renderer's row is always 0.
        TaskSeriesCollection taskSeriesCollection = new TaskSeriesCollection();
        taskSeriesCollection.add(taskSeries);
        return taskSeriesCollection;
    }

    /**
     * A new popup is built at the mouse position on every right click, with an add action and a
     * remove action for occupations.
     */
    private void showMenu(MouseEvent evt) {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem add = new JMenuItem("Adicionar");
        add.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                adicionarPrevOcupacao();
            }
        });
        JMenuItem rem = new JMenuItem("Remover");
        rem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                removerPrevOcupacao();
            }
        });
        popup.add(add);
        popup.add(rem);
        popup.show(evt.getComponent(), evt.getX(), evt.getY());
    }

    /**
     * Adds an occupation to the selected subdivision of the selected OS; each missing selection
     * stops it with a message. The user picks one of the active phases of the routing that the
     * subdivision's own phase belongs to, and only that phase's cell is used. The new occupation
     * copies the OS planned start and close dates, so it has no end date when the OS has none, and
     * createInterval then leaves it out of the Gantt chart.
     */
    private void adicionarPrevOcupacao() {
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) tblOrdensServico.getSelectedObject();
        SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) tblSubdivisoes.getSelectedObject();
        if (os == null) {
            DialogsHelper.showInfo("Primeiro selecione uma OS Linha de produção.");
            return;
        }
        if (s == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Subdivisão OS Linha Produção.");
            return;
        }
        // The dialog offers the active phases as an array and returns the chosen phase, or null
        // when the user cancels.
        FaseProdutiva f = (FaseProdutiva) DialogsHelper.showInputDialog("Selecione uma celula produtiva", "", CompRoteiroProducao.getFasesAtivas(s.getFaseProdutiva().getRoteiroProducao()).toArray());
        if (f == null) {
            DialogsHelper.showInfo("Primeiro selecione uma celula produtiva.");
            return;
        }
        PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
        p.setDataInicial(os.getDataPrevInicio());
        p.setDataFinal(os.getDataPrevFechamento());
        p.setCelulaProdutiva(f.getCelulaProdutiva());
        p.setPeriodoProducao(os.getPeriodoProducao());
        // The occupation is linked back to its subdivision and also added to that subdivision's
        // list, so the Gantt chart, the cell timeline and the save all reach it through the OS.
        p.setSubdivisaoOsSobEnc(s);
        s.getPrevOcupCelProdutiva().add(p);
        tblPrevOcupOS.addRows(s.getPrevOcupCelProdutiva(), false);
        calcularGrafico();
    }

    /**
     * Deletes the selected occupation rows from the table model and then rebuilds the Gantt chart
     * from the OS rows.
     */
    private void removerPrevOcupacao() {
        tblPrevOcupOS.deleteSelectedRowsFromStandardTableModel();
        calcularGrafico();
    }

    /**
     * Runs Service.initialize for an object. A failure is logged at SEVERE through
     * java.util.logging instead of the class logger and is not passed on to the caller.
     */
    private void initializeObject(RoteiroProducaoDAO roteiroProducaoDAO, Object o, int i) {
        try {
            Service.initialize(roteiroProducaoDAO, o, i);
        } catch (ExceptionService ex) {
            Logger.getLogger(CronogramaProducaoSobEncFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Sets up the allocation table for one cell: one column per working day, and each row index is
     * a position in that day's occupation list. A null cell returns after enabling the table,
     * which keeps its previous model. Drag and drop goes through ContatoTransferHandlerTable,
     * which calls the model's dragAndDropCell, and that forwards to dragAndDropInternal.
     */
    private void construirTabela(CelulaProdutivaPlanejProdSobEnc c) {
        tblAlocacaoCelulas.setEnabled(true);
        tblAlocacaoCelulas.setReadWrite();
        if (c == null) {
            return;
        }
        tblAlocacaoCelulas.setModel(new AlocacaoDiaTrabEncTableModel(c.getDiasTrabalho()) {

            public boolean dragAndDropCell(JTable target, TransferHandler.TransferSupport info, Integer rowToDrag, Integer columnToDrag, int rowToDrop, int columnToDrop) {
                return dragAndDropInternal(target, info, rowToDrag, columnToDrag, rowToDrop, columnToDrop);
            }
        });
        tblAlocacaoCelulas.setColumnModel(new AlocacaoDiaTrabEncColumnModel(c.getDiasTrabalho()));
        // Column reordering is turned off because the code looks up the day for a column by its
        // index (getObject(column) and getObjects().get(column)); moved columns would point at the
        // wrong day.
        tblAlocacaoCelulas.getTableHeader().setReorderingAllowed(false);
        tblAlocacaoCelulas.setDragEnabled(true);
        tblAlocacaoCelulas.setTransferHandler(new ContatoTransferHandlerTable(tblAlocacaoCelulas));
    }

    /**
     * Shows the summary for the selected day column. For example, with 8 available hours and
     * occupations of 3 and 2.5 hours, Ocupação shows 5.5 and Diferença shows 2.5; an overbooked
     * day gives a negative difference. A column index outside the day list leaves the fields
     * unchanged.
     */
    private void mostrarResumoDia() {
        int column = tblAlocacaoCelulas.getSelectedColumn();
        if (column > -1 && column < tblAlocacaoCelulas.getObjects().size()) {
            DiaTrabalhoCelPlanejProdSobEnc d = (DiaTrabalhoCelPlanejProdSobEnc) tblAlocacaoCelulas.getObjects().get(column);
            if (d != null) {
                double ocupacao = getSomaTempoOcupDia(d.getOcupCelulaProdutiva());
                txtOcupacao.setDouble(ocupacao);
                txtDisponivel.setDouble(d.getNumeroHorasDisponiveis());
                txtDiferenca.setDouble(d.getNumeroHorasDisponiveis() - ocupacao);
                lblData.setText(DateUtil.dateToStr(d.getDiaPlanejamento()));
            }
        }
    }

    /**
     * The source day comes from the dragged column, the target day from the drop column, and the
     * occupation from the dragged row. The dialog gets the occupation and the target date. If it
     * returns the same object, the occupation is moved: taken off the source day and put on the
     * target day. If it returns a different object, that object is added to the target day and the
     * original stays on the source day. A null result changes nothing. It returns true in every
     * case.
     */
    private boolean dragAndDropInternal(JTable target, TransferHandler.TransferSupport info, Integer rowToDrag, Integer columnToDrag, int rowToDrop, int columnToDrop) {
        DiaTrabalhoCelPlanejProdSobEnc diaTrabalhoDrag = (DiaTrabalhoCelPlanejProdSobEnc) tblAlocacaoCelulas.getObject(columnToDrag);
        DiaTrabalhoCelPlanejProdSobEnc diaTrabalhoDrop = (DiaTrabalhoCelPlanejProdSobEnc) tblAlocacaoCelulas.getObject(columnToDrop);
        PrevOcupCelulaProdutiva prev = diaTrabalhoDrag.getOcupCelulaProdutiva().get(rowToDrag);
        PrevOcupCelulaProdutiva found = InformarPrevTrabalhoFrameSobEnc.showDialog(prev, diaTrabalhoDrop.getDiaPlanejamento());
        if (found != null) {
            if (found.equals(prev)) {
                diaTrabalhoDrag.getOcupCelulaProdutiva().remove(prev);
            }
            diaTrabalhoDrop.getOcupCelulaProdutiva().add(found);
        }
        target.repaint();
        // Afterwards the cell chart is rebuilt from the source day's cell, and the OS detail
        // tables are reloaded so they show the changed occupation data.
        construirGrafico(diaTrabalhoDrag.getCelProdPlanejProd());
        this.showOSTable();
        return true;
    }

    /**
     * Replaces the content of pnlGrafico with a time-series chart of one cell: occupied hours per
     * day and available hours per day. Passing null leaves the chart area as it is.
     */
    public void construirGrafico(CelulaProdutivaPlanejProdSobEnc cel) {
        if (cel == null) {
            return;
        }
        JFreeChart chart = ChartFactory.createTimeSeriesChart(
                "Alocação da Célula " + cel.getCelulaProdutiva().getDescricao(),
                "datas", "horas", createDataset(cel), true, true, false);
        ChartPanel chartPanel = new ChartPanel(chart, false);
        chartPanel.setPreferredSize(new java.awt.Dimension(407, 172));
        chartPanel.setMouseZoomable(true, false);
        chartPanel.setMouseWheelEnabled(true);
        chartPanel.setMouseZoomable(true, true);
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.weightx = 1;
        gb.weighty = 1;
        gb.anchor = GridBagConstraints.NORTHEAST;
        gb.fill = GridBagConstraints.BOTH;
        pnlGrafico.removeAll();
        pnlGrafico.add(chartPanel, gb);
        pnlGrafico.updateUI();

    }

    /**
     * Builds two series with one point per working day at Day resolution: the summed occupation
     * hours and the available hours. Working days of a cell must have distinct dates, because
     * JFreeChart's TimeSeries.add throws when a second value is added for a period it already
     * holds.
     */
    private XYDataset createDataset(CelulaProdutivaPlanejProdSobEnc cel) {
        TimeSeries s1 = new TimeSeries(cel.getCelulaProdutiva().getDescricao(), Day.class);
        for (DiaTrabalhoCelPlanejProdSobEnc d : cel.getDiasTrabalho()) {
            s1.add(new Day(d.getDiaPlanejamento()), getSomaTempoOcupDia(d.getOcupCelulaProdutiva()));
        }
        TimeSeries s2 = new TimeSeries("Máximo de Horas trabalhadas", Day.class);
        for (DiaTrabalhoCelPlanejProdSobEnc d : cel.getDiasTrabalho()) {
            s2.add(new Day(d.getDiaPlanejamento()), d.getNumeroHorasDisponiveis());
        }
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(s1);
        dataset.addSeries(s2);
        // The x values are plotted as points in time, not as spans of whole days.
        dataset.setDomainIsPointsInTime(true);
        return dataset;
    }

    /**
     * A cleared selection passes null, and both construirTabela and construirGrafico then leave
     * their views as they were.
     */
    private void listCelulasProdutivasValueChanged() {
        CelulaProdutivaPlanejProdSobEnc c = (CelulaProdutivaPlanejProdSobEnc) listCelulasProdutivas.getSelectedValue();
        construirTabela(c);
        construirGrafico(c);
    }

    /**
     * Runs in a fixed order: build the cells for the range, place every occupation on its start
     * day, then clear the allocation table because its model belonged to the cells shown before.
     * The user then picks a cell again. If placing fails, the error is shown, and the list already
     * holds the new cells along with any occupations placed before the one that failed.
     */
    private void atualizarDadosCelulas() {
        if (isValidToProcessCelula()) {
            try {
                montarDadosCelulas();
                addOSTimeLine();
                tblAlocacaoCelulas.clear();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a linha do tempo. \n" + ex.getMessage());
            }

        }
    }

    private boolean isValidToProcessCelula() {
        return true;
    }

    /**
     * Copies the cells returned for the typed range into a new DefaultListModel, which is the
     * model type that getDiaTrabalhoCelProd casts to.
     */
    private void montarDadosCelulas() throws ExceptionService {
        List celulas = new UtilCronogramaProducaoSobEnc().montarDadosCelulas(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        DefaultListModel d = new DefaultListModel();
        for (Object o : celulas) {
            d.addElement(o);
        }
        listCelulasProdutivas.setModel(d);
    }

    /**
     * Distributes every planned occupation of every listed OS into the working day of its cell
     * that matches the occupation's start date; an occupation of a cell missing from the list is
     * left out. This relies on the cell list model having just been rebuilt by montarDadosCelulas.
     */
    private void addOSTimeLine() throws ExceptionService {
        for (Object o : tblOrdensServico.getObjects()) {
            OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) o;
            for (SubdivisaoOSProdSobEnc s : os.getSubDivisoesOS()) {
                for (PrevOcupCelulaProdutiva p : s.getPrevOcupCelProdutiva()) {
                    // Occupations are matched by start date only, so an occupation that covers
                    // several days counts in full on the day it starts.
                    DiaTrabalhoCelPlanejProdSobEnc found = getDiaTrabalhoCelProd(p.getDataInicial(), p.getCelulaProdutiva());
                    if (found != null) {
                        found.getOcupCelulaProdutiva().add(p);
                    }
                }
            }
        }
    }

    /**
     * The date goes through DateUtil's string form and back, so only the part kept by that form is
     * compared with the day dates. The result is null when the cell is not in the list, which
     * makes addOSTimeLine skip the occupation. An exception is thrown when the cell is listed but
     * has no working day on that date.
     */
    private DiaTrabalhoCelPlanejProdSobEnc getDiaTrabalhoCelProd(Date dataInicial, CelulaProdutiva cel) throws ExceptionService {
        dataInicial = DateUtil.strToDate(DateUtil.dateToStr(dataInicial));
        DiaTrabalhoCelPlanejProdSobEnc found = null;
        Object[] arr = ((DefaultListModel) listCelulasProdutivas.getModel()).toArray();
        for (Object o : arr) {
            CelulaProdutivaPlanejProdSobEnc c = (CelulaProdutivaPlanejProdSobEnc) o;
            if (c.getCelulaProdutiva().equals(cel)) {
                //PERCORRE TODOS OS DIAS
                for (DiaTrabalhoCelPlanejProdSobEnc p : c.getDiasTrabalho()) {
                    //SE A DATA DE PREVISÃO FOR IGUAL A DE ALGUM DIA
                    if (p.getDiaPlanejamento().equals(dataInicial)) {
                        //A DATA É ENCONTRADA
                        found = p;
                        break;
                    }
                }
                // Reached only when the cell matched but none of its days did, which means the
                // occupation falls outside the cell's planned working days.
                if (found == null) {
                    System.out.println(dataInicial);
                    throw new ExceptionService("Erro ao montar a tabela de alocações("
                            + cel.getDescricao() + " em " + DateUtil.dateToStr(dataInicial) + "):\n"
                            + " *Alguma previsão de execução de OS extrapola o período de produção\n"
                            + ". *Uma previsão de execução está em uma data para determinada celula onde a mesma não está prevista para trabalhar, de acordo "
                            + " com o planejamento de horas de trabalho");
                }
            }
        }
        System.out.println(cel.getDescricao());
        return found;
    }

    /**
     * Adds up the hours of the given occupations; an empty list gives 0.
     */
    private double getSomaTempoOcupDia(List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva) {
        double ocupacao = 0;
        for (PrevOcupCelulaProdutiva p : ocupCelulaProdutiva) {
            ocupacao += p.getNumeroHoras();
        }
        return ocupacao;
    }

    /**
     * The screen has no single current object; all its data lives in the tables, so these two
     * hooks do nothing.
     */
    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * This screen has no DAO of its own, and asking for one throws.
     */
    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The base find, delete and edit actions are refused with an ExceptionService, so only confirm
     * does any work on this screen.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida, pois este recurso é mutável.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida, pois este recurso é mutável.");
    }

    /**
     * After a yes, every OS row, with its subdivisions and occupations, goes to the scheduling
     * service under the attribute "ordens". Any other answer throws "Operação cancelada.", so the
     * caller treats the confirm as not done.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        int op = DialogsHelper.showQuestion("Ao continuar, as alterações serão descarregadas diretamente no cronograma das OS. Continuar?");
        if (op == JOptionPane.YES_OPTION) {
            List os = tblOrdensServico.getObjects();
            CoreRequestContext cr = new CoreRequestContext();
            cr.setAttribute("ordens", os);
            ServiceFactory.getServiceCronogramaProducao().execute(cr, "salvarCronogramaProducaoSobEnc");
        } else {
            throw new ExceptionService("Operação cancelada.");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida, pois este recurso é mutável.");
    }

    /**
     * The first focus goes to the start date, since loading and building the cells both need the
     * range.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Removes the selected OS rows and empties the subdivision and occupation tables, which may
     * have been showing a removed OS.
     */
    private void btnRemoverActionPerformed() {
        tblOrdensServico.deleteSelectedRowsFromStandardTableModel();
        tblSubdivisoes.clear();
        tblPrevOcupOS.clear();
    }

    /**
     * Row order is the order of the list given to automatic scheduling and to confirmAction.
     */
    private void btnParaBaixoActionPerformed() {
        tblOrdensServico.moveDownSelectedRow();
    }

    private void btnParaCimaActionPerformed() {
        tblOrdensServico.moveUpSelectedRow();
    }

    /**
     * Opens the OS finder and adds each chosen OS that is not already in the table, with presence
     * tested by equals through contains. show becomes true only when a chosen OS was already
     * there.
     */
    private void btnPesquisarActionPerformed() {
        List os = finderLista(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        boolean show = false;
        for (Object o : os) {
            OrdemServicoProdSobEnc ordem = (OrdemServicoProdSobEnc) o;
            if (tblOrdensServico.getObjects().contains(ordem)) {
                show = true;
            } else {
                tblOrdensServico.addRow(ordem);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas OS não puderam ser adicionadas, pois o período de produção das mesmas não confere com o informado ou já foram adicionadas.");
        }
    }

    /**
     * The scheduling utility updates the OS objects in the table for the typed range. Then the
     * detail tables and the OS selection are cleared, so they are read again from the updated
     * objects on the next selection, and the Gantt chart is rebuilt.
     */
    private void btnEscalonarOSActionPerformed() {
        try {
            new UtilCronogramaProducaoSobEnc().processarEscalonamentoAutomatico(tblOrdensServico.getObjects(), txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
            tblPrevOcupOS.clear();
            tblSubdivisoes.clear();
            tblOrdensServico.clearSelection();
            calcularGrafico();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao escalonar as ordens de produção.\n" + ex.getMessage());
        }
    }

    /**
     * Moves pnlConteudo into a modal dialog sized to the screen. It has to be removed from this
     * panel first, because a component has only one parent. setVisible blocks until the dialog
     * closes; the content is then added back at gridy 1 with new constraints.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Cronograma de produção");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        this.remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        cd.setVisible(true);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        this.add(pnlConteudo, g);
    }

    /**
     * After the base clearing, all four tables are emptied; the cell list and the charts keep what
     * they showed.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblOrdensServico.clear();
        tblPrevOcupOS.clear();
        tblSubdivisoes.clear();
        tblAlocacaoCelulas.clear();
    }
}
