/*
 * Swing panel that gathers options for the made-to-order position listing grouped by productive
 * cell and prints it as a Jasper report. It registers itself with its PrintReportPanel, which
 * calls back isValidBeforePrint and print. Validation needs the base date and, when the cell
 * filter is checked, a code in both cell finders. print fills one CoreRequestContext from the
 * widgets and obtains the rows from the service operation gerarRelatorioPosicaoOSCelula. It then
 * reuses the request as the report parameter map, passes that map with the selected menu node to
 * the report-options service, and exports through the file from getReport.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaosobenccelula;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemPosicaoSobEncCelulaFrame extends JPanel implements PrintReportListener {

    /**
     * Logger for the runtime class; print writes service failures to it before it shows the error
     * dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public ListagemPosicaoSobEncCelulaFrame() {
        initComponents();
        // Makes this panel the target of the print component's validation and print callbacks.
        printReportPanelListagem.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Starts hidden so the cell finders match the unchecked filter box; enableFiltrarOS
        // updates the panel on each toggle.
        pnlCelula.setVisible(false);

        // Both cell finders search the productive cells, whose identifiers the service compares.
        pnlCelulaInicial.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
        pnlCelulaFinal.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());

        // Also ties each cell finder to the filter box, in addition to the pnlCelula toggle.
        chcFiltrarCelula.addComponentToControlVisibility(pnlCelulaInicial);
        chcFiltrarCelula.addComponentToControlVisibility(pnlCelulaFinal);

        // Today's date is the default, so the mandatory base-date check fails only if the user
        // empties the field.
        txtDataBaseCalcHorasDisp.setCurrentDate(new Date());
    }

    /**
     * Builds one GridBagLayout column ordered by gridy: date field at 1, SubOS box at 3, cell
     * filter at 9, cell panel at 10, closing text at 14, caption at 15 and print panel at 16. Only
     * the print panel has weighty, so it takes the spare height and sits at the top of its cell.
     */
    private void initComponents() {
        TipoListagem = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlCelula = new ContatoPanel();
        pnlCelulaFinal = new SearchEntityFrame();
        pnlCelulaInicial = new SearchEntityFrame();
        chcFiltrarCelula = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcExibirSubOS = new ContatoCheckBox();
        txtDataBaseCalcHorasDisp = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        pnlCelula.setMinimumSize(new Dimension(600, 100));
        pnlCelula.setPreferredSize(new Dimension(600, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCelula.add(pnlCelulaFinal, gridBagConstraints);
        pnlCelula.add(pnlCelulaInicial, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlCelula, gridBagConstraints);
        chcFiltrarCelula.setText("Filtrar célula");
        chcFiltrarCelula.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarCelulaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarCelula, gridBagConstraints);
        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);
        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(contatoLabel13, gridBagConstraints);
        chcExibirSubOS.setText("Exibir SubOS");
        chcExibirSubOS.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcExibirSubOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcExibirSubOS, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataBaseCalcHorasDisp, gridBagConstraints);
        contatoLabel1.setText("Data base cálculo horas disponíveis");
        add(contatoLabel1, new GridBagConstraints());
    }

    /**
     * Any change of the cell filter box, on or off, re-syncs the cell panel through
     * enableFiltrarOS.
     */
    private void chcFiltrarCelulaItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }

    private void chcExibirSubOSItemStateChanged(ItemEvent evt) {
    }

    /**
     * extensao is handed unchanged to the exporter and tipo is ignored. An ExceptionService is
     * logged and reported with a generic dialog; other exceptions propagate to the caller.
     */
    public void print(String tipo, int extensao) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The request is completed before the service call because it later doubles as the
            // report parameter map. CELULA_INICIAL and CELULA_FINAL are sent even with the filter
            // off, and they may then be null.
            request.setAttribute("DATA_BASE_EXIBIR_DISP", txtDataBaseCalcHorasDisp.getCurrentDate());
            request.setAttribute("EXIBIR_SUBOS", chcExibirSubOS.isSelectedFlag());
            request.setAttribute("FILTRAR_CELULA", chcFiltrarCelula.isSelectedFlag());
            request.setAttribute("CELULA_INICIAL", pnlCelulaInicial.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("CELULA_FINAL", pnlCelulaFinal.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

            // Casts the service result to a raw List of rows. A non-List result throws
            // ClassCastException, which the catch does not cover.
            List res = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(request, "gerarRelatorioPosicaoOSCelula");

            // Map form of the request, so the report parameters carry the same keys the service
            // read, including FILTRAR_CELULA and FECHO.
            Map params = request.toHashMap();

            // Must precede the export: it receives the parameter map and the menu node selected at
            // print time, and the export uses the map afterwards.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            // Uses the service rows as the data source of the compiled report and writes it in the
            // format chosen by extensao.
            RelatorioService.exportDataSource(getReport(), params, extensao, res);

        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * The company is set on CoreReportUtil before the base path is read. With a "/" separator the
     * path ends in
     * "/manufatura/sobencomenda/listagens/posicaoossobencomendacelula/LISTAGEM_POSICAO_OS_SOB_ENCOMENDA_CELULA.jasper".
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "sobencomenda" + File.separator + "listagens" + File.separator + "posicaoossobencomendacelula" + File.separator + "LISTAGEM_POSICAO_OS_SOB_ENCOMENDA_CELULA.jasper";
    }

    /**
     * The first failing check shows its message, focuses its field and returns false, so one
     * attempt reports at most one problem. Example: filter checked and initial cell empty stops at
     * the initial check even if the final cell is also empty.
     */
    public boolean isValidBeforePrint(String tipo) {
        if (txtDataBaseCalcHorasDisp.getCurrentDate() == null) {
            DialogsHelper.showError("Campo base para cálculo de horas disponíveis Obrigatorio");
            txtDataBaseCalcHorasDisp.requestFocus();
            return false;
        }


        // The boolean selection decides whether the two cell codes are mandatory; print sends
        // isSelectedFlag for the same box.
        if (chcFiltrarCelula.isSelected()) {
            if (pnlCelulaInicial.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Inicial é obrigatório");
                pnlCelulaInicial.requestFocus();
                return false;
            }

            if (pnlCelulaFinal.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Final é obrigatório");
                pnlCelulaFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * The cell panel is visible exactly while the cell filter box is checked.
     */
    private void enableFiltrarOS() {
        final boolean visible = chcFiltrarCelula.isSelected();
        pnlCelula.setVisible(visible);
    }
    private ContatoButtonGroup TipoListagem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCheckBox chcExibirSubOS;
    private ContatoCheckBox chcFiltrarCelula;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel1;
    /**
     * Holds the two cell finders and is shown only while chcFiltrarCelula is checked.
     */
    private ContatoPanel pnlCelula;
    private SearchEntityFrame pnlCelulaFinal;
    private SearchEntityFrame pnlCelulaInicial;
    private PrintReportPanel printReportPanelListagem;
    private ContatoDateTextField txtDataBaseCalcHorasDisp;

    // Fim de declaração de variáveis
}
