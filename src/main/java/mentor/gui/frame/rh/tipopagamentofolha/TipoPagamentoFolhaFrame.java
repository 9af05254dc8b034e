/*
 * Edits a payment type record (TipoPagamentoFolha) through a header panel, a description field and
 * two radio buttons that choose payment inside or after the competence period.
 * currentObjectToScreen copies a loaded record into the widgets. screenToCurrentObject builds a
 * fresh record from the widgets and stores it as currentObject, and isValidBeforeSave then checks
 * that stored object, so it sees only what the last screenToCurrentObject produced. The update
 * timestamp lives only in a field between a load and a save, and the radio choice maps to
 * tipoPagamento 0 or 1 in both directions.
 */
package mentor.gui.frame.rh.tipopagamentofolha;

import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoPagamentoFolhaFrame extends BasePanel {

    /**
     * Update timestamp of the last loaded record; the screen never shows it, so it is held here
     * until screenToCurrentObject copies it back.
     */
    private Timestamp dataAtualizacao;

    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlTipoPagamento;
    private ContatoRadioButton rdbPagamentoDentroCompetencia;
    private ContatoRadioButton rdbPagamentoPosteriorCompetencia;
    private ContatoTextField txtDescricao;

    public TipoPagamentoFolhaFrame() {
        initComponents();
        // Runs after initComponents because txtDescricao only exists once that method has created
        // it.
        txtDescricao.setColuns(250);
    }

    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlTipoPagamento = new ContatoPanel();
        rdbPagamentoDentroCompetencia = new ContatoRadioButton();
        rdbPagamentoPosteriorCompetencia = new ContatoRadioButton();

        setLayout(new GridBagLayout());
        // The header carries the identifier, company and registration date, which both mapping
        // methods read and write in place of separate fields.
        add(pnlCabecalho, new GridBagConstraints());

        contatoLabel2.setText("Descrição");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(30, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        pnlTipoPagamento.setBorder(BorderFactory.createTitledBorder("Tipo de Pagamento\n"));

        contatoButtonGroup1.add(rdbPagamentoDentroCompetencia);
        // Preselecting this button means a new, untouched screen saves tipoPagamento 0.
        rdbPagamentoDentroCompetencia.setSelected(true);
        rdbPagamentoDentroCompetencia.setText("Pagamento dentro da Competência");
        pnlTipoPagamento.add(rdbPagamentoDentroCompetencia, new GridBagConstraints());

        contatoButtonGroup1.add(rdbPagamentoPosteriorCompetencia);
        rdbPagamentoPosteriorCompetencia.setText("Pagamento posterior a Competência");
        pnlTipoPagamento.add(rdbPagamentoPosteriorCompetencia, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on this last component take up the spare space, so the form stays packed at
        // the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlTipoPagamento, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoPagamentoFolha vo = (TipoPagamentoFolha) currentObject;

            // A null or non-positive identifier is skipped, leaving the header's identifier as it
            // was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());

            dataAtualizacao = vo.getDataAtualizacao();

            // Any value other than 0 selects the second button, so 1 and, say, 2 both show as
            // posterior to the competence; the value must not be null, since shortValue is called
            // on it.
            if (vo.getTipoPagamento().shortValue() == 0) {
                rdbPagamentoDentroCompetencia.setSelected(true);
            } else {
                rdbPagamentoPosteriorCompetencia.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoPagamentoFolha vo = new TipoPagamentoFolha();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // The screen has no field for the update timestamp, so the value kept from the last load
        // is copied back here for a record that already has an identifier.
        vo.setDataAtualizacao(vo.getIdentificador() != null ? dataAtualizacao : null);

        vo.setDescricao(txtDescricao.getText());
        // Inverse of the mapping in currentObjectToScreen: the first button gives 0 and the second
        // gives 1, so a loaded 2 would be saved back as 1.
        if (rdbPagamentoDentroCompetencia.isSelected()) {
            vo.setTipoPagamento((short) 0);
        } else {
            vo.setTipoPagamento((short) 1);
        }

        // A new object replaces the previous one, so any property not set above is not carried
        // over from the loaded record.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoPagamentoFolha vo = (TipoPagamentoFolha) currentObject;

        boolean retValue = true;

        // Each check returns on its first failure after one error dialog, so the user sees at most
        // one message per save attempt.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a descrição!");
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getTipoPagamento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe um Tipo de Pagamento!");
            return retValue;
        }
        return retValue;
    }

}
