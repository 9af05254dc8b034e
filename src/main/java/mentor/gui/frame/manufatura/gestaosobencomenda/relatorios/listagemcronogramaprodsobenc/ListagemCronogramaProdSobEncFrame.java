/*
 * A Swing filter panel that collects optional report filters and prints a Jasper report listing
 * production schedules. The constructor builds the widgets and ties each filter checkbox to the
 * visibility of the panel holding its inputs. When the embedded print panel calls back,
 * isValidBeforePrint checks only the filters whose checkbox is selected. print then packs every
 * checkbox flag and every date or range value into one parameter map, whether or not the box is
 * checked, and leaves it to the report to read the flags. The same map goes first to the report
 * options service and then to the export, along with the .jasper path built by getReport.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.relatorios.listagemcronogramaprodsobenc;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Map;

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
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemCronogramaProdSobEncFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Logger used only by print to record an ExceptionService before the user sees the generic
     * error dialog.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    public ListagemCronogramaProdSobEncFrame() {
        // initComponents must run first because every later step uses the widget fields, which are
        // null until it assigns them.
        initComponents();
        initPropriets();
        initPanels();
        // Sets the initial visibility of both date panels from their checkboxes, since the item
        // listeners only react to later changes.
        enableFiltrarDataEmissao();
        enableFiltrarDataPrevFechamento();
    }

    /**
     * Builds all widgets and places them in a single GridBagLayout column; the gridy values only
     * set the order, and unused row numbers take no space.
     */
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarCelulaProdutiva = new ContatoCheckBox();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDatalPrevFechamentoInicial = new ContatoDateTimeTextField();
        txtDatalPrevFechamentoFinal = new ContatoDateTimeTextField();
        chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
        chcFiltrarDAtaEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicialPrevInicio = new ContatoDateTimeTextField();
        txtDataFinalPrevInicio = new ContatoDateTimeTextField();
        chcFiltrarOS = new ContatoCheckBox();
        pnlOrdemServico = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        // A fresh constraints object is made for each component, so settings such as insets or
        // anchor never carry over to the next add.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 54 together with weighty 1.0 and PAGE_END gives this row all the spare vertical
        // space and pins the print panel to the bottom, below every filter row.
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarCelulaProdutiva.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcFiltrarCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlCelulaProdutiva, gridBagConstraints);

        // Minimum and preferred size are both fixed at 300x40, so the two date fields and their
        // labels keep the same footprint when the panel is shown again.
        pnlDataPrevFechamento.setMinimumSize(new Dimension(300, 40));
        pnlDataPrevFechamento.setPreferredSize(new Dimension(300, 40));

        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        // Row 1 puts the date fields under the labels in row 0, and the 3-pixel left inset on the
        // second column matches the label above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDatalPrevFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDatalPrevFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        // Each change to this box shows or hides pnlDataPrevFechamento; its dates are still sent
        // to the report when hidden.
        chcFiltrarDAtaPrevFechamento.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Prev. início produção");
        // This box controls pnlDataEmissao, which holds the txtDataInicialPrevInicio and
        // txtDataFinalPrevInicio fields, not an emission date.
        chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        pnlDataEmissao.setMinimumSize(new Dimension(300, 40));
        pnlDataEmissao.setPreferredSize(new Dimension(300, 40));
        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialPrevInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalPrevInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        // The service-order panel is toggled both by this listener and by the visibility link set
        // in initPanels.
        chcFiltrarOS.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcFiltrarOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlOrdemServico, gridBagConstraints);
    }

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarOSItemStateChanged(java.awt.event.ItemEvent evt) {
        enableFiltrarOS();
    }

    /**
     * Registers this panel as the print panel's listener, which routes its validation and print
     * callbacks to isValidBeforePrint and print.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Links each range finder to its checkbox for visibility and gives it the DAO it searches; the
     * cell-production panel has no item listener of its own and depends only on this link.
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

    @Override
    public boolean isValidBeforePrint(String tipoRel) {

        if (chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (txtDatalPrevFechamentoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo data inicial de previsão de fechamento é obrigatório!");
                txtDatalPrevFechamentoInicial.requestFocus();
                return false;
            }

            if (txtDatalPrevFechamentoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo data final previsão de fechamento é obrigatório!");
                txtDatalPrevFechamentoFinal.requestFocus();
                return false;
            }

            // Equal dates pass this test: initial 10th and final 10th is accepted, while initial
            // 10th and final 9th is rejected.
            if (txtDatalPrevFechamentoInicial.getCurrentDate().after(txtDatalPrevFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("O Campo data final previsão de fechamento deve ser maior que a inicial!");
                txtDatalPrevFechamentoFinal.requestFocus();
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

            // Written as final.before(initial), which is the same rule as the block above: a
            // one-day range passes and only a final date earlier than the initial one is rejected.
            if (txtDataFinalPrevInicio.getCurrentDate().before(txtDataInicialPrevInicio.getCurrentDate())) {
                DialogsHelper.showError("O Campo data final previsão de inicio deve ser maior que a inicial!");
                txtDataFinalPrevInicio.requestFocus();
                return false;
            }
        }

        // The range finder runs its own check and any message it shows; this method only stops the
        // print when that check fails.
        if (chcFiltrarCelulaProdutiva.isSelected() && !pnlCelulaProdutiva.isValidInfo()) {
            return false;
        }

        if (chcFiltrarOS.isSelected() && !pnlOrdemServico.isValidInfo()) {
            return false;
        }

        return true;
    }

    @Override
    public void print(String tipoRel, int formatoImpressao) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The logged-in company is read at print time, so the report follows the current
            // session's company rather than the one active when the panel was built.
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());

            request.setAttribute("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            request.setAttribute("DATA_PREV_FECH_INICIAL", txtDatalPrevFechamentoInicial.getCurrentDate());
            request.setAttribute("DATA_PREV_FECH_FINAL", txtDatalPrevFechamentoFinal.getCurrentDate());

            request.setAttribute("FILTRAR_DATA_PREV_INICIO", chcFiltrarDAtaEmissao.isSelectedFlag());
            request.setAttribute("DATA_PREV_INICIO_INICIAL", txtDataInicialPrevInicio.getCurrentDate());
            request.setAttribute("DATA_PREV_INICIO_FINAL", txtDataFinalPrevInicio.getCurrentDate());

            request.setAttribute("FILTRAR_CELULA_PRODUTIVA", chcFiltrarCelulaProdutiva.isSelectedFlag());
            request.setAttribute("ID_CELULA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            request.setAttribute("ID_CELULA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());

            request.setAttribute("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            request.setAttribute("OS_INICIAL", pnlOrdemServico.getIdentificadorCodigoInicial());
            request.setAttribute("OS_FINAL", pnlOrdemServico.getIdentificadorCodigoFinal());

            // The same map object goes to the options service under "params" with the selected
            // menu node, and is then passed to the export, so any entries the service adds to it
            // reach the report.
            Map params = request.toHashMap();
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), params, formatoImpressao);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil.instance is called with the logged company before getPathReports, so the base
     * path is resolved for that company. The result is the base path followed by manufatura,
     * sobencomenda, listagens, listagemcronogramaproducao and LISTAGEM_CRONOGRAMA_PRODUCAO.jasper,
     * each joined with the platform separator.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        String pathReport = CoreReportUtil.getPathReports();
        return pathReport + File.separator + "manufatura" + File.separator + "sobencomenda" + File.separator + "listagens" + File.separator + "listagemcronogramaproducao" + File.separator + "LISTAGEM_CRONOGRAMA_PRODUCAO.jasper";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Shows the prev-início date panel only while its checkbox is selected; the constructor also
     * calls it once to set the starting state.
     */
    private void enableFiltrarDataEmissao() {
        boolean enableFiltrarDataEmissao = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(enableFiltrarDataEmissao);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean enableFiltrarDataPrevFechamento = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(enableFiltrarDataPrevFechamento);
    }

    /**
     * Unlike the two date methods, this one is not called from the constructor, so the OS panel's
     * starting visibility comes from the link set in initPanels.
     */
    private void enableFiltrarOS() {
        boolean enableFiltrarOS = chcFiltrarOS.isSelected();
        pnlOrdemServico.setVisible(enableFiltrarOS);
    }

    /**
     * Widget fields are assigned in initComponents and are only read afterwards.
     */
    private ContatoCheckBox chcFiltrarCelulaProdutiva;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoButtonGroup groupTipoRelatorio;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataPrevFechamento;
    private RangeEntityFinderFrame pnlOrdemServico;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTimeTextField txtDataFinalPrevInicio;
    private ContatoDateTimeTextField txtDataInicialPrevInicio;
    private ContatoDateTimeTextField txtDatalPrevFechamentoFinal;
    private ContatoDateTimeTextField txtDatalPrevFechamentoInicial;
    /**
     * Shared scratch field that initComponents reassigns before each add; it holds no meaningful
     * state once the layout is built.
     */
    private GridBagConstraints gridBagConstraints;

}
