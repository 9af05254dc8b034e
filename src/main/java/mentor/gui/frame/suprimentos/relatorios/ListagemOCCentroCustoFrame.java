/*
 * Builds a Swing panel where the user chooses a date range under the title "Data Ordem Compra",
 * optional range filters for empresa, centro de custo, produto, especie and sub-especie, and a
 * "Gerar Analítico" flag, then exports the LISTAGEM_OC_POR_CENTRO_CUSTO Jasper listing. The
 * constructor builds the layout, sets a client property, wires listeners and binds DAOs to the
 * range finders, in that order. The panel registers itself with printReportPanel as the
 * PrintReportListener. isValidBeforePrint checks the two dates. print copies every widget value
 * into a parameter map and hands it, with the report path and the operation code, to
 * RelatorioService.exportSQL.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own PrintReportListener, so the embedded printReportPanel calls back into
 * isValidBeforePrint and print on this instance.
 */
public class ListagemOCCentroCustoFrame extends JPanel implements PrintReportListener {

    /**
     * Shared by all instances and used only by the catch block in print.
     */
    private static TLogger logger = TLogger.get(ListagemOCCentroCustoFrame.class);

    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarEspecie;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkFiltrarSubEspecie;
    private JCheckBox chkGerarAnalitico;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private CompletaFechoRelatorioFrame modeloFechoRelatorio;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlGerarAnalitico;
    private PrintReportPanel printReportPanel;
    private CentroCustoRangeEntityFinder rangeEntityCentroCusto;
    private RangeEntityFinderFrame rangeEntityEmpresa;
    private RangeEntityFinderFrame rangeEntityEspecie;
    private RangeEntityFinderFrame rangeEntityProduto;
    private RangeEntityFinderFrame rangeEntitySubEspecie;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters: initListeners and initFields dereference the widget fields, which stay
     * null until initComponents has created them.
     */
    public ListagemOCCentroCustoFrame() {
        initComponents();
        initProperties();
        initListeners();
        initFields();
    }

