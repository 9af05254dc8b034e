/*
 * Collects filters for a production-cell load report and exports that report from a list that a
 * service computes. When the panel is shown, afterShow loads the logged company's active
 * production periods into the period combo, and it raises a dependence exception pointing to the
 * period registration frame if there are none. The print panel then calls isValidBeforePrint and,
 * if that passes, print. The print method puts the checkbox flags, the chosen period and the cell
 * range into one request context, which serves both as service input and as report parameters.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcargacelula;

import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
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

public class ListagemCargaCelulaFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * The order is required: initComponents creates every field, and the two later calls
     * dereference those fields, so running them first would throw a NullPointerException.
     */
    public ListagemCargaCelulaFrame() {
        initComponents();
        initPropriets();
        initPanels();
    }

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcExibirSubOS;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel4;
    private ContatoButtonGroup groupTipoRelatorio;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private PrintReportPanel printReportPanel1;

    /**
     * Everything sits in GridBag column 0, ordered by gridy from top to bottom: label 4, period
     * combo 5, filter checkbox 6, cell range 7, SubOS checkbox 28, closing block 29, print panel
     * 54. The gaps between gridy values add no space because empty rows take no height.
     */
    private void initComponents() {
        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcExibirSubOS = new ContatoCheckBox();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        cmbPeriodoProducao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The bottom print panel takes all spare vertical space, so the controls above it stay
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcExibirSubOS.setText("Exibir SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcExibirSubOS, gridBagConstraints);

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

    private void initPropriets() {
        // Registers this panel as the print panel's listener, which is how the validation and
        // print callbacks below get called.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    private void initPanels() {
        // The cell range finder is shown only while the filter checkbox is ticked.
        chcFiltrarProduto.addComponentToControlVisibility(pnlCelulaProdutiva);
        // Gives the range finder the DAO it uses to look up production cells.
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
    }

    /**
     * Empty body, and nothing in this panel registers itself as an action listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Returns false when no period is selected, after showing an error and moving focus to the
     * combo. It also returns false when cell filtering is on but the range panel reports invalid
     * input. The report id is not used.
     */
    @Override
    public boolean isValidBeforePrint(String idRelatorio) {
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("O Campo Periodo Produção é obrigatório!");
            cmbPeriodoProducao.requestFocus();
            return false;
        }

        // The range is checked only when filtering is enabled, so an incomplete range is ignored
        // otherwise.
        if (chcFiltrarProduto.isSelected() && !pnlCelulaProdutiva.isValidInfo()) {
            return false;
        }

        return true;
    }

    @Override
    public void print(String idRelatorio, int tipoFormatoRelatorio) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("EXIBIR_SUB_OS", chcExibirSubOS.isSelectedFlag());
            requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            // Casts the selected combo item to a production period; a null selection would throw a
            // NullPointerException here, which the earlier validation prevents.
            requestContext.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());
            requestContext.setAttribute("FILTRAR_CELULA_PRODUTIVA", chcFiltrarProduto.isSelectedFlag());
            // Both range ids are sent even when filtering is off, and the separate flag above
            // tells the service whether to apply them.
            requestContext.setAttribute("ID_CELULA_PRODUTIVA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_CELULA_PRODUTIVA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());
            // Runs the named cell-service operation with this context, and the returned list
            // becomes the report's data source.
            List cargaCelulas = (List) ServiceFactory.getServiceCelulaProdutiva().execute(requestContext, "calcularCelulaProdutiva");
            // The same context attributes, turned into a map, are passed to the export as report
            // parameters.
            RelatorioService.exportDataSource(getReport(), requestContext.toHashMap(), tipoFormatoRelatorio, cargaCelulas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil is initialised with the logged company before the reports base path is read.
     * The compiled report file LISTAGEM_CARGA_MAQUINA.jasper is then located under that path using
     * platform separators.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports()
                + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemcargamaquina" + File.separator + "LISTAGEM_CARGA_MAQUINA.jasper";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(requestContext, "pesquisarPeriodosProdAtivosEmp");
            // A null or empty result blocks the panel with a link that opens the production period
            // frame.
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(PeriodoProducaoFrame.class)
                        .setTexto("Primeiro cadastre os Períodos de Produção.")
                );
            }
            // Replaces the combo model on every call with the returned periods as an array.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            // A service failure becomes a dependence exception whose text ends with the service
            // error message.
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }
}
