/*
 * Opens a modal dialog over a shared list of packings and keeps one index into it. showPacking
 * refreshes the label, the table rows and the button states from the packing at that index, and
 * every move or save goes through it. Items change only in the table until salvar copies the
 * table's objects into the packing, saves it through Service.simpleSave and puts the returned
 * packing back into the same list, so the caller holds the saved packings when the dialog returns.
 * The index stays in range because the previous and next buttons are disabled at the ends of the
 * list.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model.ItemPackingEmbalagemProducaoOSColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model.ItemPackingEmbalagemProducaoOSTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Edits the packings of the list, starting at the given index: the packages (embalagens of
 * production orders) each packing holds are added and removed, and the packing is saved. A
 * packing already on a shipment is only shown.
 */
public class EditPackingEmbalagemProducaoFrame extends ContatoPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(EditPackingEmbalagemProducaoFrame.class);

    /**
     * The caller's list itself, not a copy: salvar replaces its entries with the saved packings.
     */
    private final List<PackingEmbalagemProducaoOS> packings;
    /**
     * Position of the packing on screen; moved only by the navigation buttons, and kept between 0
     * and size - 1 by the button enabling in showPacking.
     */
    private int index;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAnterior;
    private ContatoButton btnProximo;
    private ContatoButton btnRemover;
    private ContatoButton btnSalvar;
    private ContatoLabel lblPacking;
    private ContatoTable tblItens;

    /**
     * initComponents must run first because it creates tblItens. The model, which starts with no
     * list, and the column model are set next, and only then does showPacking load the packing at
     * the index.
     */
    public EditPackingEmbalagemProducaoFrame(List<PackingEmbalagemProducaoOS> packings, int index) {
        this.packings = packings;
        this.index = index;
        initComponents();
        tblItens.setModel(new ItemPackingEmbalagemProducaoOSTableModel(null));
        tblItens.setColumnModel(new ItemPackingEmbalagemProducaoOSColumnModel());
        // Cells cannot be edited in place; rows change only through the add and remove buttons.
        tblItens.setReadOnly();
        showPacking();
    }

    /**
     * Blocks until the dialog is closed; the list must hold a packing at the index.
     */
    public static void openDialog(List<PackingEmbalagemProducaoOS> packings, int index) throws FrameDependenceException {
        // Rejects a null list and any index outside 0..size-1 (for example, an empty list with
        // index 0) before the panel is built, because the constructor reads the packing at once.
        if (packings == null || index < 0 || index >= packings.size()) {
            throw new FrameDependenceException("Nenhum Packing para editar.");
        }
        ContatoDialog d = new ContatoDialog(MainFrame.getInstance(), true);
        d.setTitle("Packing");
        d.setContentPane(new EditPackingEmbalagemProducaoFrame(packings, index));
        d.setSize(800, 500);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    /**
     * Lays out three rows in a GridBagLayout: the label, the table's scroll pane, and the button
     * bar. Only the scroll pane has weights, so it alone takes the spare space when the dialog
     * grows.
     */
    private void initComponents() {
        lblPacking = new ContatoLabel();
        tblItens = new ContatoTable();
        btnAnterior = button("Anterior");
        btnProximo = button("Próximo");
        btnAdicionar = button("Adicionar Embalagem");
        btnRemover = button("Remover Embalagem");
        btnSalvar = button("Salvar");

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 5);
        add(lblPacking, c);

        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setPreferredSize(new Dimension(700, 300));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 5);
        add(scroll, c);

        ContatoPanel botoes = new ContatoPanel();
        botoes.setLayout(new FlowLayout(FlowLayout.LEFT));
        botoes.add(btnAnterior);
        botoes.add(btnProximo);
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        botoes.add(btnSalvar);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 5, 5);
        add(botoes, c);
    }

    /**
     * Every button reports to actionPerformed on this panel, which tells them apart by the event
     * source.
     */
    private ContatoButton button(String text) {
        ContatoButton b = new ContatoButton();
        b.setText(text);
        b.addActionListener(this);
        return b;
    }

    /**
     * Would throw IndexOutOfBoundsException if the index left the list's range; the button
     * enabling in showPacking keeps it inside.
     */
    private PackingEmbalagemProducaoOS getPacking() {
        return packings.get(index);
    }

    private void showPacking() {
        PackingEmbalagemProducaoOS p = getPacking();
        StringBuilder texto = new StringBuilder("Packing ").append(p.getIdentificador());
        // The registration date is added only when set, formatted as day/month/year hours:minutes.
        if (p.getDataCadastro() != null) {
            texto.append(" - ").append(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(p.getDataCadastro()));
        }
        if (p.getExpedicao() != null) {
            texto.append(" - Expedição ").append(p.getExpedicao().getIdentificador());
        }
        lblPacking.setText(texto.toString());
        tblItens.addRows(p.getItensPacking(), false);
        // A packing linked to a shipment is read-only here: adding, removing and saving are
        // disabled, while navigation stays on.
        boolean editavel = p.getExpedicao() == null;
        btnAdicionar.setEnabled(editavel);
        btnRemover.setEnabled(editavel);
        btnSalvar.setEnabled(editavel);
        // With three packings, index 0 disables Anterior, index 2 disables Próximo, and index 1
        // enables both.
        btnAnterior.setEnabled(index > 0);
        btnProximo.setEnabled(index < packings.size() - 1);
    }

    /**
     * Navigation changes the index and then redraws. Add and remove change only the table, so
     * nothing is stored until Salvar.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAnterior)) {
            index--;
            showPacking();
        } else if (e.getSource().equals(btnProximo)) {
            index++;
            showPacking();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionarEmbalagens();
        } else if (e.getSource().equals(btnRemover)) {
            // Removes the selected rows from the table only; the packing's items change at the
            // next save.
            tblItens.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnSalvar)) {
            salvar();
        }
    }

    /**
     * Adds the packages picked in the finder that the packing does not hold yet.
     */
    private void adicionarEmbalagens() {
        // A null result from the finder ends the method with nothing added.
        List escolhidas = FinderFrame.find(DAOFactory.getInstance().getDAOEmbalagemProducaoOS());
        if (escolhidas == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : escolhidas) {
            boolean existe = false;
            // An item counts as present when its package equals a picked one, so picking a package
            // already in the table adds no second row for it.
            for (Object r : tblItens.getObjects()) {
                if (((ItemPackingEmbalagemProducaoOS) r).getEmbalagemProducaoOS().equals(o)) {
                    existe = true;
                    break;
                }
            }
            if (!existe) {
                ItemPackingEmbalagemProducaoOS item = new ItemPackingEmbalagemProducaoOS();
                item.setEmbalagemProducaoOS((EmbalagemProducaoOS) o);
                novos.add(item);
            }
        }
        tblItens.addRows(novos, true);
    }

    private void salvar() {
        PackingEmbalagemProducaoOS p = getPacking();
        // The table's rows become the packing's items before the save. If the save fails, this
        // packing in the list still holds those items, though they were not stored.
        p.setItensPacking(new ArrayList<ItemPackingEmbalagemProducaoOS>(tblItens.getObjects()));
        try {
            p = Service.simpleSave(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS(), p);
            // Replaces the list entry with the object the service returned, then redraws from it.
            packings.set(index, p);
            showPacking();
            DialogsHelper.showInfo("Packing salvo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o Packing: " + ex.getMessage());
        }
    }
}
