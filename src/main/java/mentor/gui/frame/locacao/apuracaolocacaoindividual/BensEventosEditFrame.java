/*
 * Lays out a master-detail editor: a table of assets (ApuracaoLocacaoContratoBem) sits above a
 * pair of Add/Remove buttons and a table of the selected asset's events. Selecting an asset
 * refills the events table from that asset's event list. The buttons edit that same list, so the
 * asset object and the table are kept in step by hand. The constructor must run initComponents
 * first, because initListeners and initTable use the components it creates. Both add and remove
 * require exactly one selected asset, and removal is also refused if any selected event is not
 * manual.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoBemColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoBemEventoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoBemEventoTableModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoBemTableModel;

/**
 * Painel para edição dos bens de uma apuração de locação e dos eventos de
 * cada bem.
 */
public class BensEventosEditFrame
        extends JPanel
        implements ActionListener {

    /**
     * Both buttons report to this panel's actionPerformed through initListeners and have no
     * listeners of their own.
     */
    private ContatoButton btnAddEvento;
    private ContatoButton btnRemoveEvento;
    private ContatoPanel pnlButtonsAddRemove;
    private JScrollPane scrollServico5;
    private JScrollPane scrollServico6;
    /**
     * This is the master table, with one row per asset; its selection decides which event list the
     * table below shows.
     */
    private MentorTable tblApuracaoLocacaoContratoBem;
    /**
     * This is the detail table. Its rows are the event list of the asset selected above, reloaded
     * on each selection change and after each add.
     */
    private MentorTable tblApuracaoLocacaoContratoBemEvento;

    public BensEventosEditFrame() {
        // Order matters here: initListeners and initTable dereference the components built by
        // initComponents, and those are null before it runs.
        initComponents();
        initListeners();
        initTable();
    }

    private void initComponents() {

        scrollServico5 = new JScrollPane();
        tblApuracaoLocacaoContratoBem = new MentorTable();
        scrollServico6 = new JScrollPane();
        tblApuracaoLocacaoContratoBemEvento = new MentorTable();
        pnlButtonsAddRemove = new ContatoPanel();
        btnAddEvento = new ContatoButton();
        btnRemoveEvento = new ContatoButton();

        setLayout(new GridBagLayout());

        scrollServico5.setMaximumSize(new Dimension(550, 202));
        scrollServico5.setMinimumSize(new Dimension(550, 202));
        scrollServico5.setPreferredSize(new Dimension(550, 202));

        // This is a placeholder four-column model; initTable replaces it with the asset table
        // model and its column model.
        tblApuracaoLocacaoContratoBem.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},},
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"}));
        tblApuracaoLocacaoContratoBem.setProcessFocusFirstCell(false);
        scrollServico5.setViewportView(tblApuracaoLocacaoContratoBem);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Grid row 0 is left empty; assets go in row 1, the buttons in row 2 and events in row 3.
        add(scrollServico5, gridBagConstraints);

        scrollServico6.setMaximumSize(new Dimension(550, 202));
        scrollServico6.setMinimumSize(new Dimension(550, 202));
        scrollServico6.setPreferredSize(new Dimension(550, 202));

        tblApuracaoLocacaoContratoBemEvento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},},
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"}));
        tblApuracaoLocacaoContratoBemEvento.setProcessFocusFirstCell(false);
        scrollServico6.setViewportView(tblApuracaoLocacaoContratoBemEvento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the events pane has weights, so it alone takes any extra width and height the panel
        // gets.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollServico6, gridBagConstraints);

        pnlButtonsAddRemove.setMaximumSize(new Dimension(20, 20));
        pnlButtonsAddRemove.setMinimumSize(new Dimension(20, 20));
        pnlButtonsAddRemove.setPreferredSize(new Dimension(20, 20));

        btnAddEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAddEvento.setText("Adicionar");
        btnAddEvento.setMaximumSize(new Dimension(120, 20));
        btnAddEvento.setMinimumSize(new Dimension(120, 20));
        btnAddEvento.setPreferredSize(new Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsAddRemove.add(btnAddEvento, gridBagConstraints);

        btnRemoveEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveEvento.setText("Remover");
        btnRemoveEvento.setMaximumSize(new Dimension(120, 20));
        btnRemoveEvento.setMinimumSize(new Dimension(120, 20));
        btnRemoveEvento.setPreferredSize(new Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Leaves a 5-pixel gap to the left of Remove, separating it from Add.
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlButtonsAddRemove.add(btnRemoveEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlButtonsAddRemove, gridBagConstraints);

    }

    private void initTable() {

        tblApuracaoLocacaoContratoBem.setModel(new ApuracaoLocacaoContratoBemTableModel(new ArrayList()));
        tblApuracaoLocacaoContratoBem.setColumnModel(new ApuracaoLocacaoContratoBemColumnModel());
        tblApuracaoLocacaoContratoBem.setReadWrite();
        tblApuracaoLocacaoContratoBem.setDontController();
        tblApuracaoLocacaoContratoBem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject gives null when no asset is selected; the events table is then
                // left as it was rather than emptied.
                ApuracaoLocacaoContratoBem c = (ApuracaoLocacaoContratoBem) tblApuracaoLocacaoContratoBem.getSelectedObject();
                if (c != null) {
                    tblApuracaoLocacaoContratoBemEvento.addRowsWithoutValidation(c.getApuracaoLocacaoContratoBemEvento(), false);
                }
            }
        });

        //Bts
        ContatoButtonColumn bt = new ContatoButtonColumn(tblApuracaoLocacaoContratoBem, 5, "Pesquisar");
        // Column index 5 of the asset table gets a "Pesquisar" button whose clicks go to the asset
        // table model. The cast requires the model set at the top of this method to implement
        // ContatoButtonColumnListener; otherwise a ClassCastException is thrown here.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblApuracaoLocacaoContratoBem.getModel());

        tblApuracaoLocacaoContratoBemEvento.setModel(new ApuracaoLocacaoContratoBemEventoTableModel(new ArrayList()));
        tblApuracaoLocacaoContratoBemEvento.setColumnModel(new ApuracaoLocacaoContratoBemEventoColumnModel());
        tblApuracaoLocacaoContratoBemEvento.setFocusCycleRoot(false);
        tblApuracaoLocacaoContratoBemEvento.setReadWrite();
        tblApuracaoLocacaoContratoBemEvento.setDontController();

    }

    private void initListeners() {
        btnAddEvento.addActionListener(this);
        btnRemoveEvento.addActionListener(this);
    }

    /**
     * Exposes the asset table directly; rows placed in it feed the events table through the
     * selection listener set up in initTable.
     */
    public MentorTable getBensTable() {
        return tblApuracaoLocacaoContratoBem;
    }

    /**
     * Exposes the events table, whose rows belong to the currently selected asset.
     */
    public MentorTable getEventosTable() {
        return tblApuracaoLocacaoContratoBemEvento;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddEvento)) {
            addEvento();
        } else if (e.getSource().equals(btnRemoveEvento)) {
            removeEvento();
        }
    }

    private void addEvento() {
        ApuracaoLocacaoContratoBem bemSelected = (ApuracaoLocacaoContratoBem) tblApuracaoLocacaoContratoBem.getSelectedObject();
        if (bemSelected == null) {
            ContatoDialogsHelper.showError("Primeiro selecione um Bem para adicionar um Evento!");
        } else {
            // A non-null selection can still span several rows. Adding is refused unless exactly
            // one asset is selected, since the new event must join a single asset's list.
            if (tblApuracaoLocacaoContratoBem.getSelectedObjects().size() > 1) {
                ContatoDialogsHelper.showError("Seleciona apenas um bem para que um evento seja adicionado!");
                return;
            }
            // The event goes into the asset's list and gets a back-reference to that asset, so
            // both sides of the link are set before the table is reloaded.
            ApuracaoLocacaoContratoBemEvento toAdd = new ApuracaoLocacaoContratoBemEvento();
            bemSelected.getApuracaoLocacaoContratoBemEvento().add(toAdd);
            toAdd.setApuracaoLocacaoContratoBem(bemSelected);
            // The whole list is reloaded, not just the new event; for example, an asset with two
            // events shows three rows afterwards.
            tblApuracaoLocacaoContratoBemEvento.addRows(bemSelected.getApuracaoLocacaoContratoBemEvento(), false);
        }
    }

    private void removeEvento() {
        if (tblApuracaoLocacaoContratoBemEvento.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Evento!");
        } else {
            // somente eventos do tipo de cobranca manual (4) podem ser removidos
            for (Object o : tblApuracaoLocacaoContratoBemEvento.getSelectedObjects()) {
                // Only events whose tipoCobrancaLocacao is 4 (manual, as the original note says),
                // or events with no charge event yet, may be removed. A single non-manual event in
                // the selection cancels the whole removal before any row is deleted.
                if (((ApuracaoLocacaoContratoBemEvento) o).getEventoCobrancaLocacao() != null
                        && ((ApuracaoLocacaoContratoBemEvento) o).getEventoCobrancaLocacao().getTipoCobrancaLocacao().shortValue() != 4) {
                    ContatoDialogsHelper.showError("Não é possível remover um Evento que não seja 'Manual'!");
                    return;
                }
            }
            // The asset checks come after the event-type check, so a non-manual event is reported
            // even when no asset is selected.
            if (tblApuracaoLocacaoContratoBem.getSelectedObject() == null) {
                ContatoDialogsHelper.showError("Primeiro selecione um Bem para remover Eventos!");
            } else {
                if (tblApuracaoLocacaoContratoBem.getSelectedObjects().size() > 1) {
                    ContatoDialogsHelper.showError("Primeiro selecione apenas um Bem para remover Eventos!");
                    return;
                }
                // Rows are removed only when showQuestion returns 0; any other answer leaves the
                // table and the asset untouched.
                if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
                    // Rows are deleted from the table first, so getObjects below lists only the
                    // survivors. For example, events E1, E2 and E3 with E2 selected leave the
                    // asset holding E1 and E3.
                    tblApuracaoLocacaoContratoBemEvento.deleteSelectedRowsFromStandardTableModel();
                    // The table holds a copy of the asset's events, so the asset keeps only those
                    // still listed.
                    ((ApuracaoLocacaoContratoBem) tblApuracaoLocacaoContratoBem.getSelectedObject()).getApuracaoLocacaoContratoBemEvento()
                            .retainAll(tblApuracaoLocacaoContratoBemEvento.getObjects());
                }
            }
        }
    }
}
