/*
 * Collects a closing-date range for SubOS, an optional formulation code range and two print flags,
 * then prints a compiled Jasper report with them. The constructor builds the layout and registers
 * the panel as the print panel's listener, so the print panel calls isValidBeforePrint and then
 * print. It also makes the formulation finder follow its checkbox and points the finder at the
 * formula-grade DAO. print fills a parameter map and passes it, with the selected menu node, to
 * the report-options service under setarParametrosRelatorio. Only then does it export the report
 * file built by getReport.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemformulacaovsconsumo;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemFormulacaoVSConsumoFrame extends JPanel implements PrintReportListener {

    TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcExibirSomenteMovimentosInconsistentes;
    private ContatoCheckBox chcFiltrarFormulacao;
    private ContatoCheckBox chcImprimirProdutos;
    private ContatoRangeDateField pnlDatas;
    private ContatoPanel pnlFiltrarFormulacoes;
    /**
     * Range finder for formulation codes; its bounds are read in print and validated only when
     * chcFiltrarFormulacao is checked.
     */
    private RangeEntityFinderFrame pnlFormulacao;
    private ContatoPanel pnlImprimirProdutosMovimentos;
    private ContatoPanel pnlSomenteMovimentosInconsistentes;
    private PrintReportPanel printReportPanel1;

    public ListagemFormulacaoVSConsumoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // Links the finder's visibility to this checkbox, so the formulation range shows only
        // while filtering by formulation is chosen.
        chcFiltrarFormulacao.addComponentToControlVisibility(pnlFormulacao);
        // Without a DAO the finder has nothing to search; here it looks up formula-grade products.
        pnlFormulacao.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        pnlDatas = new ContatoRangeDateField();
        printReportPanel1 = new PrintReportPanel();
        pnlFormulacao = new RangeEntityFinderFrame();
        pnlFiltrarFormulacoes = new ContatoPanel();
        chcFiltrarFormulacao = new ContatoCheckBox();
        pnlImprimirProdutosMovimentos = new ContatoPanel();
        chcImprimirProdutos = new ContatoCheckBox();
        pnlSomenteMovimentosInconsistentes = new ContatoPanel();
        chcExibirSomenteMovimentosInconsistentes = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Data Fechamento SubOS"));
        // Default constraints use relative positions, so as the first component added the date
        // range takes row 0 above the rows set explicitly below.
        add(pnlDatas, new java.awt.GridBagConstraints());

        // The print panel sits last, in row 5. It is the only component with a weighty, so it
        // takes the extra vertical space, and PAGE_START keeps its buttons at the top of that
        // space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFormulacao, gridBagConstraints);

        // The three checkbox panels share the same fixed 255x23 size, so their rows line up in
        // width beneath the date range.
        pnlFiltrarFormulacoes.setMinimumSize(new Dimension(255, 23));
        pnlFiltrarFormulacoes.setPreferredSize(new Dimension(255, 23));

        chcFiltrarFormulacao.setBorder(null);
        chcFiltrarFormulacao.setText("Filtrar Formulação");
        chcFiltrarFormulacao.setHorizontalAlignment(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.BASELINE_LEADING;
        pnlFiltrarFormulacoes.add(chcFiltrarFormulacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Row 1 holds the filter checkbox, and row 2 holds the finder it shows or hides.
        add(pnlFiltrarFormulacoes, gridBagConstraints);

        pnlImprimirProdutosMovimentos.setMinimumSize(new Dimension(255, 23));
        pnlImprimirProdutosMovimentos.setPreferredSize(new Dimension(255, 23));

        chcImprimirProdutos.setText("Imprimir Produtos/Movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        pnlImprimirProdutosMovimentos.add(chcImprimirProdutos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlImprimirProdutosMovimentos, gridBagConstraints);

        pnlSomenteMovimentosInconsistentes.setMinimumSize(new Dimension(255, 23));
        pnlSomenteMovimentosInconsistentes.setPreferredSize(new Dimension(255, 23));

        chcExibirSomenteMovimentosInconsistentes.setText("Exibir Somente Movimentos Inconsistentes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        pnlSomenteMovimentosInconsistentes.add(chcExibirSomenteMovimentosInconsistentes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;

        // Row 4 sits between the print-products row (3) and the print panel (5).
        add(pnlSomenteMovimentosInconsistentes, gridBagConstraints);
    }

    @Override
    public void print(String reportType, int print) {
        try {
            // Keys must match the parameter names the Jasper report declares, including the
            // spelling of P_EXIBIBIR_APENAS_MOV_INCONSISTENTES.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("DATA_INICIAL", pnlDatas.getDataInicial());
            params.put("DATA_FINAL", pnlDatas.getDataFinal());
            params.put("IMPRIMIR_PRODUTOS", chcImprimirProdutos.isSelectedFlag());
            params.put("FILTRAR_FORMULACAO", chcFiltrarFormulacao.isSelectedFlag());
            // Both finder codes are sent even when the filter checkbox is clear.
            // FILTRAR_FORMULACAO goes in the same map, so the report receives the flag alongside
            // the codes.
            params.put("ID_FORMULACAO_INICIAL", pnlFormulacao.getIdentificadorCodigoInicial());
            params.put("ID_FORMULACAO_FINAL", pnlFormulacao.getIdentificadorCodigoFinal());
            params.put("P_EXIBIBIR_APENAS_MOV_INCONSISTENTES", chcExibirSomenteMovimentosInconsistentes.isSelectedFlag());
            // Runs before the export on the same map, so anything this service puts in params
            // reaches the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                .setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                "setarParametrosRelatorio");
            // The print argument from the print panel passes through unchanged to choose how the
            // export is delivered.
            RelatorioService.exportHibernate(getReport(), params, print);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportType) {
        // The null checks must come before the comparison below, because after() on a null date
        // would throw instead of showing a message.
        if (pnlDatas.getDataInicial() == null) {
            DialogsHelper.showError("Campo data inicial é obrigatório");
            pnlDatas.requestFocus();
            return false;
        }
        if (pnlDatas.getDataFinal() == null) {
            DialogsHelper.showError("Campo data final é obrigatório");
            pnlDatas.requestFocus();
            return false;
        }
        // Equal dates pass, for example 10 to 10, while an initial date of the 10th with a final
        // date of the 9th is rejected.
        if (pnlDatas.getDataInicial().after(pnlDatas.getDataFinal())) {
            DialogsHelper.showError("Campo data inicial deve ser menor ou igual a data final.");
            pnlDatas.requestFocus();
            return false;
        }
        // When the filter is checked, this returns false without a dialog of its own, so any
        // message must come from the finder's isValidInfo.
        if (chcFiltrarFormulacao.isSelected() && !pnlFormulacao.isValidInfo()) {
            return false;
        }
        return true;
    }

    private String getReport() {
        // Initializes the report utility for the logged company before reading the base path, so
        // the path returned comes after that setup.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // For example, a base path R yields
        // R/manufatura/linhaproducao/listagens/listagemformulacaovsconsumo/LISTAGEM_FORMULACAO_VS_CONSUMO.jasper,
        // using the platform separator.
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemformulacaovsconsumo" + File.separator + "LISTAGEM_FORMULACAO_VS_CONSUMO.jasper";
    }
}
