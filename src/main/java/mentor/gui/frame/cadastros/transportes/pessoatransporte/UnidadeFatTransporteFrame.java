/*
 * Swing panel for editing a UnidadeFatTransporte record: identifier, description, state tax
 * registration, phone, address, and the active and default flags. currentObjectToScreen copies a
 * loaded record into the fields and hands its Endereco to the embedded EnderecoFrame.
 * screenToCurrentObject builds a fresh record from the fields and the address panel and stores it
 * in the inherited currentObject. isValidBeforeSave then checks that record: description and
 * registration are required, the address panel must validate, and the registration is checked
 * against the state of the address's city. Persistence goes through the DAO returned by getDAO.
 */
package mentor.gui.frame.cadastros.transportes.pessoatransporte;

import com.touchcomp.basementor.constants.enums.uf.EnumConstUF;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorvalidator.others.inscricaoestadual.ValidateInscricaoEstadual;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoInscricaoEstadualTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

/**
 * Acts as a BasePanel whose inherited currentObject is expected to be a UnidadeFatTransporte; the
 * casts in the screen and validation methods depend on that.
 */
public class UnidadeFatTransporteFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Owning frame, assigned from outside through setPessoaTransporteFrame; it stays null until
     * then.
     */
    private PessoaTransporteFrame pessoaTransporteFrame;

    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chkUnidadeFatPadrao;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInscricaoEstadual;
    private ContatoLabel lblInscricaoEstadual1;
    private EnderecoFrame pnlEndereco;
    private ContatoTextField txtDescricao;
    /**
     * Phone field whose document is replaced by a FixedLengthDocument of 12 in initComponents; it
     * is protected, unlike the other fields, so subclasses and classes in this package can reach
     * it.
     */
    protected ContatoMaskTextField txtFone1;
    private ContatoLongTextField txtIdentificador;
    private ContatoInscricaoEstadualTextField txtInscricaoEstadual;

    /**
     * Components must be built first, because the toolbar and column settings below dereference
     * fields that initComponents creates; the toolbar is then linked to this panel as its base
     * panel.
     */
    public UnidadeFatTransporteFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        txtDescricao.setColuns(100);
        txtInscricaoEstadual.setColumns(25);
    }

    /**
     * Lays out a GridBagLayout with one column of label and field pairs: toolbar on row 0,
     * identifier label on row 1 with the default and active check boxes beside it in columns 1 and
     * 2, and the fields on rows 2 to 8. Rows come from gridy, not from the order of add calls, so
     * the address panel, added before the registration field, still lands last on row 9.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblInscricaoEstadual = new ContatoLabel();
        pnlEndereco = new EnderecoFrame();
        txtInscricaoEstadual = new ContatoInscricaoEstadualTextField();
        txtFone1 = new ContatoMaskTextField();
        lblInscricaoEstadual1 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        chkUnidadeFatPadrao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblInscricaoEstadual.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblInscricaoEstadual, gridBagConstraints);

        // Only component with weights and BOTH fill, so the address panel absorbs all extra width
        // and height when the panel grows; gridwidth 12 lets it span every column used above.
        pnlEndereco.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEndereco, gridBagConstraints);

        txtInscricaoEstadual.setMinimumSize(new Dimension(110, 18));
        txtInscricaoEstadual.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInscricaoEstadual, gridBagConstraints);

        txtFone1.setToolTipText("Telefone cadastrado no sistema");
        txtFone1.setMinimumSize(new Dimension(100, 18));
        txtFone1.setPreferredSize(new Dimension(100, 18));
        txtFone1.putClientProperty("ACCESS", 1);
        // Setting a new document on a Swing text field discards the old content, so this has to
        // happen before any text is put into the phone field.
        txtFone1.setDocument(new FixedLengthDocument(12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFone1, gridBagConstraints);

        lblInscricaoEstadual1.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblInscricaoEstadual1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(chcAtivo, gridBagConstraints);

        chkUnidadeFatPadrao.setText("Unidade Fat Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkUnidadeFatPadrao, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {

        // The cast assumes currentObject is a UnidadeFatTransporte or null; with null, nothing on
        // screen changes.
        UnidadeFatTransporte vo = (UnidadeFatTransporte) currentObject;

        if (vo != null) {
            // Identifier and registration are written only when non-null, so a null value leaves
            // whatever the field already shows; the registration is shown uppercased.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());

            if (vo.getInscricaoEstadual() != null) {
                txtInscricaoEstadual.setText(vo.getInscricaoEstadual().toUpperCase());
            }

            txtFone1.setText(vo.getFone());
            // The record's address is set on the address panel before its currentObjectToScreen
            // runs, so that panel renders this record's address.
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chkUnidadeFatPadrao.setSelectedFlag(vo.getUnidadeFatPadrao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new object, so any property not set below keeps whatever the
        // UnidadeFatTransporte constructor gives it.
        UnidadeFatTransporte vo = new UnidadeFatTransporte();

        // A zero or empty identifier field leaves the identifier null. For example, a field
        // reading 0 yields a record with no identifier, while 15 is copied as 15.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDescricao(txtDescricao.getText());

        if (txtInscricaoEstadual.getText() != null) {
            vo.setInscricaoEstadual(txtInscricaoEstadual.getText().toUpperCase());
        }

        vo.setFone(ClearUtil.refina(txtFone1.getText()));

        // Called first so the address panel refreshes its own current object from its fields
        // before that object is read on the next line.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setUnidadeFatPadrao(chkUnidadeFatPadrao.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Runs after the base new action, so a new record starts with the active box checked.
        chcAtivo.setSelected(true);
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description, the first field that isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject rather than the widgets, so screenToCurrentObject must have
        // filled it; a null currentObject fails at the first getter. Each failed check shows a
        // message, moves focus and returns false at once, so only the first problem is reported.
        UnidadeFatTransporte vo = (UnidadeFatTransporte) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getInscricaoEstadual());
        if (!retValue) {
            DialogsHelper.showError("Campo Inscrição Estadual é Obrigatório!");
            txtInscricaoEstadual.requestFocus();
            return false;
        }

        // The address is validated before the registration check, because that check takes the
        // state from the address's city.
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        // The return value is ignored: the registration check can only warn or reformat the field,
        // never block the save.
        isInscricaoEstadual();

        // This second address check runs after isInscricaoEstadual has reloaded the address
        // panel's current object from its fields.
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    // Checks the IE against the address state and formats it; an invalid IE only produces a warning.
    private Boolean isInscricaoEstadual() {
        // Text equal to ISENTO in any letter case skips validation entirely; otherwise the state
        // comes from the city of the address as entered on screen.
        if ((txtInscricaoEstadual.getText() != null) && (!txtInscricaoEstadual.getText().toUpperCase().equalsIgnoreCase("ISENTO"))) {
            pnlEndereco.screenToCurrentObject();
            Endereco e = (Endereco) pnlEndereco.getCurrentObject();
            // With no city or no state there is nothing to validate against, so no warning is
            // shown and the text stays as typed.
            if ((e.getCidade() != null) && (e.getCidade().getUf() != null)) {
                if (ValidateInscricaoEstadual.isValid(txtInscricaoEstadual.getText(), EnumConstUF.get(e.getCidade().getUf().getSigla()))) {
                    // For a valid registration, the field text is replaced by the state-specific
                    // format returned by FormatUtil.formatIE for that state's abbreviation.
                    txtInscricaoEstadual.setText(FormatUtil.formatIE(e.getCidade().getUf().getSigla(), txtInscricaoEstadual.getText()));
                } else {
                    ContatoDialogsHelper.showError("Inscrição Estadual parece ser Inválida.");
                }
            }
        }
        // The result is always true, so a caller cannot tell a valid registration from an invalid
        // one by it.
        return true;
    }

    public PessoaTransporteFrame getPessoaTransporteFrame() {
        return pessoaTransporteFrame;
    }

    public void setPessoaTransporteFrame(PessoaTransporteFrame pessoaTransporteFrame) {
        this.pessoaTransporteFrame = pessoaTransporteFrame;
    }
}
