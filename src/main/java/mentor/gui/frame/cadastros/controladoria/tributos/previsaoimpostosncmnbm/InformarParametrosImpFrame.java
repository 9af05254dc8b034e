/*
 * Modal dialog that loads every federative unit into a combo, lets the user pick one and returns
 * it in a map under the key "unidadeFederativa". showDialog builds the dialog and blocks in
 * setVisible until the dialog is disposed. confirmar fills parametros only when a unit is
 * selected. Cancelar or closing the window leave parametros null, and that null is what the caller
 * receives.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.previsaoimpostosncmnbm;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Asks, before a tax forecast file (CSV by NCM/NBS) is imported, the state whose rates the file
 * holds. The answer goes to the import as the parameter "unidadeFederativa".
 */
public class InformarParametrosImpFrame extends JDialog {

    private static final TLogger logger = TLogger.get(InformarParametrosImpFrame.class);

    private final ContatoComboBox cmbUnidadeFederativa = new ContatoComboBox();
    /**
     * Stays null until confirmar succeeds. showDialog reads it after the modal dialog closes, so
     * null means the user cancelled.
     */
    private HashMap parametros;

    private InformarParametrosImpFrame() {
        // Passing true makes the dialog modal, which lets showDialog block on setVisible and read
        // the result afterwards.
        super(MainFrame.getInstance(), "Parâmetros da Importação", true);
        initComponents();
        try {
            // Loads the units before the dialog is shown. If the lookup fails, the error is logged
            // and shown, and the dialog still opens without the loaded units.
            List ufs = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUnidadeFederativa.setModel(new DefaultComboBoxModel(ufs.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas.");
        }
        // Sizing comes after the components and units are in place. setLocationRelativeTo(null)
        // centres the dialog on the screen.
        setSize(360, 160);
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        getContentPane().setLayout(new GridBagLayout());
        ContatoLabel lblUf = new ContatoLabel();
        lblUf.setText("Unidade Federativa das alíquotas do arquivo");
        GridBagConstraints c = constraints(0, 0);
        // The label and the combo span both grid columns, so the two buttons on row 2 sit side by
        // side beneath them.
        c.gridwidth = 2;
        getContentPane().add(lblUf, c);
        cmbUnidadeFederativa.setMinimumSize(new Dimension(250, 20));
        cmbUnidadeFederativa.setPreferredSize(new Dimension(250, 20));
        c = constraints(0, 1);
        c.gridwidth = 2;
        getContentPane().add(cmbUnidadeFederativa, c);

        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        getContentPane().add(btnConfirmar, constraints(0, 2));
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        getContentPane().add(btnCancelar, constraints(1, 2));
    }

    /**
     * Shared defaults for every cell: top-left anchoring with 5-pixel top and left insets.
     */
    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    private void confirmar() {
        UnidadeFederativa uf = (UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem();
        // With no selection, the dialog stays open and parametros stays null.
        if (uf == null) {
            DialogsHelper.showError("Informe a Unidade Federativa.");
            return;
        }
        parametros = new HashMap();
        parametros.put("unidadeFederativa", uf);
        // Disposing ends the modal wait in showDialog, which then returns the map just filled.
        dispose();
    }

    /**
     * The parameters of the import, or null when the user cancels.
     */
    public static HashMap showDialog() {
        InformarParametrosImpFrame dialog = new InformarParametrosImpFrame();
        // Blocks here until confirmar or Cancelar disposes the dialog.
        dialog.setVisible(true);
        return dialog.parametros;
    }
}
