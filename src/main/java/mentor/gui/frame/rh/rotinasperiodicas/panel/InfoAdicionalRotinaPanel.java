/*
 * A modal Swing dialog that collects extra exam data for a periodic routine item: exam code,
 * laboratory CNPJ/CPF, laboratory name, CRM state and CRM number. The static showDados builds the
 * dialog around a throwaway owner frame, loads the state list, pre-fills the fields from the
 * item's existing data and blocks until the dialog closes, then returns the infoAdd field. The
 * CNPJ field is reformatted and checked each time it loses focus. The save button checks the
 * required fields, replaces infoAdd with a new object built from the fields and disposes the
 * dialog, which releases showDados.
 */
package mentor.gui.frame.rh.rotinasperiodicas.panel;

import com.touchcomp.basementor.model.vo.InfoAdicionalRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.util.FormatUtil;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class InfoAdicionalRotinaPanel extends JDialog {

    /**
     * The dialog's result. It starts null, carregarValores may point it at the item's existing
     * object, and a successful save replaces it. Because showDados returns it after any close,
     * closing without saving returns the loaded value, which may be null.
     */
    InfoAdicionalRotinaPeriodica infoAdd = null;
    TLogger logger = TLogger.get(getClass());

    /**
     * This constructor builds the fields but neither loads the state list nor reads an item, and
     * it starts infoAdd as an empty object rather than null. showDados uses the private
     * constructor instead.
     */
    public InfoAdicionalRotinaPanel() {
        initComponents();
        infoAdd = new InfoAdicionalRotinaPeriodica();
    }

    /**
     * The order matters: the components must exist before carregarUFs installs the combo model,
     * and the states must be loaded before carregarValores tries to select the saved state among
     * them.
     */
    private InfoAdicionalRotinaPanel(JFrame parent, boolean modal, ItemManutencaoRotinasPessoas vo) {
        super(parent, modal);
        initComponents();
        carregarUFs();
        carregarValores(vo);
    }

    /**
     * When the item has no extra data, the fields stay blank and infoAdd stays null. Otherwise
     * infoAdd refers to the item's own object, but a save builds a new object, so the dialog never
     * edits that existing instance.
     */
    private void carregarValores(ItemManutencaoRotinasPessoas vo) {
        if (vo.getInfoAdicionalRotina() != null) {
            infoAdd = vo.getInfoAdicionalRotina();
            txtCodigoExame.setText(infoAdd.getCodigoExame());
            txtCnpj.setText(infoAdd.getCnpjLaboratorio());
            txtLaborario.setText(infoAdd.getNomeLaboratorio());
            cmbUf.setSelectedItem(infoAdd.getUfCrm());
            txtNrCrm.setText(infoAdd.getNumeroCrm());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtCodigoExame = new ContatoTextField();
        lblCGC = new ContatoLabel();
        txtCnpj = new ContatoMaskTextField();
        contatoLabel3 = new ContatoLabel();
        txtLaborario = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        cmbUf = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        txtNrCrm = new ContatoTextField();
        contatoButton1 = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        contatoLabel2.setText("Codigo Exame");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtCodigoExame.setMinimumSize(new Dimension(300, 25));
        txtCodigoExame.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtCodigoExame, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(lblCGC, gridBagConstraints);

        txtCnpj.setMinimumSize(new Dimension(300, 18));
        txtCnpj.setPreferredSize(new Dimension(300, 18));
        txtCnpj.putClientProperty("ACCESS", 1);
        // The limit of 18 equals the length of a CNPJ written with its punctuation, for example
        // 12.345.678/0001-90, which is 14 digits plus 4 separators.
        txtCnpj.setDocument(new FixedLengthDocument(18));
        // Leaving the field runs commit, reformatting and validation through cgcFocus, so a bad
        // value is cleared before the user reaches the save button.
        txtCnpj.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        getContentPane().add(txtCnpj, gridBagConstraints);

        contatoLabel3.setText("Nome Laboratorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        txtLaborario.setMinimumSize(new Dimension(300, 25));
        txtLaborario.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtLaborario, gridBagConstraints);

        contatoLabel4.setText("UF - CRM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(contatoLabel4, gridBagConstraints);

        cmbUf.setMinimumSize(new Dimension(90, 25));
        cmbUf.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(cmbUf, gridBagConstraints);

        contatoLabel5.setText("Nr CRM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(contatoLabel5, gridBagConstraints);

        txtNrCrm.setMinimumSize(new Dimension(300, 25));
        txtNrCrm.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only column weight, so spare horizontal space goes to column 0, while the
        // NORTHWEST anchors keep every field pinned to the left edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtNrCrm, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Salvar");
        contatoButton1.setMaximumSize(new Dimension(100, 20));
        contatoButton1.setMinimumSize(new Dimension(100, 20));
        contatoButton1.setPreferredSize(new Dimension(100, 20));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The last row takes all spare vertical space, and the FIRST_LINE_START anchor keeps the
        // button at the top of that row, so the slack collects below it.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 85, 0, 0);
        getContentPane().add(contatoButton1, gridBagConstraints);
    }

    // </editor-fold>//GEN-END:initComponents

    private void txtCnpjFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        criarInfoAdicional();
    }

    /**
     * commitEdit moves the typed text into the formatted field's value first. If the text does not
     * parse, the error is logged and shown, and the masking step is skipped for that focus loss.
     */
    private void cgcFocus() {
        try {
            txtCnpj.commitEdit();
            this.mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The refined text is formatted as a CNPJ or CPF and then passed to validation. Blank input,
     * or input that refines to null, empties the field instead, which lets the user clear it
     * without an error.
     */
    private void mascaraCgcCPF() {
        String cgcCpf = ToolString.refina(txtCnpj.getText());
        if ((cgcCpf != null) && (cgcCpf.trim().length() > 0)) {
            txtCnpj.setText(FormatUtil.formatCNPJCPF(cgcCpf));
            this.validarMascaraCgc();
        } else {
            txtCnpj.setText(null);
        }
    }

    /**
     * This reads getString rather than getText and refines it again, so it checks the value that
     * mascaraCgcCPF has just formatted. A value of fourteen zeros is accepted without the
     * ValidadeCPFCNPJ check. An invalid value clears both the field's value and its text before
     * the message appears, so a rejected number cannot reach criarInfoAdicional.
     */
    private void validarMascaraCgc() {
        String cgcCpf = ToolString.refina(txtCnpj.getString());
        if ((cgcCpf != null) && (cgcCpf.trim().length() > 0)) {
            if (cgcCpf.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(cgcCpf)) {
                txtCnpj.setText(FormatUtil.formatCNPJCPF(cgcCpf));
            } else {
                txtCnpj.setValue(null);
                txtCnpj.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            }
        }
    }

    /**
     * The hidden JFrame only serves as the owner of the modal dialog. setBounds sets the size to
     * 420 by 350, and setLocationRelativeTo(null) then centres the dialog on the screen.
     */
    public static InfoAdicionalRotinaPeriodica showDados(ItemManutencaoRotinasPessoas vo) {
        JFrame owner = new JFrame();
        InfoAdicionalRotinaPanel dialog = new InfoAdicionalRotinaPanel(owner, true, vo);
        dialog.setBounds(0, 0, 420, 350);
        dialog.setLocationRelativeTo(null);
        // the dialog is modal, so the title must be set before it is shown
        dialog.setTitle("Informações Adicionais");
        // For a modal dialog this call blocks until dispose runs, either through a save or through
        // the window being closed. The owner frame is released only afterwards.
        dialog.setVisible(true);
        owner.dispose();
        return dialog.infoAdd;
    }

    /**
     * The checks run in order (CNPJ, then CRM state, then CRM number), and the first one that
     * fails shows a message and returns, leaving the dialog open and infoAdd unchanged. The
     * laboratory name and exam code are optional and are stored exactly as typed, even when empty.
     */
    private void criarInfoAdicional() {

        if (txtCnpj.getText() == null || ToolString.refina(txtCnpj.getText()) == null
                || ToolString.refina(txtCnpj.getText()).trim().isEmpty()) {
            DialogsHelper.showInfo("Informe o CNPJ do Laboratorio responsavel pelo Exame");
            return;
        }
        if (cmbUf.getSelectedItem() == null) {
            DialogsHelper.showInfo("Informe a Uf do CRM");
            return;
        }
        // Unlike the CNPJ check, this one does not trim, so only a field with no characters at all
        // is rejected.
        if (txtNrCrm.getText() == null || txtNrCrm.getText().isEmpty()) {
            DialogsHelper.showInfo("Informe o numero do CRM");
            return;
        }
        // A fresh object is built rather than the loaded one being updated, so any other
        // properties of a previously stored object are not carried into the result.
        this.infoAdd = new InfoAdicionalRotinaPeriodica();
        infoAdd.setNomeLaboratorio(txtLaborario.getText());
        // The CNPJ is stored as the refined text, not the formatted text on screen, and
        // carregarValores later puts this stored form back into the field.
        infoAdd.setCnpjLaboratorio(ToolString.refina(txtCnpj.getText()));
        infoAdd.setUfCrm((UnidadeFederativa) cmbUf.getSelectedItem());
        infoAdd.setNumeroCrm(txtNrCrm.getText());
        infoAdd.setCodigoExame(txtCodigoExame.getText());

        // Disposing ends the modal wait in showDados, which then reads the infoAdd just built.
        dispose();

    }

    /**
     * Every UnidadeFederativa found by CoreService.simpleFindAll becomes a combo item. If the
     * lookup throws ExceptionService, the error is logged and shown, the combo keeps its previous
     * model and the dialog still opens, but a save then succeeds only if some state is selected.
     */
    private void carregarUFs() {

        try {
            List ufs = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUf.setModel(new DefaultComboBoxModel(ufs.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoComboBox cmbUf;
    private ContatoButton contatoButton1;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    protected ContatoLabel lblCGC;
    protected ContatoMaskTextField txtCnpj;
    private ContatoTextField txtCodigoExame;
    private ContatoTextField txtLaborario;
    private ContatoTextField txtNrCrm;
    // End of variables declaration//GEN-END:variables
}
