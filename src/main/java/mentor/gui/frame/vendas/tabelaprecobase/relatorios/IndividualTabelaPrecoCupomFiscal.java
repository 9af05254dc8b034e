/*
 * Provides the print panel for a single TabelaPrecoCupomFiscal and registers itself as listener of
 * its PrintReportPanel, so print requests from that panel come back here. isValidBeforePrint
 * checks that the screen shown in the main frame has a loaded record. print then takes that same
 * record and builds the report parameters from the logged company's defaults and from the options
 * service for the selected menu node. It exports the compiled report with the record's products,
 * sorted by product name, as the data source. Service errors are logged and shown in a dialog.
 */
package mentor.gui.frame.vendas.tabelaprecobase.relatorios;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class IndividualTabelaPrecoCupomFiscal extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(IndividualTabelaPrecoCupomFiscal.class);
    private ContatoPanel pnlPrintReport;
    private PrintReportPanel printReportMain;

    /**
     * initComponents must run before initFields, because the listener is set on the
     * PrintReportPanel created there.
     */
    public IndividualTabelaPrecoCupomFiscal() {
        initComponents();
        initFields();
    }

    /**
     * Nests the PrintReportPanel inside pnlPrintReport and puts that container at the top of this
     * panel, stretched horizontally, with a 5-pixel top inset.
     */
    private void initComponents() {

        pnlPrintReport = new ContatoPanel();
        printReportMain = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPrintReport.add(printReportMain, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPrintReport, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        // The record comes from whatever BasePanel the main frame is showing when printing starts,
        // so this panel keeps no record of its own; content that is not a BasePanel fails this
        // cast.
        BasePanel frame = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal = (TabelaPrecoCupomFiscal) frame.getCurrentObject();

        try {
            HashMap params = new HashMap();

            // The company defaults are loaded first, and the same map is then handed to the
            // options service under the attribute name params, together with the selected menu
            // node.
            params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // The sorted product list becomes the data source, and op is forwarded unchanged from
            // the print panel's request.
            RelatorioService.exportDataSource(getReport(), params, op, sortProdutos(tabelaPrecoCupomFiscal.getProdutos()));
        } catch (ExceptionService ex) {
            // Failures are logged and the user is told that printing failed.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * print reads the same record without a null check of its own, so this warning is the only
     * guard in this class against a screen with no record loaded.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        BasePanel frame = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal = (TabelaPrecoCupomFiscal) frame.getCurrentObject();
        if (tabelaPrecoCupomFiscal == null) {
            DialogsHelper.showWarning("Primeiro, carregue um registro!");
            return false;
        }
        return true;
    }

    private void initFields() {
        printReportMain.setListener(this);
    }

    /**
     * Builds the path under the reports folder of the JVM working directory; for example, a
     * user.dir of /opt/app gives
     * /opt/app/reports/cupom/tabelaprecocupom/individual/INDIVIDUAL_TABELA_PRECO_CUPOM_FISCAL.jasper
     * where the separator is /.
     */
    private String getReport() {
        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "cupom" + File.separator + "tabelaprecocupom" + File.separator + "individual" + File.separator + "INDIVIDUAL_TABELA_PRECO_CUPOM_FISCAL.jasper";
        return path;
    }


    /**
     * Collections.sort reorders the given list itself rather than a copy, so the record's own
     * product collection ends up sorted by name and the same list object is returned.
     */
    private List<TabelaPrecoCupomFiscalProduto> sortProdutos(List<TabelaPrecoCupomFiscalProduto> produtos) {
        Collections.sort(produtos, new Comparator< TabelaPrecoCupomFiscalProduto>() {

            @Override
            public int compare(TabelaPrecoCupomFiscalProduto t, TabelaPrecoCupomFiscalProduto t1) {
                // String.compareTo is case-sensitive, so uppercase initials sort before lowercase
                // ones; for example, Zinco comes before arroz.
                return t.getProduto().getNome().compareTo(t1.getProduto().getNome());
            }
        });
        return produtos;
    }
}
