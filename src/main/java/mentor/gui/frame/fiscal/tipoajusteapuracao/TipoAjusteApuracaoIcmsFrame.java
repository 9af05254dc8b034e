/*
 * Provides the Swing editing panel for a TipoAjusteApuracaoIcms record: a federative-unit combo, a
 * choice between ICMS and ICMS ST, one of seven usage options, sequence, code and two
 * descriptions, plus an accounting tab with a flag and debit and credit PlanoConta pickers.
 * afterShow fills the unit combo through the UnidadeFederativa DAO and refuses to open the panel
 * when no units exist. currentObjectToScreen copies the shared currentObject field into the
 * widgets, screenToCurrentObject builds a fresh record from the widgets and stores it back in
 * currentObject, and isValidBeforeSave checks that record's required fields in a fixed order.
 * Radio choices are translated to and from TipoAjusteIcmsConstants values in both directions, so
 * the two mapping methods must stay in step.
 */
package mentor.gui.frame.fiscal.tipoajusteapuracao;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.utilities.tipoajusteicms.TipoAjusteIcmsConstants;
import mentor.validation.text.TextValidation;

/**
 * Extends BasePanel, whose currentObject field is the record this panel reads in
 * currentObjectToScreen, replaces in screenToCurrentObject and checks in isValidBeforeSave; getDAO
 * tells the base class which DAO handles this entity.
 */
public class TipoAjusteApuracaoIcmsFrame extends BasePanel {

