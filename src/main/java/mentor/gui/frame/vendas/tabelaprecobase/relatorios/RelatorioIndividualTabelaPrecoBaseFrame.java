/*
 * Lets the user print a single TabelaPrecoBase and choose how its products are ordered, whether
 * cost values are printed and whether only active products are printed. The PrintReportPanel calls
 * back into isValidBeforePrint and print. print reads the record shown by the current BasePanel,
 * sorts its product list in place by the selected radio button, and exports the
 * INDIVIDUAL_TABELA_PRECO_BASE report with the record itself as the data source. The menu node
 * selected when the panel is built is kept and checked before printing.
 */
package mentor.gui.frame.vendas.tabelaprecobase.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualTabelaPrecoBaseFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(mentor.gui.frame.vendas.tabelaprecobase.relatorios.RelatorioIndividualTabelaPrecoBaseFrame.class);
    /**
     * The node is captured once in the constructor, so later menu changes do not update it;
     * isValidBeforePrint refuses to print while it is null.
     */
    private Nodo nodo;
    private ContatoCheckBox chcImprimirProdutosAtivos;
    private ContatoCheckBox chcImprimirValorCusto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCodAuxProduto;
    private ContatoRadioButton rdbDescricao;
    private ContatoRadioButton rdbIdProduto;

    public RelatorioIndividualTabelaPrecoBaseFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // The defaults are to order by product id, print the cost value and print only active
        // products.
        rdbIdProduto.setSelected(true);
        chcImprimirValorCusto.setSelected(true);
        chcImprimirProdutosAtivos.setSelected(true);
    }

    /**
     * Lays the panel out as one GridBag column: the ordering group at row 2, the cost checkbox at
     * row 4, the active-products checkbox at row 5, the closing-text component at row 6 and the
     * print panel at row 7.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        rdbIdProduto = new ContatoRadioButton();
        rdbCodAuxProduto = new ContatoRadioButton();
        rdbDescricao = new ContatoRadioButton();
        chcImprimirValorCusto = new ContatoCheckBox();
        chcImprimirProdutosAtivos = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;

        add(printReportPanel1, gridBagConstraints);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints1);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Ordenar por:"));

        contatoButtonGroup1.add(rdbIdProduto);
        rdbIdProduto.setText("Id. Produto");
        contatoPanel1.add(rdbIdProduto, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCodAuxProduto);
        rdbCodAuxProduto.setText("Cód. Aux. Produto");
        contatoPanel1.add(rdbCodAuxProduto, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDescricao);
        rdbDescricao.setText("Descrição");
        contatoPanel1.add(rdbDescricao, new GridBagConstraints());

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        add(contatoPanel1, gridBagConstraints2);

        chcImprimirValorCusto.setText("Imprimir Valor de Custo");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
        add(chcImprimirValorCusto, gridBagConstraints3);

        chcImprimirProdutosAtivos.setText("Imprimir somente produtos ativos");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.insets = new Insets(5, 0, 0, 0);
        add(chcImprimirProdutosAtivos, gridBagConstraints4);

    }

    /**
     * The file name is appended with no separator added here, so the folder path returned by
     * getPathRelatoriosIndividuais has to end with one.
     */
    public String getReport() {
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_TABELA_PRECO_BASE.jasper";
    }

    @Override
    public void print(String name, int op) {
        // Takes the record from whatever BasePanel is showing when printing starts, and shows an
        // error instead of printing when none is loaded.
        TabelaPrecoBase p = (TabelaPrecoBase) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (p != null) {
            print(p, op);
        } else {
            DialogsHelper.showError("Primeiro, selecione um registro.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Printing is allowed only while the body panel reports state 0; any other state shows an
        // error.
        if ((MainFrame.getInstance().getBodyPanel().getCurrentState() != 0)) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Needs no instance. Returns true only when a menu node is selected and its single report, as
     * text, is not blank; for example, a report whose text is two spaces trims to length 0 and
     * gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    /**
     * Passes the closing text and both checkbox flags, together with the record, to the export;
     * failures are logged and shown in an error dialog.
     */
    private void print(TabelaPrecoBase p, int op) {
        try {
            HashMap h = new HashMap();
            // Sorting happens before export so the report reads products in the chosen order; it
            // replaces the record's product list with the same list, now sorted.
            p.setProdutos(sortProdutos(p.getProdutos()));
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("IMPRIMIR_VR_CUSTO", chcImprimirValorCusto.isSelectedFlag());
            h.put("IMPRIMIR_PRODUTOS_ATIVOS", chcImprimirProdutosAtivos.isSelectedFlag());
            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The comparator reads the radio buttons on every comparison, so the order follows whichever
     * option is selected at the moment sortProdutos runs.
     */
    private List<TabelaPrecoBaseProduto> sortProdutos(List<TabelaPrecoBaseProduto> produtos) {
        Collections.sort(produtos, new Comparator<TabelaPrecoBaseProduto>() {

            @Override
            public int compare(TabelaPrecoBaseProduto t, TabelaPrecoBaseProduto t1) {
                if (rdbIdProduto.isSelected()) {
                    return t.getProduto().getIdentificador().compareTo(t1.getProduto().getIdentificador());
                } else if (rdbCodAuxProduto.isSelected()) {
                    // Products without an auxiliary code are placed after those that have one.
                    if ((t.getProduto().getCodigoAuxiliar() != null) && (t1.getProduto().getCodigoAuxiliar() != null)) {
                        return t.getProduto().getCodigoAuxiliar().compareTo(t1.getProduto().getCodigoAuxiliar());
                    } else {
                        System.out.println("testes");
                        // When at least one code is null, a null first code gives 1, or 0 if both
                        // are null, and a non-null first code gives -1; for example, comparing
                        // null with A returns 1.
                        return t.getProduto().getCodigoAuxiliar() == null ? (t1.getProduto().getCodigoAuxiliar() == null ? 0 : 1) : -1;
                    }
                } else {
                    // Reached when neither the id nor the auxiliary-code option is selected, which
                    // leaves the Descrição option ordering by product name.
                    return t.getProduto().getNome().compareTo(t1.getProduto().getNome());
                }
            }
        });
        return produtos;
    }
}
