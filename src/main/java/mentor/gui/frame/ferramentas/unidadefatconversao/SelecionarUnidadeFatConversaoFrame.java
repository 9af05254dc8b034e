/*
 * Shows a small modal picker that multiplies a typed quantity by the factor of a chosen conversion
 * unit and returns the result to the caller of showDialog. Units are loaded from the DAO into the
 * combo, and a change of selection or loss of focus on the quantity field recomputes the read-only
 * result field. The two buttons beside the combo open a second modal dialog that hosts
 * UnidadeFatConversaoFrame. It is blank for a new unit or loaded with the selected one, and when
 * it closes the unit list is reloaded and the picker is shown again. The picker itself is the
 * item, focus and action listener for its own controls.
 */
package mentor.gui.frame.ferramentas.unidadefatconversao;

import com.touchcomp.basementor.model.vo.UnidadeFatConversao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class SelecionarUnidadeFatConversaoFrame extends javax.swing.JDialog implements ItemListener, FocusListener, ActionListener {

    private static TLogger logger = TLogger.get(SelecionarUnidadeFatConversaoFrame.class);
    private ContatoConfirmButton btnConfirmar;
    private ContatoButton btnEditar;
    private ContatoButton btnNovo;
    private ContatoComboBox cmbFatorConversao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtQuantidadeConvertido;

    /**
     * Builds the widgets first, because initFields attaches listeners to them and fills the combo.
     */
    public SelecionarUnidadeFatConversaoFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
    }

    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField(6);
        cmbFatorConversao = new ContatoComboBox();
        btnConfirmar = new ContatoConfirmButton();
        contatoLabel3 = new ContatoLabel();
        txtQuantidadeConvertido = new ContatoDoubleTextField(6);
        btnNovo = new ContatoButton();
        btnEditar = new ContatoButton();

        // Closing the window disposes it, which ends the modal wait in showDialog just as
        // Confirmar does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Fator de Conversão/Unidade");
        // This label uses default constraints. Column 0 then holds the combo (row 1), the quantity
        // label and field (rows 2 and 3), the result label and field (rows 4 and 5) and Confirmar
        // (row 7), with the two unit buttons beside the combo in columns 1 and 2.
        getContentPane().add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Quantidade Convertido");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtQuantidade.setMinimumSize(new Dimension(110, 18));
        txtQuantidade.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(txtQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(cmbFatorConversao, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(101, 20));
        btnConfirmar.setPreferredSize(new Dimension(101, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        contatoLabel3.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoLabel3, gridBagConstraints);

        // Only calcularConversao sets the result, so the user cannot type over it.
        txtQuantidadeConvertido.setEditable(false);
        txtQuantidadeConvertido.setMinimumSize(new Dimension(110, 18));
        txtQuantidadeConvertido.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(txtQuantidadeConvertido, gridBagConstraints);

        btnNovo.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovo.setMinimumSize(new Dimension(57, 20));
        btnNovo.setPreferredSize(new Dimension(57, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(btnNovo, gridBagConstraints);

        btnEditar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnEditar.setMinimumSize(new Dimension(57, 20));
        btnEditar.setPreferredSize(new Dimension(57, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        getContentPane().add(btnEditar, gridBagConstraints);

        pack();
    }

    private void initFields() {
        cmbFatorConversao.addItemListener(this);
        txtQuantidade.addFocusListener(this);

        btnNovo.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnEditar.addActionListener(this);

        carregarUnidades();
    }

    /**
     * Blocks on the modal setVisible call until the picker is disposed. It then recomputes, so the
     * returned value matches the final quantity and unit even if no focus or item event followed
     * the last edit. The value is computed the same way however the dialog was closed, including
     * by the window close button.
     */
    public static double showDialog() {
        SelecionarUnidadeFatConversaoFrame dialog = new SelecionarUnidadeFatConversaoFrame(MainFrame.getInstance(), true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.converter();
    }

    /**
     * Returns the result field after refreshing it; with no unit selected the field is left as it
     * was and that value is returned.
     */
    private double converter() {
        calcularConversao();
        return txtQuantidadeConvertido.getDouble();
    }

    private void calcularConversao() {
        UnidadeFatConversao un = (UnidadeFatConversao) cmbFatorConversao.getSelectedItem();
        if (un == null) {
            return;
        }
        // Example: a quantity of 2.5 with a unit whose factor is 4 gives 10.0.
        double d = txtQuantidade.getDouble() * un.getFator();
        txtQuantidadeConvertido.setDouble(d);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Runs for both the deselect and the select event of one change; each run reads the
        // combo's current item.
        converter();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Recomputes when the user leaves the quantity field, so typing alone does not update the
        // result.
        converter();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnNovo)) {
            novaUnidade();
        } else if (e.getSource().equals(btnEditar)) {
            editarUnidade();
        } else if (e.getSource().equals(btnConfirmar)) {
            // Disposing ends the modal wait in showDialog, which then returns the converted
            // quantity.
            dispose();
        }
    }

    private void novaUnidade() {
        // Hides the picker while a new unit is typed; showDialogAgain brings it back when the
        // editor closes.
        setVisible(false);
        showPanel(null);
    }

    private void carregarUnidades() {
        try {
            // Fetches every unit through the service; an empty result leaves the combo with no
            // selection.
            List data = Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFatConversao());
            // A new DefaultComboBoxModel selects its first unit when the list is not empty, so any
            // earlier selection is reset on each reload.
            cmbFatorConversao.setModel(new DefaultComboBoxModel<>(data.toArray()));
        } catch (ExceptionService ex) {
            // On failure the previous combo model stays in place.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os fatores de conversão.");
        }
    }

    /**
     * Reloading before showing makes a unit just created or edited appear in the combo.
     */
    private void showDialogAgain() {
        carregarUnidades();
        setVisible(true);
    }

    private void editarUnidade() {
        UnidadeFatConversao un = (UnidadeFatConversao) cmbFatorConversao.getSelectedItem();
        // Editing needs a selected unit; with an empty list the user only gets this message.
        if (un == null) {
            DialogsHelper.showInfo("Primeiro, selecione um Fator de conversão.");
            return;
        }
        showPanel(un);
    }

    /**
     * Hosts the editor panel in a modal dialog owned by the picker, with Confirmar above it. A
     * null object opens an empty form because currentObjectToScreen skips null. The call blocks at
     * setVisible until that dialog is disposed.
     */
    private void showPanel(Object object) {
        final JDialog dialog = new JDialog(this, true);
        final UnidadeFatConversaoFrame sel = new UnidadeFatConversaoFrame();
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        ContatoConfirmButton confirmar = new ContatoConfirmButton();
        confirmar.setPreferredSize(new Dimension(120, 20));
        confirmar.setText("Confirmar");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add(confirmar, constraints);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        panel.add(sel, constraints);
        dialog.setContentPane(panel);
        // Fields are cleared and their state is set before the object is loaded, so the values
        // that currentObjectToScreen puts in are not wiped afterwards.
        ContatoClearUtil.clearContainerContatoComponents(sel);
        ContatoManageComponents.manageComponentsState(sel, 2, false, 1);
        sel.setCurrentObject(object);
        sel.currentObjectToScreen();
        dialog.setPreferredSize(this.getSize());
        dialog.setSize(this.getSize());
        confirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Replaces the editor's current object with one built from the fields, which
                // isValidBeforeSave then checks.
                sel.screenToCurrentObject();
                // If validation fails, a message is shown and the editor stays open for
                // correction.
                if (sel.isValidBeforeSave()) {
                    try {
                        sel.confirmAction();
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        // On a save error the editor is closed and the picker is shown again, so
                        // the caller's showDialog call keeps waiting.
                        DialogsHelper.showError("Erro ao salvar a unidade de conversão.\n" + ex.getMessage());
                    } finally {
                        // The editor closes whether or not the confirm action succeeded.
                        dialog.dispose();
                    }
                    showDialogAgain();
                }
            }
        });
        // windowClosing fires only when the user closes the window, not on the dispose calls
        // above, so the picker is shown again once per editor session. Closing this way discards
        // the form without running the confirm action.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                dialog.dispose();
                showDialogAgain();
            }
        });
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

}
