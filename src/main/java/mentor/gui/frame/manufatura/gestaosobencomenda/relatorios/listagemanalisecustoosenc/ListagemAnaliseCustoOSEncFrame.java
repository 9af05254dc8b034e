/*
 * Filter panel for a cost-analysis listing of made-to-order service orders. Its inputs are an
 * open-orders-only checkbox, an optional range of initial and final order codes and a report
 * closing text. The panel registers itself as the listener of its PrintReportPanel, which gives it
 * two jobs. isValidBeforePrint insists on both range codes when the range filter is checked. print
 * packs every filter into one CoreRequestContext, runs the service method that returns the report
 * rows, and reuses the same context map as the Jasper report parameters for export.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemanalisecustoosenc;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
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

public class ListagemAnaliseCustoOSEncFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcExibirSomenteOSAberto;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel13;
    private SearchEntityFrame pnlOSFinal;
    private SearchEntityFrame pnlOSInicial;
    private ContatoPanel pnlProdutos;
    private PrintReportPanel printReportPanelListagem;

    /**
     * Wires the print callbacks, hides the range panel until the filter checkbox is selected, and
     * points both code search fields at the same service-order DAO.
     */
    public ListagemAnaliseCustoOSEncFrame() {
        initComponents();
        printReportPanelListagem.setListener(this);
        putClientProperty("ACCESS", -10); 
        pnlProdutos.setVisible(false);
        pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        // The range fields are tied to the checkbox here, while the panel that contains them is
        // shown or hidden separately by enableFiltrarOS.
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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

        printReportPanelListagem.setName("listagem"); // NOI18N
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
    }// </editor-fold>//GEN-END:initComponents

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {

        enableFiltrarOS();
    }

    /**
     * Runs on every item change of the filter checkbox, so the range panel always follows its
     * selection.
     */
    private void enableFiltrarOS() {
        boolean b = chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(b);
    }

    /**
     * Left empty; the open-only choice matters only because print reads the checkbox when the
     * report is generated.
     */
    private void chcExibirSomenteOSAbertoItemStateChanged(ItemEvent evt) {

    }

 

    
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext h = new CoreRequestContext();
            h.setAttribute("EXIBIR_SOMENTE_OS_ABERTO", chcExibirSomenteOSAberto.isSelectedFlag());
            h.setAttribute("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            // When the filter is unchecked these codes may be null, because isValidBeforePrint
            // checks them only when the filter is on.
            h.setAttribute("CODIGO_OS_INICIAL", pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            h.setAttribute("CODIGO_OS_FINAL", pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            h.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // The service method is chosen by its string name, and the returned list becomes the
            // report's data source.
            List res = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(h, "gerarRelatorioAnaliseCustosOSSobEnc");
            // Every attribute set above, including the flags and the closing text, becomes a
            // report parameter under the same key.
            Map print = h.toHashMap();
            // The map is handed to the report-options service together with the selected menu node
            // before export, so that call already sees all the filter values.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", print).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(getReport(), print, op, res);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    private String getReport() {
        // CoreReportUtil is initialised for the logged company right before the reports root is
        // read, and that root prefixes the fixed subpath below.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "sobencomenda" + File.separator + "listagens" + File.separator + "analisecutososencomenda" + File.separator + "LISTAGEM_ANALISE_CUSTO_OS_SOB_ENCOMENDA_1.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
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

}
