/*
 * Swing form for creating and editing a CT-e cargo measure type, a TipoMedidaCargaCte record.
 * afterShow loads every CT-e measurement unit into the combo box. currentObjectToScreen copies a
 * loaded record into the fields, and screenToCurrentObject builds a fresh record from the fields
 * and replaces currentObject with it. isValidBeforeSave then checks that record. The
 * dataAtualizacao field is the only state that passes from load to save without appearing on
 * screen, and clearScreen resets it for new records.
 */
package mentor.gui.frame.cadastros.transportes.tipomedidacarga;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TipoMedidaCargaCteFrame extends BasePanel implements AfterShow {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded record, kept here because no field shows it, so that
     * screenToCurrentObject can write it back unchanged; null for a record not yet loaded.
     */
    private Timestamp dataAtualizacao;
    /**
     * Groups the four radio buttons so only one can be selected; each button stands for a
     * variation code from 0 to 3 in the two mapping methods.
     */
    private ContatoButtonGroup VariacaoDocumentoCte;
    private ContatoComboBox cmbTipoMedidaCarga;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoPanel pnlVariacaoDocCte;
    private ContatoRadioButton rdbNaoUtilizar;
    private ContatoRadioButton rdbPesoTotal;
    private ContatoRadioButton rdbQtdTotalItens;
    private ContatoRadioButton rdbQtdTotalVolumes;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Selecting "Não Utilizar" up front means a fresh form maps to variation code 0 rather than
     * leaving the code unset.
     */
    public TipoMedidaCargaCteFrame() {
        initComponents();
        txtDescricao.setColuns(40);
        rdbNaoUtilizar.setSelected(true);
    }

    /**
     * Grid rows top to bottom: row 0 is the "Identificador" label; row 1 holds identifier,
     * registration date and company; rows 2–3 hold the description; rows 4–5 hold the "Unidade de
     * Medida" label and combo; row 6 holds the radio-button panel.
     */
    private void initComponents() {

        VariacaoDocumentoCte = new ContatoButtonGroup();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        cmbTipoMedidaCarga = new ContatoComboBox();
        lblIdentificador1 = new ContatoLabel();
        pnlVariacaoDocCte = new ContatoPanel();
        rdbNaoUtilizar = new ContatoRadioButton();
        rdbQtdTotalItens = new ContatoRadioButton();
        rdbQtdTotalVolumes = new ContatoRadioButton();
        rdbPesoTotal = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        txtEmpresa.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 150-pixel left inset pushes the date field clear of the identifier field, since both
        // share row 1 but sit in different columns.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setMinimumSize(new Dimension(90, 18));
        txtIdentificador.setPreferredSize(new Dimension(90, 18));
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Negative internal padding narrows the identifier field below its 90-pixel preferred
        // width.
        gridBagConstraints.ipadx = -24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoMedidaCarga, gridBagConstraints);

        lblIdentificador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador1, gridBagConstraints);

        pnlVariacaoDocCte.setBorder(BorderFactory.createTitledBorder("Variação Documento CTe"));
        pnlVariacaoDocCte.setMinimumSize(new Dimension(450, 50));
        pnlVariacaoDocCte.setPreferredSize(new Dimension(450, 50));

        VariacaoDocumentoCte.add(rdbNaoUtilizar);
        rdbNaoUtilizar.setText("Não Utilizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlVariacaoDocCte.add(rdbNaoUtilizar, gridBagConstraints);

        VariacaoDocumentoCte.add(rdbQtdTotalItens);
        rdbQtdTotalItens.setText("Qtd. Total Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlVariacaoDocCte.add(rdbQtdTotalItens, gridBagConstraints);

        VariacaoDocumentoCte.add(rdbQtdTotalVolumes);
        rdbQtdTotalVolumes.setText("Qtd. Total Volumes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlVariacaoDocCte.add(rdbQtdTotalVolumes, gridBagConstraints);

        VariacaoDocumentoCte.add(rdbPesoTotal);
        rdbPesoTotal.setText("Peso Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlVariacaoDocCte.add(rdbPesoTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving only the last component weight 1.0 in both directions lets it absorb all spare
        // space, so the rows above stay packed against the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlVariacaoDocCte, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields keep whatever they already show.
        if (currentObject != null) {
            TipoMedidaCargaCte vo = (TipoMedidaCargaCte) currentObject;
            // A record without an identifier leaves the identifier field as it was instead of
            // passing null to setLong.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Empresa and its Pessoa are dereferenced directly, so a loaded record must carry
            // both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            // The combo only holds the units loaded in afterShow, so the stored unit can be shown
            // only after that list is in place.
            cmbTipoMedidaCarga.setSelectedItem(vo.getUnidadeMedidaCte());

            // The cast makes the literal a boxed Short, so equals compares Short with Short; an
            // int literal would box to Integer and never match. A code outside 0–3 selects no
            // button here, leaving the previous selection.
            if (vo.getVariacaoDocCte().equals((short) 0)) {
                rdbNaoUtilizar.setSelected(true);
            } else if (vo.getVariacaoDocCte().equals((short) 1)) {
                rdbQtdTotalItens.setSelected(true);
            } else if (vo.getVariacaoDocCte().equals((short) 2)) {
                rdbQtdTotalVolumes.setSelected(true);
            } else if (vo.getVariacaoDocCte().equals((short) 3)) {
                rdbPesoTotal.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the fields set below reach the saved
        // record.
        TipoMedidaCargaCte vo = new TipoMedidaCargaCte();
        // Both checks must pass: a non-null long value and non-blank text. An empty field leaves
        // the identifier unset on the new record.
        if (txtIdentificador.getLong() != null) {
            if (txtIdentificador.getText().trim().length() > 0) {
                vo.setIdentificador(txtIdentificador.getLong());
            }
        }
        // The company is always the logged-in one, not the company of the record that was loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        if (txtDescricao.getText() != null) {
            // Descriptions are stored upper-cased, for example "caixa" becomes "CAIXA".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Yields null when nothing is selected in the combo.
        vo.setUnidadeMedidaCte((UnidadeMedidaCte) cmbTipoMedidaCarga.getSelectedItem());

        // Inverse of the mapping in currentObjectToScreen: Não Utilizar 0, Qtd. Total Itens 1,
        // Qtd. Total Volumes 2, Peso Total 3.
        if (rdbNaoUtilizar.isSelected()) {
            vo.setVariacaoDocCte((short) 0);
        } else if (rdbQtdTotalItens.isSelected()) {
            vo.setVariacaoDocCte((short) 1);
        } else if (rdbQtdTotalVolumes.isSelected()) {
            vo.setVariacaoDocCte((short) 2);
        } else if (rdbPesoTotal.isSelected()) {
            vo.setVariacaoDocCte((short) 3);
        }

        // The panel's current object now points to the newly built record, replacing the loaded
        // instance.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the core DAO for TipoMedidaCargaCte records to the base panel.
        return CoreDAOFactory.getInstance().getDAOTipoMedidaCargaCte();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record produced by screenToCurrentObject. Returns false silently when there is
        // none; otherwise description is the only required field.
        boolean retValue = true;
        TipoMedidaCargaCte ce = (TipoMedidaCargaCte) currentObject;
        if (ce == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(ce.getDescricao());
        if (!retValue) {
            // On a blank description the user sees an error and focus moves to the description
            // field so it can be filled in.
            DialogsHelper.showError(" Campo Descrição é obrigatorio!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void print() throws ExceptionService {
        // No report exists for this record type; printing only shows this message.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void clearScreen() {
        // After the base reset, the form is primed for a new record: registration date set to now,
        // update timestamp forgotten, and the logged-in company's name displayed.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void afterShow() {
        try {
            Collection lista = null;
            // Loads every measurement unit and replaces the combo model with them. If the search
            // throws ExceptionService, the error is logged and shown, and the combo keeps its
            // previous model.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
            cmbTipoMedidaCarga.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Medida Cte." + ex.getMessage());
        }
    }
}
