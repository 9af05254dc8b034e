/*
 * Edits a UnidadeFatTomPrestRPS in a Swing panel: identifier, description, state registration
 * (inscrição estadual) and an address held by an embedded EnderecoFrame. currentObjectToScreen
 * copies a loaded object into the fields and hands the address to the sub-panel.
 * screenToCurrentObject builds a fresh object from the fields and takes the address back from the
 * sub-panel. isValidBeforeSave reads the object that screenToCurrentObject produced, so that call
 * must come first. It then checks the description and the address, and checks the registration
 * against the address's state, reformatting it when it passes.
 */
package mentor.gui.frame.pessoas.tomadorprestador;

import com.touchcomp.basementor.constants.enums.uf.EnumConstUF;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.inscricaoestadual.ValidateInscricaoEstadual;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoInscricaoEstadualTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class UnidadeFatTomPrestRPSFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Reference to the enclosing tomador/prestador frame; this class only stores it and returns it
     * through the accessors at the end.
     */
    private TomadorPrestadorRPSFrame pessoaTransporteFrame;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInscricaoEstadual;
    private EnderecoFrame pnlEndereco;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoInscricaoEstadualTextField txtInscricaoEstadual;

    /**
     * Creates new form UnidadeFatTomPrestRPSFrame
     */
    public UnidadeFatTomPrestRPSFrame() {
        initComponents();
        // Links the toolbar to this panel; this must run after initComponents, which is where the
        // toolbar is created.
        contatoToolbarItens1.setBasePanel(this);
        // Widths are set after initComponents because the fields do not exist until it has run.
        txtDescricao.setColuns(100);
        txtInscricaoEstadual.setColumns(25);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblInscricaoEstadual = new ContatoLabel();
        pnlEndereco = new EnderecoFrame();
        txtInscricaoEstadual = new ContatoInscricaoEstadualTextField();

        // Rows by gridy: toolbar 0, identifier 1–2, description 3–4, registration 5–6, address
        // panel 9. GridBagLayout places components by gridy, not by the order they are added, so
        // the registration field added last still sits above the address.
        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblInscricaoEstadual.setText("Inscrição Estadual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblInscricaoEstadual, gridBagConstraints);

        pnlEndereco.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // The address panel spans 12 columns and takes all spare width and height (weights 1.0,
        // fill BOTH), so it grows with the window while the other rows keep their preferred size.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlEndereco, gridBagConstraints);
        // Minimum and preferred size are equal, so GridBagLayout keeps the field at 110x18 instead
        // of shrinking it.
        txtInscricaoEstadual.setMinimumSize(new java.awt.Dimension(110, 18));
        txtInscricaoEstadual.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtInscricaoEstadual, gridBagConstraints);
    }
    // </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched. A null identifier or registration
        // leaves that field holding whatever it had; the description is always overwritten, even
        // with null.
        UnidadeFatTomPrestRPS vo = (UnidadeFatTomPrestRPS) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            if (vo.getInscricaoEstadual() != null) {
                // The registration is shown upper-cased, so a stored "isento" appears as ISENTO.
                txtInscricaoEstadual.setText(vo.getInscricaoEstadual().toUpperCase());
            }
            // The sub-panel has to receive its object before its own currentObjectToScreen can
            // render it.
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than the loaded one being updated; only the
        // fields set below carry over from the screen.
        UnidadeFatTomPrestRPS vo = new UnidadeFatTomPrestRPS();
        // The identifier is kept only when it is positive; an empty field or 0 leaves it unset on
        // the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        if (txtInscricaoEstadual.getText() != null) {
            // Stored upper-cased, matching how currentObjectToScreen displays it.
            vo.setInscricaoEstadual(txtInscricaoEstadual.getText().toUpperCase());
        }
        // The sub-panel must copy its fields into its own object before getCurrentObject returns
        // the edited address.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object built by screenToCurrentObject, not the live fields, so that call
        // must run first; the registration check further down reads the screen directly.
        UnidadeFatTomPrestRPS vo = (UnidadeFatTomPrestRPS) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }
        // The registration check runs only after the address has passed, so the address's city and
        // state are available to it.
        isInscricaoEstadual();
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    /**
     * Checks the registration field against the state of the address on screen. Null text, or the
     * word ISENTO in any case, skips the check, and so does a missing city or state. On an invalid
     * value an error dialog is shown and the text is left as typed. On a valid one the text is
     * replaced with FormatUtil's formatting for that state.
     */
    private Boolean isInscricaoEstadual() {
        if (txtInscricaoEstadual.getText() != null && !txtInscricaoEstadual.getText().toUpperCase().equalsIgnoreCase("ISENTO")) {
            // Refreshes the sub-panel's object from its fields, so the city and state checked are
            // the ones currently on screen.
            pnlEndereco.screenToCurrentObject();
            Endereco e = (Endereco) pnlEndereco.getCurrentObject();
            if ((e.getCidade() != null) && (e.getCidade().getUf() != null)) {
                // The state abbreviation goes through ToolString.refina before being mapped to an
                // EnumConstUF for the validator.
                if (!ValidateInscricaoEstadual.isValid(txtInscricaoEstadual.getText(), EnumConstUF.get(ToolString.refina(e.getCidade().getUf().getSigla())))) {
                    ContatoDialogsHelper.showError("Inscrição Estadual parece ser Inválida.");
                    return true;
                }
                txtInscricaoEstadual.setText(FormatUtil.formatIE(e.getCidade().getUf().getSigla(), txtInscricaoEstadual.getText()));
            }
        }
        return true;
    }

    public TomadorPrestadorRPSFrame getPessoaTransporteFrame() {
        return pessoaTransporteFrame;
    }

    public void setPessoaTransporteFrame(TomadorPrestadorRPSFrame pessoaTransporteFrame) {
        this.pessoaTransporteFrame = pessoaTransporteFrame;
    }

}
