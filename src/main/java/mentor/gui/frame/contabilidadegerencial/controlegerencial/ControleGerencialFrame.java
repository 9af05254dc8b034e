/*
 * Computes a management index (IndiceGerencial) for a range of companies over every sub-period of
 * a chosen control interval, and shows the result as a table plus a chart of the selected row. The
 * table has one row per index line and a group of value columns per period. Picking an index in
 * its finder triggers objectFindChanged, which loads that index's goals and adds one empty row per
 * centre-of-cost and open variable; the user must fill those rows before pressing Calcular. The
 * button hands processarIndicesGerenciaisInternal to MainFrame as a MentorRunnable, which
 * validates the inputs, rebuilds the columns from the Options checkboxes, asks
 * ServiceBuildIndiceGerencialImpl for one result per period and merges the results by index line
 * into ControleGerLinha rows. Display checkboxes rebuild only the columns over the current rows,
 * chart options redraw only the chart, and the option menu detaches the content, exports to Excel
 * or opens index validation.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencialTipoData;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.impl.IndiceGerencialCalculado;
import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial.ExceptionIndiceGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.indicegerencial.ServiceBuildIndiceGerencialImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.UtilExportarControleGerencialExcel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.LinhasContGerColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.LinhasContGerTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelAbertaControleGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelAbertaControleGerencialTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelCentroCustoControleGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelCentroCustoControleGerencialTableModel;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.ValidarIndiceGerencialFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class ControleGerencialFrame extends ContatoPanel implements EntityChangedListener, ItemListener, ActionListener, OptionMenuClass, AfterShow {

    private final static TLogger logger = TLogger.get(ControleGerencialFrame.class);
    public static final int LINHA_SINAL = 1000;
    public static final int LINHA_INDICE_GER = 1001;
    public static final int LINHA_INDICE_GER_OBJ = 1000;
    public static final int VALOR_APURADO = 5;
    /**
     * Taken from the Spring context when the panel is built; used both to list an index's
     * variables and to calculate it for each period.
     */
    private ServiceBuildIndiceGerencialImpl service = Context.get(ServiceBuildIndiceGerencialImpl.class);

    /**
     * Creates new form ControleGerencialFrame
     */
    public ControleGerencialFrame() {
        // Order matters: initComponents creates the components the later steps use, initData seeds
        // the company range, initFields wires listeners and defaults, and initTblVariaveis
        // replaces the placeholder models of the two variable tables.
        initComponents();
        initData();
        initFields();
        initTblVariaveis();
    }

    /**
     * Builds the component tree. Everything sits in pnlConteudo, the panel's only direct child, so
     * destacarJanela can move it into a dialog as a whole. Inside it the rows run from the
     * parameter toggle (gridy 2) through the Parameters/Options tabs (3) and the Calcular button
     * (4) to a vertical split (6). The split holds the value and variable tabs above and the chart
     * area below.
     */
    private void initComponents() {

        groupTipoDashboard = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        groupTipoGrafico = new ContatoButtonGroup();
        pnlConteudo = new ContatoPanel();
        chcExibirParametros = new ContatoCheckBox();
        btnCalcular = new ContatoConfirmButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoScrollPane1 = new ContatoScrollPane();
        pnlDadosGrafico = new ContatoPanel();
        pnlOpcoesGrafico = new ContatoPanel();
        chcGraficoMeta = new ContatoCheckBox();
        chcGraficoRealizado = new ContatoCheckBox();
        chcGraficoProvisionado = new ContatoCheckBox();
        chcGraficoProvionadoRealizado = new ContatoCheckBox();
        rdbLinha = new ContatoRadioButton();
        rdbBarra = new ContatoRadioButton();
        pnlGrafico = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        scrollValores = new JScrollPane();
        tblValores = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblVariaveisCentroCusto = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblVariaveisAbertas = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlParametros = new ContatoPanel();
        // pnlIndiceGerencial finds one index, while pnlEmpresa is a range finder whose start and
        // end companies are both required by the calculation.
        pnlIndiceGerencial = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        pnlEmpresa = new RangeEntityFinderFrame();
        contatoPanel3 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        lblPeriodo = new ContatoLabel();
        cmbPeriodos = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbMetasGerenciais = new ContatoComboBox();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        chcExibirRealizado = new ContatoCheckBox();
        chcExibirProvisionado = new ContatoCheckBox();
        chcExibirRealizadoProvisionado = new ContatoCheckBox();
        chcExibirPercMetaRealizado = new ContatoCheckBox();
        chcExibirMeta = new ContatoCheckBox();
        chcExibirDiferencaMetaRealizado = new ContatoCheckBox();
        chcExibirDifMetaRealizadoProvisionado = new ContatoCheckBox();
        chcExibirPercMetaRealizadoProvisionado = new ContatoCheckBox();

        // Shows or hides the Parameters/Options tab pane; initFields ties the tabs to it and
        // initData checks it.
        chcExibirParametros.setText("Exibir Parametros");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlConteudo.add(chcExibirParametros, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(100, 20));
        btnCalcular.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        pnlConteudo.add(btnCalcular, gridBagConstraints);

        // In a vertical split the top component (value and variable tabs) sits above the right
        // component (chart), with the divider starting 400 pixels down.
        contatoSplitPane1.setDividerLocation(400);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setOneTouchExpandable(true);

        pnlOpcoesGrafico.setBorder(BorderFactory.createTitledBorder("Opções"));
        pnlOpcoesGrafico.setMinimumSize(new Dimension(100, 23));
        pnlOpcoesGrafico.setPreferredSize(new Dimension(100, 23));

        // These four boxes choose which series AuxBuildChart draws; each change reaches showChart
        // through itemStateChanged.
        chcGraficoMeta.setText("Meta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlOpcoesGrafico.add(chcGraficoMeta, gridBagConstraints);

        chcGraficoRealizado.setText("Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlOpcoesGrafico.add(chcGraficoRealizado, gridBagConstraints);

        chcGraficoProvisionado.setText("Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlOpcoesGrafico.add(chcGraficoProvisionado, gridBagConstraints);

        chcGraficoProvionadoRealizado.setText("Prov.+Rel.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlOpcoesGrafico.add(chcGraficoProvionadoRealizado, gridBagConstraints);

        // Linha and Barra are exclusive through groupTipoGrafico. Neither is selected at start,
        // and showChart then draws a line chart, because it switches to bars only when Barra is
        // selected.
        groupTipoGrafico.add(rdbLinha);
        rdbLinha.setText("Linha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlOpcoesGrafico.add(rdbLinha, gridBagConstraints);

        groupTipoGrafico.add(rdbBarra);
        rdbBarra.setText("Barra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 9, 0);
        pnlOpcoesGrafico.add(rdbBarra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        pnlDadosGrafico.add(pnlOpcoesGrafico, gridBagConstraints);

        pnlGrafico.setBorder(BorderFactory.createTitledBorder("Gráfico"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosGrafico.add(pnlGrafico, gridBagConstraints);

        contatoScrollPane1.setViewportView(pnlDadosGrafico);

        contatoSplitPane1.setRightComponent(contatoScrollPane1);

        contatoTabbedPane2.setMinimumSize(new Dimension(100, 300));
        contatoTabbedPane2.setPreferredSize(new Dimension(100, 300));

        contatoPanel7.setMinimumSize(new Dimension(100, 100));

        // Columns keep their own widths (auto-resize is off below), so a long interval overflows
        // sideways and needs the horizontal bar.
        scrollValores.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores.setMinimumSize(new Dimension(452, 419));

        // With auto-resize off, each column keeps the width its column model gives it instead of
        // being squeezed to the viewport. The row height set here is replaced by 20 in initFields.
        tblValores.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblValores.setRowHeight(18);
        tblValores.setShowHorizontalLines(false);
        scrollValores.setViewportView(tblValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(scrollValores, gridBagConstraints);

        contatoTabbedPane2.addTab("Valores", contatoPanel7);

        contatoPanel8.setMinimumSize(new Dimension(200, 150));
        contatoPanel8.setPreferredSize(new Dimension(200, 150));
        contatoPanel8.setLayout(new GridLayout());

        jScrollPane2.setMinimumSize(new Dimension(452, 402));
        // Placeholder model; initTblVariaveis installs the real centre-of-cost model and columns.
        tblVariaveisCentroCusto.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblVariaveisCentroCusto);

        contatoPanel8.add(jScrollPane2);

        jScrollPane3.setMinimumSize(new Dimension(352, 402));
        jScrollPane3.setPreferredSize(new Dimension(352, 402));
        // Placeholder model; initTblVariaveis installs the real open-variable model and columns.
        tblVariaveisAbertas.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblVariaveisAbertas);

        contatoPanel8.add(jScrollPane3);

        // Both variable tables share this tab side by side in a one-row GridLayout.
        contatoTabbedPane2.addTab("Variáveis", contatoPanel8);

        contatoSplitPane1.setTopComponent(contatoTabbedPane2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlConteudo.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlParametros.add(pnlIndiceGerencial, gridBagConstraints);
        pnlParametros.add(contatoPanel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlParametros.add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);
        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        lblPeriodo.setText("Períodos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(cmbPeriodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        pnlParametros.add(contatoPanel3, gridBagConstraints);

        contatoLabel2.setText("Metas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        pnlParametros.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        pnlParametros.add(cmbMetasGerenciais, gridBagConstraints);

        // Competência or Liquidação selects the EnumTipoLancamentoCTBGerencial that calcIndice
        // sends; initFields selects Liquidação by default.
        pnlTipoRelatorio1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Lançamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoRelatorio1.setMinimumSize(new Dimension(325, 50));
        pnlTipoRelatorio1.setPreferredSize(new Dimension(325, 50));

        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoRelatorio1.add(rdbCompetencia, new GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoRelatorio1.add(rdbLiquidacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(pnlTipoRelatorio1, gridBagConstraints);

        // Registration/competence date versus expected date selects the tipoData code in
        // calcIndice; initFields selects the registration date by default.
        groupTipoData.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        contatoPanel6.add(rdbDataCadastro, new GridBagConstraints());

        groupTipoData.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        contatoPanel6.add(rdbDataPrevista, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlParametros.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Parâmetros", pnlParametros);

        // Each checked box in this tab adds one column per period in createColumnTableModelPeriodo
        // and is also passed to the Excel export. The vertical order of the boxes here does not
        // decide the column order, which is fixed in createColumnTableModelPeriodo.
        chcExibirRealizado.setText("Exibir Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(chcExibirRealizado, gridBagConstraints);

        chcExibirProvisionado.setText("Exibir provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(chcExibirProvisionado, gridBagConstraints);

        chcExibirRealizadoProvisionado.setText("Exibir realizado + Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(chcExibirRealizadoProvisionado, gridBagConstraints);

        chcExibirPercMetaRealizado.setText("Exibir % meta por realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(chcExibirPercMetaRealizado, gridBagConstraints);

        chcExibirMeta.setText("Exibir meta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(chcExibirMeta, gridBagConstraints);

        chcExibirDiferencaMetaRealizado.setText("Exibir diferença Meta - Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(chcExibirDiferencaMetaRealizado, gridBagConstraints);

        chcExibirDifMetaRealizadoProvisionado.setText("Exibir diferença Meta - (Realizado + Provisionado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(chcExibirDifMetaRealizadoProvisionado, gridBagConstraints);

        chcExibirPercMetaRealizadoProvisionado.setText("Exibir % meta por realizado + Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel4.add(chcExibirPercMetaRealizadoProvisionado, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // The tabs sit between the toggle and the Calcular button and stretch only horizontally;
        // the split below takes the vertical space.
        pnlConteudo.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlConteudo, gridBagConstraints);
    }
    // Variables declaration - do not modify
    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chcExibirDifMetaRealizadoProvisionado;
    private ContatoCheckBox chcExibirDiferencaMetaRealizado;
    private ContatoCheckBox chcExibirMeta;
    private ContatoCheckBox chcExibirParametros;
    private ContatoCheckBox chcExibirPercMetaRealizado;
    private ContatoCheckBox chcExibirPercMetaRealizadoProvisionado;
    private ContatoCheckBox chcExibirProvisionado;
    private ContatoCheckBox chcExibirRealizado;
    private ContatoCheckBox chcExibirRealizadoProvisionado;
    private ContatoCheckBox chcGraficoMeta;
    private ContatoCheckBox chcGraficoProvionadoRealizado;
    private ContatoCheckBox chcGraficoProvisionado;
    private ContatoCheckBox chcGraficoRealizado;
    private ContatoComboBox cmbMetasGerenciais;
    private ContatoComboBox cmbPeriodos;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoDashboard;
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoGrafico;
    private ContatoButtonGroup groupTipoLancamento;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblPeriodo;
    private ContatoPanel pnlConteudo;
    private ContatoPanel pnlDadosGrafico;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlGrafico;
    private SearchEntityFrame pnlIndiceGerencial;
    private ContatoPanel pnlOpcoesGrafico;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlTipoRelatorio1;
    private ContatoRadioButton rdbBarra;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbLinha;
    private ContatoRadioButton rdbLiquidacao;
    private JScrollPane scrollValores;
    private ContatoTable tblValores;
    private ContatoTable tblVariaveisAbertas;
    private ContatoTable tblVariaveisCentroCusto;

    // End of variables declaration

    private void initFields() {
        putClientProperty("ACCESS", -10);
        // Makes selections in the index finder reach objectFindChanged, which loads the goals and
        // variables.
        pnlIndiceGerencial.addEntityChangedListener(this);
        // Ties the parameter tabs to the Exibir Parametros box.
        chcExibirParametros.addComponentToControlVisibility(contatoTabbedPane1);
        // The finders search companies and indexes through these DAOs.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlIndiceGerencial.setBaseDAO(DAOFactory.getInstance().getDAOIndiceGerencial());
        btnCalcular.addActionListener(this);
        tblValores.setReadWrite();
        tblValores.setProcessFocusFirstCell(false);
        tblValores.setGetOutTableLastCell(false);
        // Default posting type; calcIndice reads these radios again on every calculation.
        rdbLiquidacao.setSelected(true);
        tblValores.setRowHeight(20);
        // Single selection lets the chart show exactly one line. Every selection change calls
        // showChart, including the ones caused by clearing the table or by clearSelection after a
        // calculation, and showChart leaves the chart empty when nothing is selected.
        tblValores.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblValores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                tblValores.getSelectedRow();
                showChart();
            }
        });
        // The eight display checkboxes and the six chart options all report to itemStateChanged,
        // which chooses between rebuilding columns and redrawing the chart. For the two radios,
        // Swing fires one event for the button losing selection and one for the button gaining it,
        // so a switch redraws twice.
        chcExibirMeta.addItemListener(this);
        chcExibirPercMetaRealizado.addItemListener(this);
        chcExibirProvisionado.addItemListener(this);
        chcExibirRealizado.addItemListener(this);
        chcExibirRealizadoProvisionado.addItemListener(this);
        chcExibirPercMetaRealizadoProvisionado.addItemListener(this);
        chcExibirDiferencaMetaRealizado.addItemListener(this);
        chcExibirDifMetaRealizadoProvisionado.addItemListener(this);
        chcGraficoMeta.addItemListener(this);
        chcGraficoProvionadoRealizado.addItemListener(this);
        chcGraficoProvisionado.addItemListener(this);
        chcGraficoRealizado.addItemListener(this);
        rdbLinha.addItemListener(this);
        rdbBarra.addItemListener(this);
        rdbDataCadastro.setSelected(true);
        scrollValores.getViewport().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                System.out.println("teste");
            }
        });
        // Scrolling the value table moves 10 pixels per unit step.
        scrollValores.getVerticalScrollBar().setUnitIncrement(10);
    }

    /**
     * Plain changes are ignored; only finder results, handled in objectFindChanged, trigger
     * loading.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only the index finder is handled. When a new index is found, its goals fill the goal combo
     * and its variables fill the two variable tables, replacing those of the previous index.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlIndiceGerencial)) {
            loadMetas();
            preencherVariaveis();
        }
    }

    /**
     * Wraps the calculation in a MentorRunnable labelled "Calculando..." and registers it with
     * MainFrame; the button handler itself returns right after registering.
     */
    private void processarIndicesGerenciais() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando...") {
            @Override
            public void run() {
                processarIndicesGerenciaisInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Reads the inputs and stops at the first missing one with a message, in this order: index,
     * start company, end company, interval, any centre-of-cost variable without a centre, any open
     * variable without a value. The goal is not checked and is null when the index has no goals.
     * The value table is untouched until all checks pass.
     */
    private void processarIndicesGerenciaisInternal() {
        IndiceGerencial indice = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        Empresa emp1 = (Empresa) pnlEmpresa.getCurrentObjectInicial();
        Empresa emp2 = (Empresa) pnlEmpresa.getCurrentObjectFinal();
        MetaControleGerencial metas = (MetaControleGerencial) cmbMetasGerenciais.getSelectedItem();
        if (indice == null) {
            DialogsHelper.showInfo("Informe o indice gerencial.");
            pnlIndiceGerencial.requestFocus();
            return;
        }
        if (emp1 == null) {
            DialogsHelper.showInfo("Informe a empresa inicial.");
            pnlEmpresa.requestFocus();
            return;
        }
        if (emp2 == null) {
            DialogsHelper.showInfo("Informe a empresa final.");
            pnlEmpresa.requestFocus();
            return;
        }
        // The interval comes from the list afterShow loaded; its sub-periods drive both the
        // columns and the per-period calculation.
        IntervaloControleGer intervalo = (IntervaloControleGer) cmbPeriodos.getSelectedItem();
        if (intervalo == null) {
            DialogsHelper.showInfo("Selecione um intervalo.");
            cmbPeriodos.requestFocus();
            return;
        }

        // preencherVariaveisCentroCusto creates each row with a null centre, so a single untouched
        // row blocks the calculation.
        if (tblVariaveisCentroCusto.getObjects() != null) {
            for (Object o : tblVariaveisCentroCusto.getObjects()) {
                IndiceGerencialParams.VarCentroCusto h = (IndiceGerencialParams.VarCentroCusto) o;
                if (h.getCentroCusto() == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis de Centro de Custo!");
                    return;
                }
            }
        }

        // Same rule for open variables: a row whose value is still null stops the calculation.
        if (tblVariaveisAbertas.getObjects() != null) {
            for (Object o : tblVariaveisAbertas.getObjects()) {
                IndiceGerencialParams.VarAberta h = (IndiceGerencialParams.VarAberta) o;
                if (h.getValor() == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis abertas!");
                    return;
                }
            }
        }

        // The table is cleared first, so a failed calculation leaves it empty rather than showing
        // values from an earlier run. Calling clearSelection afterwards leaves no row selected,
        // and the selection listener empties the chart. Each of the four checked exceptions is
        // logged and shown with its message.
        try {
            tblValores.clear();
            calcularCustomizado(indice, emp1, emp2, intervalo, metas);
            tblValores.clearSelection();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        } catch (ExceptionJEPParser ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        } catch (ExceptionIndiceGerencial ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.\n" + ex.getMessage());
        }
    }

    /**
     * Display checkboxes rebuild the columns over the rows already in the table, without
     * recalculating. Chart checkboxes and the line/bar radios only redraw the chart of the
     * selected row. Events from any other source are ignored.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chcExibirMeta)
                || e.getSource().equals(chcExibirPercMetaRealizado)
                || e.getSource().equals(chcExibirProvisionado)
                || e.getSource().equals(chcExibirRealizado)
                || e.getSource().equals(chcExibirRealizadoProvisionado)
                || e.getSource().equals(chcExibirPercMetaRealizadoProvisionado)
                || e.getSource().equals(chcExibirDiferencaMetaRealizado)
                || e.getSource().equals(chcExibirDifMetaRealizadoProvisionado)) {
            recreateModels();
        } else if (e.getSource().equals(chcGraficoMeta)
                || e.getSource().equals(chcGraficoProvionadoRealizado)
                || e.getSource().equals(chcGraficoProvisionado)
                || e.getSource().equals(chcGraficoRealizado)
                || e.getSource().equals(rdbBarra)
                || e.getSource().equals(rdbLinha)) {
            showChart();
        }
    }

    /**
     * Sets both ends of the company range to the logged company and checks Exibir Realizado and
     * Exibir Parametros, so by default each period shows one Rel column. It runs in the
     * constructor and again in afterShow, so showing the panel resets these choices.
     */
    private void initData() {
        pnlEmpresa.setCurrentObjectInicial(StaticObjects.getLogedEmpresa());
        pnlEmpresa.setCurrentObjectFinal(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();
        chcExibirRealizado.setSelected(true);
        chcExibirParametros.setSelected(true);
    }

    /**
     * Builds the columns for the interval first, so the table model exists before rows arrive,
     * then calculates the periods in the order getIntervalos returns them. The index is reloaded
     * by primary key before each period, so every calculation gets a freshly read entity. The
     * merged rows are added once after the loop: with 3 periods and an index of lines A and B, the
     * table gets 2 rows, each holding 3 value objects in period order. An exception in any period
     * abandons the rest and leaves the table empty.
     */
    private void calcularCustomizado(IndiceGerencial indice, Empresa emp1, Empresa emp2, IntervaloControleGer intervalo, MetaControleGerencial metas) throws ExceptionService, ExceptionJEPParser, ExceptionInvalidData, ExceptionIndiceGerencial {
        createColumnTableModelPeriodo(intervalo);
        LinkedList processedData = new LinkedList<>();
        IndiceGerencialCalculado anterior = null;
        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            indice = (IndiceGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOIndiceGerencial(), indice.getIdentificador());
            IndiceGerencialCalculado returned = calcIndice(indice, anterior, emp1, emp2, metas, per);
            anterior = returned;
            processData(returned, processedData, per);
        }
        tblValores.addRows(processedData, false);
    }

    /**
     * Builds the table columns from the interval and the Options checkboxes. The "Linha" column
     * comes first; then, for each period, each checked box adds one column tagged with the
     * ControleGerLinhaVlr getter it shows and the period's 0-based position. Within a period the
     * order is fixed: Meta, Prov, Rel, Prov+Rel, Meta-Rel, Meta-Rel+Prov, Meta/Rel, Meta/Rel+Prov.
     * With 2 periods and Meta and Rel checked, the columns are Linha, P1 Meta, P1 Rel, P2 Meta, P2
     * Rel. A null interval leaves the current columns as they are.
     */
    private void createColumnTableModelPeriodo(IntervaloControleGer intervalo) {
        if (intervalo == null) {
            return;
        }
        LinkedList itens = new LinkedList();
        int indexList = 0;
        int indexColumn = 0;
        String html = null;
        html = "<html><b></b><br>Linha</html>";
        Color color = new Color(153, 153, 153);
        itens.add(new ItemDetalheTabela(indexColumn++, html, true, 75, "getValorMeta", indexList, color));

        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            color = new Color(153, 153, 153);
            // indexList is tested before it is incremented, so the first period gets the light
            // shade (240), the second the grey (153), the third light again, and so on. After the
            // increment, indexList - 1 is the current period's 0-based position.
            if ((indexList++) % 2 == 0) {
                color = new Color(240, 240, 240);
            }
            if (chcExibirMeta.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorMeta", indexList - 1, color));
            }
            if (chcExibirProvisionado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Prov</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorProvisionado", indexList - 1, color));
            }
            if (chcExibirRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorRealizado", indexList - 1, color));
            }
            if (chcExibirRealizadoProvisionado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Prov+Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getValorProvReal", indexList - 1, color));
            }
            if (chcExibirDiferencaMetaRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta-Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getDifMetaReal", indexList - 1, color));
            }
            if (chcExibirDifMetaRealizadoProvisionado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta-Rel+Prov</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getDifMetaRealProv", indexList - 1, color));
            }
            if (chcExibirPercMetaRealizado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta/Rel</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getPercMetaReal", indexList - 1, color));
            }
            if (chcExibirPercMetaRealizadoProvisionado.isSelected()) {
                html = "<html><b>" + per.getDescricao() + "</b><br>Meta/Rel+Prov</html>";
                itens.add(new ItemDetalheTabela(indexColumn++, html, true, 20, "getPercMetaRealProv", indexList - 1, color));
            }
        }
        // The new model is built over the rows already in the table, so toggling a checkbox keeps
        // the calculated values and only changes which of them are visible.
        tblValores.setModel(new LinhasContGerTableModel(tblValores.getObjects(), itens, ControleGerLinhaVlr.class));
        tblValores.setColumnModel(new LinhasContGerColumnModel(itens));
    }

    /**
     * Turns the screen choices into an IndiceGerencialParams for one period. It uses the posting
     * type from the Competência/Liquidação radios, the date type from the date radios, both
     * company ids, the provision and realized codes, and the rows of the two variable tables as
     * the user filled them. The goal set, possibly null, is attached through setValoresMeta before
     * the service calculates.
     */
    private IndiceGerencialCalculado calcIndice(IndiceGerencial indice, IndiceGerencialCalculado anterior, Empresa emp1, Empresa emp2, MetaControleGerencial meta, IntervaloControleGerPer per) throws ExceptionJEPParser, ExceptionInvalidData, ExceptionIndiceGerencial {
        EnumTipoLancamentoCTBGerencial tipoLancamento;
        if (rdbCompetencia.isSelected()) {
            tipoLancamento = EnumTipoLancamentoCTBGerencial.COMPETENCIA;
        } else {
            tipoLancamento = EnumTipoLancamentoCTBGerencial.LIQUIDACAO;
        }
        Short tipoData;
        if (rdbDataCadastro.isSelected()) {
            tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_CADASTRO_COMP.getValue();
        } else {
            tipoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_PREVISTA.getValue();
        }

        List<IndiceGerencialParams.VarAberta> variaveis = tblVariaveisAbertas.getObjects();
        List<IndiceGerencialParams.VarCentroCusto> centrosCusto = tblVariaveisCentroCusto.getObjects();
        IndiceGerencialParams params = new IndiceGerencialParams(indice, per, emp1.getIdentificador(), emp2.getIdentificador(), EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(), EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), tipoLancamento, tipoData, centrosCusto, variaveis);
        params.setValoresMeta(meta);
        params.setExibirLinhasZeradas((short) 1);
        
        return service.calcularIndiceGerencial(params);
    }

    /**
     * Merges one period's result into the accumulated rows. Each result line is matched to an
     * existing row by equality of getLinhaIndiceGerencial; a line seen for the first time becomes
     * a new row at the end, so row order follows first appearance. The matched or new row then
     * gets one ControleGerLinhaVlr holding that line's eight values for this period. Each value
     * also records its period, so values stay tied to the right period even when a line is absent
     * from some period.
     */
    private void processData(IndiceGerencialCalculado returned, LinkedList<ControleGerLinha> processedData, IntervaloControleGerPer per) {
        for (IndiceGerencialCalculado.LinhaIndice linha : returned.getLinhas()) {
            ControleGerLinha found = null;
            for (ControleGerLinha aux : processedData) {
                // Linear search over the rows collected so far; with n lines per period this costs
                // about n×n comparisons per period.
                if (aux.getLinhaReferencia().getLinhaIndiceGerencial().equals(linha.getLinhaIndiceGerencial())) {
                    found = aux;
                    break;
                }
            }
            if (found == null) {
                found = new ControleGerLinha();
                found.setLinhaReferencia(linha);
                processedData.add(found);
            }
            ControleGerLinhaVlr valores = new ControleGerLinhaVlr();
            valores.setValorRealizado(linha.getValor());
            valores.setValorMeta(linha.getValorMeta());
            valores.setValorProvisionado(linha.getValorProvisionado());
            valores.setValorProvReal(linha.getValorRealProvisionado());
            valores.setPercMetaReal(linha.getPercMetaRealizado());
            valores.setPercMetaRealProv(linha.getPercMetaRealizadoProv());
            valores.setDifMetaReal(linha.getDifMetaReal());
            valores.setDifMetaRealProv(linha.getDifMetaRealProv());
            valores.setIntervaloControleGer(per);
            found.getValoresLinhas().add(valores);
        }
    }

    /**
     * Only the Calcular button is wired to this listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            processarIndicesGerenciais();
        }
    }

    /**
     * The ids here must match those tested in processOption: 1 detaches the window, 2 exports to
     * Excel, 3 validates the index.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Exportar Excel"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Validar indice"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            destacarJanela();
        } else if (option.getIdOption() == 2) {
            exportarExcel();
        } else if (option.getIdOption() == 3) {
            validaIndiceGer();
        }
    }

    /**
     * Needs a selected index; otherwise it only shows a message. The validation frame processes
     * the index before it becomes the dialog content, and the dialog is sized to the largest area
     * MainFrame reports for the screen.
     */
    private void validaIndiceGer() {
        IndiceGerencial vo = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        if (vo == null) {
            DialogsHelper.showInfo("Primeiro selecione um indice gerencial.");
            return;
        }

        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Validar Indices");
        ValidarIndiceGerencialFrame va = new ValidarIndiceGerencialFrame();
        va.processIndiceGerencial(vo, null);
        cd.setContentPane(va);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setVisible(true);
    }

    /**
     * Moves pnlConteudo, with everything it currently shows, into a dialog. A Swing component has
     * one parent, so it is removed from this panel first. The dialog is created with the modal
     * flag, so the lines after setVisible run once it closes and put the content back here, this
     * time at gridy 1 with weights of 1.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Planejamento");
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
        g.weightx = 1;
        g.weighty = 1;
        add(pnlConteudo, g);
    }

    /**
     * Rebuilds the chart from scratch on every call. The old chart is removed, and a new
     * AuxBuildChart, given the four series flags and the line/bar type, draws the selected
     * ControleGerLinha. With no selection the panel is left empty. validate and repaint are needed
     * because components were removed and added after layout.
     */
    private void showChart() {
        // 1 = linha, 0 = barra
        short tipoGrafico = 1;
        if (rdbBarra.isSelected()) {
            tipoGrafico = 0;
        }
        ControleGerLinha c = (ControleGerLinha) tblValores.getSelectedObject();
        pnlGrafico.removeAll();
        if (c != null) {
            GridBagConstraints g = new GridBagConstraints();
            g.gridx = 0;
            g.gridy = 0;
            g.weightx = 1;
            g.weighty = 1;
            g.weightx = 1;
            g.fill = GridBagConstraints.BOTH;
            AuxBuildChart chart = new AuxBuildChart(chcGraficoRealizado.isSelected(), chcGraficoMeta.isSelected(), chcGraficoProvisionado.isSelected(), chcGraficoProvionadoRealizado.isSelected(), tipoGrafico);
            pnlGrafico.add(chart.buildChart(c), g);
        }
        pnlGrafico.validate();
        pnlGrafico.repaint();
    }

    /**
     * Runs after the panel is shown: loads every control interval into the period combo and then
     * reapplies initData. A DefaultComboBoxModel built from a non-empty array selects its first
     * item, so the first interval is preselected. If the query fails, an error is shown, the combo
     * keeps its previous model and initData is not reapplied.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List periodos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIntervaloControleGer());
            cmbPeriodos.setModel(new DefaultComboBoxModel<>(periodos.toArray()));
            initData();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos/intervalos gerenciais.");
        }
    }

    /**
     * Queries the goals whose indiceGerencial property is the current index and puts them in the
     * goal combo. As with the periods, the first goal is preselected. An index without goals
     * leaves the combo with no selection, so the calculation then runs with a null goal.
     */
    private void loadMetas() {
        try {
            List data = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOMetaControleGerencial(), "indiceGerencial", pnlIndiceGerencial.getCurrentObject(), 0, "identificador", true);
            cmbMetasGerenciais.setModel(new DefaultComboBoxModel<>(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as metas.");
        }
    }

    /**
     * Rebuilds only the columns, for the interval currently selected in the combo; with no
     * interval selected nothing changes.
     */
    private void recreateModels() {
        createColumnTableModelPeriodo((IntervaloControleGer) cmbPeriodos.getSelectedItem());
    }

    /**
     * Exports the calculated rows to an .xls file named after the index description, passing the
     * same eight display flags as the table so the sheet shows the same value kinds. It needs a
     * selected index and a calculated table. The chooser proposes the name and the extension is
     * applied again to the chosen file; if no file results, nothing is written. Any exception
     * while choosing, writing or opening is logged and reported as an invalid file.
     */
    private void exportarExcel() {
        try {
            if (pnlIndiceGerencial.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o índice gerencial");
                return;
            }
            if (tblValores.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Calcule os valores");
                return;
            }
            IndiceGerencial ind = ((IndiceGerencial) pnlIndiceGerencial.getCurrentObject());

            if (tblValores.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Calcule os valores");
                return;
            }

            String arquivo = ind.getDescricao();
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xls"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xls");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro, selecione um arquivo");
                return;
            }
            // The flags follow the constructor's parameter order: meta, realizado, provisionado,
            // realizado+provisionado, % meta/realizado, % meta/realizado+provisionado, diferença
            // meta-realizado, diferença meta-(realizado+provisionado). The file returned by
            // exportar is the one opened afterwards through ContatoOpenToolsUtilities.
            f = new UtilExportarControleGerencialExcel(f, ind, tblValores.getObjects(), chcExibirMeta.isSelected(), chcExibirRealizado.isSelected(), chcExibirProvisionado.isSelected(),
                chcExibirRealizadoProvisionado.isSelected(), chcExibirPercMetaRealizado.isSelected(), chcExibirPercMetaRealizadoProvisionado.isSelected(),
                chcExibirDiferencaMetaRealizado.isSelected(), chcExibirDifMetaRealizadoProvisionado.isSelected()
            ).exportar();
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Arquivo inválido.");
        }
    }

    /**
     * Refills both variable tables for the selected index, centre-of-cost first. If the
     * centre-of-cost lookup throws, the open-variable table is not refilled and keeps the previous
     * index's rows. A failure inside preencherVariaveisAbertas leaves that table cleared.
     */
    private void preencherVariaveis() {
        if (pnlIndiceGerencial.getCurrentObject() != null) {
            try {
                IndiceGerencial i = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
                preencherVariaveisCentroCusto(i);
                preencherVariaveisAbertas(i);
            } catch (ExceptionInvalidData ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as variáveis: " + ex.getFormattedMessage());
            }
        }
    }

    /**
     * Installs the real models for the two variable tables. In the centre-of-cost table, an edit
     * that reaches setValueAt only repaints the table. Column 2 becomes a "Pesq. Centro Custo"
     * button column whose clicks go to the table model itself, so the cast requires that model to
     * implement ContatoButtonColumnListener.
     */
    private void initTblVariaveis() {
        tblVariaveisCentroCusto.setModel(new VariavelCentroCustoControleGerencialTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                tblVariaveisCentroCusto.repaint();
            }

        });
        tblVariaveisCentroCusto.setColumnModel(new VariavelCentroCustoControleGerencialColumnModel());
        tblVariaveisCentroCusto.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblVariaveisCentroCusto, 2, "Pesq. Centro Custo");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVariaveisCentroCusto.getModel());

        // Unlike the centre-of-cost table, no setValueAt override is installed here.
        tblVariaveisAbertas.setModel(new VariavelAbertaControleGerencialTableModel(new ArrayList()));
        tblVariaveisAbertas.setColumnModel(new VariavelAbertaControleGerencialColumnModel());
        tblVariaveisAbertas.setReadWrite();
    }

    /**
     * Adds one empty row per centre-of-cost variable that the service reports for the index. The
     * centre is left null until the user picks one, which the calculation then requires. The rows of
     * the previous index are removed first; a null or empty list adds nothing.
     */
    private void preencherVariaveisCentroCusto(IndiceGerencial i) throws ExceptionInvalidData {
        tblVariaveisCentroCusto.clear();
        List<String> variaveis = service.getVarCentroCusto(i);
        if (variaveis != null && !variaveis.isEmpty()) {
            List<IndiceGerencialParams.VarCentroCusto> dados = new ArrayList<>();
            // Each entry is cast back to String, matching the List<String> the service returns.
            for (Object o : variaveis) {
                String variavel = (String) o;
                IndiceGerencialParams.VarCentroCusto h = new IndiceGerencialParams.VarCentroCusto();
                h.setVariavel(variavel);
                dados.add(h);
            }
            tblVariaveisCentroCusto.addRows(dados, false);
        }


    }

    /**
     * Adds one row per open variable of the index with no value, which the user must fill in
     * before calculating. The rows of the previous index are removed first; a null or empty list
     * adds nothing.
     */
    private void preencherVariaveisAbertas(IndiceGerencial i) throws ExceptionInvalidData {
        tblVariaveisAbertas.clear();
        List<String> variaveis = service.getVarAbertas(i);
        if (variaveis != null && !variaveis.isEmpty()) {
            List<IndiceGerencialParams.VarAberta> dados = new ArrayList<>();
            for (Object o : variaveis) {
                String variavel = (String) o;
                IndiceGerencialParams.VarAberta h = new IndiceGerencialParams.VarAberta();
                h.setVariavel(variavel);
                dados.add(h);
            }
            tblVariaveisAbertas.addRows(dados, false);
        }
    }
}
