/*
 * A Swing panel that collects filters for a product lot listing and hands them to a backend report
 * service when printing is requested. Two checkboxes each link an input panel to their state: one
 * for an emission date range and one for a product code range. isValidBeforePrint rejects a
 * checked filter that is missing either bound. print packs every flag and bound, the closing text,
 * the selected menu node and the default report parameters into one request context, then exports
 * the returned JasperPrint or tells the user the report is empty.
 */
package mentor.gui.frame.pcp.relatorios;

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

/**
 * Acts as the listener of its own embedded printReportPanel, registered in initFields, so print
 * requests made through that panel reach print and isValidBeforePrint.
 */
public class ListagemLotesProdutoFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in the catch block of print.
     */
    private TLogger logger = TLogger.get(ListagemLotesProdutoFrame.class);

    /**
     * initComponents must run first because initFields dereferences the fields it creates;
     * swapping the two calls would throw a NullPointerException.
     */
    public ListagemLotesProdutoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        printReportPanel.setListener(this);
        putClientProperty("ACCESS", -10);
        // Links each input panel to its checkbox through addComponentToControlVisibility, so each
        // range is tied to its own filter flag.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissaoProduto, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        // The product finder needs its DAO before it can look up products.
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
    }

    private void initComponents() {

        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissaoProduto = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarProduto = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();

        // Children are stacked in a single column: the date checkbox row, the date range, the
        // product checkbox row, the product range, the closing text and the print panel.
        setLayout(new GridBagLayout());

        // The checkbox rows and the date range container share a fixed width of 652 so their
        // borders line up.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // No gridx or gridy is set, so the RELATIVE defaults place this first component at column
        // 0, row 0, above the explicit rows 1 to 5.
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissaoProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissaoProduto.setMinimumSize(new Dimension(652, 52));
        pnlDataEmissaoProduto.setPreferredSize(new Dimension(652, 52));

        pnlDataEmissao.setMinimumSize(new Dimension(203, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEmissaoProduto.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataEmissaoProduto, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(652, 30));

        chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this last row has a vertical weight, so it takes all the spare height and the rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            requestContext.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            requestContext.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            requestContext.setAttribute("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
            requestContext.setAttribute("PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            requestContext.setAttribute("PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            // Default report parameters are built with a null argument and sent along with the
            // filters.
            requestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The service runs the operation named by the string, and its generic result is cast
            // to JasperPrint. A non-report object here would raise ClassCastException, which the
            // catch below does not handle.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemLotesProduto().execute(requestContext, "gerarListagemLotesProduto");
            if (jasperPrint != null) {
                // op is passed through unchanged, so the caller's choice decides how the report is
                // exported.
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarDataEmissao.isSelected()) {
            if (pnlDataEmissao.getDataInicial() == null || pnlDataEmissao.getDataFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
                return false;
            }
        }

        if (chkFiltrarProduto.isSelected()) {
            // Both product codes are required. A range with only one end set is rejected in the
            // same way as the date range.
            if (pnlProduto.getIdentificadorCodigoInicial() == null || pnlProduto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe o Produto Inicial e Final!");
                return false;
            }
        }

        return true;
    }

    /**
     * All of these components are created in initComponents. initFields and the two listener
     * methods only use them after the constructor has run.
     */
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoPanel pnlDataEmissaoProduto;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarProduto;
    private RangeEntityFinderFrame pnlProduto;
    private PrintReportPanel printReportPanel;

}
