/*
 * Shows a modal dialog that asks for a discount on the sale price and optional manufacturer,
 * species and subspecies filters, and returns them as a map to the caller. The static showDialog
 * builds the dialog, blocks until it closes, and then reads the result field. The constructor lays
 * out the widgets, ties each filter checkbox to its combo panel, and fills the three combos from
 * the database. Confirming copies the widget state into the private fields and into result before
 * disposing. Cancelling, or closing without confirming, leaves result null.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.toolbaritens.ContatoToolbarCancelButton;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class AlterarPrecoMinimoDialog extends JDialog {

    /**
     * Discount and filter values captured from the widgets at confirm time; they are only written
     * by confirmarActionPerformed and reach the caller through result.
     */
    private Double desconto;
    private Fabricante fabricante;
    private Especie especie;
    private SubEspecie subEspecie;
    /**
     * Map handed back by showDialog. It stays null unless the user confirms, so callers must treat
     * null as cancellation, including when the window is just closed.
     */
    private HashMap result;

    /**
     * The order matters: initComponents creates every widget that initFields and popularCombo
     * touch. popularCombo runs three database lookups synchronously, so construction waits for all
     * of them.
     */
    public AlterarPrecoMinimoDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
        popularCombo();
    }

    private void initComponents() {
        //<editor-fold defaultstate="collapsed" desc="Inicialização dos Componentes">                          
        grupoOperadores = new ContatoButtonGroup();
        groupMonetarioPercentual = new ContatoButtonGroup();
        txtDesconto = new ContatoDoubleTextField();
        pnlNuttons = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();
        btnCancelar = new ContatoToolbarCancelButton();
        chkFiltrarFabricante = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        cmbEmpresa = new ContatoComboBox();
        chkEspecie = new ContatoCheckBox();
        chkSubEspecie = new ContatoCheckBox();
        pnlEspecie = new ContatoPanel();
        cmbEspecie = new ContatoComboBox();
        pnlSubEspecie = new ContatoPanel();
        cmbSubEspecie = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        rdbPercPrecoVenda = new ContatoRadioButton();
        rdbPrecoVenda = new ContatoRadioButton();
        lblPreco = new ContatoLabel();

        // A floor of 420x350 keeps the filter combos, whose preferred width is 230, visible when
        // the dialog is packed or resized.
        setMinimumSize(new Dimension(420, 350));
        setModal(true);
        getContentPane().setLayout(new GridBagLayout());

        txtDesconto.setMinimumSize(new Dimension(100, 20));
        txtDesconto.setName(""); // NOI18N
        txtDesconto.setPreferredSize(new Dimension(100, 20));
        txtDesconto = new ContatoDoubleTextField(6);
        // Content-pane rows run from 3 to 12: radio panel, discount field, then checkbox and panel
        // pairs for manufacturer, species and subspecies, then the buttons. Unused row indices
        // such as 0 to 2 and 5 get zero height in GridBagLayout.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // With ipady the field is at least its minimum height plus 2 pixels.
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        getContentPane().add(txtDesconto, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setPreferredSize(new Dimension(120, 33));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        // The buttons sit in columns 0 and 3 of their panel. Columns 1 and 2 hold nothing and
        // collapse, so the two buttons end up side by side.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        pnlNuttons.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setText("Cancelar ");
        btnCancelar.setMaximumSize(new Dimension(99, 33));
        btnCancelar.setMinimumSize(new Dimension(99, 33));
        btnCancelar.setPreferredSize(new Dimension(120, 33));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        pnlNuttons.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlNuttons, gridBagConstraints);

        chkFiltrarFabricante.setText("Filtrar por fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(chkFiltrarFabricante, gridBagConstraints);

        cmbEmpresa.setPreferredSize(new Dimension(230, 25));
        cmbEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbEmpresaActionPerformed(evt);
            }
        });
        // Inside pnlFiltros the combo is the only component, so its gridy has no effect. fill
        // HORIZONTAL with weightx 1.0 stretches it across the panel width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltros.add(cmbEmpresa, gridBagConstraints);

        // The manufacturer panel takes row 7, right under its checkbox in row 6. The species (8/9)
        // and subspecies (10/11) pairs follow the same checkbox-then-panel pattern.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(pnlFiltros, gridBagConstraints);

        chkEspecie.setText("Filtrar por espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(chkEspecie, gridBagConstraints);

        chkSubEspecie.setText("Filtrar por subespécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(chkSubEspecie, gridBagConstraints);

        cmbEspecie.setMinimumSize(new Dimension(230, 25));
        cmbEspecie.setPreferredSize(new Dimension(230, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEspecie.add(cmbEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(pnlEspecie, gridBagConstraints);

        cmbSubEspecie.setMinimumSize(new Dimension(230, 25));
        cmbSubEspecie.setPreferredSize(new Dimension(230, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlSubEspecie.add(cmbSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(pnlSubEspecie, gridBagConstraints);

        // Both radio buttons share groupMonetarioPercentual, so selecting one clears the other.
        // getOpcaoValor relies on that to map the choice to a single code.
        groupMonetarioPercentual.add(rdbPercPrecoVenda);
        rdbPercPrecoVenda.setText("Percentual (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(rdbPercPrecoVenda, gridBagConstraints);

        groupMonetarioPercentual.add(rdbPrecoVenda);
        rdbPrecoVenda.setText("Monetário (R$)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(rdbPrecoVenda, gridBagConstraints);

        lblPreco.setText("Aplicar Desconto sobre o Preço de Venda:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(lblPreco, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);

    }// </editor-fold>                        

    /**
     * Atualiza o objeto local com as informações dos componentes graficos
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmarActionPerformed();
    }

    /**
     * Called for the cancel button. It clears result so the caller sees null.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelar();
    }

    private void cmbEmpresaActionPerformed(ActionEvent evt) {

    }

    /**
     * Mostra a janela que consulta as variações de valor.
     */
    public static HashMap showDialog() {
        return showDialog("Alterar Valor Mínimo");
    }

    /**
     * Mostra a janela que consulta as variações de valor.
     *
     * @param title título da janela
     */
    private static HashMap showDialog(String title) {
        // A throwaway frame acts as owner because the dialog needs a Frame parent. It is disposed
        // once the dialog closes so it does not linger.
        JFrame owner = new JFrame();
        AlterarPrecoMinimoDialog alterarPreco = new AlterarPrecoMinimoDialog(owner, true);
        // A null reference component centres the dialog on the screen.
        alterarPreco.setLocationRelativeTo(null);
        alterarPreco.setTitle(title);
        // The dialog is modal, so this call blocks until dispose is called by confirm or cancel,
        // or until the window is closed. Only then is result read.
        alterarPreco.setVisible(true);
        owner.dispose();
        return alterarPreco.result;
    }

    /**
     * Example: the user types 10, keeps Percentual and ticks only species. The map then holds
     * desconto=10.0, fabricante=null, especie=the selected Especie, subEspecie=null and
     * opcaoValor=1.
     */
    private void confirmarActionPerformed() {
        desconto = txtDesconto.getDouble();
        // The combo selections are stored only when the matching filter checkbox is ticked;
        // otherwise the filter is null. A combo left empty by a failed load yields null here.
        fabricante = chkFiltrarFabricante.isSelected() ? (Fabricante) cmbEmpresa.getSelectedItem() : null;
        especie = chkEspecie.isSelected() ? (Especie) cmbEspecie.getSelectedItem() : null;
        subEspecie = chkSubEspecie.isSelected() ? (SubEspecie) cmbSubEspecie.getSelectedItem() : null;
        // A fresh map is created on each confirm. All five keys are always present, with null
        // values for unused filters, so callers can read any key without a containsKey check.
        result = new HashMap();
        result.put("desconto", desconto);
        result.put("fabricante", fabricante);
        result.put("especie", especie);
        result.put("subEspecie", subEspecie);
        result.put("opcaoValor", getOpcaoValor());
        // dispose ends the modal wait in showDialog, which then returns this map.
        dispose();
    }

    /**
     * Setting result to null explicitly keeps the cancel outcome null in every case.
     */
    private void cancelar() {
        this.result = null;
        dispose();
    }

    // <editor-fold defaultstate="collapsed" desc="Declaração das Variáveis Privadas">                      
    private ContatoToolbarCancelButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chkEspecie;
    private ContatoCheckBox chkFiltrarFabricante;
    private ContatoCheckBox chkSubEspecie;
    private ContatoComboBox cmbEmpresa;
    private ContatoComboBox cmbEspecie;
    private ContatoComboBox cmbSubEspecie;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupMonetarioPercentual;
    private ContatoButtonGroup grupoOperadores;
    private ContatoLabel lblPreco;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlNuttons;
    private ContatoPanel pnlSubEspecie;
    private ContatoRadioButton rdbPercPrecoVenda;
    private ContatoRadioButton rdbPrecoVenda;
    private ContatoDoubleTextField txtDesconto;
    // </editor-fold>

    /**
     * Inicia os campos
     */
    private void initFields() {
        // Each filter checkbox is registered with the panel that wraps its combo.
        // confirmarActionPerformed still decides from the checkbox state alone whether a combo
        // selection is used.
        chkFiltrarFabricante.addComponentToControlVisibility(pnlFiltros, true);
        chkEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chkSubEspecie.addComponentToControlVisibility(pnlSubEspecie, true);
        // Percentual is selected at start, so a user who never touches the radios gets opcaoValor
        // 1.
        rdbPercPrecoVenda.setSelected(true);
    }

    /**
     * The three lookups run one after another on the calling thread. A failure in one does not
     * stop the others.
     */
    private void popularCombo() {
        popularComboFabricante();
        popularComboEspecie();
        popularComboSubEspecie();
    }

    /**
     * Loads every manufacturer into the manufacturer combo. If the service throws, an error
     * message is shown and the combo receives the still-null list.
     */
    private void popularComboFabricante() {
        List fabricantes = null;
        try {
            fabricantes = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOFabricante());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar Fabricantes");
        }
        cmbEmpresa.setObjects(fabricantes);
    }

    /**
     * Same pattern as the manufacturer loader, applied to all species and the species combo.
     */
    private void popularComboEspecie() {
        List especies = null;
        try {
            especies = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEspecie());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar por Espécie");
        }
        cmbEspecie.setObjects(especies);
    }

    /**
     * Same pattern again for all subspecies. The list is not narrowed by the chosen species, so
     * any subspecies can be picked alongside any species.
     */
    private void popularComboSubEspecie() {
        List subEspecies = null;
        try {
            subEspecies = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOSubEspecie());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar por Subespécie");
        }
        cmbSubEspecie.setObjects(subEspecies);
    }

    /**
     * Encodes the radio choice stored under the key opcaoValor. Monetary (R$) gives 0, and any
     * other state gives 1; since the two radios are exclusive, that means Percentual.
     */
    private Short getOpcaoValor() {
        if (rdbPrecoVenda.isSelected()) {
            return 0;
        }
        return 1;
    }
}
