/*
 * A panel that shows the latest cost prices of one product in a table, filled by one of two named
 * queries on the third-party-notes service. The check box, labelled to search all companies,
 * decides which query runs. showUltimosCustos stores the product and loads the rows. Toggling the
 * check box reruns the query for that stored product, so the caller does not pass it again. The
 * constructor builds the components first and then swaps the placeholder table model for the real
 * model and column model.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;

import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.UltimosCustosColumnModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.UltimosCustosTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class UltimosCustosProdFrame extends JPanel {

    private static final TLogger logger = TLogger.get(UltimosCustosProdFrame.class);

    /**
     * Last product passed to showUltimosCustos. Until the first call it is null, and a check box
     * toggle then does nothing because showUltimosCustos returns at once on null.
     */
    private Produto produto;

    private ContatoCheckBox chcBuscarTodasEmp;
    private JScrollPane jScrollPane2;
    private ContatoTable tblUltimosCustos;

    public UltimosCustosProdFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane2 = new JScrollPane();
        tblUltimosCustos = new ContatoTable();
        chcBuscarTodasEmp = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Placeholder model with four empty rows; initFields replaces it right after construction,
        // so these titles are never shown.
        tblUltimosCustos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblUltimosCustos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane2, gridBagConstraints);

        chcBuscarTodasEmp.setText("Buscar em todas as empresas");
        chcBuscarTodasEmp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcBuscarTodasEmpItemStateChanged(evt);
            }
        });
        add(chcBuscarTodasEmp, new java.awt.GridBagConstraints());
    }

    private void chcBuscarTodasEmpItemStateChanged(java.awt.event.ItemEvent evt) {
        chcBuscarTodasEmpItemStateChanged();
    }

    private void initFields() {
        // The table starts empty; rows arrive only through showUltimosCustos.
        tblUltimosCustos.setModel(new UltimosCustosTableModel(new ArrayList()));
        tblUltimosCustos.setColumnModel(new UltimosCustosColumnModel());
        tblUltimosCustos.setReadWrite();
    }

    /**
     * Loads cost rows for prod, passing its identifier and the logged-in company's identifier as
     * request attributes. A null prod leaves both the table and the stored product unchanged.
     */
    public void showUltimosCustos(Produto prod) {

        if (prod == null) {
            return;
        }

        this.produto = prod;

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ID_PRODUTO", prod.getIdentificador());
        cq.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());

        try {

            // The check box state picks which of the two service operations runs; both receive the
            // same attributes.
            if (chcBuscarTodasEmp.isSelected()) {
                List data = (List) CoreServiceFactory.getServiceNotaTerceiros().execute(cq, "findUltimosPrecosCustoProdutosIndEmp");
                tblUltimosCustos.addRows(data, false);

            } else {
                List data = (List) CoreServiceFactory.getServiceNotaTerceiros().execute(cq, "findUltimosPrecosCustoProdutos");
                tblUltimosCustos.addRows(data, false);
            }

        } catch (ExceptionService e) {
            // Only ExceptionService is caught: it is logged and reported in a dialog, and addRows
            // is skipped, so the table keeps its previous rows.
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao pesquisar os valores.");
        }
    }

    /**
     * Runs on every state change, both tick and untick, re-querying the stored product with the
     * new check box state.
     */
    private void chcBuscarTodasEmpItemStateChanged() {
        showUltimosCustos(produto);
    }
}
