/*
 * Edits a production-based sales price analysis for one product grade: a list of productive cells,
 * each holding its own materials, functions and other costs, with running value and weight totals.
 * Data comes in from a saved analysis through currentObjectToScreen, or by choosing a production
 * routing and a phase formulation and pressing Processar, which rebuilds the cells from the
 * formulation and prices each material by the selected cost type. Users can also add rows by
 * search or by hand, import materials from kits or a spreadsheet, and reprice materials from a
 * popup menu. The selected cell drives the material, function and other-cost tables, which show
 * that cell's own lists, and edits there or price lookups end in calcularValorTotalOrcado, which
 * resums every cell into the total fields unless a manual flag is set. getAnalisePrecoVenda writes
 * the combos, tables and fields back into the shared analysis entity and relinks every child row
 * to its parent before returning it.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelFunEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEncCaract;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelOutrosEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdEnc;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.ItemSimulacaoCotVendas;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;
import com.touchcomp.basementorservice.service.impl.gradecor.ServiceGradeCorImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.string.TString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelFuncColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelFuncTableModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelMatColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelMatModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelOutrosColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelOutrosTableModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRCelTableModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRDadosCelMatCaractColumn;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRDadosCelMatCaractModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRDadosCelMatColumn;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoVendaPRDadosCelMatModel;
import mentor.service.StaticObjects;
import mentor.utilities.formulacaofases.FormulacaoFasesUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The panel is its own ActionListener for the buttons registered in initFields and its own
 * ItemListener for the routing combo; the other buttons get anonymous listeners created in
 * initComponents that forward to the private handler methods.
 */
