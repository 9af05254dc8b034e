/*
 * Shows a report filter panel for requisitions by cost centre and, on request, builds a request
 * context from its widgets and runs the "gerarListagemRequisicoesCentroCusto" operation of the
 * stock listings service. The constructor first builds the widgets in initComponents, then
 * initFields pairs each filter checkbox with its range panel and gives each range panel its DAO.
 * The print panel calls back through PrintReportListener: isValidBeforePrint checks the active
 * filters, and print sends every filter as a flag with an initial and a final value. The resulting
 * JasperPrint goes to RelatorioService for export in the chosen format.
 */
package mentor.gui.frame.suprimentos.relatorios.listagemrequisicoescentrocusto;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;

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
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Frame para filtro da tela de relatório de requisicaoes centro custo.
 *
 */
public class ListagemRequisicoesCentroCustoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Static, so one logger serves every instance of this panel; it is used only in the error path
     * of print.
     */
    private static TLogger logger = TLogger.get(ListagemRequisicoesCentroCustoFrame.class);

    public ListagemRequisicoesCentroCustoFrame() {
        // Must run before initFields, because initFields dereferences the checkboxes, range panels
        // and print panel created here; reversing the two calls would throw a
        // NullPointerException.
        initComponents();
        initFields();
    }

    /**
     * Wires behaviour onto widgets that initComponents has already built; it adds no widgets and
     * changes no layout.
     */
    private void initFields() {
        // Stores -10 as a Swing client property under the key "ACCESS" on this panel; nothing in
        // this class reads it back.
        putClientProperty("ACCESS", -10);
        // Registers this panel as the print panel's listener, so its button calls
        // isValidBeforePrint and print here.
        printReportPanel1.setListener(this);

        // Each filter checkbox is linked to the range panel it guards. Tipo centro estoque, the
        // price checkboxes and the synthetic/analytic choice have no such checkbox.
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        chcFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        chcFiltrarData.addComponentToControlVisibility(pnlData);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante);
        chcFiltrarLocalizacao.addComponentToControlVisibility(pnlLocalizacao);

        // Each range panel gets the DAO for its entity, taken from the shared DAOFactory instance.
        // The panels' initial and final identifiers, read in print, come from these finders.
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        pnlLocalizacao.setBaseDAO(DAOFactory.getInstance().getLocalizacaoDAO());
    }

    /**
     * Builds the request context, runs the report on the service and exports it. Any
     * ExceptionService is logged and reported in a dialog, and nothing is exported. Other
     * exceptions, including a failed cast of the result, are not caught here.
     */
    @Override
    public void print(String reportName, int fileFormat) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            // Starts from the company's default report parameters, obtained with a null argument;
            // the attributes set below are added after them.
            cq.addAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
            // Every filter is sent as three attributes: a FILTRAR_* flag and an initial and final
            // value. The range values are sent even when the checkbox is off, so the flag alone
            // tells the service whether to apply the range.
            cq.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            cq.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
            cq.setAttribute("DATA_FINAL", pnlData.getDataFinal());

            cq.setAttribute("FILTRAR_CENTRO_CUSTO", chcFiltrarCentroCusto.isSelectedFlag());
            cq.setAttribute("ID_CENTRO_CUSTO_INICIAL", pnlCentroCusto.getIdentificadorCodigoInicial());
            cq.setAttribute("ID_CENTRO_CUSTO_FINAL", pnlCentroCusto.getIdentificadorCodigoFinal());

            cq.setAttribute("FILTRAR_CENTRO_ESTOQUE", chcFiltrarCentroEstoque.isSelectedFlag());
            cq.setAttribute("ID_CENTRO_ESTOQUE_INICIAL", pnlCentroEstoque.getIdentificadorCodigoInicial());
            cq.setAttribute("ID_CENTRO_ESTOQUE_FINAL", pnlCentroEstoque.getIdentificadorCodigoFinal());

            cq.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            cq.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            cq.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            cq.setAttribute("FILTRAR_SUBESPECIE", chcFiltrarSubespecie.isSelectedFlag());
            cq.setAttribute("ID_SUBESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            cq.setAttribute("ID_SUBESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal());

            cq.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            cq.setAttribute("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            cq.setAttribute("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

            cq.setAttribute("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
            cq.setAttribute("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
            cq.setAttribute("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());

            cq.setAttribute("FILTRAR_LOCALIZACAO", chcFiltrarLocalizacao.isSelectedFlag());
            cq.setAttribute("ID_LOCALIZACAO_INICIAL", pnlLocalizacao.getIdentificadorCodigoInicial());
            cq.setAttribute("ID_LOCALIZACAO_FINAL", pnlLocalizacao.getIdentificadorCodigoFinal());

            // Besides the filters, the logged-in company and the menu node selected in
            // MenuDispatcher are passed along.
            cq.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            cq.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            // SINT_ANALITICO is 1 only when Analítico is selected. In every other case it is 0,
            // including when neither radio button is selected, because initComponents selects no
            // default in groupSintAnalitico.
            if (rdbAnalitico.isSelected()) {
                cq.setAttribute("SINT_ANALITICO", 1);
            } else {
                cq.setAttribute("SINT_ANALITICO", 0);
            }

            // Unlike SINT_ANALITICO, tipoCentroEstoque has no else branch. If neither Próprio nor
            // Terceiros is selected, the attribute is not set at all, rather than set to a
            // default. Its key is also spelled in lower camel case, unlike the other attributes.
            if (rdbProprio.isSelected()) {
                cq.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
            } else if (rdbTerceiros.isSelected()) {
                cq.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
            }

            // The two price options are sent as flags and have no range attached.
            cq.setAttribute("CALC_PRECO_MEDIO", this.chcCalcularPrecoMedio.isSelectedFlag());
            cq.setAttribute("CALC_ULT_PRECO_CUSTO", this.chcCalcularUltPrecoCusto.isSelectedFlag());

            // FECHO carries the closing text chosen in the CompletaFechoRelatorioFrame panel.
            cq.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // The service is chosen by the operation name string and returns Object, which is cast
            // to JasperPrint. Changing the name or any attribute key above changes what the
            // service receives.
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceListagensEstoque().execute(cq, "gerarListagemRequisicoesCentroCusto");

            RelatorioService.export(fileFormat, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns false at the first filter that is checked but invalid. The checks run in this order:
     * date, cost centre, stock centre, product, species, subspecies, manufacturer, location. An
     * unchecked filter is never validated, so an incomplete range behind an unchecked box does not
     * block printing. The reportName argument is ignored.
     */
    @Override
    public boolean isValidBeforePrint(String reportName) {
        // The date range is validated with isValidBefore, while the entity ranges below use
        // isValidInfo. Here checkboxes are read with isSelected, whereas print sends their
        // isSelectedFlag values.
        if (chcFiltrarData.isSelected() && !pnlData.isValidBefore()) {
            return false;
        }
        if (chcFiltrarCentroCusto.isSelected() && !pnlCentroCusto.isValidInfo()) {
            return false;
        }
        if (chcFiltrarCentroEstoque.isSelected() && !pnlCentroEstoque.isValidInfo()) {
            return false;
        }
        if (chcFiltrarProduto.isSelected() && !pnlProduto.isValidInfo()) {
            return false;
        }
        if (chcFiltrarEspecie.isSelected() && !pnlEspecie.isValidInfo()) {
            return false;
        }
        if (chcFiltrarSubespecie.isSelected() && !pnlSubespecie.isValidInfo()) {
            return false;
        }
        if (chcFiltrarFabricante.isSelected() && !pnlFabricante.isValidInfo()) {
            return false;
        }
        if (chcFiltrarLocalizacao.isSelected() && !pnlLocalizacao.isValidInfo()) {
            return false;
        }
        return true;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created first and positioned afterwards. Creation order does not affect
        // what is shown, because only the gridy values decide the vertical order in the single
        // column.
        groupSintAnalitico = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        chcFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new RangeEntityFinderFrame();
        pnlSubespecie = new RangeEntityFinderFrame();
        chcFiltrarSubespecie = new ContatoCheckBox();
        pnlCentroCusto = new RangeEntityFinderFrame();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        chcCalcularPrecoMedio = new ContatoCheckBox();
        chcCalcularUltPrecoCusto = new ContatoCheckBox();
        chcFiltrarLocalizacao = new ContatoCheckBox();
        pnlLocalizacao = new RangeEntityFinderFrame();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlFabricante = new RangeEntityFinderFrame();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();

        // Every component is placed in column 0 of this GridBagLayout. Rows from top to bottom:
        // date 0–1, cost centre 3–4, stock centre 5–6, product 7–8, species 9–10, subspecies
        // 11–12, manufacturer 13–14, location 15–16, stock centre type 17, price options 20,
        // synthetic/analytic 21, closing text 22, print panel 23. GridBagLayout gives zero height
        // to rows with no component, so the gaps at rows 2, 18 and 19 take no space.
        setLayout(new java.awt.GridBagLayout());

        chcFiltrarData.setText("Filtrar por Data");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Each filter checkbox gets a 5-pixel top inset, which spaces one checkbox-and-range pair
        // from the pair above it. The range panels have no inset, so they sit directly under their
        // checkbox.
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        chcFiltrarCentroEstoque.setText("Filtrar por Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlCentroEstoque, gridBagConstraints);

        // The subspecies panel goes in row 12, below its checkbox in row 11, even though it is
        // created and added before that checkbox.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlSubespecie, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar por Subespecie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlCentroCusto, gridBagConstraints);

        chcFiltrarCentroCusto.setText("Filtrar por Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarCentroCusto, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar por Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlEspecie, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        // NORTH anchors the closing-text panel to the top of its cell; its 3-pixel bottom inset
        // separates it from the print panel.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row only gives all extra vertical space to the print panel's
        // cell. Its NORTH anchor keeps the panel at the top of that cell, so the whole stack stays
        // packed toward the top of this panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        // Both radio buttons share groupSintAnalitico, so at most one of them can be selected.
        // Neither is selected here, which is why print falls back to SINT_ANALITICO 0.
        groupSintAnalitico.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel1.add(rdbSintetico, new GridBagConstraints());

        groupSintAnalitico.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel1.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(contatoPanel1, gridBagConstraints);

        chcCalcularPrecoMedio.setText("Calcular preço médio");
        // The two price checkboxes sit side by side in contatoPanel2, each added with default
        // constraints.
        contatoPanel2.add(chcCalcularPrecoMedio, new GridBagConstraints());

        chcCalcularUltPrecoCusto.setText("Calcular último preço custo");
        contatoPanel2.add(chcCalcularUltPrecoCusto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(contatoPanel2, gridBagConstraints);

        chcFiltrarLocalizacao.setText("Filtrar por Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlLocalizacao, gridBagConstraints);

        chcFiltrarFabricante.setText("Filtrar por Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chcFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlFabricante, gridBagConstraints);

        // The stock centre type panel has a centred titled border, and its minimum and preferred
        // sizes are both 660 by 50. Keeping them equal stops the layout from shrinking it below
        // that size.
        pnlTipoCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 50));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 50));
        // Próprio and Terceiros share contatoButtonGroup1, so print's if/else-if can match at most
        // one of them.
        contatoButtonGroup1.add(rdbProprio);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcCalcularPrecoMedio;
    private contato.swing.ContatoCheckBox chcCalcularUltPrecoCusto;
    private contato.swing.ContatoCheckBox chcFiltrarCentroCusto;
    private contato.swing.ContatoCheckBox chcFiltrarCentroEstoque;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoCheckBox chcFiltrarEspecie;
    private contato.swing.ContatoCheckBox chcFiltrarFabricante;
    private contato.swing.ContatoCheckBox chcFiltrarLocalizacao;
    private contato.swing.ContatoCheckBox chcFiltrarProduto;
    private contato.swing.ContatoCheckBox chcFiltrarSubespecie;
    /**
     * Supplies the FECHO value read in print.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Groups rdbProprio and rdbTerceiros for the stock centre type choice.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    /**
     * Groups rdbSintetico and rdbAnalitico; only rdbAnalitico is read in print.
     */
    private contato.swing.ContatoButtonGroup groupSintAnalitico;
    private RangeEntityFinderFrame pnlCentroCusto;
    private RangeEntityFinderFrame pnlCentroEstoque;
    private ContatoRangeDateField pnlData;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlFabricante;
    private RangeEntityFinderFrame pnlLocalizacao;
    private RangeEntityFinderFrame pnlProduto;
    private RangeEntityFinderFrame pnlSubespecie;
    private ContatoPanel pnlTipoCentroEstoque;
    /**
     * The print panel whose listener is set to this frame in initFields.
     */
    private PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbProprio;
    /**
     * Never read in this class; choosing it only deselects rdbAnalitico, which makes print send 0.
     */
    private contato.swing.ContatoRadioButton rdbSintetico;
    private contato.swing.ContatoRadioButton rdbTerceiros;
    // End of variables declaration//GEN-END:variables
}
