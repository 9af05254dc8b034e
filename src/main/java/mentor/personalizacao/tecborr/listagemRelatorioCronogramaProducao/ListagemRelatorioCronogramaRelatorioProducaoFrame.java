/*
 * Swing panel that gathers optional filters for a production schedule listing and turns them into
 * parameters for a compiled Jasper report. The constructor builds the widgets, registers the panel
 * as the print component's listener, binds the two range finders to their DAOs, and sets the date
 * panels' visibility from their checkboxes. Checkbox item listeners keep the date panels and the
 * OS range shown or hidden as the user toggles them. Before printing, isValidBeforePrint checks
 * each filter whose checkbox is selected. print then packs every flag and range into one map,
 * passes it to the report options service with the selected menu node, and exports the report.
 */
package mentor.personalizacao.tecborr.listagemRelatorioCronogramaProducao;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Implements three callback interfaces, but only the PrintReportListener methods do work here;
 * actionPerformed and afterShow have empty bodies.
 */
public class ListagemRelatorioCronogramaRelatorioProducaoFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Used only by print, to log an ExceptionService before the generic error dialog is shown.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Order matters: initComponents must run first because every later call dereferences the
     * widget fields it creates. The two enable calls then hide or show the date panels to match
     * their checkboxes' state at construction.
     */
    public ListagemRelatorioCronogramaRelatorioProducaoFrame() {
        super();
        initComponents();
        initPropriets();
        initPanels();
        enableFiltrarDataEmissao();
        enableFiltrarDataPrevFechamento();
    }

    /**
     * Places widgets in a single GridBagLayout column, ordered by gridy: closing-forecast checkbox
     * (3) and panel (4), start-forecast checkbox (6) and panel (7), cell checkbox (10) and range
     * (12), OS checkbox (13) and range (14), closing frame (15), print panel (54). The gaps
     * between gridy values leave no visible space, because GridBagLayout gives empty rows zero
     * height.
     */
    private void initComponents() {
        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        chcFiltrarCelulaProdutiva = new contato.swing.ContatoCheckBox();
        pnlCelulaProdutiva = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlDataPrevFechamento = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtDataInicialPrevFechamento = new contato.swing.ContatoDateTimeTextField();
        txtDataFinalPrevFechamento = new contato.swing.ContatoDateTimeTextField();
        chcFiltrarDAtaPrevFechamento = new contato.swing.ContatoCheckBox();
        chcFiltrarDAtaEmissao = new contato.swing.ContatoCheckBox();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicialPrevInicio = new contato.swing.ContatoDateTimeTextField();
        txtDataFinalPrevInicio = new contato.swing.ContatoDateTimeTextField();
        chcFiltrarOS = new contato.swing.ContatoCheckBox();
        pnlOrdemServico = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // This is the only component with a nonzero weighty, so it takes all spare vertical space.
        // The NORTH anchor keeps it directly under the filters instead of centred in that extra
        // space.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarCelulaProdutiva.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcFiltrarCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlCelulaProdutiva, gridBagConstraints);

        // Minimum and preferred sizes are both fixed at 244x40, so the panel keeps the same
        // footprint whatever its two date fields report.
        pnlDataPrevFechamento.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new java.awt.GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        // The date fields sit at gridy 1, under the labels added above. The 3-pixel left inset on
        // the second column matches the inset on its "Data Final" label.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        // Fires on both selection and deselection. Each event re-reads the checkbox state, so the
        // panel always ends in the checkbox's current state.
        chcFiltrarDAtaPrevFechamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        // Despite its name, this checkbox and pnlDataEmissao control the forecast-start fields
        // txtDataInicialPrevInicio and txtDataFinalPrevInicio. In print, it feeds
        // FILTRAR_DATA_PREV_INICIO.
        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Prev. início produção");
        chcFiltrarDAtaEmissao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialPrevInicio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalPrevInicio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        // Unlike the cell-range checkbox, the OS checkbox has its own listener that sets
        // pnlOrdemServico's visibility, in addition to the registration made in initPanels.
        chcFiltrarOS.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcFiltrarOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlOrdemServico, gridBagConstraints);
    }

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(java.awt.event.ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    private void chcFiltrarDAtaEmissaoItemStateChanged(java.awt.event.ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarOSItemStateChanged(java.awt.event.ItemEvent evt) {
        enableFiltrarOS();
    }

    /**
     * Registering this panel is what lets printReportPanel1 call isValidBeforePrint and print on
     * it.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Each range finder is attached to its checkbox through addComponentToControlVisibility and
     * given the DAO it searches: productive cells for one, made-to-order service orders for the
     * other.
     */
    private void initPanels() {
        chcFiltrarCelulaProdutiva.addComponentToControlVisibility(pnlCelulaProdutiva);
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
        chcFiltrarOS.addComponentToControlVisibility(pnlOrdemServico);
        pnlOrdemServico.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Stops at the first failing check, shows an error and focuses the offending field. Checks run
     * in this order: closing-forecast dates, start-forecast dates, cell range, OS range. The
     * string parameter is not read. Equal start and end dates pass: with both set to the same day,
     * after() returns false.
     */
    @Override
    public boolean isValidBeforePrint(String string) {

        if (chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (txtDataInicialPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo data inicial de previsão de fechamento é obrigatório!");
                txtDataInicialPrevFechamento.requestFocus();
                return false;
            }
            if (txtDataFinalPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo data final previsão de fechamento é obrigatório!");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
            // Rejects only a start strictly later than the end. The start-forecast check below
            // writes the same test the other way round, as final.before(initial).
            if (txtDataInicialPrevFechamento.getCurrentDate().after(txtDataFinalPrevFechamento.getCurrentDate())) {
                DialogsHelper.showError("O Campo data final previsão de fechamento deve ser maior que a inicial!");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
        }
        if (chcFiltrarDAtaEmissao.isSelected()) {
            if (txtDataInicialPrevInicio.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo data inicial de previsão de inicio é obrigatório!");
                txtDataInicialPrevInicio.requestFocus();
                return false;
            }
            if (txtDataFinalPrevInicio.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo data final previsão de inicio é obrigatório!");
                txtDataFinalPrevInicio.requestFocus();
                return false;
            }
            if (txtDataFinalPrevInicio.getCurrentDate().before(txtDataInicialPrevInicio.getCurrentDate())) {
                DialogsHelper.showError("O Campo data final previsão de inicio deve ser maior que a inicial!");
                txtDataFinalPrevInicio.requestFocus();
                return false;
            }
        }
        
        // An unchecked filter is never validated. For the range finders, any message is left to
        // isValidInfo, since nothing is shown here when it returns false.
        if (chcFiltrarCelulaProdutiva.isSelected() && !pnlCelulaProdutiva.isValidInfo()){
            return false;
        }
        
        if (chcFiltrarOS.isSelected() && !pnlOrdemServico.isValidInfo()){
            return false;
        }
        
        return true;
    }

    /**
     * Every date and range value is sent even when its checkbox is off, next to the FILTRAR_ flag
     * for that filter. A hidden panel's old dates therefore still reach the parameters. rpt is
     * passed unchanged to exportHibernate. Only ExceptionService is caught; it is logged and
     * reported with a generic message.
     */
    @Override
    public void print(String string, int rpt) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();

            // The logged company goes into the same map as the filters under EMPRESA, and is also
            // used separately by getReport to find the report directory.
            requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            
            requestContext.setAttribute("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            requestContext.setAttribute("DATA_PREV_FECH_INICIAL", txtDataInicialPrevFechamento.getCurrentDate());
            requestContext.setAttribute("DATA_PREV_FECH_FINAL", txtDataFinalPrevFechamento.getCurrentDate());
            requestContext.setAttribute("FILTRAR_DATA_PREV_INICIO", chcFiltrarDAtaEmissao.isSelectedFlag());
            requestContext.setAttribute("DATA_PREV_INICIO_INICIAL", txtDataInicialPrevInicio.getCurrentDate());
            requestContext.setAttribute("DATA_PREV_INICIO_FINAL", txtDataFinalPrevInicio.getCurrentDate());
            requestContext.setAttribute("FILTRAR_CELULA_PRODUTIVA", chcFiltrarCelulaProdutiva.isSelectedFlag());
            requestContext.setAttribute("ID_CELULA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_CELULA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            requestContext.setAttribute("OS_INICIAL", pnlOrdemServico.getIdentificadorCodigoInicial());
            requestContext.setAttribute("OS_FINAL", pnlOrdemServico.getIdentificadorCodigoFinal());
            
            // The map is taken after all attributes are set. The same map instance then goes both
            // to the options service and to the export.
            Map params = requestContext.toHashMap();

            // The report options service is called with this map and the currently selected menu
            // node, under the action name setarParametrosRelatorio, before the export starts. So
            // it runs first for every print.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), params, rpt);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Initialises CoreReportUtil with the logged company before reading the base path. Segments
     * are joined with File.separator, so on Windows the result ends in
     * manufatura\sobencomenda\listagens\listagemcronogramaproducao\LISTAGEM_RELATORIO_CRONOGRAMA_PRODUCAO.jasper.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "sobencomenda" + File.separator + "listagens" + File.separator + "listagemcronogramaproducao" + File.separator + "LISTAGEM_RELATORIO_CRONOGRAMA_PRODUCAO.jasper";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Only visibility changes. Dates typed earlier stay in the hidden fields and are still read by
     * print.
     */
    private void enableFiltrarDataEmissao() {
        boolean selected = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(selected);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean selected = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(selected);
    }
    
    /**
     * Called only from the OS checkbox listener, not from the constructor.
     */
    private void enableFiltrarOS() {
        boolean selected = chcFiltrarOS.isSelected();
        pnlOrdemServico.setVisible(selected);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcFiltrarCelulaProdutiva;
    /**
     * Controls the forecast-start filter, not an issue date. Its selection state is read both to
     * validate txtDataInicialPrevInicio/txtDataFinalPrevInicio and to set
     * FILTRAR_DATA_PREV_INICIO.
     */
    private contato.swing.ContatoCheckBox chcFiltrarDAtaEmissao;
    private contato.swing.ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private contato.swing.ContatoCheckBox chcFiltrarOS;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    /**
     * Range of productive cells. print sends its initial and final identifiers as
     * ID_CELULA_INICIAL and ID_CELULA_FINAL.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlCelulaProdutiva;
    private contato.swing.ContatoPanel pnlDataEmissao;
    private contato.swing.ContatoPanel pnlDataPrevFechamento;
    /**
     * Range of service orders. print sends its initial and final identifiers as OS_INICIAL and
     * OS_FINAL.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlOrdemServico;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * getCurrentDate on these four fields is treated as null when no date is entered.
     * isValidBeforePrint checks for that null before comparing dates, but only while the matching
     * checkbox is selected.
     */
    private contato.swing.ContatoDateTimeTextField txtDataFinalPrevFechamento;
    private contato.swing.ContatoDateTimeTextField txtDataFinalPrevInicio;
    private contato.swing.ContatoDateTimeTextField txtDataInicialPrevFechamento;
    private contato.swing.ContatoDateTimeTextField txtDataInicialPrevInicio;
    // End of variables declaration//GEN-END:variables
    
}