public class AnalisePrecoVendaPCPEncFrame
        extends JPanel
        implements ActionListener, ItemListener {

    /**
     * Every caught error in the panel is logged here before the user sees a dialog, so the log
     * keeps the stack trace the dialog text leaves out.
     */
    private static final TLogger logger = TLogger.get(AnalisePrecoVendaPCPEncFrame.class);

    /**
     * The analysis being edited, shared with the caller: currentObjectToScreen sets it,
     * converterFormulacaoFases and getAnalisePrecoVenda create it when it is null, and clearScreen
     * drops it. Cells added on screen are pointed back to this object.
     */
    private AnalisePrVendaProdEnc analisePrVendaProdPCPEnc;
    /**
     * Multiplier applied to the hours and quantities read from a phase formulation. At 1.0 they
     * pass through unchanged, so a phase of 2.5 per hour gives 2.5 execution hours and a phase
     * material of 4 units gives 4.
     */
    private final Double qtdeRef = 1.0D;
    /**
     * Product grade whose production routings are offered in cmbRoteiroProducao; while it is null
     * findRoteirosProducao returns without touching the combos.
     */
    private GradeCor gradeCor;

    private ContatoButton btnAdicionarCelula;
    private ContatoButton btnAdicionarFuncao;
    private ContatoButton btnAdicionarFuncaoManual;
    private ContatoButton btnAdicionarMatPrima;
    private ContatoButton btnAdicionarMatPrimaManual;
    private ContatoButton btnAdicionarOutros;
    private ContatoButton btnImportarExcel;
    private ContatoButton btnImportarKits;
    private ContatoSearchButton btnNovaCaracteristica;
    private ContatoButton btnPraBaixo;
    private ContatoButton btnPraCima;
    private ContatoButton btnProcessar;
    private ContatoButton btnRecalcular;
    private ContatoButton btnRecarregarRoteiros;
    private ContatoDeleteButton btnRemoverCaracteristica;
    private ContatoButton btnRemoverCelula;
    private ContatoButton btnRemoverFuncao;
    private ContatoButton btnRemoverMatPrima;
    private ContatoButton btnRemoverOutros;
    private ContatoCheckBox chcInformarPesoManual;
    private ContatoCheckBox chcInformarValorManual;
    private ContatoComboBox cmbFormulacaoFases;
    private ContatoComboBox cmbRoteiroProducao;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoCusto;
    private JPanel jPanel1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblFormulacaoFases;
    private ContatoLabel lblRoteiroProducao;
    private ContatoPanel pnlFuncoes;
    private ContatoPanel pnlFuncoes1;
    private ContatoPanel pnlMateriais;
    /**
     * The three cost-type radio buttons share groupTipoCusto, so at most one is selected;
     * getValorUnitario reads them to decide where a formulation material's unit price comes from.
     */
    private ContatoRadioButton rdbPrecoMedio;
    private ContatoRadioButton rdbUltimoCusot;
    private ContatoRadioButton rdbValorTabelaPrecoBase;
    private ContatoScrollPane scrollGrades2;
    /**
     * Master table of productive cells. Its selection decides which cell's lists the material,
     * function and other-cost tables show, and its row order is the order written into each cell's
     * index.
     */
    private ContatoTable tblCelulas;
    private ContatoTable tblFuncoes;
    private ContatoTable tblMateriaPrima;
    /**
     * Second view of the same material list as tblMateriaPrima, sharing its selection model, so
     * both tables have to be loaded with the same list every time.
     */
    private ContatoTable tblMateriaPrimaDados;
    private ContatoTable tblOutrasCaracteristicas;
    private ContatoTable tblOutros;
    private ContatoDoubleTextField txtPesoBruto;
    private ContatoDoubleTextField txtPesoBrutoMateriais;
    private ContatoDoubleTextField txtPesoLiquido;
    private ContatoDoubleTextField txtPesoLiquidoMateriais;
    private ContatoDoubleTextField txtValorCelulas;
    private ContatoDoubleTextField txtValorFuncoes;
    private ContatoDoubleTextField txtValorMateriais;
    private ContatoDoubleTextField txtValorOutros;
    private ContatoDoubleTextField txtValorTotalOrcado;

    /**
     * initComponents has to run first, because initFields registers listeners on the components it
     * creates and replaces its placeholder table models with the real ones.
     */
    public AnalisePrecoVendaPCPEncFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wires the buttons handled by actionPerformed, installs the real table models and makes the
     * computed weight and total fields read-only.
     */
    private void initFields() {
        btnAdicionarFuncaoManual.addActionListener(this);
        btnAdicionarMatPrimaManual.addActionListener(this);

        btnAdicionarCelula.addActionListener(this);
        btnAdicionarFuncao.addActionListener(this);
        btnAdicionarMatPrima.addActionListener(this);
        btnImportarKits.addActionListener(this);
        btnProcessar.addActionListener(this);
        btnRemoverCelula.addActionListener(this);
        btnRemoverFuncao.addActionListener(this);
        btnRemoverMatPrima.addActionListener(this);
        // Only the routing combo is listened to. A change of formulation has no effect until
        // Processar is pressed, which is what calls converterFormulacaoFases.
        cmbRoteiroProducao.addItemListener(this);

        initTblCelulas();
        initTblFuncoes();
        initTblOutros();
        initTblMateriaPrima();
        // Weights are computed by calcularValorTotalOrcado and sugerirPeso, so the fields start
        // read-only; the manual-weight checkbox is linked to the two gross and net fields below.
        txtPesoBruto.setReadOnly();
        txtPesoLiquido.setReadOnly();
        txtPesoBrutoMateriais.setReadOnly();
        txtPesoLiquidoMateriais.setReadOnly();

        // Value fields are filled by calcularValorTotalOrcado; the manual-value checkbox is linked
        // to all five of them further down.
        txtValorTotalOrcado.setReadOnly();
        txtValorCelulas.setReadOnly();
        txtValorFuncoes.setReadOnly();
        txtValorOutros.setReadOnly();
        txtValorMateriais.setReadOnly();

        // The total gets the bold font set in initComponents and starts disabled as well as
        // read-only.
        txtValorTotalOrcado.setEnabled(false);

        contatoSplitPane1.setOneTouchExpandable(true);

        // The material weight fields are not linked to the manual checkbox, and
        // calcularValorTotalOrcado refreshes them whatever its state.
        chcInformarPesoManual.addComponentToControlEnable(txtPesoBruto);
        chcInformarPesoManual.addComponentToControlEnable(txtPesoLiquido);

        chcInformarValorManual.addComponentToControlEnable(txtValorCelulas);
        chcInformarValorManual.addComponentToControlEnable(txtValorFuncoes);
        chcInformarValorManual.addComponentToControlEnable(txtValorMateriais);
        chcInformarValorManual.addComponentToControlEnable(txtValorOutros);
        chcInformarValorManual.addComponentToControlEnable(txtValorTotalOrcado);
    }

    /**
     * Builds the layout with GridBagLayout. The four-column "Title" table models set here are
     * placeholders; initFields, which runs after this method, replaces each of them through the
     * initTbl methods.
     */
    private void initComponents() {

        groupTipoCusto = new ContatoButtonGroup();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        scrollGrades2 = new ContatoScrollPane();
        tblCelulas = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnRemoverCelula = new ContatoButton();
        btnAdicionarCelula = new ContatoButton();
        btnPraCima = new ContatoButton();
        btnPraBaixo = new ContatoButton();
        jPanel1 = new JPanel();
        btnRecarregarRoteiros = new ContatoButton();
        cmbRoteiroProducao = new ContatoComboBox();
        cmbFormulacaoFases = new ContatoComboBox();
        lblFormulacaoFases = new ContatoLabel();
        btnProcessar = new ContatoButton();
        lblRoteiroProducao = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlMateriais = new ContatoPanel();
        contatoSplitPane3 = new ContatoSplitPane();
        contatoPanel12 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        btnRemoverMatPrima = new ContatoButton();
        btnImportarKits = new ContatoButton();
        btnAdicionarMatPrima = new ContatoButton();
        btnAdicionarMatPrimaManual = new ContatoButton();
        btnImportarExcel = new ContatoButton();
        contatoPanel15 = new ContatoPanel();
        rdbPrecoMedio = new ContatoRadioButton();
        rdbUltimoCusot = new ContatoRadioButton();
        rdbValorTabelaPrecoBase = new ContatoRadioButton();
        jScrollPane4 = new JScrollPane();
        tblMateriaPrima = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel18 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblMateriaPrimaDados = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        btnNovaCaracteristica = new ContatoSearchButton();
        btnRemoverCaracteristica = new ContatoDeleteButton();
        jScrollPane8 = new JScrollPane();
        tblOutrasCaracteristicas = new ContatoTable();
        pnlFuncoes = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnRemoverFuncao = new ContatoButton();
        btnAdicionarFuncao = new ContatoButton();
        btnAdicionarFuncaoManual = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblFuncoes = new ContatoTable();
        pnlFuncoes1 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        btnRemoverOutros = new ContatoButton();
        btnAdicionarOutros = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblOutros = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtValorTotalOrcado = new ContatoDoubleTextField();
        btnRecalcular = new ContatoButton();
        contatoLabel8 = new ContatoLabel();
        txtValorFuncoes = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtValorCelulas = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtValorMateriais = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtValorOutros = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPesoBruto = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtPesoLiquido = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtPesoBrutoMateriais = new ContatoDoubleTextField();
        txtPesoLiquidoMateriais = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        chcInformarValorManual = new ContatoCheckBox();
        chcInformarPesoManual = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The horizontal split puts the cell panel on the left and the material, function and
        // other-cost tabs on the right, with the divider 550 pixels from the left edge.
        contatoSplitPane1.setDividerLocation(550);

        contatoPanel6.setMinimumSize(new Dimension(600, 183));
        contatoPanel6.setPreferredSize(new Dimension(600, 562));

        scrollGrades2.setMinimumSize(new Dimension(500, 402));
        scrollGrades2.setPreferredSize(new Dimension(500, 402));

        // Placeholder model; initTblCelulas installs AnalPrecoVendaPRCelTableModel with its own
        // column model later.
        tblCelulas.setModel(new DefaultTableModel(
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
        scrollGrades2.setViewportView(tblCelulas);

        // A new GridBagConstraints object is created for each component, so a setting such as
        // gridwidth or fill for one component does not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(scrollGrades2, gridBagConstraints);

        btnRemoverCelula.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCelula.setText("Rem");
        btnRemoverCelula.setMinimumSize(new Dimension(80, 20));
        btnRemoverCelula.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(btnRemoverCelula, gridBagConstraints);

        btnAdicionarCelula.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarCelula.setText("Ad");
        btnAdicionarCelula.setMinimumSize(new Dimension(80, 20));
        btnAdicionarCelula.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel8.add(btnAdicionarCelula, gridBagConstraints);

        btnPraCima.setText("P/Cima");
        btnPraCima.setMinimumSize(new Dimension(90, 20));
        // Moving a row up or down also renumbers every cell index through ordenarIndex, so the
        // stored order follows the screen order.
        btnPraCima.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPraCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(btnPraCima, gridBagConstraints);

        btnPraBaixo.setText("P/Baixo");
        btnPraBaixo.setMinimumSize(new Dimension(90, 20));
        btnPraBaixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPraBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(btnPraBaixo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        contatoPanel6.add(contatoPanel8, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        btnRecarregarRoteiros.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregarRoteiros.setMinimumSize(new Dimension(51, 20));
        btnRecarregarRoteiros.setPreferredSize(new Dimension(51, 20));
        // Reloads the routings for the current grade, which resets both combos through
        // findRoteirosProducao.
        btnRecarregarRoteiros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecarregarRoteirosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel1.add(btnRecarregarRoteiros, gridBagConstraints);

        cmbRoteiroProducao.setMinimumSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        jPanel1.add(cmbRoteiroProducao, gridBagConstraints);

        cmbFormulacaoFases.setMinimumSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 3, 3);
        jPanel1.add(cmbFormulacaoFases, gridBagConstraints);

        lblFormulacaoFases.setText("Formulação de fases");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        jPanel1.add(lblFormulacaoFases, gridBagConstraints);

        // Processar shows only an icon; its listener is added in initFields and routed by
        // actionPerformed to processarFormulacaoFases.
        btnProcessar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnProcessar.setMinimumSize(new Dimension(51, 20));
        btnProcessar.setPreferredSize(new Dimension(51, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel1.add(btnProcessar, gridBagConstraints);

        lblRoteiroProducao.setText("Roteiro Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(lblRoteiroProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(jPanel1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel6);

        // Vertical split on the Materiais tab: the material table is on top and the Dados and
        // Outras Características tabs sit below, with the divider 250 pixels down.
        contatoSplitPane3.setDividerLocation(250);
        contatoSplitPane3.setOrientation(JSplitPane.VERTICAL_SPLIT);

        contatoLabel6.setText("Alocação de matéria-prima para para o processo. Clique com o botão direito para mais opções");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        contatoPanel5.add(contatoLabel6, gridBagConstraints);

        btnRemoverMatPrima.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverMatPrima.setText("Remover");
        btnRemoverMatPrima.setMinimumSize(new Dimension(120, 20));
        btnRemoverMatPrima.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(4, 5, 4, 0);
        contatoPanel9.add(btnRemoverMatPrima, gridBagConstraints);

        btnImportarKits.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnImportarKits.setText("Importar Kits");
        btnImportarKits.setMaximumSize(new Dimension(99, 25));
        btnImportarKits.setMinimumSize(new Dimension(120, 20));
        btnImportarKits.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(4, 5, 4, 0);
        contatoPanel9.add(btnImportarKits, gridBagConstraints);

        btnAdicionarMatPrima.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarMatPrima.setText("Adicionar");
        btnAdicionarMatPrima.setMinimumSize(new Dimension(120, 20));
        btnAdicionarMatPrima.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(4, 5, 4, 0);
        contatoPanel9.add(btnAdicionarMatPrima, gridBagConstraints);

        btnAdicionarMatPrimaManual.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarMatPrimaManual.setText("Adicionar");
        btnAdicionarMatPrimaManual.setMinimumSize(new Dimension(120, 20));
        btnAdicionarMatPrimaManual.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(4, 5, 4, 0);
        contatoPanel9.add(btnAdicionarMatPrimaManual, gridBagConstraints);

        btnImportarExcel.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnImportarExcel.setText("Imp. Excel");
        btnImportarExcel.setMaximumSize(new Dimension(99, 25));
        btnImportarExcel.setMinimumSize(new Dimension(120, 20));
        btnImportarExcel.setPreferredSize(new Dimension(120, 20));
        btnImportarExcel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportarExcelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(4, 5, 4, 0);
        contatoPanel9.add(btnImportarExcel, gridBagConstraints);

        // Titled box holding the cost-type radio buttons that getValorUnitario reads when a
        // formulation is processed.
        contatoPanel15.setBorder(BorderFactory.createTitledBorder("Tipo de custo"));

        groupTipoCusto.add(rdbPrecoMedio);
        rdbPrecoMedio.setText("Preço médio");
        contatoPanel15.add(rdbPrecoMedio, new GridBagConstraints());

        groupTipoCusto.add(rdbUltimoCusot);
        // Último custo starts selected, so unless the user picks another option, formulation
        // materials are priced by getUltimoPrecoCusto.
        rdbUltimoCusot.setSelected(true);
        rdbUltimoCusot.setText("Último custo");
        contatoPanel15.add(rdbUltimoCusot, new GridBagConstraints());

        groupTipoCusto.add(rdbValorTabelaPrecoBase);
        rdbValorTabelaPrecoBase.setText("Valor Venda Tabela Base");
        contatoPanel15.add(rdbValorTabelaPrecoBase, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoPanel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        contatoPanel5.add(contatoPanel9, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(452, 200));
        jScrollPane4.setPreferredSize(new Dimension(452, 200));

        tblMateriaPrima.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblMateriaPrima);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(contatoPanel5, gridBagConstraints);

        contatoSplitPane3.setLeftComponent(contatoPanel12);

        jScrollPane5.setMinimumSize(new Dimension(452, 200));
        jScrollPane5.setPreferredSize(new Dimension(452, 200));

        // Placeholder; initTblMateriaPrima sets the Dados model and its button column.
        tblMateriaPrimaDados.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblMateriaPrimaDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel18.add(jScrollPane5, gridBagConstraints);

        // Dados shows the material rows with the extra columns of tblMateriaPrimaDados; the second
        // tab lists the characteristics of the selected material.
        contatoTabbedPane2.addTab("Dados", contatoPanel18);

        // New characteristic rows need a selected material; see
        // btnNovaCaracteristicaActionPerformed.
        btnNovaCaracteristica.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNovaCaracteristicaActionPerformed(evt);
            }
        });
        contatoPanel19.add(btnNovaCaracteristica, new GridBagConstraints());

        btnRemoverCaracteristica.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCaracteristicaActionPerformed(evt);
            }
        });
        contatoPanel19.add(btnRemoverCaracteristica, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel14.add(contatoPanel19, gridBagConstraints);

        jScrollPane8.setMinimumSize(new Dimension(452, 200));
        jScrollPane8.setPreferredSize(new Dimension(452, 200));

        tblOutrasCaracteristicas.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblOutrasCaracteristicas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel14.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane2.addTab("Outras Características", contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane3.setRightComponent(contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlMateriais.add(contatoSplitPane3, gridBagConstraints);

        // The right side has three tabs, Materiais, Funções and Outros, each showing one list of
        // the selected cell.
        contatoTabbedPane1.addTab("Materiais", pnlMateriais);

        btnRemoverFuncao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverFuncao.setText("Remover");
        btnRemoverFuncao.setMinimumSize(new Dimension(120, 20));
        btnRemoverFuncao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel16.add(btnRemoverFuncao, gridBagConstraints);

        btnAdicionarFuncao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarFuncao.setText("Adicionar");
        btnAdicionarFuncao.setMinimumSize(new Dimension(120, 20));
        btnAdicionarFuncao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel16.add(btnAdicionarFuncao, gridBagConstraints);

        btnAdicionarFuncaoManual.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarFuncaoManual.setText("Adicionar");
        btnAdicionarFuncaoManual.setMinimumSize(new Dimension(120, 20));
        btnAdicionarFuncaoManual.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel16.add(btnAdicionarFuncaoManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        pnlFuncoes.add(contatoPanel16, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(452, 200));
        jScrollPane6.setPreferredSize(new Dimension(452, 200));

        tblFuncoes.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFuncoes.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Funções", pnlFuncoes);

        btnRemoverOutros.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverOutros.setText("Remover");
        btnRemoverOutros.setMinimumSize(new Dimension(120, 20));
        btnRemoverOutros.setPreferredSize(new Dimension(120, 20));
        // The other-cost buttons use anonymous listeners instead of actionPerformed and, unlike
        // the material and function buttons, do not check for a selected cell.
        btnRemoverOutros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverOutrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(btnRemoverOutros, gridBagConstraints);

        btnAdicionarOutros.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarOutros.setText("Adicionar");
        btnAdicionarOutros.setMinimumSize(new Dimension(120, 20));
        btnAdicionarOutros.setPreferredSize(new Dimension(120, 20));
        btnAdicionarOutros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarOutrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(btnAdicionarOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        pnlFuncoes1.add(contatoPanel17, gridBagConstraints);

        jScrollPane7.setMinimumSize(new Dimension(452, 200));
        jScrollPane7.setPreferredSize(new Dimension(452, 200));

        tblOutros.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblOutros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFuncoes1.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", pnlFuncoes1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoTabbedPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The split pane takes all spare space because of its weights; the totals panel added at
        // the end keeps its preferred size.
        add(contatoSplitPane1, gridBagConstraints);

        contatoLabel7.setText("Materiais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel7, gridBagConstraints);

        // The total is bold so it stands out from the partial values beside it.
        txtValorTotalOrcado.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        txtValorTotalOrcado.setMinimumSize(new Dimension(80, 18));
        txtValorTotalOrcado.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorTotalOrcado, gridBagConstraints);

        btnRecalcular.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnRecalcular.setToolTipText("Recalcular");
        btnRecalcular.setMinimumSize(new Dimension(51, 20));
        btnRecalcular.setPreferredSize(new Dimension(51, 20));
        // Recalcular lets the user refresh the totals on demand, for example after changing a
        // value the tables did not report.
        btnRecalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(btnRecalcular, gridBagConstraints);

        contatoLabel8.setText("Células");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel8, gridBagConstraints);

        txtValorFuncoes.setMinimumSize(new Dimension(80, 18));
        txtValorFuncoes.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorFuncoes, gridBagConstraints);

        contatoLabel9.setText("Funções");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel9, gridBagConstraints);

        txtValorCelulas.setMinimumSize(new Dimension(80, 18));
        txtValorCelulas.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorCelulas, gridBagConstraints);

        contatoLabel10.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel10, gridBagConstraints);

        txtValorMateriais.setMinimumSize(new Dimension(80, 18));
        txtValorMateriais.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorMateriais, gridBagConstraints);

        contatoLabel11.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel11, gridBagConstraints);

        txtValorOutros.setMinimumSize(new Dimension(80, 18));
        txtValorOutros.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorOutros, gridBagConstraints);

        contatoLabel12.setText("Peso Bruto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel12, gridBagConstraints);

        txtPesoBruto.setMinimumSize(new Dimension(80, 18));
        txtPesoBruto.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtPesoBruto, gridBagConstraints);

        contatoLabel13.setText("Peso B. Mat.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel13, gridBagConstraints);

        txtPesoLiquido.setMinimumSize(new Dimension(80, 18));
        txtPesoLiquido.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtPesoLiquido, gridBagConstraints);

        contatoLabel14.setText("Peso Liq.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel14, gridBagConstraints);

        txtPesoBrutoMateriais.setMinimumSize(new Dimension(80, 18));
        txtPesoBrutoMateriais.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtPesoBrutoMateriais, gridBagConstraints);

        txtPesoLiquidoMateriais.setMinimumSize(new Dimension(80, 18));
        txtPesoLiquidoMateriais.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtPesoLiquidoMateriais, gridBagConstraints);

        contatoLabel15.setText("Peso L. Mat.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        chcInformarValorManual.setText("Informar Valor Manual");
        // The manual-value and manual-weight checkboxes are read by calcularValorTotalOrcado to
        // decide which fields it overwrites, and by getAnalisePrecoVenda to store the flags.
        chcInformarValorManual.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcInformarValorManualItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(4, 3, 3, 0);
        contatoPanel2.add(chcInformarValorManual, gridBagConstraints);

        chcInformarPesoManual.setText("Informar Peso Manual");
        chcInformarPesoManual.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcInformarPesoManualItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(4, 3, 3, 0);
        contatoPanel2.add(chcInformarPesoManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * With a manual flag set, the fields under that flag keep what the user typed and only the
     * rest are refreshed.
     */
    private void btnRecalcularActionPerformed(ActionEvent evt) {
        calcularValorTotalOrcado();
    }

    /**
     * A reload clears any routing and formulation choice, since findRoteirosProducao installs a
     * fresh combo model.
     */
    private void btnRecarregarRoteirosActionPerformed(ActionEvent evt) {
        findRoteirosProducao();
    }

    /**
     * Both move handlers act on the single selected cell and renumber all indices afterwards.
     */
    private void btnPraCimaActionPerformed(ActionEvent evt) {
        moveUp();
    }

    private void btnPraBaixoActionPerformed(ActionEvent evt) {
        moveDown();
    }

    /**
     * Removes the selected rows from the other-cost table model.
     */
    private void btnRemoverOutrosActionPerformed(ActionEvent evt) {
        tblOutros.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a blank other-cost row for the user to fill in; calcularValorTotalOrcado runs once one
     * of its cells is edited.
     */
    private void btnAdicionarOutrosActionPerformed(ActionEvent evt) {
        tblOutros.addRow(new AnalisePrVendaProdCelOutrosEnc());
    }

    /**
     * Spreadsheet import of materials; see importFromExcel for the prompts and column order.
     */
    private void btnImportarExcelActionPerformed(ActionEvent evt) {
        importFromExcel();
    }

    private void chcInformarPesoManualItemStateChanged(ItemEvent evt) {

    }

    private void chcInformarValorManualItemStateChanged(ItemEvent evt) {

    }

    /**
     * Removes the selected rows from the characteristics table of the current material.
     */
    private void btnRemoverCaracteristicaActionPerformed(ActionEvent evt) {
        tblOutrasCaracteristicas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A new characteristic is only created when a material row is selected, and it is linked to
     * that material before being added to the table.
     */
    private void btnNovaCaracteristicaActionPerformed(ActionEvent evt) {
        AnalisePrVendaProdCelMatEnc sel = (AnalisePrVendaProdCelMatEnc) tblMateriaPrima.getSelectedObject();
        if (sel != null) {
            AnalisePrVendaProdCelMatEncCaract caracteristica = new AnalisePrVendaProdCelMatEncCaract();
            caracteristica.setAnalisePrVendaProdCelMatEnc(sel);
            tblOutrasCaracteristicas.addRow(caracteristica);
        }
    }

    /**
     * Sets up the cell table so that edits refresh the totals and a selection loads that cell's
     * lists into the detail tables.
     */
    private void initTblCelulas() {
        // Removing the row sorter keeps view rows equal to model rows, which moveUp, moveDown and
        // ordenarIndex rely on when they renumber cells in table order.
        tblCelulas.setRowSorter(null);

        // Every cell edit triggers a full recalculation, so changing a cell's planned value shows
        // at once in the Células and total fields.
        tblCelulas.setModel(new AnalPrecoVendaPRCelTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }
        });
        tblCelulas.setColumnModel(new AnalPrecoVendaPRCelColumnModel());
        tblCelulas.setReadWrite();
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so only one cell at a time drives the
        // detail tables and the add buttons.
        tblCelulas.getSelectionModel().setSelectionMode(0);
        tblCelulas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                try {
                    // A cleared selection returns at once and leaves the detail tables showing the
                    // last cell.
                    if (tblCelulas.getSelectedRow() < 0)
                        return;
                    AnalisePrVendaProdCelEnc selected = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
                    if (selected != null) {
                        // The detail tables are loaded with the cell's own lists, which is why the
                        // add methods append to those lists and then reload the tables from them
                        // to keep screen and entity in step.
                        tblMateriaPrima.addRows(selected.getItemMatCelulas(), false);
                        tblMateriaPrimaDados.addRows(selected.getItemMatCelulas(), false);
                        tblFuncoes.addRows(selected.getItemFunCelulas(), false);
                        tblOutros.addRows(selected.getItemOutros(), false);
                    } else {
                        tblMateriaPrima.clear();
                        tblFuncoes.clear();
                        tblOutros.clear();
                    }
                } catch (Throwable t) {
                    logger.error(t.getClass(), t);
                    DialogsHelper.showError("Erro ao carregar os dados da célula produtiva.");
                }

            }
        });
    }

    /**
     * Sets up the material table, its Dados twin and the characteristics table that follows the
     * selected material.
     */
    private void initTblMateriaPrima() {
        tblMateriaPrima.setRowSorter(null);

        // As with the other detail tables, an edit to a material row triggers a full recalculation
        // of the totals.
        tblMateriaPrima.setModel(new AnalPrecoVendaPRCelMatModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }
        });
        tblMateriaPrima.setProcessFocusFirstCell(false);
        tblMateriaPrima.setGetOutTableLastCell(false);

        tblMateriaPrima.setColumnModel(new AnalPrecoVendaPRCelMatColumnModel());
        tblMateriaPrima.setReadWrite();
        tblMateriaPrima.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Button 3 is MouseEvent.BUTTON3, the right mouse button, which opens the pricing
                // popup at the click position.
                if (e.getButton() == 3) {
                    tblMateriaPrimaMouseClicked(e.getX(), e.getY());
                }
            }
        });

        // The Dados model also recalculates on edit, and it is given to the button column below as
        // the listener for its Converter buttons.
        AnalPrecoVendaPRDadosCelMatModel model = new AnalPrecoVendaPRDadosCelMatModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }

        };
        // On every selection change the characteristics table is emptied first and then refilled
        // from the selected material, so it is left empty when nothing is selected.
        ListSelectionListener listener = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                AnalisePrVendaProdCelMatEnc sel = (AnalisePrVendaProdCelMatEnc) tblMateriaPrima.getSelectedObject();
                tblOutrasCaracteristicas.clear();
                if (sel != null)
                    tblOutrasCaracteristicas.addRows(sel.getCaracteristicas(), false);
            }
        };

        tblMateriaPrima.getSelectionModel().addListSelectionListener(listener);
        tblMateriaPrimaDados.setRowSorter(null);
        tblMateriaPrimaDados.setModel(model);
        tblMateriaPrimaDados.setProcessFocusFirstCell(false);
        tblMateriaPrimaDados.setGetOutTableLastCell(false);

        tblMateriaPrimaDados.setColumnModel(new AnalPrecoVendaPRDadosCelMatColumn());
        tblMateriaPrimaDados.setReadWrite();
        // The Converter button column is attached to tblMateriaPrimaDados, and its clicks go to
        // the Dados model installed above.
        ContatoButtonColumn cb = new ContatoButtonColumn(tblMateriaPrimaDados, 11, "Converter");
        cb.setButtonColumnListener(model);

        // Sharing the selection model means a row picked in either material table selects the same
        // row index in the other, and the characteristics listener fires for both. This works
        // because both tables are always loaded with the same list.
        tblMateriaPrimaDados.setSelectionModel(tblMateriaPrima.getSelectionModel());

        // The characteristics model has no recalculating setValueAt, so edits there do not change
        // the totals.
        tblOutrasCaracteristicas.setModel(new AnalPrecoVendaPRDadosCelMatCaractModel(null));
        tblOutrasCaracteristicas.setColumnModel(new AnalPrecoVendaPRDadosCelMatCaractColumn());
        tblOutrasCaracteristicas.setReadWrite();

    }

    /**
     * Function rows recalculate the totals on every edit, like the other detail tables.
     */
    private void initTblFuncoes() {
        tblFuncoes.setRowSorter(null);

        tblFuncoes.setModel(new AnalPrecoVendaPRCelFuncTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }
        });
        tblFuncoes.setColumnModel(new AnalPrecoVendaPRCelFuncColumnModel());
        tblFuncoes.setReadWrite();
    }

    /**
     * Same pattern for the other-cost rows, whose values feed the Outros total.
     */
    private void initTblOutros() {
        tblOutros.setRowSorter(null);

        tblOutros.setModel(new AnalPrecoVendaPRCelOutrosTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }
        });
        tblOutros.setColumnModel(new AnalPrecoVendaPRCelOutrosColumnModel());
        tblOutros.setReadWrite();
    }

    /**
     * Routes the buttons registered in initFields by comparing the event source; a source not in
     * the list is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarCelula)) {
            btnAdicionarCelulaActionPerformed();
        } else if (e.getSource().equals(btnAdicionarFuncao)) {
            btnAdicionarFuncaoActionPerformed();
        } else if (e.getSource().equals(btnAdicionarMatPrima)) {
            btnAdicionarMatPrimaActionPerformed();
        } else if (e.getSource().equals(btnImportarKits)) {
            btnImportarKitsActionPerformed();
        } else if (e.getSource().equals(btnProcessar)) {
            processarFormulacaoFases();
        } else if (e.getSource().equals(btnRemoverCelula)) {
            btnRemoverCelulaActionPerformed();
        } else if (e.getSource().equals(btnRemoverFuncao)) {
            btnRemoverFuncaoActionPerformed();
        } else if (e.getSource().equals(btnRemoverMatPrima)) {
            btnRemoverMatPrimaActionPerformed();
        } else if (e.getSource().equals(btnAdicionarFuncaoManual)) {
            adicionarFuncaoInformado();
        } else if (e.getSource().equals(btnAdicionarMatPrimaManual)) {
            adicionarMatInformado();
        }
    }

    /**
     * Adds the productive cells picked in a search dialog to the end of the cell table, linked to
     * the current analysis.
     */
    private void btnAdicionarCelulaActionPerformed() {
        List celulas = FinderFrame.find(DAOFactory.getInstance().getDAOCelulaProdutiva());
        List result = new ArrayList();
        List<AnalisePrVendaProdCelEnc> cels = tblCelulas.getObjects();
        int index = 0;
        if (!cels.isEmpty()) {
            // The next index is one past the largest existing one, so with cells numbered 0, 1 and
            // 4 the new cells get 5; with an empty table they get 0.
            Optional<AnalisePrVendaProdCelEnc> temp = cels.stream().max((a1, a2) -> a1.getIndice().compareTo(a2.getIndice()));
            if (temp.isPresent()) {
                index = temp.get().getIndice() + 1;
            }
        }
        for (Object o : celulas) {
            CelulaProdutiva cel = (CelulaProdutiva) o;
            AnalisePrVendaProdCelEnc itCel = new AnalisePrVendaProdCelEnc();
            // Each new cell points to the analysis held in the field, which may still be null
            // here; getItensCelulaAnalisePreco sets the link again when the analysis is read back.
            itCel.setAnalisePrVendaProdPCPEnc(analisePrVendaProdPCPEnc);
            itCel.setCelulaProdutiva(cel);
            itCel.setIndice(index);
            result.add(itCel);
        }
        // Goes through tblCelulasaddRows so the list is sorted by index before being shown.
        tblCelulasaddRows(result, true);
    }

    /**
     * Removes the selected cell rows; their materials, functions and other costs leave with them,
     * since those lists belong to the cell.
     */
    private void btnRemoverCelulaActionPerformed() {
        tblCelulas.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnRemoverFuncaoActionPerformed() {
        tblFuncoes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Functions belong to a cell, so adding one needs a selected cell first.
     */
    private void btnAdicionarFuncaoActionPerformed() {
        if (tblCelulas.getSelectedObject() != null) {
            adicionarFuncaoPesquisado();
        } else {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
        }
    }

    /**
     * Each function chosen in the search becomes a row marked with type 1 and priced at the
     * function's hourly reference value, appended to the selected cell's function list; the table
     * is then reloaded from that list.
     */
    private void adicionarFuncaoPesquisado() {
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        List funcoes = FinderFrame.find(DAOFactory.getInstance().getFuncaoDAO());
        for (Object o : funcoes) {
            Funcao f = (Funcao) o;
            AnalisePrVendaProdCelFunEnc fun = new AnalisePrVendaProdCelFunEnc();
            fun.setFuncao(f);
            fun.setTipoInfFuncao((short) 1);
            fun.setValorUnitario(f.getValorReferenciaHora());
            fun.setAnalisePrVendaProdCelPCPEnc(ite);
            ite.getItemFunCelulas().add(fun);
        }
        tblFuncoes.addRows(ite.getItemFunCelulas(), false);
    }

    /**
     * A hand-entered function row is marked with type 0 and starts blank, so the user fills in its
     * values in the table.
     */
    private void adicionarFuncaoInformado() {
        // Like the search-based add, this needs a selected cell.
        if (tblCelulas.getSelectedObject() == null) {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
            return;
        }
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        AnalisePrVendaProdCelFunEnc fun = new AnalisePrVendaProdCelFunEnc();
        fun.setAnalisePrVendaProdCelPCPEnc(ite);
        fun.setTipoInfFuncao((short) 0);
        ite.getItemFunCelulas().add(fun);
        tblFuncoes.addRows(ite.getItemFunCelulas(), false);
    }

    /**
     * Removes the selected rows from the material table model.
     */
    private void btnRemoverMatPrimaActionPerformed() {
        tblMateriaPrima.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Materials belong to a cell, so the search-based add needs a selected cell first.
     */
    private void btnAdicionarMatPrimaActionPerformed() {
        if (tblCelulas.getSelectedObject() != null) {
            adicionarMatPesquisado();
        } else {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
        }
    }

    /**
     * A hand-entered material is marked with type 0 and has no GradeCor, so the price lookups in
     * the popup and sugerirPeso skip it.
     */
    private void adicionarMatInformado() {
        if (tblCelulas.getSelectedObject() == null) {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
            return;
        }
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        AnalisePrVendaProdCelMatEnc it = new AnalisePrVendaProdCelMatEnc();
        it.setTipoGradeInf((short) 0);
        it.setAnalisePrVendaProdCelPCPEnc(ite);
        ite.getItemMatCelulas().add(it);
        tblMateriaPrima.addRows(ite.getItemMatCelulas(), false);
        tblMateriaPrimaDados.addRows(ite.getItemMatCelulas(), false);
    }

    /**
     * Each grade chosen in the search becomes a material row marked with type 1 and linked to the
     * selected cell; prices and weights are not looked up here.
     */
    private void adicionarMatPesquisado() {
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor());
        List result = new ArrayList();
        for (Object o : gr) {
            AnalisePrVendaProdCelMatEnc it = new AnalisePrVendaProdCelMatEnc();
            it.setGradeCor((GradeCor) o);
            it.setTipoGradeInf((short) 1);
            it.setAnalisePrVendaProdCelPCPEnc(ite);
            result.add(it);
        }
        // The new rows are appended to the cell's list and both material tables are reloaded from
        // that list, keeping their rows aligned for the shared selection.
        ite.getItemMatCelulas().addAll(result);
        tblMateriaPrima.addRows(ite.getItemMatCelulas(), false);
        tblMateriaPrimaDados.addRows(ite.getItemMatCelulas(), false);
    }

    /**
     * Imports the items of the kits chosen in a search as materials of the selected cell, scaled
     * by a kit count the user types.
     */
    private void btnImportarKitsActionPerformed() {
        try {
            if (tblCelulas.getSelectedObject() != null) {
                AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
                List<KitProdutos> kitProdutos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOKitProdutos());
                if (kitProdutos != null && !kitProdutos.isEmpty()) {
                    // The count defaults to 1.0; a null answer means the dialog was cancelled and
                    // nothing is added.
                    Double qtd = DialogsHelper.showInputDouble("Informe a quantidade de Kits", 1.0);
                    if (qtd == null) {
                        return;
                    }
                    List<AnalisePrVendaProdCelMatEnc> listItensMat = buscaKitsProdutos(kitProdutos, qtd, ite);
                    // The cell's material list is created first when it is missing, so addAll has
                    // a list to append to.
                    if (ite.getItemMatCelulas() == null) {
                        ite.setItemMatCelulas(new ArrayList<AnalisePrVendaProdCelMatEnc>());
                    }
                    ite.getItemMatCelulas().addAll(listItensMat);
                    tblMateriaPrima.addRows(ite.getItemMatCelulas(), false);
                    tblMateriaPrimaDados.addRows(ite.getItemMatCelulas(), false);
                }
            } else {
                DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Turns every item of every chosen kit into a material row of the given cell, in kit order,
     * and returns them without adding them anywhere.
     */
    private List<AnalisePrVendaProdCelMatEnc> buscaKitsProdutos(List<KitProdutos> kitProdutos, Double qtd, AnalisePrVendaProdCelEnc ite) throws ExceptionService, GradeCorNotFoundException {
        List<AnalisePrVendaProdCelMatEnc> toAdd = new ArrayList<>();
        for (KitProdutos kitProd : kitProdutos) {
            for (ItemKitProd itemKit : kitProd.getItensKitProdutos()) {
                AnalisePrVendaProdCelMatEnc itemMaterial = new AnalisePrVendaProdCelMatEnc();
                itemMaterial.setObservacao(kitProd.getDescricao());
                // A kit count of zero or less falls back to the kit's own quantities instead of
                // zeroing them. For example, 3 kits of an item with quantity 2 give 6.
                if (qtd > 0) {
                    itemMaterial.setQuantidade(itemKit.getQuantidade() * qtd);
                    itemMaterial.setQuantidadeRef(itemKit.getQuantidadeRef() * qtd);
                } else {
                    itemMaterial.setQuantidade(itemKit.getQuantidade());
                    itemMaterial.setQuantidadeRef(itemKit.getQuantidadeRef());
                }
                // Grade, dimensions, weights and volume are copied as they are in the kit item;
                // only the two quantities are multiplied by the kit count.
                itemMaterial.setGradeCor(itemKit.getGradeCor());
                itemMaterial.setAltura(itemKit.getAltura());
                itemMaterial.setComprimento(itemKit.getComprimento());
                itemMaterial.setLargura(itemKit.getLargura());
                itemMaterial.setPesoBruto(itemKit.getPesoBruto());
                itemMaterial.setPesoLiquido(itemKit.getPesoLiquido());
                itemMaterial.setVolume(itemKit.getVolume());
                itemMaterial.setObservacao(itemKit.getObservacao());
                // Each item is linked to the cell here, so the caller only has to append the list.
                itemMaterial.setAnalisePrVendaProdCelPCPEnc(ite);
                itemMaterial.setProducaoPropria(itemKit.getProducaoPropria());
                toAdd.add(itemMaterial);
            }
        }
        return toAdd;
    }

    /**
     * Runs only when both a routing and a formulation are chosen; it rebuilds the cells from the
     * formulation and then locks the manual cell and material controls.
     */
    private void processarFormulacaoFases() {
        if (cmbRoteiroProducao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um roteiro de produção.");
            return;
        }
        if (cmbFormulacaoFases.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione uma formulação de fases.");
            return;
        }
        try {
            FormulacaoFases f = (FormulacaoFases) cmbFormulacaoFases.getSelectedItem();
            if (f != null) {
                converterFormulacaoFases(f);
            } else {
                clearData();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), (Throwable) ex);
            DialogsHelper.showError("Erro ao converter as formulações de fases.");
        }
        // Both lock methods run even after an error, so the buttons follow the combos' current
        // selection.
        bloquearBotoesFormulacao();
        bloquearBotoesRoteiro();
    }

    /**
     * Creates a simulation item only when the grade item has none, linking both sides to each
     * other; an existing one is kept as it is.
     */
    private void criarItemSimulacaoVendas(GradeItemCotVendas g) {
        ItemSimulacaoCotVendas itemSimulacaoCot = g.getItemSimulacaoCotVendas();
        if (itemSimulacaoCot == null) {
            itemSimulacaoCot = new ItemSimulacaoCotVendas();
            itemSimulacaoCot.setGradeItemCotVendas(g);
            g.setItemSimulacaoCotVendas(itemSimulacaoCot);
        }
    }

    /**
     * Replaces the analysis cells with one cell per formulation item, each with its phase
     * materials priced by the chosen cost type, then shows them, numbers them and recalculates.
     */
    private void converterFormulacaoFases(FormulacaoFases f) throws ExceptionService {
        if (analisePrVendaProdPCPEnc == null) {
            analisePrVendaProdPCPEnc = new AnalisePrVendaProdEnc();
        }
        // The previous cells are dropped first, so processing again does not pile up cells. If a
        // price lookup throws later, the list holds only the cells built so far.
        analisePrVendaProdPCPEnc.getItensCelulaAnalPreco().clear();
        analisePrVendaProdPCPEnc.setFormulacaoFases((FormulacaoFases) cmbFormulacaoFases.getSelectedItem());
        analisePrVendaProdPCPEnc.setRoteiroProducao((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());
        for (ItemFormulacaoFases it : f.getItemFormulacaoFases()) {
            AnalisePrVendaProdCelEnc gr = new AnalisePrVendaProdCelEnc();
            gr.setCelulaProdutiva(it.getFaseProdutiva().getCelulaProdutiva());
            // Hours are the phase's quantity per hour times qtdeRef, and the planned value is
            // hours times the cell's hourly cost: 2.5 hours at 40 per hour gives 100.
            gr.setHorasExecucao(it.getFaseProdutiva().getQtdePorHora() * qtdeRef);
            gr.setValorPrevisto(gr.getHorasExecucao() *
                    it.getFaseProdutiva().getCelulaProdutiva().getValorCustoHora());
            gr.setAnalisePrVendaProdPCPEnc(analisePrVendaProdPCPEnc);
            analisePrVendaProdPCPEnc.getItensCelulaAnalPreco().add(gr);
            // Each phase material becomes a material row of the new cell with the phase's quantity
            // and dimensions.
            for (ItemFormFasesProdutivas aux : it.getItensFormFasesProdutivas()) {
                AnalisePrVendaProdCelMatEnc m = new AnalisePrVendaProdCelMatEnc();
                m.setGradeCor(aux.getGradeCor());
                m.setQuantidade(qtdeRef * aux.getQuantidade());
                m.setLargura(aux.getLargura());
                m.setComprimento(aux.getComprimento());
                m.setAltura(aux.getAltura());
                m.setVolume(aux.getVolume());
                // The unit price comes from getValorUnitario and the row value is unit price times
                // quantity, e.g. 3.0 times 4 units gives 12.0; a lookup with no result counts as
                // 0.
                m.setValorUnitario(getValorUnitario(aux.getGradeCor()));
                m.setValor(m.getValorUnitario() * m.getQuantidade());
                m.setAnalisePrVendaProdCelPCPEnc(gr);
                gr.getItemMatCelulas().add(m);
                // The weight suggestion runs after the quantity is set because both weights are
                // multiplied by it.
                sugerirPeso(m);
            }
        }

        // ordenarIndex then numbers the cells 0 to n-1 in table order, and the totals are
        // recomputed from the new data.
        tblCelulasaddRows(analisePrVendaProdPCPEnc.getItensCelulaAnalPreco(), false);
        ordenarIndex();
        calcularValorTotalOrcado();
    }

    /**
     * Reloads the formulation combo for the selected routing, or clears the combo and the cell and
     * material tables when there is none, and then updates the locks.
     */
    private void findFormulacaoFases() {
        RoteiroProducao rot = (RoteiroProducao) cmbRoteiroProducao.getSelectedItem();
        if (rot != null) {
            try {
                // When the routing has no formulations, the combo's data is cleared instead of
                // keeping the formulations of the previous routing.
                List aux = FormulacaoFasesUtilities.findFormulacaoFases(rot);
                if (aux != null && !aux.isEmpty()) {
                    cmbFormulacaoFases.setModel(new DefaultComboBoxModel<Object>(aux.toArray()));
                    cmbFormulacaoFases.clear();
                } else {
                    cmbFormulacaoFases.clearData();
                }
                cmbFormulacaoFases.clear();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), (Throwable) ex);
                DialogsHelper.showError("Erro ao pesquisar o roteiro de produção.");
            }
        } else {
            cmbFormulacaoFases.clear();
            clearData();
        }
        bloquearBotoesFormulacao();
        bloquearBotoesRoteiro();
    }

    /**
     * Empties only the cell and material tables; the function, other-cost and Dados tables keep
     * their rows.
     */
    private void clearData() {
        tblCelulas.clear();
        tblMateriaPrima.clear();
    }

    /**
     * With a routing chosen, the cells come from its formulation, so adding, removing and editing
     * cells is turned off; with no routing they are turned back on.
     */
    private void bloquearBotoesRoteiro() {
        boolean enable = true;
        if (cmbRoteiroProducao.getSelectedItem() != null) {
            enable = false;
        }
        btnAdicionarCelula.setEnabled(enable);
        btnRemoverCelula.setEnabled(enable);
        ((AnalPrecoVendaPRCelTableModel) tblCelulas.getModel()).setEditable(enable);
    }

    /**
     * With a formulation chosen, its materials are used, so the material add, remove and kit
     * buttons and the material table are turned off; clearing the formulation turns them back on.
     */
    private void bloquearBotoesFormulacao() {
        boolean enable = true;
        if (cmbFormulacaoFases.getSelectedItem() != null) {
            enable = false;
        }
        btnAdicionarMatPrima.setEnabled(enable);
        btnAdicionarMatPrimaManual.setEnabled(enable);
        btnRemoverMatPrima.setEnabled(enable);
        btnImportarKits.setEnabled(enable);
        ((AnalPrecoVendaPRCelMatModel) tblMateriaPrima.getModel()).setEditable(enable);
    }

    /**
     * Only routing changes are handled. The event's state is not checked, so a change that
     * deselects one item and selects another runs findFormulacaoFases for both events.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbRoteiroProducao))
            findFormulacaoFases();

    }

    /**
     * Builds a new popup on each right click; the listener below runs the chosen action and
     * recalculates the totals.
     */
    private void tblMateriaPrimaMouseClicked(int x, int y) {
        JPopupMenu j = new JPopupMenu("Opções");
        JMenuItem itemPrecoMedio = new JMenuItem("Buscar último preço médio para os selecionados");
        JMenuItem itemPrecoCusto = new JMenuItem("Buscar último preço custo para os selecionados");
        JMenuItem itemTabelaPrecoBase = new JMenuItem("Buscar preços da tabela de preço base para os selecionados");
        JMenuItem itemPrecoMedioTodos = new JMenuItem("Buscar último preço médio para todos");
        JMenuItem itemPrecoCustoTodos = new JMenuItem("Buscar último preço custo para todos");
        JMenuItem itemTabelaPrecoBaseTodos = new JMenuItem("Buscar preços da tabela de preço base para todos");
        JMenuItem itemSubstituir = new JMenuItem("Substituir");
        j.add(itemPrecoCusto);
        j.add(itemPrecoMedio);
        j.add(itemTabelaPrecoBase);
        j.add(itemPrecoCustoTodos);
        j.add(itemPrecoMedioTodos);
        j.add(itemTabelaPrecoBaseTodos);
        j.add(itemSubstituir);
        ActionListener ac = new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (ae.getSource().equals(itemPrecoMedio)) {
                    buscarUltimoPrecoMedio(tblMateriaPrima.getSelectedObjects());
                } else if (ae.getSource().equals(itemPrecoCusto)) {
                    buscarUltimoPrecoCusto(tblMateriaPrima.getSelectedObjects());
                } else if (ae.getSource().equals(itemPrecoCustoTodos)) {
                    buscarUltimoPrecoCusto(tblMateriaPrima.getObjects());
                } else if (ae.getSource().equals(itemPrecoMedioTodos)) {
                    buscarUltimoPrecoMedio(tblMateriaPrima.getObjects());
                } else if (ae.getSource().equals(itemTabelaPrecoBase)) {
                    buscarValorTabelaPrecoBase(tblMateriaPrima.getSelectedObjects());
                } else if (ae.getSource().equals(itemTabelaPrecoBaseTodos)) {
                    buscarValorTabelaPrecoBase(tblMateriaPrima.getObjects());
                } else if (ae.getSource().equals(itemSubstituir)) {
                    substituirProdutosMat();
                }
                calcularValorTotalOrcado();
            }
        };
        itemPrecoMedio.addActionListener(ac);
        itemPrecoCusto.addActionListener(ac);
        itemPrecoCustoTodos.addActionListener(ac);
        itemPrecoMedioTodos.addActionListener(ac);
        itemTabelaPrecoBase.addActionListener(ac);
        itemTabelaPrecoBaseTodos.addActionListener(ac);
        itemSubstituir.addActionListener(ac);
        j.show(tblMateriaPrima, x, y);
    }

    /**
     * For each row with a grade, sets the unit price to the average price of its product and the
     * value to unit price times quantity, e.g. 2.5 times 4 gives 10.
     */
    private void buscarUltimoPrecoMedio(List objects) {
        try {
            for (Object o : objects) {
                AnalisePrVendaProdCelMatEnc io = (AnalisePrVendaProdCelMatEnc) o;
                if (io.getGradeCor() != null) {
                    Double valor = getUltimoPrecoMedio(io.getGradeCor());
                    io.setValorUnitario(valor);
                    io.setValor(io.getValorUnitario() * io.getQuantidade());
                }
            }
            tblMateriaPrima.repaint();
            calcularValorTotalOrcado();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), (Throwable) ex);
            DialogsHelper.showError("Erro ao buscar os valores.");
        }
    }

    /**
     * Asks the stock balance utility for the product's average price as of today for the logged
     * company, over all stock centres of own stock, loading values only.
     */
    private Double getUltimoPrecoMedio(final GradeCor gc) throws ExceptionService {
        return SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), gc.getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
    }

    /**
     * Same loop as buscarUltimoPrecoMedio, using the product's last cost; rows without a grade are
     * skipped.
     */
    private void buscarUltimoPrecoCusto(List objects) {
        try {
            for (Object o : objects) {
                AnalisePrVendaProdCelMatEnc io = (AnalisePrVendaProdCelMatEnc) o;
                if (io.getGradeCor() != null) {
                    Double valor = getUltimoPrecoCusto(io.getGradeCor());
                    io.setValorUnitario(valor);
                    io.setValor(io.getValorUnitario() * io.getQuantidade());
                }
            }
            tblMateriaPrima.repaint();
            calcularValorTotalOrcado();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), (Throwable) ex);
            DialogsHelper.showError("Erro ao buscar os valores.");
        }
    }

    /**
     * The last cost comes from the CompEstoque component for the grade's product and the logged
     * company.
     */
    private Double getUltimoPrecoCusto(final GradeCor gc) throws ExceptionService {
        CompEstoque comp = Context.get(CompEstoque.class);
        return comp.getUltimoCusto(gc.getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa());

    }

    /**
     * Same loop, using the sale value of the base price table; rows without a grade are skipped.
     */
    private void buscarValorTabelaPrecoBase(List objects) {
        try {
            for (Object o : objects) {
                AnalisePrVendaProdCelMatEnc io = (AnalisePrVendaProdCelMatEnc) o;
                if (io.getGradeCor() != null) {
                    Double valor = getValorTabelaPrecoBase(io.getGradeCor());
                    io.setValorUnitario(valor);
                    io.setValor(io.getValorUnitario() * io.getQuantidade());
                }
            }
            tblMateriaPrima.repaint();
            calcularValorTotalOrcado();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), (Throwable) ex);
            DialogsHelper.showError("Erro ao buscar os valores.");
        }
    }

    /**
     * Reads today's base table sale value of the grade's product for the logged company, in the
     * currency set in the billing options.
     */
    private Double getValorTabelaPrecoBase(final GradeCor gc) throws ExceptionService {
        ServiceCalcTabelaPrecosImpl service = Context.get(ServiceCalcTabelaPrecosImpl.class);
        Double valorVenda = service.getValorVendaTabBaseUsoInterno(gc.getProdutoGrade().getProduto(), new Date(),
                StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getMoeda());
        return valorVenda;

    }

    /**
     * Walks every cell in the table and sums planned cell values, material values and weights,
     * function values and other-cost values. For example, a cell of 100 with materials of 50,
     * functions of 30 and other costs of 20 gives a total of 200.
     */
    private void calcularValorTotalOrcado() {
        double valorMat = 0;
        double valorCel = 0;
        double valorFunc = 0;
        double valorOutros = 0;
        double pesoBruto = 0;
        double pesoLiquido = 0;
        double pesoBrutoMat = 0;
        double pesoLiquidoMat = 0;
        for (Object o : tblCelulas.getObjects()) {
            AnalisePrVendaProdCelEnc it = (AnalisePrVendaProdCelEnc) o;
            valorCel += it.getValorPrevisto();
            for (AnalisePrVendaProdCelMatEnc ob : it.getItemMatCelulas()) {
                valorMat += ob.getValor();
                // The gross and net sums and the material sums add the same material weights, so
                // both pairs get equal values; they differ only in which fields the manual flag
                // guards.
                pesoBruto += ob.getPesoBruto();
                pesoLiquido += ob.getPesoLiquido();
                pesoBrutoMat += ob.getPesoBruto();
                pesoLiquidoMat += ob.getPesoLiquido();
            }
            for (AnalisePrVendaProdCelFunEnc ob : it.getItemFunCelulas()) {
                valorFunc += ob.getValor();
            }
            for (AnalisePrVendaProdCelOutrosEnc ob : it.getItemOutros()) {
                valorOutros += ob.getValor();
            }
        }

        // With manual values on, all five value fields keep what the user typed; otherwise each
        // one is overwritten with its sum and the total is the sum of the four parts.
        if (!chcInformarValorManual.isSelected()) {
            txtValorTotalOrcado.setDouble(valorCel + valorFunc + valorMat + valorOutros);
            txtValorCelulas.setDouble(valorCel);
            txtValorFuncoes.setDouble(valorFunc);
            txtValorOutros.setDouble(valorOutros);
            txtValorMateriais.setDouble(valorMat);
        }
        // The manual weight flag guards only the gross and net fields; the material weight fields
        // below are always refreshed.
        if (!chcInformarPesoManual.isSelected()) {
            txtPesoBruto.setDouble(pesoBruto);
            txtPesoLiquido.setDouble(pesoLiquido);
        }
        txtPesoBrutoMateriais.setDouble(pesoBrutoMat);
        txtPesoLiquidoMateriais.setDouble(pesoLiquidoMat);
    }

    /**
     * Picks the price source from the cost-type radio buttons, in the order average price, last
     * cost, base table value; with none selected, or when the lookup returns null, the price is 0.
     */
    private Double getValorUnitario(final GradeCor gradeCor) throws ExceptionService {
        Double vlrBase = 0d;
        if (rdbPrecoMedio.isSelected()) {
            vlrBase = getUltimoPrecoMedio(gradeCor);
        } else if (rdbUltimoCusot.isSelected()) {
            vlrBase = getUltimoPrecoCusto(gradeCor);
        } else if (rdbValorTabelaPrecoBase.isSelected()) {
            vlrBase = getValorTabelaPrecoBase(gradeCor);
        }
        vlrBase = vlrBase == null ? 0d : vlrBase;
        return vlrBase;
    }


    /**
     * Loads a saved analysis and its grade onto the screen: routings and formulations, the cells
     * and the stored totals and flags, then sets the locks. A null analysis leaves the screen as
     * it was.
     */
    public void currentObjectToScreen(AnalisePrVendaProdEnc analise, GradeCor gc) {
        analisePrVendaProdPCPEnc = analise;
        if (analisePrVendaProdPCPEnc == null) {
            return;
        }
        // setGradeCor already reloads the routings, and the next line reloads them again before
        // the formulations are read.
        setGradeCor(gc);
        findRoteirosProducao();
        findFormulacaoFases();
        // When setting the routing changes the combo's selection, itemStateChanged reloads the
        // formulations for that routing before the saved formulation is selected.
        cmbRoteiroProducao.setSelectedItem(analisePrVendaProdPCPEnc.getRoteiroProducao());
        cmbFormulacaoFases.setSelectedItem(analisePrVendaProdPCPEnc.getFormulacaoFases());
        // A saved routing that is not among those found for the grade is shown alone in a one-item
        // model, so the analysis keeps its routing.
        if (cmbRoteiroProducao.getSelectedItem() == null && analisePrVendaProdPCPEnc.getRoteiroProducao() != null) {
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(analisePrVendaProdPCPEnc.getRoteiroProducao());
            cmbRoteiroProducao.setModel(df);
            cmbRoteiroProducao.setSelectedItem(analisePrVendaProdPCPEnc.getRoteiroProducao());
        }
        // The same fallback for a saved formulation missing from the loaded list.
        if (cmbFormulacaoFases.getSelectedItem() == null && analisePrVendaProdPCPEnc.getFormulacaoFases() != null) {
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(analisePrVendaProdPCPEnc.getFormulacaoFases());
            cmbFormulacaoFases.setModel(df);
            cmbFormulacaoFases.setSelectedItem(analisePrVendaProdPCPEnc.getFormulacaoFases());
        }
        // Cells are shown in index order; the totals that follow are the stored ones, not
        // recomputed, so they show exactly what was saved.
        tblCelulasaddRows(analisePrVendaProdPCPEnc.getItensCelulaAnalPreco(), false);
        chcInformarPesoManual.setSelectedFlag(analise.getInformarPeso());
        chcInformarValorManual.setSelectedFlag(analise.getInformarValores());
        txtValorTotalOrcado.setDouble(analise.getValorTotal());
        txtValorMateriais.setDouble(analise.getValorTotalMat());
        txtValorCelulas.setDouble(analise.getValorTotalCel());
        txtValorFuncoes.setDouble(analise.getValorTotalFunc());
        txtValorOutros.setDouble(analise.getValorTotalOutros());
        txtPesoLiquido.setDouble(analise.getPesoLiquido());
        txtPesoBruto.setDouble(analise.getPesoBruto());
        txtPesoLiquidoMateriais.setDouble(analise.getPesoLiquidoMateriais());
        txtPesoBrutoMateriais.setDouble(analise.getPesoBrutoMateriais());
        // Locks are set from the restored selections, so an analysis with a routing and
        // formulation opens with the manual controls turned off.
        bloquearBotoesRoteiro();
        bloquearBotoesFormulacao();
    }

    /**
     * Setting the grade reloads its routings immediately, which discards any routing and
     * formulation choice on screen.
     */
    public void setGradeCor(GradeCor gc) {
        gradeCor = gc;
        findRoteirosProducao();
    }

    /**
     * Fills the routing combo with the routings of the current grade, filtered by company when the
     * PCP options ask for it.
     */
    private void findRoteirosProducao() {
        if (getGradeCor() == null) {
            return;
        }
        try {
            Empresa empresa = null;
            // The option value 1 restricts the search to the logged company; any other value
            // passes a null company.
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List rot = RoteiroProducaoUtilites.findRoteirosProducao(getGradeCor(), empresa);
            cmbRoteiroProducao.setModel(new DefaultComboBoxModel<Object>(rot.toArray()));
            cmbRoteiroProducao.clear();
            cmbFormulacaoFases.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), (Throwable) ex);
            DialogsHelper.showError("Erro ao pesquisar o Roteiro de Produção.");
        }

    }

    /**
     * Writes the screen state into the analysis, creating it when none is loaded, and returns the
     * same object that currentObjectToScreen received.
     */
    public AnalisePrVendaProdEnc getAnalisePrecoVenda() {
        if (analisePrVendaProdPCPEnc == null) {
            analisePrVendaProdPCPEnc = new AnalisePrVendaProdEnc();
        }
        analisePrVendaProdPCPEnc.setFormulacaoFases((FormulacaoFases) cmbFormulacaoFases.getSelectedItem());
        analisePrVendaProdPCPEnc.setRoteiroProducao((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());
        // The cell list comes from the table, with every child row relinked to its cell and every
        // cell to the analysis.
        analisePrVendaProdPCPEnc.setItensCelulaAnalPreco(getItensCelulaAnalisePreco(analisePrVendaProdPCPEnc));
        analisePrVendaProdPCPEnc.setPesoLiquido(txtPesoLiquido.getDouble());
        analisePrVendaProdPCPEnc.setPesoBruto(txtPesoBruto.getDouble());
        analisePrVendaProdPCPEnc.setPesoLiquidoMateriais(txtPesoLiquidoMateriais.getDouble());
        analisePrVendaProdPCPEnc.setPesoBrutoMateriais(txtPesoBrutoMateriais.getDouble());
        analisePrVendaProdPCPEnc.setValorTotal(txtValorTotalOrcado.getDouble());
        analisePrVendaProdPCPEnc.setValorTotalCel(txtValorCelulas.getDouble());
        analisePrVendaProdPCPEnc.setValorTotalFunc(txtValorFuncoes.getDouble());
        analisePrVendaProdPCPEnc.setValorTotalOutros(txtValorOutros.getDouble());
        analisePrVendaProdPCPEnc.setValorTotalMat(txtValorMateriais.getDouble());
        analisePrVendaProdPCPEnc.setInformarPeso(chcInformarPesoManual.isSelectedFlag());
        analisePrVendaProdPCPEnc.setInformarValores(chcInformarValorManual.isSelectedFlag());
        return analisePrVendaProdPCPEnc;
    }

    /**
     * Sets the parent of every cell and of each of its function, material and other-cost rows, so
     * rows added on screen or imported point to the right owner when the analysis is saved.
     */
    private List<AnalisePrVendaProdCelEnc> getItensCelulaAnalisePreco(AnalisePrVendaProdEnc analisePrVendaProdPCPEnc) {
        for (Object ob : tblCelulas.getObjects()) {
            AnalisePrVendaProdCelEnc al = (AnalisePrVendaProdCelEnc) ob;
            al.setAnalisePrVendaProdPCPEnc(analisePrVendaProdPCPEnc);
            for (AnalisePrVendaProdCelFunEnc cel : al.getItemFunCelulas()) {
                cel.setAnalisePrVendaProdCelPCPEnc(al);
            }
            for (AnalisePrVendaProdCelMatEnc mat : al.getItemMatCelulas()) {
                mat.setAnalisePrVendaProdCelPCPEnc(al);
            }
            for (AnalisePrVendaProdCelOutrosEnc out : al.getItemOutros()) {
                out.setAnalisePrVendaProdCelPCPEnc(al);
            }
        }
        // Returns the table's own list, so the analysis and the table hold the same cells
        // afterwards.
        return tblCelulas.getObjects();
    }

    /**
     * Only drops the analysis reference; the tables, combos and fields keep their contents until a
     * new analysis is loaded.
     */
    void clearScreen() {
        analisePrVendaProdPCPEnc = null;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    /**
     * Moves the selected cell one row down and then rewrites every index so they stay 0 to n-1 in
     * table order.
     */
    private void moveDown() {
        tblCelulas.moveDownSelectedRow();
        ordenarIndex();
    }

    private void moveUp() {
        tblCelulas.moveUpSelectedRow();
        ordenarIndex();
    }

    /**
     * Numbers the cells by table position: after moving the third of three cells up, it becomes
     * index 1 and the former second cell becomes 2.
     */
    private void ordenarIndex() {
        int i = 0;
        List<AnalisePrVendaProdCelEnc> itens = tblCelulas.getObjects();
        for (AnalisePrVendaProdCelEnc item : itens) {
            item.setIndice(i);
            i++;
        }
    }

    /**
     * For each selected material, asks the user to pick a replacement grade in a search, naming
     * the current grade or, when there is none, the typed description.
     */
    private void substituirProdutosMat() {
        List<AnalisePrVendaProdCelMatEnc> prods = tblMateriaPrima.getSelectedObjects();
        for (AnalisePrVendaProdCelMatEnc prod : prods) {
            String nome = prod.getDescricaoGrade();
            if (prod.getGradeCor() != null) {
                nome = prod.getGradeCor().toString();
            }
            DialogsHelper.showInfo("Selecione o produto para substituir " + nome);
            GradeCor gc = (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor());
            // Cancelling the search leaves that material unchanged and moves on to the next
            // selected row.
            if (gc != null) {
                prod.setGradeCor(gc);
                // The typed description, auxiliary code and unit are blanked once a real grade is
                // set, since importFromExcel fills them for rows read from a spreadsheet.
                prod.setDescricaoGrade("");
                prod.setCodAuxiliarGrade("");
                prod.setUnidMedidaGrade("");
            }
        }
    }

    /**
     * Sorts the given list in place by index before showing it; Collections.sort is stable, so
     * cells with equal indices keep their relative order.
     */
    private void tblCelulasaddRows(List<AnalisePrVendaProdCelEnc> itens, boolean flag) {
        Collections.sort(itens, (o1, o2) -> o1.getIndice().compareTo(o2.getIndice()));
        tblCelulas.addRows(itens, flag);
    }

    /**
     * Imports material rows from a spreadsheet chosen by the user, reading the columns the user
     * lists and looking up each product by auxiliary code or by id.
     */
    private void importFromExcel() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad();
            // A cancelled chooser or a missing file ends the import without a message.
            if (f == null || !f.exists())
                return;
            int op = ContatoDialogsHelper.showQuestion("Pesquisar pelo código auxiliar do Produto?");
            // The start line defaults to 2, and a row is read when its index is at least start
            // line minus 1, so with 2 the row of index 0 is skipped and reading begins at index 1.
            int startLine = ContatoDialogsHelper.showInputInt("Informe a linha inicial", 2);
            // The entries are column numbers given in a fixed order: code, name, unit, quantity,
            // reference quantity, length, height and width; the default maps them to columns 1 to
            // 8.
            String colunas = ContatoDialogsHelper.showInputDialog("Informe as colunas(Id/Cod. Auxiliar Produto; Nome; Unidade Medida; Quantidade; Quantidade Referencia;" +
                            "Comprimento;Altura;Largura;) separados por ponto e virgula.", "",
                    "1;2;3;4;5;6;7;8;");
            // An empty answer or a cancelled dialog ends the import.
            if (!TMethods.isStrWithData(colunas)) {
                return;
            }
            String[] columns = TString.splitString(colunas, new char[0]);
            ExcelSheet ex = ToolExcel.read(f);
            // The grade service is fetched once and reused for every row.
            ServiceGradeCorImpl service = Context.get(ServiceGradeCorImpl.class);
            // The rows are added to the tables only after the whole sheet has been read, so an
            // import stopped by an error adds none.
            List novos = new ArrayList();
            for (ExcelSheet.Row row : ex.getRows()) {
                if (row.getIndex() >= startLine - 1) {
                    // Each entry is parsed as a column number for every row; a non-numeric entry
                    // throws NumberFormatException, caught below as an import error.
                    String codProd = row.getCell(Integer.parseInt(columns[0])).asString();
                    String nome = "";
                    // When fewer columns are listed, the missing fields stay at their defaults, an
                    // empty string for text and 0 for numbers.
                    if (columns.length > 1) {
                        nome = row.getCell(Integer.parseInt(columns[1])).asString();
                    }
                    String un = "";
                    if (columns.length > 2) {
                        un = row.getCell(Integer.parseInt(columns[2])).asString();
                    }
                    Double qtd = 0d;
                    if (columns.length > 3) {
                        qtd = row.getCell(Integer.parseInt(columns[3])).asDouble();
                    }
                    Double qtdRef = 0d;
                    if (columns.length > 4) {
                        qtdRef = row.getCell(Integer.parseInt(columns[4])).asDouble();
                    }
                    Double comp = 0d;
                    if (columns.length > 5) {
                        comp = row.getCell(Integer.parseInt(columns[5])).asDouble();
                    }
                    Double alt = 0d;
                    if (columns.length > 6) {
                        alt = row.getCell(Integer.parseInt(columns[6])).asDouble();
                    }
                    Double larg = 0d;
                    if (columns.length > 7) {
                        larg = row.getCell(Integer.parseInt(columns[7])).asDouble();
                    }
                    GradeCor gc = null;
                    // An answer of 0 to the question searches by auxiliary code. Any other answer
                    // parses the code as a numeric id, and a non-numeric value there throws
                    // NumberFormatException, which the catch below reports as an import error.
                    if (op == 0) {
                        gc = service.getFirstByCodAuxProduto(codProd);
                    } else {
                        gc = service.getFirtByIdProduto(Long.valueOf(codProd));
                    }
                    AnalisePrVendaProdCelMatEnc mat = new AnalisePrVendaProdCelMatEnc();
                    mat.setDescricaoGrade(nome);
                    mat.setCodAuxiliarGrade(codProd);
                    mat.setUnidMedidaGrade(un);
                    // A code that finds no product still produces a row, keeping the typed code,
                    // name and unit, with a null grade that price lookups and sugerirPeso skip.
                    mat.setGradeCor(gc);
                    mat.setQuantidade(qtd);
                    mat.setAltura(alt);
                    mat.setComprimento(comp);
                    mat.setLargura(larg);
                    mat.setQuantidadeRef(qtdRef);
                    // Volume is height times length times width, e.g. 2 by 3 by 4 gives 24.
                    mat.setVolume(mat.getAltura() * mat.getComprimento() * mat.getLargura());
                    sugerirPeso(mat);
                    novos.add(mat);
                }
            }
            // Both material tables get the same list so their rows stay aligned for the shared
            // selection model.
            tblMateriaPrima.addRows(novos, true);
            tblMateriaPrimaDados.addRows(novos, true);
        } catch (ExceptionIO | ExceptionParseObject e) {
            logger.error(e);
            DialogsHelper.showError("Erro ao importar os dados: " + e.getMessage());
        } catch (NumberFormatException e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao importar os dados: " + e.getMessage());
        }
    }

    /**
     * Suggests weights from the grade's product: gross is unit weight plus packaging weight times
     * quantity and net is unit weight times quantity, so 1.2 and 0.3 at 10 units give 15 and 12.
     * Rows without a grade keep their weights.
     */
    private void sugerirPeso(AnalisePrVendaProdCelMatEnc mat) {
        if (mat.getGradeCor() != null) {
            mat.setPesoBruto((mat.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario()
                    + mat.getGradeCor().getProdutoGrade().getProduto().getPesoEmbalagem())
                    * mat.getQuantidade());
            mat.setPesoLiquido((mat.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario())
                    * mat.getQuantidade());
        }
    }
}
