/*
 * Edits one DadosFichaFinanceira record, with its identifier, description, value and free-text
 * other data, as a sub-panel of the BasePanel framework. currentObjectToScreen copies the shared
 * currentObject into the widgets. screenToCurrentObject replaces currentObject with a new object
 * built from the widgets. isValidBeforeSave then checks that stored object rather than the widgets
 * themselves. The panel returns no DAO of its own, and its confirm and delete actions do nothing.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class DadosFichaFinanceiraFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtOutrasInformacoes;
    private ContatoDoubleTextField txtValor;

    /**
     * The toolbar only exists once initComponents has run, so setBasePanel must come after it; it
     * hands this panel to the toolbar.
     */
    public DadosFichaFinanceiraFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Lays out a single column in which each label sits on the row directly above its field:
     * identifier on rows 2-3, description on 4-5, value on 6-7 and other data on 8-9. Field rows
     * get a 3-pixel bottom inset to separate them from the next label.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtValor = new ContatoDoubleTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtOutrasInformacoes = new ContatoTextArea();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Outros dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtOutrasInformacoes.setColumns(20);
        txtOutrasInformacoes.setRows(5);
        jScrollPane1.setViewportView(txtOutrasInformacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // Only the scroll pane has weights and BOTH fill, so it absorbs all spare width and height
        // of the panel; gridwidth 5 lets it span beyond column 0.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        // The toolbar gets default constraints, so GridBagLayout places it relative to the
        // previously added component rather than in a fixed cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object (a new entry cancelled) the fields keep what they show.
        DadosFichaFinanceira vo = (DadosFichaFinanceira) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtOutrasInformacoes.setText(vo.getOutrosDados());
            txtValor.setDouble(vo.getValor());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is created on every call, so anything the previous currentObject held
        // beyond these four properties is not carried into the result.
        DadosFichaFinanceira vo = new DadosFichaFinanceira();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setOutrosDados(txtOutrasInformacoes.getText());
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the description even though the identifier is shown above it.
        txtDescricao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, not the widgets, so it sees whatever screenToCurrentObject last
        // stored there. The checks run in a fixed order and stop at the first failure, which shows
        // one error and moves focus to the offending field.
        DadosFichaFinanceira vo = (DadosFichaFinanceira) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // The value must be present and strictly positive: 0.0 or -5.0 fail with the same
        // "required" message, while 0.01 passes.
        retValue = ((vo.getValor() != null) && (vo.getValor() > 0));
        if (!retValue) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtValor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getOutrosDados());
        if (!retValue) {
            DialogsHelper.showError("Campo Outros dados é obrigatório.");
            txtOutrasInformacoes.requestFocus();
            return false;
        }

        // Reaching this line means all three checks passed, so retValue is true here.
        return retValue;
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    /**
     * Replaces only the field; the toolbar instance that initComponents already added to the panel
     * stays in the layout.
     */
    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }
}
