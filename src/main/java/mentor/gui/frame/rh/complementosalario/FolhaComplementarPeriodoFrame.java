/*
 * Swing panel that shows one FolhaComplementarPeriodo record: an identifier and period header, a
 * percentage field, and four tabs holding the event items, the INSS, IRRF and FGTS figures, and
 * two rubric tables. Data passes through the inherited currentObject. currentObjectToScreen copies
 * the record's values into the components, and screenToCurrentObject builds a new record from them
 * and links every child row back to that record. The constructor must run initComponents before
 * initTable and initTableRubricas, because the last two replace each table's DefaultTableModel
 * with the typed models that the row renderers cast to or read from. All text fields are
 * read-only, while the three tables are set read-write.
 */
package mentor.gui.frame.rh.complementosalario;

import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.Rubricas1210;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.complementosalario.model.EventosPagComplementarColumnModel;
import mentor.gui.frame.rh.complementosalario.model.EventosPagComplementarTableModel;
import mentor.gui.frame.rh.movimentofolha.model.Rubricas1200ColumnModel;
import mentor.gui.frame.rh.movimentofolha.model.Rubricas1200TableModel;
import mentor.gui.frame.rh.movimentofolha.model.Rubricas1210ColumModel;
import mentor.gui.frame.rh.movimentofolha.model.Rubricas1210TableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Keeps no record state of its own beyond the Swing components. The record lives in the
 * currentObject field inherited from BasePanel, and the two copy methods move it between that
 * field and the components.
 */
public class FolhaComplementarPeriodoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * The labels only carry the captions set in initComponents. No other method reads them or
     * changes them.
     */
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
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
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * These are the titled sub-panels inside the "Impostos" tab. Each lays out its base, rate and
     * value fields, plus their "Dec" and previous-value counterparts, in a five-column grid.
     */
    private ContatoPanel pnlInss;
    private ContatoPanel pnlIrrf;
    /**
     * Each row of this table is a FolhaComplementarPeriodoItem. The typed model comes from
     * initTable, and the cyan row colouring comes from createTableEventos.
     */
    private ContatoTable tblEventos;
    /**
     * Each row is a Rubricas1200 or a Rubricas1210. initTableRubricas sets the models, and the
     * anonymous subclasses built in initComponents colour the rows by rubric type code.
     */
    private ContatoTable tblRubricas1200;
    private ContatoTable tblRubricas1210;
    /**
     * Created with this panel in initComponents, then bound again through setBasePanel at the end
     * of the constructor.
     */
    private ContatoToolbarItens toolbarItensBasicButtons;
    private ContatoDoubleTextField txtAliquotaInss;
    private ContatoDoubleTextField txtAliquotaInssDec;
    private ContatoDoubleTextField txtAliquotaIrrf;
    private ContatoDoubleTextField txtAliquotaIrrfDec;
    private ContatoDoubleTextField txtBaseFgts;
    private ContatoDoubleTextField txtBaseInss;
    private ContatoDoubleTextField txtBaseInssDec;
    private ContatoDoubleTextField txtBaseIrrf;
    private ContatoDoubleTextField txtBaseIrrfDec;
    /**
     * The "Ant" fields show the record's ...Anterior properties. screenToCurrentObject writes them
     * back through the matching setters.
     */
    private ContatoDoubleTextField txtBcInssAnt;
    private ContatoDoubleTextField txtBcInssDecAnt;
    private ContatoDoubleTextField txtBcIrrfAnt;
    private ContatoDoubleTextField txtBcIrrfDecAnt;
    private ContatoDoubleTextField txtDescontos;
    /**
     * Filled only when the record's identifier is positive, and copied back only under the same
     * condition.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtLiquido;
    private ContatoShortTextField txtNrDepIrrf;
    private ContatoDoubleTextField txtPercAumento;
    /**
     * Written with setPeriod(vo.getPeriodo()) but read back with getFinalDate(). The value stored
     * on the record is therefore whatever final date this field reports for its period.
     */
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtProventos;
    private ContatoDoubleTextField txtVrFgts;
    private ContatoDoubleTextField txtVrInss;
    private ContatoDoubleTextField txtVrInssAnt;
    private ContatoDoubleTextField txtVrInssDec;
    private ContatoDoubleTextField txtVrInssDecAnt;
    private ContatoDoubleTextField txtVrIrrf;
    private ContatoDoubleTextField txtVrIrrfAnt;
    private ContatoDoubleTextField txtVrIrrfDec;
    private ContatoDoubleTextField txtVrIrrfDecAnt;

    /**
     * Order matters here. initComponents creates the tables and gives them DefaultTableModels.
     * initTable and initTableRubricas then swap in the typed models and column models. Only after
     * that is the toolbar tied to this panel.
     */
    public FolhaComplementarPeriodoFrame() {
        initComponents();
        initTable();
        initTableRubricas();
        toolbarItensBasicButtons.setBasePanel(this);
    }

    /**
     * Builds the whole component tree in one pass: header rows on this panel, then four tabs
     * inside contatoTabbedPane1. Each component gets a new GridBagConstraints, so a weight or
     * inset set for one cell does not carry over to the next.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // The three tables are built by factory methods instead of plain constructors. The
        // anonymous ContatoTable subclasses they return override prepareRenderer to colour rows by
        // their row objects.
        tblEventos = createTableEventos();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        txtVrFgts = new ContatoDoubleTextField();
        pnlInss = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtVrInss = new ContatoDoubleTextField();
        txtVrInssDec = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtBcInssAnt = new ContatoDoubleTextField();
        txtVrInssAnt = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtBcInssDecAnt = new ContatoDoubleTextField();
        txtVrInssDecAnt = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        txtBaseInss = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtAliquotaInssDec = new ContatoDoubleTextField();
        contatoLabel19 = new ContatoLabel();
        txtAliquotaInss = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtBaseInssDec = new ContatoDoubleTextField();
        pnlIrrf = new ContatoPanel();
        txtVrIrrf = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtVrIrrfDec = new ContatoDoubleTextField();
        txtBcIrrfAnt = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtVrIrrfAnt = new ContatoDoubleTextField();
        txtBcIrrfDecAnt = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        txtVrIrrfDecAnt = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        txtBaseIrrf = new ContatoDoubleTextField();
        txtAliquotaIrrf = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        contatoLabel24 = new ContatoLabel();
        txtAliquotaIrrfDec = new ContatoDoubleTextField();
        txtBaseIrrfDec = new ContatoDoubleTextField();
        txtNrDepIrrf = new ContatoShortTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel25 = new ContatoLabel();
        txtBaseFgts = new ContatoDoubleTextField();
        contatoLabel26 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtLiquido = new ContatoDoubleTextField();
        txtDescontos = new ContatoDoubleTextField();
        txtProventos = new ContatoDoubleTextField();
        contatoPanel3 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRubricas1200 = createTableRubricas();
        contatoPanel4 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblRubricas1210 = createTableRubricas1210();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        contatoLabel29 = new ContatoLabel();
        txtPercAumento = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        // This DefaultTableModel, with four empty rows and four titled columns, is replaced by
        // initTable before the constructor returns. The Eventos tab therefore ends up with
        // EventosPagComplementarTableModel and its column model.
        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEventos);

        // The scroll pane is the only child of contatoPanel1, so gridy 6 and gridwidth 25 still
        // leave it alone in the grid. fill BOTH and both weights at 1.0 make it fill the whole
        // tab, with insets of 5 at the top and 3 at the left.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        // Tabs are indexed in the order they are added: Eventos is 0, Impostos 1, Rubricas 1200 is
        // 2 and Rubricas 1210 is 3.
        contatoTabbedPane1.addTab("Eventos", contatoPanel1);

        // The "Impostos" tab (contatoPanel2) puts pnlInss and pnlIrrf side by side on row 0. Below
        // them, rows 1 and 2 hold the Bc. Fgts, Vr. Fgts and Nr. Dep. Irrf label/field pairs in
        // columns 0 to 2. Rows 3 and 4 hold Proventos, Descontos and Liquido in the same columns.
        contatoLabel8.setText("Vr. Fgts");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        txtVrFgts.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtVrFgts, gridBagConstraints);

        // pnlInss lays out columns 0 to 4 as base, rate, value, previous base and previous value.
        // Rows 1 and 3 hold captions, and rows 2 and 4 hold the matching fields. Its minimum size
        // of 150x30 lets it shrink, while pnlIrrf's minimum equals its preferred 400x130.
        pnlInss.setBorder(BorderFactory.createTitledBorder("Valores Inss"));
        pnlInss.setMinimumSize(new Dimension(150, 30));
        pnlInss.setPreferredSize(new Dimension(400, 130));

        contatoLabel3.setText("Vr. Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel3, gridBagConstraints);

        txtVrInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtVrInss, gridBagConstraints);

        // Components are added in no visual order. With explicit gridx/gridy, position comes from
        // the constraints and not from the add order. For example, txtVrInssDec is added before
        // its caption, yet it appears below it at (2,4).
        txtVrInssDec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtVrInssDec, gridBagConstraints);

        contatoLabel4.setText("Vr. Inss Dec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel4, gridBagConstraints);

        contatoLabel14.setText("Bc. Ant.Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel14, gridBagConstraints);

        txtBcInssAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtBcInssAnt, gridBagConstraints);

        txtVrInssAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtVrInssAnt, gridBagConstraints);

        contatoLabel13.setText("Vr. Inss Ant");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel13, gridBagConstraints);

        contatoLabel12.setText("Bc. Ant  Dec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel12, gridBagConstraints);

        txtBcInssDecAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtBcInssDecAnt, gridBagConstraints);

        txtVrInssDecAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this bottom-right cell of pnlInss has nonzero weights, so it takes all spare width
        // and height and the other cells stay packed at the top-left. If every weight were zero,
        // GridBagLayout would centre the grid inside the titled border.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtVrInssDecAnt, gridBagConstraints);

        contatoLabel15.setText("Vr. Inss Dec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel15, gridBagConstraints);

        contatoLabel17.setText("Bc. Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel17, gridBagConstraints);

        txtBaseInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtBaseInss, gridBagConstraints);

        contatoLabel18.setText("Bc. Inss Dec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel18, gridBagConstraints);

        txtAliquotaInssDec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtAliquotaInssDec, gridBagConstraints);

        contatoLabel19.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel19, gridBagConstraints);

        txtAliquotaInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtAliquotaInss, gridBagConstraints);

        contatoLabel20.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(contatoLabel20, gridBagConstraints);

        txtBaseInssDec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss.add(txtBaseInssDec, gridBagConstraints);

        // pnlInss sits at (0,0) of contatoPanel2 and spans three columns. Those are the same
        // columns 0 to 2 used by the Fgts, Nr. Dep. and totals rows beneath it, so they line up
        // under this panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(pnlInss, gridBagConstraints);

        // pnlIrrf uses the same five columns as pnlInss but starts at row 0, not row 1. Its
        // captions are on rows 0 and 2 and its fields on rows 1 and 3.
        pnlIrrf.setBorder(BorderFactory.createTitledBorder("Valores Irrf"));
        pnlIrrf.setMinimumSize(new Dimension(400, 130));
        pnlIrrf.setPreferredSize(new Dimension(400, 130));

        txtVrIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtVrIrrf, gridBagConstraints);

        contatoLabel5.setText("Vr. Irrf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Vr. Irrf Dec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel6, gridBagConstraints);

        txtVrIrrfDec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtVrIrrfDec, gridBagConstraints);

        txtBcIrrfAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtBcIrrfAnt, gridBagConstraints);

        contatoLabel11.setText("Bc. Irrf Ant.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel11, gridBagConstraints);

        contatoLabel10.setText("Vr.Irrf Ant");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel10, gridBagConstraints);

        txtVrIrrfAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtVrIrrfAnt, gridBagConstraints);

        txtBcIrrfDecAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtBcIrrfDecAnt, gridBagConstraints);

        contatoLabel9.setText("Bc.  Dec Ant");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel9, gridBagConstraints);

        contatoLabel16.setText("Vr. Dec Ant");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel16, gridBagConstraints);

        txtVrIrrfDecAnt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As in pnlInss, the last cell (4,3) carries weightx and weighty 1.0 and absorbs the spare
        // space, keeping the IRRF grid anchored at the top-left of its border.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtVrIrrfDecAnt, gridBagConstraints);

        contatoLabel21.setText("Bc Irrf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel21, gridBagConstraints);

        // No gridx or gridy is set, so both stay GridBagConstraints.RELATIVE, which places the
        // label just right of the previously added component. That component is contatoLabel21 at
        // (0,0), so "Aliquota" lands at (1,0), directly above txtAliquotaIrrf at (1,1).
        contatoLabel22.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel22, gridBagConstraints);

        txtBaseIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtBaseIrrf, gridBagConstraints);

        txtAliquotaIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtAliquotaIrrf, gridBagConstraints);

        contatoLabel23.setText("Bc Irrf Dec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel23, gridBagConstraints);

        contatoLabel24.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(contatoLabel24, gridBagConstraints);

        txtAliquotaIrrfDec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtAliquotaIrrfDec, gridBagConstraints);

        txtBaseIrrfDec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIrrf.add(txtBaseIrrfDec, gridBagConstraints);

        // pnlIrrf takes column 3 of row 0, right after the three columns spanned by pnlInss. Its
        // weightx of 1.0 gives it all the spare width of the tab. With no weighty, it keeps its
        // preferred height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(pnlIrrf, gridBagConstraints);

        // Placed at (2,2) of contatoPanel2, under the right part of pnlInss. It sits beside Bc.
        // Fgts in column 0 and Vr. Fgts in column 1.
        txtNrDepIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrDepIrrf, gridBagConstraints);

        contatoLabel7.setText("Nr. Dep. Irrf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        contatoLabel25.setText("Bc. Fgts");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel25, gridBagConstraints);

        txtBaseFgts.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtBaseFgts, gridBagConstraints);

        contatoLabel26.setText("Proventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel26, gridBagConstraints);

        contatoLabel27.setText("Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel27, gridBagConstraints);

        contatoLabel28.setText("Liquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel28, gridBagConstraints);

        txtLiquido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only weighty in contatoPanel2 is on this row-4 field. Extra height goes below the
        // totals row, so everything above stays at the top of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLiquido, gridBagConstraints);

        txtDescontos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescontos, gridBagConstraints);

        txtProventos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtProventos, gridBagConstraints);

        contatoTabbedPane1.addTab("Impostos", contatoPanel2);

        // This model and the one for tblRubricas1210 below are replaced by initTableRubricas
        // before the constructor returns. They carry none of the rubric columns.
        tblRubricas1200.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblRubricas1200);

        // No gridx or gridy is set, so the scroll pane takes the first free cell. As the only
        // child, with fill BOTH and full weights, it fills the tab. The same holds for the
        // Rubricas 1210 tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Rubricas 1200", contatoPanel3);

        tblRubricas1210.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblRubricas1210);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Rubricas 1210", contatoPanel4);

        // The tabbed pane is on row 5, spanning columns 0 and 1 of the header. It is the only
        // header component with weights, so it grows with the window while the toolbar and fields
        // keep their preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        // The header grid has the toolbar on row 0, the identifier caption and field on rows 1 and
        // 2, and the period caption and field on rows 3 and 4. The 10-pixel top inset on the
        // period caption separates the period block from the identifier above it.
        txtPeriodo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        toolbarItensBasicButtons.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        // "Perc. Aumento" shares rows 3 and 4 with the period in column 1. Its caption uses the
        // same 10-pixel top inset, so both captions sit on one line.
        contatoLabel29.setText("Perc. Aumento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        add(contatoLabel29, gridBagConstraints);

        txtPercAumento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtPercAumento, gridBagConstraints);
    }

    /**
     * Returns a table whose renderer paints every unselected row that has an item with a cyan
     * background. The renderer reads the model through the tblEventos field, which by render time
     * refers to this same table.
     */
    private ContatoTable createTableEventos() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The renderer works in view coordinates, but the model is indexed by model row.
                // With sorting, view row 0 might map to model row 3, and the item is then read
                // from index 3.
                int aux = convertRowIndexToModel(row);
                // The cast needs the model installed by initTable. The DefaultTableModel from
                // initComponents is not an EventosPagComplementarTableModel, so this line only
                // works once the constructor has finished.
                FolhaComplementarPeriodoItem item = (FolhaComplementarPeriodoItem) ((EventosPagComplementarTableModel) tblEventos.getModel()).getObject(aux);
                if (item != null) {
                    // Selected rows are skipped, so they keep whatever background
                    // super.prepareRenderer gave them and the selection stays visible. Rows whose
                    // getObject result is null are also left untouched.
                    if (!isLineSelected(row)) {
                        comp.setBackground(Color.CYAN);
                    }
                }

                return comp;
            }

            // Compares a view row index with getSelectedRows(), which also returns view indices,
            // so no conversion is needed. For a selection of {1, 4}, row 4 returns true and row 2
            // returns false. With nothing selected, the loop does not run and the method returns
            // false.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblEventos.getSelectedRows().length; i++) {
                    if (tblEventos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Copies the record in currentObject into every field and table. If currentObject is null,
     * nothing is touched and the components keep their current content.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FolhaComplementarPeriodo vo = (FolhaComplementarPeriodo) currentObject;
            // For a null or non-positive identifier, the field is not written here and stays as it
            // was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtPeriodo.setPeriod(vo.getPeriodo());
            // Event items, and later both rubric lists, go in through addRows with the flag false.
            // These are the same objects screenToCurrentObject later reads back with getObjects.
            tblEventos.addRows(vo.getFolhaComplementarPeriodoItem(), false);

            txtBaseInss.setDouble(vo.getBaseInss());
            txtAliquotaInss.setDouble(vo.getAliquotaInss());
            txtVrInss.setDouble(vo.getVrInss());
            txtBaseInssDec.setDouble(vo.getBaseInssDec());
            txtAliquotaInssDec.setDouble(vo.getAliquotaInssDec());
            txtVrInssDec.setDouble(vo.getVrInssDec());

            txtBaseIrrf.setDouble(vo.getBaseIrrf());
            txtAliquotaIrrf.setDouble(vo.getAliquotaIrrf());
            txtVrIrrf.setDouble(vo.getVrIrrf());
            txtBaseIrrfDec.setDouble(vo.getBaseIrrfDec());
            txtAliquotaIrrfDec.setDouble(vo.getAliquotaIrrfDec());
            txtVrIrrfDec.setDouble(vo.getVrIrrfDec());

            txtBcInssAnt.setDouble(vo.getBaseInssAnterior());
            txtVrInssAnt.setDouble(vo.getVrInssAnterior());
            txtBcInssDecAnt.setDouble(vo.getBaseInssDecAnterior());
            txtVrInssDecAnt.setDouble(vo.getVrInssdecAnterior());

            txtBcIrrfAnt.setDouble(vo.getBaseIrrfAnterior());
            txtVrIrrfAnt.setDouble(vo.getVrIrrfAnterior());
            txtBcIrrfDecAnt.setDouble(vo.getBaseIrrfDecAnterior());
            txtVrIrrfDecAnt.setDouble(vo.getVrIrrfDecAnterior());
            // The dependants count is the only short value and uses the short field type. All
            // other numeric properties are doubles.
            txtNrDepIrrf.setShort(vo.getNrDepIrrf());

            txtProventos.setDouble(vo.getTotalProventos());
            txtDescontos.setDouble(vo.getTotalDescontos());
            txtLiquido.setDouble(vo.getVlrLiquido());
            txtPercAumento.setDouble(vo.getPercentualAumento());
            tblRubricas1200.addRows(vo.getRubricas1200(), false);
            tblRubricas1210.addRows(vo.getRubricas1210(), false);
            txtBaseFgts.setDouble(vo.getBaseFgts());
            txtVrFgts.setDouble(vo.getVrFgts());
        }
    }

    /**
     * Builds a new FolhaComplementarPeriodo from the screen instead of updating the existing one.
     * Only the properties that have a component here are set. Anything the previous object held
     * outside these fields is not carried into the new instance.
     */
    public void screenToCurrentObject() {
        FolhaComplementarPeriodo vo = new FolhaComplementarPeriodo();
        // Mirrors the rule in currentObjectToScreen: an empty field or a value of 0 or less leaves
        // the new record's identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getFinalDate());
        // The event items come from the table's row objects. Each one is then pointed at the new
        // record through setFolhaComplementar, so the children refer to this instance and not to
        // one built earlier.
        vo.setFolhaComplementarPeriodoItem(tblEventos.getObjects());
        for (FolhaComplementarPeriodoItem item : vo.getFolhaComplementarPeriodoItem()) {
            item.setFolhaComplementar(vo);
        }

        vo.setBaseInss(txtBaseInss.getDouble());
        vo.setAliquotaInss(txtAliquotaInss.getDouble());
        vo.setVrInss(txtVrInss.getDouble());
        vo.setBaseInssDec(txtBaseInssDec.getDouble());
        vo.setAliquotaInssDec(txtAliquotaInssDec.getDouble());
        vo.setVrInssDec(txtVrInssDec.getDouble());

        vo.setBaseIrrf(txtBaseIrrf.getDouble());
        vo.setAliquotaIrrf(txtAliquotaIrrf.getDouble());
        vo.setVrIrrf(txtVrIrrf.getDouble());
        vo.setBaseIrrfDec(txtBaseIrrfDec.getDouble());
        vo.setAliquotaIrrfDec(txtAliquotaIrrfDec.getDouble());
        vo.setVrIrrfDec(txtVrIrrfDec.getDouble());

        vo.setBaseFgts(txtBaseFgts.getDouble());
        vo.setVrFgts(txtVrFgts.getDouble());

        vo.setBaseInssAnterior(txtBcInssAnt.getDouble());
        vo.setVrInssAnterior(txtVrInssAnt.getDouble());
        vo.setBaseInssDecAnterior(txtBcInssDecAnt.getDouble());
        vo.setVrInssdecAnterior(txtVrInssDecAnt.getDouble());

        vo.setBaseIrrfAnterior(txtBcIrrfAnt.getDouble());
        vo.setVrIrrfAnterior(txtVrIrrfAnt.getDouble());
        vo.setBaseIrrfDecAnterior(txtBcIrrfDecAnt.getDouble());
        vo.setVrIrrfDecAnterior(txtVrIrrfDecAnt.getDouble());
        vo.setNrDepIrrf(txtNrDepIrrf.getShort());

        vo.setTotalProventos(txtProventos.getDouble());
        vo.setTotalDescontos(txtDescontos.getDouble());
        vo.setVlrLiquido(txtLiquido.getDouble());
        vo.setPercentualAumento(txtPercAumento.getDouble());
        // Both rubric lists come straight from their tables. The loops below give every
        // Rubricas1200 and Rubricas1210 row the new record as its parent, the same way as the
        // event items.
        vo.setRubricas1200(tblRubricas1200.getObjects());
        vo.setRubricas1210(tblRubricas1210.getObjects());
        for (Rubricas1200 rubricas1200 : vo.getRubricas1200()) {
            rubricas1200.setFolhaComplemento(vo);
        }
        for (Rubricas1210 rubricas1210 : vo.getRubricas1210()) {
            rubricas1210.setFolhaComplemento(vo);
        }

        // The new record replaces the inherited currentObject. The old instance is no longer
        // referenced from this panel.
        currentObject = vo;
    }

    /**
     * Returns the DAO for FolhaComplementarPeriodo from the CoreDAOFactory singleton.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFolhaComplementarPeriodo();
    }

    /**
     * Gives keyboard focus to the period field.
     */
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * Replaces the design-time model of tblEventos with an EventosPagComplementarTableModel over
     * an empty list. The cyan renderer casts to this model, so it must be set before the table is
     * painted. The column model is applied after the data model.
     */
    private void initTable() {
        tblEventos.setModel(new EventosPagComplementarTableModel(new ArrayList()));
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
        tblEventos.setColumnModel(new EventosPagComplementarColumnModel());
    }

    public void confirmAction() throws ExceptionService {

    }

    /**
     * Does for both rubric tables what initTable does for the events. Each gets a typed table
     * model over an empty list, its matching column model, key event handling and read-write mode,
     * before the panel is shown.
     */
    private void initTableRubricas() {

        tblRubricas1200.setModel(new Rubricas1200TableModel(new ArrayList()));
        tblRubricas1200.setColumnModel(new Rubricas1200ColumnModel());
        tblRubricas1200.setAutoKeyEventListener(true);
        tblRubricas1200.setReadWrite();

        tblRubricas1210.setModel(new Rubricas1210TableModel(new ArrayList()));
        tblRubricas1210.setColumnModel(new Rubricas1210ColumModel());
        tblRubricas1210.setAutoKeyEventListener(true);
        tblRubricas1210.setReadWrite();
    }

    /**
     * Returns the table for Rubricas1200 rows. Unlike the events renderer, it gets the row object
     * through the table's own getObject and colours it by the code of its tipoCalculo's eSocial
     * rubric type.
     */
    private ContatoTable createTableRubricas() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                Rubricas1200 r = (Rubricas1200) getObject(aux);
                if (r != null) {
                    if (!isLineSelected(row)) {
                        // Only unselected rows with an object are coloured. A code of "2" gives
                        // white, "1" gives yellow, and any other code gives blue.
                        if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("2")) {
                            comp.setBackground(Color.WHITE);
                        } else if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("1")) {
                            comp.setBackground(Color.YELLOW);
                        } else {
                            comp.setBackground(Color.BLUE);
                        }
                    }
                }

                return comp;
            }

            // Same check as in the events table, but against tblRubricas1200's selection. View
            // indices are compared with view indices, and it returns false when nothing is
            // selected.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblRubricas1200.getSelectedRows().length; i++) {
                    if (tblRubricas1200.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Same colouring rules as createTableRubricas, applied to Rubricas1210 rows: code "2" is
     * white, "1" is yellow and anything else is blue. Selected rows and rows without an object are
     * left alone.
     */
    private ContatoTable createTableRubricas1210() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                // The view row was mapped to the model index first, so the object read here
                // matches the row being painted even when the table is sorted.
                Rubricas1210 r = (Rubricas1210) getObject(aux);
                if (r != null) {
                    if (!isLineSelected(row)) {
                        if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("2")) {
                            comp.setBackground(Color.WHITE);
                        } else if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("1")) {
                            comp.setBackground(Color.YELLOW);
                        } else {
                            comp.setBackground(Color.BLUE);
                        }
                    }
                }

                return comp;
            }

            // Checks the row against tblRubricas1210's own selection, so a selection in the 1200
            // table has no effect on how this table paints its rows.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblRubricas1210.getSelectedRows().length; i++) {
                    if (tblRubricas1210.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
