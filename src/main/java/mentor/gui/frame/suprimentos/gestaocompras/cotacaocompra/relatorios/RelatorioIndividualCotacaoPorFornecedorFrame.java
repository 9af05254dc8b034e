/*
 * Builds a Swing panel that prints the individual quotation-by-supplier report, with optional
 * filters for a quotation group, a supplier and a company. The constructor creates and lays out
 * the components, binds the group finder to the CotacaoCompra DAO and the supplier finder to the
 * supplier DAO, ties each finder to its checkbox, and presets the company finder with the logged
 * company. isValidBeforePrint demands a chosen entity for each enabled group or supplier filter.
 * print fills a parameter map with all three flags and ids after the report options service has
 * seen it, then exports the Jasper file from getReport.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class RelatorioIndividualCotacaoPorFornecedorFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualCotacaoPorFornecedorFrame.class);
    private Nodo nodo;

    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarFornecedor;
    private ContatoCheckBox chcFiltrarPorGrupoCotacao;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlFornecedor;
    private SearchEntityFrame pnlGrupoCotacao;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualCotacaoPorFornecedorFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // Group choices come from the CotacaoCompra DAO, so ID_GR_COTACAO carries a quotation id.
        pnlGrupoCotacao.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoCompra());
        pnlFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOFornecedor());
        // Each checkbox governs its own finder; the company pair is tied inside configPnlEmpresa.
        chcFiltrarFornecedor.addComponentToControlVisibility(pnlFornecedor);
        chcFiltrarPorGrupoCotacao.addComponentToControlVisibility(pnlGrupoCotacao);
        configPnlEmpresa();
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        pnlFornecedor = new SearchEntityFrame();
        pnlGrupoCotacao = new SearchEntityFrame();
        chcFiltrarFornecedor = new ContatoCheckBox();
        chcFiltrarPorGrupoCotacao = new ContatoCheckBox();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new SearchEntityFrame();

        // Rows run top to bottom: group checkbox 0, group finder 1, supplier checkbox 2, supplier
        // finder 3, company checkbox 4, company finder 5, print panel 8.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Three pixels of top space separate the supplier finder from its checkbox above.
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlGrupoCotacao, gridBagConstraints);

        chcFiltrarFornecedor.setText("Filtrar por Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarFornecedor, gridBagConstraints);

        chcFiltrarPorGrupoCotacao.setText("Filtrar por Grupo Cotação");
        // This checkbox sits above the grupo finder at gridy 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(chcFiltrarPorGrupoCotacao, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarEmpresa, gridBagConstraints);

        // Replaced by "Filtro de Empresa" when the constructor later calls configPnlEmpresa.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlEmpresa, gridBagConstraints);
    }

    public String getReport() {
        // Same file name as the single quotation report, but under the individualporfornecedor
        // folder, so the two reports stay apart.
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "cotacaocompras" + File.separator + "individualporfornecedor" + File.separator + "INDIVIDUAL_COTACAO_COMPRA.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap();
            // Here the service is called on the still-empty map, before any filter entry is added,
            // unlike the single quotation report, which fills the map first.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            params.put("FILTRAR_FORNECEDOR", chcFiltrarFornecedor.isSelectedFlag());
            params.put("FILTRAR_GR_COTACAO", chcFiltrarPorGrupoCotacao.isSelectedFlag());
            params.put("P_FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            // Group and supplier ids are stored as returned by the text fields, without a cast,
            // and are sent even when their checkboxes are off; only the company id is cast to
            // Long.
            params.put("ID_GR_COTACAO", pnlGrupoCotacao.getTxtIdentificadorCodigo().getValue());
            params.put("ID_FORNECEDOR", pnlFornecedor.getTxtIdentificadorCodigo().getValue());
            params.put("P_ID_EMPRESA", (Long) this.pnlEmpresa.getTxtIdentificadorCodigo().getValue());
            RelatorioService.exportHibernate(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in order and stop at the first failure, so with both filters on and nothing
        // chosen, only the group message appears; a filter whose checkbox is off is never checked.
        if (chcFiltrarPorGrupoCotacao.isSelected() && pnlGrupoCotacao.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um grupo de cotação para imprimir.");
            return false;
        }
        // The check looks at the supplier finder, but the message shown speaks of a quotation.
        if (chcFiltrarFornecedor.isSelected() && pnlFornecedor.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione uma cotação para imprimir.");
            return false;
        }
        return true;
    }

    /**
     * True only when a menu node is selected and its single report's text is not blank after
     * trimming; a null report, or one of only spaces, gives false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    private void configPnlEmpresa() {
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Filtro de Empresa"));
        pnlEmpresa.getTxtIdentificadorCodigo().setValue(StaticObjects.getLogedEmpresa().getIdentificador());

        // The trade name wins unless it is null, "" or a single space; a two-space name is still
        // shown, and otherwise the person's name is used.
        if (StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia() != null && !StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia().equals("")
                && !StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia().equals(" ")) {
            pnlEmpresa.getTxtCustom().setText(StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia());
        } else {
            pnlEmpresa.getTxtCustom().setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        }
        // Ties the company finder to its checkbox, like the group and supplier pairs set up in the
        // constructor.
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
    }

}
