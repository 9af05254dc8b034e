/*
 * Edit form for a SituacaoCotacaoVendas record, built on BasePanel. initComponents lays out the
 * widgets. currentObjectToScreen copies the held record into them. screenToCurrentObject does the
 * reverse by building a new record and replacing currentObject. isValidBeforeSave then checks that
 * new record, so the screen must be copied first for edits to be checked. The quotation type is
 * stored as a short code: 1 is Ativa, 2 is Fechada, and Cancelada covers the rest. dataAtualizacao
 * has no widget, so it is kept in a field between loading and saving.
 */
package mentor.gui.frame.dadosbasicos.situacaocotacaovendas;

import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class SituacaoCotacaoVendasFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp so that a save writes the same value back.
     * clearScreen resets it to null, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkUtilizarCotVenda;
    private ContatoCheckBox chkUtilizarPreCotVenda;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoCotacao;
    private ContatoRadioButton rdbAtiva;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbFechada;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercentualAvanco;

    public SituacaoCotacaoVendasFrame() {
        initComponents();
    }

    /**
     * Places every widget on a GridBagLayout by explicit grid rows. The type panel sits in row 2,
     * the percentage label in row 3, Ativo in row 4, the percentage field in row 5, the
     * description label and field in rows 6 and 7, and the two usage checkboxes in rows 8 and 9.
     */
    private void initComponents() {
        groupTipoCotacao = new ContatoButtonGroup();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbAtiva = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        rdbFechada = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        txtPercentualAvanco = new ContatoDoubleTextField();
        chkAtivo = new ContatoCheckBox();
        chkUtilizarCotVenda = new ContatoCheckBox();
        chkUtilizarPreCotVenda = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The identifier is shown but cannot be typed. screenToCurrentObject copies it back only
        // when it holds a value.
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Read-only as well; clearScreen fills it with the current date for a new record.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx lets this column take the spare horizontal space, so the identifier column keeps
        // its preferred width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // All three radios join groupTipoCotacao, so selecting one clears the others and exactly
        // one code is produced on save.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Cotação"));
        groupTipoCotacao.add(rdbAtiva);
        rdbAtiva.setText("Ativa");
        contatoPanel1.add(rdbAtiva, new GridBagConstraints());

        groupTipoCotacao.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        contatoPanel1.add(rdbCancelada, new GridBagConstraints());

        groupTipoCotacao.add(rdbFechada);
        rdbFechada.setText("Fechada");
        contatoPanel1.add(rdbFechada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel3.setText("Percentual Avanço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPercentualAvanco, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 3, 0);
        add(chkAtivo, gridBagConstraints);

        chkUtilizarCotVenda.setText("Utilizar em Cotação de Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkUtilizarCotVenda, gridBagConstraints);

        chkUtilizarPreCotVenda.setText("Utilizar em Pré Cotação de Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty on the last row takes the spare vertical space, which keeps every row packed at
        // the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkUtilizarPreCotVenda, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SituacaoCotacaoVendas vo = (SituacaoCotacaoVendas) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The timestamp is stored rather than displayed.
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            // Maps the stored code to a radio. For example, 1 selects Ativa and 2 selects Fechada,
            // while 0, null or any other value falls through to Cancelada.
            if (vo.getTipoCotacao() != null && vo.getTipoCotacao() == 1) {
                rdbAtiva.setSelected(true);
            } else if (vo.getTipoCotacao() != null && vo.getTipoCotacao() == 2) {
                rdbFechada.setSelected(true);
            } else {
                rdbCancelada.setSelected(true);
            }
            txtPercentualAvanco.setDouble(vo.getPercAvanco());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            chkUtilizarCotVenda.setSelectedFlag(vo.getUtilizarCotVenda());
            chkUtilizarPreCotVenda.setSelectedFlag(vo.getUtilizarPreCotVenda());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh record instead of editing the loaded one, so any property not set below
        // is left at the record class's own defaults.
        SituacaoCotacaoVendas vo = new SituacaoCotacaoVendas();
        // A new record whose identifier field is still empty is left without an identifier.
        if(txtIdentificador.getLong() != null)
            vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Descriptions are always saved upper-cased, so "aberta" is stored as "ABERTA".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // Reverse mapping of the radios: Ativa becomes 1, Fechada becomes 2, and anything else
        // becomes 0. A loaded code such as 5 is shown as Cancelada and therefore comes back as 0
        // after a load and save.
        if(rdbAtiva.isSelected()){
            vo.setTipoCotacao((short) 1);
        }else if (rdbFechada.isSelected()) {
            vo.setTipoCotacao((short) 2);
        }else {
            vo.setTipoCotacao((short) 0);
        }
        vo.setPercAvanco(txtPercentualAvanco.getDouble());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setUtilizarCotVenda(chkUtilizarCotVenda.isSelectedFlag());
        vo.setUtilizarPreCotVenda(chkUtilizarPreCotVenda.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO for this record type from the shared factory instance.
        return CoreDAOFactory.getInstance().getDAOSituacaoCotacaoVendas();
    }

    @Override
    public void getFirstFocus() {
        // The description is the first editable text field, so the cursor starts there.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        // Works on currentObject, not on the widgets. A null record fails silently with no
        // message.
        SituacaoCotacaoVendas vo = (SituacaoCotacaoVendas) currentObject;
        if(vo == null)
            return false;
        // The description must contain at least one non-blank character, so "   " is rejected just
        // as null is.
        value = vo.getDescricao() != null && vo.getDescricao().trim().length() > 0;
        if(!value){
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // Checks run in order and stop at the first failure. Each failure shows its message and
        // moves focus to the offending field.
        value = TextValidation.validateRequired(vo.getTipoCotacao());
        if(!value){
            DialogsHelper.showError("Campo Tipo de cotação de vendas é obrigatório!");
            rdbAtiva.requestFocus();
            return false;
        }
        return value;
    }

    @Override
    public void clearScreen() {
        // The base reset runs first, and the defaults are then applied on top of it.
        super.clearScreen();
        // A new record defaults to today's registration date.
        txtDataCadastro.setCurrentDate(new Date());
        // Dropping the held timestamp keeps a new record from inheriting the previous record's
        // update time.
        dataAtualizacao = null;
        // New records start marked as active.
        chkAtivo.setSelected(true);
    }
}
