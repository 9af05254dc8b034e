/*
 * Panel that shows fiscal book rows on the left and, for the selected row, the third-party invoice
 * items that match it on the right. An item matches when its CFOP, account, incidences and rates
 * agree with the row. The constructor must run initComponents first, since that creates the tables
 * that initTable then gives real models and a selection listener. After that the lists are stored
 * and the book rows loaded. showDialog wraps the panel in a modal dialog sized to the main frame.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import contato.swing.ContatoDialog;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosFullColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosFullTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.LivroFiscalColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.LivroFiscalTableModel;
import mentor.gui.frame.framework.main.MainFrame;

public class ValidarLivrosNFTercFrame extends JPanel {

    private List<LivroFiscal> livrosFiscais;
    private List<ItemNotaTerceiros> itens;

    public ValidarLivrosNFTercFrame(List<LivroFiscal> livrosFiscais, List<ItemNotaTerceiros> itens) {
        initComponents();
        // The placeholder DefaultTableModels built in initComponents are replaced here, so this
        // must follow initComponents.
        initTable();
        this.livrosFiscais = livrosFiscais;
        // itens is assigned before any book row is loaded, so a selection made afterwards always
        // finds the item list set.
        this.itens = itens;
        tblLivrosFiscais.addRows(livrosFiscais, false);
    }

    private void initTable(){
        tblLivrosFiscais.setModel(new LivroFiscalTableModel(null));
        tblLivrosFiscais.setColumnModel(new LivroFiscalColumnModel());
        tblItens.setModel(new ItemNotaTerceirosFullTableModel(null));
        tblItens.setColumnModel(new ItemNotaTerceirosFullColumnModel());

        // The listener does not check getValueIsAdjusting, so it can run several times during a
        // single mouse drag across rows.
        tblLivrosFiscais.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                showItens();
            }

            private void showItens(){
                LivroFiscal l = (LivroFiscal) tblLivrosFiscais.getSelectedObject();
                // Clearing the selection yields null, and then the item table is left as it was.
                if (l != null){
                    indexOFItens(l);
                }
            }

        });
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane1 = new JScrollPane();
        tblLivrosFiscais = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());

        // The fixed 250-pixel minimum and preferred width give the book table its starting width
        // in the split pane.
        jScrollPane1.setMinimumSize(new Dimension(250, 27));
        jScrollPane1.setPreferredSize(new Dimension(250, 27));

        tblLivrosFiscais.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLivrosFiscais);

        contatoSplitPane1.setLeftComponent(jScrollPane1);

        tblItens.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblItens);

        contatoSplitPane1.setRightComponent(jScrollPane2);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    /**
     * Collects the items that match book row l on every listed field. An item without a debit
     * account matches any account. Incidences are compared with equals, and PIS/COFINS incidence
     * is checked against the row's PIS incidence.
     */
    private void indexOFItens(LivroFiscal l) {
        List itToAdd = new ArrayList();
        for (ItemNotaTerceiros item : itens){
            // Rates are compared as exact doubles, so 18.0 matches 18.0 but 17.999 does not match
            // 18.0.
            boolean aux = item.getItemNotaLivroFiscal().getCfop().equals(l.getCfop()) &&
                    (item.getPlanoContaDeb() == null ? true : item.getPlanoContaDeb().equals(l.getPlanoConta())) &&
                    item.getIncidenciaIcms().equals(l.getIncidenciaIcms()) &&
                    item.getIncidenciaIpi().equals(l.getIncidenciaIpi()) &&
                    item.getIncidenciaPisCofins().equals(l.getIncidenciaPis()) &&
                    item.getItemNotaLivroFiscal().getAliquotaIcms().doubleValue() == l.getAliquotaIcms().doubleValue() &&
                    item.getItemNotaLivroFiscal().getAliquotaPis().doubleValue() == l.getAliquotaPis().doubleValue() &&
                    item.getItemNotaLivroFiscal().getAliquotaCofins().doubleValue() == l.getAliquotaCofins().doubleValue() &&
                    item.getItemNotaLivroFiscal().getAliquotaCofinsQtde().doubleValue() == l.getAliquotaCofinsQtde().doubleValue() &&
                    item.getItemNotaLivroFiscal().getAliquotaPisQtde().doubleValue() == l.getAliquotaPisQtde().doubleValue();
            if (aux){
                itToAdd.add(item);
            }
        }
        tblItens.addRows(itToAdd, false);
    }

    public static void showDialog(List<LivroFiscal> livrosFiscais, List<ItemNotaTerceiros> itens){
        ValidarLivrosNFTercFrame nfFrame = new ValidarLivrosNFTercFrame(livrosFiscais, itens);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Livros fiscais vs Itens");
        // The dialog takes the main frame's maximum on-screen size and is then centered.
        // setVisible blocks until it is closed because it is modal.
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setContentPane(nfFrame);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblItens;
    private ContatoTable tblLivrosFiscais;
}
