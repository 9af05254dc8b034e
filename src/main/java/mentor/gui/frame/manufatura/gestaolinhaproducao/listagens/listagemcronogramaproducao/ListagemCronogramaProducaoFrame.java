/*
 * Builds the screen for the production schedule report. afterShow fills the period combo with the
 * logged company's active production periods. isValidBeforePrint checks the form, and print sends
 * the chosen period and an optional range of productive-cell codes to a compiled Jasper report.
 * The panel registers itself as printReportPanel1's listener, so that panel's validation and print
 * requests arrive here. print reads the combo with no null check of its own, so it depends on the
 * period check in isValidBeforePrint having passed.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcronogramaproducao;

import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemCronogramaProducaoFrame extends JPanel implements PrintReportListener, AfterShow {

    /**
     * Logger keyed to the runtime class, written to when a service call fails in print or
     * afterShow.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first, because initFields configures the widgets it creates.
     */
    public ListagemCronogramaProducaoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Ties the visibility of the cell range finder to the filter checkbox.
        chcFiltrarProduto.addComponentToControlVisibility(pnlCelulaProdutiva);
        // Gives the range finder the productive-cell DAO to search, so the initial and final
        // identifiers it returns belong to productive cells.
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
    }

    @Override
    public boolean isValidBeforePrint(String tipoRel) {
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("O Campo Periodo Produção é obrigatório!");
            cmbPeriodoProducao.requestFocus();
            return false;
        }
        // The range is checked only when cell filtering is ticked, so with the box clear an empty
        // or partial range still passes; when it is checked, the range finder's isValidInfo
        // decides and this method adds no message.
        if (chcFiltrarProduto.isSelected() && (!pnlCelulaProdutiva.isValidInfo())) {
            return false;
        }
        return true;
    }

    @Override
    public void print(String tipoRel, int pdfOrXls) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            // Throws NullPointerException when no period is selected, which is why
            // isValidBeforePrint rejects that case.
            request.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());
            request.setAttribute("FILTRAR_CELULA_PRODUTIVA", chcFiltrarProduto.isSelectedFlag());
            // Both cell identifiers are sent whatever the checkbox state, so
            // FILTRAR_CELULA_PRODUTIVA is the only value that marks a filtered run.
            request.setAttribute("ID_CELULA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            request.setAttribute("ID_CELULA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());
            Map params = request.toHashMap();
            // The same params map object goes to the report-options service, together with the
            // menu node selected in MenuDispatcher, and then to exportHibernate, so any entries
            // that service puts in the map reach the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // pdfOrXls is passed through unchanged as the output format selector.
            RelatorioService.exportHibernate(getReport(), params, pdfOrXls);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private String getReport() {
        // CoreReportUtil is initialised for the logged company before getPathReports is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // Where the separator is '/', the result is <reports
        // path>/manufatura/linhaproducao/listagens/listagemcronogramaproducao/LISTAGEM_CRONOGRAMA_PRODUCAO.jasper.
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemcronogramaproducao" + File.separator + "LISTAGEM_CRONOGRAMA_PRODUCAO.jasper";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(request, "pesquisarPeriodosProdAtivosEmp");
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            }
            // Replaces the combo model on each call. A DefaultComboBoxModel built from a non-empty
            // array selects its first element, so a period starts out selected.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }

    /**
     * Rows use sparse gridy values (4, 5, 6, 7, 29, 54). Empty rows take no space, so only the
     * order counts: label, period combo, checkbox, cell range, footer panel, print panel.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        cmbPeriodoProducao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives the print panel all spare vertical height, and the NORTH anchor keeps
        // it at the top of that space, so the form stays packed upward.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(cmbPeriodoProducao, gridBagConstraints);

        contatoLabel4.setText("Período Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    // Variables declaration - do not modify
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel4;
    private ContatoButtonGroup groupTipoRelatorio;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private PrintReportPanel printReportPanel1;
    // End of variables declaration 

}
