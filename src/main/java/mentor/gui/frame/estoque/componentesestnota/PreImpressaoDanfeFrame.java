/*
 * Lists own invoices in a two-column checklist and, when the PrintReportPanel asks to print,
 * previews the DANFE of each checked invoice through NotaUtilities. The rows come either from a
 * list passed in or, with the no-argument constructor, from the screen open in the main frame: the
 * current billing batch's invoices or the invoice screen's list. Invoices whose status code is 100
 * or 101 never enter the table. Before each preview, a billing option can put the invoice's items
 * in product-name order and renumber them, which changes the item objects themselves.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.StaticObjects;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.exceptions.ExceptionService;

public class PreImpressaoDanfeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(PreImpressaoDanfeFrame.class);

    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    /**
     * Each row is an Object[2] built by preencherTabela: the NotaFiscalPropria at index 0 and a
     * Boolean print flag at index 1, which print reads.
     */
    private ContatoTable tblNotas;

    /**
     * Opens a modal dialog over the main frame, and setVisible blocks until it closes. The panel
     * is built with the no-argument constructor, so it first loads the invoices of the current
     * screen; the given list is then passed to preencherTabela as well.
     */
    public static void showDialog(List notas) {
        PreImpressaoDanfeFrame imp = new PreImpressaoDanfeFrame();
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Danfes - Pré-Visualização");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        imp.preencherTabela(notas);
        cd.setVisible(true);
    }

    /**
     * Loads the rows from the screen open in the main frame (see getNotas). The model and column
     * model must be set before preencherTabela, which adds rows to them.
     */
    public PreImpressaoDanfeFrame() {
        initComponents();
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        printReportPanel1.setListener(this);
        preencherTabela(getNotas());
    }

    /**
     * Same setup as the no-argument constructor, but the rows come only from the given list.
     */
    public PreImpressaoDanfeFrame(List notas) {
        initComponents();
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        printReportPanel1.setListener(this);
        preencherTabela(notas);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model; both constructors replace it with NotaPropriaNFeTableModel as soon as
        // initComponents returns.
        tblNotas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblNotas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os Danfes a serem impressos na coluna imprimir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * For every row whose flag is true, the invoice is optionally reordered and then previewed,
     * with op passed through unchanged. An ExceptionService for one invoice is logged and shown,
     * and the loop goes on with the next row, so one failure does not stop the others.
     */
    @Override
    public void print(String name, int op) {
        for (Object o : tblNotas.getObjects()) {
            Object[] n = (Object[]) o;
            int i = 0;
            if ((Boolean) n[1]) {
                try {
                    NotaFiscalPropria v = (NotaFiscalPropria) n[i];
                    ordenarItensOrdemAlfabetica(v);
                    NotaUtilities.preVisualizarDanfeNotaPropria(v, op);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
            i++;
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // An empty table shows an error and the method returns false, so printing does not go
        // ahead.
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhuma nota a ser impressa, selecione um lote de faturamento já processado e com notas aprovadas.");
            return false;
        }
        return true;
    }

    /**
     * Chooses the source by the type of panel in the main body: a LoteFaturamentoNFeFrame gives
     * its current batch's invoice list, and a NotaFiscalPropriaFrame gives its own list. Any other
     * panel, or a batch that is null or has no invoice list, gives an empty ArrayList, so
     * preencherTabela always receives a list it can iterate.
     */
    private List getNotas() {
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        List notas = new ArrayList<>();
        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            if (lote != null && lote.getNotasFiscais() != null) {
                notas = lote.getNotasFiscais();
            }
        } else if (base instanceof NotaFiscalPropriaFrame) {
            notas = base.getList();
        }
        return notas;
    }

    /**
     * Wraps each invoice whose status is neither 100 nor 101 as [invoice, true], so every row
     * starts checked. Example: invoices with statuses 100, 5 and 101 give exactly one row.
     */
    public void preencherTabela(List notas) {
        List aux = new ArrayList<>();
        for (Object o : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            if (!(n.getStatus().shortValue() == 100 || n.getStatus().shortValue() == 101)) {
                Object[] ob = new Object[2];
                ob[0] = n;
                ob[1] = true;
                aux.add(ob);
            }
        }
        tblNotas.addRows(aux, true);
    }

    /**
     * Runs only when the billing option getOrdenarOrdemAlfabetica is 1. Items are sorted by
     * product name and numbered from 1 in the new order: products "Porca" then "Arruela" become
     * item 1 Arruela and item 2 Porca. The sorted list is set back on the invoice before the
     * preview reads it.
     */
    private void ordenarItensOrdemAlfabetica(NotaFiscalPropria nf) {
        if (StaticObjects.getOpcoesFaturamento().getOrdenarOrdemAlfabetica().shortValue() == 1) {
            List<ItemNotaFiscalPropria> itens = nf.getItensNotaPropria();
            itens = ordenarListaItens(itens);

            int cont = 1;
            for (ItemNotaFiscalPropria i : itens) {
                i.setNumeroItem(cont);
                cont++;
            }

            nf.setItensNotaPropria(itens);
        }

    }

    /**
     * Sorts the given list in place with String.compareTo on product names, so the order is
     * case-sensitive and any uppercase initial sorts before a lowercase one ("Zeta" before
     * "arruela"). It returns the same list, or null when given null.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    ItemNotaFiscalPropria item1 = (ItemNotaFiscalPropria) o1;
                    ItemNotaFiscalPropria item2 = (ItemNotaFiscalPropria) o2;
                    String vlr1 = item1.getProduto().getNome();
                    String vlr2 = item2.getProduto().getNome();
                    return vlr1.compareTo(vlr2);
                }
            });
            return dados;
        }
        return null;
    }
}
