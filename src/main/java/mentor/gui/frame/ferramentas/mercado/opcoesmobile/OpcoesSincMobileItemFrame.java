/*
 * Shows a modal dialog that lists every OpcoesSincMobileItem record in a table, lets the user tick
 * which items to sync, and saves the result. showDialog builds the dialog, stores it in the panel,
 * loads rows through searchItens and then blocks while the modal dialog is visible. The table uses
 * OpcoesSincMobileItemTableModel, so only the Sincronizar column of non-fixed items can be edited.
 * Confirmar saves the whole row list back through the sync-item DAO and closes the dialog, while
 * Cancelar closes it without saving.
 */
package mentor.gui.frame.ferramentas.mercado.opcoesmobile;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.ferramentas.mercado.opcoesmobile.model.OpcoesSincMobileItemColumnModel;
import mentor.gui.frame.ferramentas.mercado.opcoesmobile.model.OpcoesSincMobileItemTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class OpcoesSincMobileItemFrame extends JPanel implements ActionListener {

    private TLogger logger = TLogger.get(getClass());

    /**
     * Dialog that hosts this panel, assigned by showDialog. It must be set before either button is
     * pressed, because confirmar and cancelar both call dispose on it.
     */
    private JDialog dialog;

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItens;

    /**
     * initComponents must run first, because initProps registers listeners and models on the
     * buttons and the table that it creates.
     */
    public OpcoesSincMobileItemFrame() {
        initComponents();
        initProps();
    }

    private void initProps() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);

        // Replaces the placeholder DefaultTableModel set in initComponents. The model starts with
        // a null list, and rows arrive later through addRows in searchItens.
        tblItens.setModel(new OpcoesSincMobileItemTableModel(null));
        tblItens.setColumnModel(new OpcoesSincMobileItemColumnModel());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        tblItens.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 20));
        contatoPanel1.add(btnConfirmar, new java.awt.GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel1, gridBagConstraints);

    }//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored, and only the two buttons register this
        // listener.
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    private void confirmar() {
        try {
            // Saves every object currently in the table, not only the edited ones, in a single
            // collection call. On ExceptionService the dialog stays open, so the user can retry or
            // cancel.
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOOpcoesSincMobileItem(), tblItens.getObjects());
            DialogsHelper.showInfo("Opções salvas. Terão efeito a partir da próxima sincronização do representante.");
            dialog.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as opções.");
        }
    }

    private void cancelar() {
        dialog.dispose();
    }

    public static void showDialog() {
        JDialog j = new JDialog(MainFrame.getInstance(), "Itens sincronização");
        OpcoesSincMobileItemFrame op = new OpcoesSincMobileItemFrame();
        // The dialog reference is assigned before rows load and before the dialog becomes visible,
        // so the buttons can dispose it once it is shown.
        op.dialog = j;
        j.setContentPane(op);
        op.searchItens();
        j.setModal(true);
        j.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        j.setLocationRelativeTo(null);
        // Because the dialog is modal, this call blocks until confirmar or cancelar disposes it.
        j.setVisible(true);
    }

    private void searchItens() {
        try {
            // Fetches all sync items, passing the property name descricao to simpleFindAll. On
            // failure an error message is shown and the dialog still opens, with an empty table.
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOOpcoesSincMobileItem(), "descricao");
            tblItens.addRows(aux, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as opções.");
        }
    }
}
