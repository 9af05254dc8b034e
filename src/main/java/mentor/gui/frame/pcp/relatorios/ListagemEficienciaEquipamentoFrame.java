/*
 * Shows a Swing panel of filters for an equipment efficiency listing, then validates them and
 * exports the matching Jasper report. The constructor builds the layout, registers the panel as
 * listener of its PrintReportPanel and sets defaults: analytic type, and a date range from 30 days
 * ago to tomorrow. isValidBeforePrint checks the dates and, if asked for, the asset range. print
 * copies the widget values into one parameter map, passes that map to the report-options service,
 * then exports the report file built by getReport with the same map.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateTimeField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

/**
 * Receives the print panel's callbacks through PrintReportListener; the constructor sets this as
 * that panel's listener.
 */
public class ListagemEficienciaEquipamentoFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print, to log a failed report generation.
     */
    private TLogger logger = TLogger.get(getClass());
    /**
     * Holds the synthetic and analytic radio buttons, so only one of them can be selected; print
     * reads only rdbAnalitico to set TIPO_REL.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarPorAtivo;
    private ContatoCheckBox chcImprimirEventos;
    private ContatoCheckBox chcImprimirProdutos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel13;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupTipoApontamento;
    private RangeEntityFinderFrame pnlAtivo;
    private ContatoRangeDateTimeField pnlDatas;
    private ContatoPanel pnlFiltrarProduto3;
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;

    public ListagemEficienciaEquipamentoFrame() {
        initComponents();
        printReportPanelListagem.setListener(this);
        rdbAnalitico.setSelected(true);
        putClientProperty("ACCESS", -10);

        // Links the asset range finder's visibility to the filter-by-asset checkbox.
        chcFiltrarPorAtivo.addComponentToControlVisibility(pnlAtivo);

        // The range finder searches equipment records through this DAO, and print reads their
        // identifiers as the asset range.
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento());

        // For example, opening the panel on 31 March gives a range from 1 March to 1 April, which
        // passes the start-before-end check at once.
        pnlDatas.setCurrentObjectInicial(DateUtil.previousDays(new Date(), 30));
        pnlDatas.setCurrentObjectFinal(DateUtil.nextDays(new Date(), 1));

        // The events option is linked to the products option in the same way as the asset finder
        // to its checkbox.
        chcImprimirProdutos.addComponentToControlVisibility(chcImprimirEventos);

    }

    private void initComponents() {

        TipoListagem = new ContatoButtonGroup();
        groupTipoApontamento = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        pnlDatas = new ContatoRangeDateTimeField();
        pnlFiltrarProduto3 = new ContatoPanel();
        chcFiltrarPorAtivo = new ContatoCheckBox();
        pnlAtivo = new RangeEntityFinderFrame();
        chcImprimirEventos = new ContatoCheckBox();
        chcImprimirProdutos = new ContatoCheckBox();

        // Rows are set by gridy values 11 to 25. Empty rows take no space, so the numbers only set
        // the order, from the asset filter at the top to the print panel at the bottom.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));

        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        printReportPanelListagem.setName("listagem");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel is the only component given vertical weight, so its row takes any extra
        // height. The NORTH anchor keeps the panel at the top of that row.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(pnlDatas, gridBagConstraints);

        // An empty title gives a plain frame around the checkbox.
        pnlFiltrarProduto3.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto3.setMinimumSize(new Dimension(175, 30));
        pnlFiltrarProduto3.setPreferredSize(new Dimension(175, 30));

        chcFiltrarPorAtivo.setText("Filtrar por Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto3.add(chcFiltrarPorAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto3, gridBagConstraints);

        pnlAtivo.setMinimumSize(new Dimension(660, 125));
        pnlAtivo.setPreferredSize(new Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlAtivo, gridBagConstraints);

        chcImprimirEventos.setText("Imprimir Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(chcImprimirEventos, gridBagConstraints);

        chcImprimirProdutos.setText("Imprimir Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(chcImprimirProdutos, gridBagConstraints);

    }

    /**
     * Builds one map and uses it twice: first for the options service call, then for the export.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap();
            params.put("DATA_INICIAL", pnlDatas.getDataInicial());
            params.put("DATA_FINAL", pnlDatas.getDataFinal());
            params.put("FILTRAR_ATIVO", chcFiltrarPorAtivo.isSelectedFlag());
            // The asset range is sent even when the asset filter is unchecked, with FILTRAR_ATIVO
            // sent next to it.
            params.put("ID_ATIVO_INICIAL", pnlAtivo.getIdentificadorCodigoInicial());
            params.put("ID_ATIVO_FINAL", pnlAtivo.getIdentificadorCodigoFinal());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            params.put("IMPRIMIR_PRODUTOS", chcImprimirProdutos.isSelectedFlag());
            params.put("IMPRIMIR_EVENTOS", chcImprimirEventos.isSelectedFlag());
            // Sent as a Short: 1 for analytic and 0 for synthetic.
            params.put("TIPO_REL", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);

            // Runs "setarParametrosRelatorio" with the map and the selected menu node before the
            // export, on the same map object that export then receives.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", params).
                    setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and moves focus
     * back to the date field. Because after() is strict, equal dates pass, while a start on the
     * 10th with an end on the 9th fails.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (pnlDatas.getDataInicial() == null) {
            DialogsHelper.showError("Campo Data inicial é obrigatório.");
            pnlDatas.requestFocus();
            return false;
        } else if (pnlDatas.getDataFinal() == null) {
            DialogsHelper.showError("Campo Data final é obrigatório.");
            pnlDatas.requestFocus();
            return false;
        } else if (pnlDatas.getDataInicial().after(pnlDatas.getDataFinal())) {
            DialogsHelper.showError("Campo Data inicial deve ser menor que a data final.");
            pnlDatas.requestFocus();
            return false;
        } else if (chcFiltrarPorAtivo.isSelected() && !pnlAtivo.isValidInfo()) {
            return false;
        }

        return true;
    }

    /**
     * CoreReportUtil is set up for the logged-in company before getPathReports is read. The file
     * path is built with File.separator so it uses the platform's separator.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator
                + "manufatura" + File.separator
                + "linhaproducao" + File.separator
                + "listagens" + File.separator
                + "listagemeficienciaativo" + File.separator
                + "LISTAGEM_EFICIENCIA_POR_ATIVO.jasper";

    }

}
