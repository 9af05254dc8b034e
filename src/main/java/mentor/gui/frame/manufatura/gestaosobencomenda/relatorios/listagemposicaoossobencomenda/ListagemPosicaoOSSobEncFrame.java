/*
 * Swing panel that collects the options for the position listing of made-to-order service orders
 * and prints it as a Jasper report. The constructor registers the panel as the listener of its
 * PrintReportPanel, which calls isValidBeforePrint and print back through the PrintReportListener
 * contract. Validation requires a base date and, when the OS filter box is checked, both an
 * initial and a final OS code. print copies the widget state into one CoreRequestContext and gets
 * the row list from the service. It then reuses that request as the report parameter map, passes
 * the map with the selected menu node to the report-options service, and exports the rows through
 * the .jasper file named by getReport.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemposicaoossobencomenda;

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

public class ListagemPosicaoOSSobEncFrame extends JPanel implements PrintReportListener {

    /**
     * Logger for the runtime class; print uses it to record service failures before it shows the
     * error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public ListagemPosicaoOSSobEncFrame() {
        initComponents();
        // Without this registration the print component has no target, so neither the validation
        // nor the export below would run.
        printReportPanelListagem.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Hidden at start to match the unchecked filter box; enableFiltrarOS keeps the panel in
        // step with the box afterwards.
        pnlProdutos.setVisible(false);

        // Both finders look up made-to-order service orders, so the codes they hold are OS codes,
        // which print sends as CODIGO_OS_INICIAL and CODIGO_OS_FINAL.
        pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());

        // Ties each finder to the filter box as well, on top of the pnlProdutos toggle done in
        // enableFiltrarOS.
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);

        // Defaults the base date to today, so the required-date check in isValidBeforePrint passes
        // unless the user clears the field.
        txtDataBaseCalcHorasDisp.setCurrentDate(new Date());
    }

    /**
     * Lays the widgets out in one GridBagLayout column in which gridy sets the vertical order:
     * date field at row 1, filter box at 9, finder panel at 10, closing text at 14, caption at 15
     * and print panel at 16. The print panel is the only one with weighty, so spare height goes to
     * its cell and it sits at the top of that cell.
     */
    private void initComponents() {
        TipoListagem = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlProdutos = new ContatoPanel();
        pnlOSFinal = new SearchEntityFrame();
        pnlOSInicial = new SearchEntityFrame();
        chcFiltrarOS = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcExibirSomenteOSAberto = new ContatoCheckBox();
        chcExibirSubOS = new ContatoCheckBox();
        txtDataBaseCalcHorasDisp = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        pnlProdutos.setMinimumSize(new Dimension(600, 100));
        pnlProdutos.setPreferredSize(new Dimension(600, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlProdutos.add(pnlOSFinal, gridBagConstraints);
        pnlProdutos.add(pnlOSInicial, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlProdutos, gridBagConstraints);
        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarOS, gridBagConstraints);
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
        chcExibirSomenteOSAberto.setText("Exibir somente OS em aberto");
        chcExibirSomenteOSAberto.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcExibirSomenteOSAbertoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcExibirSomenteOSAberto, gridBagConstraints);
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
     * Every state change, checked or unchecked, goes through enableFiltrarOS, so the finder panel
     * always follows the box.
     */
    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }

    private void chcExibirSomenteOSAbertoItemStateChanged(ItemEvent evt) {
    }

    private void chcExibirSubOSItemStateChanged(ItemEvent evt) {
    }

    /**
     * tipo is not read and extensao goes straight to the exporter. Only ExceptionService is
     * caught, logged and shown as a generic error dialog; any other exception reaches the caller.
     */
    public void print(String tipo, int extensao) {
        try {
            CoreRequestContext request = new CoreRequestContext();

            // All attributes are set before the service call because the same request later
            // becomes the report parameter map. The OS codes are added even when the filter is
            // unchecked, and they may then be null.
            request.setAttribute("DATA_BASE_EXIBIR_DISP", txtDataBaseCalcHorasDisp.getCurrentDate());
            request.setAttribute("EXIBIR_SUBOS", chcExibirSubOS.isSelectedFlag());
            request.setAttribute("EXIBIR_SOMENTE_OS_ABERTO", chcExibirSomenteOSAberto.isSelectedFlag());
            request.setAttribute("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            request.setAttribute("CODIGO_OS_INICIAL", pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("CODIGO_OS_FINAL", pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

            // The service returns the report rows. The raw List cast means a different return type
            // fails here with ClassCastException, which the catch below does not handle.
            List res = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(request, "gerarRelatorioPosicaoOS");

            // Turns the request into a map that carries the same keys the service received
            // (DATA_BASE_EXIBIR_DISP, FILTRAR_OS, FECHO and the rest) into the report.
            Map params = request.toHashMap();

            // Runs before the export, with the parameter map and the menu node selected at print
            // time, so the export uses the map as it stands after this call.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            // Fills the compiled report with the service rows as its data source and writes it in
            // the format chosen by extensao.
            RelatorioService.exportDataSource(getReport(), params, extensao, res);

        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * instance is called with the logged company before getPathReports reads the base path. The
     * rest is fixed; with a "/" separator the result is base +
     * "/manufatura/sobencomenda/listagens/posicaoossobencomenda/LISTAGEM_POSICAO_OS_SOB_ENCOMENDA.jasper".
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "sobencomenda" + File.separator + "listagens" + File.separator + "posicaoossobencomenda" + File.separator + "LISTAGEM_POSICAO_OS_SOB_ENCOMENDA.jasper";
    }

    /**
     * Checks run in order and stop at the first failure, which shows one message, moves focus to
     * that field and returns false; tipo is not read. Example: the date is set, the filter is
     * checked, the initial code is filled and the final code is empty, so only the OS Final
     * message appears.
     */
    public boolean isValidBeforePrint(String tipo) {
        if (txtDataBaseCalcHorasDisp.getCurrentDate() == null) {
            DialogsHelper.showError("Campo base para cálculo de horas disponíveis Obrigatorio");
            txtDataBaseCalcHorasDisp.requestFocus();
            return false;
        }


        // Uses the plain boolean here, while print sends isSelectedFlag. The two codes are
        // required only while filtering.
        if (chcFiltrarOS.isSelected()) {
            if (pnlOSInicial.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Inicial é obrigatório");
                pnlOSInicial.requestFocus();
                return false;
            }

            if (pnlOSFinal.getTxtIdentificadorCodigo().getValue() == null) {
                DialogsHelper.showError(" Campo OS Final é obrigatório");
                pnlOSFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the finder panel exactly while the filter box is checked.
     */
    private void enableFiltrarOS() {
        final boolean visible = chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(visible);
    }
    private ContatoButtonGroup TipoListagem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCheckBox chcExibirSubOS;
    private ContatoCheckBox chcFiltrarOS;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel1;
    private SearchEntityFrame pnlOSFinal;
    private SearchEntityFrame pnlOSInicial;
    /**
     * Holds the two OS finders; visible only while chcFiltrarOS is checked.
     */
    private ContatoPanel pnlProdutos;
    private PrintReportPanel printReportPanelListagem;
    private ContatoCheckBox chcExibirSomenteOSAberto;
    private ContatoDateTextField txtDataBaseCalcHorasDisp;

    // Fim de declaração de variáveis
}
