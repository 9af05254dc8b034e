/*
 * Swing panel that collects filters for a listing of rental contract notes and hands them to a
 * report service. The panel registers itself as the listener of its own print panel, so that panel
 * first calls isValidBeforePrint and then print. Two checkboxes each switch on one filter: an
 * emission date range or a client code range. print copies every filter value into a
 * CoreRequestContext, runs the service operation, and exports the resulting JasperPrint or shows
 * an error.
 */
package mentor.gui.frame.locacao.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts both as the visible form and as the PrintReportListener that the embedded PrintReportPanel
 * calls back into.
 */
public class ListagemNotaContratoLocacaoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemNotaContratoLocacaoFrame.class);

    private ContatoCheckBox chkFiltrarCliente;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private RangeEntityFinderFrame pnlCliente;
    private ContatoRangeDateField pnlDataEmissao;
    /**
     * Holds the date range field; the emission date checkbox links its visibility to this wrapper
     * rather than to the field itself.
     */
    private ContatoPanel pnlDataEmissaoOrdemServico;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarDataEmissao;
    private PrintReportPanel printReportPanel;

    /**
     * initComponents must run first, because initFields calls methods on the components it creates
     * and would otherwise hit null fields.
     */
    public ListagemNotaContratoLocacaoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Without this registration the print panel would have no listener to validate or print
        // through.
        this.printReportPanel.setListener(this);
        putClientProperty("ACCESS", -10);

        // Each checkbox is linked to the panel holding the inputs of its filter, so the date and
        // client inputs are controlled by their own checkbox.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissaoOrdemServico, true);
        chkFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);

        // The client range finder looks clients up through the client DAO it is given here.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
    }

    /**
     * Lays everything out in a single GridBagLayout column. The first panel has no gridx or gridy,
     * so it takes the first cell. The jump from row 3 to rows 22 and 23 leaves no gap, because
     * empty GridBagLayout rows get zero height.
     */
    private void initComponents() {
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissaoOrdemServico = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarCliente = new ContatoPanel();
        chkFiltrarCliente = new ContatoCheckBox();
        pnlCliente = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();

        setLayout(new GridBagLayout());

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissao");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissaoOrdemServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissaoOrdemServico.setMinimumSize(new Dimension(652, 52));
        pnlDataEmissaoOrdemServico.setPreferredSize(new Dimension(652, 52));

        pnlDataEmissao.setMinimumSize(new Dimension(203, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEmissaoOrdemServico.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataEmissaoOrdemServico, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCliente.add(chkFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this last row has vertical weight, so any extra height goes here and the filter
        // panels above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel, gridBagConstraints);
    }

    /**
     * Sends every filter value even when its checkbox is off, together with the checkbox flags, so
     * the service operation can ignore the values of unchecked filters. Only ExceptionService is
     * caught here; any other exception goes back to the caller.
     */
    @Override
    public void print(String reportType, int resultado) {
        try {
            CoreRequestContext coreRequestContext = new CoreRequestContext();
            coreRequestContext.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            coreRequestContext.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            coreRequestContext.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            coreRequestContext.setAttribute("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag());
            coreRequestContext.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            coreRequestContext.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
            coreRequestContext.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
            // Passes the menu node selected when printing, along with the closing text taken from
            // the closing-text panel on the line above.
            coreRequestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            coreRequestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The operation is chosen by the string name, and the result is cast to JasperPrint; a
            // null result means the report has no pages.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceNotaContratoLocacao().execute(coreRequestContext, "gerarListagemNotaContratoLocacao");
            if (jasperPrint != null) {
                // resultado, as received from the print panel, picks the output target for the
                // export.
                RelatorioService.export(resultado, jasperPrint);
            } else {
                DialogsHelper.showError("Relat\u00ef\u00bf\u00bdrio sem p\u00ef\u00bf\u00bdginas. Tente outros filtros!");
            }
        } catch (ExceptionService e) {
            DialogsHelper.showError("Erro ao gerar Relat\u00ef\u00bf\u00bdrio!");
            // Logs the full stack trace after the user has seen the generic error dialog.
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Checks each filter only when its checkbox is selected, and stops at the first failure,
     * showing just one message. For example, with the date filter checked, a start date set and
     * the end date empty, the date message appears and false is returned before the client check
     * runs. With both boxes unchecked it returns true even if every field is empty.
     */
    @Override
    public boolean isValidBeforePrint(final String reportType) {
        if (chkFiltrarDataEmissao.isSelected() && (pnlDataEmissao.getDataInicial() == null || pnlDataEmissao.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Emiss\u00ef\u00bf\u00bdo Inicial e Final!");
            return false;
        }

        // Both ends of the client range must be chosen; a single client still needs the same code
        // as both start and end.
        if (chkFiltrarCliente.isSelected() && (pnlCliente.getIdentificadorCodigoInicial() == null || pnlCliente.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Cliente Final e Inicial");
            return false;
        }

        return true;
    }
}
