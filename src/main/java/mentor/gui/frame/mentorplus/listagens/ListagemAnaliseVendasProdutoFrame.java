/*
 * Builds a Swing panel of filters for a product sales analysis listing, checks them, and asks the
 * MentorPlus core service to render the report for export. The constructor lays out the widgets,
 * then binds each range finder to its DAO, pairs each filter checkbox with its range panel, and
 * registers the panel as the print panel's listener. The print panel's callbacks route control
 * here: isValidBeforePrint rejects incomplete filters, and print packs every filter, the two
 * classification levels and the report type into a CoreRequestContext. print does no checks of its
 * own, so it relies on the inputs having passed isValidBeforePrint.
 */
package mentor.gui.frame.mentorplus.listagens;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Implements PrintReportListener so that printReportPanel1, once given this panel in initFields,
 * calls back into isValidBeforePrint and print.
 */
public class ListagemAnaliseVendasProdutoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only by print, to log an ExceptionService raised by the core service.
     */
    private final TLogger logger = TLogger.get(ListagemAnaliseVendasProdutoFrame.class);
    /**
     * Each filter checkbox is paired with one range panel in initFields. Its state is sent as a
     * FILTRAR_* flag in print and decides whether isValidBeforePrint checks that range.
     */
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarFabricante;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoButtonGroup groupTipoProduto;
    /**
     * Holds the four report-type radio buttons, so only one can be selected at a time; print maps
     * the selected one to TIPO_REL.
     */
    private ContatoButtonGroup groupTipoRel;
    /**
     * Date range read by print and checked by isValidBeforePrint only when chcFiltrarData is
     * selected.
     */
    private ContatoRangeDateField pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlFabricante;
    private ContatoPanel pnlFiltrarClassificacaoCliente2;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarEspecie1;
    private ContatoPanel pnlFiltrarEspecie2;
    private ContatoPanel pnlFiltrarFabricante;
    private ContatoPanel pnlFiltrarSubEspecie;
    private RangeEntityFinderFrame pnlProdutp;
    private RangeEntityFinderFrame pnlSubEspecie;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEspecie;
    private ContatoRadioButton rdbFabricante;
    private ContatoRadioButton rdbProduto;
    private ContatoRadioButton rdbSubespecie;
    /**
     * Classification levels A and B, sent as NIVEL_A and NIVEL_B. isValidBeforePrint rejects a sum
     * above 100, for example 70 + 40 = 110.
     */
    private ContatoDoubleTextField txtNivelA;
    private ContatoDoubleTextField txtNivelB;

    /** Creates new form ListagemAnaliseVendasProdutoFrame */
    public ListagemAnaliseVendasProdutoFrame() {
        // initFields dereferences the components created here, so this call must come first or
        // initFields would hit null fields.
        initComponents();
        initFields();
    }

    /**
     * Stacks everything in one GridBagLayout column, ordered by gridy: date filter (rows 1-2),
     * product (3-4), espécie (5-6), sub-espécie (8-9), fabricante (10-11), empresa (14-15),
     * classification levels (16), report type (17), closing block (18) and print panel (19). Rows
     * 7, 12 and 13 hold no component, so GridBagLayout gives them no height.
     */
    private void initComponents() {

        groupTipoProduto = new ContatoButtonGroup();
        groupOrdenacao = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNivelA = new ContatoDoubleTextField();
        txtNivelB = new ContatoDoubleTextField();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlFiltrarFabricante = new ContatoPanel();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlFabricante = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlProdutp = new RangeEntityFinderFrame();
        pnlFiltrarEspecie1 = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        pnlFiltrarEspecie2 = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlFiltrarClassificacaoCliente2 = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        contatoPanel1 = new ContatoPanel();
        rdbProduto = new ContatoRadioButton();
        rdbEspecie = new ContatoRadioButton();
        rdbFabricante = new ContatoRadioButton();
        rdbSubespecie = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        // A fresh GridBagConstraints is created before each add so that settings such as weight or
        // insets from one component do not carry over to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The print panel is the only child of this panel given weightx and weighty. All spare
        // space therefore goes to the last row, and the NORTH-anchored rows above stay packed at
        // the top.
        add(printReportPanel1, gridBagConstraints);

        // Titled box holding the Nível A and Nível B labels on the first row, with their two
        // number fields beneath them.
        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Classificação"));

        contatoLabel3.setText("Nível A");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nível B");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // Column 0, row 1 places the Nível A field under its label; the Nível B field goes to
        // column 1 of the same row.
        contatoPanel4.add(txtNivelA, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtNivelB, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        // Every checkbox holder uses the same fixed 232x30 size, so the filter toggles line up at
        // one width down the column.
        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarFabricante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarFabricante.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarFabricante.setText("Filtrar por Fabricante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante.add(chcFiltrarFabricante, gridBagConstraints);

        // The fabricante checkbox holder is placed on row 10, above its range finder on row 11.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarSubEspecie.setText("Filtrar por Sub-Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The sub-espécie checkbox holder is on row 8, directly above pnlSubEspecie on row 9.
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProdutp, gridBagConstraints);

        pnlFiltrarEspecie1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie1.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarEspecie1.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie1.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The product checkbox holder is placed on row 3, above pnlProdutp on row 4.
        add(pnlFiltrarEspecie1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlData, gridBagConstraints);

        pnlFiltrarEspecie2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie2.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarEspecie2.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarData.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie2.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The date checkbox holder takes row 1, the first used row, so the date filter is at the
        // top of the form.
        add(pnlFiltrarEspecie2, gridBagConstraints);

        pnlFiltrarClassificacaoCliente2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarClassificacaoCliente2.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarClassificacaoCliente2.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarClassificacaoCliente2.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The empresa checkbox holder is on row 14, above pnlEmpresa on row 15.
        add(pnlFiltrarClassificacaoCliente2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        // The button text order (Produto, Espécie, Fabricante, Subespécie) is not the numeric
        // TIPO_REL order used in print.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Relatorio"));

        groupTipoRel.add(rdbProduto);
        rdbProduto.setText("Produto");
        contatoPanel1.add(rdbProduto, new java.awt.GridBagConstraints());

        groupTipoRel.add(rdbEspecie);
        rdbEspecie.setText("Espécie");
        contatoPanel1.add(rdbEspecie, new java.awt.GridBagConstraints());

        groupTipoRel.add(rdbFabricante);
        rdbFabricante.setText("Fabricante");
        contatoPanel1.add(rdbFabricante, new java.awt.GridBagConstraints());

        groupTipoRel.add(rdbSubespecie);
        rdbSubespecie.setText("Subespécie");
        contatoPanel1.add(rdbSubespecie, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Builds the request from the current widget state. Each range is always sent with its initial
     * and final identifiers, even when its checkbox is off, and the FILTRAR_* flag tells the
     * service whether to apply it. op is passed through unchanged to RelatorioService.export.
     */
    @Override
    public void print(String name, int op) {

        CoreRequestContext r = new CoreRequestContext();

        r.setAttribute("NIVEL_A", txtNivelA.getDouble());
        r.setAttribute("NIVEL_B", txtNivelB.getDouble());

        r.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        r.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        r.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
        r.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
        r.setAttribute("DATA_FINAL", pnlData.getDataFinal());

        r.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
        r.setAttribute("ID_PRODUTO_INICIAL", pnlProdutp.getIdentificadorCodigoInicial());
        r.setAttribute("ID_PRODUTO_FINAL", pnlProdutp.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
        r.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
        r.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
        r.setAttribute("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
        r.setAttribute("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
        r.setAttribute("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
        r.setAttribute("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());

        // Report type codes: Espécie 0, Produto 1, Fabricante 2, Subespécie 3. If no button were
        // selected, TIPO_REL would not be set at all. initFields selects rdbProduto, so by default
        // this sends 1.
        if (rdbProduto.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 1);
        } else if (rdbEspecie.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 0);
        } else if (rdbFabricante.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 2);
        } else if (rdbSubespecie.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 3);
        }

        // Adds context besides the filters: the menu node currently selected and the company of
        // the logged-in session.
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        r.setAttribute("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        // The default report parameters are fetched twice. They are stored as one map under
        // PARAMETROS and also merged into the context entry by entry, so the service can read them
        // either way.
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        r.addAll(RelatorioService.getDefaultParams(null));

        try {
            // Runs the named operation "gerarListagemAnaliseVendas" on the MentorPlus service and
            // casts its result to JasperPrint. A result of any other type would throw
            // ClassCastException, which is not caught here.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceMentorPlus().execute(r, "gerarListagemAnaliseVendas");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks the filters in a fixed order and stops at the first failure, so the user sees one
     * message per attempt. Only checked filters are examined, and the levels check always runs
     * last.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // The date checks use info dialogs and move focus to the date range. The entity checks
        // below use error dialogs and leave focus where it is.
        if (chcFiltrarData.isSelected()) {
            if (pnlData.getDataInicial() == null) {
                DialogsHelper.showInfo("Campo data inicial é obrigatório.");
                pnlData.requestFocus();
                return false;
            } else if (pnlData.getDataFinal() == null) {
                DialogsHelper.showInfo("Campo data final é obrigatório.");
                pnlData.requestFocus();
                return false;
            } else if (pnlData.getDataInicial().after(pnlData.getDataFinal())) {
                DialogsHelper.showInfo("Campo data final deve ser maior ou igual a data inicial.");
                pnlData.requestFocus();
                return false;
            }
        }
        if (chcFiltrarProduto.isSelected()) {
            // Only presence is checked. An initial product identifier greater than the final one
            // still passes and goes to the service as entered.
            if ((pnlProdutp.getIdentificadorCodigoInicial() == null) || (pnlProdutp.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro, informe o produto inicial e final!");
                return false;
            }
        }
        // The same rule applies to espécie: both ends of the range are required once the filter is
        // on.
        if (chcFiltrarEspecie.isSelected()) {
            if ((pnlEspecie.getIdentificadorCodigoInicial() == null) || (pnlEspecie.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro, informe a Especie Inicial e Especie Final!");
                return false;
            }
        }
        // Sub-espécie needs both identifiers when its filter is checked.
        if (chcFiltrarSubEspecie.isSelected()) {
            if ((pnlSubEspecie.getIdentificadorCodigoInicial() == null)
                    || (pnlSubEspecie.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro, informe a Sub Especie Inicial e Sub Especie Final!");
                return false;
            }
        }
        // Fabricante needs both identifiers when its filter is checked.
        if (chcFiltrarFabricante.isSelected()) {
            if ((pnlFabricante.getIdentificadorCodigoInicial() == null)
                    || (pnlFabricante.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro, informe o Fabricante Inicial e Fabricante Final!");
                return false;
            }
        }
        // Empresa needs both identifiers when its filter is checked.
        if (chcFiltrarEmpresa.isSelected()) {
            if ((pnlEmpresa.getIdentificadorCodigoInicial() == null)
                    || (pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro, informe a Empresa Inicial e Empresa Final!");
                return false;
            }
        }

        // The limit is inclusive: 60 + 40 = 100 passes, while 60 + 40.5 = 100.5 fails and focus
        // goes to the Nível A field.
        if (txtNivelA.getDouble() + txtNivelB.getDouble() > 100) {
            DialogsHelper.showError("A somatória dos níveis A e B deve ser menor ou igual a 100%");
            txtNivelA.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Wires behaviour onto the components built in initComponents. It must run after that method.
     */
    private void initFields() {
        // Registers this panel as the print panel's listener, which is how print and
        // isValidBeforePrint get called.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Gives each range finder the DAO it searches. The identifiers they return are the
        // ID_*_INICIAL and ID_*_FINAL values sent in print.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        pnlProdutp.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        // Pairs each filter checkbox with its range panel. These are the same pairs that print and
        // isValidBeforePrint read together.
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante);
        chcFiltrarData.addComponentToControlVisibility(pnlData);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProdutp);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        // Starts with the Produto report type, so TIPO_REL is 1 unless the user picks another
        // button.
        rdbProduto.setSelected(true);
    }
}