    /**
     * Stacks everything in one GridBagLayout column by gridy: dates first, then empresa at rows 1
     * and 2, centro de custo at 3 and 4, produto at 5 and 6, especie at 7 and 8, sub-especie at 9
     * and 10, the analytic flag at 11, fecho at 13 and the print panel at 14. Row 12 is left
     * empty, so a new filter must take a free row or shift the later ones.
     */
    private void initComponents() {
        this.pnlData = new ContatoPanel();
        this.lblDataInicial = new ContatoLabel();
        this.txtDataInicial = new ContatoDateTextField();
        this.lblDataFinal = new ContatoLabel();
        this.txtDataFinal = new ContatoDateTextField();
        this.modeloFechoRelatorio = new CompletaFechoRelatorioFrame();
        this.printReportPanel = new PrintReportPanel();
        this.pnlFiltrarCentroCusto = new ContatoPanel();
        this.chkFiltrarCentroCusto = new ContatoCheckBox();
        this.pnlFiltrarProduto = new ContatoPanel();
        this.chkFiltrarProduto = new ContatoCheckBox();
        this.pnlFiltrarEspecie = new ContatoPanel();
        this.chkFiltrarEspecie = new ContatoCheckBox();
        this.pnlFiltrarSubEspecie = new ContatoPanel();
        this.chkFiltrarSubEspecie = new ContatoCheckBox();
        this.pnlGerarAnalitico = new ContatoPanel();
        this.chkGerarAnalitico = new JCheckBox();
        this.rangeEntityCentroCusto = new CentroCustoRangeEntityFinder();
        this.rangeEntityProduto = new RangeEntityFinderFrame();
        this.rangeEntityEspecie = new RangeEntityFinderFrame();
        this.rangeEntitySubEspecie = new RangeEntityFinderFrame();
        this.pnlFiltrarEmpresa = new ContatoPanel();
        this.chkFiltrarEmpresa = new ContatoCheckBox();
        this.rangeEntityEmpresa = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        // The numeric arguments are TitledBorder justification CENTER (2) and DEFAULT_POSITION
        // (0); the null border argument lets the look and feel choose the border.
        this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data Ordem Compra", 2, 0));
        // Setting minimum, preferred and maximum to the same size pins the panel at 652x62
        // whatever space GridBagLayout offers.
        this.pnlData.setMaximumSize(new Dimension(652, 62));
        this.pnlData.setMinimumSize(new Dimension(652, 62));
        this.pnlData.setPreferredSize(new Dimension(652, 62));
        this.lblDataInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Anchor 18 is GridBagConstraints.NORTHWEST, so the label and field hug the top-left of
        // their cells.
        gridBagConstraints.anchor = 18;
        this.pnlData.add(this.lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        this.pnlData.add(this.txtDataInicial, gridBagConstraints);

        this.lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The label spans three columns and the field two, each with a 3-pixel left inset that
        // separates the final-date column from the initial-date column.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlData.add(this.lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlData.add(this.txtDataFinal, gridBagConstraints);

        // gridx and gridy keep their RELATIVE defaults here, so as the first component added to
        // this panel the date box lands at row 0, above the empresa filter at row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // Anchor 11 is GridBagConstraints.NORTH, centring the component horizontally at the top of
        // its cell.
        gridBagConstraints.anchor = 11;
        add(this.modeloFechoRelatorio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 11;
        // The only weighty in the outer layout, so this last row takes all leftover vertical
        // height and the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(this.printReportPanel, gridBagConstraints);

        // An empty-title titled border draws only the frame line around the checkbox strip; each
        // filter strip is fixed at 650x28.
        this.pnlFiltrarCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarCentroCusto.setMaximumSize(new Dimension(650, 28));
        this.pnlFiltrarCentroCusto.setMinimumSize(new Dimension(650, 28));
        this.pnlFiltrarCentroCusto.setPreferredSize(new Dimension(650, 28));
        this.chkFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        gridBagConstraints = new GridBagConstraints();
        // Anchor 23 is FIRST_LINE_START; with both weights at 1.0 the checkbox fills the strip's
        // cell and sits at its leading top corner.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlFiltrarCentroCusto.add(this.chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlFiltrarCentroCusto, gridBagConstraints);

        this.pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarProduto.setMaximumSize(new Dimension(650, 28));
        this.pnlFiltrarProduto.setMinimumSize(new Dimension(650, 28));
        this.pnlFiltrarProduto.setPreferredSize(new Dimension(650, 28));
        this.chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlFiltrarProduto.add(this.chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlFiltrarProduto, gridBagConstraints);

        this.pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarEspecie.setMaximumSize(new Dimension(650, 28));
        this.pnlFiltrarEspecie.setMinimumSize(new Dimension(650, 28));
        this.pnlFiltrarEspecie.setPreferredSize(new Dimension(650, 28));
        this.chkFiltrarEspecie.setText("Filtrar Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlFiltrarEspecie.add(this.chkFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlFiltrarEspecie, gridBagConstraints);

        this.pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarSubEspecie.setMaximumSize(new Dimension(650, 28));
        this.pnlFiltrarSubEspecie.setMinimumSize(new Dimension(650, 28));
        this.pnlFiltrarSubEspecie.setPreferredSize(new Dimension(650, 28));
        this.chkFiltrarSubEspecie.setText("Filtrar Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlFiltrarSubEspecie.add(this.chkFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlFiltrarSubEspecie, gridBagConstraints);

        // This strip holds a plain JCheckBox rather than a ContatoCheckBox, which is why print
        // reads it with isSelected instead of isSelectedFlag.
        this.pnlGerarAnalitico.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlGerarAnalitico.setMaximumSize(new Dimension(650, 28));
        this.pnlGerarAnalitico.setMinimumSize(new Dimension(650, 28));
        this.pnlGerarAnalitico.setPreferredSize(new Dimension(650, 28));
        this.chkGerarAnalitico.setText("Gerar Analítico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlGerarAnalitico.add(this.chkGerarAnalitico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(this.pnlGerarAnalitico, gridBagConstraints);

        // Each range finder sits on the row right below its checkbox strip (rows 4, 6, 8 and 10).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(this.rangeEntityCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(this.rangeEntityProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(this.rangeEntityEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(this.rangeEntitySubEspecie, gridBagConstraints);

        this.pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarEmpresa.setMaximumSize(new Dimension(650, 28));
        this.pnlFiltrarEmpresa.setMinimumSize(new Dimension(650, 28));
        this.pnlFiltrarEmpresa.setPreferredSize(new Dimension(650, 28));
        this.chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlFiltrarEmpresa.add(this.chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(this.rangeEntityEmpresa, gridBagConstraints);
    }

    private void initProperties() {
        putClientProperty("ACCESS", -10);
    }

    private void initListeners() {
        this.printReportPanel.setListener(this);
        // Each filter checkbox receives the range finder beneath it through
        // addComponentToControlVisibility with a true flag; the empresa call passes the same value
        // boxed as a Boolean.
        this.chkFiltrarCentroCusto.addComponentToControlVisibility(this.rangeEntityCentroCusto, true);
        this.chkFiltrarProduto.addComponentToControlVisibility(this.rangeEntityProduto, true);
        this.chkFiltrarEspecie.addComponentToControlVisibility(this.rangeEntityEspecie, true);
        this.chkFiltrarSubEspecie.addComponentToControlVisibility(this.rangeEntitySubEspecie, true);
        this.chkFiltrarEmpresa.addComponentToControlVisibility(this.rangeEntityEmpresa, Boolean.valueOf(true));
    }

    /**
     * Only the four generic finders get a DAO here; the centro de custo finder is the specialised
     * CentroCustoRangeEntityFinder type and is left as constructed.
     */
    private void initFields() {
        this.rangeEntityProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        this.rangeEntityEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        this.rangeEntitySubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        this.rangeEntityEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
    }

    /**
     * Called through the PrintReportListener contract; op is passed unchanged to exportSQL, and
     * name is not used in building the parameters.
     */
    public void print(String name, int op) {
        try {
            // The keys are report parameter names, so renaming one breaks the link to the
            // parameter of the same name in the .jasper file.
            HashMap r = new HashMap();
            r.put("DATA_INICIAL", this.txtDataInicial.getCurrentDate());
            r.put("DATA_FINAL", this.txtDataFinal.getCurrentDate());

            // The flag and both range bounds are always sent, even when the checkbox is off, so
            // the flag alone tells a filtered run from an unfiltered one.
            r.put("FILTRAR_CC", this.chkFiltrarCentroCusto.isSelectedFlag());
            // An empty pick falls back to 0 for the start and 999999 for the end. For example,
            // choosing only start centro de custo 42 sends 42 to 999999. Because the ternary mixes
            // long and int, both branches are promoted to long and the map receives a Long.
            r.put("ID_CC_INICIAL", this.rangeEntityCentroCusto.getCurrentObjectInicial() != null ? this.rangeEntityCentroCusto.getCurrentObjectInicial().getIdentificador().longValue() : 0);
            r.put("ID_CC_FINAL", this.rangeEntityCentroCusto.getCurrentObjectFinal() != null ? this.rangeEntityCentroCusto.getCurrentObjectFinal().getIdentificador().longValue() : 999999);

            r.put("FILTRAR_PRODUTO", this.chkFiltrarProduto.isSelectedFlag());
            // The cast must match the DAO set in initFields; a finder bound to a different entity
            // type would throw ClassCastException here, and the catch below does not handle that.
            r.put("ID_PROD_INICIAL", this.rangeEntityProduto.getCurrentObjectInicial() != null ? ((Produto) this.rangeEntityProduto.getCurrentObjectInicial()).getIdentificador().longValue() : 0);
            r.put("ID_PROD_FINAL", this.rangeEntityProduto.getCurrentObjectFinal() != null ? ((Produto) this.rangeEntityProduto.getCurrentObjectFinal()).getIdentificador().longValue() : 999999);

            r.put("FILTRAR_ESPECIE", this.chkFiltrarEspecie.isSelectedFlag());
            r.put("ID_ESPECIE_INICIAL", this.rangeEntityEspecie.getCurrentObjectInicial() != null ? ((Especie) this.rangeEntityEspecie.getCurrentObjectInicial()).getIdentificador().longValue() : 0);
            r.put("ID_ESPECIE_FINAL", this.rangeEntityEspecie.getCurrentObjectFinal() != null ? ((Especie) this.rangeEntityEspecie.getCurrentObjectFinal()).getIdentificador().longValue() : 999999);

            r.put("FILTRAR_SUB_ESPECIE", this.chkFiltrarSubEspecie.isSelectedFlag());
            r.put("ID_SUB_ESPECIE_INICIAL", this.rangeEntitySubEspecie.getCurrentObjectInicial() != null ? ((SubEspecie) this.rangeEntitySubEspecie.getCurrentObjectInicial()).getIdentificador().longValue() : 0);
            r.put("ID_SUB_ESPECIE_FINAL", this.rangeEntitySubEspecie.getCurrentObjectFinal() != null ? ((SubEspecie) this.rangeEntitySubEspecie.getCurrentObjectFinal()).getIdentificador().longValue() : 999999);

            r.put("FILTRAR_EMPRESA", this.chkFiltrarEmpresa.isSelectedFlag());
            // Unlike the other filters, empresa takes its bounds straight from the finder's
            // identificador getters, so no 0/999999 defaults are applied here.
            r.put("ID_EMP_INICIAL", this.rangeEntityEmpresa.getIdentificadorCodigoInicial());
            r.put("ID_EMP_FINAL", this.rangeEntityEmpresa.getIdentificadorCodigoFinal());

            // Stored as a boxed Boolean, while the FILTRAR_* entries come from
            // ContatoCheckBox.isSelectedFlag.
            r.put("GERAR_ANALITICO", this.chkGerarAnalitico.isSelected());

            // Adds the closing text assembled by the embedded CompletaFechoRelatorioFrame.
            r.put("FECHO", this.modeloFechoRelatorio.getResult());

            // The report file name is appended directly to the listings directory from
            // CoreReportUtil, so that path must end with a separator.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_OC_POR_CENTRO_CUSTO.jasper", r, op);

        } catch (ExceptionService ex) {
            // Only ExceptionService reaches this handler; the error is logged with its class and
            // the user sees a generic failure message instead of a stack trace.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Stops at the first failing check, shows a message, moves focus to the offending field and
     * returns false; otherwise returns true.
     */
    public boolean isValidBeforePrint(String name) {
        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            this.txtDataInicial.requestFocus();
            return false;
        }
        // Reached only when the initial date is non-null, so the comparison below never sees a
        // null on either side.
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            this.txtDataFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass. For example, both set to the same day gives
        // before() false, and the method returns true. On an inverted range, focus goes to the
        // initial date rather than the final one.
        if (this.txtDataFinal.getCurrentDate().before(this.txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("A Data Inicial deve ser menor ou igual a Data Final.");
            this.txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }
}
