/*
 * Form panel for one kind of freight-posting occurrence, working through the BasePanel cycle.
 * currentObjectToScreen copies the record into the fields, screenToCurrentObject copies them back
 * into currentObject, isValidBeforeSave checks it and getDAO supplies the DAO for it. A new record
 * starts active, and descriptions are saved upper-case.
 */
package mentor.personalizacao.polar.tipoocorrencialancfrete;

import com.touchcomp.basementor.model.vo.TipoOcorrenciaLancamentoFrete;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the kinds of occurrence of a freight posting (damage, delay, discount...): a
 * description and whether the kind is still offered in the freight occurrence postings.
 */
public class TipoOcorrenciaLancamentoFreteFrame extends BasePanel {

    private ContatoCheckBox chkAtivo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public TipoOcorrenciaLancamentoFreteFrame() {
        initComponents();
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        // The identifier and the active box share row 1; the description label and field span both
        // columns below them.
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        chkAtivo.setText("Ativo");
        add(chkAtivo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, 2, new Insets(3, 5, 0, 0)));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        GridBagConstraints last = constraints(0, 3, 2, new Insets(0, 5, 0, 0));
        // Giving the last field all the extra space keeps every component pinned to the top-left
        // as the panel grows.
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(txtDescricao, last);
    }

    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        TipoOcorrenciaLancamentoFrete vo = (TipoOcorrenciaLancamentoFrete) currentObject;
        // With no current object the fields are left as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The object already loaded is updated in place when it is of this type, so fields this
        // form does not show keep their values; otherwise a new one is built.
        TipoOcorrenciaLancamentoFrete vo = currentObject instanceof TipoOcorrenciaLancamentoFrete ? (TipoOcorrenciaLancamentoFrete) currentObject : new TipoOcorrenciaLancamentoFrete();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // Stored upper-case, so 'avaria na carga' becomes 'AVARIA NA CARGA'; a null text stays
        // null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the check box gets a default: each new record starts active.
        chkAtivo.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoOcorrenciaLancamentoFrete vo = (TipoOcorrenciaLancamentoFrete) currentObject;
        // Nothing to save: refused without a message.
        if (vo == null) {
            return false;
        }
        // An empty description blocks saving and puts the cursor back on its field.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoOcorrenciaLancamentoFrete();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the only field checked before saving.
        txtDescricao.requestFocus();
    }
}
