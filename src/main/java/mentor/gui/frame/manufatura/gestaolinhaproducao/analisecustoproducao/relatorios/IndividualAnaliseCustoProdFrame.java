/*
 * Prints the report for one production cost analysis, with check boxes that choose which sections
 * the report includes. The constructor reads the analysis only from the object currently open in
 * the main window's body panel, and only when that body is an AnaliseCustoProducaoFrame. It also
 * registers this panel as the listener of its PrintReportPanel, which then calls
 * isValidBeforePrint and print. print builds one parameter map from the analysis identifier and
 * every check box, passes the map and the selected menu node to the report-options service, and
 * exports the report file that getReport locates. The analysis is captured only once, so selecting
 * another record afterwards does not change what this panel prints.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios;

import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.AnaliseCustoProducaoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class IndividualAnaliseCustoProdFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Stays null when the panel is created while the body panel holds any other kind of frame;
     * isValidBeforePrint turns that into an error message instead of a failed print.
     */
    private AnaliseCustoProd analiseCusto;
    private ContatoCheckBox chcImprimirCentroCusto;
    private ContatoCheckBox chcImprimirColaboradores;
    private ContatoCheckBox chcImprimirDetPesosCelProd;
    private ContatoCheckBox chcImprimirDetalhesValorHoraCel;
    private ContatoCheckBox chcImprimirGraficoValorHoraCel;
    private ContatoCheckBox chcImprimirPC;
    private ContatoCheckBox chcImprimirPCger;
    private ContatoCheckBox chcImprimirPesoCelProd;
    private ContatoCheckBox chcImprimirValorHoraCel;
    private ContatoCheckBox chcImprimirValoresBaseConsumo;
    private ContatoCheckBox chcImprimirValoresOpcionais;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Supplies the name and op arguments of the print callbacks below.
     */
    private PrintReportPanel printReportPanel1;

    public IndividualAnaliseCustoProdFrame() {
        initComponents();
        // This must run after initComponents, which creates printReportPanel1; without it no print
        // request would reach this class.
        printReportPanel1.setListener(this);
        // The instanceof test guards both casts on the next line; the current object is taken as
        // an AnaliseCustoProd without a further type check.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof AnaliseCustoProducaoFrame) {
            this.analiseCusto = (AnaliseCustoProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
        // Each parent check box is linked to its sub-options: the weights box to its detail box,
        // and the hourly-value box to both its detail box and its chart box.
        this.chcImprimirPesoCelProd.addComponentToControlVisibility(this.chcImprimirDetPesosCelProd);
        this.chcImprimirValorHoraCel.addComponentToControlVisibility(this.chcImprimirDetalhesValorHoraCel);
        this.chcImprimirValorHoraCel.addComponentToControlVisibility(this.chcImprimirGraficoValorHoraCel);
    }

    private void initComponents() {
        this.printReportPanel1 = new PrintReportPanel();
        this.completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        this.chcImprimirCentroCusto = new ContatoCheckBox();
        this.chcImprimirPC = new ContatoCheckBox();
        this.chcImprimirPCger = new ContatoCheckBox();
        this.chcImprimirValoresBaseConsumo = new ContatoCheckBox();
        this.chcImprimirPesoCelProd = new ContatoCheckBox();
        this.chcImprimirDetPesosCelProd = new ContatoCheckBox();
        this.chcImprimirValoresOpcionais = new ContatoCheckBox();
        this.chcImprimirColaboradores = new ContatoCheckBox();
        this.chcImprimirValorHoraCel = new ContatoCheckBox();
        this.chcImprimirDetalhesValorHoraCel = new ContatoCheckBox();
        this.chcImprimirGraficoValorHoraCel = new ContatoCheckBox();

        // Check boxes go in column 0 at rows 1 to 13, the closing block at row 20 and the print
        // panel at row 21, so both blocks stay below every option. GridBagLayout gives rows with
        // no component zero height, so the unused rows 5, 8 and 10 add no gap.
        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(this.printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(this.completaFechoRelatorioFrame1, gridBagConstraints);

        this.chcImprimirCentroCusto.setText("Imprimir Centro Custo");
        // Unlike the other check boxes, this one sets neither gridx nor gridy, so GridBagLayout's
        // relative defaults decide where it goes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirCentroCusto, gridBagConstraints);

        this.chcImprimirPC.setText("Imprimir Plano conta contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirPC, gridBagConstraints);

        this.chcImprimirPCger.setText("Imprimir Plano Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirPCger, gridBagConstraints);

        this.chcImprimirValoresBaseConsumo.setText("Imprimir Valores base de consumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirValoresBaseConsumo, gridBagConstraints);

        this.chcImprimirPesoCelProd.setText("Imprimir Pesos Celulas Produtivas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirPesoCelProd, gridBagConstraints);

        this.chcImprimirDetPesosCelProd.setText("Imprimir detalhes pesos Celulas Produtivas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirDetPesosCelProd, gridBagConstraints);

        this.chcImprimirValoresOpcionais.setText("Imprimir valores opcionais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirValoresOpcionais, gridBagConstraints);

        this.chcImprimirColaboradores.setText("Imprimir Colaboradores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirColaboradores, gridBagConstraints);

        this.chcImprimirValorHoraCel.setText("Imprimir Valor Hora Célula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirValorHoraCel, gridBagConstraints);

        this.chcImprimirDetalhesValorHoraCel.setText("Imprimir detalhes Valor Hora Célula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirDetalhesValorHoraCel, gridBagConstraints);

        this.chcImprimirGraficoValorHoraCel.setText("Imprimir Gráfico Valor Hora Célula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.chcImprimirGraficoValorHoraCel, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Every key must match a parameter name in the compiled report. The PRINT_ entries
            // each hold isSelectedFlag of the matching check box, including sub-option boxes that
            // may be hidden.
            HashMap h = new HashMap<>();
            // This dereferences analiseCusto with no null check. It relies on isValidBeforePrint
            // having rejected a missing analysis first.
            h.put("ID_ANALISE_CUSTO_PROD", this.analiseCusto.getIdentificador());

            h.put("PRINT_CENTRO_CUSTO", this.chcImprimirCentroCusto.isSelectedFlag());
            h.put("PRINT_PC", this.chcImprimirPC.isSelectedFlag());
            h.put("PRINT_PC_GER", this.chcImprimirPCger.isSelectedFlag());
            h.put("PRINT_VLR_BASE_CONS", this.chcImprimirValoresBaseConsumo.isSelectedFlag());
            h.put("PRINT_PESO_CEL", this.chcImprimirPesoCelProd.isSelectedFlag());
            h.put("PRINT_DET_PESO_CEL", this.chcImprimirDetPesosCelProd.isSelectedFlag());
            h.put("PRINT_VALORES_OPCIONAIS", this.chcImprimirValoresOpcionais.isSelectedFlag());
            h.put("PRINT_COLABORADORES", this.chcImprimirColaboradores.isSelectedFlag());
            h.put("PRINT_VALOR_HORA_CEL", this.chcImprimirValorHoraCel.isSelectedFlag());
            h.put("PRINT_DET_VALOR_HORA_CEL", this.chcImprimirDetalhesValorHoraCel.isSelectedFlag());
            h.put("PRINT_GRAF_VALOR_HORA_CEL", this.chcImprimirGraficoValorHoraCel.isSelectedFlag());

            // The service receives the same map instance h that exportHibernate gets next,
            // together with the selected menu node. Any entries it writes into h therefore reach
            // the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // op comes unchanged from the print panel and goes straight to the export call.
            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil.instance is called for the logged company before getPathReports is read. The
     * file path is that base directory followed by manufatura, linhaproducao and
     * analisecustoproducao, joined with File.separator.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "analisecustoproducao" + File.separator + "INDIVIDUAL_ANALISE_CUSTO_PRODUCAO.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (this.analiseCusto == null) {
            DialogsHelper.showError("Selecione uma Análise de custo.");
            return false;
        }
        return true;
    }
}
