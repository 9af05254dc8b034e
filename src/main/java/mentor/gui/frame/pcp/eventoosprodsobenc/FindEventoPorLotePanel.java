/*
 * Lets the user pick a LoteFabricacao, lists that lot's EventoOsProdSobEnc records in a table, and
 * returns the row the user confirms. showDialog clears the static result, builds the dialog and
 * shows it modally, so setVisible blocks until confirmarEvento or cancelarEvento calls dispose. It
 * then returns whatever those handlers left in the static field. Pesquisar Lote opens a finder,
 * sends the chosen lot to the service, and adds the returned events to tblEventos.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.EventoOsProdSobEncColumnModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.EventoOsProdSobEncTableModel;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FindEventoPorLotePanel extends javax.swing.JDialog {

    /**
     * Static, so the result outlives the dialog instance and showDialog can read it after
     * setVisible returns. It is shared by every instance and is reset when showDialog starts, so
     * closing the window without confirming returns null.
     */
    private static EventoOsProdSobEnc eventoOsProdSobEnc;

    /**
     * Used only on the error path of adicionarEventosPorLote.
     */
    private TLogger logger = TLogger.get(getClass());

    /**
     * initTable must run after initComponents, because it replaces the placeholder model that
     * initComponents puts on tblEventos.
     */
    public FindEventoPorLotePanel() {
        initComponents();
        initTable();
    }

    /**
     * The content pane stacks the search button in grid row 12, the table in row 13 and the button
     * panel in row 14. The panel's weighty of 10 gives that row the spare height, and PAGE_START
     * keeps the two buttons at its top edge.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        btnPesquisarLote = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Confirmar");
        btnSalvarItem.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSalvarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 10.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 304));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 304));
        // Placeholder 4x4 model; it is replaced by initTable right after construction.
        tblEventos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
            new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnPesquisarLote.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarLote.setText("Pesquisar Lote");
        btnPesquisarLote.setMinimumSize(new java.awt.Dimension(150, 20));
        btnPesquisarLote.setPreferredSize(new java.awt.Dimension(150, 20));
        btnPesquisarLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(btnPesquisarLote, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        confirmarEvento();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelarEvento();
    }

    private void btnPesquisarLoteActionPerformed(ActionEvent evt) {
        pesquisarLote();
    }

    /**
     * Returns the confirmed event, or null if the dialog was cancelled or closed. setModal must
     * come before setVisible; otherwise setVisible returns at once and the method reads the field
     * before the user acts.
     */
    public static EventoOsProdSobEnc showDialog() {
        // Cleared so that a selection left by an earlier call is not returned again.
        eventoOsProdSobEnc = null;
        FindEventoPorLotePanel dialog = new FindEventoPorLotePanel();

        dialog.setSize(810, 600);
        // A null argument centres the 810x600 window on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);
        dialog.setVisible(true);
        return eventoOsProdSobEnc;
    }

    private void initTable() {
        tblEventos.setModel(new EventoOsProdSobEncTableModel(null));
        tblEventos.setColumnModel(new EventoOsProdSobEncColumnModel());
        tblEventos.setReadWrite();
    }

    /**
     * A null result from the finder, when no lot is chosen, leaves the table as it is.
     */
    private void pesquisarLote() {
        LoteFabricacao lote = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao());
        if (lote != null) {
            adicionarEventosPorLote(lote);
        }
    }

    /**
     * The lot goes to the service under the attribute name "lote", and the service method is
     * chosen by the string "findEvtOSSobEncPorLoteFabricacao". A null result list adds nothing.
     */
    private void adicionarEventosPorLote(LoteFabricacao lote) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("lote", lote);
            // The list is untyped here; its elements are cast to EventoOsProdSobEnc only when
            // confirmarEvento reads the selected row.
            List eventos = (List) ServiceFactory.getEventoOSProdSobEncService().execute(request, "findEvtOSSobEncPorLoteFabricacao");
            if (eventos != null) {
                tblEventos.addRows(eventos, false);
            }
        } catch (ExceptionService ex) {
            // Service errors are logged and shown to the user; the table keeps its earlier rows.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os eventos do lote.");
        }

    }

    /**
     * The dialog closes only when a row is selected. Otherwise an error is shown and the dialog
     * stays open so the user can pick a row.
     */
    private void confirmarEvento() {
        if (tblEventos.getSelectedObject() != null) {
            eventoOsProdSobEnc = (EventoOsProdSobEnc) tblEventos.getSelectedObject();
            dispose();
        } else {
            DialogsHelper.showError("Primeiro, selecione um evento!");
        }
    }

    /**
     * The result is cleared again so that Cancel always yields null, whatever state the static
     * field was in.
     */
    private void cancelarEvento() {
        eventoOsProdSobEnc = null;
        dispose();
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnPesquisarLote;
    private ContatoButton btnSalvarItem;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblEventos;

}
