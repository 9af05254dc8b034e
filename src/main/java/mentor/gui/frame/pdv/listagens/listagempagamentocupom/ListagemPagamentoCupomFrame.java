/*
 * Swing panel that gathers filters for a coupon payment listing and turns them into a Jasper
 * report. The constructor builds a one-column form of three checkbox-driven filters (emission date
 * range, fiscal printer range, payment form range), a closing-text component and a print panel,
 * then wires this panel in as the print panel's listener. isValidBeforePrint requires each ticked
 * filter to have both bounds and at least one filter to be ticked. print packs every filter value,
 * ticked or not, into a CoreRequestContext, runs the payment service's gerarListagemPagamentoCupom
 * operation and exports the resulting JasperPrint.
 */
package mentor.gui.frame.pdv.listagens.listagempagamentocupom;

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
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemPagamentoCupomFrame extends JPanel implements PrintReportListener {

    /**
     * Written to only from the catch block in print, when report generation fails.
     */
    private static final TLogger logger = TLogger.get(ListagemPagamentoCupomFrame.class);

    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarFormaPagamento;
    private ContatoCheckBox chkFiltrarImpressoraFiscal;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoRangeDateField pnlDataEmissao;
    /**
     * Bordered container around the date range field; the date checkbox shows and hides this
     * wrapper rather than the field itself.
     */
    private ContatoPanel pnlDataEmissao1;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarFormaPagamento;
    private ContatoPanel pnlFiltrarImpressoraFiscal;
    private RangeEntityFinderFrame pnlFormaPagamento;
    private RangeEntityFinderFrame pnlImpressoraFiscal;
    private PrintReportPanel printReportPanel1;

    /**
     * Order matters: initComponents creates every field, and initFields dereferences them, so
     * running initFields first would throw a NullPointerException.
     */
    public ListagemPagamentoCupomFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Registers this panel so the print panel can reach print and isValidBeforePrint.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Ties the visibility of each range component to its checkbox, so a filter's inputs appear
        // only while it is ticked.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao1, true);
        chkFiltrarFormaPagamento.addComponentToControlVisibility(pnlFormaPagamento, true);
        chkFiltrarImpressoraFiscal.addComponentToControlVisibility(pnlImpressoraFiscal, true);
        // The range finders look entities up through these DAOs: payment forms from the coupon
        // payment-form DAO, printers from the fiscal-printer DAO.
        pnlFormaPagamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOFormasPagCupomFiscal());
        pnlImpressoraFiscal.setBaseDAO(CoreDAOFactory.getInstance().getDAOImpressoraFiscal());
    }

    /**
     * Lays out rows by gridy, not by add order: 0 date checkbox, 1 date range, 2 printer checkbox,
     * 3 printer finder, 4 payment checkbox, 5 payment finder, 6 closing text, 7 print panel.
     */
    private void initComponents() {
        pnlFormaPagamento = new RangeEntityFinderFrame();
        pnlFiltrarFormaPagamento = new ContatoPanel();
        chkFiltrarFormaPagamento = new ContatoCheckBox();
        pnlImpressoraFiscal = new RangeEntityFinderFrame();
        pnlFiltrarImpressoraFiscal = new ContatoPanel();
        chkFiltrarImpressoraFiscal = new ContatoCheckBox();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissao1 = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlFormaPagamento, gridBagConstraints);

        // An empty titled border draws a frame with no caption; the fixed 652-pixel width keeps
        // this strip aligned with the other filter strips.
        pnlFiltrarFormaPagamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFormaPagamento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarFormaPagamento.setPreferredSize(new Dimension(652, 30));

        chkFiltrarFormaPagamento.setText("Filtrar Forma de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        // Horizontal fill with weightx 1.0 stretches the checkbox across its strip, and
        // FIRST_LINE_START pins it to the top-left corner.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarFormaPagamento.add(chkFiltrarFormaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlFiltrarFormaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlImpressoraFiscal, gridBagConstraints);

        pnlFiltrarImpressoraFiscal.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarImpressoraFiscal.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarImpressoraFiscal.setPreferredSize(new Dimension(652, 30));

        chkFiltrarImpressoraFiscal.setText("Filtrar Impressora Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarImpressoraFiscal.add(chkFiltrarImpressoraFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlFiltrarImpressoraFiscal, gridBagConstraints);

        // Same strip styling as the payment and printer checkboxes, so the three filter headers
        // line up at 652 by 30.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // The date wrapper is 43 pixels high, taller than the 30-pixel checkbox strips, to make
        // room for the range field.
        pnlDataEmissao1.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissao1.setMinimumSize(new Dimension(652, 43));
        pnlDataEmissao1.setPreferredSize(new Dimension(652, 43));

        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEmissao1.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDataEmissao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The last row takes all spare vertical space, so with NORTH anchors the rows above stay
        // packed at the top when the panel grows.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // Every bound is sent even when its filter is unticked; the FILTRAR_ flags are what
            // tell the service which ranges to apply.
            r.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            r.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            r.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            r.setAttribute("FILTRAR_IMPRESSORA_FISCAL", chkFiltrarImpressoraFiscal.isSelectedFlag());
            // Identifier codes of the entities chosen in the printer finder; they can be null when
            // the filter is off, since validation checks them only for ticked filters.
            r.setAttribute("IMPRESSORA_FISCAL_INICIAL", pnlImpressoraFiscal.getIdentificadorCodigoInicial());
            r.setAttribute("IMPRESSORA_FISCAL_FINAL", pnlImpressoraFiscal.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_FORMA_PAGAMENTO", chkFiltrarFormaPagamento.isSelectedFlag());
            r.setAttribute("FORMA_PAGAMENTO_INICIAL", pnlFormaPagamento.getIdentificadorCodigoInicial());
            r.setAttribute("FORMA_PAGAMENTO_FINAL", pnlFormaPagamento.getIdentificadorCodigoFinal());
            // Closing text from the fecho component, passed along with the selected menu node and
            // the default report parameters built with a null argument.
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The service runs the operation named by the string, and the result is cast to
            // JasperPrint, so any other return type fails here with a ClassCastException.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServicePagamentoCupom().execute(
                    r, "gerarListagemPagamentoCupom");
            // A null print is treated as a report with no pages: the user gets a hint to change
            // filters instead of an export.
            if (jasperPrint != null) {
                // The op value from the print panel is forwarded unchanged and decides how
                // RelatorioService exports the report.
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in a fixed order (payment form, emission date, fiscal printer, then at least
        // one filter ticked), and only the first failing check shows its message. For example,
        // payment form ticked with only an initial code and the date also incomplete reports the
        // payment-form error alone.
        if ((!chkFiltrarFormaPagamento.isSelected()) || ((pnlFormaPagamento.getIdentificadorCodigoInicial() != null) && (pnlFormaPagamento.getIdentificadorCodigoFinal() != null))) {
            if ((!chkFiltrarDataEmissao.isSelected()) || ((pnlDataEmissao.getDataInicial() != null) && (pnlDataEmissao.getDataFinal() != null))) {
                if ((!chkFiltrarImpressoraFiscal.isSelected()) || ((pnlImpressoraFiscal.getIdentificadorCodigoInicial() != null) && (pnlImpressoraFiscal.getIdentificadorCodigoFinal() != null))) {
                    // Reached only when every ticked filter has both bounds; with all three
                    // unticked the panel refuses to print.
                    if (chkFiltrarImpressoraFiscal.isSelected() || chkFiltrarDataEmissao.isSelected() || chkFiltrarFormaPagamento.isSelected()) {
                        return true;
                    } else {
                        DialogsHelper.showError("Primeiro selecione um filtro para gerar o relatório!");
                        return false;
                    }
                } else {
                    DialogsHelper.showError("Primeiro informe a impressora fiscal inicial e final!");
                    return  false;
                }
            } else {
                DialogsHelper.showError("Primeiro informe a data de emissão inicial e final!");
                return false;
            }
        } else {
            DialogsHelper.showError("Primeiro informe a condição de pagamento inicial e final!");
            return false;
        }
    }
}
