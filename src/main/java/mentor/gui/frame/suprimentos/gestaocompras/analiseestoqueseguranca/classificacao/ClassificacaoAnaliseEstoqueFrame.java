/*
 * Edit panel for ClassificacaoAnaliseEstoque records, consisting of an identifier, a registration
 * date, a company and a description. initComponents places these on a GridBagLayout, and
 * currentObjectToScreen and screenToCurrentObject copy values between the fields and
 * currentObject. Persistence goes through the DAO returned by getDAO, and isValidBeforeSave
 * rejects a record with no description. The update timestamp has no field on screen, so it is held
 * in dataAtualizacao from load until the next save and is reset by clearScreen.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.classificacao;

import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class ClassificacaoAnaliseEstoqueFrame extends BasePanel {

    // Variaveis não manuteníveis pela tela
    private Timestamp dataAtualizacao;

    public ClassificacaoAnaliseEstoqueFrame() {
        initComponents();
    }

    /**
     * The form uses three rows of content. The identifier label is on row 0, and the identifier,
     * date and company fields are on row 1. The description label is on row 2, and the description
     * field spans the full width on row 3.
     */
    private void initComponents() {

        contatoDateTimeTextField1 = new ContatoDateTimeTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Company spans columns 3 to 5 of row 1, to the right of the registration date at column
        // 2, with insets spacing it from its neighbour.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Pressing Enter in the identifier or description field forwards the event to the matching
        // private handler below.
        txtIdentificador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtIdentificadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The description field is the only component given weightx and weighty, so it absorbs the
        // panel's extra space. It is anchored at the top left with a preferred width of 500.
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        txtDescricao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDescricaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 5);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(lblDescricao, gridBagConstraints);
    }

    private void txtIdentificadorActionPerformed(ActionEvent evt) {
    }

    private void txtDescricaoActionPerformed(ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {

        // When currentObject is null nothing is copied, and the fields keep whatever they showed
        // before.
        ClassificacaoAnaliseEstoque vo = (ClassificacaoAnaliseEstoque) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The timestamp is kept only in this field so that screenToCurrentObject can copy it
            // back into the object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A fresh object is built on every call, and only the identifier, company, registration
        // date, update timestamp and description are set on it.
        ClassificacaoAnaliseEstoque vo = new ClassificacaoAnaliseEstoque();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());

        // This replaces the object loaded earlier, so the DAO receives this new instance.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOClassificacaoAnaliseEstoque();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, which is the one field that isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {

        // The check reads currentObject rather than the text field, so it sees typed text only
        // after screenToCurrentObject has stored it there.
        ClassificacaoAnaliseEstoque vo = (ClassificacaoAnaliseEstoque) currentObject;
        boolean valido = true;

        // An empty description shows an error, moves focus to the field and returns false. Any
        // other description lets the method return true.
        if (TextValidation.validateRequired(vo.getDescricao()) == false) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return valido;
    }

    @Override
    public void clearScreen() {
        // Resetting the timestamp here keeps a record created after clearing from inheriting the
        // update time of the record shown before.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * The date-time field created in initComponents is never added to the layout, and the other
     * fields are the components placed in the form.
     */
    private ContatoDateTimeTextField contatoDateTimeTextField1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
}
