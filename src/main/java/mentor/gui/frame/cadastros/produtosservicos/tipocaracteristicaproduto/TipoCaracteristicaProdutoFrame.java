/*
 * Edits a product characteristic type record made of an identifier, a required description and a
 * read-only registration date. The BasePanel cycle moves data both ways: currentObjectToScreen
 * copies a loaded record into the fields, and screenToCurrentObject builds a fresh record from
 * them. isValidBeforeSave then checks that fresh record, so it depends on screenToCurrentObject
 * having run first. getDAO supplies the persistence object for this record type. The update
 * timestamp has no widget and is carried between load and save in a field.
 */
package mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto;

import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoCaracteristicaProdutoFrame extends BasePanel {

    /**
     * Holds the update timestamp read in currentObjectToScreen so that screenToCurrentObject can
     * write it back. Without it, a load, edit and save round would lose the stored value, since no
     * field on screen shows it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public TipoCaracteristicaProdutoFrame() {
        initComponents();
        // The registration date is display-only; its value comes from the loaded record or from
        // clearScreen, which fills in today's date.
        txtDataCadastro.setReadOnly();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Minimum and preferred size are both 350x25, so GridBagLayout keeps the field at full
        // width even when it falls back to minimum sizes for lack of room.
        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving this row all the vertical weight makes it take up any extra height, which keeps
        // the rows above it packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The date column takes all extra horizontal space, so the other fields stay at their
        // natural widths on the left.
        gridBagConstraints.weightx = 1.0;
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        TipoCaracteristicaProduto vo = (TipoCaracteristicaProduto) currentObject;
        // A null current object leaves every field as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of updating currentObject, so every value,
        // including the hidden update timestamp, has to be copied here.
        TipoCaracteristicaProduto vo = new TipoCaracteristicaProduto();
        // The identifier is set only when it is positive. An empty field (null) or a value such as
        // 0 leaves it unset, which marks a record that has not yet been saved.
        if ((txtIdentificador.getLong()!=null) && (txtIdentificador.getLong() > 0))
            vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoCaracteristicaProduto();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so this needs the object that screenToCurrentObject built. A blank
        // description shows an error, moves focus to the field and blocks the save.
        TipoCaracteristicaProduto vo = (TipoCaracteristicaProduto)currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }


        // Execution only reaches this point when the description passed, so the value returned
        // here is true.
        return retValue;
    }

    @Override
    public void clearScreen() {
        // The base class clears the fields first; the registration date is then set to now, so a
        // new record shows today as its creation date.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }
}
