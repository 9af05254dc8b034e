/*
 * Screen for a lot of GNRE guides: an identifier plus a table of guides. "Pesquisar Guias" merges
 * finder results into the table without duplicates, and "Remover" deletes the selected rows.
 * screenToCurrentObject writes the table rows into the remembered lot. Validation needs at least
 * one guide, and every guide must share the first guide's state. confirmBeforeAction registers a
 * background runnable with the main frame that sends the lot.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.LoteGuiaGNRE;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.guiagnre.model.LoteGuiaGNREColumnModel;
import mentor.gui.frame.fiscal.guiagnre.model.LoteGuiaGNRETableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Lot of GNRE guides sent together; after the lot is saved its sending runs in the background.
 */
public class LoteGuiaGNREFrame extends BasePanel implements ActionListener, ContatoBeforeConfirm {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoButton btnPesquisar = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();
    private final ContatoTable tblGuias = new ContatoTable();
    /**
     * The lot last loaded, or null for a new one; screenToCurrentObject updates it in place.
     */
    private LoteGuiaGNRE loteOriginal;

    public LoteGuiaGNREFrame() {
        setLayout(new GridBagLayout());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = 1;
        add(txtIdentificador, gridBagConstraints);
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        btnPesquisar.setText("Pesquisar Guias");
        btnRemover.setText("Remover");
        pnlBotoes.add(btnPesquisar);
        pnlBotoes.add(btnRemover);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = 2;
        add(pnlBotoes, gridBagConstraints);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblGuias);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(scroll, gridBagConstraints);

        // The table starts empty, and its column model must describe the same seven columns as the
        // table model.
        tblGuias.setModel(new LoteGuiaGNRETableModel(new ArrayList()));
        tblGuias.setColumnModel(new LoteGuiaGNREColumnModel());
        tblGuias.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        LoteGuiaGNRE vo = (LoteGuiaGNRE) currentObject;
        loteOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        // A lot with no guide list shows an empty table.
        tblGuias.addRows(vo.getGuiasGNRE() != null ? vo.getGuiasGNRE() : new ArrayList(), false);
    }

    @Override
    public void screenToCurrentObject() {
        LoteGuiaGNRE vo = loteOriginal != null ? loteOriginal : new LoteGuiaGNRE();
        vo.setIdentificador(txtIdentificador.getLong());
        // The guides of the lot become exactly the rows currently in the table.
        vo.setGuiasGNRE(tblGuias.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(LoteGuiaGNRE.class);
    }

    @Override
    public void getFirstFocus() {
        btnPesquisar.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        loteOriginal = null;
        // The table is emptied along with the other fields and the remembered lot.
        tblGuias.clear();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            // Copies the rows and appends each found guide not already present (by equals). For
            // example, table A,B plus finder result B,C gives A,B,C.
            List guias = new ArrayList(tblGuias.getObjects());
            for (Object o : FinderFrame.find(DAOFactory.getInstance().getGuiaGNREDAO())) {
                if (!guias.contains(o)) {
                    guias.add(o);
                }
            }
            tblGuias.addRows(guias, false);
        } else if (e.getSource().equals(btnRemover)) {
            tblGuias.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Validates the lot built by screenToCurrentObject, so it assumes currentObject is set.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteGuiaGNRE vo = (LoteGuiaGNRE) currentObject;
        if (vo.getGuiasGNRE() == null || vo.getGuiasGNRE().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma guia.");
            btnPesquisar.requestFocus();
            return false;
        }
        for (GuiaGNRE g : vo.getGuiasGNRE()) {
            // Every guide is compared with the first guide's state, and a guide with no state
            // fails. For example, SP,SP,MG is rejected.
            if (g.getUnidadeFederativa() == null || !g.getUnidadeFederativa().equals(vo.getGuiasGNRE().get(0).getUnidadeFederativa())) {
                DialogsHelper.showError("As guias do lote devem ser da mesma UF.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Runs as the ContatoBeforeConfirm hook. The sending runs as a runnable registered with
        // the main frame and attached to its body panel; with no current object nothing is sent.
        LoteGuiaGNRE vo = (LoteGuiaGNRE) currentObject;
        if (vo != null) {
            SendLotesGuiaGnreRunnable runnable = new SendLotesGuiaGnreRunnable(vo, this);
            runnable.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            MainFrame.getInstance().registerStartMentorRunnable(runnable);
        }
    }
}