    /**
     * Per-class logger, used only in afterShow to record a service failure before it is rethrown
     * as a FrameDependenceException.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Builds the widgets first and only then applies setColuns to the four text fields; these
     * calls must follow initComponents, because until it runs the text field references are still
     * null and would throw a NullPointerException.
     */
    public TipoAjusteApuracaoIcmsFrame() {
        initComponents();
        txtSequencia.setColuns(4);
        txtCodigo.setColuns(8);
        txtDescricao.setColuns(200);
        txtDescComplementar.setColuns(200);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The two button groups make each radio set mutually exclusive: groupTipoAjuste holds the
        // two tax-kind buttons and grooupUtilizacao the seven usage buttons, so at most one button
        // of each set can be selected at a time.
        groupTipoAjuste = new contato.swing.ContatoButtonGroup();
        grooupUtilizacao = new contato.swing.ContatoButtonGroup();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlDadosGerais = new contato.swing.ContatoPanel();
        lblUnidadeFederativa = new contato.swing.ContatoLabel();
        cmbUnidadeFederativa = new contato.swing.ContatoComboBox();
        pnlTipoAjuste = new contato.swing.ContatoPanel();
        rdbIcms = new contato.swing.ContatoRadioButton();
        rdbIcmsST = new contato.swing.ContatoRadioButton();
        pnlUtilizacao = new contato.swing.ContatoPanel();
        rdbOutrosDebitos = new contato.swing.ContatoRadioButton();
        rdbEstornoCreditos = new contato.swing.ContatoRadioButton();
        rdbOutrosCreditos = new contato.swing.ContatoRadioButton();
        rdbEstornoDebitos = new contato.swing.ContatoRadioButton();
        rdbDeducoesImpApurado = new contato.swing.ContatoRadioButton();
        rdbDebitoEspecial = new contato.swing.ContatoRadioButton();
        rdbOutrosCreditosFiscais = new contato.swing.ContatoRadioButton();
        lblSequencia = new contato.swing.ContatoLabel();
        txtSequencia = new contato.swing.ContatoTextField();
        lblCodigo = new contato.swing.ContatoLabel();
        txtCodigo = new contato.swing.ContatoTextField();
        lblDescricao = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        lblDescricaoComplementar = new contato.swing.ContatoLabel();
        txtDescComplementar = new contato.swing.ContatoTextField();
        pnlContabilizacao = new contato.swing.ContatoPanel();
        chkGerarLancamentoContabil = new contato.swing.ContatoCheckBox();
        // Two separate search frames; screenToCurrentObject reads the debit account from
        // pnlPlanoContaDebito and the credit account from pnlPlanoContaCredito, so exchanging them
        // in the layout or the mapping would exchange the accounts saved.
        pnlPlanoContaDebito = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        pnlPlanoContaCredito = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();

        // The panel itself is a GridBagLayout grid: identifier label in row 0, identifier field in
        // row 1, and the tabbed pane in row 2 taking all spare space.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Placeholder text only; currentObjectToScreen overwrites it through setLong whenever a
        // record is shown.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblUnidadeFederativa.setText("Unidade Federativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosGerais.add(lblUnidadeFederativa, gridBagConstraints);

        // The combo gets no model here, so it stays empty until afterShow installs the list of
        // units loaded through the DAO.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbUnidadeFederativa, gridBagConstraints);

        pnlTipoAjuste.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Ajuste"));
        groupTipoAjuste.add(rdbIcms);
        rdbIcms.setText("ICMS");
        pnlTipoAjuste.add(rdbIcms, new java.awt.GridBagConstraints());

        groupTipoAjuste.add(rdbIcmsST);
        rdbIcmsST.setText("ICMS ST");
        pnlTipoAjuste.add(rdbIcmsST, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosGerais.add(pnlTipoAjuste, gridBagConstraints);

        // Usage buttons form a two-row grid: the first three use default relative placement and
        // land in row 0 one after another, Estorno de Débitos is pinned to column 3 of row 0, and
        // the last three take columns 0 to 2 of row 1.
        pnlUtilizacao.setBorder(javax.swing.BorderFactory.createTitledBorder("Utilização"));
        grooupUtilizacao.add(rdbOutrosDebitos);
        rdbOutrosDebitos.setText("Outros Débitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUtilizacao.add(rdbOutrosDebitos, gridBagConstraints);

        grooupUtilizacao.add(rdbEstornoCreditos);
        rdbEstornoCreditos.setText("Estorno de Créditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUtilizacao.add(rdbEstornoCreditos, gridBagConstraints);

        grooupUtilizacao.add(rdbOutrosCreditos);
        rdbOutrosCreditos.setText("Outros Créditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUtilizacao.add(rdbOutrosCreditos, gridBagConstraints);

        grooupUtilizacao.add(rdbEstornoDebitos);
        rdbEstornoDebitos.setText("Estorno de Débitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUtilizacao.add(rdbEstornoDebitos, gridBagConstraints);

        grooupUtilizacao.add(rdbDeducoesImpApurado);
        rdbDeducoesImpApurado.setText("Deduções do Imposto Apurado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUtilizacao.add(rdbDeducoesImpApurado, gridBagConstraints);

        grooupUtilizacao.add(rdbDebitoEspecial);
        rdbDebitoEspecial.setText("Débito Especial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUtilizacao.add(rdbDebitoEspecial, gridBagConstraints);

        grooupUtilizacao.add(rdbOutrosCreditosFiscais);
        rdbOutrosCreditosFiscais.setText("Outros Créditos Fiscais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlUtilizacao.add(rdbOutrosCreditosFiscais, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosGerais.add(pnlUtilizacao, gridBagConstraints);

        lblSequencia.setText("Sequencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosGerais.add(lblSequencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtSequencia, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosGerais.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosGerais.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(450, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtDescricao, gridBagConstraints);

        lblDescricaoComplementar.setText("Descrição Complementar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosGerais.add(lblDescricaoComplementar, gridBagConstraints);

        // Only this last row of the general tab has weight 1.0 on both axes, which hands all spare
        // space to the area below and right of it and keeps the earlier rows packed at the top
        // left.
        txtDescComplementar.setMinimumSize(new java.awt.Dimension(650, 25));
        txtDescComplementar.setPreferredSize(new java.awt.Dimension(650, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtDescComplementar, gridBagConstraints);

        // Dados Gerais is added before Contabilização, so it is the tab shown first.
        contatoTabbedPane1.addTab("Dados Gerais", pnlDadosGerais);

        chkGerarLancamentoContabil.setText("Gerar Lançamento Contábil");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlContabilizacao.add(chkGerarLancamentoContabil, gridBagConstraints);

        pnlPlanoContaDebito.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano Conta Debito"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlContabilizacao.add(pnlPlanoContaDebito, gridBagConstraints);

        pnlPlanoContaCredito.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano Conta Credito"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // Same weighting trick as in the general tab: the credit picker, as the last row, absorbs
        // the spare space so the flag and debit picker stay at the top.
        pnlContabilizacao.add(pnlPlanoContaCredito, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabilização", pnlContabilizacao);

        // Unlike the inner rows, the tabbed pane uses fill BOTH, so it stretches with the panel
        // instead of only being anchored.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // The cast has no type check, so a currentObject of another class throws
        // ClassCastException; a null currentObject leaves every widget as it is.
        TipoAjusteApuracaoIcms vo = (TipoAjusteApuracaoIcms) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbUnidadeFederativa.setSelectedItem(vo.getUndidadeFederativa());
            // Only two outcomes: a tipo equal to ICMS checks rdbIcms, and every other non-null
            // value, ICMS_ST or anything else, checks rdbIcmsST.
            if (vo.getTipo() != null) {
                if (vo.getTipo() == TipoAjusteIcmsConstants.ICMS) {
                    rdbIcms.setSelected(true);
                } else {
                    rdbIcmsST.setSelected(true);
                }
            }
            // Compared with each of the seven usage constants in turn; a value matching none of
            // them selects no button. The order of these branches mirrors the one in
            // screenToCurrentObject.
            if (vo.getUtilizacao() != null) {
                if (vo.getUtilizacao() == TipoAjusteIcmsConstants.OUTROS_DEBITOS) {
                    rdbOutrosDebitos.setSelected(true);
                } else if (vo.getUtilizacao() == TipoAjusteIcmsConstants.ESTORNO_CREDITOS) {
                    rdbEstornoCreditos.setSelected(true);
                } else if (vo.getUtilizacao() == TipoAjusteIcmsConstants.OUTROS_CREDITOS) {
                    rdbOutrosCreditos.setSelected(true);
                } else if (vo.getUtilizacao() == TipoAjusteIcmsConstants.ESTORNO_DEBITOS) {
                    rdbEstornoDebitos.setSelected(true);
                } else if (vo.getUtilizacao() == TipoAjusteIcmsConstants.DED_IMPOSTO_APURADO) {
                    rdbDeducoesImpApurado.setSelected(true);
                } else if (vo.getUtilizacao() == TipoAjusteIcmsConstants.DEBITO_ESPECIAL) {
                    rdbDebitoEspecial.setSelected(true);
                } else if (vo.getUtilizacao() == TipoAjusteIcmsConstants.OUTROS_CREDITOS_FISCAIS) {
                    rdbOutrosCreditosFiscais.setSelected(true);
                }
            }
            // Text fields and the accounting flag are filled straight from the record, and each
            // search frame receives the record's PlanoConta to display.
            txtSequencia.setText(vo.getSequencia());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtDescComplementar.setText(vo.getDescricaoCompl());
            chkGerarLancamentoContabil.setSelectedFlag(vo.getGerarLancContabil());
            pnlPlanoContaDebito.setAndShowCurrentObject(vo.getPlanoContaDebito());
            pnlPlanoContaCredito.setAndShowCurrentObject(vo.getPlanoContaCredito());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always creates a new object instead of editing currentObject, so any property of the
        // record that this panel does not show is not carried into the result.
        TipoAjusteApuracaoIcms vo = new TipoAjusteApuracaoIcms();
        // Copies the identifier shown on screen into the new object, since nothing else in this
        // method carries the id over.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUndidadeFederativa((UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem());
        // When neither tax-kind button is selected no setTipo call is made, leaving whatever the
        // new object holds by default; isValidBeforeSave checks tipo right after the unit.
        if (rdbIcms.isSelected()) {
            vo.setTipo(TipoAjusteIcmsConstants.ICMS);
        } else if (rdbIcmsST.isSelected()) {
            vo.setTipo(TipoAjusteIcmsConstants.ICMS_ST);
        }
        // Mirrors the usage mapping in currentObjectToScreen; adding a usage option needs a radio
        // button in grooupUtilizacao, a branch here and a matching branch there.
        if (rdbOutrosDebitos.isSelected()) {
            vo.setUtilizacao(TipoAjusteIcmsConstants.OUTROS_DEBITOS);
        } else if (rdbEstornoCreditos.isSelected()) {
            vo.setUtilizacao(TipoAjusteIcmsConstants.ESTORNO_CREDITOS);
        } else if (rdbOutrosCreditos.isSelected()) {
            vo.setUtilizacao(TipoAjusteIcmsConstants.OUTROS_CREDITOS);
        } else if (rdbEstornoDebitos.isSelected()) {
            vo.setUtilizacao(TipoAjusteIcmsConstants.ESTORNO_DEBITOS);
        } else if (rdbDeducoesImpApurado.isSelected()) {
            vo.setUtilizacao(TipoAjusteIcmsConstants.DED_IMPOSTO_APURADO);
        } else if (rdbDebitoEspecial.isSelected()) {
            vo.setUtilizacao(TipoAjusteIcmsConstants.DEBITO_ESPECIAL);
        } else if (rdbOutrosCreditosFiscais.isSelected()) {
            vo.setUtilizacao(TipoAjusteIcmsConstants.OUTROS_CREDITOS_FISCAIS);
        }
        vo.setSequencia(txtSequencia.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setDescricaoCompl(txtDescComplementar.getText());
        vo.setGerarLancContabil(chkGerarLancamentoContabil.isSelectedFlag());
        // The search frames' current objects are cast to PlanoConta as they are; isValidBeforeSave
        // checks neither the accounting flag nor these two accounts.
        vo.setPlanoContaDebito((PlanoConta) pnlPlanoContaDebito.getCurrentObject());
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoContaCredito.getCurrentObject());

        // Replacing the shared field is the hand-off: isValidBeforeSave reads currentObject, so it
        // validates the record just built here.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the DAO for this entity type from DAOFactory, the same factory afterShow uses
        // for the unit DAO.
        return DAOFactory.getInstance().getTipoAjusteApuracaoIcmsDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the unit combo, which is also the first field isValidBeforeSave checks.
        cmbUnidadeFederativa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, not the widgets, so screenToCurrentObject must already have
        // copied the screen values. Checks stop at the first failure, show one error and move
        // focus to the matching widget; for example a record with a unit and a tipo but no
        // utilizacao fails the third check and focuses rdbOutrosDebitos.
        TipoAjusteApuracaoIcms vo = (TipoAjusteApuracaoIcms) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getUndidadeFederativa());
        if (!retValue) {
            DialogsHelper.showError("Campo Unidade Federativa é obrigatório.");
            cmbUnidadeFederativa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Ajuste é obrigatório.");
            // For the radio groups focus goes to the first button of the group, since no single
            // widget holds the missing value.
            rdbIcms.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUtilizacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Utilização é obrigatório.");
            rdbOutrosDebitos.requestFocus();
            return false;
        }
        // Sequencia, código and descrição are the last required fields; the complementary
        // description is never checked.
        retValue = TextValidation.validateRequired(vo.getSequencia());
        if (!retValue) {
            DialogsHelper.showError("Campo Sequencia é obrigatório.");
            txtSequencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Campo Código é obrigatório.");
            txtCodigo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Reached only after all six checks pass, so retValue is true here.
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the base behaviour first, then loads every UnidadeFederativa through
        // Service.simpleFindAll.
        super.afterShow();
        try {
            List uf = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            // A null or empty result aborts opening with a FrameDependenceException that asks for
            // units to be registered first, since the unit is a required field and could not
            // otherwise be chosen.
            if (uf == null || uf.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as Unidades Federativas.");
            } else {
                // The whole list becomes a new DefaultComboBoxModel that replaces any earlier one,
                // so each call to afterShow reloads the units.
                cmbUnidadeFederativa.setModel(new javax.swing.DefaultComboBoxModel(uf.toArray()));
            }
        } catch (mentorcore.exceptions.ExceptionService ex) {
            // A service failure is logged and converted into the same FrameDependenceException
            // type, with the service message appended, so callers handle both kinds of failure the
            // same way.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + ex.getMessage());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chkGerarLancamentoContabil;
    /**
     * Holds UnidadeFederativa items once afterShow sets its model; screenToCurrentObject reads the
     * selected item back with a cast.
     */
    private contato.swing.ContatoComboBox cmbUnidadeFederativa;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    /**
     * Groups the seven usage radios and is referenced only while the layout is built; the mapping
     * methods read the buttons themselves, not the group.
     */
    private contato.swing.ContatoButtonGroup grooupUtilizacao;
    private contato.swing.ContatoButtonGroup groupTipoAjuste;
    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoLabel lblDescricaoComplementar;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblSequencia;
    private contato.swing.ContatoLabel lblUnidadeFederativa;
    private contato.swing.ContatoPanel pnlContabilizacao;
    private contato.swing.ContatoPanel pnlDadosGerais;
    /**
     * Credit account picker; its current object becomes planoContaCredito in
     * screenToCurrentObject.
     */
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaCredito;
    /**
     * Debit account picker; its current object becomes planoContaDebito in screenToCurrentObject.
     */
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoContaDebito;
    private contato.swing.ContatoPanel pnlTipoAjuste;
    private contato.swing.ContatoPanel pnlUtilizacao;
    private contato.swing.ContatoRadioButton rdbDebitoEspecial;
    private contato.swing.ContatoRadioButton rdbDeducoesImpApurado;
    private contato.swing.ContatoRadioButton rdbEstornoCreditos;
    private contato.swing.ContatoRadioButton rdbEstornoDebitos;
    private contato.swing.ContatoRadioButton rdbIcms;
    private contato.swing.ContatoRadioButton rdbIcmsST;
    private contato.swing.ContatoRadioButton rdbOutrosCreditos;
    private contato.swing.ContatoRadioButton rdbOutrosCreditosFiscais;
    private contato.swing.ContatoRadioButton rdbOutrosDebitos;
    private contato.swing.ContatoTextField txtCodigo;
    private contato.swing.ContatoTextField txtDescComplementar;
    private contato.swing.ContatoTextField txtDescricao;
    /**
     * Holds the record identifier as a long, written with setLong and read with getLong by the two
     * mapping methods.
     */
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextField txtSequencia;
    // End of variables declaration//GEN-END:variables
}
