/*
 * Panel that lists consumption rows in a table and lets the user act on them through a context
 * menu. initComponents builds the layout with a placeholder model, then initFields swaps in the
 * consumption table and column models, so their order in the constructor matters. Pressing the
 * filter button asks the consumo service for its open consumption data and adds those rows to the
 * table. Clicking the table opens a new ManutencaoConsumoAtivoPopup bound to it, which works on
 * whatever rows are selected.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.ordemservico;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.consumoativo.ServiceConsumoAtivoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.manutencaositpedidos.ordemservico.model.ManConsumoAtivoColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.ordemservico.model.ManConsumoAtivoTableModel;

public class ManutencaoConsumosFrame extends JPanel {

    private ContatoButton btnFiltrar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane3;
    private ContatoTable tblConsumos;
    
    /**
     * initFields must run after initComponents, because tblConsumos is only created there.
     */
    public ManutencaoConsumosFrame() {
        initComponents();
        initFields();
        putClientProperty("ACCESS", -10);
    }

    private void initFields(){
        // Replaces the placeholder DefaultTableModel set in initComponents; rows arrive only when
        // filtrarDados runs.
        tblConsumos.setModel(new ManConsumoAtivoTableModel(null));
        tblConsumos.setColumnModel(new ManConsumoAtivoColumnModel());
    }
    
    
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblConsumos = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnFiltrar = new ContatoButton();

        setLayout(new GridBagLayout());

        // Minimum and preferred sizes match, so GridBagLayout does not shrink the scroll pane
        // below 452 by 350.
        jScrollPane3.setMinimumSize(new Dimension(452, 350));
        jScrollPane3.setPreferredSize(new Dimension(452, 350));

        // Placeholder four-column model that initFields replaces before the constructor returns.
        tblConsumos.setModel(new DefaultTableModel(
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
        // Every click, with any mouse button, opens the popup, not only a right click.
        tblConsumos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblConsumosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblConsumos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        btnFiltrar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnFiltrar.setText("Filtrar Consumos");
        btnFiltrar.setMinimumSize(new Dimension(200, 20));
        btnFiltrar.setPreferredSize(new Dimension(200, 20));
        btnFiltrar.addActionListener(this::btnFiltrarActionPerformed);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        contatoPanel4.add(btnFiltrar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    private void tblConsumosMouseClicked(MouseEvent evt) {
        showPopup(evt);
    }

    private void btnFiltrarActionPerformed(ActionEvent evt) {
        filtrarDados();
    }    
    
    
    private void filtrarDados(){
        try{
            ServiceConsumoAtivoImpl service = Context.get(ServiceConsumoAtivoImpl.class);
            // Loads the service's open consumption data into the table; the success message
            // appears only after addRows returns.
            tblConsumos.addRows(service.getDadosConsumoAbertos(), false);
            DialogsHelper.showInfo("Dados carregados com sucesso.");
        } catch (Exception ex) {
            TLogger.get(getClass()).error(ex);
            DialogsHelper.showError("Erro ao carregar os dados: " + ex.getMessage());
        }
    }
    
    private void showPopup(MouseEvent evt) {
        // A fresh popup is built on each click, so its items reflect current access rights and it
        // reads the live table selection; it appears at the click point in table coordinates.
        new ManutencaoConsumoAtivoPopup(tblConsumos).show(tblConsumos, evt.getX(), evt.getY());
    }
    
}
