/*
 * A Swing panel that collects a required date range, four optional range filters (production type,
 * shift, species, subspecies) and five print flags, then exports a compiled Jasper report using
 * them as parameters. The constructor builds the widgets, sets defaults and registers this object
 * as the print panel's listener, then ties each filter checkbox to its range finder and DAO.
 * isValidBeforePrint checks the dates and the finders. print copies every input into one parameter
 * map, passes it to the report-options service and then to the export.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.producaoportipoproducao;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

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
import mentorcore.util.CoreReportUtil;

public class ListagemProducaoPorTipoProducaoFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * initComponents must run first: initPropriets and initPanels dereference the fields it
     * creates, so reordering these calls would throw a NullPointerException.
     */
    public ListagemProducaoPorTipoProducaoFrame() {
        initComponents();
        initPropriets();
        initPanels();
    }
    /**
     * Used only by print to log a failed report export.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private ContatoCheckBox chcFiltrarTipoProducao;
    private ContatoCheckBox chcFiltrarTurno;
    private ContatoCheckBox chcImprimirMovimentos;
    private ContatoCheckBox chcImprimirProducao;
    private ContatoCheckBox chcImprimirProduto;
    private ContatoCheckBox chcImprimirTipoProducao;
    private ContatoCheckBox chcImprimirUnidadeMedida;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoRangeDateField pnlDatas;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlSubEspecie;
    private RangeEntityFinderFrame pnlTipoProducao;
    private RangeEntityFinderFrame pnlTurno;
    private PrintReportPanel printReportPanel1;

    /**
     * Every component sits in column 0, and its gridy sets the vertical order: filters in rows 1
     * to 8, print flags in rows 9 to 13, closing text at 30, print panel at 55. Empty rows between
     * these numbers take no height in GridBagLayout, so the gaps add no space.
     */
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarTipoProducao = new ContatoCheckBox();
        pnlTipoProducao = new RangeEntityFinderFrame();
        pnlDatas = new ContatoRangeDateField();
        chcFiltrarTurno = new ContatoCheckBox();
        chcImprimirUnidadeMedida = new ContatoCheckBox();
        chcImprimirProduto = new ContatoCheckBox();
        chcImprimirTipoProducao = new ContatoCheckBox();
        chcImprimirProducao = new ContatoCheckBox();
        chcImprimirMovimentos = new ContatoCheckBox();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlTurno = new RangeEntityFinderFrame();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlSubEspecie = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        // A 10-pixel top inset separates the closing-text block from the print flags above it.
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 55;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // This row takes all extra vertical space, and the NORTH anchor keeps the print panel at
        // its top, so the form stays packed upward when the panel is enlarged.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarTipoProducao.setText("Filtrar Tipo de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarTipoProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlTipoProducao, gridBagConstraints);

        // Default constraints give RELATIVE positions, so where the date range lands depends on
        // the components added before it rather than on a fixed row.
        add(pnlDatas, new GridBagConstraints());

        chcFiltrarTurno.setText("Filtrar Turno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarTurno, gridBagConstraints);

        chcImprimirUnidadeMedida.setText("Imprimir por Unidade Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(chcImprimirUnidadeMedida, gridBagConstraints);

        chcImprimirProduto.setText("Imprimir Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chcImprimirProduto, gridBagConstraints);

        chcImprimirTipoProducao.setText("Imprimir por tipo de produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcImprimirTipoProducao, gridBagConstraints);

        chcImprimirProducao.setText("Imprimir por produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcImprimirProducao, gridBagConstraints);

        chcImprimirMovimentos.setText("Imprimir Movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcImprimirMovimentos, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlTurno, gridBagConstraints);

        chcFiltrarSubEspecie.setText("Filtrar Sub Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlSubEspecie, gridBagConstraints);
    }

    /**
     * Registering as listener lets the print panel call isValidBeforePrint and print on this
     * object. Production type, production and unit of measure start checked; product and movements
     * start unchecked.
     */
    private void initPropriets() {
        printReportPanel1.setListener(ListagemProducaoPorTipoProducaoFrame.this);
        this.putClientProperty("ACCESS", -10);
        chcImprimirTipoProducao.setSelected(true);
        chcImprimirProducao.setSelected(true);
        chcImprimirUnidadeMedida.setSelected(true);
    }

    private void initPanels() {
        // Each filter checkbox shows or hides its range finder, so a range is visible only while
        // its filter is ticked.
        chcFiltrarTipoProducao.addComponentToControlVisibility(pnlTipoProducao);
        chcFiltrarTurno.addComponentToControlVisibility(pnlTurno);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie);

        // Each finder searches through the DAO given here; swapping a DAO changes which entities
        // the range can pick.
        pnlTipoProducao.setBaseDAO(DAOFactory.getInstance().getTipoProducaoDAO());
        pnlTurno.setBaseDAO(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * The checks run in order and stop at the first failure. The three date checks show a message
     * and focus the date field. The name argument is not read. For example, start 10 and end 5 of
     * the same month fails the third check, while equal start and end dates pass, because after()
     * is false for equal dates.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (pnlDatas.getDataInicial() == null) {
            DialogsHelper.showError("Campo Data inicial é obrigatório.");
            pnlDatas.requestFocus();
            return false;
        }

        if (pnlDatas.getDataFinal() == null) {
            DialogsHelper.showError("Campo Data final é obrigatório.");
            pnlDatas.requestFocus();
            return false;
        }

        if (pnlDatas.getDataInicial().after(pnlDatas.getDataFinal())) {
            DialogsHelper.showError("Campo Data inicial deve ser menor que a data final.");
            pnlDatas.requestFocus();
            return false;
        }

        // The finders are validated whether or not their filter checkbox is ticked; what counts as
        // valid is decided by each finder.
        if (!pnlTipoProducao.isValidInfo()) {
            return false;
        }

        if (!pnlTurno.isValidInfo()) {
            return false;
        }

        if (!pnlEspecie.isValidInfo()) {
            return false;
        }

        if (!pnlSubEspecie.isValidInfo()) {
            return false;
        }

        return true;
    }

    @Override
    public void print(String name, int tipoExportacao) {
        try {
            // print reads the dates without null checks, so it depends on the inputs having passed
            // isValidBeforePrint.
            CoreRequestContext requestContext = new CoreRequestContext();
            // The logged company's identifier goes into the parameters with the rest of the
            // filters.
            requestContext.setAttribute("ID_EMPRESA_LOG", StaticObjects.getLogedEmpresa().getIdentificador());

            requestContext.setAttribute("DATA_INICIAL", pnlDatas.getDataInicial());
            requestContext.setAttribute("DATA_FINAL", pnlDatas.getDataFinal());

            // Each filter sends its flag plus the initial and final identifiers. The identifiers
            // are sent even when the flag is off, so only the flag distinguishes an active range
            // from an ignored one.
            requestContext.setAttribute("FILTRAR_TIPO_PRODUCAO", chcFiltrarTipoProducao.isSelectedFlag());
            requestContext.setAttribute("ID_TIPO_PRODUCAO_INICIAL", pnlTipoProducao.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_TIPO_PRODUCAO_FINAL", pnlTipoProducao.getIdentificadorCodigoFinal());

            requestContext.setAttribute("FILTRAR_TURNO", chcFiltrarTurno.isSelectedFlag());
            requestContext.setAttribute("ID_TURNO_INICIAL", pnlTurno.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_TURNO_FINAL", pnlTurno.getIdentificadorCodigoFinal());

            requestContext.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            requestContext.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            requestContext.setAttribute("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
            requestContext.setAttribute("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());

            // Closing text built by the closing-text component.
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

            // These five flags mirror the print checkboxes; three of them default to true in
            // initPropriets.
            requestContext.setAttribute("IMPRIMIR_TIPO_PRODUCAO", chcImprimirTipoProducao.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_PRODUCAO", chcImprimirProducao.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_UNIDADE_MEDIDA", chcImprimirUnidadeMedida.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_PRODUTO", chcImprimirProduto.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_MOVIMENTOS", chcImprimirMovimentos.isSelectedFlag());

            // The context is turned into a map once. That same map object goes to the
            // report-options service, together with the currently selected menu node under the
            // operation name "setarParametrosRelatorio", and then to the export.
            Map params = requestContext.toHashMap();
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            // The export type comes straight from the caller, and the report path comes from
            // getReport.
            RelatorioService.exportHibernate(getReport(), params, tipoExportacao);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: it is logged and the user sees a generic error.
            // Other runtime exceptions pass out of print.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil.instance is called with the logged company before getPathReports is read. The
     * result is the reports root followed by manufatura, linhaproducao, listagens,
     * listagemproducaoportipoproducao and LISTAGEM_PRODUCAO_POR_TIPO_PRODUCAO.jasper, joined with
     * the platform's File.separator, so on Windows the parts are separated by backslashes.
     */
    private String getReport(){
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemproducaoportipoproducao" + File.separator + "LISTAGEM_PRODUCAO_POR_TIPO_PRODUCAO.jasper";
    }
}
