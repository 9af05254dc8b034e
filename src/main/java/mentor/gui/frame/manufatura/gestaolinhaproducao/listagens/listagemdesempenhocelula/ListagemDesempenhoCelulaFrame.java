/*
 * Builds the screen for the productive-cell performance report. The user filters either by
 * production period or by a date-time range, and can narrow the run to a range of productive
 * cells. Two radio buttons in groupTipoFiltro pick the filter mode and toggle which inputs are
 * visible. afterShow loads the company's active periods, and isValidBeforePrint checks only the
 * inputs of the chosen mode. print has the productive-cell service compute the rows, then exports
 * them through a compiled Jasper report, with the request attributes as its parameters.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemdesempenhocelula;

import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateTimeField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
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

public class ListagemDesempenhoCelulaFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Order matters: initComponents creates the widgets that initPropriets and initPanels
     * configure, and initPropriets makes period mode the default.
     */
    public ListagemDesempenhoCelulaFrame() {
        initComponents();
        initPropriets();
        initPanels();
    }

    /**
     * Although declared after the constructor, this initialiser runs before the constructor body,
     * as every instance field initialiser does.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public boolean isValidBeforePrint(String string) {

        if (rdbPeriodoProducao.isSelected()) {
            if (cmbPeriodoProducao.getSelectedItem() == null) {
                DialogsHelper.showError("O Campo Periodo Produção é obrigatório!");
                cmbPeriodoProducao.requestFocus();
                return false;
            }
        }

        if (rdbData.isSelected()) {
            if (pnlDatas.getDataInicial() == null) {
                DialogsHelper.showError("O Campo Data Inicial é obrigatório!");
                pnlDatas.requestFocus();
                return false;
            }
            if (pnlDatas.getDataFinal() == null) {
                DialogsHelper.showError("O Campo Data Final é obrigatório!");
                pnlDatas.requestFocus();
                return false;
            }
            if (pnlDatas.getDataInicial().after(pnlDatas.getDataFinal())) {
                DialogsHelper.showError("O Campo Data final deve ser maior ou igual a data inicial!");
                pnlDatas.requestFocus();
                return false;
            }
        }
        // The cell range is checked only when filtering is ticked; the range finder's isValidInfo
        // decides, and no message is shown here.
        if (chcFiltrarProduto.isSelected() && (!pnlCelulaProdutiva.isValidInfo())) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void print(String string, int i) {
        try {
            // The selected period is read in both modes. per can be null when the combo has no
            // selection, so it is checked before its description and dates are read.
            PeriodoProducao per = ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem());
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            // The period and its description are sent whatever the filter mode.
            request.setAttribute("PERIODO_PRODUCAO", per);
            if (per != null) {
                request.setAttribute("PERIODO_PRODUCAO_STR", per.getDescricao());
            }
            request.setAttribute("DATA_INICIAL", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()));
            // Picks the date window. In period mode with a period selected, both dates come from
            // that period and replace the value put just above; otherwise they come from pnlDatas.
            // For example, with "Por Data" chosen, pnlDatas supplies both dates even though the
            // hidden combo still holds a period.
            if (rdbPeriodoProducao.isSelected() && (per != null)) {
                request.setAttribute("DATA_FINAL", per.getDataFinal());
                request.setAttribute("DATA_INICIAL", per.getDataInicial());
            } else {
                request.setAttribute("DATA_FINAL", pnlDatas.getDataFinal());
                request.setAttribute("DATA_INICIAL", pnlDatas.getDataInicial());
            }
            request.setAttribute("IMPRIMIR_HORAS", chcImprimirHoras.isSelectedFlag());
            // Encodes the filter mode as a short: 1 for date mode, 0 for period mode.
            request.setAttribute("TIPO_FILTRO", rdbData.isSelected() ? (short) 1 : (short) 0);
            request.setAttribute("FILTRAR_CELULA_PRODUTIVA", chcFiltrarProduto.isSelectedFlag());
            // Both cell identifiers are sent whatever the checkbox state; FILTRAR_CELULA_PRODUTIVA
            // marks whether the run is filtered.
            request.setAttribute("ID_CELULA_PRODUTIVA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            request.setAttribute("ID_CELULA_PRODUTIVA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());
            // The service receives the whole request, dates and cell filter included, and returns
            // the rows used as the report data source. The same attributes, turned into a map,
            // become the report parameters.
            List dataSource = (List) ServiceFactory.getServiceCelulaProdutiva().execute(request, "calcularDesempenhoCelulaProdutiva");
            // i is passed through unchanged as the output format selector.
            RelatorioService.exportDataSource(getReport(), request.toHashMap(), i, dataSource);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private String getReport() {
        // CoreReportUtil is initialised for the logged company before getPathReports is read. The
        // path then ends in listagemdesempenhocelula/LISTAGEM_DESEMPENHO_CELULA.jasper.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemdesempenhocelula" + File.separator + "LISTAGEM_DESEMPENHO_CELULA.jasper";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            java.util.List lista = (java.util.List) ServiceFactory.getServicePeriodoProducao().execute(request, "pesquisarPeriodosProdAtivosEmp");
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // period mode starts with a period chosen.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }

    private void initPropriets() {
        // Registering as the print panel's listener routes its validation and print requests to
        // this class.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Ties input visibility to the mode buttons: date mode governs pnlDatas, and period mode
        // governs the combo and its label.
        rdbData.addComponentToControlVisibility(pnlDatas);
        rdbPeriodoProducao.addComponentToControlVisibility(cmbPeriodoProducao);
        rdbPeriodoProducao.addComponentToControlVisibility(contatoLabel4);
        // Period mode is selected only after the visibility links are registered.
        rdbPeriodoProducao.setSelected(true);
    }

    private void initPanels() {
        // Ties the cell range finder's visibility to the filter checkbox.
        chcFiltrarProduto.addComponentToControlVisibility(pnlCelulaProdutiva);
        // Gives the range finder the productive-cell DAO, so its initial and final identifiers
        // belong to productive cells.
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
    }

    /**
     * Rows use sparse gridy values; empty rows take no space, so only their relative order affects
     * the layout.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoRelatorio = new ContatoButtonGroup();
        groupTipoFiltro = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        cmbPeriodoProducao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbData = new ContatoRadioButton();
        rdbPeriodoProducao = new ContatoRadioButton();
        pnlDatas = new ContatoRangeDateTimeField();
        chcImprimirHoras = new ContatoCheckBox();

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
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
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

        // Both radio buttons join groupTipoFiltro, the group holding the filter mode choice.
        groupTipoFiltro.add(rdbData);
        rdbData.setText("Por Data");
        contatoPanel1.add(rdbData, new GridBagConstraints());

        groupTipoFiltro.add(rdbPeriodoProducao);
        rdbPeriodoProducao.setText("Por Período de Produção");
        contatoPanel1.add(rdbPeriodoProducao, new GridBagConstraints());

        // The mode panel is added with default constraints, so GridBagLayout places it relative to
        // the components added before it.
        add(contatoPanel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDatas, gridBagConstraints);

        chcImprimirHoras.setText("Imprimir Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcImprimirHoras, gridBagConstraints);
    }

    // Variables declaration - do not modify
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcImprimirHoras;
    private ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    /**
     * Group holding the date and period radio buttons that select the filter mode.
     */
    private ContatoButtonGroup groupTipoFiltro;
    private ContatoButtonGroup groupTipoRelatorio;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    /**
     * Start and end date-time inputs, read only in date mode.
     */
    private ContatoRangeDateTimeField pnlDatas;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbData;
    private ContatoRadioButton rdbPeriodoProducao;
    // End of variables declaration 

}
