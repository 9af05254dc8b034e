/*
 * Sub-resource panel that edits a single AcessoRemCliContSistemas with four fields laid out in one
 * GridBag column. The base panel moves data between the object and the screen with
 * currentObjectToScreen and screenToCurrentObject, and isValidBeforeSave checks the object, not
 * the fields. The toolbar is bound to this panel right after the components are built.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.model.vo.AcessoRemCliContSistemas;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Remote accesses to a client's servers (sub-resource of InformacoesTecnicasClienteFrame): the
 * access tool, the id or address to reach the machine, its password and notes. The accesses are
 * saved with the technical information of the client.
 */
public class AcessoRemotoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens toolbarItens;
    private ContatoTextField txtFerramenta;
    private ContatoTextField txtCodigoAcesso;
    private ContatoTextField txtSenha;
    private ContatoTextArea txtObservacao;

    public AcessoRemotoFrame() {
        initComponents();
        // The toolbar has to exist before it can be bound, so this binding runs after
        // initComponents.
        toolbarItens.setBasePanel(this);
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtFerramenta = new ContatoTextField();
        txtCodigoAcesso = new ContatoTextField();
        txtSenha = new ContatoTextField();
        txtObservacao = new ContatoTextArea();
        txtFerramenta.setColuns(100);
        txtCodigoAcesso.setColuns(100);
        txtSenha.setColuns(100);
        txtObservacao.setColuns(500);

        setLayout(new GridBagLayout());
        // Rows go top to bottom in order: toolbar, then each label above its field, and the notes
        // area on the last row, row 8.
        addComponent(toolbarItens, 0, 0);
        addComponent(new ContatoLabel("Ferramenta de Acesso"), 1, 0);
        addComponent(txtFerramenta, 2, 0);
        addComponent(new ContatoLabel("ID / Endereço de Acesso"), 3, 0);
        addComponent(txtCodigoAcesso, 4, 0);
        addComponent(new ContatoLabel("Senha"), 5, 0);
        addComponent(txtSenha, 6, 0);
        addComponent(new ContatoLabel("Observação"), 7, 0);
        JScrollPane scroll = new JScrollPane(txtObservacao);
        scroll.setPreferredSize(new Dimension(450, 80));
        // Only this row gets a vertical weight of 1, so all extra height goes to the notes area
        // and the rows above it stay packed at the top.
        addComponent(scroll, 8, 1);
    }

    /**
     * Places comp alone on row y of column 0, anchored top-left with a 3 px top and a 5 px left
     * inset; weighty decides how much of the spare height the row takes.
     */
    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        // With weight 1 the column takes all spare width, and the top-left anchor keeps each
        // component at the left edge of its cell.
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are rather than cleared.
        if (currentObject != null) {
            AcessoRemCliContSistemas vo = (AcessoRemCliContSistemas) currentObject;
            txtFerramenta.setText(vo.getFerramentaAcesso());
            txtCodigoAcesso.setText(vo.getCodigoAcesso());
            txtSenha.setText(vo.getSenhaAcesso());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current object so the edit stays on the same record; a new object is made
        // only when none of this type is present.
        AcessoRemCliContSistemas vo = currentObject instanceof AcessoRemCliContSistemas ? (AcessoRemCliContSistemas) currentObject : new AcessoRemCliContSistemas();
        vo.setFerramentaAcesso(txtFerramenta.getText());
        vo.setCodigoAcesso(txtCodigoAcesso.getText());
        vo.setSenhaAcesso(txtSenha.getText());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(AcessoRemCliContSistemas.class);
    }

    @Override
    public void getFirstFocus() {
        txtFerramenta.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object, not the fields, so screenToCurrentObject must have run first, or the
        // check sees stale values.
        AcessoRemCliContSistemas vo = (AcessoRemCliContSistemas) currentObject;
        // The tool is checked before the address; the first missing one shows its message, moves
        // focus to its field and stops. The password and the notes are optional.
        if (!TextValidation.validateRequired(vo.getFerramentaAcesso())) {
            DialogsHelper.showError("Informe a ferramenta de acesso.");
            txtFerramenta.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCodigoAcesso())) {
            DialogsHelper.showError("Informe o ID ou endereço de acesso.");
            txtCodigoAcesso.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }
}
