/*
 * Edits a TipoProducao record in a Swing form: initComponents builds a grid with the identifier,
 * registration date, description, an active checkbox and three radio buttons for the tipo.
 * currentObjectToScreen copies the inherited currentObject into the widgets. screenToCurrentObject
 * builds a fresh TipoProducao from the widgets and stores it back in currentObject. The update
 * timestamp has no widget, so a field holds it between those two calls. isValidBeforeSave then
 * runs ValidTipoProducao on whatever object screenToCurrentObject last stored.
 */
package mentor.gui.frame.cadastros.manufatura.tipoproducao;

import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementorvalidator.entities.impl.tipoproducao.ValidTipoProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

public class TipoProducaoFrame extends BasePanel {

    private ContatoCheckBox chkAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupTipoProducao;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbRefugo;
    private ContatoRadioButton rdbSobra;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public TipoProducaoFrame() {
        initComponents();
    }

    /**
     * Lays out the rows on a GridBagLayout. Row 0 holds the Identificador and Data Cadastro
     * labels, and row 1 holds their fields. Rows 2 and 3 hold the description label and field, row
     * 4 the Ativo checkbox, and row 5 the bordered radio panel. Data Cadastro sits at column 6
     * with a 30-pixel left inset, so it lines up to the right of the three-column-wide identifier.
     */
    private void initComponents() {

        groupTipoProducao = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbSobra = new ContatoRadioButton();
        rdbRefugo = new ContatoRadioButton();
        rdbProducao = new ContatoRadioButton();
        chkAtivo = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 30, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 30, 3, 4);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Producao"));

        // All three radio buttons go into the one shared group so that the tipo choices stay
        // exclusive of each other.
        groupTipoProducao.add(rdbSobra);
        rdbSobra.setText("Sobra");
        contatoPanel1.add(rdbSobra, new GridBagConstraints());

        groupTipoProducao.add(rdbRefugo);
        rdbRefugo.setText("Refugo");
        contatoPanel1.add(rdbRefugo, new GridBagConstraints());

        groupTipoProducao.add(rdbProducao);
        rdbProducao.setText("Produção");
        contatoPanel1.add(rdbProducao, new GridBagConstraints());

        // This panel shares row 5 with contatoPanel2. Its weightx and weighty of 0.1 let it take
        // the spare space when the form grows, and it stays anchored at the top-left corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chkAtivo, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it was.
        TipoProducao vo = (TipoProducao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The description is shown in uppercase. screenToCurrentObject reads it back with
            // plain getText, so a record that is loaded and then stored again from this screen
            // carries the uppercased text.
            if (txtDescricao.getText() != null) {
                txtDescricao.setText(txtDescricao.getText().toUpperCase());
            }
            // A null tipo, or a value that matches none of PRODUCAO, REFUGO or SOBRA, selects no
            // button. Nothing is deselected in that case, so the group's previous selection stays
            // on screen.
            if (vo.getTipo() != null) {
                if (vo.getTipo().shortValue() == EnumConstTipoProducao.PRODUCAO.getValue()) {
                    rdbProducao.setSelected(true);
                } else if (vo.getTipo().shortValue() == EnumConstTipoProducao.REFUGO.getValue()) {
                    rdbRefugo.setSelected(true);
                } else if (vo.getTipo().shortValue() == EnumConstTipoProducao.SOBRA.getValue()) {
                    rdbSobra.setSelected(true);
                }
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept because no widget shows the update timestamp. screenToCurrentObject copies it
            // into the rebuilt object so that the value is not lost.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }
    /**
     * Update timestamp of the last record passed through currentObjectToScreen; it starts as null.
     */
    Timestamp dataAtualizacao = null;

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than currentObject being edited, so any field of the record
        // that is not copied here is absent from the object that replaces it.
        TipoProducao vo = new TipoProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // If no radio button is selected, setTipo is never called, and the new object keeps
        // whatever tipo its constructor gives.
        if (rdbProducao.isSelected()) {
            vo.setTipo(EnumConstTipoProducao.PRODUCAO.getValue());
        } else if (rdbRefugo.isSelected()) {
            vo.setTipo(EnumConstTipoProducao.REFUGO.getValue());
        } else if (rdbSobra.isSelected()) {
            vo.setTipo(EnumConstTipoProducao.SOBRA.getValue());
        }
        // The active flag is written from the screen. currentObjectToScreen sets the checkbox from
        // the record.
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the TipoProducao DAO from DAOFactory.getInstance().
        return DAOFactory.getInstance().getTipoProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This validates currentObject, so screenToCurrentObject must have run first for the check
        // to see the values on screen. ValidTipoProducao gathers its errors in isValidData. When
        // any errors exist, the validator's toString text is shown in one error dialog and the
        // method returns false; otherwise it returns true.
        TipoProducao vo = (TipoProducao) currentObject;
        ValidTipoProducao val = new ValidTipoProducao();
        val.isValidData(vo);

        if (val.hasErrors()) {
            DialogsHelper.showError(val.toString());
            return false;
        }
        return true;
    }
}
