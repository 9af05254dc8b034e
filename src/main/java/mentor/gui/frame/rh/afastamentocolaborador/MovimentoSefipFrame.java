/*
 * A panel for editing one MovimentoSefip record, with a read-only identifier, a code, a
 * description and an FGTS-collection checkbox. The overridden hooks move data between the widgets
 * and the inherited currentObject field. currentObjectToScreen fills the widgets,
 * screenToCurrentObject replaces currentObject with a new object built from them, and getDAO
 * supplies the MovimentoSefip DAO. isValidBeforeSave reads currentObject rather than the widgets,
 * so it checks whatever screenToCurrentObject last built.
 */
package mentor.gui.frame.rh.afastamentocolaborador;

import com.touchcomp.basementor.model.vo.MovimentoSefip;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

public class MovimentoSefipFrame extends BasePanel {

    private ContatoCheckBox chcRecolherFgts;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLongTextField contatoLongTextField1;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public MovimentoSefipFrame() {
        initComponents();
    }

    /**
     * Lays everything out on a GridBagLayout. Column 0 stacks, from row 0 down, the identifier
     * label and field, the code label and field, then the description label and field. The
     * checkbox sits in column 1, on row 3 beside the code field.
     */
    private void initComponents() {

        contatoLongTextField1 = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        txtCodigo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        chcRecolherFgts = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier can be displayed but never typed. It comes only from currentObject and is
        // read back in screenToCurrentObject.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Setting both the minimum and the preferred size keeps the field at 350 pixels wide even
        // when the layout cannot grant the preferred size.
        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Spanning two columns and taking all the extra weight lets this last row absorb any spare
        // space. This keeps the rows above it packed against the top-left corner.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtCodigo.setMinimumSize(new Dimension(50, 25));
        txtCodigo.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel3.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        chcRecolherFgts.setText("Possui Recolhimento do FGTS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // LINE_START centres the checkbox vertically in row 3, so it lines up with the code field
        // rather than its top edge.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(chcRecolherFgts, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is written, and the widgets keep whatever they showed
        // before.
        if (currentObject != null) {
            MovimentoSefip vo = (MovimentoSefip) currentObject;
            // A null or zero identifier, as on a record not yet saved, leaves the field untouched
            // instead of showing 0.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            chcRecolherFgts.setSelectedFlag(vo.getRecolherFgts());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh MovimentoSefip is always built, so no attribute of the previous currentObject
        // survives unless this screen sets it. The identifier is copied only when it is positive,
        // so a new record keeps a null id.
        MovimentoSefip vo = new MovimentoSefip();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setRecolherFgts(chcRecolherFgts.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getMovimentoSefipDAO();
    }

    @Override
    public void getFirstFocus() {
        // The code field takes first focus because the identifier field above it is read-only.
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in screen order and stop at the first failure, focusing that field. For
        // example, an empty code together with an empty description reports only the code.
        MovimentoSefip vo = (MovimentoSefip) currentObject;
        if ((vo.getCodigo() == null) || vo.getCodigo().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe o Codigo.");
            txtCodigo.requestFocus();
            return false;
        }
        if ((vo.getDescricao() == null) || vo.getDescricao().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe o Descrição");
            txtDescricao.requestFocus();
            return false;
        }
        // Only a null flag is rejected. A false value counts as a valid answer.
        if (vo.getRecolherFgts() == null) {
            DialogsHelper.showError("Primeiro, informe se existe o Recolhimento do FGTS.");
            chcRecolherFgts.requestFocus();
            return false;
        }
        return true;
    }
}
